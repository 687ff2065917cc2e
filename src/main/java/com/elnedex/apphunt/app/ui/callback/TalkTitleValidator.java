/*
 * Validates a talk title and a secondary text field as they change, shows errors on their layouts
 * and reports whether both pass. The constructor wires a text watcher to each input, then
 * validates both once and notifies the listener before returning. Each watcher re-checks only its
 * own field and reports the AND of both cached flags. The capitals rule is shared with
 * ApplicationFormValidator through its static isMostlyUpperCase.
 */
package com.elnedex.apphunt.app.ui.callback;

import android.content.res.Resources;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.elnedex.apphunt.app.R;

public class TalkTitleValidator {

    private EditText titleInput;
    private TextInputLayout titleLayout;
    private EditText secondaryInput;
    private TextInputLayout secondaryLayout;
    private TitleValidityListener validityListener;

    /**
     * Last result of each field's check, combined by the watchers without re-validating the other
     * field.
     */
    private boolean titleValid;
    private boolean secondaryValid;

    public TalkTitleValidator(EditText titleInput, TextInputLayout titleLayout,
                              EditText secondaryInput, TextInputLayout secondaryLayout,
                              TitleValidityListener validityListener) {
        this.titleInput = titleInput;
        this.titleLayout = titleLayout;
        this.secondaryInput = secondaryInput;
        this.secondaryLayout = secondaryLayout;
        this.validityListener = validityListener;
        this.titleInput.addTextChangedListener(new TextWatcher() {
            @SuppressWarnings("NullableProblems")
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressWarnings("NullableProblems")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                validateTitle();
                TalkTitleValidator.this.validityListener.onValidityChanged(
                        titleValid && secondaryValid);
            }
        });
        this.secondaryInput.addTextChangedListener(new TextWatcher() {
            @SuppressWarnings("NullableProblems")
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressWarnings("NullableProblems")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                validateSecondary();
                TalkTitleValidator.this.validityListener.onValidityChanged(
                        titleValid && secondaryValid);
            }
        });
        // Both flags are recomputed just below, and the listener then gets the initial combined
        // result before the constructor returns.
        titleValid = false;
        secondaryValid = false;
        validateTitle();
        validateSecondary();
        this.validityListener.onValidityChanged(titleValid && secondaryValid);
    }

    /**
     * Unlike the description check, the capitals rule runs before the minimum-length rule, so a
     * short title written mostly in capitals shows the upper-case error rather than the length
     * error. Empty text clears the error yet stays invalid.
     */
    private void validateTitle() {
        Resources res = titleInput.getResources();
        int titleMin = res.getInteger(R.integer.talk_title_min_chars);
        int titleMax = res.getInteger(R.integer.talk_title_max_chars);
        String titleText = titleInput.getText().toString().trim();
        int titleLength = titleText.length();
        // Reset first so every failing branch leaves the title invalid.
        titleValid = false;
        if (titleLength == 0) {
            titleLayout.setError(null);
        } else if (ApplicationFormValidator.isMostlyUpperCase(titleText)) {
            String error = res.getString(R.string.error_upper_case);
            // Compared with the shown error so the layout is only updated when the message
            // changes.
            if (!error.equals(titleLayout.getError())) {
                titleLayout.setError(error);
            }
        } else if (titleLength < titleMin) {
            String error = res.getString(R.string.error_min_chars, titleMin);
            if (!error.equals(titleLayout.getError())) {
                titleLayout.setError(error);
            }
        } else {
            titleLayout.setError(null);
            // A title over the maximum is invalid with no message shown; for example, if the
            // maximum were 80, an 81-character title clears the error but reports invalid.
            titleValid = titleLength <= titleMax;
        }
    }

    /**
     * The secondary field has no length rule, so empty text is valid; only text longer than five
     * characters with more than twice as many capitals as lower case letters fails.
     */
    private void validateSecondary() {
        Resources res = secondaryInput.getResources();
        // Despite its name, titleText holds the secondary input's trimmed text.
        String titleText = secondaryInput.getText().toString().trim();
        secondaryValid = false;
        if (ApplicationFormValidator.isMostlyUpperCase(titleText)) {
            String error = res.getString(R.string.error_upper_case);
            if (!error.equals(secondaryLayout.getError())) {
                secondaryLayout.setError(error);
            }
        } else {
            secondaryLayout.setError(null);
            secondaryValid = true;
        }
    }

    /**
     * Receives titleValid && secondaryValid during construction and after each edit of either
     * field.
     */
    public interface TitleValidityListener {
        void onValidityChanged(boolean valid);
    }
}
