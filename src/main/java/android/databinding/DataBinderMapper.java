/*
 * Turns a layout resource id plus the inflated root view (or root views) into the matching binding
 * object, and turns a root view's tag string back into a layout id. Each single-view branch reads
 * the root view's tag and uses its exact string to pick the binding class. For the three layouts
 * that carry both a plain and a layout-w800dp tag, two different binding classes can come back for
 * one layout id. The array form handles a separate set of layouts, and convertBrIdToString maps a
 * small integer id to a property name through a fixed, sorted string table. The class keeps no
 * instance state, so call order between its methods does not matter.
 */
package android.databinding;

import android.view.View;

import com.elnedex.apphunt.app.R;

/**
 * Written here in place of the class the data-binding annotation processor generates: maps each
 * binding layout of the app (and its root tag) to its binding class in app/binding. DataBindingUtil
 * creates it; ViewDataBinding reads TARGET_MIN_SDK.
 */
public class DataBinderMapper {
    /**
     * A static final int with a constant initializer is a compile-time constant, so Java copies
     * its value into every class that reads it; changing it here has no effect on a reader until
     * that reader is recompiled too. Package-private access keeps it visible only within
     * android.databinding.
     */
    static final int TARGET_MIN_SDK = 16;

    /**
     * Takes no arguments and sets no fields, so every instance gives the same answers; one
     * instance can be shared, and creating several costs nothing extra.
     */
    public DataBinderMapper() {
    }

