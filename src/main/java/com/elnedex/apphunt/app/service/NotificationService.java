/*
 * Turns push payloads into status-bar notifications. onHandleIntent passes the extras to
 * handleBundle, which decodes the kind. NORMAL payloads refresh top users when needed and then
 * rebuild one summary of unread notifications read from DataProvider; MESSAGE payloads post their
 * text directly. The summary shows a single notification in detail, with a screen-specific tap
 * target and icon, or several as an inbox list capped at four lines. Notification ids 1 and 2 keep
 * the event summary and plain messages in separate slots, each replacing its previous content.
 */
package com.elnedex.apphunt.app.service;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;

import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.format.NotificationHelper;
import com.elnedex.apphunt.app.loader.TopUsersRefresher;
import com.elnedex.apphunt.app.prefs.NotificationSettings;
import com.elnedex.apphunt.app.provider.DataProvider;
import com.elnedex.apphunt.app.receiver.NotificationReceiver;
import com.elnedex.apphunt.app.ui.ImageUtils;
import com.elnedex.apphunt.app.ui.activity.ApplicationActivity;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.activity.TalkActivity;
import com.elnedex.apphunt.app.ui.activity.UserActivity;
import com.elnedex.apphunt.common.AdminEnums;
import com.elnedex.apphunt.common.model.Notification;

public class NotificationService extends IntentService {

  /**
   * Columns of the unread-notification query: the notification row plus the application, talk and
   * user fields that the status text and icons need.
   */
  private static final String[] projection = new String[]{
          "notification._id", "notification_date", "notification_type",
          "notification_application_entry_id",
          "notification_talk_entry_id", "notification_action_user_id",
          "application_entry_title", "application_entry_image_url",
          "talk_entry_title", "talk_entry_image_url",
          "talk_entry_category", "user_name", "user_image_url"};

  public NotificationService() {
    super("NotificationService");
  }

  /**
   * Maps a talk category to its notification drawable; null and any category without its own case
   * fall back to the generic icon.
   */
  private static int talkIconFor(AdminEnums.TalkCategory category) {
    final int talkIcon;
    if (category != null) {
      switch (category) {
        case ANDROID_NEWS:
          talkIcon = R.drawable.talk_notif_news;
          break;
        case DESIGNERS:
          talkIcon = R.drawable.talk_notif_designers;
          break;
        case DEVELOPERS:
          talkIcon = R.drawable.talk_notif_developers;
          break;
        case DEVICES:
          talkIcon = R.drawable.talk_notif_devices;
          break;
        case QUESTIONS:
          talkIcon = R.drawable.talk_notif_question;
          break;
        default:
          talkIcon = R.drawable.talk_notif_other;
          break;
      }
    } else {
      talkIcon = R.drawable.talk_notif_other;
    }
    return talkIcon;
  }

  /**
   * Opens the home screen with its notifications list shown; used for TOP_USER, which has no
   * single item to open.
   */
  private static Intent homeIntent(Context context) {
    Intent intent = new Intent(context, HomeActivity.class);
    intent.putExtra("EXTRA_SHOW_NOTIFICATIONS", true);
    return intent;
  }

