/*
 * Shows and edits the user's profile (name, tagline, avatar) and app preferences: theme, start
 * screen, animations, ads, cache and tutorial reset. Views come from a data binding inflated in
 * onCreateView and wired in onViewCreated; onResume refreshes them from the shared
 * UserPreferences, and onPause writes the switch states back and reschedules alarms. Edits in the
 * text fields feed updateSaveButton, and saveProfile sends a UserUpdate holding only changed
 * fields to FetchUserTask, whose callback refreshes the view or offers a retry. Avatar selection
 * runs through a permission request, a pick or capture, then a crop; each step returns through
 * onRequestPermissionsResult or onActivityResult, and the pending URIs are kept in the saved state
 * across recreation.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.Manifest;
import android.animation.AnimatorSet;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Outline;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.util.Pair;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.elnedex.apphunt.api.apphunt.model.UserInfo;
import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.UserPreferences;
import com.elnedex.apphunt.app.binding.FragmentSettingsBinding;
import com.elnedex.apphunt.app.binding.ThemeCardBinding;
import com.elnedex.apphunt.app.request.ResultCallback;
import com.elnedex.apphunt.app.database.AppDatabaseHelper;
import com.elnedex.apphunt.app.format.LoginDialogs;
import com.elnedex.apphunt.app.ui2.Lifecycle;
import com.elnedex.apphunt.app.loader.FetchUserTask;
import com.elnedex.apphunt.app.loader.UserUpdate;
import com.elnedex.apphunt.app.prefs.TutorialPreferences;
import com.elnedex.apphunt.app.service.TopPastService;
import com.elnedex.apphunt.app.ui.ImageUtils;
import com.elnedex.apphunt.app.ui.TalkAppViews;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.activity.BillingActivity;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.activity.SettingsActivity;
import com.elnedex.apphunt.app.ui.animation.AnimatorBuilder;
import com.elnedex.apphunt.app.ui.dialog.ProgressDialogFragment;
import com.elnedex.apphunt.app.ui.fragment.a.NotificationSettingsListener;
import com.elnedex.apphunt.common.AdminEnums;

import java.io.FileNotFoundException;
import java.util.Date;

/**
 * User information and preferences.
 */
