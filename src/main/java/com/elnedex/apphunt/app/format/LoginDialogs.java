/*
 * Creates and shows the two login dialogs on the activity's support fragment manager. Each dialog
 * gets the caller's lifecycle listener, and the shown fragment is returned so the caller can keep
 * a handle on it.
 */
package com.elnedex.apphunt.app.format;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.elnedex.apphunt.app.ui2.Lifecycle;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.dialog.GoogleSignInDialogFragment;
import com.elnedex.apphunt.app.ui.dialog.LoginDialogFragment;

public class LoginDialogs {

    public static DialogFragment showLoginDialog(final FragmentActivity activity, final Lifecycle dialogListener) {
        final LoginDialogFragment dialog = new LoginDialogFragment();
        dialog.setListener(dialogListener);
        dialog.show(
                activity.getSupportFragmentManager(),
                "TAG_LOGIN_DIALOG"
        );
        return dialog;
    }

    public static DialogFragment showGoogleLoginDialog(final FragmentActivity activity, final boolean force, final Lifecycle dialogListener) {
        // On the home screen the menu exit animation is set up before the dialog opens.
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).createMenuExitAnimator();
        }

        final DialogFragment googleDialog = new GoogleSignInDialogFragment();
        ((GoogleSignInDialogFragment) googleDialog).setListener(dialogListener);
        // The force flag travels in the fragment arguments, which the platform restores if the
        // fragment is recreated.
        googleDialog.setArguments(GoogleSignInDialogFragment.createArguments(force));
        // Making the dialog non-cancelable means a back press or an outside tap cannot close it,
        // so it stays until it closes itself.
        googleDialog.setCancelable(false);
        googleDialog.show(activity.getSupportFragmentManager(), "login_google");
        return googleDialog;
    }
}
