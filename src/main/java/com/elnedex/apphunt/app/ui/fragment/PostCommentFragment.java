package com.elnedex.apphunt.app.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.binding.FragmentPostCommentsBinding;
import com.elnedex.apphunt.app.format.LoginDialogs;
import com.elnedex.apphunt.app.ui2.Lifecycle;

/**
 * Comment form shown below the comments of an application or a talk, in place of the inline form
 * of CommentPostFragment. The comments fragment forwards its form calls here; a post goes back to
 * it (showError), which sends the draft through ApplicationCommentTask or TalkCommentTask and then
 * clears or re-enables this form.
 */
public class PostCommentFragment extends BaseFragment
        implements TextWatcher, View.OnClickListener, Lifecycle {

    private FragmentPostCommentsBinding binding;
    private CommentPostFragment commentsFragment;
    private int minLength;
    private int maxLength;

    public FragmentPostCommentsBinding getBinding() {
        return binding;
    }

    /**
     * Links the comments list that posts the text. The list is told of this fragment through its
     * own setPostFragment.
     */
    public void setCommentsFragment(CommentPostFragment commentsFragment) {
        this.commentsFragment = commentsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same length limits as the inline form of CommentPostFragment.
        final Resources resources = getResources();
        minLength = resources.getInteger(R.integer.comment_min_chars);
        maxLength = resources.getInteger(R.integer.comment_max_chars);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPostCommentsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.commentText.addTextChangedListener(this);
        binding.buttonPostComment.setOnClickListener(this);
        binding.commentPostLogin.setOnClickListener(this);
        // The button stays disabled until afterTextChanged accepts the text.
        setPostButtonEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateLoginViews();
    }

    /**
     * While a login is required the login prompt takes the place of the form.
     */
    private void updateLoginViews() {
        boolean loginRequired = Application.getPreferences().isDisconnected();
        binding.commentPostLogin.setVisibility(loginRequired ? View.VISIBLE : View.GONE);
        binding.commentPost.setVisibility(loginRequired ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_post_login:
                LoginDialogs.showLoginDialog(getActivity(), this);
                break;
            case R.id.button_post_comment:
                final String text = binding.commentText.getText().toString().trim();
                final int length = text.length();
                // Out-of-range text is written back trimmed, so afterTextChanged checks it again.
                if (length < minLength || length > maxLength) {
                    binding.commentText.setText(text);
                } else if (commentsFragment != null) {
                    commentsFragment.showError(text);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoggedIn() {
        if (binding != null) {
            updateLoginViews();
        }
        if (commentsFragment != null) {
            commentsFragment.onLoggedIn();
        }
    }

    @Override
    public void onLoggedOut() {
        if (binding != null) {
            updateLoginViews();
        }
        if (commentsFragment != null) {
            commentsFragment.onLoggedOut();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The same checks as the inline form: the minimum-length error shows for 1 to minLength-1
     * characters, and the button is enabled only inside the length range.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        final int length = binding.commentText.getText().toString().length();
        if (length < minLength && length > 0) {
            setPostButtonEnabled(false);
            final String commentMinChars = getString(R.string.error_min_chars, minLength);
            if (!commentMinChars.equals(binding.commentTextLayout.getError())) {
                binding.commentTextLayout.setError(commentMinChars);
            }
        } else {
            binding.commentTextLayout.setError(null);
            setPostButtonEnabled(length >= minLength && length <= maxLength);
        }
    }

    /**
     * Adds "@name " for the first word of the user name on a new line after any text, and opens
     * the keyboard, as the inline form does.
     */
    public void mentionUser(String username) {
        CommentPostFragment.mentionUser(getActivity(), binding.commentText, username);
    }

    /**
     * After a successful post: the input is enabled again, emptied, and the keyboard hidden.
     */
    public void clearInput() {
        binding.commentText.setEnabled(true);
        binding.commentText.setText("");
        binding.commentText.clearFocus();

        final InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.commentText.getWindowToken(), 0);
    }

    public void setPostButtonEnabled(boolean enabled) {
        binding.buttonPostComment.setEnabled(enabled);
        // Half alpha marks the button as disabled.
        binding.buttonPostComment.setAlpha(enabled ? 1.0f : 0.5f);
    }

    public void setInputEnabled(boolean enabled) {
        binding.commentText.setEnabled(enabled);
    }

    /**
     * Called by the comments list where its inline form would show its bottom container: the form
     * is shown, with the button disabled until the text is valid.
     */
    public void showCommentForm() {
        binding.bottomContainer.setVisibility(View.VISIBLE);
        binding.commentPost.setVisibility(View.VISIBLE);
        binding.runOutOfComments.setVisibility(View.GONE);
        setPostButtonEnabled(false);
    }

    /**
     * Called by the comments list when the entry is older than the comment window: the form gives
     * way to the run-out-of-comments note.
     */
    public void showProgress() {
        binding.commentPost.setVisibility(View.GONE);
        binding.runOutOfComments.setVisibility(View.VISIBLE);
    }
}
