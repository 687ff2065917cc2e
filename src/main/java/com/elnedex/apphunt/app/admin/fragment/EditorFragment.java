/*
 * Lets an admin change the name and tagline for one data source picked from a spinner, then send
 * them to the server. When the view is created, the spinner is filled with every DataSource enum
 * name. On an update click, only the non-empty fields go into an EditorData, which is paired with
 * the chosen source name and run through an EditorDataTask that is created once and reused. The
 * button is disabled while the request runs and enabled again in either callback, each of which
 * also shows a snackbar.
 */
package com.elnedex.apphunt.app.admin.fragment;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.elnedex.apphunt.api.admin.model.EditorData;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.request.ResultCallback;
import com.elnedex.apphunt.app.admin.task.EditorDataTask;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.fragment.BaseFragment;
import com.elnedex.apphunt.common.AdminEnums.DataSource;

public class EditorFragment extends BaseFragment implements View.OnClickListener {

    private EditText nameEdit;

    private EditText taglineEdit;

    private Spinner languageSpinner;

    private Button updateButton;

    /**
     * Created on the first save and kept for later saves. Its callbacks receive the fragment as an
     * argument instead of capturing this instance.
     */
    private EditorDataTask<EditorFragment> presenter;

    /**
     * Sends the name and tagline (only the non-empty ones) for the selected language.
     */
    private void saveEditor() {
        if (presenter == null) {
            presenter = new EditorDataTask<>(this);
        }

        String name = nameEdit.getText().toString();
        String tagline = taglineEdit.getText().toString();
        // The selected item is one of the enum name strings put into the adapter in onViewCreated.
        // For example, if the user never touches the spinner, it is the first constant's name.
        String dataSource = languageSpinner.getSelectedItem().toString();

        EditorData data = new EditorData();
        // An empty field leaves the matching EditorData property unset rather than setting it to
        // an empty string. For example, typing only a tagline sends a tagline with no name.
        if (name.length() > 0) {
            data.setName(name);
        }
        if (tagline.length() > 0) {
            data.setTagline(tagline);
        }
        Pair<String, EditorData> p = new Pair<>(dataSource, data);

        // Disabling the button before execute stops a second tap from starting a parallel request
        // while this one is in flight.
        updateButton.setEnabled(false);
        presenter.execute(p, new ResultCallback<EditorFragment, Pair<String, EditorData>, Void>() {
            @Override
            public void onError(EditorFragment fragment, Pair<String, EditorData> params,
                    Exception e) {
                // Both callbacks re-enable the button so that a failed update can be retried. The
                // host activity must be a BaseActivity for the snackbar cast to succeed.
                fragment.updateButton.setEnabled(true);
                ((BaseActivity) fragment.getActivity()).showErrorSnackbar(e);
            }

            @Override
            public void onSuccess(EditorFragment fragment, Pair<String, EditorData> params,
                    Void result) {
                fragment.updateButton.setEnabled(true);
                ((BaseActivity) fragment.getActivity()).showIndefiniteSnackbar(R.string.editor_updated);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the update button registers this listener, so any other id falls through without
        // doing anything.
        switch (v.getId()) {
            case R.id.button_editor_update:
                saveEditor();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.admin_fragment_editors, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        languageSpinner = (Spinner) view.findViewById(R.id.langs_spinner);
        // Building the names from values() keeps the spinner in enum declaration order. saveEditor
        // later sends the chosen name exactly as it appears here.
        DataSource[] dataSources = DataSource.values();
        String[] dataSourceArray = new String[dataSources.length];
        for (int i = 0; i < dataSourceArray.length; i++) {
            dataSourceArray[i] = dataSources[i].name();
        }
        ArrayAdapter<String> dataSourceAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, dataSourceArray);
        dataSourceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        languageSpinner.setAdapter(dataSourceAdapter);

        nameEdit = (EditText) view.findViewById(R.id.editor_name);
        taglineEdit = (EditText) view.findViewById(R.id.editor_tagline);
        updateButton = (Button) view.findViewById(R.id.button_editor_update);
        updateButton.setOnClickListener(this);
    }
}
