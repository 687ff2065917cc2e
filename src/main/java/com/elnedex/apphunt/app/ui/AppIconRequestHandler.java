package com.elnedex.apphunt.app.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.c.a.u;
import com.c.a.x;
import com.c.a.z;

public class AppIconRequestHandler extends z {

    private PackageManager packageManager;

    public AppIconRequestHandler(Context context) {
        this.packageManager = context.getPackageManager();
    }

    @Override
    public z.a_2 a(x request, int networkPolicy) {
        Drawable icon;
        try {
            // Everything after "app-icon:" is used as the package name, so "app-icon:my.pkg" looks
            // up "my.pkg".
            icon = packageManager.getApplicationIcon(request.d.toString().replace("app-icon:", ""));
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package yields a null bitmap instead of an exception.
            icon = null;
        }
        Bitmap bitmap = icon != null ? ((BitmapDrawable)icon).getBitmap() : null;
        return new z.a_2(bitmap, u.d.DISK);
    }

    @Override
    public boolean a(x data) {
        // Matches the scheme that ImageUtils.loadPackageIcon puts in front of package names.
        return "app-icon".equals(data.d.getScheme());
    }
}
