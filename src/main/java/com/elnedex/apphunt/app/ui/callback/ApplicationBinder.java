/*
 * Callback contract for filling an image view and two text views from one application entry.
 */
package com.elnedex.apphunt.app.ui.callback;

import android.widget.ImageView;
import android.widget.TextView;

import com.elnedex.apphunt.app.api.model.ApplicationEntry;

public interface ApplicationBinder {

    void bindApplication(ApplicationEntry application, ImageView appImageView,
                         TextView titleView, TextView descriptionView);
}
