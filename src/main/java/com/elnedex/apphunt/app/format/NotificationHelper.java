/*
 * Turns a push message payload into app notification data and supplies the pieces used to display
 * it. parseNotification reads JSON from the bundle, copies it into the API model, has
 * syncNotification fetch any shared app or talk, and queues and flushes everything through the
 * bulk insert buffer. The display side offers a preconfigured builder, a status line with its key
 * part in bold, and the launcher bitmap for the large icon. Both parts rely on the notification
 * type, which selects the status text and which the sync switches on.
 */
package com.elnedex.apphunt.app.format;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;

import com.google.api.client.util.DateTime;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.common.AdminEnums.NotificationType;
import com.elnedex.apphunt.common.model.ApplicationEntry;
import com.elnedex.apphunt.common.model.HuntUser;
import com.elnedex.apphunt.common.model.Notification;
import com.elnedex.apphunt.common.model.TalkEntry;

public class NotificationHelper {

    /**
     * One bold span instance is reused by every highlightText call rather than a new one being
     * created for each string.
     */
    private static final StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

    /**
     * Returns a builder preset with the app name as title, default sound, vibration and lights,
     * the status icon, public lock-screen visibility, auto-cancel on tap and the brand color.
     * Content text and actions are left to the caller.
     */
    public static NotificationCompat.Builder createNotificationBuilder(Context context) {
        Resources res = context.getResources();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(res.getString(R.string.app_name));
        builder.setDefaults(android.app.Notification.DEFAULT_ALL);
        builder.setSmallIcon(R.drawable.ic_stat_notify);
        builder.setCategory("AppHunt");
        builder.setVisibility(android.app.Notification.VISIBILITY_PUBLIC);
        builder.setAutoCancel(true);
        builder.setColor(res.getColor(R.color.blue));
        return builder;
    }

    /**
     * Picks a string resource by notification type and bolds the part the reader should notice:
     * the app or talk title, or the user name for top-app updates. A null type yields empty text,
     * and TOP_USER gets no bold at all.
     */
    public static SpannableString buildStatusText(Resources res, NotificationType type, String appTitle, String userName, String talkTitle) {
        SpannableString statusText;
        if (type == null) {
            statusText = new SpannableString("");
        } else {
            switch (type) {
                case APP_MAKER:
                    statusText = highlightText(res.getString(R.string.notification_status_info_maker, appTitle), appTitle);
                    break;
                case TOP_USER:
                    statusText = highlightText(res.getString(R.string.notification_status_info_top_hunter), null);
                    break;
                case APP_COMMENTED:
                    statusText = highlightText(res.getString(R.string.notification_status_comments_app, appTitle), appTitle);
                    break;
                case TALK_COMMENTED:
                    statusText = highlightText(res.getString(R.string.notification_status_comments_talk, talkTitle), talkTitle);
                    break;
                case FOLLOW_USER_SHARED_APP:
                    statusText = highlightText(res.getString(R.string.notification_status_user_shared_app, appTitle, userName), appTitle);
                    break;
                case FOLLOW_USER_SHARED_TALK:
                    statusText = highlightText(res.getString(R.string.notification_status_user_shared_talk, talkTitle, userName), talkTitle);
                    break;
                case FOLLOW_USER_UPDATE_TOP_APPS:
                    statusText = highlightText(res.getString(R.string.notification_status_user_update_top_apps, userName), userName);
                    break;
                default:
                    // Types without a case of their own show only the app title, bolded in full.
                    statusText = highlightText(appTitle, appTitle);
            }
        }
        return statusText;
    }

