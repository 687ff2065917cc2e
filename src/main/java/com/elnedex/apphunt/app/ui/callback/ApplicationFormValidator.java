/*
 * Validates an application's description and tag fields as the user types, shows errors on their
 * input layouts and reports whether both pass. The constructor caps the tag view's token count and
 * attaches a text watcher to each field. It then runs both checks once and notifies the listener,
 * so the listener is already called during construction. Each watcher re-runs only its own field's
 * check, then reports the AND of both cached flags, reusing the other field's last result. Errors
 * are set only when the message differs from the one already shown.
 */
package com.elnedex.apphunt.app.ui.callback;

import android.content.res.Resources;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.ui.TalkAppViews;
import com.elnedex.apphunt.app.ui.view.TagAutocompleteView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ApplicationFormValidator {

    /**
     * Callers lowercase the text first, so "The BEST app" matches while "bestseller" does not;
     * without DOTALL the dots cannot cross line breaks, so text spanning several lines never
     * matches.
     */
    private static final Pattern bestPattern = Pattern.compile(".*\\bbest\\b.*");

    private EditText descriptionInput;
    private TextInputLayout descriptionLayout;
    private TagAutocompleteView tagsView;
    private TextInputLayout tagsLayout;
    private ValidityListener listener;

    /**
     * Cached result of each field's most recent check; the watchers combine the two flags rather
     * than re-validating both fields.
     */
    private boolean descriptionValid;
    private boolean tagsValid;


    public ApplicationFormValidator(EditText descriptionInput,
                                    TextInputLayout descriptionLayout, TagAutocompleteView tagsView,
                                    TextInputLayout tagsLayout, ValidityListener listener) {
        this.descriptionInput = descriptionInput;
        this.descriptionLayout = descriptionLayout;
        this.tagsView = tagsView;
        this.tagsView.performBestGuess(true);
        // Uses the same tag_list_max resource that validateTags checks against, so the view's
        // token limit and the "too many" error share one number.
        this.tagsView.setTokenLimit(
                descriptionInput.getResources().getInteger(R.integer.tag_list_max));
        this.tagsLayout = tagsLayout;
        this.listener = listener;
        this.descriptionInput.addTextChangedListener(new TextWatcher() {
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
                validateDescription();
                ApplicationFormValidator.this.listener.onValidityChanged(
                        descriptionValid && tagsValid);
            }
        });
        this.tagsView.addTextChangedListener(new TextWatcher() {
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
                validateTags();
                ApplicationFormValidator.this.listener.onValidityChanged(
                        descriptionValid && tagsValid);
            }
        });
        // These starting values are overwritten by the two checks just below before the listener
        // first hears a result.
        descriptionValid = false;
        tagsValid = true;
        validateDescription();
        validateTags();
        this.listener.onValidityChanged(descriptionValid && tagsValid);
    }

    /**
     * Checks the trimmed description in a fixed order: empty text, then too short, then mostly
     * upper case, then a "best" claim under 80 characters, and each failure shows its own error.
     * Empty text clears the error but still counts as invalid. Only text that passes every rule
     * can be valid, and then only if it fits the maximum.
     */
    private void validateDescription() {
        Resources res = descriptionInput.getResources();
        int descriptionMin = res.getInteger(R.integer.application_description_min_chars);
        int descriptionMax = res.getInteger(R.integer.application_description_max_chars);
        String descriptionText = descriptionInput.getText().toString().trim();
        int descriptionLength = descriptionText.length();
        // Reset first so every failing branch leaves the field invalid without setting the flag
        // itself.
        descriptionValid = false;
        if (descriptionLength == 0) {
            descriptionLayout.setError(null);
        } else if (descriptionLength < descriptionMin) {
            String error = res.getString(R.string.error_min_chars, descriptionMin);
            // Compared with the shown error so the layout is only updated when the message
            // actually changes.
            if (!error.equals(descriptionLayout.getError())) {
                descriptionLayout.setError(error);
            }
        } else if (isMostlyUpperCase(descriptionText)) {
            String error = res.getString(R.string.error_upper_case);
            if (!error.equals(descriptionLayout.getError())) {
                descriptionLayout.setError(error);
            }
        } else if (descriptionText.trim().length() < 80 &&
                bestPattern.matcher(descriptionText.toLowerCase()).matches()) {
            // short descriptions must not just claim to be "the best"
            String error = res.getString(R.string.error_contains_best);
            if (!error.equals(descriptionLayout.getError())) {
                descriptionLayout.setError(error);
            }
        } else {
            descriptionLayout.setError(null);
            // Too-long text is invalid with no message shown; for example, if the maximum were
            // 500, a 501-character description clears the error yet reports invalid.
            descriptionValid = descriptionLength <= descriptionMax;
        }
    }

    // true when the text has more than twice as many capitals as lower case letters
    protected static boolean isMostlyUpperCase(String source) {
        int sLower = 0;
        int sCapital = 0;
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            if (Character.isUpperCase(c)) sCapital++;
            if (Character.isLowerCase(c)) sLower++;
        }
        // Example: "APP ok" has length 6, 3 capitals and 2 lower case letters, and 6 > 2, so it
        // returns true; any string of 5 characters or fewer returns false, and digits or spaces
        // count toward length only.
        return source.length() > 5 && sCapital * 2 > sLower;
    }

    /**
     * Compares every pair after lowercasing, so "Games" and "games" count as duplicates; tags are
     * not trimmed here, and an empty or single-item list returns false.
     */
    private boolean hasDuplicateTags(List<String> tags) {
        List<String> lowerTags = new ArrayList<>();
        for (String tag : tags) {
            lowerTags.add(tag.toLowerCase());
        }
        @SuppressWarnings("StringEquality") boolean repetead = false;
        for (int i = 0; i < tags.size() && !repetead; i++) {
            String tag1 = lowerTags.get(i);
            for (int j = i + 1; j < tags.size(); j++) {
                if (tag1.equals(lowerTags.get(j))) {
                    repetead = true;
                    break;
                }
            }
        }
        return repetead;
    }

    /**
     * Stops at the first trimmed tag shorter than minChars or longer than maxChars; for example,
     * with limits 2 and 20, " a " trims to length 1 and the method returns true.
     */
    private boolean hasTagLengthOutOfRange(List<String> tags, int minChars, int maxChars) {
        boolean outOfRange = false;
        for (String tag : tags) {
            int tagLength = tag.trim().length();
            if (tagLength < minChars || tagLength > maxChars) {
                outOfRange = true;
                break;
            }
        }
        return outOfRange;
    }

    /**
     * Applies the tag rules in order (too many, duplicates, then length) and shows only the first
     * failing rule's error. An empty tag list passes all three rules and is valid.
     */
    private void validateTags() {
        List<String> tags = TalkAppViews.collectTags(tagsView);
        tagsValid = false;
        Resources res = tagsView.getResources();
        int tagListMax = res.getInteger(R.integer.tag_list_max);
        int tagMinChars = res.getInteger(R.integer.tag_min_chars);
        int tagMaxChars = res.getInteger(R.integer.tag_max_chars);
        if (tags.size() > tagListMax) {
                String error = res.getString(R.string.error_tags_too_many, tagListMax);
                if (!error.equals(tagsLayout.getError())) {
                    tagsLayout.setError(error);
                }
        } else if (hasDuplicateTags(tags)) {
            String error = res.getString(R.string.error_tags_repetead);
            if (!error.equals(tagsLayout.getError())) {
                tagsLayout.setError(error);
            }
        } else if (hasTagLengthOutOfRange(tags, tagMinChars, tagMaxChars)) {
            String error = res.getString(R.string.error_tags_length, tagMinChars, tagMaxChars);
            if (!error.equals(tagsLayout.getError())) {
                tagsLayout.setError(error);
            }
        } else {
            tagsLayout.setError(null);
            tagsValid = true;
        }
    }

    /**
     * Receives the combined validity once during construction and again after each edit of either
     * field.
     */
    public interface ValidityListener {
        void onValidityChanged(boolean valid);
    }
}
