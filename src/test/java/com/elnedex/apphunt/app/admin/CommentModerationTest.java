/*
 * Checks the admin's comment lists against the seeded server: each test opens an admin section
 * with Admin.section, runs the main looper until the expected comment texts show, then reads the
 * shown texts or the server's store.
 */
package com.elnedex.apphunt.app.admin;

import static org.junit.Assert.assertFalse;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.admin.activity.AdminActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Admin comment moderation: down-voted comments of the last days, latest comments, deleting one. */
@RunWith(RobolectricTestRunner.class)
public class CommentModerationTest extends AdminSignedIn {
    @Test
    public void downVotedCommentsShowTheRecentOnesWithMoreDownThanUpVotes() throws Exception {
        AdminActivity admin = Admin.section(R.id.button_admin_down_voted_comments);
        Admin.waitFor(admin, "Too expensive for what it does.");
        Admin.waitFor(admin, "Java, obviously. Nothing else is worth it.");
        // The absent comment is checked only after both expected ones showed, so the list has
        // surely loaded and its absence means something.
        List<String> texts = Admin.texts(admin.getWindow().getDecorView());
        assertFalse(texts.contains("Best looking weather app around."));
    }

    @Test
    public void latestCommentsDeleteOneAfterConfirming() throws Exception {
        // The admin switch shows the admin's actions on rows, such as the delete button tapped
        // below, so it is turned on before the section opens.
        Admin.adminSwitch();
        AdminActivity admin = Admin.section(R.id.button_admin_latest_comments);
        Admin.waitFor(admin, "Reminders work well, syncing would be nice.");
        Admin.row(admin, "Reminders work well, syncing would be nice.").findViewById(R.id.button_delete).performClick();
        Admin.confirm();
        // Waiting on the store first proves the server marked comment 302 deleted before the
        // screen's confirmation text is checked.
        Admin.waitForStore(store, () -> store.comments.get(302L).deleted);
        Admin.waitFor(admin, admin.getString(R.string.comment_deleted));
        assertFalse(Admin.texts(admin.getWindow().getDecorView()).contains("Reminders work well, syncing would be nice."));
    }
}
