/*
 * Shows a prompt with a sign-in button and a cancel button. Sign-in closes the prompt and opens
 * the Google login dialog, passing on the listener given to setListener.
 */
package com.elnedex.apphunt.app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.format.LoginDialogs;
import com.elnedex.apphunt.app.ui2.Lifecycle;

/**
 * Tells a signed-out (or anonymous) user that the action needs an account and offers the Google
 * sign-in, which then reports to the listener.
 */
public class LoginDialogFragment extends DialogFragment {

	private Lifecycle listener;

	/**
	 * The listener is a plain field, so a recreated fragment has none until this is called again,
	 * and the sign-in dialog then gets null.
	 */
	public void setListener(Lifecycle listener) {
		this.listener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		android.support.v7.app.AlertDialog.Builder alertBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity());
		alertBuilder.setTitle(R.string.login_dialog_title);
		alertBuilder.setMessage(R.string.login_dialog_message);
		alertBuilder.setPositiveButton(R.string.login_dialog_sign_in, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The prompt is dismissed first, so only the sign-in dialog stays on screen.
				LoginDialogFragment.this.dismiss();
				LoginDialogs.showGoogleLoginDialog(getActivity(), false, listener);
			}
		});
		alertBuilder.setNegativeButton(R.string.cancel, null);
		return alertBuilder.create();
	}

}
