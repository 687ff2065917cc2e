/*
 * Replaces every span of one style type in a text with a converted span, keeping the same range
 * and flags. The work is done on a new SpannableString copy, so the spans on the incoming text
 * stay as they were.
 */
package com.elnedex.apphunt.app.format;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

public class SpanUtils {

    public interface SpanConverter<A extends CharacterStyle, B extends CharacterStyle> {
        B convert(A span);
    }

    public static <A extends CharacterStyle, B extends CharacterStyle> Spannable replaceSpans(Spanned incomingText, Class <A> typeA, SpanConverter<A,B> converter) {
        Spannable spannableResult = new SpannableString(incomingText);
        // The spans are read into an array before the loop, so spans added inside the loop are not
        // visited again.
        A[] spans = spannableResult.getSpans(0, spannableResult.length(), typeA);

        for (A span : spans) {
            int spanStart = spannableResult.getSpanStart(span);
            int spanEnd = spannableResult.getSpanEnd(span);
            int spanFlags = spannableResult.getSpanFlags(span);

            spannableResult.removeSpan(span);
            spannableResult.setSpan(converter.convert(span), spanStart, spanEnd, spanFlags);
        }

        return spannableResult;
    }
}
