/*
 * Runs a Google sign-in or sign-out behind an indeterminate progress dialog, chosen by the
 * arguments. onCreate builds an auto-managed GoogleApiClient and starts the flow at once. Sign-in
 * launches the account picker, and its result in onActivityResult feeds a loader with the account
 * and client. Logout runs a loader and then signs the client out. Both callbacks report through
 * the host activity's snackbar, notify the Lifecycle listener on success, and dismiss the
 * fragment. Lifecycle callbacks connect and disconnect the client, forward to RequestManager and
 * cancel loaders on detach.
 */
package com.elnedex.apphunt.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.api.client.googleapis.json.GoogleJsonError;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.request.NoNetworkException;
import com.elnedex.apphunt.app.request.RequestManager;
import com.elnedex.apphunt.app.request.ResultCallback;
import com.elnedex.apphunt.app.loader.GoogleSignInLoader;
import com.elnedex.apphunt.app.loader.LogoutLoader;
import com.elnedex.apphunt.app.prefs.AppConfig;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui2.Labeled;
import com.elnedex.apphunt.app.ui2.Lifecycle;

import java.io.IOException;

/**
 * Dialog to manage sign-in and logout via Google Account
 */
public class GoogleSignInDialogFragment extends DialogFragment implements com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener, Labeled {

	/**
	 * Argument key, present only in the bundle from createArguments(true); onCreate reads a
	 * missing key or null arguments as a login.
	 */
	private static final String ARGUMENT_LOGOUT = "ARGUMENT_LOGOUT";

	/**
	 * Request code used to invoke sign in user interactions.
	 */
	private static final int RC_SIGN_IN = 3001;

	/**
	 * Creates Bundle to show this dialog as 'log-in' or 'log-out'
	 * @param logOut if {@code true} the dialog will show Google Log-out, otherwise Google Log-in
	 * @return the arguments for log-out, or {@code null} for log-in
	 */
	public static Bundle createArguments(boolean logOut){
		Bundle result = null;
		if(logOut){
			result = new Bundle();
			result.putBoolean(ARGUMENT_LOGOUT, true);
		}
		return result;
	}

	private boolean logout;
	private com.google.android.gms.common.api.GoogleApiClient apiClient;
	private GoogleSignInLoader<GoogleSignInDialogFragment> loginTask;
	private LogoutLoader<GoogleSignInDialogFragment> logoutTask;
	/**
	 * Notified with onLoggedIn or onLoggedOut after a successful run; may be null.
	 */
	private Lifecycle listener;
	/**
	 * Set in onAttach and cleared in onDetach; the message helpers skip the snackbar while it is
	 * null.
	 */
	public BaseActivity hostActivity;

