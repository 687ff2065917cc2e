/*
 * Turns every Linkify pattern into links and handles link touches itself instead of through a
 * movement method. A touch is mapped to a character offset; if a ClickableSpan covers it, down
 * selects the span and up fires its click.
 */
package com.elnedex.apphunt.app.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A TextView that looks for clicks on the contained ClickableSpans (and performs the clicks).
 */
public class TextView extends AppCompatTextView {

    public TextView(Context context) {
        super(context);
        initAutoLink();
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAutoLink();
    }

    public TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAutoLink();
    }

    private void initAutoLink() {
        setAutoLinkMask(Linkify.ALL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = getText();
        if (text instanceof Spannable) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts view coordinates to layout coordinates by removing the total padding
                // and adding the scroll. The layout then gives the line and the character offset
                // under the finger.
                x -= getTotalPaddingLeft();
                y -= getTotalPaddingTop();

                x += getScrollX();
                y += getScrollY();

                Layout layout = getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                Spannable span = (Spannable) text;
                ClickableSpan[] links = span.getSpans(off, off, ClickableSpan.class);

                // Only the first span at that offset is used. Touches that hit no link return
                // false, so this view does not consume them.
                if (links.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        links[0].onClick(this);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(span, span.getSpanStart(links[0]), span.getSpanEnd(links[0]));
                    }
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Link clicks are handled in onTouchEvent, not by a movement method
        setMovementMethod(null);
    }
}