  /**
   * Sets the single-notification text from the row's titles and user name, with null columns
   * becoming empty strings, both collapsed and as big text. It then dispatches on type to build
   * the tap intent, and that helper may also set a large icon on the same builder.
   */
  private static Intent buildIntent(Context context, Cursor cursor, Resources resources,
                                    NotificationCompat.Builder notificationBuilder,
                                    int idxApplicationId, int idxApplicationTitle,
                                    int idxApplicationImageUrl,
                                    int idxTalkId, int idxTalkTitle,
                                    int idxTalkImageUrl, int idxTalkCategory,
                                    int idxUserName, int idxUserId,
                                    int idxUserImageUrl,
                                    AdminEnums.NotificationType type) {
    String applicationTitle = cursor.isNull(idxApplicationTitle) ? "" : cursor.getString(
            idxApplicationTitle);
    String talkTitle = cursor.isNull(idxTalkTitle) ? "" : cursor.getString(idxTalkTitle);
    String userName = cursor.isNull(idxUserName) ? "" : cursor.getString(idxUserName);
    SpannableString statusText = NotificationHelper.buildStatusText(resources,
                                                                    type, applicationTitle,
                                                                    userName,
                                                                    talkTitle);
    notificationBuilder.setContentText(statusText);
    NotificationCompat.BigTextStyle bigTextStyle =
            new NotificationCompat.BigTextStyle();
    bigTextStyle.bigText(statusText);
    notificationBuilder.setStyle(bigTextStyle);
    Intent intent = null;
    // The row's type decides which screen opens. Each id is read through the column indexes passed
    // in, so they must have been resolved from this same cursor.
    switch (type) {
      case APP_MAKER:
      case FOLLOW_USER_SHARED_APP:
        intent = applicationIntent(context, cursor, notificationBuilder, idxApplicationId,
                                   idxApplicationImageUrl);
        break;
      case FOLLOW_USER_SHARED_TALK:
        intent = talkIntent(context, cursor, notificationBuilder, idxTalkId, idxTalkImageUrl,
                            idxTalkCategory);
        break;
      case FOLLOW_USER_UPDATE_TOP_APPS:
        intent = userIntent(context, cursor, notificationBuilder, idxUserId, idxUserImageUrl);
        break;
      case APP_COMMENTED:
        intent = appCommentIntent(context, cursor, notificationBuilder, idxApplicationId,
                                  idxApplicationImageUrl);
        break;
      case TOP_USER:
        intent = homeIntent(context);
        break;
      case TALK_COMMENTED:
        intent = talkCommentIntent(context, cursor, notificationBuilder, idxTalkId,
                                   idxTalkImageUrl, idxTalkCategory);
        break;
    }
    return intent;
  }

  /**
   * Opens the acting user's profile. A null image URL is passed on as an empty string, and a
   * failed load leaves the builder's icon as it was.
   */
  private static Intent userIntent(Context context, Cursor cursor,
                                   NotificationCompat.Builder notificationBuilder,
                                   int idxUserId, int idxUserImageUrl) {
    Intent intent = new Intent(context, UserActivity.class);
    intent.putExtra("EXTRA_USER_ID", cursor.getLong(idxUserId));
    String userImageUrl = cursor.isNull(idxUserImageUrl) ? "" : cursor.getString(
            idxUserImageUrl);
    Bitmap userBitmap = ImageUtils.loadUserBitmap(context, userImageUrl);
    if (userBitmap != null) {
      notificationBuilder.setLargeIcon(userBitmap);
    }
    return intent;
  }

  /**
   * Opens the talk; its large icon comes from the talk image or, without one, from its category
   * icon.
   */
  private static Intent talkIntent(Context context, Cursor cursor,
                                   NotificationCompat.Builder notificationBuilder,
                                   int idxTalkId, int idxTalkImageUrl, int idxTalkCategory) {
    Intent intent;
    intent = new Intent(context, TalkActivity.class);
    intent.putExtra("EXTRA_TALK_ID", cursor.getLong(idxTalkId));
    setLargeIconFromCursor(context, cursor, notificationBuilder, idxTalkImageUrl,
                           idxTalkCategory);
    return intent;
  }

  /**
   * Bitmap drawables are returned as they are. Vector drawables are rendered only on Lollipop and
   * later and give null before that, which setLargeIconFromCursor skips. Any other drawable type
   * throws.
   */
  private static Bitmap drawableToBitmap(Context context, int drawable) {
    Drawable d = ContextCompat.getDrawable(context, drawable);
    Bitmap bitmap;
    if (d instanceof BitmapDrawable) {
      BitmapDrawable vectorDrawable = (BitmapDrawable) d;
      bitmap = vectorDrawable.getBitmap();
    } else {
      if (d instanceof VectorDrawable) {
        VectorDrawable vectorDrawable = (VectorDrawable) d;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          bitmap = vectorToBitmap(context, vectorDrawable);
        } else {
          bitmap = null;
        }
      } else {
        throw new IllegalArgumentException("unsupported drawable type");
      }
    }
    return bitmap;
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private static Bitmap vectorToBitmap(Context context, VectorDrawable vectorDrawable) {
    // The bitmap takes the vector's intrinsic size and the drawable is bounded to the whole
    // canvas, so it is drawn once at full size, tinted before drawing.
    Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                                        vectorDrawable.getIntrinsicHeight(),
                                        Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    vectorDrawable.setTint(ContextCompat.getColor(context, R.color.blue));
    vectorDrawable.draw(canvas);
    return bitmap;
  }

