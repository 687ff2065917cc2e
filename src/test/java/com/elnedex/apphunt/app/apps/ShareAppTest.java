/*
 * Exercises sharing an app: a faked installed package reaches the chooser, the share form checks
 * its input and submits to the test backend's store, and the home screen then switches to date
 * order with the new entry on top. Each test restarts the backend, and a sign-in through
 * Apps.signIn is followed by Apps.settle so its background work ends before the share flow. Two
 * further tests cover a tap on the action button with no sign-in, which shows the login dialog,
 * and a text SEND intent carrying a store link, which opens the form for that package. The private
 * helpers fake an install, find a chooser row by its label and search a view tree depth first.
 */
package com.elnedex.apphunt.app.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.binding.ItemLocalAppBinding;
import com.elnedex.apphunt.app.ui.activity.ChooseApplicationActivity;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.activity.ShareApplicationActivity;
import com.elnedex.apphunt.app.ui.fragment.ApplicationsFrontPageFragment;
import com.elnedex.apphunt.app.ui.view.TagAutocompleteView;
import com.elnedex.apphunt.app.ui.viewholder.CompactAppViewHolder;
import com.elnedex.apphunt.common.AdminEnums;
import com.elnedex.apphunt.server.Store;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Share a new app from the installed apps: chooser, share form, submit, the front page then ordered by date. */
@RunWith(RobolectricTestRunner.class)
public class ShareAppTest {

    @After
    public void settle() throws Exception {
        Apps.settle();
    }

    @Test
    public void shareAnInstalledAppFromTheFrontPage() throws Exception {
        Store store = TestBackend.restart().store();
        // Installed before any screen starts, so the package is already in the package manager
        // when the chooser loads its rows below.
        install("com.example.metronome", "Tap Metronome");
        HomeActivity home = Apps.home();
        Apps.signIn(home, "bob@example.com");
        // Settling after the sign-in drains its background work; otherwise it could still be
        // running when the button is tapped.
        Apps.settle();
        home.findViewById(R.id.floating_action_button).performClick();
        // Signed in, the action button starts the chooser instead of the login dialog that the
        // anonymous test expects.
        Intent choose = shadowOf(home).getNextStartedActivity();
        assertEquals(ChooseApplicationActivity.class.getName(), choose.getComponent().getClassName());

        // Robolectric does not launch started activities by itself, so each screen is built here
        // from the intent the previous screen started.
        Activity chooser = Robolectric.buildActivity(ChooseApplicationActivity.class, choose).setup().get();
        RecyclerView apps = (RecyclerView) chooser.findViewById(R.id.recycler_view);
        TestBackend.waitUntil(() -> row(apps, "Tap Metronome") != null);
        row(apps, "Tap Metronome").clickableContainer.performClick();
        // The intent started by the row tap is what carries the chosen app into the share form
        // built below.
        Intent shareIntent = shadowOf(chooser).getNextStartedActivity();

        ShareApplicationActivity share = Robolectric.buildActivity(ShareApplicationActivity.class, shareIntent).setup().get();
        // The submit button is found by its type, with a depth-first walk of the whole window.
        FloatingActionButton submit = (FloatingActionButton) first(share.getWindow().getDecorView(), FloatingActionButton.class);
        EditText text = (EditText) share.findViewById(R.id.app_description);
        TagAutocompleteView tags = (TagAutocompleteView) share.findViewById(R.id.app_tags);
        // Typing waits until the description field is enabled, since text set before the form is
        // ready would not be what gets checked.
        TestBackend.waitUntil(() -> text.isEnabled());
        text.setText("Nice");
        // Idling the main looper lets the text change take effect before the button state is read.
        ShadowLooper.idleMainLooper();
        assertFalse(submit.isEnabled()); // too short a text
        // A longer description plus one tag is what the wait below needs before submit enables;
        // the short text alone kept it disabled.
        text.setText("Keeps my practice in time");
        tags.addObject("music");
        TestBackend.waitUntil(submit::isEnabled);
        submit.performClick();
        // The form finishes itself after submitting, and the result code set on it is checked
        // next.
        TestBackend.waitUntil(share::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        synchronized (store) {
            Store.AppEntry shared = store.latestEntryOf("com.example.metronome");
            assertEquals(2L, shared.userId);
            assertEquals("Keeps my practice in time", shared.description);
            assertEquals(Arrays.asList("music"), shared.tags);
        }

        // The host never ends the shared-element transition that paused the home screen's layout.
        ((android.view.ViewGroup) home.getWindow().getDecorView()).suppressLayout(false);
        shadowOf(home).receiveResult(choose, Activity.RESULT_OK, null); // the chooser passes the result on
        // On that result the home screen switches to date order, after which the new share is
        // expected as the first row.
        TestBackend.waitUntil(() -> ((ApplicationsFrontPageFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container)).getOrder() == AdminEnums.SortOrder.DATE);
        TestBackend.waitUntil(() -> Apps.titles(TestBackend.list(home.getWindow().getDecorView())).get(0).equals("Tap Metronome"));
    }

    @Test
    public void anonymousUserGetsTheSignInPromptInsteadOfTheChooser() throws Exception {
        // No sign-in happens in this test, so the same tap that opens the chooser above shows the
        // login dialog, found by its fragment tag.
        TestBackend.restart();
        HomeActivity home = Apps.home();
        home.findViewById(R.id.floating_action_button).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("TAG_LOGIN_DIALOG"));
    }

    @Test
    public void aStoreLinkSharedFromAnotherAppOpensTheShareForm() throws Exception {
        TestBackend.restart();
        Apps.signIn(Apps.home(), "bob@example.com");
        Apps.settle();
        // The shared text puts a sentence around a store link; the form has to take the package
        // from the id parameter of the URL, here com.example.metronome, and show that app's title.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                "Look at https://play.google.com/store/apps/details?id=com.example.metronome");
        ShareApplicationActivity share = Robolectric.buildActivity(ShareApplicationActivity.class, send).setup().get();
        TestBackend.waitUntil(() -> TestBackend.findHolding(share, "Tap Metronome") != null);
    }

    /** An app installed on the device a moment ago, with a launcher activity. */
    private static void install(String packageName, String label) {
        // The shadow package manager takes this PackageInfo as an installed package;
        // lastUpdateTime set to now makes it an app installed just now.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.lastUpdateTime = System.currentTimeMillis();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        // A ResolveInfo registered for the MAIN intent with the LAUNCHER category makes the
        // package show up when launchable apps are queried; the activity name is the package name
        // plus .Main.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(main, launcher);
    }

    /**
     * Returns the binding of the first laid-out chooser row whose title text equals label, or null
     * when none matches; only attached children are searched, so a row scrolled out of view counts
     * as absent.
     */
    private static ItemLocalAppBinding row(RecyclerView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof CompactAppViewHolder && ((CompactAppViewHolder) holder).getBinding() != null
                    && label.equals(((CompactAppViewHolder) holder).getBinding().title.getText().toString())) {
                return ((CompactAppViewHolder) holder).getBinding();
            }
        }
        return null;
    }

    /**
     * Pre-order search: returns the view itself when it is an instance of type, else the first
     * match among its children in order, else null; for a view that is not a ViewGroup the loop
     * condition fails at once.
     */
    private static View first(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
