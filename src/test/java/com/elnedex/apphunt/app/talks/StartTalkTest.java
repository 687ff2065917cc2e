/*
 * Drives the start-talk screen against the test backend from two entry points. One test opens it
 * from the front page's floating button, and the other builds it from an ACTION_SEND text intent
 * and checks the title rule. Both tests fill the form reached through form(). Then post() taps
 * save, waits for the screen to finish and reads the stored talk back from the Store under its
 * lock. The first test also hands the result back to home and waits for the front page data to
 * show the new talk first.
 */
package com.elnedex.apphunt.app.talks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.database.Cursor;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.binding.StartTalkFragmentBinding;
import com.elnedex.apphunt.app.binding.TalkEditBinding;
import com.elnedex.apphunt.app.provider.TalksProvider;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.activity.StartTalkActivity;
import com.elnedex.apphunt.common.AdminEnums.TalkCategory;
import com.elnedex.apphunt.server.Store;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Starting a talk: from the talks front page button, from a link shared by another app, the title check. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class StartTalkTest {
    /** A page of the backend replacement, so the link preview has a title to read. */
    private static final String LINK = "http://localhost:8089/store/apps/details?id=com.example.notes";

    @After
    public void settle() throws Exception {
        // Runs after every test, failed ones included, so pending backend work cannot write into
        // the next test's freshly restarted store.
        Talks.settle();
    }

    @Test
    public void startATalkFromTheFrontPageButtonWithTheLinkPreviewTitle() throws Exception {
        Store store = TestBackend.restart().store();
        HomeActivity home = Talks.home();
        Talks.signIn(home, "bob@example.com");
        home.findViewById(R.id.button_select_talks).performClick();
        TestBackend.waitUntil(() -> TestBackend.findHolding(home, "Android 8 developer preview is out") != null);
        home.findViewById(R.id.floating_action_button).performClick();
        // The screen is started for a result, which is how the front page later learns to reload;
        // the request code must match what home checks when the result is handed back below.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(2002, started.requestCode);
        // Robolectric does not launch the started activity itself, so it is built from the
        // captured intent.
        StartTalkActivity start = Robolectric.buildActivity(StartTalkActivity.class, started.intent).setup().get();
        TalkEditBinding form = form(start);
        form.linkEdit.setText(LINK);
        form.linkEdit.clearFocus(); // leaving the field checks the link at once
        // Calling the focus listener with hasFocus false runs the same link check directly,
        // without depending on the focus change to deliver it.
        form.linkEdit.getOnFocusChangeListener().onFocusChange(form.linkEdit, false);
        // The preview fills the title from the linked page, so waiting for its ending shows the
        // preview has arrived before the test types its own title.
        TestBackend.waitUntil(() -> form.titleEdit.getText().toString().endsWith("Apps on Google Play"));
        form.titleEdit.setText("Notes app worth a look");
        // Selecting by ordinal assumes the spinner lists categories in enum order with nothing
        // before them; the stored category is then checked as the enum's name.
        form.categorySpinner.setSelection(TalkCategory.QUESTIONS.ordinal());
        Store.Talk talk = post(store, start, form);
        assertEquals(LINK, talk.link);
        assertEquals("QUESTIONS", talk.category);
        assertEquals(Activity.RESULT_OK, shadowOf(start).getResultCode());
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, null);
        // The front page reloads: the new talk heads it in the store the list reads (Robolectric
        // runs no more frames for home's window once another activity has shown, so rows are not re-laid out).
        TestBackend.waitUntil(() -> {
            // Reads the provider behind the list rather than its views: the front-page row with
            // order 0 must carry the new title.
            try (Cursor c = home.getContentResolver().query(TalksProvider.getTalkEntryUri(), new String[] {"talk_entry_title"},
                    "talk_entry_front_page IS NOT NULL AND talk_entry_order=0", null, null)) {
                return c.moveToFirst() && c.getString(0).equals("Notes app worth a look");
            }
        });
    }

    @Test
    public void aLinkSharedByAnotherAppFillsTheFormAndAShortTitleIsRefused() throws Exception {
        Store store = TestBackend.restart().store();
        Talks.signIn(Talks.home(), "bob@example.com");
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, LINK);
        StartTalkActivity start = Robolectric.buildActivity(StartTalkActivity.class, send).setup().get();
        TalkEditBinding form = form(start);
        assertEquals(LINK, form.linkEdit.getText().toString());
        form.titleEdit.setText("Hi");
        assertNotNull(form.titleLayout.getError());
        assertFalse(form.saveButton.isEnabled());
        form.titleEdit.setText("Notes app worth a look");
        form.contentEdit.setText("Found it today.");
        Store.Talk talk = post(store, start, form);
        assertEquals(LINK, talk.link);
        assertEquals("Found it today.", talk.content);
    }

    /** Posts the filled form and returns the talk the backend stored under its title. */
    private static Store.Talk post(Store store, StartTalkActivity start, TalkEditBinding form) throws Exception {
        // Waiting for save to be enabled avoids clicking a disabled button, which would do
        // nothing.
        TestBackend.waitUntil(form.saveButton::isEnabled);
        form.saveButton.performClick();
        // The store is read only after the screen finishes following the save.
        TestBackend.waitUntil(start::isFinishing);
        String title = form.titleEdit.getText().toString();
        synchronized (store) {
            // The title is the lookup key: if no talk has it, get() throws and the test fails;
            // with duplicate titles, the first one the map yields is returned.
            return store.talks.values().stream().filter(t -> t.title.equals(title)).findFirst().get();
        }
    }

    /**
     * Reaches the form through the data binding of the start fragment's view; the activity must
     * already be set up so that the fragment and its view exist.
     */
    private static TalkEditBinding form(StartTalkActivity start) {
        StartTalkFragmentBinding binding = DataBindingUtil.getBinding(
                start.getSupportFragmentManager().findFragmentById(R.id.start_talk_fragment).getView());
        return binding.shareTalkData;
    }
}
