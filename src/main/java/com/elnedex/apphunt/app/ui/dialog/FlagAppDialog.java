package com.elnedex.apphunt.app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.elnedex.apphunt.app.R;

/**
 * Dialog that asks for a text, such as the reason of a flag or the new text of a comment, and
 * hands it to the listener once it has at least the minimum number of characters.
 */
public class FlagAppDialog extends DialogFragment {

    private static final String ARGUMENT_TITLE = "ARGUMENT_TITLE";
    private static final String ARGUMENT_HINT = "ARGUMENT_HINT";
    private static final String ARGUMENT_MIN_CHARS = "ARGUMENT_MIN_CHARS";
    private static final String ARGUMENT_MAX_CHARS = "ARGUMENT_MAX_CHARS";
    private static final String ARGUMENT_TEXT = "ARGUMENT_TEXT";

    /**
     * Told the entered text when the user accepts it.
     */
    public interface FlagAppListener {
        void onFlag(String text);
    }

    private FlagAppListener listener;
    private EditText textInput;

    /**
     * Shows the dialog. The title and hint are string resources (a hint of 0 shows none), the
     * minimum and maximum lengths are integer resources, and text is the initial text.
     */
    public void show(FragmentActivity activity, FragmentManager fragmentManager, int titleRes,
                     int hintRes, int minCharsRes, int maxCharsRes, String text, String tag) {
        Resources resources = activity.getResources();
        Bundle args = new Bundle();
        args.putInt(ARGUMENT_TITLE, titleRes);
        args.putInt(ARGUMENT_HINT, hintRes);
        args.putInt(ARGUMENT_MIN_CHARS, resources.getInteger(minCharsRes));
        args.putInt(ARGUMENT_MAX_CHARS, resources.getInteger(maxCharsRes));
        args.putString(ARGUMENT_TEXT, text);
        setArguments(args);
        show(fragmentManager, tag);
    }

    public void setListener(FlagAppListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        textInput = new EditText(getActivity());
        // The id lets the typed text survive a recreation of the dialog.
        textInput.setId(android.R.id.edit);
        if (args.getInt(ARGUMENT_HINT) != 0) {
            textInput.setHint(args.getInt(ARGUMENT_HINT));
        }
        textInput.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(args.getInt(ARGUMENT_MAX_CHARS))});
        textInput.setText(args.getString(ARGUMENT_TEXT));
        int padding = getResources().getDimensionPixelSize(R.dimen.space_16dp);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(args.getInt(ARGUMENT_TITLE));
        builder.setView(textInput, padding, padding, padding, 0);
        // The OK button is wired in onStart, so a too short text keeps the dialog open.
        builder.setPositiveButton(R.string.ok, null);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String text = textInput.getText().toString();
                        int minChars = getArguments().getInt(ARGUMENT_MIN_CHARS);
                        if (text.trim().length() < minChars) {
                            textInput.setError(getString(R.string.error_min_chars, minChars));
                        } else {
                            if (listener != null) {
                                listener.onFlag(text);
                            }
                            dismiss();
                        }
                    }
                });
    }
}