    /**
     * Finds the case for layoutId, reads the tag on the given root view and constructs the binding
     * class paired with that exact tag. It returns null only when layoutId has no case here, and
     * then the view is never touched, so a null view passes through silently. For a layout that
     * has a case, the view must be non-null and carry a tag that matches; otherwise the method
     * throws rather than returning null. Callers that hold several root views must use the View[]
     * overload instead.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Case labels must be constant expressions, so this switch compiles only while the
        // R.layout fields are final constants. Any layout id without a case falls out of the
        // switch to the null return at the end.
        switch(layoutId) {
            // One of the three layouts with two accepted tags. Which binding class comes back
            // depends only on the tag string the inflated root carries, not on anything else
            // passed in.
            case R.layout.activity_talk: {
                // The tag is read fresh from the root view each time and not stored, so the result
                // follows whatever tag the view holds at the moment of the call.
                final Object tag = view.getTag();
                // A missing tag is reported as a plain RuntimeException, which is a different
                // exception type from the IllegalArgumentException thrown for a tag that is
                // present but wrong; a caller catching only one of them misses the other.
                if(tag == null) throw new RuntimeException("view must have a tag");
                // Calling equals on the literal, not on tag, means a tag that is some other object
                // type simply compares unequal. A non-String tag therefore ends in the
                // IllegalArgumentException below rather than a ClassCastException.
                if ("layout/activity_talk_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.ApplicationDetailBinding(bindingComponent, view);
                }
                // A tag starting with layout-w800dp names the layout-w800dp resource folder, which
                // Android selects when the available width is at least 800dp. That root gets a
                // different binding class than the plain layout folder does, even though both
                // share the activity_talk layout id.
                if ("layout-w800dp/activity_talk_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.AppDetailBinding(bindingComponent, view);
                }
                // Reached when a tag is present but matches neither accepted string, for example a
                // tag of "layout/fragment_talk_0" passed with the activity_talk id. The message
                // echoes the received tag to show which one came in.
                throw new IllegalArgumentException("The tag for activity_talk is invalid. Received: " + tag);
            }
            // From here on most cases accept exactly one tag. A root view inflated from any other
            // resource folder fails with IllegalArgumentException, because no layout-w800dp string
            // is listed for these layouts.
            case R.layout.admin_activity_flagged_app: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/admin_activity_flagged_app_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.AdminFlaggedAppBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for admin_activity_flagged_app is invalid. Received: " + tag);
            }
            // The tag checked in each case must be the very same string that getLayoutId maps back
            // to this layout id. If a tag is renamed in only one of the two methods, the layout id
            // found for a view and the binding built for it stop agreeing.
            case R.layout.admin_activity_flagged_talk: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/admin_activity_flagged_talk_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.AdminFlaggedTalkBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for admin_activity_flagged_talk is invalid. Received: " + tag);
            }
            case R.layout.admin_activity_flagged_user: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/admin_activity_flagged_user_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.AdminFlaggedUserBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for admin_activity_flagged_user is invalid. Received: " + tag);
            }
            // The binding constructor receives the same bindingComponent that was passed in,
            // unchanged. Nothing in this class checks or replaces it, so a null component reaches
            // the binding as null.
            case R.layout.admin_fragment_send_email_user_id: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/admin_fragment_send_email_user_id_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.AdminFragmentSendEmailUserIdBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for admin_fragment_send_email_user_id is invalid. Received: " + tag);
            }
            case R.layout.admin_fragment_send_notification_user_id: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/admin_fragment_send_notification_user_id_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.AdminFragmentSendNotificationUserIdBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for admin_fragment_send_notification_user_id is invalid. Received: " + tag);
            }
            // Each call constructs a new binding object; nothing is cached here. Asking twice for
            // the same view yields two separate instances.
            case R.layout.admin_item_flag_app: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/admin_item_flag_app_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.AdminItemFlagAppBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for admin_item_flag_app is invalid. Received: " + tag);
            }
            case R.layout.admin_item_flag_reason: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/admin_item_flag_reason_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.AdminItemFlagReasonBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for admin_item_flag_reason is invalid. Received: " + tag);
            }
            case R.layout.admin_item_flag_talk: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/admin_item_flag_talk_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.AdminItemFlagTalkBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for admin_item_flag_talk is invalid. Received: " + tag);
            }
            case R.layout.admin_item_flag_user: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/admin_item_flag_user_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.AdminItemFlagUserBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for admin_item_flag_user is invalid. Received: " + tag);
            }
            case R.layout.admin_item_suggestion: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/admin_item_suggestion_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.AdminItemSuggestionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for admin_item_suggestion is invalid. Received: " + tag);
            }
            // Case order plays no part in the result. The switch jumps straight to the label equal
            // to layoutId, so moving or inserting cases changes nothing as long as each label
            // stays unique.
            case R.layout.app_data: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/app_data_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.AppDataBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for app_data is invalid. Received: " + tag);
            }
            case R.layout.app_entry: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/app_entry_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.AppEntryBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for app_entry is invalid. Received: " + tag);
            }
            // The binding class for the comment layout is CommentItemBinding, while item_comment
            // further down maps to CommentFrameBinding. A search for binding classes by layout
            // name alone can pick the wrong one of these two.
            case R.layout.comment: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/comment_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.CommentItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for comment is invalid. Received: " + tag);
            }
            case R.layout.dialog_edit_app: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/dialog_edit_app_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.DialogEditAppBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_edit_app is invalid. Received: " + tag);
            }
            case R.layout.dialog_edit_talk: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/dialog_edit_talk_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.DialogEditTalkBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_edit_talk is invalid. Received: " + tag);
            }
            case R.layout.dialog_user_hunter_score: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/dialog_user_hunter_score_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.DialogUserHunterScoreBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_user_hunter_score is invalid. Received: " + tag);
            }
            // Same single-tag pattern: a null tag throws RuntimeException, a tag other than
            // "layout/fragment_app_0" throws IllegalArgumentException, and a matching tag returns
            // a new FragmentAppBinding.
            case R.layout.fragment_app: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/fragment_app_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.FragmentAppBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_app is invalid. Received: " + tag);
            }
            // Here the binding class name, LogoRowBinding, shares no words with the layout name.
            // Only this mapping, not the naming, ties the fragment_apps_top_past_no_more layout to
            // that class.
            case R.layout.fragment_apps_top_past_no_more: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/fragment_apps_top_past_no_more_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.LogoRowBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_apps_top_past_no_more is invalid. Received: " + tag);
            }
            case R.layout.fragment_choose_app: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/fragment_choose_app_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.FragmentChooseAppBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_choose_app is invalid. Received: " + tag);
            }
            // The second layout with two accepted tags. A root tagged "layout/fragment_comments_0"
            // yields FragmentCommentsBinding, while "layout-w800dp/fragment_comments_0" yields
            // FragmentOrderCommentsBinding. Code that receives the result must not assume which of
            // the two classes it holds.
            case R.layout.fragment_comments: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/fragment_comments_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.FragmentCommentsBinding(bindingComponent, view);
                }
                // Both fragment_comments tags are tested in turn before falling through to the
                // exception. Testing the plain tag first does not shadow this one, because equals
                // requires the whole string to match.
                if ("layout-w800dp/fragment_comments_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.FragmentOrderCommentsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_comments is invalid. Received: " + tag);
            }
            // The four fragment_list_items layouts are distinct resource ids, each with its own
            // case and tag. A longer layout name never matches the shorter tag, since the
            // comparison is on the whole string.
            case R.layout.fragment_list_items: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/fragment_list_items_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.FragmentListItemsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_list_items is invalid. Received: " + tag);
            }
            case R.layout.fragment_list_items_notifications: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/fragment_list_items_notifications_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.FragmentListItemsNotificationsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_list_items_notifications is invalid. Received: " + tag);
            }
            case R.layout.fragment_list_items_refresh: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/fragment_list_items_refresh_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.FragmentListItemsRefreshBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_list_items_refresh is invalid. Received: " + tag);
            }
            case R.layout.fragment_list_items_top_apps: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/fragment_list_items_top_apps_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.FragmentListItemsTopAppsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_list_items_top_apps is invalid. Received: " + tag);
            }
            case R.layout.fragment_post_comments: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/fragment_post_comments_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.FragmentPostCommentsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_post_comments is invalid. Received: " + tag);
            }
            // The third layout with two accepted tags. Trace: a root tagged
            // "layout-w800dp/fragment_settings_0" passes the null check, fails the first equals,
            // matches the second and yields SettingsSplitBinding. The same id with
            // "layout/fragment_settings_0" yields SettingsScrollBinding.
            case R.layout.fragment_settings: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/fragment_settings_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.SettingsScrollBinding(bindingComponent, view);
                }
                if ("layout-w800dp/fragment_settings_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.SettingsSplitBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
            }
            // This binding class name ends in Impl, as do a few others further down. It is still
            // constructed directly with the same two arguments and returned as a ViewDataBinding.
            case R.layout.fragment_share_app: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/fragment_share_app_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.ShareAppBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_share_app is invalid. Received: " + tag);
            }
            case R.layout.fragment_start_talk: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/fragment_start_talk_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.StartTalkBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_start_talk is invalid. Received: " + tag);
            }
            case R.layout.fragment_talk: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/fragment_talk_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.TalkFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_talk is invalid. Received: " + tag);
            }
            // Like the apps variant earlier, this layout maps to a class whose name differs from
            // the layout name. Only the string tag ties it to this case.
            case R.layout.fragment_talks_top_past_no_more: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/fragment_talks_top_past_no_more_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.TalksPastNoMoreBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_talks_top_past_no_more is invalid. Received: " + tag);
            }
            case R.layout.fragment_user: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/fragment_user_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.UserFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
            }
            case R.layout.header_drawer: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/header_drawer_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.HeaderDrawerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for header_drawer is invalid. Received: " + tag);
            }
            // The item_ layouts from here follow the single-tag pattern, each returning its own
            // binding class. None of them has a layout-w800dp tag, so a root inflated from such a
            // folder would be rejected.
            case R.layout.item_app: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_app_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.AppItemRowBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_app is invalid. Received: " + tag);
            }
            case R.layout.item_app_bookmark: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_app_bookmark_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.BookmarkEntryCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_app_bookmark is invalid. Received: " + tag);
            }
            case R.layout.item_app_entry_favourite: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_app_entry_favourite_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.ItemAppEntryFavouriteBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_app_entry_favourite is invalid. Received: " + tag);
            }
            case R.layout.item_app_entry_favourite_edit: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_app_entry_favourite_edit_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.ItemAppEntryFavouriteEditBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_app_entry_favourite_edit is invalid. Received: " + tag);
            }
            case R.layout.item_comment: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_comment_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.CommentFrameBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
            }
            case R.layout.item_header_share_app: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_header_share_app_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.ItemShareAppBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_header_share_app is invalid. Received: " + tag);
            }
            case R.layout.item_local_app: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_local_app_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.ItemLocalAppBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_local_app is invalid. Received: " + tag);
            }
            // The notification item layouts each map to a separate binding class. Adding a new one
            // means adding a case here with its tag, and the same tag in getLayoutId.
            case R.layout.item_notification_comment_app: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_notification_comment_app_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.ItemNotificationCommentAppBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_notification_comment_app is invalid. Received: " + tag);
            }
            case R.layout.item_notification_comment_talk: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_notification_comment_talk_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.ItemNotificationCommentTalkBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_notification_comment_talk is invalid. Received: " + tag);
            }
            case R.layout.item_notification_maker: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_notification_maker_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.ItemNotificationMakerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_notification_maker is invalid. Received: " + tag);
            }
            case R.layout.item_notification_top_hunter: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_notification_top_hunter_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.ItemNotificationTopHunterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_notification_top_hunter is invalid. Received: " + tag);
            }
            case R.layout.item_notification_user_shared_app: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_notification_user_shared_app_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.ItemNotificationUserSharedAppBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_notification_user_shared_app is invalid. Received: " + tag);
            }
            // The binding class name here drops the Item prefix that its neighbouring notification
            // bindings carry. The mapping is the only link between the two names.
            case R.layout.item_notification_user_started_talk: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_notification_user_started_talk_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.NotificationUserStartedTalkBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_notification_user_started_talk is invalid. Received: " + tag);
            }
            case R.layout.item_notification_user_updated_top_apps: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_notification_user_updated_top_apps_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.NotificationUserUpdatedTopAppsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_notification_user_updated_top_apps is invalid. Received: " + tag);
            }
            case R.layout.item_purchase: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_purchase_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.PurchaseBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_purchase is invalid. Received: " + tag);
            }
            // Same pattern as the other Impl classes: one tag, one constructor call, and no other
            // handling.
            case R.layout.item_talk: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_talk_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.TalkBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_talk is invalid. Received: " + tag);
            }
            case R.layout.item_talk_bookmark: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_talk_bookmark_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.TalkEntryCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_talk_bookmark is invalid. Received: " + tag);
            }
            case R.layout.item_top_user: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_top_user_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.TopUserItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_top_user is invalid. Received: " + tag);
            }
            case R.layout.item_user: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_user_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.UserItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_user is invalid. Received: " + tag);
            }
            // The settings_card layouts each get their own binding class with a single accepted
            // tag, separate from the fragment_settings case above, which alone has two variants.
            case R.layout.settings_card_admin: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/settings_card_admin_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.AdminSettingsCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_card_admin is invalid. Received: " + tag);
            }
            case R.layout.settings_card_api: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/settings_card_api_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.ApiSettingsCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_card_api is invalid. Received: " + tag);
            }
            case R.layout.settings_card_data: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/settings_card_data_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.DataCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_card_data is invalid. Received: " + tag);
            }
            case R.layout.settings_card_notifications: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/settings_card_notifications_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.NotificationsCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_card_notifications is invalid. Received: " + tag);
            }
            case R.layout.settings_card_payments: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/settings_card_payments_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.PaymentsCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_card_payments is invalid. Received: " + tag);
            }
            case R.layout.settings_card_theme: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/settings_card_theme_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.ThemeCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_card_theme is invalid. Received: " + tag);
            }
            case R.layout.settings_card_user: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/settings_card_user_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.UserCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for settings_card_user is invalid. Received: " + tag);
            }
            case R.layout.talk_data: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/talk_data_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.TalkDataBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for talk_data is invalid. Received: " + tag);
            }
            // The class built here is TalkEntryBinding2. The switch ties it to talk_entry by this
            // case alone, whatever its name suggests.
            case R.layout.talk_entry: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/talk_entry_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.TalkEntryBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for talk_entry is invalid. Received: " + tag);
            }
            // Last case of the switch; like every other case here it returns a binding or throws,
            // so control only reaches the statement after the switch for an unmatched layoutId.
            case R.layout.user_profile: {
                final Object tag = view.getTag();
                if(tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/user_profile_0".equals(tag)) {
                    return new com.elnedex.apphunt.app.binding.UserProfileBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for user_profile is invalid. Received: " + tag);
            }
        }
        // Reached only when layoutId matched no case, including the four layouts handled by the
        // View[] overload. Returning null rather than throwing leaves callers to check for null
        // themselves.
        return null;
    }

    /**
     * Handles layouts whose inflation produces several root views, passed in together as an array.
     * No tag is read or checked here: the layout id alone picks the binding class, and the array
     * goes to its constructor unchanged, so a null or empty array is not caught at this point.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        switch(layoutId) {
            // The four layouts in this switch have no case in the single-view overload, and those
            // layouts have no case here. Passing one of these ids to the other method returns null
            // instead of a binding.
            case R.layout.app_entry_bookmark:
                return new com.elnedex.apphunt.app.binding.ApplicationItemBinding(bindingComponent, views);
            // Each case returns directly, so no break statements are needed and control cannot
            // fall through into the next case.
            case R.layout.share_app_data:
                return new com.elnedex.apphunt.app.binding.AppEditBinding(bindingComponent, views);
            case R.layout.share_talk_data:
                return new com.elnedex.apphunt.app.binding.TalkEditBinding(bindingComponent, views);
            case R.layout.talk_entry_bookmark:
                return new com.elnedex.apphunt.app.binding.TalkEntrySummaryBinding(bindingComponent, views);
        }
        // Any layout id other than the four above, including every layout the single-view method
        // handles, gives null.
        return null;
    }

    /**
     * Reverses the tag-to-layout mapping: given a root view's tag string, it returns the layout
     * resource id that getDataBinder expects. It returns 0 for a null tag or a tag it does not
     * know, and callers must treat 0 as no layout found, since 0 is never a valid Android resource
     * id.
     */
    public int getLayoutId(String tag) {
        // This check must come before the switch, because switching on a null String throws
        // NullPointerException in Java.
        if (tag == null) {
            return 0;
        }
        // A String switch matches on the whole string with equals, so case and every character
        // must agree. A tag such as "layout/item_app_0 " with a trailing space would not match and
        // would fall through to return 0.
        switch(tag) {
            case "layout/activity_talk_0":
                return R.layout.activity_talk;
            // Both activity_talk tags give the same layout id. The id alone cannot tell the two
            // variants apart; getDataBinder must read the tag again to choose between
            // ApplicationDetailBinding and AppDetailBinding.
            case "layout-w800dp/activity_talk_0":
                return R.layout.activity_talk;
            case "layout/admin_activity_flagged_app_0":
                return R.layout.admin_activity_flagged_app;
            case "layout/admin_activity_flagged_talk_0":
                return R.layout.admin_activity_flagged_talk;
            case "layout/admin_activity_flagged_user_0":
                return R.layout.admin_activity_flagged_user;
            case "layout/admin_fragment_send_email_user_id_0":
                return R.layout.admin_fragment_send_email_user_id;
            case "layout/admin_fragment_send_notification_user_id_0":
                return R.layout.admin_fragment_send_notification_user_id;
            case "layout/admin_item_flag_app_0":
                return R.layout.admin_item_flag_app;
            case "layout/admin_item_flag_reason_0":
                return R.layout.admin_item_flag_reason;
            case "layout/admin_item_flag_talk_0":
                return R.layout.admin_item_flag_talk;
            case "layout/admin_item_flag_user_0":
                return R.layout.admin_item_flag_user;
            case "layout/admin_item_suggestion_0":
                return R.layout.admin_item_suggestion;
            case "layout/app_data_0":
                return R.layout.app_data;
            case "layout/app_entry_0":
                return R.layout.app_entry;
            // Tags for the four View[] layouts are listed here as well. For these, the id returned
            // here has to be given to the array form of getDataBinder; the single-view form
            // returns null for it.
            case "layout/app_entry_bookmark_0":
                return R.layout.app_entry_bookmark;
            case "layout/comment_0":
                return R.layout.comment;
            case "layout/dialog_edit_app_0":
                return R.layout.dialog_edit_app;
            case "layout/dialog_edit_talk_0":
                return R.layout.dialog_edit_talk;
            case "layout/dialog_user_hunter_score_0":
                return R.layout.dialog_user_hunter_score;
            case "layout/fragment_app_0":
                return R.layout.fragment_app;
            case "layout/fragment_apps_top_past_no_more_0":
                return R.layout.fragment_apps_top_past_no_more;
            case "layout/fragment_choose_app_0":
                return R.layout.fragment_choose_app;
            case "layout/fragment_comments_0":
                return R.layout.fragment_comments;
            // Worked pair: "layout/fragment_comments_0" and "layout-w800dp/fragment_comments_0"
            // both return R.layout.fragment_comments, so a lookup by tag followed by getDataBinder
            // with the same view returns whichever of the two comment bindings matches that view's
            // tag.
            case "layout-w800dp/fragment_comments_0":
                return R.layout.fragment_comments;
            case "layout/fragment_list_items_0":
                return R.layout.fragment_list_items;
            case "layout/fragment_list_items_notifications_0":
                return R.layout.fragment_list_items_notifications;
            case "layout/fragment_list_items_refresh_0":
                return R.layout.fragment_list_items_refresh;
            case "layout/fragment_list_items_top_apps_0":
                return R.layout.fragment_list_items_top_apps;
            case "layout/fragment_post_comments_0":
                return R.layout.fragment_post_comments;
            case "layout/fragment_settings_0":
                return R.layout.fragment_settings;
            // The third variant pair. Dropping either string here would make getLayoutId return 0
            // for that root, even though getDataBinder still accepts its tag.
            case "layout-w800dp/fragment_settings_0":
                return R.layout.fragment_settings;
            case "layout/fragment_share_app_0":
                return R.layout.fragment_share_app;
            case "layout/fragment_start_talk_0":
                return R.layout.fragment_start_talk;
            case "layout/fragment_talk_0":
                return R.layout.fragment_talk;
            case "layout/fragment_talks_top_past_no_more_0":
                return R.layout.fragment_talks_top_past_no_more;
            case "layout/fragment_user_0":
                return R.layout.fragment_user;
            case "layout/header_drawer_0":
                return R.layout.header_drawer;
            case "layout/item_app_0":
                return R.layout.item_app;
            case "layout/item_app_bookmark_0":
                return R.layout.item_app_bookmark;
            case "layout/item_app_entry_favourite_0":
                return R.layout.item_app_entry_favourite;
            case "layout/item_app_entry_favourite_edit_0":
                return R.layout.item_app_entry_favourite_edit;
            case "layout/item_comment_0":
                return R.layout.item_comment;
            case "layout/item_header_share_app_0":
                return R.layout.item_header_share_app;
            case "layout/item_local_app_0":
                return R.layout.item_local_app;
            case "layout/item_notification_comment_app_0":
                return R.layout.item_notification_comment_app;
            case "layout/item_notification_comment_talk_0":
                return R.layout.item_notification_comment_talk;
            case "layout/item_notification_maker_0":
                return R.layout.item_notification_maker;
            case "layout/item_notification_top_hunter_0":
                return R.layout.item_notification_top_hunter;
            case "layout/item_notification_user_shared_app_0":
                return R.layout.item_notification_user_shared_app;
            case "layout/item_notification_user_started_talk_0":
                return R.layout.item_notification_user_started_talk;
            case "layout/item_notification_user_updated_top_apps_0":
                return R.layout.item_notification_user_updated_top_apps;
            case "layout/item_purchase_0":
                return R.layout.item_purchase;
            case "layout/item_talk_0":
                return R.layout.item_talk;
            case "layout/item_talk_bookmark_0":
                return R.layout.item_talk_bookmark;
            case "layout/item_top_user_0":
                return R.layout.item_top_user;
            case "layout/item_user_0":
                return R.layout.item_user;
            case "layout/settings_card_admin_0":
                return R.layout.settings_card_admin;
            case "layout/settings_card_api_0":
                return R.layout.settings_card_api;
            case "layout/settings_card_data_0":
                return R.layout.settings_card_data;
            case "layout/settings_card_notifications_0":
                return R.layout.settings_card_notifications;
            case "layout/settings_card_payments_0":
                return R.layout.settings_card_payments;
            case "layout/settings_card_theme_0":
                return R.layout.settings_card_theme;
            case "layout/settings_card_user_0":
                return R.layout.settings_card_user;
            // share_app_data and share_talk_data appear only here and in the array switch, not in
            // the single-view one.
            case "layout/share_app_data_0":
                return R.layout.share_app_data;
            case "layout/share_talk_data_0":
                return R.layout.share_talk_data;
            case "layout/talk_data_0":
                return R.layout.talk_data;
            case "layout/talk_entry_0":
                return R.layout.talk_entry;
            case "layout/talk_entry_bookmark_0":
                return R.layout.talk_entry_bookmark;
            case "layout/user_profile_0":
                return R.layout.user_profile;
        }
        // Unknown tags fall through to 0, the same value as for a null tag, so the caller cannot
        // tell a missing tag from an unrecognised one by the result alone.
        return 0;
    }

