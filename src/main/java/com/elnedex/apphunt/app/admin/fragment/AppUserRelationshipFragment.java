/*
 * Lets an admin set or clear the relationship between a user, identified by email, and an app,
 * identified by app id. In onClick the spinner position picks the relationship: the first entry
 * means none, the next two mean MAKER and FOUNDER. updateRelationship builds an
 * AppUserRelationship and runs it through AppUserRelationshipTask. It disables the update button
 * until the callback re-enables it and shows an updated or a deleted message, depending on whether
 * a relationship was sent.
 */
package com.elnedex.apphunt.app.admin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.elnedex.apphunt.api.admin.model.AppUserRelationship;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.admin.task.AppUserRelationshipTask;
import com.elnedex.apphunt.app.request.ResultCallback;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.fragment.BaseFragment;
import com.elnedex.apphunt.common.AdminEnums.ApplicationRelationship;

public class AppUserRelationshipFragment extends BaseFragment
        implements View.OnClickListener {

    private EditText emailField;
    private EditText appIdField;
    private Spinner relationshipSpinner;
    private Button updateButton;
    /**
     * Created on the first update and reused for later ones.
     */
    private AppUserRelationshipTask<AppUserRelationshipFragment> controller;

    private void updateRelationship(ApplicationRelationship applicationRelationship) {
        if (controller == null) {
            controller = new AppUserRelationshipTask<>(this);
        }
        String email = emailField.getText().toString();
        String appId = appIdField.getText().toString();

        AppUserRelationship relationship = new AppUserRelationship();
        // With null the relationship field is left unset, and the success callback later reads
        // that as a deletion. Otherwise the enum constant's name is sent, e.g. MAKER becomes
        // "MAKER".
        if (applicationRelationship != null) {
            relationship.setRelationship(applicationRelationship.name());
        }
        relationship.setAppId(appId);
        relationship.setEmail(email);

        // Stops overlapping updates until one of the callbacks runs.
        updateButton.setEnabled(false);
        controller.execute(relationship,
                new ResultCallback<AppUserRelationshipFragment, AppUserRelationship, Void>() {
                    @Override
                    public void onError(AppUserRelationshipFragment fragment,
                                        AppUserRelationship request,
                                        Exception exception) {
                        fragment.updateButton.setEnabled(true);
                        ((BaseActivity) fragment.getActivity()).showErrorSnackbar(exception);
                    }

                    @Override
                    public void onSuccess(AppUserRelationshipFragment fragment,
                                          AppUserRelationship request,
                                          Void result) {
                        fragment.updateButton.setEnabled(true);
                        BaseActivity activity = ((BaseActivity) fragment.getActivity());
                        // The message is chosen from the request that was sent. A request built
                        // from spinner position 0 carries no relationship and shows
                        // relationship_deleted.
                        if (request.getRelationship() != null) {
                            activity.showIndefiniteSnackbar(R.string.relationship_updated);
                        } else {
                            activity.showIndefiniteSnackbar(R.string.relationship_deleted);
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_relationship_update:
                // Positions must match the order of entries in relationships_array: 0 is none, 1
                // is MAKER, 2 is FOUNDER. Any other position does nothing.
                switch (relationshipSpinner.getSelectedItemPosition()) {
                    case 0:
                        updateRelationship(null);
                        break;
                    case 1:
                        updateRelationship(ApplicationRelationship.MAKER);
                        break;
                    case 2:
                        updateRelationship(ApplicationRelationship.FOUNDER);
                        break;
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.admin_fragment_relationship,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emailField = (EditText) view.findViewById(R.id.user_email);
        appIdField = (EditText) view.findViewById(R.id.app_id);
        relationshipSpinner = (Spinner) view.findViewById(R.id.relationship_spinner);
        updateButton = (Button) view.findViewById(R.id.button_relationship_update);

        updateButton.setOnClickListener(this);

        // The spinner labels come from this string array resource, so reordering it changes which
        // relationship each position sends.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.relationships_array,
                android.R.layout.simple_spinner_item);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        relationshipSpinner.setAdapter(adapter);
    }
}
