/*
 * Lets an admin send a version number for a chosen platform through a background task.
 * onViewCreated fills the platform spinner, finds the fields and registers the fragment as the
 * button's click listener. A click reaches updateVersion through onClick, which reads both inputs
 * into a Version and passes it to a VersionTask with a callback. The callback re-enables the
 * button and shows a snackbar for either result, so the button stays disabled while a request is
 * pending.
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

import com.elnedex.apphunt.api.admin.model.Version;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.admin.task.VersionTask;
import com.elnedex.apphunt.app.request.ResultCallback;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.fragment.BaseFragment;
import com.elnedex.apphunt.common.AdminEnums;

public class AdminVersionsFragment extends BaseFragment
        implements View.OnClickListener {

    private Button updateButton;

    private EditText versionNumberField;

    private Spinner platformsSpinner;

    private VersionTask<AdminVersionsFragment> versionUpdater;

    /**
     * The version field must hold a plain decimal integer. Anything else shows an error and
     * returns before the button is disabled or the task runs.
     */
    private void updateVersion() {
        // The task is created on the first click and kept in the field, so every later click
        // reuses the same VersionTask instance.
        if (versionUpdater == null) {
            versionUpdater = new VersionTask<>(this);
        }
        final String versionNumberText = versionNumberField.getText().toString();
        // The selected item is one of the enum name strings put into the adapter in onViewCreated,
        // so this reads a platform name, not a display label; it needs onViewCreated to have set
        // the adapter first.
        final String platform = platformsSpinner.getSelectedItem().toString();

        final Version version = new Version();
        version.setPlatform(platform);
        try {
            // Integer.parseInt also rejects an empty field, decimals such as "7.6" and anything
            // above 2147483647, all ending at the snackbar below.
            version.setNumber(Integer.parseInt(versionNumberText));
        } catch (NumberFormatException e) {
            ((BaseActivity) getActivity()).showErrorSnackbar(e);
            return;
        }
        // Disabling here, after validation, blocks a second request while one is in flight; both
        // callbacks turn the button back on.
        updateButton.setEnabled(false);
        versionUpdater.execute(version,
                new ResultCallback<AdminVersionsFragment, Version, Void>() {
                    @Override
                    public void onError(AdminVersionsFragment caller, Version params,
                            Exception exception) {
                        caller.updateButton.setEnabled(true);
                        ((BaseActivity) caller.getActivity()).showErrorSnackbar(exception);
                    }

                    @Override
                    public void onSuccess(AdminVersionsFragment caller, Version params,
                            Void result) {
                        caller.updateButton.setEnabled(true);
                        ((BaseActivity) caller.getActivity())
                                .showIndefiniteSnackbar(R.string.version_updated);
                    }
                }
        );
    }

    @Override
    public void onClick(View view) {
        // Only the update button is wired to this listener; any other id is ignored.
        switch (view.getId()) {
            case R.id.button_version_update:
                updateVersion();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.admin_fragment_versions, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Platform
        platformsSpinner = (Spinner) view.findViewById(R.id.platforms_spinner);
        // Spinner entries are the enum constant names in declaration order, and that same name
        // string later becomes the Version's platform.
        AdminEnums.Platform[] platforms = AdminEnums.Platform.values();
        String[] pArrays = new String[platforms.length];
        for (int l = 0; l < pArrays.length; l++) {
            pArrays[l] = platforms[l].name();
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(
                getActivity(), android.R.layout.simple_spinner_item, pArrays);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        platformsSpinner.setAdapter(dataAdapter);
        // Version Number
        versionNumberField = (EditText) view.findViewById(R.id.version_number);
        // Update button
        updateButton = (Button) view.findViewById(R.id.button_version_update);
        // The fragment is its own listener, so clicks are routed through onClick by view id.
        updateButton.setOnClickListener(this);
        // Implicit values
        versionNumberField.setText(Integer.toString(76));
    }
}
