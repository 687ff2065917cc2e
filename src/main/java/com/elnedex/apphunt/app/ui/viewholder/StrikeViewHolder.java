/*
 * Shows an editable favourite-app row whose title and description are struck through while it is
 * selected, and which lifts while pressed. The constructor records the container's background
 * color and, on Lollipop and later, the body's elevation, so setHighlighted can switch between the
 * two looks. Touches on the content layout drive that highlight and notify a PressListener. The
 * selected flag alone decides the strike, and both bind and setSelected restyle the two text views
 * from it. The show and hide methods set the expand buttons to INVISIBLE rather than GONE, so the
 * row's layout does not shift.
 */
package com.elnedex.apphunt.app.ui.viewholder;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.binding.ItemAppEntryFavouriteEditBinding;

public class StrikeViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
    private PressListener appHolder;
    private ItemAppEntryFavouriteEditBinding binding;
    private boolean selected;
    private float elevation;
    private int backgroundColor;

    public StrikeViewHolder(ItemAppEntryFavouriteEditBinding binding,
                            PressListener appHolder) {
        super(binding.getRoot());
        this.binding = binding;
        // The container's background must be a ColorDrawable, or this cast throws. The color is
        // kept so it can be restored when the row stops being highlighted.
        backgroundColor = ((ColorDrawable) binding.elevatedContainer.getBackground()).getColor();
        // Below Lollipop, elevation stays 0 and is never read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            elevation = binding.bodyLayout.getElevation();
        binding.contentLayout.setOnTouchListener(this);
        this.appHolder = appHolder;
        this.selected = false;
    }

    /**
     * To strike, this wraps the current text in a SpannableString with one span over its full
     * length, for example 0 to 4 for "Maps". To unstrike, it sets the plain String form, which
     * drops every span, not only the strike.
     */
    private void applyStrike(TextView view, boolean strike) {
        CharSequence chars = view.getText();
        if (strike) {
            Spannable spanned = new SpannableString(chars);
            spanned.setSpan(
                    new StrikethroughSpan(),
                    0,
                    chars.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(spanned);
        } else {
            view.setText(chars.toString());
        }
    }

    private void updateStrike() {
        applyStrike(binding.appName, selected);
        applyStrike(binding.appDescription, selected);
    }

    public void showLoadingState() {
        binding.expandLessButton.setVisibility(View.INVISIBLE);
        binding.expandMoreButton.setVisibility(View.VISIBLE);
    }

    /**
     * The texts are set as plain strings before updateStrike, so a recycled holder applies its
     * current selected state to the new entry.
     */
    public void bind(ApplicationEntry entry) {
        binding.setEntry(entry);
        binding.appName.setText(entry.getTitle());
        binding.appDescription.setText(entry.getDescription());
        updateStrike();
    }

    /**
     * When highlighted, the container turns transparent and the body rises to the recorded
     * elevation. Otherwise the recorded color comes back and the elevation drops to 0.
     */
    public void setHighlighted(boolean highlighted) {
        if (highlighted) {
            binding.elevatedContainer.setBackgroundColor(Color.TRANSPARENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                binding.bodyLayout.setElevation(elevation);
        } else {
            binding.elevatedContainer.setBackgroundColor(backgroundColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                binding.bodyLayout.setElevation(0);
        }
    }

    public void hideLoadingState() {
        binding.expandLessButton.setVisibility(View.VISIBLE);
        binding.expandMoreButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Restyles only when the value changes, so repeated calls with the same value leave the text
     * alone.
     */
    public void setSelected(boolean selected) {
        if (this.selected != selected) {
            this.selected = selected;
            applyStrike(binding.appName, selected);
            applyStrike(binding.appDescription, selected);
        }
    }

    public void showAll() {
        binding.expandLessButton.setVisibility(View.VISIBLE);
        binding.expandMoreButton.setVisibility(View.VISIBLE);
    }

    public void hideAll() {
        binding.expandLessButton.setVisibility(View.INVISIBLE);
        binding.expandMoreButton.setVisibility(View.INVISIBLE);
    }

    public void recycle() {

    }

    /**
     * After the highlight and the press callback, DOWN returns false, so the event still reaches
     * the view's own touch handling. UP returns true to consume the event. Other actions are
     * ignored and return false.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = false;
        int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                setHighlighted(true);
                appHolder.onPressed(StrikeViewHolder.this);
                break;
            }
            case MotionEvent.ACTION_UP: {
                setHighlighted(false);
                result = true;
                break;
            }
        }
        return result;
    }

    public interface PressListener {
        void onPressed(StrikeViewHolder viewHolder);
    }
}
