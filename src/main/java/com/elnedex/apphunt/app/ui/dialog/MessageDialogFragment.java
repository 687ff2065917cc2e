package com.elnedex.apphunt.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.elnedex.apphunt.app.R;

public class MessageDialogFragment extends DialogFragment {

	/**
	 * Arguments hold all state so a recreated dialog can rebuild title, message and finishing
	 * behaviour.
	 */
	private static final String ARGUMENT_TITLE = "ARGUMENT_TITLE";
	private static final String ARGUMENT_MESSAGE = "ARGUMENT_MESSAGE";
	private static final String ARGUMENT_FINISH_ACTIVITY = "ARGUMENT_FINISH_ACTIVITY";

	/**
	 * Shows a dialog with title and message given as string resources
	 * @param context base context, to retrieve String resources
	 * @param fragmentManager manager used to show the dialog
	 * @param titleRes text resource used as title
	 * @param messageRes text resource used as message
	 * @param finishActivity if {@code true} also finishes parent activity when the user clicks 'OK'
	 */
	public static void showWithResources(Context context,
										 FragmentManager fragmentManager,
										 int titleRes,
										 int messageRes,
										 boolean finishActivity) {

		Resources resources = context.getResources();
		String title = resources.getString(titleRes);
		String message = resources.getString(messageRes);
		showMessage(fragmentManager, title, message, finishActivity);
	}

	/**
	 * Shows a dialog with title and message given as Strings
	 * @param fragmentManager manager used to show the dialog
	 * @param title Title of dialog
	 * @param message Message of dialog
	 * @param finishActivity if {@code true} also finishes parent activity when the user clicks 'OK'
	 */
	public static void showMessage(FragmentManager fragmentManager,
								  String title,
								  String message,
								  boolean finishActivity) {
		MessageDialogFragment dialog = new MessageDialogFragment();
		Bundle args = new Bundle();
		args.putString(ARGUMENT_TITLE, title);
		args.putString(ARGUMENT_MESSAGE, message);
		args.putBoolean(ARGUMENT_FINISH_ACTIVITY, finishActivity);
		dialog.setArguments(args);
		// A dialog that finishes the activity cannot be cancelled, so the only way out is OK,
		// which also finishes it.
		dialog.setCancelable(!finishActivity);
		// A null tag means several message dialogs can be shown at once and none can be found by
		// tag.
		dialog.show(fragmentManager, null);
	}

	private boolean finishActivity;
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		android.support.v7.app.AlertDialog.Builder alertBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity());
		alertBuilder.setTitle(args.getString(ARGUMENT_TITLE));
		alertBuilder.setMessage(args.getString(ARGUMENT_MESSAGE));
		// Re-read from arguments because the field is not kept across recreation.
		finishActivity = args.getBoolean(ARGUMENT_FINISH_ACTIVITY);
		// Repeats the rule from showMessage so a recreated instance stays non-cancelable too.
		setCancelable(!finishActivity);
		alertBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				MessageDialogFragment.this.dismiss();
				if(finishActivity){
					// Dismiss runs first, then the host activity is finished.
					getActivity().finish();
				}
			}
		});
		return alertBuilder.create();
	}

}
