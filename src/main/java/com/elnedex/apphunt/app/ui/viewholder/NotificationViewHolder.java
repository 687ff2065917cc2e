/*
 * Puts seven notification row layouts behind one holder type, so an adapter can bind any
 * notification and fetch its images and title without knowing the layout. Each public constructor
 * passes its root view and a fixed NotificationType to the private constructor, then stores its
 * binding in the matching field. Every accessor and bind switch on that type to reach the one
 * binding that is set, so the type and the binding field must always agree. A tap anywhere on the
 * root view reports the adapter position to the listener.
 */
package com.elnedex.apphunt.app.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnedex.apphunt.app.api.model.Notification;
import com.elnedex.apphunt.app.binding.ItemNotificationCommentAppBinding;
import com.elnedex.apphunt.app.binding.ItemNotificationCommentTalkBinding;
import com.elnedex.apphunt.app.binding.ItemNotificationMakerBinding;
import com.elnedex.apphunt.app.binding.ItemNotificationTopHunterBinding;
import com.elnedex.apphunt.app.binding.ItemNotificationUserSharedAppBinding;
import com.elnedex.apphunt.app.binding.NotificationUserStartedTalkBinding;
import com.elnedex.apphunt.app.binding.NotificationUserUpdatedTopAppsBinding;
import com.elnedex.apphunt.app.ui.callback.NotificationClickListener;
import com.elnedex.apphunt.common.AdminEnums;