	/**
	 * Receives the loader's outcome for the account and client pair built in onActivityResult.
	 */
	private ResultCallback<GoogleSignInDialogFragment, android.support.v4.util.Pair<GoogleSignInAccount, com.google.android.gms.common.api.GoogleApiClient>, Void> loginCallback
			= new ResultCallback<GoogleSignInDialogFragment, android.support.v4.util.Pair<GoogleSignInAccount, com.google.android.gms.common.api.GoogleApiClient>, Void>() {
		@Override
		public void onError(GoogleSignInDialogFragment target,
							android.support.v4.util.Pair<GoogleSignInAccount, com.google.android.gms.common.api.GoogleApiClient> request,
							Exception exception) {
			Log.e("login_google", "Error while login", exception);
			// A UserRecoverableAuthException carries an Intent from getIntent(). Relaunching it
			// under RC_SIGN_IN sends the outcome back to onActivityResult, which can start the
			// login loader again.
			if(exception instanceof com.google.android.gms.auth.UserRecoverableAuthException){
				com.google.android.gms.auth.UserRecoverableAuthException recoverable = (com.google.android.gms.auth.UserRecoverableAuthException) exception;
				Intent intent = recoverable.getIntent();
				target.startActivityForResult(intent, RC_SIGN_IN);
			} else if(exception instanceof com.google.api.client.googleapis.json.GoogleJsonResponseException){
				com.google.api.client.googleapis.json.GoogleJsonResponseException googleException = (com.google.api.client.googleapis.json.GoogleJsonResponseException) exception;
				GoogleJsonError error = googleException.getDetails();
				if(error != null) {
					String message = error.getMessage();
					target.showMessageAndDismiss(GoogleSignInDialogFragment.this.getString(R.string.login_google_login_error_unknown, message));
				} else {
					target.showMessageAndDismiss(GoogleSignInDialogFragment.this.getString(R.string.login_google_login_error_unknown, ""));
				}
			} else if(exception instanceof NoNetworkException || exception instanceof IOException){
				target.showMessageResource(R.string.login_google_login_error_network);
			} else {
				target.showMessageAndDismiss(GoogleSignInDialogFragment.this.getString(R.string.login_google_login_error_unknown, exception.getMessage()));
			}
		}

		@Override
		public void onSuccess(GoogleSignInDialogFragment target,
							  android.support.v4.util.Pair<GoogleSignInAccount, com.google.android.gms.common.api.GoogleApiClient> request,
							  Void result) {
			target.hostActivity.showIndefiniteSnackbar(R.string.login_google_succeed);
			if(target.listener != null) {
				target.listener.onLoggedIn();
			}
			target.dismiss();
		}
	};

	private ResultCallback<GoogleSignInDialogFragment, Void, Void> logoutCallback
			= new ResultCallback<GoogleSignInDialogFragment, Void, Void>() {
		@Override
		public void onError(final GoogleSignInDialogFragment target,
							Void request,
							Exception exception) {
			Log.e("login_google", "Error while logout", exception);
			if(exception instanceof NoNetworkException || exception instanceof IOException){
				target.showMessageResource(R.string.login_google_logout_error_network);
			} else {
				target.showMessageAndDismiss(GoogleSignInDialogFragment.this.getString(R.string.login_google_logout_error_unknown, exception.getMessage()));
			}
		}

		@Override
		public void onSuccess(final GoogleSignInDialogFragment target,
							  Void aVoid,
							  Void result) {
			if(target.hostActivity != null) {
				target.hostActivity.showIndefiniteSnackbar(R.string.logout_google_succeed);
			}
			if(target.listener != null) {
				target.listener.onLoggedOut();
			}
			// Signs the client out before dismissing, because onDismiss disconnects apiClient; the
			// dialog closes only once the sign-out result arrives.
			com.google.android.gms.auth.api.Auth.GoogleSignInApi.signOut(target.apiClient).setResultCallback(new com.google.android.gms.common.api.ResultCallback<Status>() {
				@Override
				public void onResult(Status status) {
					target.dismiss();
				}
			});
		}
	};

	/**
	 * The loader's outcome arrives in logoutCallback.
	 */
	private void startLogout() {
		logoutTask = new LogoutLoader<GoogleSignInDialogFragment>(this);
		logoutTask.execute(null, logoutCallback);
	}

	private void showMessageResource(int messageRes) {
		showMessageAndDismiss(getString(messageRes));
	}

	/**
	 * Error messages end here, so the dialog closes even when no host activity is attached to show
	 * the snackbar.
	 */
	private void showMessageAndDismiss(String message) {
		if(hostActivity != null) {
			hostActivity.showSnackbar(message);
		}
		dismiss();
	}

	/**
	 * Opens the Google account picker; its result returns to onActivityResult under RC_SIGN_IN.
	 */
	private void startSignIn() {
		Intent signInIntent = com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInIntent(apiClient);
		startActivityForResult(signInIntent, RC_SIGN_IN);
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		showMessageAndDismiss(connectionResult.getErrorMessage());
	}

	public void setListener(Lifecycle listener) {
		this.listener = listener;
	}

