/*
 * Sends admin notifications and e-mails through the admin screen's forms, by address or from a
 * user screen's menu, and checks what the server put in its store's outbox; the outbox is read
 * inside synchronized (store), the same lock Admin.waitForStore takes.
 */
package com.elnedex.apphunt.app.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.admin.activity.AdminActivity;
import com.elnedex.apphunt.app.ui.activity.UserActivity;
import com.elnedex.apphunt.server.Store;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Admin messages: notifications and e-mails by address, and to one user from the user screen. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends AdminSignedIn {
    @Test
    public void notificationByAddressReachesEachUser() throws Exception {
        AdminActivity admin = Admin.section(R.id.button_admin_notification);
        Admin.type(admin, R.id.email_address, "bob@example.com");
        Admin.type(admin, R.id.notification_content, "Please add tags to your apps");
        admin.findViewById(R.id.button_send_email).performClick();
        // The second send starts only after the first one is confirmed on screen, so the outbox
        // holds them in send order: bob at index 0, carla at 1.
        Admin.waitFor(admin, admin.getString(R.string.notification_sent));
        // The content field is not retyped, so the second notification carries the text typed for
        // the first, as the check on outbox entry 1 shows.
        Admin.type(admin, R.id.email_address, "carla@example.com");
        admin.findViewById(R.id.button_send_email).performClick();
        Admin.waitForStore(store, () -> store.outbox.size() == 2);
        synchronized (store) {
            assertEquals("MESSAGE", store.outbox.get(0).kind);
            assertEquals(Arrays.asList("bob@example.com"), store.outbox.get(0).to);
            assertEquals(Arrays.asList("carla@example.com"), store.outbox.get(1).to);
            assertEquals("Please add tags to your apps", store.outbox.get(1).text);
        }
    }

    @Test
    public void anEmptyNotificationIsRefusedAndNothingIsSent() throws Exception {
        AdminActivity admin = Admin.section(R.id.button_admin_notification);
        Admin.type(admin, R.id.email_address, "bob@example.com");
        // Only the address is typed; the content stays empty.
        admin.findViewById(R.id.button_send_email).performClick();
        // Waiting until the send button is enabled again gives the attempt time to end before the
        // error text and the empty outbox are checked.
        TestBackend.waitUntil(() -> admin.findViewById(R.id.button_send_email).isEnabled());
        // Matched with contains, so the error may sit inside a longer shown text.
        assertTrue(Admin.texts(admin.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("A text is required")));
        synchronized (store) {
            assertTrue(store.outbox.isEmpty());
        }
    }

    @Test
    public void emailByAddressIsSentWithItsSubject() throws Exception {
        AdminActivity admin = Admin.section(R.id.button_admin_email);
        Admin.type(admin, R.id.email_address, "carla@example.com");
        Admin.type(admin, R.id.email_subject, "Your app");
        Admin.type(admin, R.id.email_body, "Pixel Puzzle is on the front page");
        admin.findViewById(R.id.button_send_email).performClick();
        Admin.waitFor(admin, admin.getString(R.string.email_sent));
        synchronized (store) {
            // Only one e-mail is sent, so it is outbox entry 0; its kind EMAIL sets it apart from
            // the MESSAGE kind of notifications.
            Store.Sent sent = store.outbox.get(0);
            assertEquals("EMAIL", sent.kind);
            assertEquals(Arrays.asList("carla@example.com"), sent.to);
            assertEquals("Your app", sent.subject);
            assertEquals("Pixel Puzzle is on the front page", sent.text);
        }
    }

    @Test
    public void userScreenNotifiesThatUserWithATypedAndAPresetMessage() throws Exception {
        Admin.adminSwitch();
        // The admin switch turned on above is what lets the user screen's menu hold the
        // notification item that Admin.choose waits for.
        Activity user = Admin.open(UserActivity.class, "EXTRA_USER_ID", 2, "Bob Hunter");
        Admin.choose(user, R.id.action_notification);
        Activity admin = TestBackend.next(user);
        Admin.waitFor(admin, "Bob Hunter");
        Admin.type(admin, R.id.notification_content, "Welcome back");
        admin.findViewById(R.id.button_send_email).performClick();
        Admin.waitFor(admin, admin.getString(R.string.notification_sent));
        // The preset button sends its own label as the text, which the check on outbox entry 1
        // compares with the string resource.
        admin.findViewById(R.id.button_comments_removed).performClick();
        Admin.waitForStore(store, () -> store.outbox.size() == 2);
        synchronized (store) {
            assertEquals(Arrays.asList("bob@example.com"), store.outbox.get(0).to);
            assertEquals("Welcome back", store.outbox.get(0).text);
            assertEquals(admin.getString(R.string.button_comments_removed), store.outbox.get(1).text);
        }
    }

    @Test
    public void userScreenEmailsThatUser() throws Exception {
        Admin.adminSwitch();
        Activity user = Admin.open(UserActivity.class, "EXTRA_USER_ID", 3, "Carla Maker");
        Admin.choose(user, R.id.action_email);
        Activity admin = TestBackend.next(user);
        Admin.waitFor(admin, "Carla Maker");
        Admin.type(admin, R.id.email_subject, "Makers");
        Admin.type(admin, R.id.email_body, "You are now the maker of Pixel Puzzle");
        admin.findViewById(R.id.button_send_email).performClick();
        Admin.waitFor(admin, admin.getString(R.string.email_sent));
        synchronized (store) {
            assertEquals(Arrays.asList("carla@example.com"), store.outbox.get(0).to);
            assertEquals("Makers", store.outbox.get(0).subject);
        }
    }
}