    /**
     * Bolds only the first occurrence of highlight within text. A null, empty or absent highlight
     * returns the text unstyled. Example: with text "Foo was shared by Bob" and highlight "Foo",
     * indexOf gives 0, so the bold covers 0 to 3.
     */
    public static SpannableString highlightText(String text, String highlight) {
        SpannableString highlightedText = new SpannableString(text);

        if (highlight == null || highlight.length() <= 0) {
            return highlightedText;
        }
        int appTitleIndex = text.indexOf(highlight);
        if (appTitleIndex >= 0) {
            highlightedText.setSpan(boldSpan, appTitleIndex, appTitleIndex + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return highlightedText;
    }

    /**
     * Returns the parsed common-model Notification, or null when the JSON is missing or malformed
     * or carries no type. Before a valid notification is returned, it is copied field by field
     * into the API model, its shared app or talk is fetched, and it is stored through the bulk
     * insert buffer.
     */
    public static Notification parseNotification(Bundle data) {
        String notificationJson = data.getString("m");
        Notification notification;
        // String.valueOf logs "null" when the key is absent instead of handing null to the logger.
        Log.d("GCM_NOTIFICATIONS", String.valueOf(notificationJson));
        try {
            Gson gson = new GsonBuilder().create();
            notification = gson.fromJson(notificationJson, Notification.class);
            // Gson returns null for a missing payload. The type is required because name() is
            // called on it below and the sync switches on it, so untyped payloads are dropped
            // here.
            if (notification == null || notification.getType() == null) {
                notification = null;
            } else {
                ApplicationEntry applicationEntry = notification.getApplicationEntry();
                TalkEntry talkEntry = notification.getTalkEntry();
                HuntUser userAction = notification.getUserAction();

                // The API model has the same simple name as the common model, hence the fully
                // qualified type. Only the fields set here are carried over.
                com.elnedex.apphunt.api.apphunt.model.Notification apiNotification = new com.elnedex.apphunt.api.apphunt.model.Notification();
                apiNotification.setId(notification.getId());
                apiNotification.setUserId(notification.getUserId());
                apiNotification.setId(notification.getId());
                apiNotification.setNewComments(notification.getNewComments());
                apiNotification.setCommentId(notification.getCommentId());
                apiNotification.setType(notification.getType().name());
                apiNotification.setUpdated(new DateTime(notification.getUpdated()));

                // Each nested entry is optional in the payload. When present, both the embedded
                // copy and the separate id field are filled.
                if (applicationEntry != null) {
                    com.elnedex.apphunt.api.apphunt.model.ApplicationEntry apiApplicationEntry = new com.elnedex.apphunt.api.apphunt.model.ApplicationEntry();
                    apiApplicationEntry.setId(applicationEntry.getId());
                    apiApplicationEntry.setApplicationId(applicationEntry.getApplicationId());
                    apiApplicationEntry.setUserSharedId(applicationEntry.getUserSharedId());
                    apiApplicationEntry.setImageUrl(applicationEntry.getImageUrl());
                    apiApplicationEntry.setTitle(applicationEntry.getTitle());

                    apiNotification.setApplicationEntry(apiApplicationEntry);
                    apiNotification.setApplicationEntryId(applicationEntry.getId());
                }

                if (userAction != null) {
                    com.elnedex.apphunt.api.apphunt.model.HuntUser apiHuntUser = new com.elnedex.apphunt.api.apphunt.model.HuntUser();
                    apiHuntUser.setId(userAction.getId());
                    apiHuntUser.setImageUrl(userAction.getImageUrl());
                    apiHuntUser.setName(userAction.getName());

                    apiNotification.setUserAction(apiHuntUser);
                    apiNotification.setUserActionId(userAction.getId());
                }

                if (talkEntry != null) {
                    com.elnedex.apphunt.api.apphunt.model.TalkEntry apiTalkEntry = new com.elnedex.apphunt.api.apphunt.model.TalkEntry();
                    apiTalkEntry.setId(talkEntry.getId());
                    apiTalkEntry.setUserSharedId(talkEntry.getUserSharedId());
                    apiTalkEntry.setCategory(talkEntry.getCategory().name());
                    apiTalkEntry.setTitle(talkEntry.getTitle());
                    apiTalkEntry.setLink(talkEntry.getLink());
                    apiTalkEntry.setImageUrl(talkEntry.getImageUrl());

                    apiNotification.setTalkEntry(apiTalkEntry);
                    apiNotification.setTalkEntryId(talkEntry.getId());
                }

                // Order matters here: the referenced app or talk is fetched, queued and flushed
                // first, and only then is the notification queued and flushed. The related entry
                // is therefore written before the notification that refers to it.
                syncNotification(apiNotification);
                BulkInsertBuffer api = Application.getApi();
                api.addNotification(apiNotification, true);
                api.flush();
            }
        } catch (JsonSyntaxException e) {
            Analytics.logException(e, false);
            notification = null;
        }
        return notification;
    }

    /**
     * For followed-user shares, fetches the full app or talk through a blocking API request and
     * queues it. Other types only trigger the flush.
     */
    public static void syncNotification(com.elnedex.apphunt.api.apphunt.model.Notification notification) {
        BulkInsertBuffer api = Application.getApi();
        try {
            // Enum.valueOf throws for an unknown or null type name. Like any failure in the fetch,
            // that exception lands in the catch below and the step is skipped without notice.
            NotificationType type = NotificationType.valueOf(notification.getType());
            switch (type) {
                case FOLLOW_USER_SHARED_APP:
                    api.addApplicationEntry(ApiClient.applications().getApp(notification.getApplicationEntryId()).execute());
                    break;
                case FOLLOW_USER_SHARED_TALK:
                    api.addTalkEntry(ApiClient.talks().getTalk(notification.getTalkEntryId()).execute());
                    break;
            }
        } catch (Exception ignore) {
        }
        // The flush runs even after a failure, so anything already queued is still written.
        api.flush();
    }

    /**
     * Decodes the launcher icon afresh on every call.
     */
    public static Bitmap getLargeIcon(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
    }

}
