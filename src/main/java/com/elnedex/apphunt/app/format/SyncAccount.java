/*
 * Keeps one device account per signed-in user, named from the user id, and uses it to request
 * syncs for the installs content provider. ensureAccount treats the account as missing when no
 * user id is stored on it, and then calls createAccount, which adds the account and records the
 * id. requestSync and ensureAccount do nothing when no user id is stored.
 */
package com.elnedex.apphunt.app.format;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.UserPreferences;
import com.elnedex.apphunt.app.provider.InstallsProvider;

public class SyncAccount {

    public static void requestSync() {
        Long userId = Application.getPreferences().getUserId();
        if (userId != null) {
            String account = userId.toString() + "@apphunt";
            Account mAccount = new Account(account, "com.elnedex.apphunt");
            String authority = InstallsProvider.getAuthority(InstallsProvider.class);
            Bundle params = new Bundle();
            // A manual sync ignores the sync-enabled settings, and an expedited one goes ahead of
            // queued syncs, so the request runs promptly.
            params.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
            params.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
            ContentResolver.requestSync(mAccount, authority, params);
        }
    }

    public static void createAccount(Context context, Long userId) {
        String account = userId.toString() + "@apphunt";
        Account mAccount = new Account(account, "com.elnedex.apphunt");
        AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);

        // addAccountExplicitly returns false when the account cannot be added, for example when it
        // already exists. In that case the user id is still written, and any
        // IllegalArgumentException from that write is logged rather than thrown.
        @SuppressWarnings("deprecation")
        boolean accountCreated = accountManager.addAccountExplicitly(mAccount, null, null);
        if (accountCreated) {
            Log.i("SYNC_UTILS", "Account created: " + account);
            accountManager.setUserData(mAccount, "user.id", userId.toString());
        } else {
            Log.w("SYNC_UTILS", "Could not create the account, maybe it exists before.");
            try {
                accountManager.setUserData(mAccount, "user.id", userId.toString());
            } catch (IllegalArgumentException e) {
                Analytics.logException(e, false);
            }
        }
    }

    public static boolean ensureAccount(UserPreferences prefs, Context context) {
        boolean exists = false;
        Long userId = prefs.getUserId();
        if (userId != null) {
            String account = userId.toString() + "@apphunt";
            Account mAccount = new Account(account, "com.elnedex.apphunt");
            AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
            exists = accountManager.getUserData(mAccount, "user.id") != null;
            if (!exists) {
                createAccount(context, userId);
                exists = true;
            }
        }
        return exists;
    }
}
