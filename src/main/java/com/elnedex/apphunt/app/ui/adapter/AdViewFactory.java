/*
 * Builds ad containers for list rows and loads one ad into each, from either AdMob or the Audience
 * Network. Each container holds two hidden children: at index 0 an AdMob native express view, and
 * at index 1 an inflated app-style ad view. createAdContainer picks a network at random, and on
 * failure its listener falls back once to the other network with fallback turned off, so a second
 * failure only adds to the failure count in AdsSettings. The child whose ad loads is shown and the
 * failure count is reset; calculateItemWidth gives the pixel width both children use.
 */
package com.elnedex.apphunt.app.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.format.DeviceInfo;
import com.elnedex.apphunt.app.prefs.AdsSettings;

class AdViewFactory {

	/**
	 * Tag used for log lines and analytics events.
	 */
	private static final String TAG = "ADS";

	static LinearLayout createAdContainer(LayoutInflater inflater, int itemWidth) {
		LinearLayout container = (LinearLayout) inflater
						.inflate(R.layout.ads_container, null, false);
		Context context = inflater.getContext();
		// Converted from the item width in pixels and passed as the first AdSize argument, which
		// the Google ads library takes as the width.
		int heightDp = DeviceInfo.pxToDp(context, itemWidth);

		String bannerId;
		// The banner unit id follows the app theme.
		if (Application.getPreferences().isDarkTheme()) {
			bannerId = context.getString(R.string.admob_theme_dark_banner_id);
		} else {
			bannerId = context.getString(R.string.admob_theme_light_banner_id);
		}
		com.google.android.gms.ads.NativeExpressAdView adView = createAdMobView(context, bannerId, itemWidth, heightDp);
		View adContainer = createAppItemView(inflater, itemWidth);

		container.addView(adView);
		container.addView(adContainer);

		String nativeAd = context.getString(R.string.audience_network_id);

		// About 35% of containers try AdMob first; the rest try the Audience Network first.
		if (Math.random() < 0.35) {
			// A null test device id skips the test-device check in loadAdMobAd.
			loadAdMobAd(null, adView, container, true, nativeAd);
		} else {
			loadAudienceNetworkAd(nativeAd, adContainer, container, true, null);
		}

		return container;
	}

	private static com.google.android.gms.ads.NativeExpressAdView createAdMobView(Context context, String bannerId, int width,
					 int heightDp) {
		com.google.android.gms.ads.NativeExpressAdView adView = new com.google.android.gms.ads.NativeExpressAdView(context);
		adView.setAdUnitId(bannerId);
		adView.setLayoutParams(new LinearLayout.LayoutParams(width,
						LinearLayout.LayoutParams.WRAP_CONTENT));
		adView.setAdSize(new com.google.android.gms.ads.AdSize(heightDp, 100));
		// Stays hidden until AdMobListener.onAdLoaded() makes it visible.
		adView.setVisibility(View.GONE);
		return adView;
	}

	private static View createAppItemView(LayoutInflater inflater, int width) {
		View adContainer = inflater.inflate(R.layout.item_app_ad, null, false);
		// Hidden until FacebookAdListener.onAdLoaded() fills it and shows it.
		adContainer.setVisibility(View.GONE);
		adContainer.setLayoutParams(new LinearLayout.LayoutParams(width,
						LinearLayout.LayoutParams.WRAP_CONTENT));
		return adContainer;
	}

	private static void loadAudienceNetworkAd(String nativeAdId,
											  final View adContainer,
											  final LinearLayout containerLayout,
											  final boolean fallbackEnabled,
											  final String testDeviceId) {
		// A new native ad object for each load; the listener keeps it to match the ad passed to
		// its callbacks.
		final com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(adContainer.getContext(), nativeAdId);
		nativeAd.setAdListener(new FacebookAdListener(nativeAd, adContainer, containerLayout,
						fallbackEnabled, testDeviceId));
		nativeAd.loadAd();
	}

	private static void loadAdMobAd(String testDeviceId, com.google.android.gms.ads.NativeExpressAdView adView,
										LinearLayout container,
										boolean fallBackEnabled,
										String facebookAdId) {
		AdRequest.Builder builder = new AdRequest.Builder();
		// Targeting values from AdsSettings are added only when they are set.
		if (AdsSettings.getBirthday() != null) {
			builder.setBirthday(AdsSettings.getBirthday());
		}
		if (AdsSettings.getGender() != null) {
			builder.setGender(AdsSettings.getGender().intValue());
		}
		if (AdsSettings.getLocation() != null) {
			builder.setLocation(AdsSettings.getLocation());
		}
		AdRequest request = builder.build();

		// The listener is attached before loadAd so the load callbacks reach it.
		adView.setAdListener(
				new AdMobListener(adView, container, fallBackEnabled, facebookAdId)
		);

		adView.loadAd(request);

		// With a non-null testDeviceId, a false result from request.isTestDevice(context) throws. When this
		// runs as a fallback, the exception comes out of a listener callback.
		if (testDeviceId != null && !request.isTestDevice(adView.getContext())) {
			throw new RuntimeException("Test device is not correctly set for ads");
		}

		// Logged when the request is sent, before it is known whether an ad loads.
		Analytics.logEvent(TAG, "AD_SHOW", "ADMOB");
	}

