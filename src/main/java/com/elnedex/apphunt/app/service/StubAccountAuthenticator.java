/*
 * Fulfils the account framework's authenticator contract without handling any account. Adding an
 * account and confirming credentials both return null. Each of the other five operations throws
 * UnsupportedOperationException.
 */
package com.elnedex.apphunt.app.service;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.content.Context;
import android.os.Bundle;

/**
 * An empty implementation that serves as a stub for the {@link android.accounts.Account}
 * framework entry point.
 */
public class StubAccountAuthenticator extends AbstractAccountAuthenticator {

	public StubAccountAuthenticator(Context context) {
		super(context);
	}

	/**
	 * Returns null without creating an account or using any argument.
	 */
	@Override
	public Bundle addAccount(AccountAuthenticatorResponse r, String s, String s2, String[] strings,
			Bundle bundle) {
		return null;
	}

	@Override
	public Bundle confirmCredentials(AccountAuthenticatorResponse r, Account account, Bundle bundle) {
		return null;
	}

	/**
	 * Throwing instead of returning makes any caller that reaches these operations fail at once
	 * rather than receive an empty result.
	 */
	@Override
	public Bundle editProperties(AccountAuthenticatorResponse r, String s) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Bundle getAuthToken(AccountAuthenticatorResponse r, Account account, String s,
			Bundle bundle) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getAuthTokenLabel(String s) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Bundle hasFeatures(AccountAuthenticatorResponse r, Account account, String[] strings) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Bundle updateCredentials(AccountAuthenticatorResponse r, Account account, String s,
			Bundle bundle) {
		throw new UnsupportedOperationException();
	}
}
