/*
 * Lets an admin send a text notification to an address typed into a field. On a click of the send
 * button, the address and content are wrapped in a StringPair and passed to a SendUserMessageTask,
 * which is created on first use and kept. The button is disabled during the request and enabled
 * again in either callback, alongside an error snackbar or a notification-sent snackbar.
 */
package com.elnedex.apphunt.app.admin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.request.ResultCallback;
import com.elnedex.apphunt.app.admin.task.StringPair;
import com.elnedex.apphunt.app.admin.task.SendUserMessageTask;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.fragment.BaseFragment;

public class SendNotificationFragment extends BaseFragment implements View.OnClickListener {

    private EditText addressEdit;

    private EditText contentEdit;

    private Button sendButton;

    private SendUserMessageTask<SendNotificationFragment> presenter;

    /**
     * Sends the entered notification content to the entered address.
     */
    private void sendNotification() {
        if (presenter == null) {
            presenter = new SendUserMessageTask<>(this);
        }

        String address = addressEdit.getText().toString();
        String content = contentEdit.getText().toString();
        // The address goes first and the content second, and the task receives them in that order.
        StringPair p = new StringPair(address, content);

        // Disabling the button before execute stops a second tap from sending the same
        // notification twice while the first is pending.
        sendButton.setEnabled(false);
        presenter.execute(p, new ResultCallback<SendNotificationFragment, StringPair, Void>() {
            @Override
            public void onError(SendNotificationFragment fragment, StringPair params, Exception e) {
                // Re-enabling the button in both callbacks lets a failed notification be sent
                // again. The activity cast requires a BaseActivity host.
                fragment.sendButton.setEnabled(true);
                ((BaseActivity) fragment.getActivity()).showErrorSnackbar(e);
            }

            @Override
            public void onSuccess(SendNotificationFragment fragment, StringPair params,
                    Void result) {
                fragment.sendButton.setEnabled(true);
                ((BaseActivity) fragment.getActivity()).showIndefiniteSnackbar(R.string.notification_sent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The notification layout gives its button the button_send_email id, so that is the
            // case matched here.
            case R.id.button_send_email:
                sendNotification();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.admin_fragment_send_notification, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The address field uses the email_address id and the button uses button_send_email in
        // this layout, so these lookups rely on those ids being present.
        addressEdit = (EditText) view.findViewById(R.id.email_address);
        contentEdit = (EditText) view.findViewById(R.id.notification_content);
        sendButton = (Button) view.findViewById(R.id.button_send_email);
        sendButton.setOnClickListener(this);
    }
}