public class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private NotificationClickListener listener;
    /**
     * Set once in the private constructor. It only ever holds one of the seven values the public
     * constructors pass, so no default branch below is reached from this class.
     */
    private AdminEnums.NotificationType type;
    /**
     * Exactly one of these binding fields is non-null: the one whose constructor ran.
     */
    private ItemNotificationCommentAppBinding appCommentedBinding;
    private ItemNotificationCommentTalkBinding talkCommentedBinding;
    private ItemNotificationMakerBinding appMakerBinding;
    private ItemNotificationTopHunterBinding topUserBinding;
    private ItemNotificationUserSharedAppBinding followSharedAppBinding;
    private NotificationUserStartedTalkBinding followSharedTalkBinding;
    private NotificationUserUpdatedTopAppsBinding followUpdateBinding;

    /**
     * Registers the click handler on the whole root view rather than on a nested container. The
     * binding field is assigned only after this constructor returns.
     */
    private NotificationViewHolder(View v,
                                   AdminEnums.NotificationType type,
                                   NotificationClickListener listener) {

        super(v);

        this.listener = listener;
        v.setOnClickListener(this);
        this.type = type;
    }

    /**
     * An APP_COMMENTED row, whose icon and title are what getImageView and getTextView return.
     */
    public NotificationViewHolder(ItemNotificationCommentAppBinding binding,
                                  NotificationClickListener listener) {

        this(binding.getRoot(),
                AdminEnums.NotificationType.APP_COMMENTED,
                listener);
        this.appCommentedBinding = binding;
    }

    public NotificationViewHolder(ItemNotificationCommentTalkBinding binding,
                                  NotificationClickListener listener) {

        this(binding.getRoot(),
                AdminEnums.NotificationType.TALK_COMMENTED,
                listener);
        this.talkCommentedBinding = binding;
    }

    public NotificationViewHolder(ItemNotificationMakerBinding binding,
                                  NotificationClickListener listener) {

        this(binding.getRoot(),
                AdminEnums.NotificationType.APP_MAKER,
                listener);
        this.appMakerBinding = binding;
    }

    public NotificationViewHolder(ItemNotificationTopHunterBinding binding,
                                  NotificationClickListener listener) {

        this(binding.getRoot(),
                AdminEnums.NotificationType.TOP_USER,
                listener);
        this.topUserBinding = binding;
    }

    public NotificationViewHolder(ItemNotificationUserSharedAppBinding binding,
                                  NotificationClickListener listener) {

        this(binding.getRoot(),
                AdminEnums.NotificationType.FOLLOW_USER_SHARED_APP,
                listener);
        this.followSharedAppBinding = binding;
    }

    public NotificationViewHolder(NotificationUserStartedTalkBinding binding,
                                  NotificationClickListener listener) {

        this(binding.getRoot(),
                AdminEnums.NotificationType.FOLLOW_USER_SHARED_TALK,
                listener);
        this.followSharedTalkBinding = binding;
    }

    /**
     * A FOLLOW_USER_UPDATE_TOP_APPS row, whose userImage and userName are the only views the
     * accessors expose.
     */
    public NotificationViewHolder(NotificationUserUpdatedTopAppsBinding binding,
                                  NotificationClickListener listener) {

        this(binding.getRoot(),
                AdminEnums.NotificationType.FOLLOW_USER_UPDATE_TOP_APPS,
                listener);
        this.followUpdateBinding = binding;
    }

    /**
     * Returns the row's main picture: the app icon, the talk image or the avatar. The
     * update-top-apps layout has no main picture, so it returns null and callers must check before
     * loading an image into it.
     */
    public ImageView getImageView() {
        ImageView imageView;
        switch (type) {
            case APP_COMMENTED:
                imageView = appCommentedBinding.icon;
                break;
            case TALK_COMMENTED:
                imageView = talkCommentedBinding.talkImage;
                break;
            case APP_MAKER:
                imageView = appMakerBinding.icon;
                break;
            case TOP_USER:
                imageView = topUserBinding.avatar;
                break;
            case FOLLOW_USER_SHARED_APP:
                imageView = followSharedAppBinding.icon;
                break;
            case FOLLOW_USER_SHARED_TALK:
                imageView = followSharedTalkBinding.talkImage;
                break;
            case FOLLOW_USER_UPDATE_TOP_APPS:
                // This layout's only image is its user image, which getSecondaryImageView returns.
                imageView = null;
                break;
            default:
                imageView = null;
                break;
        }
        return imageView;
    }

    /**
     * Returns a second picture, which only the three follow layouts have. For example, a
     * FOLLOW_USER_SHARED_APP row returns its userAvatar view beside the icon that getImageView
     * returns. The other four types return null.
     */
    public ImageView getSecondaryImageView() {
        ImageView imageView;
        switch (type) {
            case APP_COMMENTED:
            case TALK_COMMENTED:
            case APP_MAKER:
            case TOP_USER:
                imageView = null;
                break;
            case FOLLOW_USER_SHARED_APP:
                imageView = followSharedAppBinding.userAvatar;
                break;
            case FOLLOW_USER_SHARED_TALK:
                imageView = followSharedTalkBinding.userImage;
                break;
            case FOLLOW_USER_UPDATE_TOP_APPS:
                imageView = followUpdateBinding.userImage;
                break;
            default:
                imageView = null;
                break;
        }
        return imageView;
    }

    /**
     * textView starts as null, so branches that assign nothing return null. TOP_USER has no title
     * view, and FOLLOW_USER_UPDATE_TOP_APPS returns its userName view instead of a title.
     */
    public TextView getTextView() {
        TextView textView = null;
        switch (type) {
            case APP_COMMENTED:
                textView = appCommentedBinding.title;
                break;
            case TALK_COMMENTED:
                textView = talkCommentedBinding.title;
                break;
            case APP_MAKER:
                textView = appMakerBinding.title;
                break;
            // This layout has no text view, so textView keeps its starting null.
            case TOP_USER:
                break;
            case FOLLOW_USER_SHARED_APP:
                textView = followSharedAppBinding.title;
                break;
            case FOLLOW_USER_SHARED_TALK:
                textView = followSharedTalkBinding.talkTitle;
                break;
            case FOLLOW_USER_UPDATE_TOP_APPS:
                textView = followUpdateBinding.userName;
                break;
            default:
                break;
        }
        return textView;
    }

    /**
     * Reads the Notification back from the one binding this holder owns, which is the same binding
     * bind writes to.
     */
    public Notification getNotification() {
        Notification notification;
        switch (type) {
            case APP_COMMENTED:
                notification = appCommentedBinding.getNotification();
                break;
            case TALK_COMMENTED:
                notification = talkCommentedBinding.getNotification();
                break;
            case APP_MAKER:
                notification = appMakerBinding.getNotification();
                break;
            case TOP_USER:
                notification = topUserBinding.getNotification();
                break;
            case FOLLOW_USER_SHARED_APP:
                notification = followSharedAppBinding.getNotification();
                break;
            case FOLLOW_USER_SHARED_TALK:
                notification = followSharedTalkBinding.getNotification();
                break;
            case FOLLOW_USER_UPDATE_TOP_APPS:
                notification = followUpdateBinding.getNotification();
                break;
            default:
                notification = null;
                break;
        }
        return notification;
    }

    /**
     * Writes the notification into the binding that matches type. The notification's own kind is
     * not checked, so the adapter must choose the holder by notification type before calling this.
     */
    public void bind(Notification bind) {
        switch (type) {
            case APP_COMMENTED:
                appCommentedBinding.setNotification(bind);
                break;
            case TALK_COMMENTED:
                talkCommentedBinding.setNotification(bind);
                break;
            case APP_MAKER:
                appMakerBinding.setNotification(bind);
                break;
            case TOP_USER:
                topUserBinding.setNotification(bind);
                break;
            case FOLLOW_USER_SHARED_APP:
                followSharedAppBinding.setNotification(bind);
                break;
            case FOLLOW_USER_SHARED_TALK:
                followSharedTalkBinding.setNotification(bind);
                break;
            case FOLLOW_USER_UPDATE_TOP_APPS:
                followUpdateBinding.setNotification(bind);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // When the listener is null, taps are ignored. Otherwise the listener gets the adapter
        // position, not the notification, and resolves the item itself.
        if (listener != null)
            listener.onNotificationClicked(getAdapterPosition());
    }

}
