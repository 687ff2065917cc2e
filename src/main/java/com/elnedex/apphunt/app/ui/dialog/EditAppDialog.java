/*
 * Lets the user edit an app's description and tags in a dialog fragment. showDialog puts the
 * starting values and the title into the fragment arguments, and onCreateDialog reads them back,
 * including after the system recreates the dialog. The form validator reports back through the
 * ValidityListener this class implements. On OK, the trimmed description and the collected tags go
 * to the listener set with setListener.
 */
package com.elnedex.apphunt.app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.binding.DialogEditAppBinding;
import com.elnedex.apphunt.app.ui.TalkAppViews;
import com.elnedex.apphunt.app.ui.callback.ApplicationFormValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog to edit the description and tags of an app. OK is enabled only while both are valid, and
 * hands them to the listener.
 */
public class EditAppDialog extends ValidatedFormDialog implements ApplicationFormValidator.ValidityListener {

    private static final String ARGUMENT_TITLE = "ARGUMENT_TITLE";
    private static final String ARGUMENT_DESCRIPTION = "ARGUMENT_DESCRIPTION";
    private static final String ARGUMENT_TAGS = "ARGUMENT_TAGS";

    /**
     * Told the new description and tags.
     */
    public interface EditAppListener {
        void updateApp(String description, List<String> tags);
    }

    private EditAppListener listener;
    private DialogEditAppBinding binding;

    /**
     * The values go into the arguments before show, so onCreateDialog finds them there on the
     * first creation and on any later one.
     */
    public void showDialog(FragmentActivity activity, FragmentManager fragmentManager, int titleRes,
                           String description, ArrayList<String> tags, String tag) {
        Bundle args = new Bundle();
        args.putInt(ARGUMENT_TITLE, titleRes);
        args.putString(ARGUMENT_DESCRIPTION, description);
        args.putStringArrayList(ARGUMENT_TAGS, tags);
        setArguments(args);
        show(fragmentManager, tag);
    }

    public void setListener(EditAppListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The binding is kept in a field so the OK click reads what is in the fields at that
        // moment.
        binding = DialogEditAppBinding.inflate(LayoutInflater.from(getActivity()), null, false);
        // The stored values are filled in only the first time; a recreated dialog keeps the edits.
        if (savedInstanceState == null) {
            binding.descriptionEdit.setText(args.getString(ARGUMENT_DESCRIPTION));
            ArrayList<String> tags = args.getStringArrayList(ARGUMENT_TAGS);
            if (tags != null) {
                for (String tag : tags) {
                    binding.tagsView.addObject(tag);
                }
            }
        }
        // The validator is given both fields with their layouts and reports to this dialog. No
        // reference to it is kept here.
        new ApplicationFormValidator(binding.descriptionEdit, binding.descriptionLayout,
                binding.tagsView, binding.tagsLayout, this);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(args.getInt(ARGUMENT_TITLE));
        builder.setView(binding.getRoot());
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener is a plain field and not an argument, so a recreated dialog has
                // none until setListener is called again, and OK then drops the edit.
                if (listener != null) {
                    listener.updateApp(binding.descriptionEdit.getText().toString().trim(),
                            TalkAppViews.collectTags(binding.tagsView));
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        return builder.create();
    }
}
