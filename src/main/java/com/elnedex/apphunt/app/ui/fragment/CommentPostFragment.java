/*
 * A comment list with a form for writing a comment. It checks the input length against minimum and
 * maximum values from resources, shows a login prompt while disconnected, and adds "@name"
 * mentions when the user replies. When a PostCommentFragment is attached through setPostFragment,
 * most form helpers forward to it and this fragment's own form container is hidden; otherwise they
 * act on this fragment's binding. Text within the limits is passed to the abstract showError,
 * which subclasses implement.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.Comment;
import com.elnedex.apphunt.app.binding.FragmentCommentsBinding2;
import com.elnedex.apphunt.app.format.LoginDialogs;
import com.elnedex.apphunt.app.loader.ItemIdHolder;
import com.elnedex.apphunt.app.ui.animation.AnimatorBuilder;
import com.elnedex.apphunt.app.ui.viewholder.CommentViewHolder;
import com.elnedex.apphunt.common.AdminEnums.SortOrder;

public abstract class CommentPostFragment extends CommentListFragment<ItemIdHolder>
    implements TextWatcher, View.OnClickListener {
  protected FragmentCommentsBinding2 binding;
  private PostCommentFragment postFragment;
  private int minLength;
  private int maxLength;

  @Override
  public void afterTextChanged(final Editable editable) {
    final int length = binding.commentInput.getText().toString().length();

    if (length < minLength && length > 0) {
      setPostButtonEnabled(false);
      final String commentMinChars = getString(R.string.error_min_chars,
                                               minLength);
      // The error is set only when a different message is showing, so it is not set again on every
      // keystroke.
      if (!commentMinChars.equals(binding.commentInputLayout
                                      .getError())) {
        binding.commentInputLayout
            .setError(commentMinChars);
      }
    } else {
      binding.commentInputLayout.setError(null);

      if (length < minLength || length > maxLength) {
        setPostButtonEnabled(false);
      } else {
        setPostButtonEnabled(true);
      }
    }
  }

  @Override
  public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                final int after) {

  }

  @Override
  public void onReplyComment(final int id) {
    // Takes the author name of the row at this position and adds a mention either in the attached
    // post fragment or in this fragment's own input.
    final CommentViewHolder fviewHolderForPosition = ((CommentViewHolder) recyclerView.findViewHolderForAdapterPosition(
        id));
    final Comment item = fviewHolderForPosition.getComment();
    final String username = item.getUser().getName();

    if (postFragment != null) {
      postFragment.mentionUser(username);
    } else {
      mentionUser(getActivity(), binding.commentInput, username);
    }
  }

  /** Writes "@name " for the user into input and shows the keyboard. */
  static void mentionUser(final Context context, final EditText input, final String username) {
    // Only the first word of the name is used. For example, "Ann Lee" becomes "@Ann ", and if the
    // input already holds "hi" the result is "hi\n@Ann ". The cursor is then placed at the end.
    String user = username.trim();
    final int firstSpace = user.indexOf(' ');
    if (firstSpace != -1) {
      user = user.substring(0, firstSpace);
    }

    String previous = null;
    if (input.getText() != null) {
      previous = input.getText().toString().trim();
    }

    String finalText = "@" + user + " ";
    if (previous != null && previous.length() > 0) {
      finalText = previous + "\n" + finalText;
    }

    input.setText(finalText);
    input.requestFocus();
    input.setSelection(finalText.length());

    //Show keyboard
    final InputMethodManager imm = (InputMethodManager) context
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.toggleSoftInputFromWindow(input
                                      .getApplicationWindowToken(),
                                  InputMethodManager.SHOW_FORCED, 0);
  }

  @Override
  public void onClick(final View v) {
    switch (v.getId()) {
      case R.id.comment_post_login:
        // While disconnected, tapping the prompt opens the login dialog. Otherwise the prompt is
        // hidden and the input gets focus.
        if (disconnected) {
          LoginDialogs.showLoginDialog(getActivity(), this);
        } else {
          binding.commentInput.requestFocus();
          binding.topDivider.setOnClickListener(null);
          binding.topDivider.setVisibility(View.GONE);
        }
        break;
      case R.id.button_write_comment:
        binding.commentInput.requestFocus();
        break;
      case R.id.button_post_comment:
        final String text = binding.commentInput.getText().toString().trim();
        final int length = text.length();
        // Text outside the limits is written back trimmed. setText triggers afterTextChanged,
        // which updates the error and the button state.
        if (length < minLength || length > maxLength) {
          binding.commentInput.setText(text);
        } else {
          // Trimmed text within the limits is handed to the subclass.
          showError(text);
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Called after super.onCreate, so it replaces any restored order: this fragment always starts
    // with DATE_OLDER.
    setSortOrder(SortOrder.DATE_OLDER);

    final Resources resources = getResources();
    // These limits are read by afterTextChanged and onClick.
    minLength = resources.getInteger(R.integer.comment_min_chars);
    maxLength = resources.getInteger(R.integer.comment_max_chars);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                           final Bundle savedInstanceState) {
    // The binding exists only from here on; every helper that uses binding needs the view to have
    // been created.
    binding = FragmentCommentsBinding2.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onTextChanged(final CharSequence s, final int start, final int before,
                            final int count) {

  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Listen for comment edit changes
    binding.commentInput.addTextChangedListener(this);
    // Listen for button clicks
    binding.closeButton.setOnClickListener(this);
    binding.actionButton.setOnClickListener(this);

    // The input starts empty, so posting starts disabled.
    setPostButtonEnabled(false);

    // Clears the position variable in the binding.
    binding.setPosition(null);

    if (binding.subtitle != null) {
      binding.subtitle.setOnClickListener(this);
    }

    // Handles a post fragment attached before the view existed; setPostFragment handles one
    // attached later.
    if (postFragment != null) {
      binding.container.setVisibility(View.GONE);
    }
  }

  @Override
  public void onLoggedIn() {
    super.onLoggedIn();
    // Called after super.onLoggedIn so that it reads the refreshed disconnected value.
    updateLoginPrompt();
  }

  @Override
  public void onResume() {
    super.onResume();
    // super.onResume has just read the disconnected flag again, so the prompt follows the current
    // login state.
    updateLoginPrompt();
  }

  //##########################################################################
  // AUXILIARY METHODS
  //##########################################################################

  private void updateLoginPrompt() {
    // The top divider acts as the login prompt: it is visible and clickable only while
    // disconnected.
    if (disconnected) {
      binding.topDivider.setOnClickListener(this);
      binding.topDivider.setVisibility(View.VISIBLE);
    } else {
      binding.topDivider.setOnClickListener(null);
      binding.topDivider.setVisibility(View.GONE);
    }
  }

  protected void clearInput() {
    if (postFragment != null) {
      postFragment.clearInput();
    } else {
      // Enables the input again, empties it, removes focus and hides the keyboard.
      binding.commentInput.setEnabled(true);
      binding.commentInput.setText("");
      binding.commentInput.clearFocus();

      final InputMethodManager imm = (InputMethodManager) getActivity()
          .getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(binding.commentInput.getWindowToken(), 0);
    }
  }

  protected void loadMoreIfNeeded() {
    if (postFragment != null) {
      postFragment.showProgress();
    } else {
      // Replaces the header with a spinner and adds 64dp of footer padding.
      binding.header.setVisibility(View.GONE);
      binding.spinnerContainer.setVisibility(View.VISIBLE);
      setFooterPaddingRes(R.dimen.space_64dp);
    }
  }

  protected void setPostButtonEnabled(final boolean enabled) {
    if (postFragment != null) {
      postFragment.setPostButtonEnabled(enabled);
    } else {
      binding.closeButton.setEnabled(enabled);
      // A disabled button is shown at half opacity.
      binding.closeButton.setAlpha(enabled ? 1.0f : 0.5f);
    }
  }

  public FragmentCommentsBinding2 getBinding() {
    return binding;
  }

  protected void hideRetryFooter() {
    if (postFragment != null) {
      postFragment.showCommentForm();
    } else {
      // Runs only when the bottom container is not yet visible, so later calls do nothing. The
      // container fades in. The header fades out and becomes INVISIBLE, so its space stays in the
      // layout.
      if (binding.bottomContainer.getVisibility() != View.VISIBLE) {
        binding.bottomContainer.setVisibility(View.VISIBLE);
        binding.bottomContainer.setAlpha(0.0f);
        binding.bottomContainer.animate()
            .alpha(1.0f)
            .start();
        setPostButtonEnabled(false);

        binding.header.animate()
            .alpha(0.0f)
            .setListener(new AnimatorListenerAdapter() {
              @Override
              public void onAnimationEnd(final Animator animation) {
                binding.header.setVisibility(View.INVISIBLE);
              }
            })
            .start();
        binding.closeButton.setVisibility(View.INVISIBLE);
      }
    }
  }

  protected abstract void showError(String text);

  protected void setPostEnabled(final boolean enabled) {
    if (postFragment != null) {
      postFragment.setInputEnabled(enabled);
    } else {
      // Turns editing of the input on or off.
      binding.commentInput.setEnabled(enabled);
    }
  }

  public void setPostFragment(final PostCommentFragment postFragment) {
    this.postFragment = postFragment;
    // binding is null before onCreateView; in that case onViewCreated hides the container instead.
    if (postFragment != null && binding != null) {
      binding.container.setVisibility(View.GONE);
    }
  }

  @Override
  public AnimatorSet createEnterAnimator() {
    final AnimatorSet set = new AnimatorSet();
    // Fades in the bottom divider over the platform's medium animation time.
    final int dept = getResources().getInteger(android.R.integer.config_mediumAnimTime);

    Animator comment = new AnimatorBuilder()
        .decelerate()
        .duration(dept)
        .alpha(0.0f, 1.0f)
        .copy(binding.bottomDivider)
        .build();

    set.playTogether(comment);

    return set;
  }

  @Override
  public AnimatorSet createExitAnimator() {
    final AnimatorSet set = new AnimatorSet();
    final int dept = getResources().getInteger(android.R.integer.config_shortAnimTime);

    // The divider and the header both fade out at the same time, accelerating, over the platform's
    // short animation time.
    AnimatorBuilder builder = new AnimatorBuilder()
        .accelerate()
        .duration(dept)
        .alpha(1.0f, 0.0f);

    Animator divider = builder.copy(binding.bottomDivider).build();
    Animator header = builder.copy(binding.header).build();

    set.playTogether(divider, header);

    return set;
  }

  public void setPosition(final int position) {
    // Sets the position variable in the binding.
    binding.setPosition(position);
  }

}
