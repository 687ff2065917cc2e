/*
 * Lets an admin send a text tied to the id passed in the host activity's intent, and shows the
 * user record loaded for that same id. A CursorLoader with id 1 queries UsersProvider for that id,
 * and onLoadFinished binds the first row to the layout. The loader is started in onActivityCreated
 * and restarted on every onResume. Clicks on the free-text send button or on one of five preset
 * buttons all go to sendNotification, which builds a TextId, runs it through DeleteTextTask and
 * reports the outcome with a snackbar.
 */
package com.elnedex.apphunt.app.admin.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnedex.apphunt.api.admin.model.TextId;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.admin.task.DeleteTextTask;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.app.binding.AdminFragmentSendNotificationUserIdBinding;
import com.elnedex.apphunt.app.provider.UsersProvider;
import com.elnedex.apphunt.app.request.ResultCallback;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.adapter.cursor.CursorUserItem;
import com.elnedex.apphunt.app.ui.fragment.BaseFragment;

/**
 * Admin fragment for sending a notification to a user.
 */
public class AdminNotificationFragment extends BaseFragment implements
        LoaderManager.LoaderCallbacks,
        View.OnClickListener {

    /**
     * Data-binding object created in onCreateView. Every other method reads views through it, so
     * none of them may run before the view exists.
     */
    private AdminFragmentSendNotificationUserIdBinding binding;

    /**
     * Sends whatever is currently typed into notificationContent. The text is not checked, so an
     * empty string is sent as well.
     */
    private void sendEmail() {
        sendNotification(binding.notificationContent.getText().toString());
    }

    private void sendNotification(String notificationText) {
        // A new task is created for every send, so repeated clicks each start their own request.
        DeleteTextTask<AdminNotificationFragment> task
                = new DeleteTextTask<>(this);
        TextId notification = new TextId();
        notification.setText(notificationText);
        // The id comes from the activity intent and is -1 when the extra is absent.
        notification.setId(getNotificationId());

        // Only the send button is disabled while the request runs. The preset buttons stay enabled
        // and can start further requests.
        binding.sendButton.setEnabled(false);
        task.execute(notification,
                new ResultCallback<AdminNotificationFragment, TextId, Void>() {
                    // Both callbacks reach the fragment through the parameter the task passes in,
                    // not through the enclosing instance. Each re-enables the send button and
                    // reports through the host, which must be a BaseActivity or the cast throws.
                    @Override
                    public void onError(AdminNotificationFragment fragment,
                                        TextId request,
                                        Exception exception) {
                        fragment.binding.sendButton.setEnabled(true);
                        ((BaseActivity) fragment.getActivity()).showErrorSnackbar(exception);
                    }

                    @Override
                    public void onSuccess(AdminNotificationFragment fragment,
                                          TextId request,
                                          Void result) {
                        fragment.binding.sendButton.setEnabled(true);
                        ((BaseActivity) fragment.getActivity())
                                .showIndefiniteSnackbar(R.string.notification_sent);
                    }
                });
    }

    /**
     * Returns the long extra "EXTRA_NOTIFICATION" from the activity intent, or -1 when it is
     * missing. The same value serves as the TextId id and as the user id in the loader URI.
     */
    private long getNotificationId() {
        Intent intent = getActivity().getIntent();
        return intent.getLongExtra("EXTRA_NOTIFICATION", -1);
    }

    /**
     * Binds only the first row. An empty cursor leaves the previously bound user in place. The
     * loader argument is not used.
     */
    public void showUser(Loader<Cursor> loader, Cursor data) {
        if (data.moveToFirst()) {
            HuntUser user = BulkInsertBuffer.readHuntUser(data, new CursorUserItem(data));
            binding.setHuntUser(user);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Initialize the loader if needed
        LoaderManager mgr = getLoaderManager();
        // Loader id 1 is the only id onCreateLoader handles.
        Loader<Object> messageDetailLoader = mgr.getLoader(1);
        if (messageDetailLoader == null) {
            // If the loader doesn't already exist, start it
            mgr.initLoader(1, null, AdminNotificationFragment.this);
        }
    }

    @Override
    public void onClick(View view) {
        Resources res = getResources();
        // Each preset button sends a fixed string resource instead of typed text. Ids not listed
        // here are ignored.
        switch (view.getId()) {
            case R.id.button_send_email:
                sendEmail();
                break;
            case R.id.button_description_english:
                sendNotification(res.getString(R.string.button_description_english));
                break;
            case R.id.button_improve_description_or_removed:
                sendNotification(res.getString(R.string.button_improve_description_or_removed));
                break;
            case R.id.button_improve_tags_or_removed:
                sendNotification(res.getString(R.string.button_improve_tags_or_removed));
                break;
            case R.id.button_comments_language_english:
                sendNotification(res.getString(R.string.button_comments_language_english));
                break;
            case R.id.button_comments_removed:
                sendNotification(res.getString(R.string.button_comments_removed));
                break;
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Stays null for any id other than 1, so only loader 1 produces a query.
        CursorLoader loader = null;
        switch (id) {
            case 1:
                loader = new CursorLoader(getActivity(),
                        UsersProvider.getUserUri(getNotificationId()),
                        null, null, null, null);
                break;
        }
        return loader;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AdminFragmentSendNotificationUserIdBinding.inflate(inflater,
                container,
                false);
        return binding.getRoot();
    }

    /**
     * The raw LoaderCallbacks type delivers Object data. It is cast to Cursor because loader 1 is
     * a CursorLoader.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onLoadFinished(Loader loader, Object data) {
        showUser(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public void onResume() {
        super.onResume();
        LoaderManager mgr = getLoaderManager();
        // Restarts on every resume, so the user row is queried again each time the screen returns.
        // On the first resume this runs after the initLoader call in onActivityCreated.
        mgr.restartLoader(1, null, AdminNotificationFragment.this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All six buttons share this fragment as their listener and are told apart by view id in
        // onClick.
        binding.sendButton.setOnClickListener(this);
        view.findViewById(R.id.button_description_english)
                .setOnClickListener(this);
        view.findViewById(R.id.button_improve_description_or_removed)
                .setOnClickListener(this);
        view.findViewById(R.id.button_improve_tags_or_removed)
                .setOnClickListener(this);
        view.findViewById(R.id.button_comments_language_english)
                .setOnClickListener(this);
        view.findViewById(R.id.button_comments_removed)
                .setOnClickListener(this);
    }
}