	@Override
	public String getLabel() {
		// The fully qualified class name serves as the label.
		return this.getClass().getName();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code, or a result failing isSuccess(), closes the dialog without logging in.
		if (requestCode == RC_SIGN_IN) {
			com.google.android.gms.auth.api.signin.GoogleSignInResult result = com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInResultFromIntent(data);
			if(result != null && result.isSuccess()) {
				GoogleSignInAccount acct = result.getSignInAccount();
				loginTask = new GoogleSignInLoader<GoogleSignInDialogFragment>(this);
				loginTask.execute(new android.support.v4.util.Pair<GoogleSignInAccount, com.google.android.gms.common.api.GoogleApiClient>(acct, apiClient), loginCallback);
			}else{
				dismiss();
			}
		} else{
			dismiss();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a BaseActivity, otherwise this cast throws ClassCastException.
		hostActivity = (BaseActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A fresh start calls removeKey for this fragment, while recreation from saved state calls
		// onStop instead; onDestroy later calls onStart.
		if(savedInstanceState == null){
			RequestManager.getInstance().removeKey(this);
		} else {
			RequestManager.getInstance().onStop(this);
		}

		// The same client ID is requested for both the ID token and the server auth code.
		GoogleSignInOptions gso = new GoogleSignInOptions
				.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
				.requestProfile()
				.requestEmail()
				.requestId()
				.requestIdToken(AppConfig.GoogleCredentials.clientId)
				.requestServerAuthCode(AppConfig.GoogleCredentials.clientId)
				.build();

		com.google.android.gms.plus.Plus.PlusOptions options = com.google.android.gms.plus.Plus.PlusOptions.builder()
				.setServerClientId(AppConfig.GoogleCredentials.clientId).build();

		// The activity auto-manages the client, which reports connection failures to
		// onConnectionFailed. The Plus API is added only if it is available.
		apiClient = new com.google.android.gms.common.api.GoogleApiClient.Builder(getActivity())
				.enableAutoManage(getActivity(), this /* OnConnectionFailedListener */)
				.addApi(com.google.android.gms.auth.api.Auth.GOOGLE_SIGN_IN_API, gso)
				.addApiIfAvailable(com.google.android.gms.plus.Plus.API, options, new Scope("https://www.googleapis.com/auth/plus.me"))
				.build();

		logout = false;
		if(getArguments() != null) {
			logout = getArguments().getBoolean(ARGUMENT_LOGOUT, false);
		}
		// Work starts here on every creation, recreation included, before the progress dialog
		// exists. onCreateDialog then reads logout to choose its message.
		if(logout) {
			startLogout();
		} else {
			startSignIn();
		}

	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The spinner text depends on the logout flag set earlier in onCreate.
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setIndeterminate(true);
		if(logout){
			dialog.setMessage(getString(R.string.login_google_logout));
		} else {
			dialog.setMessage(getString(R.string.login_google_signin));
		}
		return dialog;
	}

	@Override
	public void onDestroy() {
		RequestManager.getInstance().onStart(this);
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Drops the activity reference and cancels whichever loaders were started.
		hostActivity = null;
		if(loginTask != null) {
			loginTask.cancel();
		}
		if(logoutTask != null) {
			logoutTask.cancel();
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (apiClient != null && apiClient.isConnected()) {
			apiClient.disconnect();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// RequestManager's cancelAll and resumeAll for this fragment are paired with onPause and
		// onResume.
		RequestManager.getInstance().cancelAll(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		RequestManager.getInstance().resumeAll(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Connects on start. onStop releases auto-management and disconnects, so the client is
		// connected only while the fragment is started.
		if (apiClient != null) {
			apiClient.connect();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (apiClient != null) {
			apiClient.stopAutoManage(getActivity());
			if (apiClient.isConnected()) {
				apiClient.disconnect();
			}
		}
	}

}