  /**
   * Reads the kind name from extra t. Returns null for a null bundle, a missing key or a name
   * matching no constant exactly: NORMAL gives NORMAL, but normal gives null since valueOf is
   * case-sensitive.
   */
  public static AdminEnums.NotificationKind parseNotificationKind(Bundle extras) {
    AdminEnums.NotificationKind kind = null;
    if (extras != null) {
      String kindString = extras.getString("t");
      if (kindString != null) {
        try {
          kind = AdminEnums.NotificationKind.valueOf(kindString);
        } catch (IllegalArgumentException e) {
          // Ignore
        }
      }
    }
    return kind;
  }

  /**
   * Rebuilds the event notification from every unread row newer than the last-seen time. With no
   * such rows, nothing is posted or changed. With rows but alerting disabled for the deciding
   * type, nothing is posted either.
   */
  public static void showUnreadNotifications(Service service) {
    ContentResolver contentResolver = service.getContentResolver();
    // Only rows newer than this stored time count, so events from before it are excluded even if
    // still unread.
    long dateSeen = Application.getPreferences().getStorage()
            .getLastNotificationSeen();
    String selection = "notification_date>? AND notification_read==0";
    // The sort clause orders by the negated date, newest first, so the first row is the latest
    // event.
    Cursor cursor = contentResolver.query(DataProvider.getNotificationUri(), projection,
                                          selection, new String[]{Long.toString(dateSeen)},
                                          "-notification_date");
    // A null cursor ends the call without showing anything.
    if (cursor != null) {
      int count = cursor.getCount();
      Resources resources = service.getResources();
      NotificationCompat.Builder notificationBuilder = NotificationHelper
              .createNotificationBuilder(service);
      if (cursor.moveToFirst()) {
        int idxId = cursor.getColumnIndex("_id");
        int idxType = cursor.getColumnIndex("notification_type");
        int idxApplicationId = cursor.getColumnIndex(
                "notification_application_entry_id");
        int idxApplicationTitle = cursor.getColumnIndex("application_entry_title");
        int idxApplicationImageUrl = cursor.getColumnIndex(
                "application_entry_image_url");
        int idxTalkId = cursor.getColumnIndex("notification_talk_entry_id");
        int idxTalkTitle = cursor.getColumnIndex("talk_entry_title");
        int idxTalkImageUrl = cursor.getColumnIndex("talk_entry_image_url");
        int idxTalkCategory = cursor.getColumnIndex("talk_entry_category");
        int idxUserName = cursor.getColumnIndex("user_name");
        int idxUserId = cursor.getColumnIndex("notification_action_user_id");
        int idxUserImageUrl = cursor.getColumnIndex("user_image_url");
        final boolean notify;
        // A single unread row gets a detailed notification that opens its own item; the settings
        // for its type decide whether it is posted.
        if (count == 1) {
          AdminEnums.NotificationType type = AdminEnums.NotificationType.valueOf(
                  cursor.getString(idxType));
          Intent intent = buildIntent(service, cursor, resources, notificationBuilder,
                                      idxApplicationId, idxApplicationTitle,
                                      idxApplicationImageUrl,
                                      idxTalkId, idxTalkTitle, idxTalkImageUrl, idxTalkCategory,
                                      idxUserName, idxUserId, idxUserImageUrl, type);
          notify = isNotifyEnabled(type);
          intent.putExtra("EXTRA_UPDATE_NOTIFICATION_READ_ID",
                          cursor.getLong(idxId));
          // NEW_TASK is required to start an activity from a service context. CLEAR_TOP reuses an
          // existing instance of the target activity by clearing the activities above it.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
          // With request code 0 and FLAG_UPDATE_CURRENT, an existing matching PendingIntent keeps
          // its identity but takes these newer extras, so the tap opens the latest item.
          PendingIntent pendingIntent = PendingIntent.getActivity(service, 0,
                                                                  intent,
                                                                  PendingIntent.FLAG_UPDATE_CURRENT);
          notificationBuilder.setContentIntent(pendingIntent);
        } else {
          // Several rows collapse into one inbox notification that opens the home screen's list,
          // with the app icon and a count line.
          Intent intent = new Intent(service, HomeActivity.class);
          intent.putExtra("EXTRA_SHOW_NOTIFICATIONS", true);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
          PendingIntent pendingIntent = PendingIntent.getActivity(service, 0,
                                                                  intent,
                                                                  PendingIntent.FLAG_UPDATE_CURRENT);
          notificationBuilder.setContentIntent(pendingIntent);
          notificationBuilder.setLargeIcon(NotificationHelper.getLargeIcon(service));
          notificationBuilder.setContentText(
                  resources.getString(R.string.notification_status_events, count));
          NotificationCompat.InboxStyle inboxStyle = new NotificationCompat
                  .InboxStyle(notificationBuilder);
          int processed = 0;
          boolean alert = false;
          // Lines are added newest first and the loop stops after four. Example: with six rows,
          // rows one to four are added; moveToNext then lands on row five, processed is 4, and the
          // loop ends.
          do {
            AdminEnums.NotificationType type = AdminEnums.NotificationType.valueOf(
                    cursor.getString(idxType));
            inboxStyle.addLine(
                    NotificationHelper.buildStatusText(resources, type,
                                                       cursor.isNull(idxApplicationTitle) ? "" :
                                                               cursor.getString(
                                                                       idxApplicationTitle),
                                                       cursor.isNull(idxUserName) ? "" : cursor
                                                               .getString(idxUserName),
                                                       cursor.isNull(idxTalkTitle) ? "" : cursor
                                                               .getString(idxTalkTitle)));
            processed++;
            // Only the newest row's type decides whether the whole inbox notification is posted.
            if (processed == 1) {
              alert = isNotifyEnabled(type);
            }
          } while (cursor.moveToNext() && processed < 4);
          // count and getCount are the same value here, so the summary appears exactly when lines
          // were cut: six rows give 6 - 4 = 2 more.
          if (cursor.getCount() > 4) {
            inboxStyle.setSummaryText(
                    resources.getString(R.string.notification_status_summary_more, (count - 4)));
          }
          notificationBuilder.setStyle(inboxStyle);
          notify = alert;
        }
        // Both branches post under id 1, replacing any earlier event summary rather than stacking.
        if (notify) {
          postNotification(service, 1, notificationBuilder);
        }
      }
      cursor.close();
    }
  }

