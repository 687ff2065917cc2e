/*
 * Checks a Play billing purchase with the server and applies its effects. The purchase JSON, SKU
 * and signature go to the purchases API, and the UserInfo it returns is written into preferences
 * through UserSyncTask.applyUserInfo. Timed no-ads items are then consumed through the billing
 * service so they can be bought again, and any no-ads item turns ads off locally. Every failure is
 * rethrown unchecked.
 */
package com.elnedex.apphunt.app.loader;

import android.support.v4.util.Pair;

import com.android.vending.billing.IInAppBillingService;
import com.elnedex.apphunt.api.apphunt.model.PurchaseData;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.UserPreferences;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.ui2.Labeled;
import com.elnedex.apphunt.common.AdminEnums;

public class VerifyPurchaseTask<L extends Labeled> extends NetworkRequest<L, Pair<IInAppBillingService, PurchaseHistoryTask.PurchaseData2>, Void> {

	public VerifyPurchaseTask(L callback) {
		super(callback);
	}

	/**
	 * Timed items are the three dated no-ads SKUs plus the static test product id; lifetime is
	 * left out, so it is never consumed.
	 */
	private boolean isTimedNoAds(final PurchaseHistoryTask.PurchaseData2 purchaseData) {
		return AdminEnums.PurchaseSku.no_ads_3_months.name().equals(purchaseData.productId) ||
				AdminEnums.PurchaseSku.no_ads_6_months.name().equals(purchaseData.productId) ||
				AdminEnums.PurchaseSku.no_ads_1_year.name().equals(purchaseData.productId) ||
				"android.test.purchased".equals(purchaseData.productId);
	}

	/**
	 * Includes lifetime but not the test product, so a test purchase is consumed yet leaves the
	 * ads flag unchanged.
	 */
	private boolean isNoAdsPurchase(final PurchaseHistoryTask.PurchaseData2 purchaseData) {
		return AdminEnums.PurchaseSku.no_ads_3_months.name().equals(purchaseData.productId) ||
				AdminEnums.PurchaseSku.no_ads_6_months.name().equals(purchaseData.productId) ||
				AdminEnums.PurchaseSku.no_ads_1_year.name().equals(purchaseData.productId) ||
				AdminEnums.PurchaseSku.no_ads_lifetime.name().equals(purchaseData.productId);
	}
	
	@Override
	protected Void doRequest(Pair<IInAppBillingService, PurchaseHistoryTask.PurchaseData2> payload) {
		// Get billing service
		final IInAppBillingService billingService = payload.first;
		final PurchaseHistoryTask.PurchaseData2 item = payload.second;

		// Create purchase
		final PurchaseData purchase = new PurchaseData();
		purchase.setData(item.json);
		purchase.setSku(item.productId);
		purchase.setSignature(item.signature);

		// Verify purchase
		try {
			// The test product is not sent to the server, so preferences are not refreshed for it.
			if (!"android.test.purchased".equals(item.productId)) {
				UserSyncTask.applyUserInfo(ApiClient.purchases().purchaseAds(purchase).execute());
			}

			final String packageName = Application.getAppContext().getPackageName();

			// Consume item on valid purchase
			if (isTimedNoAds(item)) {
				// Consume if is a timed item
				final int result = billingService.consumePurchase(3, packageName, item.purchaseToken);
				// Any nonzero response code becomes an exception whose message is the code, and
				// the ads flag below is then left unchanged.
				if (result != 0) {
					throw new Exception(Integer.toString(result));
				}
			}

			// Mark user as no ads
			if (isNoAdsPurchase(item)) {
				final UserPreferences preferences = Application.getPreferences();
				preferences.setAds(false);
			}

		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}

		return null;
	}

	// Rethrows any throwable without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
