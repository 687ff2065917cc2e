/*
 * Admin screen with two text fields and three buttons: the admin field feeds RemoveStringTask and
 * ClearStringTask, and the user field feeds UserRestoreTask. onViewCreated looks up the views and
 * routes all three button clicks through onClick, which picks a method by view id. Each method
 * creates its task on first use, disables its own button and field, and runs the task on the field
 * text with a ResultCallback. Success and error both re-enable the same button and field and
 * report through the host BaseActivity's snackbar. The callbacks reach the views through their
 * owner argument, not through the enclosing instance.
 */
package com.elnedex.apphunt.app.admin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.admin.task.RemoveStringTask;
import com.elnedex.apphunt.app.admin.task.ClearStringTask;
import com.elnedex.apphunt.app.admin.task.UserRestoreTask;
import com.elnedex.apphunt.app.request.ResultCallback;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.fragment.BaseFragment;

public class AdminsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Both the create and the delete flows use the admin field, so either one disables it while
     * its request runs.
     */
    private EditText adminEditText;
    private EditText userEditText;
    private Button createButton;
    private Button deleteButton;
    private Button restoreButton;
    /**
     * The tasks are built on first use and reused for later clicks. Each is constructed with this
     * fragment and typed to it, matching the owner parameter of the callbacks.
     */
    private RemoveStringTask<AdminsFragment> createTask;
    private ClearStringTask<AdminsFragment> deleteTask;
    private UserRestoreTask<AdminsFragment> restoreTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container. The child views are looked
        // up later, in onViewCreated.
        return inflater.inflate(R.layout.admin_fragment_admins, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adminEditText = (EditText) view.findViewById(R.id.admin_edit_text);
        userEditText = (EditText) view.findViewById(R.id.user_edit_text);
        createButton = (Button) view.findViewById(R.id.button_admin_create);
        deleteButton = (Button) view.findViewById(R.id.button_admin_delete);
        restoreButton = (Button) view.findViewById(R.id.button_user_recreate);
        // All three buttons share this fragment as their listener, and onClick tells them apart by
        // view id.
        createButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        restoreButton.setOnClickListener(this);
    }

    private void createAdmin() {
        // The task is created only once per fragment instance, so later clicks call execute on the
        // same object.
        if (createTask == null) {
            createTask = new RemoveStringTask<>(this);
        }
        // Disabling the button and the field blocks a second request and any edits while this one
        // runs. Both callbacks below undo this, so any new outcome path must re-enable them too,
        // or the controls stay disabled.
        createButton.setEnabled(false);
        adminEditText.setEnabled(false);
        // The text is read when the button is pressed and passed as is, so an empty field goes out
        // as an empty string.
        createTask.execute(adminEditText.getText().toString(), new ResultCallback<AdminsFragment, String, Void>() {
            @Override
            public void onSuccess(AdminsFragment owner, String input, Void output) {
                // The controls are restored before the snackbar is shown. The cast assumes the
                // host activity is a BaseActivity.
                owner.createButton.setEnabled(true);
                owner.adminEditText.setEnabled(true);
                ((BaseActivity) owner.getActivity()).showIndefiniteSnackbar(R.string.admin_created);
            }

            @Override
            public void onError(AdminsFragment owner, String input, Exception e) {
                // The failure path re-enables the same two views and hands the exception to the
                // error snackbar.
                owner.createButton.setEnabled(true);
                owner.adminEditText.setEnabled(true);
                ((BaseActivity) owner.getActivity()).showErrorSnackbar(e);
            }
        });
    }

    private void deleteAdmin() {
        // Same lazy setup as createAdmin, but with its own task instance.
        if (deleteTask == null) {
            deleteTask = new ClearStringTask<>(this);
        }
        // Only the delete button is disabled here; the create button stays usable while the shared
        // admin field is locked.
        deleteButton.setEnabled(false);
        adminEditText.setEnabled(false);
        deleteTask.execute(adminEditText.getText().toString(), new ResultCallback<AdminsFragment, String, Void>() {
            @Override
            public void onSuccess(AdminsFragment owner, String input, Void output) {
                owner.deleteButton.setEnabled(true);
                owner.adminEditText.setEnabled(true);
                ((BaseActivity) owner.getActivity()).showIndefiniteSnackbar(R.string.admin_deleted);
            }

            @Override
            public void onError(AdminsFragment owner, String input, Exception e) {
                owner.deleteButton.setEnabled(true);
                owner.adminEditText.setEnabled(true);
                ((BaseActivity) owner.getActivity()).showErrorSnackbar(e);
            }
        });
    }

    /**
     * The restore flow touches only the user field and the restore button, so it can run alongside
     * an admin create or delete.
     */
    private void restoreUser() {
        if (restoreTask == null) {
            restoreTask = new UserRestoreTask<>(this);
        }
        restoreButton.setEnabled(false);
        userEditText.setEnabled(false);
        // The user field text is passed unchanged, and an empty field is sent as an empty string.
        restoreTask.execute(userEditText.getText().toString(), new ResultCallback<AdminsFragment, String, Void>() {
            @Override
            public void onSuccess(AdminsFragment owner, String input, Void output) {
                owner.restoreButton.setEnabled(true);
                owner.userEditText.setEnabled(true);
                ((BaseActivity) owner.getActivity()).showIndefiniteSnackbar(R.string.user_restored);
            }

            @Override
            public void onError(AdminsFragment owner, String input, Exception e) {
                // On error the restore controls are re-enabled before the error snackbar is shown.
                owner.restoreButton.setEnabled(true);
                owner.userEditText.setEnabled(true);
                ((BaseActivity) owner.getActivity()).showErrorSnackbar(e);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A view id with no matching case does nothing.
        switch (v.getId()) {
            case R.id.button_admin_create:
                createAdmin();
                break;
            case R.id.button_admin_delete:
                deleteAdmin();
                break;
            case R.id.button_user_recreate:
                restoreUser();
                break;
        }
    }

}
