/*
 * Lets an admin send an e-mail to an address typed into a field. On a send click, the subject and
 * body are put into an EmailText. That object is paired with the address and run through a
 * SendEmailTextTask, which is created on first use and kept for later sends. The button is
 * disabled while the request runs and enabled again in both callbacks, which show either an error
 * snackbar or a sent snackbar.
 */
package com.elnedex.apphunt.app.admin.fragment;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.elnedex.apphunt.api.admin.model.EmailText;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.request.ResultCallback;
import com.elnedex.apphunt.app.admin.task.SendEmailTextTask;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.fragment.BaseFragment;

public class SendEmailFragment extends BaseFragment implements View.OnClickListener {

    private EditText addressEdit;

    private EditText subjectEdit;

    private EditText bodyEdit;

    private Button sendButton;

    /**
     * Created lazily in sendEmail and reused. Its callbacks get the fragment as a parameter
     * instead of holding this instance.
     */
    private SendEmailTextTask<SendEmailFragment> presenter;

    /**
     * Sends an e-mail with the entered subject and body to the entered address.
     */
    private void sendEmail() {
        if (presenter == null) {
            presenter = new SendEmailTextTask<>(this);
        }

        // The three fields are read as typed. Empty text is not rejected here and is sent as is.
        String address = addressEdit.getText().toString();
        String subject = subjectEdit.getText().toString();
        String body = bodyEdit.getText().toString();

        // Only the body and subject are set on the EmailText; the address travels next to it as
        // the first element of the Pair.
        EmailText emailText = new EmailText();
        emailText.setText(body);
        emailText.setSubject(subject);
        Pair<String, EmailText> p = new Pair<>(address, emailText);

        // Disabling the button first keeps repeated taps from queuing more sends until a callback
        // re-enables it.
        sendButton.setEnabled(false);
        presenter.execute(p, new ResultCallback<SendEmailFragment, Pair<String, EmailText>, Void>() {
            @Override
            public void onError(SendEmailFragment fragment, Pair<String, EmailText> params, Exception e) {
                // Re-enabling the button on error allows a retry. The host must be a BaseActivity
                // for the snackbar cast to work.
                fragment.sendButton.setEnabled(true);
                ((BaseActivity) fragment.getActivity()).showErrorSnackbar(e);
            }

            @Override
            public void onSuccess(SendEmailFragment fragment, Pair<String, EmailText> params,
                    Void result) {
                fragment.sendButton.setEnabled(true);
                ((BaseActivity) fragment.getActivity()).showIndefiniteSnackbar(R.string.email_sent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the send button is registered with this listener, so other ids do nothing.
        switch (v.getId()) {
            case R.id.button_send_email:
                sendEmail();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.admin_fragment_send_email, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        addressEdit = (EditText) view.findViewById(R.id.email_address);
        subjectEdit = (EditText) view.findViewById(R.id.email_subject);
        bodyEdit = (EditText) view.findViewById(R.id.email_body);
        // The button is stored in a field so that sendEmail and its callbacks can toggle it.
        sendButton = (Button) view.findViewById(R.id.button_send_email);
        sendButton.setOnClickListener(this);
    }
}
