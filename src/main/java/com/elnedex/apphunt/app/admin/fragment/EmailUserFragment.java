/*
 * Shows one user's details and lets an admin send that user an e-mail with a subject and body. A
 * long id is read from the activity intent under EXTRA_EMAIL. It serves both as the id of the sent
 * EmailText and as the id in the user URI queried by cursor loader 1. The loader is started once
 * the activity exists and restarted on every resume. When it finishes, the first row is turned
 * into a HuntUser and set on the data binding. The send button is disabled while the request runs
 * and enabled again in either callback.
 */
package com.elnedex.apphunt.app.admin.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnedex.apphunt.api.admin.model.EmailText;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.request.ResultCallback;
import com.elnedex.apphunt.app.admin.task.EmailTextTask;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.app.binding.AdminFragmentSendEmailUserIdBinding;
import com.elnedex.apphunt.app.provider.UsersProvider;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.adapter.cursor.CursorUserItem;
import com.elnedex.apphunt.app.ui.fragment.BaseFragment;

public class EmailUserFragment extends BaseFragment implements LoaderManager.LoaderCallbacks,
        View.OnClickListener {

    private AdminFragmentSendEmailUserIdBinding binding;

    /**
     * Sends the entered subject and body for the e-mail id passed to the activity.
     */
    private void sendEmail() {
        // A fresh task is created for each send instead of being kept in a field.
        EmailTextTask<EmailUserFragment> presenter = new EmailTextTask<>(this);
        String subject = binding.emailSubject.getText().toString();
        String body = binding.emailBody.getText().toString();

        EmailText emailText = new EmailText();
        emailText.setText(body);
        emailText.setSubject(subject);
        // The id comes from the intent extra, so with no extra the EmailText carries -1.
        emailText.setId(getEmailIdExtra());

        binding.sendButton.setEnabled(false);
        presenter.execute(emailText, new ResultCallback<EmailUserFragment, EmailText, Void>() {
            @Override
            public void onError(EmailUserFragment fragment, EmailText params, Exception e) {
                fragment.binding.sendButton.setEnabled(true);
                ((BaseActivity) fragment.getActivity()).showErrorSnackbar(e);
            }

            @Override
            public void onSuccess(EmailUserFragment fragment, EmailText params,
                    Void result) {
                fragment.binding.sendButton.setEnabled(true);
                ((BaseActivity) fragment.getActivity()).showIndefiniteSnackbar(R.string.email_sent);
            }
        });
    }

    private long getEmailIdExtra() {
        Intent intent = getActivity().getIntent();
        // Returns -1 when the intent has no EXTRA_EMAIL extra. onCreateLoader then builds the user
        // URI from -1 as well.
        return intent.getLongExtra("EXTRA_EMAIL", -1L);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LoaderManager loaderManager = getLoaderManager();
        // Loader 1 is only initialised when the manager does not already hold one, so an existing
        // loader is reused instead of being replaced here.
        Loader loader = loaderManager.getLoader(1);
        if (loader == null) {
            loaderManager.initLoader(1, null, this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_send_email:
                sendEmail();
                break;
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only id 1 is handled; any other id gets null.
        switch (id) {
            case 1:
                long id1 = getEmailIdExtra();
                // Null projection, selection, args and sort order ask the provider for all columns
                // of whatever rows sit under the user URI.
                return new CursorLoader(getActivity(), UsersProvider.getUserUri(id1), null, null, null, null);
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is stored because sendEmail reads its fields and button, and bindUser sets
        // its user variable after the view exists.
        binding = AdminFragmentSendEmailUserIdBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The raw LoaderCallbacks type delivers data as Object. It is cast to the Cursor that the
        // CursorLoader from onCreateLoader produces.
        bindUser(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.sendButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        LoaderManager loaderManager = getLoaderManager();
        // Restarting on each resume reloads the user row, so the bound details are re-read
        // whenever the screen comes back to the front.
        loaderManager.restartLoader(1, null, this);
    }

    public void bindUser(Loader<Cursor> loader, Cursor cursor) {
        // An empty cursor leaves the binding untouched. Only the first row is read, even when more
        // rows match.
        if (cursor.moveToFirst()) {
            CursorUserItem item = new CursorUserItem(cursor);
            // The CursorUserItem wraps the same cursor and is passed with it, so the HuntUser is
            // read from the row the cursor now points at.
            HuntUser huntUser = BulkInsertBuffer.readHuntUser(cursor, item);
            binding.setHuntUser(huntUser);
        }
    }
}
