package com.elnedex.apphunt.app.ui.dialog;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * An edit dialog whose OK button is enabled only while its form validator reports the form valid.
 */
public abstract class ValidatedFormDialog extends DialogFragment {

    private boolean valid;

    @Override
    public void onStart() {
        super.onStart();
        updateButton();
    }

    public void onValidityChanged(boolean valid) {
        this.valid = valid;
        updateButton();
    }

    private void updateButton() {
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            View button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (button != null) {
                button.setEnabled(valid);
            }
        }
    }
}
