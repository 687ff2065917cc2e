/*
 * Shows one user's profile and the apps they favour. onCreate picks the user id from the launching
 * intent and starts a network fetch of the user's info. When that fetch succeeds, two cursor
 * loaders re-query the local provider for the user row and the favourite app entries, and
 * bindCursor copies those rows into the data binding. Follow and unfollow change the bound model
 * at once and reload the stored row if the request fails. The options menu adds share, flag and,
 * in debug builds, admin actions. userId must be set in onCreate before onCreateLoader runs, and
 * binding must exist before the animators, onViewCreated or bindCursor use it.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.animation.AnimatorSet;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.elnedex.apphunt.api.apphunt.model.UserInfo;
import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.UserPreferences;
import com.elnedex.apphunt.app.admin.activity.AdminActivity;
import com.elnedex.apphunt.app.admin.activity.FlaggedUserActivity;
import com.elnedex.apphunt.app.admin.task.RestoreUserTask;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.app.binding.DialogUserHunterScoreBinding;
import com.elnedex.apphunt.app.binding.UserFragmentBinding;
import com.elnedex.apphunt.app.binding.UserProfileBinding;
import com.elnedex.apphunt.app.format.ShareIntents;
import com.elnedex.apphunt.app.loader.FollowUserTask;
import com.elnedex.apphunt.app.loader.UnfollowUserTask;
import com.elnedex.apphunt.app.loader.UpdateUserTextTask;
import com.elnedex.apphunt.app.loader.UserInfoLoader;
import com.elnedex.apphunt.app.provider.UsersProvider;
import com.elnedex.apphunt.app.request.NoNetworkException;
import com.elnedex.apphunt.app.request.ResultCallback;
import com.elnedex.apphunt.app.ui.activity.AppIndexActivity;
import com.elnedex.apphunt.app.ui.activity.ApplicationActivity;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.activity.UserActivity;
import com.elnedex.apphunt.app.ui.activity.UserAppsTopActivity;
import com.elnedex.apphunt.app.ui.adapter.cursor.ApplicationEntryCursorMapper;
import com.elnedex.apphunt.app.ui.adapter.cursor.CursorUserItem;
import com.elnedex.apphunt.app.ui.animation.AnimatorBuilder;
import com.elnedex.apphunt.app.ui.callback.ApplicationBinder;
import com.elnedex.apphunt.app.ui.dialog.FlagAppDialog;
import com.elnedex.apphunt.app.ui.dialog.TopHunterInfoDialogFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The LoaderCallbacks type is raw, so onLoadFinished gets an Object and casts it to Cursor. Both
 * cursor loaders report to this one fragment, and the code tells them apart by loader id.
 */
