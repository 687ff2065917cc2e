/*
 * Lets the user edit a talk's title, content and category in a dialog fragment. show puts the
 * dialog title resource and the starting values into the fragment arguments, and onCreateDialog
 * reads them back, also after a recreation. The category spinner is filled in
 * TalkCategory.values() order, so a spinner position and an enum ordinal are the same number both
 * when the stored category is selected and when the chosen one is read back. The title validator
 * reports through the TitleValidityListener this class implements. On OK, the trimmed title, the
 * trimmed content and the chosen category go to the listener.
 */
package com.elnedex.apphunt.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.binding.DialogEditTalkBinding;
import com.elnedex.apphunt.app.ui.TalkAppViews;
import com.elnedex.apphunt.app.ui.callback.TalkTitleValidator;
import com.elnedex.apphunt.common.AdminEnums.TalkCategory;

/**
 * Dialog to edit the title, content and category of a talk. OK is enabled only while the title
 * and content are valid, and hands the new values to the listener.
 */
public class EditTalkDialog extends ValidatedFormDialog implements TalkTitleValidator.TitleValidityListener {

    private static final String ARGUMENT_TITLE_RES = "ARGUMENT_TITLE_RES";
    private static final String ARGUMENT_TITLE = "ARGUMENT_TITLE";
    private static final String ARGUMENT_CONTENT = "ARGUMENT_CONTENT";
    private static final String ARGUMENT_CATEGORY = "ARGUMENT_CATEGORY";

    /**
     * Told the edited title, content and category.
     */
    public interface OnTalkEditedListener {
        void saveEdit(String title, String content, TalkCategory category);
    }

    private OnTalkEditedListener listener;
    private DialogEditTalkBinding binding;

    public void show(FragmentActivity activity, FragmentManager fragmentManager, int titleRes,
                     String title, String content, TalkCategory category, String tag) {
        Bundle args = new Bundle();
        args.putInt(ARGUMENT_TITLE_RES, titleRes);
        args.putString(ARGUMENT_TITLE, title);
        args.putString(ARGUMENT_CONTENT, content);
        // The category is stored as a Serializable, and it may be null.
        args.putSerializable(ARGUMENT_CATEGORY, category);
        setArguments(args);
        show(fragmentManager, tag);
    }

    public void setListener(OnTalkEditedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        Context context = getActivity();
        binding = DialogEditTalkBinding.inflate(LayoutInflater.from(context), null, false);

        // Spinner positions follow TalkCategory.values(), as in StartTalkFragment.
        ArrayAdapter<CharSequence> categoriesAdapter =
                new ArrayAdapter<>(context, R.layout.spinner_form_selected);
        categoriesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Position i gets the long name of values()[i]. The save click relies on this order.
        for (TalkCategory category : TalkCategory.values()) {
            categoriesAdapter.add(TalkAppViews.getTalkCategoryLongName(context, category));
        }
        binding.categorySpinner.setAdapter(categoriesAdapter);

        // The stored values are filled in only the first time; a recreated dialog keeps the edits.
        if (savedInstanceState == null) {
            binding.titleEdit.setText(args.getString(ARGUMENT_TITLE));
            binding.contentEdit.setText(args.getString(ARGUMENT_CONTENT));
            TalkCategory category = (TalkCategory) args.getSerializable(ARGUMENT_CATEGORY);
            if (category != null) {
                // Example: a category that is third in values() has ordinal 2 and selects position
                // 2. A null category leaves the spinner on its first entry.
                binding.categorySpinner.setSelection(category.ordinal());
            }
        }
        // The validator watches the title and content fields with their layouts and reports to
        // this dialog. No reference to it is kept here.
        new TalkTitleValidator(binding.titleEdit, binding.titleLayout,
                binding.contentEdit, binding.contentLayout, this);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // This is the dialog title resource, not the talk title, which is stored under
        // ARGUMENT_TITLE.
        builder.setTitle(args.getInt(ARGUMENT_TITLE_RES));
        builder.setView(binding.getRoot());
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener is not kept in the arguments, so after a recreation it is null
                // until setListener is called again, and the edit is dropped.
                if (listener != null) {
                    listener.saveEdit(binding.titleEdit.getText().toString().trim(),
                            binding.contentEdit.getText().toString().trim(),
                            TalkCategory.values()[binding.categorySpinner.getSelectedItemPosition()]);
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        return builder.create();
    }
}
