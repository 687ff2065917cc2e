package com.elnedex.apphunt.app.admin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import com.elnedex.apphunt.api.apphunt.model.UserInfo;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.admin.activity.AdminActivity;
import com.elnedex.apphunt.app.binding.FragmentSettingsBinding;
import com.elnedex.apphunt.app.loader.UserSyncTask;
import com.elnedex.apphunt.app.ui.activity.SettingsActivity;
import com.elnedex.apphunt.common.AdminEnums;
import com.elnedex.apphunt.server.Store;
import com.google.api.client.json.jackson2.JacksonFactory;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The admin's screens as the app reaches them. ApiClient builds its admin client only if the
 * signed-in user is an admin when it loads, so each test signs in before anything touches it.
 */
final class Admin {
    private Admin() {}

    /**
     * Signs in with the Google account email as the sign-in loader does once the server answers:
     * the server's login (with the sign-in stand-in's id token), then the preferences it sets.
     */
    static void signIn(String email) throws Exception {
        UserInfo userInfo = login(email);
        Application.getPreferences().setConnection(AdminEnums.Connection.GOOGLE);
        UserSyncTask.applyUserInfo(userInfo);
        Application.updateAdmin();
    }

    /** The server's Google login of email, with the sign-in stand-in's id token. */
    static UserInfo login(String email) throws Exception {
        try (InputStream in = post("user/login/google", null, "{\"idToken\":\"test-idtoken:" + email + "\"}").getInputStream()) {
            return new JacksonFactory().fromInputStream(in, StandardCharsets.UTF_8, UserInfo.class);
        }
    }

    /** POSTs json to the app's API path (apphunt/v3/...) as its client does, with auth as the Authorization header unless null. */
    static HttpURLConnection post(String path, String auth, String json) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://localhost:8089/_ah/api/apphunt/v3/" + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        if (auth != null) {
            http.setRequestProperty("Authorization", auth);
        }
        try (OutputStream out = http.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return http;
    }

    /** Turns on the admin switch of the settings screen, which shows the admin's actions on rows and menus. */
    static void adminSwitch() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        FragmentSettingsBinding binding = DataBindingUtil.getBinding(
                settings.getSupportFragmentManager().findFragmentById(R.id.settings_fragment).getView());
        binding.about.adminSwitch.setChecked(true);
    }

    /** Opens the admin screen as the drawer item does, and taps one of its section buttons. */
    static AdminActivity section(int buttonId) {
        AdminActivity.start(RuntimeEnvironment.getApplication());
        AdminActivity admin = (AdminActivity) TestBackend.next(RuntimeEnvironment.getApplication());
        admin.findViewById(buttonId).performClick();
        ShadowLooper.idleMainLooper();
        return admin;
    }

    /**
     * Builds the screen cls as the app's launch methods start it, with the item id in extra, and
     * waits until it shows the item's title.
     */
    static Activity open(Class<? extends Activity> cls, String extra, long id, String title) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(extra, id);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        waitFor(activity, title);
        return activity;
    }

    /** Chooses the options menu item itemId, which the screen must show, and confirms the dialog it opens. */
    static void choose(Activity activity, int itemId) throws InterruptedException {
        TestBackend.waitUntil(() -> shadowOf(activity).getOptionsMenu() != null
                && shadowOf(activity).getOptionsMenu().findItem(itemId) != null);
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, shadowOf(activity).getOptionsMenu().findItem(itemId));
        ShadowLooper.idleMainLooper();
    }

    /** Types text into the edit field editId of the screen. */
    static void type(Activity activity, int editId, String text) {
        ((TextView) activity.findViewById(editId)).setText(text);
    }


    /** The texts shown under view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Waits until the screen shows text. */
    static void waitFor(Activity activity, String text) throws InterruptedException {
        try {
            TestBackend.waitUntil(() -> texts(activity.getWindow().getDecorView()).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + texts(activity.getWindow().getDecorView()), e);
        }
    }

    /** Taps the view viewId of the list's first row under the screen and builds the activity that tap starts. */
    static Activity tapRow(Activity activity, int viewId) {
        RecyclerView list = TestBackend.list(activity.getWindow().getDecorView());
        list.findViewById(viewId).performClick();
        return TestBackend.next(activity);
    }

    /** The row of the screen's list that shows text. */
    static View row(Activity activity, String text) {
        RecyclerView list = TestBackend.list(activity.getWindow().getDecorView());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Waits until the server replacement's store holds what condition asks. */
    static void waitForStore(Store store, BooleanSupplier condition) throws InterruptedException {
        TestBackend.waitUntil(() -> {
            synchronized (store) {
                return condition.getAsBoolean();
            }
        });
    }

    /** Confirms the dialog the screen shows last. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lets the background tasks of a test finish, so that none of them lands in the next test. */
    static void settle() throws InterruptedException {
        TestBackend.settle();
    }
}