public class UserFragment extends BaseFragment implements
		LoaderManager.LoaderCallbacks,
		View.OnClickListener,
        ApplicationBinder {

	/**
	 * Loader id for the single user row. onCreateLoader and bindCursor switch on it, so it must
	 * differ from LOADER_ENTRIES_ID.
	 */
	private static final int LOADER_USER_ID = 1;

    /**
     * Loader id for the user's favourite application entries.
     */
    private static final int LOADER_ENTRIES_ID = 2;

    /**
     * Network fetch of the user's info. onCreate creates it right before loadUserInfo, which calls
     * it without a null check.
     */
    private UserInfoLoader<UserFragment> userInfoLoader;

    /**
     * Created on first delete and then reused, so canExecute can see a request that is still
     * running.
     */
    private RestoreUserTask<UserFragment> userDeleter;

    /**
     * Created on the first flag and kept, so a second flag sent while one is running is dropped by
     * canExecute.
     */
    private UpdateUserTextTask<UserFragment> userFlagger;

    /**
     * Created on first follow and reused, so taps during a running request are ignored.
     */
    private FollowUserTask<UserFragment> userFollower;

    /**
     * Created on first unfollow and reused in the same way as userFollower.
     */
    private UnfollowUserTask<UserFragment> userUnfollower;

    private UserFragmentBinding binding;

    /**
     * Stays null until the first non-empty user cursor arrives. Follow, unfollow and share check
     * for null, but the section buttons pass it on as it is.
     */
    private HuntUser user;

    /**
     * Resolved in onCreate. It builds both provider URIs and is the request sent by every network
     * task here.
     */
    private long userId;

    /**
     * Kept from onCreateOptionsMenu so bindCursor can show the share item later. It is null if the
     * user row loads before the menu is created.
     */
    private Menu menu;

    @Override
	public AnimatorSet createEnterAnimator() {
		AnimatorSet animatorSet = new AnimatorSet();
		Resources resources = getResources();
		int shortDuration = resources.getInteger(android.R.integer.config_shortAnimTime);
		int mediumDuration = resources.getInteger(android.R.integer.config_mediumAnimTime);
		int longDuration = resources.getInteger(android.R.integer.config_longAnimTime);
		Rect rect = new Rect();
		getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		// A third of the visible window height. For example, a 1800 px frame gives 600, so the
		// button block starts 600 px lower and rises to 0.
		int displacement = rect.height() / 3;

        UserProfileBinding profile = binding.userProfile;

		//Create Animator builders
		AnimatorBuilder firstImagesBuilder = new AnimatorBuilder()
				.alpha(0f, 1f)
				.scale(0f, 1f)
				.accelerateDecelerate()
				.duration(mediumDuration);
		AnimatorBuilder secondImagesBuilder =
                new AnimatorBuilder().alpha(0f, 1f).duration(longDuration);
		AnimatorBuilder thirdImagesBuilder = new AnimatorBuilder()
				.alpha(0f, 1f).decelerate().duration(mediumDuration);
		// copy(profile.buttonsRoot) comes first here, so this builder targets the button container
		// directly instead of acting as a template like the three above.
		AnimatorBuilder fourthImagesBuilder = new AnimatorBuilder()
				.copy(profile.buttonsRoot)
				.alpha(0f, 1f)
				.decelerate()
				.duration(longDuration)
				.translationY(displacement, 0f)
				.startDelay(mediumDuration);

		AnimatorBuilder builderTagline = secondImagesBuilder.copy(profile.taglineText);
		AnimatorBuilder builderCreatedAt = secondImagesBuilder.copy(profile.dateText);
		AnimatorBuilder builderScore = secondImagesBuilder.copy(profile.scoreLayout);
		AnimatorBuilder builderLastSeen = thirdImagesBuilder.copy(profile.lastSeenText);
		// Each copy call takes the shared settings of firstImagesBuilder and applies them to one
		// button, adding its own delay. Buttons in the same group get delays that rise in 50 ms
		// steps.
		AnimatorBuilder builderFollowers = firstImagesBuilder.copy(profile.followersButton).startDelay(0);
		AnimatorBuilder builderFollowing = firstImagesBuilder.copy(profile.followingButton).startDelay(50);
		AnimatorBuilder builderAnonymous = firstImagesBuilder.copy(profile.anonymousToggle).startDelay(100);
		AnimatorBuilder builderApps = firstImagesBuilder.copy(profile.appsSharedButton).startDelay(50);
		AnimatorBuilder builderTalks = firstImagesBuilder.copy(profile.talksStartedButton).startDelay(100);
		AnimatorBuilder builderComments = firstImagesBuilder.copy(profile.commentsButton).startDelay(150);
		AnimatorBuilder builderVotedApps = firstImagesBuilder.copy(profile.votedAppsButton).startDelay(200);
		AnimatorBuilder builderVotedTalks = firstImagesBuilder.copy(profile.votedTalksButton).startDelay(200);

		//Play animatos
		animatorSet.playTogether(
                builderTagline.build(),
                builderCreatedAt.build(),
                builderScore.build(),
                builderLastSeen.build(),
                builderFollowers.build(),
                builderFollowing.build(),
                builderAnonymous.build(),
                builderApps.build(),
                builderTalks.build(),
                builderComments.build(),
                builderVotedApps.build(),
                builderVotedTalks.build(),
                fourthImagesBuilder.build()
        );
		return animatorSet;
	}

	@Override
	public AnimatorSet createExitAnimator() {
		AnimatorSet animatorSet = new AnimatorSet();
		int duration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
		Rect rect = new Rect();
		getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		// Same one-third height as on enter. This time the button block moves down from 0 to that
		// distance while it fades out.
		int displacement = rect.height() / 3;

        UserProfileBinding profile = binding.userProfile;

		//Create Animator builders
		AnimatorBuilder firstImagesBuilder = new AnimatorBuilder()
				.alpha(1f, 0f)
				.scale(1f, 0f)
				.accelerateDecelerate()
				.duration(duration);
		AnimatorBuilder secondImagesBuilder =
                new AnimatorBuilder().alpha(1f, 0f).duration(duration);
		AnimatorBuilder thirdImagesBuilder = new AnimatorBuilder()
				.copy(profile.lastSeenText)
				.alpha(1f, 0f)
				.accelerateDecelerate()
				.duration(duration);
		AnimatorBuilder fourthImagesBuilder = new AnimatorBuilder()
				.copy(profile.buttonsRoot)
				.alpha(1f, 0f)
				.translationY(0f, displacement)
				.accelerateDecelerate()
				.duration(duration);

		AnimatorBuilder builderTagline = secondImagesBuilder.copy(profile.taglineText);
		AnimatorBuilder builderCreatedAt = secondImagesBuilder.copy(profile.dateText);
		AnimatorBuilder builderScore = secondImagesBuilder.copy(profile.scoreLayout);
		AnimatorBuilder builderLastSeen = thirdImagesBuilder.copy(profile.lastSeenText);

		AnimatorBuilder builderFollowers = firstImagesBuilder.copy(profile.followersButton).startDelay(100);
		AnimatorBuilder builderFollowing = firstImagesBuilder.copy(profile.followingButton).startDelay(75);
		AnimatorBuilder builderAnonymous = firstImagesBuilder.copy(profile.anonymousToggle).startDelay(50);
		AnimatorBuilder builderApps = firstImagesBuilder.copy(profile.appsSharedButton).startDelay(75);
		AnimatorBuilder builderTalks = firstImagesBuilder.copy(profile.talksStartedButton).startDelay(50);
		AnimatorBuilder builderComments = firstImagesBuilder.copy(profile.commentsButton).startDelay(25);
		AnimatorBuilder builderVotedApps = firstImagesBuilder.copy(profile.votedAppsButton).startDelay(25);
		AnimatorBuilder builderVotedTalks = firstImagesBuilder.copy(profile.votedTalksButton).startDelay(25);

		//Play animatos
		animatorSet.playTogether(
                builderTagline.build(),
                builderCreatedAt.build(),
                builderScore.build(),
                builderLastSeen.build(),
                fourthImagesBuilder.build(),
                builderVotedTalks.build(),
                builderVotedApps.build(),
                builderComments.build(),
                builderTalks.build(),
                builderApps.build(),
                builderAnonymous.build(),
                builderFollowing.build(),
                builderFollowers.build()
        );
		return animatorSet;
	}

	/**
	 * canExecute() keeps a second tap from starting another request while one is running. The
	 * success message stays on screen until dismissed.
	 */
	private void deleteUser() {
		if (userDeleter == null) {
			userDeleter = new RestoreUserTask<>(this);
		}
		if (userDeleter.canExecute()) {
			// The user id is the request. Both callbacks get the fragment back as owner and show
			// their result through the hosting BaseActivity.
			userDeleter.execute(userId, new ResultCallback<UserFragment, Long, Void>() {
				@Override
				public void onSuccess(UserFragment owner, Long request, Void result) {
					((BaseActivity) owner.getActivity())
							.showIndefiniteSnackbar(R.string.user_deleted);
				}

				@Override
				public void onError(UserFragment owner, Long request, Exception error) {
					((BaseActivity) owner.getActivity()).showErrorSnackbar(error);
				}
			});
		}
	}

	private void flagUser(String reason) {
		if (userFlagger == null) {
			userFlagger = new UpdateUserTextTask<>(this);
		}

		// The local named user holds the id and reason pair that is sent as the request. Inside
		// this method it hides the user field.
		Pair<Long, String> user = new Pair<>(this.userId, reason);
		ResultCallback<UserFragment, Pair<Long, String>, Void> callback =
				new ResultCallback<UserFragment, Pair<Long, String>, Void>() {
					@Override
					public void onSuccess(UserFragment owner, Pair<Long, String> request,
										  Void result) {
						// The analytics event is sent only after the server has accepted the flag.
						Analytics.sendEvent("COMMUNITY", "FLAG_USER");
						((BaseActivity) owner.getActivity())
								.showIndefiniteSnackbar(R.string.user_flagged);
					}

					@Override
					public void onError(UserFragment owner, Pair<Long, String> request,
										Exception error) {
						((BaseActivity) owner.getActivity()).showErrorSnackbar(error);
					}
				};

		// If a flag request is still running, this reason is dropped without telling the user.
		if (userFlagger.canExecute()) {
			userFlagger.execute(user, callback);
		}
	}

	private void followUser() {
		if (userFollower == null) {
			userFollower = new FollowUserTask<>(this);
		}

		// Optimistic update. The follow flag and follower count change and are rebound before the
		// request is sent, so a count of 10 shows 11 at once. This needs a loaded user.
		if (userFollower.canExecute() && user != null) {
			user.setFollow(true);
			user.setFollowers(user.getFollowers() + 1);
			binding.setUser(user);
			userFollower.execute(userId, new ResultCallback<UserFragment, Long, Void>() {
				@Override
				public void onSuccess(UserFragment owner, Long request, Void result) {
					Analytics.sendEvent("COMMUNITY", "USER_FOLLOWED");
				}

				@Override
				public void onError(UserFragment owner, Long request, Exception error) {
					// On failure the user loader is restarted, so the follow flag and count come
					// back from the stored row instead of the optimistic values.
					owner.getLoaderManager().restartLoader(LOADER_USER_ID, null, owner);
					((BaseActivity) owner.getActivity()).showErrorSnackbar(error);
				}
			});
		}
	}

	private void loadUserInfo() {
		ResultCallback<UserFragment, Long, UserInfo> callback =
				new ResultCallback<UserFragment, Long, UserInfo>() {

					@Override
					public void onSuccess(UserFragment owner, Long request,
											 UserInfo result) {
						// Restarting both loaders makes the user row and the entries query the
						// provider again once the fetch has finished.
						LoaderManager loaderManager = owner.getLoaderManager();
						loaderManager.restartLoader(LOADER_USER_ID, null, owner);
						loaderManager.restartLoader(LOADER_ENTRIES_ID, null, owner);
					}

					@Override
					public void onError(final UserFragment owner,
										   Long request, Exception error) {
						final BaseActivity activity = (BaseActivity) owner.getActivity();
						boolean showFallbackError = true;
						// A JSON error that has details shows the not-found layer for 404 and an
						// API error for any other code. No-network and IO errors show the network
						// message. Anything else, including a JSON error without details, falls
						// through to the unknown-error snackbar.
						if (error instanceof GoogleJsonResponseException) {
							GoogleJsonResponseException responseError =
									(GoogleJsonResponseException) error;
							if (responseError.getDetails() != null) {
								showFallbackError = false;
								switch (responseError.getDetails().getCode()) {
									case 404:
										activity.showNotFoundLayer();
										break;

									default:
										activity.showSnackbar(
												UserFragment.this.getString(R.string.error_api,
														error.getMessage()));
										break;
								}
							}
						} else if (error instanceof NoNetworkException ||
								error instanceof IOException) {
							activity.showSnackbar(R.string.error_network_error);
							showFallbackError = false;
						}

						if (showFallbackError) {
							activity.showSnackbar(UserFragment.this.getString(R.string.error_unknown,
									error.getMessage()));
						}
					}
				};

		// If a fetch is already running, this call does nothing.
		if (userInfoLoader.canExecute()) {
			userInfoLoader.execute(userId, callback);
		}
	}

	private void unfollowUser() {
		if (userUnfollower == null) {
			userUnfollower = new UnfollowUserTask<>(this);
		}

		// The mirror of followUser. The count drops first, so 10 shows 9, and a failed request
		// reloads the stored row.
		if (userUnfollower.canExecute() && user != null) {
			user.setFollow(false);
			user.setFollowers(user.getFollowers() - 1);
			binding.setUser(user);
			userUnfollower.execute(userId, new ResultCallback<UserFragment,
					Long, Void>() {
				@Override
				public void onSuccess(UserFragment owner, Long request, Void result) {
					Analytics.sendEvent("COMMUNITY", "USER_UNFOLLOWED");
				}

				@Override
				public void onError(UserFragment owner, Long request, Exception error) {
					owner.getLoaderManager().restartLoader(LOADER_USER_ID, null, owner);
					((BaseActivity) owner.getActivity()).showErrorSnackbar(error);
				}
			});
		}
	}

	public void bindCursor(Loader<Cursor> loader, Cursor cursor) {
		switch (loader.getId()) {
			case LOADER_USER_ID:
				// An empty cursor leaves the previous user and binding as they were.
				if (cursor.moveToFirst()) {
					user = BulkInsertBuffer.readHuntUser(cursor, new CursorUserItem(cursor));
					Long ownerId = Application.getPreferences().getUserId();
					// The profile counts as the viewer's own when its id matches the signed-in id
					// stored in preferences.
					user.setMyProfile(user.getId().equals(ownerId));
					binding.setUser(user);
					((BaseActivity) getActivity()).getToolbar().setTitle(user.getName());
					// The share item starts hidden in onCreateOptionsMenu. It becomes visible only
					// here, and only for users who are not anonymous.
					if (menu != null) {
						menu.findItem(R.id.action_share).setVisible(!user.getAnonymous());
					}
					((AppIndexActivity) getActivity()).recordViewAction(user.getName(),
							"user/" + user.getId());
				}
				break;
			case LOADER_ENTRIES_ID:
				// Once the notification URI points at the favourite-app URI, a change notified
				// there makes this loader deliver fresh data.
				cursor.setNotificationUri(getContext().getContentResolver(),
						UsersProvider.getUserFavouriteAppUri(userId));
				// Every row is copied into a list of ApplicationEntry objects, so no reference to
				// the cursor is kept. An empty cursor binds null entries, and in that case the
				// presenter is not set.
				if (cursor.moveToFirst()) {
					binding.setPresenter(this);
					List<ApplicationEntry> entries = new ArrayList<>();
					ApplicationEntryCursorMapper mapper = new ApplicationEntryCursorMapper(cursor);
					do {
						entries.add(BulkInsertBuffer.readApplicationEntry(cursor, mapper));
					} while (cursor.moveToNext());
					binding.setEntries(entries);
				} else {
					binding.setEntries((List<ApplicationEntry>) null);
				}
				break;
		}
	}

    @Override
    public void bindApplication(ApplicationEntry entry, ImageView imageView, TextView titleText,
                                TextView voteText) {
        // Opens the app's detail screen and passes the row's image, title and vote views along
        // with the entry id.
        ApplicationActivity.startApplicationActivity((BaseActivity) getActivity(), entry.getId(),
                imageView, titleText, voteText, null);
    }

    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LoaderManager loaderManager = getLoaderManager();
		Loader userLoader = loaderManager.getLoader(LOADER_USER_ID);
		// initLoader runs only when the loader does not exist yet, so a loader kept across
		// recreation is reused. onResume restarts both loaders anyway.
		if (userLoader == null) {
			loaderManager.initLoader(LOADER_USER_ID, null, this);
		}
		Loader entriesLoader = loaderManager.getLoader(LOADER_ENTRIES_ID);
		if (entriesLoader == null) {
			loaderManager.initLoader(LOADER_ENTRIES_ID, null, this);
		}
	}

	@Override
	public void onClick(View v) {
		final UserActivity activity = ((UserActivity) getActivity());
		// Section buttons pass the current user, which can still be null before the first user row
		// has loaded.
		switch (v.getId()) {
			case R.id.button_shared_talks:
				activity.showSection(UserActivity.UserSection.SHARED_TALKS, user);
				break;
			case R.id.button_hunt_score:
				// Builds the hunt-score dialog from its own binding, filled with the current user.
				LayoutInflater inflater = getLayoutInflater(null);
				DialogUserHunterScoreBinding dialogBinding =
						DialogUserHunterScoreBinding.inflate(inflater);
				dialogBinding.setUser(user);
				new AlertDialog.Builder(getActivity())
						.setView(dialogBinding.getRoot())
						.setTitle(R.string.hunt_score_user_profile)
						.setCancelable(true)
						.setPositiveButton(R.string.ok, null)
						.show();
				break;
			case R.id.top_hunter:
				new TopHunterInfoDialogFragment().show(getFragmentManager(), null);
				break;
			case R.id.button_comments:
				activity.showSection(UserActivity.UserSection.COMMENTS, user);
				break;
			case R.id.button_voted_apps:
				activity.showSection(UserActivity.UserSection.VOTED_APPS, user);
				break;
			case R.id.button_voted_talks:
				activity.showSection(UserActivity.UserSection.VOTED_TALKS, user);
				break;
			case R.id.button_edit_apps:
				UserAppsTopActivity.launch(((BaseActivity) getActivity()));
				break;
			case R.id.button_following:
				activity.showSection(UserActivity.UserSection.FOLLOWING, user);
				break;
			case R.id.button_followers:
				activity.showSection(UserActivity.UserSection.FOLLOWERS, user);
				break;
			case R.id.button_follow:
				// Acts only when the user has loaded and the follow flag is known. It switches to
				// the opposite state.
				if (user != null && user.getFollow() != null) {
					if (user.getFollow()) {
						unfollowUser();
					} else {
						followUser();
					}
				}
				break;
			case R.id.button_shared_apps:
				activity.showSection(UserActivity.UserSection.SHARED_APPS, user);
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getActivity().getIntent();
		long myUserId = Application.getPreferences().getUserId();
		// The user id comes from the EXTRA_USER_ID extra, otherwise from the last path segment of
		// the data URI, otherwise from the signed-in user. A segment of "42" gives 42, and one
		// that cannot be parsed, such as "abc", falls back to the signed-in id.
		if (intent.hasExtra("EXTRA_USER_ID")) {
			this.userId = intent.getLongExtra("EXTRA_USER_ID", myUserId);
		} else if (intent.getData() != null) {
			String idSegment = intent.getData().getLastPathSegment();
			try {
				this.userId = Long.parseLong(idSegment);
			} catch (NumberFormatException nfe) {
                this.userId = myUserId;
			}
		} else {
			this.userId = myUserId;
		}
		setHasOptionsMenu(true);
		// The loader is created before loadUserInfo, because loadUserInfo calls it without
		// checking for null.
		userInfoLoader = new UserInfoLoader<>(this);
		loadUserInfo();
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Loader<Cursor> loader = null;
		// An id other than the two constants returns a null loader.
		switch (id) {
			case LOADER_USER_ID:
				loader = new CursorLoader(getActivity(),
                        UsersProvider.getUserUri(userId),
						null, null, null, null);
				break;
			case LOADER_ENTRIES_ID:
				loader = new CursorLoader(getActivity(),
                        UsersProvider.getUserFavouriteAppUri(userId), null, null, null,
						null);
				break;
		}
		return loader;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_user, menu);
		// Flag actions need a connected account. Debug builds also get the delete, communication
		// and flag-info items.
		if (!Application.getPreferences().isDisconnected()) {
			inflater.inflate(R.menu.menu_flag, menu);
			if (Application.isDebug()) {
				inflater.inflate(R.menu.menu_delete, menu);
				inflater.inflate(R.menu.menu_communication, menu);
				inflater.inflate(R.menu.menu_flag_info, menu);
			}
		}
		// Share stays hidden until bindCursor knows whether the user is anonymous.
		menu.findItem(R.id.action_share).setVisible(false);
		this.menu = menu;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The binding is created here, so the animators, onViewCreated and bindCursor can only run
		// after the view exists.
		binding = UserFragmentBinding.inflate(getLayoutInflater(savedInstanceState), container, false);
		return binding.getRoot();
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		bindCursor(loader, (Cursor) data);
	}

	@Override
	public void onLoaderReset(Loader loader) {

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		// The default label comes first, but Java matches case labels by value, so the listed item
		// ids never reach it.
		switch (item.getItemId()) {
            default:
                handled = super.onOptionsItemSelected(item);
                break;
            case R.id.action_share:
                if (user != null) {
                    ShareIntents.shareUser(getActivity(), user.getName(), userId);
                }
                // The share item counts as handled even when the user is still null.
                handled = true;
                break;
            case R.id.action_see_flags:
                FlaggedUserActivity.start(getActivity(), userId);
                handled = true;
                break;
            case R.id.action_email:
                AdminActivity.startWithEmail(getActivity(), userId);
                handled = true;
                break;
            case R.id.action_notification:
                AdminActivity.startWithNotification(getActivity(), userId);
                handled = true;
                break;
            case R.id.action_flag:
                // Flag user option
                FlagAppDialog flagFragment = new FlagAppDialog();
                // The tag DIALOG_EDIT_TEXT lets onResume find a flag dialog that is already
                // showing and give it a listener that calls flagUser.
                flagFragment.show(getActivity(), getFragmentManager(),
                        R.string.flag_user, R.string.flag_reason,
                        R.integer.flag_reason_min_chars, R.integer.flag_reason_max_chars,
                        "",
                        "DIALOG_EDIT_TEXT");
                flagFragment.setListener(new FlagAppDialog.FlagAppListener() {
                    @Override
                    public void onFlag(String reason) {
                        flagUser(reason);
                    }
                });
                handled = true;
                break;
            case R.id.action_delete:
                // Ask for confirmation before deleting the user
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.dialog_delete_user)
                        .setMessage(R.string.dialog_delete_user_confirmation)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.action_delete, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The deletion starts only after the confirm button, and the
                                // dialog is closed right after the request begins.
                                deleteUser();
                                dialog.dismiss();
                            }
                        })
                        .show();
                handled = true;
                break;
        }
        return handled;
	}

	@Override
	public void onResume() {
		super.onResume();
		Analytics.sendScreenView("USER");
        LoaderManager loaderManager = getLoaderManager();
        // Restarting on every resume re-reads the provider, so changes made on other screens show
        // up when the user comes back.
        loaderManager.restartLoader(LOADER_USER_ID, null, this);
        loaderManager.restartLoader(LOADER_ENTRIES_ID, null, this);
		//Try to attach the flag listener to an already created
		//dialogFragment
		FlagAppDialog flagDialog = (FlagAppDialog) getFragmentManager()
				.findFragmentByTag("DIALOG_EDIT_TEXT");
		// A flag dialog left over from an earlier instance of this fragment gets a fresh listener
		// that points at this instance.
		if (flagDialog != null) {
			//Recatch the listener
			flagDialog.setListener(new FlagAppDialog.FlagAppListener() {
				@Override
				public void onFlag(String reason) {
					flagUser(reason);
				}
			});
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

        UserProfileBinding profile = binding.userProfile;
		profile.followButton.setOnClickListener(this);
		profile.anonymousToggle.setOnClickListener(this);
		profile.followersButton.setOnClickListener(this);
		profile.followingButton.setOnClickListener(this);
		profile.appsSharedButton.setOnClickListener(this);
        profile.votedAppsButton.setOnClickListener(this);
		profile.commentsButton.setOnClickListener(this);
		profile.talksStartedButton.setOnClickListener(this);
		profile.votedTalksButton.setOnClickListener(this);
		profile.scoreLayout.setOnClickListener(this);
		profile.followButton.setOnClickListener(this);

		UserPreferences preferences = Application.getPreferences();
		// The anonymous toggle is hidden on the viewer's own profile and whenever the account is
		// disconnected.
		if (preferences.getUserId().equals(this.userId) || preferences.isDisconnected()) {
			profile.anonymousToggle.setVisibility(View.GONE);
		}
	}
}