public class SettingsFragment extends BaseFragment
		implements TextWatcher, View.OnClickListener, AdapterView.OnItemSelectedListener, Lifecycle {

	/**
	 * Bundle keys for imageUri, mimeType and imageRequestUri, so a pick or crop result that
	 * arrives after the fragment was recreated can still be matched and shown.
	 */
	private static final String SAVE_IMAGE_URI = "SAVE_IMAGE_URI";

	private static final String SAVE_IMAGE_MIME = "SAVE_IMAGE_MIME";

	private static final String SAVE_IMAGE_REQUEST_URI = "SAVE_IMAGE_REQUEST_URI";

	/**
	 * Request codes must differ from each other, because onActivityResult tells the flows apart
	 * only by this number.
	 */
	private static final int REQUEST_PURCHASE = 1002;

	private static final int REQUEST_CAMERA_IMAGE = 10463;

	private static final int REQUEST_CROP_CAMERA_IMAGE = 10464;

	/**
	 * Matched in onRequestPermissionsResult to resume opening the image picker once storage access
	 * is granted.
	 */
	private static final int REQUEST_WRITE_IMAGE_PERMISSION = 93;

	/**
	 * Created lazily by showSavingDialog and reused for later saves; both save callback paths
	 * dismiss it.
	 */
	private ProgressDialogFragment savingDialog;

	/**
	 * Assigned in onCreateView; most methods dereference it, so they must run only while the view
	 * exists.
	 */
	private FragmentSettingsBinding binding;

	/**
	 * String form of the newly chosen avatar, null until one is picked; while set it enables the
	 * save button, overrides the stored image in refreshSettingsView and is sent with every save.
	 */
	private String imageUri;

	/**
	 * Written together with imageUri in onActivityResult and saved to the Bundle only when
	 * imageUri is non-null.
	 */
	private String mimeType;

	/**
	 * Target URI handed out by the picker or crop call; onActivityResult reads it back to decide
	 * whether to copy a captured image and where the cropped output is.
	 */
	private Uri imageRequestUri;

	////////////////
	// LIFECYCLE
	////////////////

	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null on first creation; after recreation the pending image state is restored before any
		// activity result is delivered.
		if (savedInstanceState != null) {
			imageUri = savedInstanceState.getString(SAVE_IMAGE_URI, null);
			mimeType = savedInstanceState.getString(SAVE_IMAGE_MIME, null);
			imageRequestUri = savedInstanceState.getParcelable(SAVE_IMAGE_REQUEST_URI);
		}
	}

	@Override
	public View onCreateView (final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned root to the
		// container itself.
		binding = FragmentSettingsBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	public void onViewCreated (View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The fragment itself is the click listener, so onClick must have a case for each
		// registered view id; the text watchers recompute the save button after every edit.
		binding.privacy.saveButton.setOnClickListener(this);
		binding.privacy.avatarButton.setOnClickListener(this);
		binding.privacy.nameEdit.addTextChangedListener(this);
		binding.privacy.taglineEdit.addTextChangedListener(this);

		binding.privacy.avatarImage.setOnClickListener(this);

		binding.footer.clearCacheLayout.setOnClickListener(this);
		binding.footer.clearTutorialLayout.setOnClickListener(this);

		binding.header.appsRadio.setOnClickListener(this);
		binding.header.talksRadio.setOnClickListener(this);

		new NotificationSettingsListener(binding.logout, this);

		// DEBUG
		if (Application.isAdmin()) {
			binding.about.getRoot().setVisibility(View.VISIBLE);
			binding.about.adminSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged (CompoundButton buttonView, boolean isChecked) {
					if (Application.isDebug() != isChecked) {
						Application.setDebug(isChecked);
					}
				}
			});
		} else {
			binding.about.getRoot().setVisibility(View.GONE);
		}

		setupThemeButtons();
		// Also called again from onResume and after a purchase, so the ads card always reflects
		// the latest preference values.
		setupAdsSection();
		// An empty cloud messages id shows the notifications error inside the logout card.
		if (TextUtils.isEmpty(Application.getPreferences().getCloudMessagesId())) {
			binding.logout.notificationsError.setVisibility(View.VISIBLE);
		}
	}

	public void onResume () {
		super.onResume();
		// The cache label and the profile view are recomputed on every resume, since the data may
		// have changed while another screen was in front.
		updateCacheSizeLabel();
		refreshSettingsView();
		setupAdsSection();
		Log.d("SETTINGS", "Notifications settings: \n" + Application.getPreferences().getStorage().toString());
	}

	public void onPause () {
		// The animation and go-to-unseen switches have no listeners here; their states are
		// persisted only at this point, when the fragment leaves the foreground.
		UserPreferences prefs = Application.getPreferences();
		prefs.setAnimations(binding.header.animationsSwitch.isChecked());
		prefs.setGoToUnseen(binding.header.goToUnseenSwitch.isChecked());
		super.onPause();

		// Runs after the preferences above are written, once per pause.
		TopPastService.scheduleAllAlarms(getActivity());
		Log.d("SETTINGS", "Notifications settings: \n" + prefs.getStorage().toString());
	}

	@Override
	public void onSaveInstanceState (Bundle outState) {
		super.onSaveInstanceState(outState);
		// mimeType is stored only alongside imageUri; imageRequestUri is stored separately because
		// it is set when the picker opens, while imageUri can still be null.
		if (imageUri != null) {
			outState.putString(SAVE_IMAGE_URI, imageUri);
			outState.putString(SAVE_IMAGE_MIME, mimeType);
		}
		if (imageRequestUri != null) {
			outState.putParcelable(SAVE_IMAGE_REQUEST_URI, imageRequestUri);
		}
	}

	@Override
	public void onLoggedIn () {
		// Login state decides between the placeholder avatar and the account image, so the whole
		// view is rebuilt.
		refreshSettingsView();
	}

	@Override
	public void onLoggedOut () {
		refreshSettingsView();
	}

	///////////////////
	// ANIMATION
	///////////////////

	@Override
	public AnimatorSet createEnterAnimator () {
		// Each of the five cards fades in while sliding up from half the visible window height; a
		// 1920 px frame gives a 960 px start offset.
		AnimatorSet animatorSet = new AnimatorSet();

		Resources res = getResources();
		Rect viewRect = new Rect();
		// The offset comes from the window's visible display frame, not from this fragment's root
		// view.
		getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(viewRect);
		int viewHeight = viewRect.height();
		int halfHeight = viewHeight / 2;
		int animDuration = res.getInteger(android.R.integer.config_mediumAnimTime);
		AnimatorBuilder builder = new AnimatorBuilder().alpha(0, 1).translationY(halfHeight, 0).decelerate()
		                                               .duration(animDuration);

		View v1 = binding.privacy.getRoot();
		View v2 = binding.header.getRoot();
		View v3 = binding.logout.getRoot();
		View v4 = binding.footer.getRoot();
		View v5 = binding.notifications.getRoot();

		// Delays step by 100 ms from the privacy card down to the notifications card, so with a
		// medium duration d the last card ends at 400 + d ms.
		AnimatorBuilder builder1 = builder.copy(v1).startDelay(0);
		AnimatorBuilder builder2 = builder.copy(v2).startDelay(100);
		AnimatorBuilder builder3 = builder.copy(v3).startDelay(200);
		AnimatorBuilder builder4 = builder.copy(v4).startDelay(300);
		AnimatorBuilder builder5 = builder.copy(v5).startDelay(400);

		animatorSet.playTogether(builder1.build(),
		                         builder2.build(),
		                         builder3.build(),
		                         builder4.build(),
		                         builder5.build()
		);
		return animatorSet;
	}

	@Override
	public AnimatorSet createExitAnimator () {
		AnimatorSet animatorSet = new AnimatorSet();

		Resources res = getResources();
		// Uses the root view's laid-out height, so the exit offset is half the fragment's own
		// height rather than the window's.
		int halfHeight = binding.getRoot().getHeight() / 2;
		int smallDuration = res.getInteger(android.R.integer.config_shortAnimTime);
		AnimatorBuilder builder =
				new AnimatorBuilder().alpha(1, 0).translationY(0, halfHeight).accelerate().duration(smallDuration);

		View v1 = binding.notifications.getRoot();
		View v2 = binding.footer.getRoot();
		View v3 = binding.logout.getRoot();
		View v4 = binding.header.getRoot();
		View v5 = binding.privacy.getRoot();

		// Order is reversed from entering: the notifications card leaves first and the privacy
		// card last, in 40 ms steps, so the last one starts 160 ms in.
		AnimatorBuilder builder1 = builder.copy(v1).startDelay(0);
		AnimatorBuilder builder2 = builder.copy(v2).startDelay(40);
		AnimatorBuilder builder3 = builder.copy(v3).startDelay(80);
		AnimatorBuilder builder4 = builder.copy(v4).startDelay(120);
		AnimatorBuilder builder5 = builder.copy(v5).startDelay(160);

		animatorSet.playTogether(builder1.build(),
		                         builder2.build(),
		                         builder3.build(),
		                         builder4.build(),
		                         builder5.build()
		);
		return animatorSet;
	}

	///////////////////////////////
	// SHARED PREFERENCES: SAVING
	///////////////////////////////

	private void saveProfile () {
		UserPreferences prefs = Application.getPreferences();

		// Update component
		UserUpdate userUpdate = new UserUpdate();

		EditText nameComponent = binding.privacy.nameEdit;
		// A disabled field is skipped entirely, neither validated nor sent.
		if (nameComponent.isEnabled()) {
			String name = nameComponent.getText().toString().trim();
			// The watcher is detached while the trimmed text is written back, so setText does not
			// run updateSaveButton in the middle of this method; it is reattached right after.
			nameComponent.removeTextChangedListener(this);
			nameComponent.setText(name);
			nameComponent.addTextChangedListener(this);
			// Validation runs on the trimmed text now in the field, so a name of only spaces
			// becomes empty, fails the minimum length of 1, and the method returns before the
			// dialog is shown or anything is sent.
			if (!isNameValid()) {
				((BaseActivity) getActivity()).showSnackbar(R.string.error_settings_user_name);
				return;
			}
			// The name goes into the update only when it differs from the stored one, e.g. stored
			// "Ann" with field "Ann " trims to "Ann" and sends no name.
			if (name.length() > 0 && !name.equals(prefs.getName())) { userUpdate.setName(name); }
		}

		EditText taglineComponent = binding.privacy.taglineEdit;
		if (taglineComponent.isEnabled()) {
			String tagline = taglineComponent.getText().toString().trim();
			taglineComponent.removeTextChangedListener(this);
			taglineComponent.setText(tagline);
			taglineComponent.addTextChangedListener(this);
			if (!isTaglineValid()) {
				((BaseActivity) getActivity()).showSnackbar(R.string.error_settings_user_tagline);
				return;
			}
			// An empty tagline is allowed, so clearing a stored tagline sends an empty string.
			if (!tagline.equals(prefs.getTagline())) { userUpdate.setTagline(tagline); }
		}

		// A pending image is sent on every save while imageUri is set.
		if (imageUri != null) { userUpdate.setImageUri(imageUri); }

		// Shown before the task starts and dismissed on both the success and the error path.
		showSavingDialog();

		// The callback gets the fragment as its first argument and works through that parameter
		// for the dialog, the view and the host activity.
		ResultCallback<SettingsFragment, UserUpdate, UserInfo> callback =
				new ResultCallback<SettingsFragment, UserUpdate, UserInfo>() {
					@Override
					public void onSuccess (SettingsFragment fragment, UserUpdate input, UserInfo userInfo) {
						Analytics.sendEvent("USER", "EDITED_PROFILE");
						fragment.savingDialog.dismiss();
						// Rebinding the presenter lets updateSaveButton compare the fields against
						// the values just stored.
						fragment.refreshSettingsView();
						((BaseActivity) fragment.getActivity()).showIndefiniteSnackbar(R.string.user_data_updated);
					}

					@Override
					public void onError (SettingsFragment fragment, UserUpdate input, Exception e) {
						fragment.savingDialog.dismiss();
						View.OnClickListener listener = new View.OnClickListener() {
							@Override
							public void onClick (View v) {
								// Retry saves again only if the current fields would still enable
								// the save button.
								if (updateSaveButton()) { saveProfile(); }
							}
						};
						((BaseActivity) fragment.getActivity()).showErrorSnackbar(e, R.string.button_retry, listener);
					}
				};

		// execute takes the update and the callback; the result arrives in onSuccess or onError
		// above.
		FetchUserTask<SettingsFragment> loader = new FetchUserTask<>(this);
		loader.execute(userUpdate, callback);
	}

	private void refreshSettingsView () {
		UserPreferences prefs = Application.getPreferences();
		// Binding expressions read the displayed user values and switch states from the
		// preferences object set here.
		binding.setPresenter(prefs);

		// A disconnected user gets the default account image with no custom outline.
		if (prefs.isDisconnected()) {
			TalkAppViews.loadAccountImage(binding.privacy.avatarImage, null);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				binding.privacy.avatarImage.setOutlineProvider(null);
			}
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// Round outline for the user image
				ViewOutlineProvider outlineProvider = new ViewOutlineProvider() {
					@TargetApi (Build.VERSION_CODES.LOLLIPOP)
					@Override
					public void getOutline (View view, Outline outline) {
						int side = binding.privacy.avatarImage.getWidth();
						outline.setOval(0, 0, side, side);
					}
				};
				binding.privacy.avatarImage.setOutlineProvider(outlineProvider);
			}
			// A picked but not yet saved image takes precedence over the stored image URL.
			if (imageUri != null) {
				TalkAppViews.loadAccountImage(binding.privacy.avatarImage, imageUri);
			} else {
				TalkAppViews.loadAccountImage(binding.privacy.avatarImage, prefs.getImageUrl());
			}
		}
		// Ends by recomputing the save button, since the presenter and image may have changed.
		updateSaveButton();
	}

	private void showSavingDialog () {
		// One dialog instance is built on first use and shown again for each later save.
		if (savingDialog == null) {
			savingDialog = new ProgressDialogFragment();
			savingDialog.setMessage(getString(R.string.saving_user_info));
		}
		savingDialog.show(getFragmentManager(), null);
	}

	private boolean updateSaveButton () {
		UserPreferences prefs = Application.getPreferences();
		String name = binding.privacy.nameEdit.getText().toString();
		String tagline = binding.privacy.taglineEdit.getText().toString();
		// Enabled when both fields are valid and at least one of name, tagline or image differs;
		// stored "Ann" with field "Ann", same tagline and no picked image gives false. The raw
		// untrimmed text is compared here.
		boolean enable =
				isNameValid() && isTaglineValid() && (!prefs.getName()
				                                             .equals(name) || !prefs.getTagline()
				                                                                    .equals(tagline) || imageUri != null);
		binding.privacy.saveButton.setEnabled(enable);
		// The return value is used by the retry listener in saveProfile to decide whether to save
		// again.
		return enable;
	}

	private boolean isNameValid () {
		String name = binding.privacy.nameEdit.getText().toString();
		int length = name.length();
		int maxChars = getResources().getInteger(R.integer.user_name_max_chars);
		// Length counts chars of the raw field text and must be from 1 up to the
		// user_name_max_chars resource, both ends included.
		return length >= 1 && length <= maxChars;
	}

	private boolean isTaglineValid () {
		String tagline = binding.privacy.taglineEdit.getText().toString();
		int length = tagline.length();
		int maxChars = getResources().getInteger(R.integer.user_tagline_max_chars);
		// An empty tagline passes; the upper bound is the user_tagline_max_chars resource,
		// inclusive.
		return length >= 0 && length <= maxChars;
	}

	///////////////////////////////
	// IMAGE PICKER
	///////////////////////////////

	private void openImagePicker () {
		// With storage permission granted the picker opens at once and its target URI is kept;
		// otherwise either a rationale dialog is shown first or the permission is requested
		// directly.
		boolean permissionAccepted = android.support.v4.content.ContextCompat
				.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
		                             PackageManager.PERMISSION_GRANTED;
		if (permissionAccepted) {
			imageRequestUri = ImageUtils.pickOrCaptureImage(this, REQUEST_CAMERA_IMAGE);
		} else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
		                                                               Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			// The system asks for a rationale after an earlier refusal; the request is sent only
			// when the user taps OK.
			new AlertDialog.Builder(getContext()).setTitle(R.string.permission_request_title)
			                                     .setMessage(R.string.permission_storage)
			                                     .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				                                     @Override
				                                     public void onClick (DialogInterface dialog, int which) {
					                                     requestStoragePermission();
				                                     }
			                                     })
			                                     .show();
		} else {
			requestStoragePermission();
		}
	}

	private void requestStoragePermission () {
		ActivityCompat.requestPermissions(getActivity(),
		                                  new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
		                                  REQUEST_WRITE_IMAGE_PERMISSION);
	}

	///////////////////////////////
	// CACHE
	///////////////////////////////

	private void updateCacheSizeLabel () {
		// Dividing by 1024 twice turns the size into mebibytes, e.g. 3,145,728 becomes 3.0, which
		// the settings_data_cache string formats.
		double dbSize = AppDatabaseHelper.getDatabaseSize(getActivity()) / 1024.0 / 1024.0;
		String msg = getString(R.string.settings_data_cache, dbSize);
		binding.footer.cacheDescription.setText(msg);
	}

	///////////////////////////////
	// RESULT
	///////////////////////////////

	@Override
	public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case REQUEST_WRITE_IMAGE_PERMISSION:
				// An empty grantResults array is treated like a refusal and shows the storage
				// snackbar.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					imageRequestUri = ImageUtils.pickOrCaptureImage(this, REQUEST_CAMERA_IMAGE);
				} else {
					((BaseActivity) getActivity()).showSnackbar(R.string.error_permission_needs_storage);
				}
				break;
		}
	}

	@Override
	public void onActivityResult (int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK is ignored, leaving imageUri and imageRequestUri as they
		// were.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case REQUEST_CAMERA_IMAGE:
					// Result returned from the intent of choosing an image
					Pair<Uri, String> result = ImageUtils.resolveImageResult(getContext(), data, imageRequestUri);

					// If the result is the requested uri, copy it
					Uri pickedImageUri = result.first;
					// A result equal to the requested URI is copied into the media store, and the
					// copy's URI is used from here on.
					if (imageRequestUri.equals(pickedImageUri)) {
						pickedImageUri = ImageUtils.copyToMediaStore(getContext(), pickedImageUri);
					}

					// imageUri is set before cropping, so the uncropped image is shown and would
					// be saved if the crop never completes.
					imageUri = pickedImageUri.toString();
					mimeType = result.second;
					// The result can arrive while no view exists, so the preview is drawn only
					// when the binding is present.
					if (binding != null) {
						TalkAppViews.loadAccountImage(binding.privacy.avatarImage, imageUri);
					}

					int maxImageSize = getResources().getInteger(R.integer.max_image_size);
					try {
						// The crop target replaces imageRequestUri; the crop case below reads its
						// output from there.
						imageRequestUri = ImageUtils.cropImage(this, pickedImageUri, maxImageSize,
						                                       REQUEST_CROP_CAMERA_IMAGE);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
					break;
				case REQUEST_CROP_CAMERA_IMAGE:
					// Result returned from cropping an image
					Uri cropImageUri = ImageUtils.copyToMediaStore(getContext(), imageRequestUri);
					imageUri = cropImageUri.toString();
					mimeType = "image/jpg";
					if (binding != null) {
						TalkAppViews.loadAccountImage(binding.privacy.avatarImage, imageUri);
					}
					break;
				case REQUEST_PURCHASE:
					((BaseActivity) getActivity()).showIndefiniteSnackbar(R.string.purchase_completed);
					// Rebuilds the ads card so it reflects the preferences after the purchase.
					setupAdsSection();
					break;
			}
		}
	}

	//////////////////////
	// ADS LIMITATION
	//////////////////////

	private void setupAdsSection () {
		Switch adsSwitch = binding.notifications.adsSwitch;
		LinearLayout buyAdsLayout = binding.notifications.adsLayout;

		final UserPreferences prefs = Application.getPreferences();

		// This method runs more than once, so setChecked can fire the listener from an earlier
		// call; comparing with the stored flag stops a repeated write and analytics event.
		adsSwitch.setChecked(prefs.isAds());
		adsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged (CompoundButton buttonView, boolean isChecked) {
				if (isChecked != prefs.isAds()) {
					prefs.setAds(isChecked);
					if (isChecked) {
						Analytics.sendEvent("ADS", "ADS_SWITCH_TO_ON");
					} else {
						Analytics.sendEvent("ADS", "ADS_SWITCH_TO_OFF");
					}
				}
			}
		});

		updateAdsLayout();

		buyAdsLayout.setOnClickListener(this);
	}

	private void updateAdsLayout () {
		TextView adsUntilText = binding.notifications.adsSwitchDescription;
		UserPreferences prefs = Application.getPreferences();
		// If buy ads should be shown or not:
		if (prefs.getAdsHideTimestamp() > System.currentTimeMillis()) {
			binding.notifications.adsSwitchLayout.setVisibility(View.VISIBLE);
			binding.notifications.adsLayout.setVisibility(View.GONE);
			// Time label
			long time = prefs.getAdsHideTimestamp();
			// Long.MAX_VALUE means no end date, so no until label is shown; any other future time
			// is shown as a medium date.
			if (time == Long.MAX_VALUE) {
				adsUntilText.setVisibility(View.GONE);
			} else {
				adsUntilText.setVisibility(View.VISIBLE);
				Date dateUntil = new Date(time);
				String dateStr =
						DateFormat.getMediumDateFormat(getContext()).format(dateUntil);
				String msg = getString(R.string.settings_payment_ads_description_limited_until, dateStr);
				adsUntilText.setText(msg);
			}
		} else { // They have expired or are simply not defined
			// An expired or unset timestamp, including 0, shows the buy layout instead of the
			// switch.
			binding.notifications.adsSwitchLayout.setVisibility(View.GONE);
			binding.notifications.adsLayout.setVisibility(View.VISIBLE);
		}
		// Force remove time label for admins
		if (prefs.getProfile() == AdminEnums.UserRole.ADMIN) {
			adsUntilText.setVisibility(View.GONE);
			binding.notifications.adsSwitchLayout.setVisibility(View.VISIBLE);
			binding.notifications.adsLayout.setVisibility(View.VISIBLE);
		}
	}

	/////////////////
	// ONCLICK
	/////////////////

	@Override
	public void onClick (View v) {
		// The host is cast to BaseActivity, so this fragment must live in one.
		BaseActivity activity = (BaseActivity) getActivity();
		switch (v.getId()) {
			case R.id.user_image:
				openImagePicker();
				break;
			case R.id.button_user_save:
				saveProfile();
				break;
			case R.id.button_user_logout:
				LoginDialogs.showGoogleLoginDialog(getActivity(), true, this);
				break;
			case R.id.button_data_clear_cache:
				// The database is recreated first, so the label then shows the size after
				// clearing.
				AppDatabaseHelper.recreate(getActivity());
				updateCacheSizeLabel();
				activity.showIndefiniteSnackbar(R.string.message_cache_clear);
				break;
			case R.id.button_data_clear_tutorial:
				TutorialPreferences.clear2(getActivity());
				activity.showIndefiniteSnackbar(R.string.message_tutorial_restored);
				break;
			case R.id.button_payment_ads:
				UserPreferences prefs = Application.getPreferences();
				// A disconnected user is sent to the login dialog instead of billing.
				if (prefs.isDisconnected()) {
					LoginDialogs.showLoginDialog(getActivity(), this);
				} else {
					BillingActivity.startBilling(this);
				}
				break;
			case R.id.radio_apps:
				// The radio choice is stored at once, not at pause.
				Application.getPreferences().setInitialScreen(HomeActivity.Screen.APPS_FRONT_PAGE);
				break;
			case R.id.radio_talks:
				Application.getPreferences().setInitialScreen(HomeActivity.Screen.TALKS_FRONT_PAGE);
				break;
		}
	}

	@Override
	public void onItemSelected (AdapterView<?> parent, View view, int position, long id) {
		// A selection change recomputes whether saving is allowed.
		updateSaveButton();
	}

	@Override
	public void onNothingSelected (AdapterView<?> parent) { /* Empty */ }

	///////////////////////////////////
	// TEXT WATCHER IMPLEMENTATION
	///////////////////////////////////

	@Override
	public void beforeTextChanged (CharSequence s, int start, int count, int after) { /* Empty */ }

	@Override
	public void onTextChanged (CharSequence s, int start, int before, int count) { /* Empty */ }

	@Override
	public void afterTextChanged (Editable s) {
		// Runs after every edit of the name or tagline field, keeping the save button in step with
		// the text.
		updateSaveButton();
	}

	//////////////////////////////////////////
	// THEME BUTTONS
	//////////////////////////////////////////

	private void setupThemeButtons () {
		// One listener serves all sixteen theme buttons; an unknown id falls back to
		// LIGHT_DEFAULT.
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick (View v) {
				UserPreferences prefs = Application.getPreferences();
				UserPreferences.Theme selectedTheme;
				switch (v.getId()) {
					case R.id.button_theme_light_default:
						selectedTheme = UserPreferences.Theme.LIGHT_DEFAULT;
						break;
					case R.id.button_theme_light_amber_indigo:
						selectedTheme = UserPreferences.Theme.LIGHT_AMBER_INDIGO;
						break;
					case R.id.button_theme_light_pink_deeppurple:
						selectedTheme = UserPreferences.Theme.LIGHT_PINK_DEEPPURPLE;
						break;
					case R.id.button_theme_light_bluegray_pink:
						selectedTheme = UserPreferences.Theme.LIGHT_BLUEGRAY_PINK;
						break;
					case R.id.button_theme_light_indigo_amber:
						selectedTheme = UserPreferences.Theme.LIGHT_INDIGO_AMBER;
						break;
					case R.id.button_theme_light_lightblue_purple:
						selectedTheme = UserPreferences.Theme.LIGHT_LIGHTBLUE_PURPLE;
						break;
					case R.id.button_theme_light_purple_amber:
						selectedTheme = UserPreferences.Theme.LIGHT_PURPLE_AMBER;
						break;
					case R.id.button_theme_light_orange_teal:
						selectedTheme = UserPreferences.Theme.LIGHT_ORANGE_TEAL;
						break;
					case R.id.button_theme_dark_default:
						selectedTheme = UserPreferences.Theme.DARK_DEFAULT;
						break;
					case R.id.button_theme_dark_amber_indigo:
						selectedTheme = UserPreferences.Theme.DARK_AMBER_INDIGO;
						break;
					case R.id.button_theme_dark_pink_deeppurple:
						selectedTheme = UserPreferences.Theme.DARK_PINK_DEEPPURPLE;
						break;
					case R.id.button_theme_dark_bluegray_pink:
						selectedTheme = UserPreferences.Theme.DARK_BLUEGRAY_PINK;
						break;
					case R.id.button_theme_dark_indigo_amber:
						selectedTheme = UserPreferences.Theme.DARK_INDIGO_AMBER;
						break;
					case R.id.button_theme_dark_lightblue_purple:
						selectedTheme = UserPreferences.Theme.DARK_LIGHTBLUE_PURPLE;
						break;
					case R.id.button_theme_dark_purple_amber:
						selectedTheme = UserPreferences.Theme.DARK_PURPLE_AMBER;
						break;
					case R.id.button_theme_dark_orange_teal:
						selectedTheme = UserPreferences.Theme.DARK_ORANGE_TEAL;
						break;
					default:
						selectedTheme = UserPreferences.Theme.LIGHT_DEFAULT;
				}
				// Picking the current theme does nothing; a different one is stored and the
				// settings activity is relaunched and the current one finished, so the new theme
				// is applied.
				if (prefs.getTheme() != selectedTheme) {
					prefs.setTheme(selectedTheme);
					BaseActivity activity = (BaseActivity) getActivity();
					SettingsActivity.launch(activity);
					activity.finish();
				}
			}
		};
		// The header binding holds the theme buttons along with the animation switches and the
		// start-screen radios.
		ThemeCardBinding themeBinding = binding.header;
		themeBinding.lightDefault.setOnClickListener(listener);
		themeBinding.lightBluegrayPink.setOnClickListener(listener);
		themeBinding.lightIndigoAmber.setOnClickListener(listener);
		themeBinding.lightLightbluePurple.setOnClickListener(listener);
		themeBinding.lightPurpleAmber.setOnClickListener(listener);
		themeBinding.lightPinkDeeppurple.setOnClickListener(listener);
		themeBinding.lightOrangeTeal.setOnClickListener(listener);
		themeBinding.lightAmberIndigo.setOnClickListener(listener);
		themeBinding.darkDefault.setOnClickListener(listener);
		themeBinding.darkBluegrayPink.setOnClickListener(listener);
		themeBinding.darkIndigoAmber.setOnClickListener(listener);
		themeBinding.darkLightbluePurple.setOnClickListener(listener);
		themeBinding.darkPurpleAmber.setOnClickListener(listener);
		themeBinding.darkPinkDeeppurple.setOnClickListener(listener);
		themeBinding.darkOrangeTeal.setOnClickListener(listener);
		themeBinding.darkAmberIndigo.setOnClickListener(listener);
	}

}