    /**
     * Returns the property name stored at position id in the lookup table, or null when id is
     * outside the table. Example: id 0 gives "_all", id 23 gives "voted", and id 24 or -1 gives
     * null because the table has 24 entries.
     */
    public String convertBrIdToString(int id) {
        // Both bounds are checked before indexing, so an out-of-range id yields null instead of
        // ArrayIndexOutOfBoundsException. The upper bound follows the array length, so adding
        // entries widens the accepted range automatically.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        // The array index is the id itself. Inserting, removing or reordering an entry changes the
        // name every later id maps to.
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Keeping the table in a nested class means it is built only when convertBrIdToString first
     * touches it, since Java initialises a class on first use. The JVM guarantees that
     * initialisation runs once, even under concurrent first calls.
     */
    private static class InnerBrLookup {
        /**
         * Entries after "_all" are in ASCII order, and "_all" sorts first because the underscore
         * code comes before lowercase letters. Inserting a new name at its sorted place shifts the
         * ids of all names after it, so each later id returns a different name.
         */
        static String[] sKeys = new String[] {
            "_all",
            "appInfo",
            "application",
            "applicationEntry",
            "applications",
            "comment",
            "date",
            "entries",
            "entry",
            "flagAppEntry",
            "huntUser",
            "item",
            "listener",
            "notification",
            "position",
            "presenter",
            "proposal",
            "purchase",
            "reason",
            "settingsViewModel",
            "talk",
            "talkEntry",
            "user",
            "voted"
        };
    }
}