	public static int calculateItemWidth(Context context) {
		Resources resources = context.getResources();
		int itemWidth = resources.getDimensionPixelSize(R.dimen.item_max_width);
		int screenWidthPx = DeviceInfo.getScreenWidthPx(context);
		float screenWidthDp = DeviceInfo.getScreenWidthDp(context);
		// At 1000dp and over, or from 500 to 799dp, the width stays item_max_width; from 800 to
		// 999dp it is half the screen less 8dp; below 500dp it is the whole screen, e.g. a 1080px
		// screen that is 400dp wide gives 1080px less 2dp.
		if (screenWidthDp >= 1000) {
			// keeps the maximum item width
		} else if (screenWidthDp >= 800) {
			itemWidth = screenWidthPx / 2 - resources.getDimensionPixelSize(R.dimen.space_8dp);
		} else if (screenWidthDp >= 500) {
			// keeps the maximum item width
		} else {
			itemWidth = screenWidthPx;
		}
		// Every case then loses 2dp.
		itemWidth -= resources.getDimensionPixelSize(R.dimen.space_2dp);
		return itemWidth;
	}

	/**
	 * Callbacks for the AdMob view: show it on load, log opens as clicks, and on failure either
	 * fall back to the Audience Network view in child 1 or count a failure.
	 */
	private static class AdMobListener extends com.google.android.gms.ads.AdListener {
		private com.google.android.gms.ads.NativeExpressAdView adView;
		private LinearLayout container;
		private boolean fallbackEnabled;
		/**
		 * The Audience Network placement id used for the fallback.
		 */
		private String audienceNetworkId;

		AdMobListener(com.google.android.gms.ads.NativeExpressAdView adView, LinearLayout container,
							 boolean fallbackEnabled,
									String audienceNetworkId) {
			this.adView = adView;
			this.container = container;
			this.fallbackEnabled = fallbackEnabled;
			this.audienceNetworkId = audienceNetworkId;
		}

		@Override
		public void onAdOpened() {
			Analytics.logEvent(TAG, "AD_CLICKED", "ADMOB_NATIVE_EXPRESS");
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			super.onAdFailedToLoad(errorCode);
			Log.w(TAG, "error to load admob: " + errorCode);
			if (fallbackEnabled) {
				// Fallback is passed as false, so a failure there does not come back to AdMob.
				loadAudienceNetworkAd(audienceNetworkId,
								container.getChildAt(1), container, false, null);
			} else {
				// With fallback off, this was already the second network tried, so the failure is
				// counted.
				AdsSettings.getInstance(container.getContext()).incrementFailures();
			}
		}

		@Override
		public void onAdLoaded() {
			adView.setVisibility(View.VISIBLE);
			AdsSettings.getInstance(container.getContext()).resetFailures();
		}
	}

	/**
	 * Callbacks for an Audience Network native ad: fill and show child 1 on load, or fall back to
	 * the AdMob view in child 0 on error.
	 */
	private static class FacebookAdListener implements com.facebook.ads.AdListener {
		private com.facebook.ads.NativeAd nativeAd;
		private View view;
		private LinearLayout container;
		private boolean fallbackEnabled;
		/**
		 * Holds the fifth constructor argument, which onError passes to loadAdMobAd as its test
		 * device id.
		 */
		private String audienceNetworkId;

		public FacebookAdListener(final com.facebook.ads.NativeAd nativeAd, final View view,
									 final LinearLayout container,
									 final boolean fallbackEnabled,
									 final String audienceNetworkId) {
			this.nativeAd = nativeAd;
			this.view = view;
			this.container = container;
			this.fallbackEnabled = fallbackEnabled;
			this.audienceNetworkId = audienceNetworkId;
		}

		@Override
		public void onAdLoaded(com.facebook.ads.Ad ad) {
			// Only the ad this listener was created for is shown.
			if (ad == nativeAd) {
				// Create native UI using the ad metadata.
				ImageView appImage = (ImageView) view.findViewById(R.id.app_image);
				TextView appName = (TextView) view.findViewById(R.id.app_name);
				TextView appDescription = (TextView) view.findViewById(R.id.app_description);
				TextView actionText = (TextView) view.findViewById(R.id.call_to_action);
				LinearLayout choiceContainer = (LinearLayout) view.findViewById(R.id.add_choices_container);

				// Set the Text.
				actionText.setText(nativeAd.getAdCallToAction());
				appName.setText(nativeAd.getAdTitle());
				appDescription.setText(nativeAd.getAdBody());

				com.facebook.ads.NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), appImage);
				com.facebook.ads.AdChoicesView adChoicesView = new com.facebook.ads.AdChoicesView(view.getContext(), nativeAd, true);
				choiceContainer.addView(adChoicesView);

				// Registering the whole view makes taps on it count as ad clicks, which arrive
				// through onAdClicked.
				nativeAd.registerViewForInteraction(view);

				Analytics.logEvent(TAG, "AD_SHOW", "AUDIENCE_NETWORK");
				// Child 1 is the same view that was filled above.
				container.getChildAt(1).setVisibility(View.VISIBLE);
				AdsSettings.getInstance(container.getContext()).resetFailures();
			}
		}

		@Override
		public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
			Log.e(TAG, error.getErrorMessage());
			if (fallbackEnabled) {
				// Child 0 is the view made by createAdMobView; fallback is off, so a second error
				// only counts a failure.
				loadAdMobAd(audienceNetworkId,
								(com.google.android.gms.ads.NativeExpressAdView) container.getChildAt(0),
								container, false, null);
			} else {
				AdsSettings.getInstance(container.getContext()).incrementFailures();
			}
		}

		@Override
		public void onAdClicked(com.facebook.ads.Ad ad) {
			Analytics.logEvent(TAG, "AD_CLICKED", "AUDIENCE_NETWORK");
		}

		@Override
		public void onLoggingImpression(com.facebook.ads.Ad ad) {

		}
	}
}
