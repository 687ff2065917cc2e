/*
 * Shows a non-cancelable indeterminate progress dialog under the tag PROGRESS_DIALOG. Callers can
 * find the shown instance again with findDialog, which returns null when none is there.
 */
package com.elnedex.apphunt.app.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class ProgressDialogFragment extends DialogFragment {

	private static final String ARGUMENT_MESSAGE = "ARGUMENT_MESSAGE";

	public static ProgressDialogFragment findDialog(FragmentManager fragmentManager){
		return (ProgressDialogFragment) fragmentManager.findFragmentByTag("PROGRESS_DIALOG");
	}

	public void showWithMessage(FragmentManager fragmentManager,
								String message){
		Bundle args = new Bundle();
		args.putString(ARGUMENT_MESSAGE, message);
		setArguments(args);
		show(fragmentManager, "PROGRESS_DIALOG");
	}

	/**
	 * Only replaces the arguments; the text is read in onCreateDialog, so it shows on dialogs
	 * created after this call.
	 */
	public void setMessage(String message){
		Bundle args = new Bundle();
		args.putString(ARGUMENT_MESSAGE, message);
		setArguments(args);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setIndeterminate(true);
		if(getArguments() != null) {
			String message = getArguments().getString(ARGUMENT_MESSAGE, null);
			if(message != null) {
				dialog.setMessage(message);
			}
		}
		// DialogFragment applies its own cancelable flag to the dialog, so both are cleared to
		// block back presses and taps outside.
		dialog.setCancelable(false);
		setCancelable(false);
		return dialog;
	}
}
