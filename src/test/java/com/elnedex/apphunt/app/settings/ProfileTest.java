/*
 * Robolectric tests for the user card on the settings screen of a signed-in user, checking what
 * the backend's store holds after a save. Each test restarts the test backend and signs in from
 * the home screen. It then opens settings from the drawer and edits the card's fields. The save
 * test also feeds a generated JPEG back through the image picker's activity result. After each
 * test, Screens.settle clears the sign-in account property and waits for background work, so no
 * task spills into the next test.
 */
package com.elnedex.apphunt.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.util.Base64;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.binding.UserCardBinding;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.activity.SettingsActivity;
import com.elnedex.apphunt.server.BackendServer;
import com.elnedex.apphunt.server.Store;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Settings & account: editing the profile (name, tagline, image). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
    @After
    public void settle() throws Exception {
        Screens.settle();
    }

    @Test
    public void saveSendsNameTaglineAndPickedImage() throws Exception {
        // The fresh server's store is read after the save; the account signed in below is the one
        // stored as user 2.
        BackendServer server = TestBackend.restart();
        SettingsActivity settings = signedInSettings();
        UserCardBinding card = Screens.views(settings).privacy;
        // The padding is kept on purpose, because the checks expect the trimmed "Robert" both in
        // the store and back in the field.
        card.nameEdit.setText("  Robert  ");
        card.taglineEdit.setText("Apps all day");
        // Granted before the avatar click, because the test expects that click to start the picker
        // for a result right away.
        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        card.avatarImage.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(settings).getNextStartedActivityForResult();
        // Answers the picker with a file URI to a 1024x1024 JPEG, which is larger than the size
        // the stored image is checked against.
        shadowOf(settings).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg(settings))));
        assertTrue(card.saveButton.isEnabled());
        card.saveButton.performClick();
        // Only the reference is taken here; its fields are read after the success text appears,
        // and under the store's lock.
        Store.User bob = server.store().user(2L);
        TestBackend.waitUntil(() -> Screens.shows(settings, R.string.user_data_updated));
        // Server threads write these fields, so they are read while holding the same monitor.
        synchronized (server.store()) {
            assertEquals("Robert", bob.name);
            assertEquals("Apps all day", bob.tagLine);
            assertNotEquals("img/user-bob.png", bob.imageUrl);
            // After the save, imageUrl holds Base64 image data rather than the seeded path, so it
            // decodes straight to a bitmap.
            byte[] stored = Base64.decode(bob.imageUrl, Base64.DEFAULT);
            Bitmap image = BitmapFactory.decodeByteArray(stored, 0, stored.length);
            // The 1024-pixel source must come out at most 256 on each side; a failure message
            // shows the size found, such as "1024x1024".
            assertTrue(image.getWidth() + "x" + image.getHeight(), image.getWidth() <= 256 && image.getHeight() <= 256);
        }
        // The new name also reaches the local preferences, not only the server.
        assertEquals("Robert", Application.getPreferences().getName());
        assertEquals("Robert", card.nameEdit.getText().toString());
    }

    @Test
    public void emptyNameIsNotSaved() throws Exception {
        BackendServer server = TestBackend.restart();
        SettingsActivity settings = signedInSettings();
        UserCardBinding card = Screens.views(settings).privacy;
        card.nameEdit.setText("");
        // An empty field already disables the button.
        assertFalse(card.saveButton.isEnabled());
        // A whitespace-only name is clicked through, so the check after trimming shows the name
        // error and the store keeps the seeded "Bob Hunter".
        card.nameEdit.setText("   ");
        card.saveButton.performClick();
        assertTrue(Screens.shows(settings, R.string.error_settings_user_name));
        assertEquals("Bob Hunter", server.store().user(2L).name);
    }

    /**
     * Signs in as bob with the Google button on home, then opens settings from that home's drawer.
     */
    private static SettingsActivity signedInSettings() throws Exception {
        HomeActivity home = Screens.home();
        home.findViewById(R.id.button_sign_in_google).performClick();
        Screens.answerSignIn(home, "bob@example.com");
        return Screens.settings(home);
    }

    private static File jpeg(Activity activity) throws Exception {
        // A solid 1024x1024 red bitmap, written at quality 90 to face.jpg in the cache directory,
        // which each call overwrites.
        Bitmap bitmap = Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(activity.getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