  /**
   * Dispatches one push payload by kind. Any failure in the top-user refresh is printed and
   * swallowed, so the unread summary still runs. MESSAGE payloads post the text of extra m under
   * their own id. A null kind, or a kind without a case, does nothing.
   */
  public static void handleBundle(Service service, Bundle extras, boolean includeUnreadNotifications) {
    AdminEnums.NotificationKind kind = parseNotificationKind(extras);
    if (kind != null) {
      switch (kind) {
        case NORMAL:
          Notification notification = NotificationHelper.parseNotification(extras);
          if (notification != null && notification.getType() == AdminEnums.NotificationType.TOP_USER) {
            try {
              TopUsersRefresher.refreshTopUsersIfStale(0L);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
          if (includeUnreadNotifications) {
            showUnreadNotifications(service);
          }
          break;
        case MESSAGE:
          // The kind is non-null only when extras is, so the bundle can be read here.
          String message = extras.getString("m");
          if (message != null) {
            showMessageNotification(service, message);
          }
          break;
      }
    }
  }

  /**
   * Any exception from building or posting is sent to analytics rather than thrown. Posting again
   * with the same id replaces the shown notification.
   */
  private static void postNotification(Context context, int id,
                                       NotificationCompat.Builder notificationBuilder) {
    try {
      NotificationManager manager = (NotificationManager) context.getSystemService(
              Context.NOTIFICATION_SERVICE);
      manager.notify(id, notificationBuilder.build());
    } catch (Exception e) {
      Analytics.trackException(e);
    }
  }

  /**
   * Shows a free-text push message with the app's large icon. Big text lets the whole message show
   * when expanded, and id 2 keeps it apart from the event summary.
   */
  private static void showMessageNotification(Context context, String message) {
    NotificationCompat.Builder notificationBuilder = NotificationHelper.createNotificationBuilder(
            context);
    notificationBuilder.setContentText(message);
    notificationBuilder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
    notificationBuilder.setLargeIcon(NotificationHelper.getLargeIcon(context));
    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(
            notificationBuilder);
    bigTextStyle.bigText(message);
    notificationBuilder.setStyle(bigTextStyle);
    postNotification(context, 2, notificationBuilder);
  }

  /**
   * Maps each notification type to one of three user settings: comment types follow comments,
   * TOP_USER and APP_MAKER follow important, and the three follow-user types follow user
   * following. Any other type never alerts.
   */
  private static boolean isNotifyEnabled(AdminEnums.NotificationType type) {
    NotificationSettings settings = Application.getPreferences().getStorage();
    boolean comments = settings.isComments();
    boolean important = settings.isImportant();
    boolean userFollowing = settings.isUserFollowing();
    final boolean notify;
    switch (type) {
      case APP_COMMENTED:
      case TALK_COMMENTED:
        notify = comments;
        break;
      case TOP_USER:
      case APP_MAKER:
        notify = important;
        break;
      case FOLLOW_USER_SHARED_APP:
      case FOLLOW_USER_SHARED_TALK:
      case FOLLOW_USER_UPDATE_TOP_APPS:
        notify = userFollowing;
        break;
      default:
        notify = false;
    }
    return notify;
  }

  /**
   * Opens the application screen with the application id and uses the application image as the
   * large icon when it loads. A null URL is passed on as an empty string.
   */
  private static Intent applicationIntent(Context context, Cursor cursor,
                                          NotificationCompat.Builder notificationBuilder,
                                          int idxApplicationId, int idxApplicationImageUrl) {
    Intent intent;
    intent = new Intent(context, ApplicationActivity.class);
    intent.putExtra("EXTRA_TALK_ID", cursor.getLong(idxApplicationId));
    String applicationImageUrl = cursor.isNull(idxApplicationImageUrl) ? "" : cursor
            .getString(idxApplicationImageUrl);
    Bitmap applicationBitmap = ImageUtils.loadBitmap(context, applicationImageUrl);
    if (applicationBitmap != null) {
      notificationBuilder.setLargeIcon(applicationBitmap);
    }
    return intent;
  }

  /**
   * Like talkIntent, but it also asks the talk screen to show its comments.
   */
  private static Intent talkCommentIntent(Context context, Cursor cursor,
                                          NotificationCompat.Builder notificationBuilder,
                                          int idxTalkId, int idxTalkImageUrl,
                                          int idxTalkCategory) {
    Intent intent;
    intent = new Intent(context, TalkActivity.class);
    intent.putExtra("EXTRA_TALK_ID", cursor.getLong(idxTalkId));
    intent.putExtra("EXTRA_SHOW_COMMENTS", true);
    setLargeIconFromCursor(context, cursor, notificationBuilder, idxTalkImageUrl,
                           idxTalkCategory);
    return intent;
  }

  /**
   * Builds the same intent and icon as applicationIntent.
   */
  private static Intent appCommentIntent(Context context, Cursor cursor,
                                         NotificationCompat.Builder notificationBuilder,
                                         int idxApplicationId, int idxApplicationImageUrl) {
    Intent intent;
    intent = new Intent(context, ApplicationActivity.class);
    intent.putExtra("EXTRA_TALK_ID", cursor.getLong(idxApplicationId));
    String applicationImageUrl = cursor.isNull(idxApplicationImageUrl) ? "" : cursor
            .getString(idxApplicationImageUrl);
    Bitmap applicationBitmap = ImageUtils.loadBitmap(context, applicationImageUrl);
    if (applicationBitmap != null) {
      notificationBuilder.setLargeIcon(applicationBitmap);
    }
    return intent;
  }

  /**
   * Prefers the talk's own image. With no image URL, it renders the category drawable instead,
   * where a null category yields the generic icon. A null bitmap from either path leaves the large
   * icon unchanged.
   */
  private static void setLargeIconFromCursor(Context context, Cursor cursor,
                                             NotificationCompat.Builder notificationBuilder,
                                             int idxTalkImageUrl, int idxTalkCategory) {
    if (cursor.isNull(idxTalkImageUrl)) {
      int icon = talkIconFor(cursor.isNull(idxTalkCategory) ? null :
                             AdminEnums.TalkCategory.valueOf(cursor.getString
                                                                      (idxTalkCategory)));
      Bitmap iconBitmap = drawableToBitmap(context, icon);
      if (iconBitmap != null) {
        notificationBuilder.setLargeIcon(iconBitmap);
      }
    } else {
      Bitmap iconBitmap = ImageUtils.loadTalkBitmap(context, cursor.getString(idxTalkImageUrl));
      if (iconBitmap != null) {
        notificationBuilder.setLargeIcon(iconBitmap);
      }
    }
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    try {
      if (intent != null) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
          handleBundle(this, extras, true);
        }
      }
    } finally {
      // release the wake lock held for this service by NotificationReceiver
      NotificationReceiver.completeWakefulIntent(intent);
    }
  }
}
