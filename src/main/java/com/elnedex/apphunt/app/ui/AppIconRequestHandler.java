/*
 * Lets Picasso load the launcher icon of an installed app from an "app-icon:" URI, the form
 * ImageUtils.loadPackageIcon builds. canHandleRequest claims requests by URI scheme, load looks
 * the icon up through the PackageManager taken from the constructor's context, and toBitmap turns
 * whatever Drawable comes back into the Bitmap Picasso needs.
 */
package com.elnedex.apphunt.app.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

public class AppIconRequestHandler extends RequestHandler {

    private PackageManager packageManager;

    public AppIconRequestHandler(Context context) {
        this.packageManager = context.getPackageManager();
    }

    @Override
    public RequestHandler.Result load(Request request, int networkPolicy) {
        Drawable icon;
        try {
            // The package name is the URI text with the prefix removed, e.g.
            // "app-icon:com.example.notes" gives "com.example.notes"; an uninstalled package
            // yields a null bitmap rather than an exception.
            icon = packageManager.getApplicationIcon(request.uri.toString().replace("app-icon:", ""));
        } catch (PackageManager.NameNotFoundException e) {
            icon = null;
        }
        Bitmap bitmap = icon != null ? toBitmap(icon) : null;
        return new RequestHandler.Result(bitmap, Picasso.LoadedFrom.DISK);
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, so each side is clamped to at least 1
        // pixel to keep createBitmap from failing.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public boolean canHandleRequest(Request data) {
        // For "app-icon:com.example.notes" Uri.getScheme returns "app-icon"; any other scheme is
        // left to Picasso's other handlers.
        return "app-icon".equals(data.uri.getScheme());
    }
}
