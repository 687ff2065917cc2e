/*
 * Lets an admin submit an app id and description as an EditorAppEntry through AppEntrySaveTask,
 * tagged with the name of the configured platform. Views are looked up in onViewCreated, and a
 * click on the share button calls shareApp. The button stays disabled until the task's callback
 * reports success or error. The task is created on the first share, reused afterwards and
 * cancelled when the fragment pauses.
 */
package com.elnedex.apphunt.app.admin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.elnedex.apphunt.api.admin.model.EditorAppEntry;
import com.elnedex.apphunt.app.Countries;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.admin.task.AppEntrySaveTask;
import com.elnedex.apphunt.app.prefs.AppConfig;
import com.elnedex.apphunt.app.request.ResultCallback;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdminShareAppFragment extends BaseFragment
        implements View.OnClickListener {

    private EditText appIdField;
    private EditText descriptionField;
    private Button shareButton;
    /**
     * Created lazily on the first share and reused for later shares. It is null until then, which
     * is why onPause checks it.
     */
    private AppEntrySaveTask<AdminShareAppFragment> controller;

    private void shareApp() {
        if (controller == null) {
            controller = new AppEntrySaveTask<>(this);
        }
        // Field contents are sent as typed, with no trimming or empty check.
        String appId = appIdField.getText().toString();
        String description = descriptionField.getText().toString();
        EditorAppEntry app = new EditorAppEntry();
        app.setAppId(appId);
        app.setDescription(description);
        // The platform is sent as the name of the AppConfig.platform enum constant.
        app.setPlatform(AppConfig.platform.name());
        // Disabling the button stops a second share while one is pending. Both callbacks below
        // re-enable it.
        shareButton.setEnabled(false);
        ResultCallback<AdminShareAppFragment, EditorAppEntry, Void> callback
                = new ResultCallback<AdminShareAppFragment, EditorAppEntry, Void>() {
            @Override
            public void onError(AdminShareAppFragment fragment,
                                EditorAppEntry request,
                                Exception exception) {
                fragment.shareButton.setEnabled(true);
                ((BaseActivity) fragment.getActivity()).showErrorSnackbar(exception);
            }

            @Override
            public void onSuccess(AdminShareAppFragment fragment,
                                  EditorAppEntry request,
                                  Void result) {
                fragment.shareButton.setEnabled(true);
                ((BaseActivity) fragment.getActivity()).showIndefiniteSnackbar(R.string.app_shared);
            }
        };
        // The same controller instance runs every request this fragment makes.
        controller.execute(app, callback);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_share_app:
                shareApp();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        List<Countries.CountryCode> countryCodeList = new ArrayList<>();
        countryCodeList.addAll(Arrays.asList(Countries.CountryCode.values()));
        return inflater.inflate(R.layout.admin_fragment_admin_share_app,
                container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skipped when no share was ever started, since the controller is only created in
        // shareApp.
        if (controller != null) {
            controller.cancel();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fields are assigned here, so shareApp depends on the view having been created.
        appIdField = (EditText) view.findViewById(R.id.app_id);
        descriptionField = (EditText) view.findViewById(R.id.app_description);
        shareButton = (Button) view.findViewById(R.id.button_share_app);

        shareButton.setOnClickListener(this);
    }
}
