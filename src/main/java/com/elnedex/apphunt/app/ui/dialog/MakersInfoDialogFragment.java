/*
 * Shows an informational dialog whose body is the dialog_makers_info layout and whose single OK
 * button closes it. This fragment is the button's click listener, and onClick dismisses whichever
 * button fired.
 */
package com.elnedex.apphunt.app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;

import com.elnedex.apphunt.app.R;

public class MakersInfoDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dismiss();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		android.support.v7.app.AlertDialog.Builder alertBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity());
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_makers_info, null);
		alertBuilder.setView(view);
		alertBuilder.setPositiveButton(R.string.ok, this);
		return alertBuilder.create();
	}
}
