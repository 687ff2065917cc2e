/*
 * Static image helpers for the app's screens. The Picasso loaders turn relative server paths into
 * full URLs through toFullUrl, usually with a size query appended, and load asynchronously into
 * views or synchronously as Bitmaps. pickOrCaptureImage and cropImage start external activities
 * and return the file Uri the camera or crop app is told to write to; callers keep that Uri and
 * pass it to resolveImageResult when the result arrives. copyToMediaStore and scaleToJpegBytes
 * then prepare the chosen image, the latter as a downscaled JPEG byte array.
 */
package com.elnedex.apphunt.app.ui;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.util.Pair;
import android.util.Log;
import android.widget.ImageView;

import com.squareup.picasso.Transformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.format.DebugLog;
import com.elnedex.apphunt.app.prefs.AppConfig;
import com.elnedex.apphunt.app.ui.fragment.BaseFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ImageUtils {

    /**
     * Picasso's get() loads synchronously and refuses the main thread, so call this from a
     * background thread. Example: "/apps/7/icon" becomes AppConfig.serverUrl +
     * "/apps/7/icon?size=256". A null url or an IOException yields null.
     */
    public static Bitmap loadBitmap(Context context, String url) {
        if (url != null) {
            url += "?size=256";
        } else {
            return null;
        }
        String fullUrl = toFullUrl(url, context);
        Bitmap bitmap = null;
        try {
            bitmap = Picasso.with(context).load(fullUrl).config(Bitmap.Config.RGB_565).get();
        } catch (IOException ignore) {}
        return bitmap;
    }

    /**
     * Crops a centered square, then masks it to a circle. Example: 300x200 gives a 200-pixel side
     * and an x offset of 50. The input bitmap is recycled in both branches, so callers must not
     * use it afterwards.
     */
    public static Bitmap circleCrop(Bitmap source) {
        int shortest = Math.min(source.getWidth(), source.getHeight());
        Bitmap scaled = Bitmap.createBitmap(source, (source.getWidth() - shortest) / 2,
                (source.getHeight() - shortest) / 2, shortest, shortest);
        if (scaled != source) {
            source.recycle();
        }

        Bitmap output = Bitmap.createBitmap(shortest, shortest, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // The circle has radius half the side, centered in the square; pixels outside it stay
        // transparent in the ARGB_8888 output.
        float r = shortest / 2f;
        canvas.drawCircle(r, r, r, paint);

        scaled.recycle();

        return output;
    }

    /**
     * Only file: URIs are inserted as new JPEG rows with the file's absolute path and a bucket id
     * hashed from its parent directory path; any other Uri is returned as given.
     */
    public static Uri copyToMediaStore(Context context, Uri source) {
        if ("file".equals(source.getScheme())) {
            // Image not in media store, save in the MediaStore and get it again
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            File imageFile = new File(source.getPath());
            values.put(MediaStore.Images.Media.BUCKET_ID, imageFile.getParentFile().toString().hashCode());
            values.put(MediaStore.Images.Media.DATA, imageFile.toString());
            source = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return source;
    }

    /**
     * Points at IMG_<yyyyMMdd_HHmmss>.jpg inside a Pictures subfolder named after the app. Only
     * the path is built, not the file, and a failed mkdirs is just logged.
     */
    private static Uri createPhotoUri(BaseFragment fragment) {
        // Determine Uri of camera image to save.
        File root = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                fragment.getString(R.string.app_name));
        if (!root.exists()) {
            if(!root.mkdirs()) {
                Log.e("MEDIA_DIR", "failed to create directory");
            }
        }
        final String fileName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
        return Uri.fromFile(new File(root, fileName));
    }

    /**
     * Builds one explicit capture intent per installed camera activity, each with EXTRA_OUTPUT set
     * to the same file Uri. These go into a chooser next to a local-only gallery pick. Keep the
     * returned Uri, because a camera result may arrive without data.
     */
    public static Uri pickOrCaptureImage(BaseFragment fragment, int requestCode) {
        Uri camImageUri = createPhotoUri(fragment);

        final List<Intent> cameraIntents = new ArrayList<>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = fragment.getActivity().getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, camImageUri);
            cameraIntents.add(intent);
        }

        final Intent galleryIntent = new Intent(Intent.ACTION_PICK, null);
        galleryIntent.setType("image/*");
        galleryIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

        final Intent chooserIntent = Intent.createChooser(galleryIntent, fragment.getString(R.string.get_image_from));
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[cameraIntents.size()]));

        fragment.startActivityForResult(chooserIntent, requestCode);

        return camImageUri;
    }

    /**
     * Asks for a square crop of size by size pixels written to a new file Uri, not returned
     * inline. It throws ActivityNotFoundException before starting anything if no activity handles
     * the crop action.
     */
    public static Uri cropImage(BaseFragment fragment, Uri source, int size, int requestCode) {
        Uri camImageUri = createPhotoUri(fragment);

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("scale", false);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, camImageUri);

        PackageManager mgr = fragment.getActivity().getPackageManager();
        List<ResolveInfo> list = mgr.queryIntentActivities(intent, 0);
        if (list.size() == 0) {
            throw new ActivityNotFoundException();
        }

        Intent cropIntent = Intent.createChooser(intent, fragment.getString(R.string.crop_image_with));
        fragment.startActivityForResult(cropIntent, requestCode);

        return camImageUri;
    }

    /**
     * A null intent or one with no data or the capture action counts as a camera result, so the
     * Uri the caller kept is used. Otherwise the picked content Uri is turned into a file Uri via
     * its DATA column when a path exists, and kept as is if not. The pair holds the target Uri and
     * a mime type.
     */
    public static Pair<Uri, String> resolveImageResult(Context context, Intent intent, Uri sourceUri) {
        String mimeType;
        boolean isCamera;
        if (intent == null) {
            isCamera = true;
            mimeType = "image/jpg";
        } else {
            String action = intent.getAction();
            isCamera = intent.getData() == null
                    || (action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE));
            mimeType = "image/*";
        }

        Uri target;
        if (isCamera) {
            target = sourceUri;
        } else {
            target = intent.getData();
            if ("content".equals(target.getScheme())) {
                Cursor cursor = context.getContentResolver().query(target,
                        new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (cursor.moveToFirst()) {
                    final String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                    if (path != null) {
                        target = Uri.fromFile(new File(path));
                    }
                }
                cursor.close();
            }
        }

        return new Pair<>(target, mimeType);
    }

    /**
     * Relative paths get AppConfig.serverUrl in front. Absolute http, https, file and content
     * urls pass through unchanged. The context argument is unused.
     */
    private static String toFullUrl(String url, Context context) {
        String fullUrl;
        if (!url.startsWith("http://") && !url.startsWith("https://") &&
                !url.startsWith("file://") && !url.startsWith("content://")) {
            fullUrl = AppConfig.serverUrl + url;
        } else {
            fullUrl = url;
        }
        return fullUrl;
    }

    /**
     * A null url stays null, and loadImageInto then leaves the view untouched, without even the
     * placeholder.
     */
    public static void loadAppIcon(ImageView imageView, String url) {
        if (url != null) {
            url += "?size=256";
        }
        loadImageInto(imageView, url, R.drawable.placeholder_app, false, true);
    }

    public static void loadImage(ImageView imageView, String url, int placeholder) {
        loadImageInto(imageView, url, placeholder, false, true);
    }

    /**
     * A placeholder of 0 means none. Theme-aware getDrawable exists only from Lollipop on, hence
     * the version split. circle adds CircleTransform, and animate false disables Picasso's
     * fade-in. RGB_565 uses half the memory of ARGB_8888 per pixel.
     */
    public static void loadImageInto(ImageView imageView, String url, int placeholder, boolean circle,
                                     boolean animate) {
        Context context = imageView.getContext();
        if (url != null) {
            String fullUrl = toFullUrl(url, context);
            DebugLog.debug(fullUrl);
            RequestCreator creator = Picasso.with(context).load(fullUrl);
            if (placeholder != 0) {
                Drawable phDrawable;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    phDrawable = context.getResources().getDrawable(placeholder, context.getTheme());
                } else {
                    phDrawable = context.getResources().getDrawable(placeholder);
                }
                creator = creator.placeholder(phDrawable);
            }
            if (circle) {
                creator = creator.transform(new CircleTransform());
            }
            if (!animate) {
                creator = creator.noFade();
            }
            creator.config(Bitmap.Config.RGB_565).into(imageView);
        }
    }

    /**
     * Decodes twice: a bounds-only pass to get dimensions, then a real decode on a freshly opened
     * stream because the first is consumed. Example: 3000x2000 with target 1000 gives factor 3.0
     * and a 1000x666 result. inSampleSize 3 is rounded by the decoder to 2, giving 1500x1000,
     * which createScaledBitmap shrinks. Quality is 85, and an IOException returns null.
     */
    public static byte[] scaleToJpegBytes(Context context, Uri sourceUri, int targetSize) {
        byte[] imageBytes = null;
        try {
            InputStream in = context.getContentResolver().openInputStream(sourceUri);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            in.close();

            int max = Math.max(options.outHeight, options.outWidth);
            double scaleFactor = max > targetSize ? ((double) max / targetSize) : 1;
            int scaledWidth = (int) (options.outWidth / scaleFactor);
            int scaledHeight = (int) (options.outHeight / scaleFactor);
            options.inJustDecodeBounds = false;
            options.inScaled = true;
            options.inSampleSize = (int) scaleFactor;
            in = context.getContentResolver().openInputStream(sourceUri);
            Bitmap srcBitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();

            Bitmap scaledBitmap = Bitmap.createScaledBitmap(srcBitmap, scaledWidth, scaledHeight, false);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);

            imageBytes = baos.toByteArray();

            srcBitmap.recycle();
            // createScaledBitmap can return the same instance when the size already matches, so
            // this check stops it being recycled twice.
            if (srcBitmap != scaledBitmap) {
                scaledBitmap.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageBytes;
    }

    public static Bitmap loadTalkBitmap(Context context, String url) {
        if (url != null) {
            url += "?size=256";
        }
        String fullUrl = toFullUrl(url, context);
        Bitmap bitmap = null;
        try {
            bitmap = Picasso.with(context).load(fullUrl)
                    .placeholder(R.drawable.placeholder_talk)
                    .config(Bitmap.Config.RGB_565).get();
        } catch (IOException ignore) {}
        return bitmap;
    }

    public static void loadTalkImage(ImageView imageView, String url) {
        if (url != null) {
            url += "?size=256";
        }
        loadImageInto(imageView, url, R.drawable.placeholder_talk, false, true);
    }

    /**
     * URLs that already have a query only get "?sz=512" swapped for "?sz=256", e.g.
     * "photo.jpg?sz=512" becomes "photo.jpg?sz=256"; other queries are left as they are, and
     * query-less URLs get "?size=256".
     */
    public static Bitmap loadUserBitmap(Context context, String url) {
        if (url != null) {
            if (url.contains("?")) {
                url = url.replace("?sz=512", "?sz=256");
            } else {
                url += "?size=256";
            }
        }
        String fullUrl = toFullUrl(url, context);
        Bitmap bitmap = null;
        try {
            bitmap = Picasso.with(context).load(fullUrl)
                    .transform(new CircleTransform())
                    .config(Bitmap.Config.RGB_565).get();
        } catch (IOException ignore) {}
        return bitmap;
    }

    public static void loadUserImage(ImageView imageView, String url) {
        if (url != null) {
            if (url.contains("?")) {
                url = url.replace("?sz=512", "?sz=256");
            } else {
                url += "?size=256";
            }
        }
        loadImageInto(imageView, url, R.drawable.placeholder_user, true, true);
    }

    /**
     * No placeholder or server prefix here; the "app-icon:" URI needs a Picasso handler that
     * claims that scheme, as AppIconRequestHandler does.
     */
    public static void loadPackageIcon(ImageView imageView, String packageName) {
        final String url = "app-icon:" + packageName;
        Picasso.with(imageView.getContext()).load(url).into(imageView);
    }

    /**
     * Lets Picasso apply circleCrop inside its pipeline; the constant key suits this stateless
     * transform, since Picasso uses it in cache keys to tell transformed images apart.
     */
    static class CircleTransform implements Transformation {

        @Override
        public Bitmap transform(Bitmap source) {
            return circleCrop(source);
        }

        @Override
        public String key() {
            return "Picasso_Circle_Transformation";
        }
    }
}
