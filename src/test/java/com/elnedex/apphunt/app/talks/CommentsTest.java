/*
 * Robolectric tests for the comment form and list under a talk and under an app, plus the separate
 * app-comments screen. Most tests restart the test backend, sign in as bob through Talks.signIn
 * and open the screen by title or id. They then act on the post form or on a comment row found by
 * its text. Results are checked in the store under its lock, because server threads change it, or
 * by waiting until the list shows the expected text or order. The row, form and position helpers
 * find views through the comments and post_comments fragments of the screen.
 */
package com.elnedex.apphunt.app.talks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.binding.CommentItemBinding;
import com.elnedex.apphunt.app.ui.activity.UserActivity;
import com.elnedex.apphunt.app.ui.activity.ApplicationActivity;
import com.elnedex.apphunt.app.ui.activity.ApplicationCommentsActivity;
import com.elnedex.apphunt.app.ui.viewholder.CommentViewHolder;
import java.util.HashSet;
import java.util.Set;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.binding.FragmentPostCommentsBinding;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.activity.TalkActivity;
import com.elnedex.apphunt.app.ui.fragment.PostCommentFragment;
import com.elnedex.apphunt.server.Store;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Comments under a talk and an app (also on the app-comments screen): post, the length check, votes, edits, sorting, opening authors. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class CommentsTest {
    @After
    public void settle() throws Exception {
        Talks.settle();
    }

    @Test
    public void postACommentOnATalk() throws Exception {
        Store store = TestBackend.restart().store();
        HomeActivity home = Talks.home();
        Talks.signIn(home, "bob@example.com");
        TalkActivity talk = TalkActivityTest.open(home, "Android 8 developer preview is out");
        FragmentPostCommentsBinding form = form(talk);
        form.commentText.setText("Finally, picture in picture on phones.");
        form.buttonPostComment.performClick();
        // A post is done when the text shows in the list and the field has been cleared, so both
        // are awaited.
        TestBackend.waitUntil(() -> TestBackend.findHolding(talk, "Finally, picture in picture on phones.") != null
                && form.commentText.getText().length() == 0);
        synchronized (store) {
            // Talk 201 held one comment before this post; the first argument, an app id, is null
            // here.
            assertEquals(2, store.commentCount(null, 201L));
        }
    }

    @Test
    public void readAndPostCommentsOnAnApp() throws Exception {
        Store store = TestBackend.restart().store();
        HomeActivity home = Talks.home();
        Talks.signIn(home, "bob@example.com");
        ApplicationActivity.startApplicationActivity(home, 101L, null, null, null, null);
        // TestBackend.next returns the activity that home just started.
        ApplicationActivity app = (ApplicationActivity) TestBackend.next(home);
        // Both seeded comments of app 101 must show before posting, so the new one adds to a
        // loaded list.
        TestBackend.waitUntil(() -> TestBackend.findHolding(app, "Love the tag support, exactly what I needed.") != null
                && TestBackend.findHolding(app, "Reminders work well, syncing would be nice.") != null);
        FragmentPostCommentsBinding form = ((PostCommentFragment) app.getSupportFragmentManager()
                .findFragmentById(R.id.post_comments_fragment)).getBinding();
        form.commentText.setText("Tags and reminders, all I need.");
        form.buttonPostComment.performClick();
        TestBackend.waitUntil(() -> TestBackend.findHolding(app, "Tags and reminders, all I need.") != null
                && form.commentText.getText().length() == 0);
        synchronized (store) {
            // App 101's two seeded comments plus the new one.
            assertEquals(3, store.commentCount(101L, null));
        }
        // The app-comments screen shows the comments of the app it is started with.
        ApplicationCommentsActivity.start(app, 103L, "Sky Weather", false);
        ApplicationCommentsActivity comments = (ApplicationCommentsActivity) TestBackend.next(app);
        // App 103's comment shows on that screen; this proves it loads by the id passed to start.
        TestBackend.waitUntil(() -> TestBackend.findHolding(comments, "Best looking weather app around.") != null);
    }

    @Test
    public void aTooShortCommentIsRefusedOnScreen() throws Exception {
        Store store = TestBackend.restart().store();
        HomeActivity home = Talks.home();
        Talks.signIn(home, "bob@example.com");
        TalkActivity talk = TalkActivityTest.open(home, "Android 8 developer preview is out");
        FragmentPostCommentsBinding form = form(talk);
        // One character is below comment_min_chars, so the error is set as soon as the text
        // changes.
        form.commentText.setText("k");
        // The expected message is built from the same string and integer resources the form uses.
        assertEquals(talk.getString(R.string.error_min_chars,
                talk.getResources().getInteger(R.integer.comment_min_chars)), form.commentTextLayout.getError());
        assertFalse(form.buttonPostComment.isEnabled());
        form.buttonPostComment.performClick();
        // The click on the disabled button is made anyway; settling waits out any request it might
        // start before the store is counted.
        Talks.settle();
        synchronized (store) {
            // The talk still holds only its one seeded comment.
            assertEquals(1, store.commentCount(null, 201L));
        }
    }

    @Test
    public void signedOutReadersAreAskedToSignInBeforeCommenting() throws Exception {
        TestBackend.restart();
        TalkActivity talk = TalkActivityTest.open(Talks.home(), "Android 8 developer preview is out");
        FragmentPostCommentsBinding form = form(talk);
        assertTrue(form.commentPostLogin.isShown());
        form.commentPostLogin.performClick();
        // The click only schedules the login dialog; running pending transactions adds it so the
        // tag can be found.
        talk.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(talk.getSupportFragmentManager().findFragmentByTag("TAG_LOGIN_DIALOG"));
    }

    @Test
    public void upvoteAndRemoveTheVoteOnAComment() throws Exception {
        Store store = TestBackend.restart().store();
        HomeActivity home = Talks.home();
        Talks.signIn(home, "bob@example.com");
        TalkActivity talk = TalkActivityTest.open(home, "Android 8 developer preview is out");
        CommentItemBinding row = row(talk, "Background limits will change a lot of apps.");
        row.voteButton.performClick();
        // Bob is user 2; the store records the vote before the label changes.
        TestBackend.waitUntil(() -> upVoters(store, 306).contains(2L));
        // The button's label is the vote count, which reads 2 once bob's vote is counted.
        TestBackend.waitUntil(() -> "2".contentEquals(row.voteButton.getText()));
        row.voteButton.performClick();
        // A second click takes bob's vote back off the same comment.
        TestBackend.waitUntil(() -> !upVoters(store, 306).contains(2L));
    }

    @Test
    public void editOwnCommentAndOpenACommentsAuthor() throws Exception {
        Store store = TestBackend.restart().store();
        synchronized (store) {
            // Seeded as bob's own comment, so its row offers the edit button.
            Store.Comment mine = new Store.Comment();
            mine.id = 399;
            mine.userId = 2;
            mine.talkId = 201L;
            mine.text = "Fist impressions are good.";
            // Dated a minute ago.
            mine.date = Store.now() - 60000;
            store.comments.put(mine.id, mine);
        }
        HomeActivity home = Talks.home();
        Talks.signIn(home, "bob@example.com");
        TalkActivity talk = TalkActivityTest.open(home, "Android 8 developer preview is out");
        row(talk, "Fist impressions are good.").editButton.performClick();
        talk.getSupportFragmentManager().executePendingTransactions();
        // The edit dialog's fragment is found by its tag, and its AlertDialog gives the text field
        // and the buttons.
        AlertDialog dialog = (AlertDialog) ((DialogFragment) talk.getSupportFragmentManager()
                .findFragmentByTag("DIALOG_EDIT_TEXT_comments")).getDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("First impressions are good.");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The store is read under its lock, and the wait ends once the saved text matches.
        TestBackend.waitUntil(() -> {
            synchronized (store) {
                return store.comment(399).text.equals("First impressions are good.");
            }
        });

        row(talk, "Background limits will change a lot of apps.").commentHeader.performClick();
        Intent user = shadowOf(talk).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), user.getComponent().getClassName());
        // The other comment was written by user 3, and tapping its header opens that user's
        // screen.
        assertEquals(3L, user.getLongExtra("EXTRA_USER_ID", 0));
    }

    @Test
    public void sortCommentsNewestFirst() throws Exception {
        Store store = TestBackend.restart().store();
        synchronized (store) {
            Store.Comment newer = new Store.Comment();
            newer.id = 398;
            newer.userId = 4;
            newer.talkId = 201L;
            newer.text = "Any word on the release date?";
            // One hour old.
            newer.date = Store.now() - 3600000;
            store.comments.put(newer.id, newer);
        }
        TalkActivity talk = TalkActivityTest.open(Talks.home(), "Android 8 developer preview is out");
        String older = "Background limits will change a lot of apps.", newer = "Any word on the release date?";
        // The default order puts the older comment above the newer one; position 0 or more also
        // proves the older row is bound.
        TestBackend.waitUntil(() -> position(talk, older) >= 0 && position(talk, older) < position(talk, newer));
        ((Spinner) talk.findViewById(R.id.order_comments_spinner)).setSelection(2);
        TestBackend.waitUntil(() -> position(talk, newer) >= 0 && position(talk, newer) < position(talk, older));
    }

    /** The list position of the comment row showing text, or -1. */
    private static int position(TalkActivity talk, String text) {
        RecyclerView list = TestBackend.list(talk.getSupportFragmentManager().findFragmentById(R.id.comments_fragment).getView());
        android.widget.TextView view = TestBackend.findHolding(list, text);
        // A text that is not in a bound row gives -1.
        return view == null ? -1 : list.getChildAdapterPosition(list.findContainingItemView(view));
    }

    private static Set<Long> upVoters(Store store, long commentId) {
        synchronized (store) {
            // Copied under the lock, so the caller reads it without holding the store.
            return new HashSet<>(store.comment(commentId).upVoters);
        }
    }

    /** The binding of the comment row that shows text. */
    private static CommentItemBinding row(TalkActivity talk, String text) throws Exception {
        TestBackend.waitUntil(() -> TestBackend.findHolding(talk, text) != null);
        RecyclerView list = TestBackend.list(talk.getSupportFragmentManager().findFragmentById(R.id.comments_fragment).getView());
        // The handler binding, where the row's vote, edit and header views live.
        return ((CommentViewHolder) list.findContainingViewHolder(TestBackend.findHolding(list, text))).getBinding().handler;
    }

    private static FragmentPostCommentsBinding form(TalkActivity talk) {
        // The binding of the talk's post form fragment.
        return ((PostCommentFragment) talk.getSupportFragmentManager()
                .findFragmentById(R.id.post_comments_fragment)).getBinding();
    }
}
