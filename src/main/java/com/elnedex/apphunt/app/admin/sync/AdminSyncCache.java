/*
 * Buffers admin sync results from the backend API as ContentValues rows and writes them to the
 * local content provider in batches. It also rebuilds app-side model objects from joined cursor
 * rows. The public put and add methods take a collection response and turn each item into one row.
 * They also queue any embedded user, app entry or talk entry into the matching inherited buffer,
 * so one flag or comment can produce rows in several tables. Rows stay in memory until flush()
 * runs the superclass flush and then bulk-inserts the four admin-only lists through the
 * ContentResolver. All queueing runs under the lock of the single shared instance that getInstance
 * hands out.
 */
package com.elnedex.apphunt.app.admin.sync;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.api.client.util.DateTime;
import com.elnedex.apphunt.api.admin.model.Application;
import com.elnedex.apphunt.api.admin.model.ApplicationEntryProposal;
import com.elnedex.apphunt.api.admin.model.CollectionResponseApplicationEntryProposal;
import com.elnedex.apphunt.api.admin.model.CollectionResponseComment;
import com.elnedex.apphunt.api.admin.model.CollectionResponseFlagAppEntry;
import com.elnedex.apphunt.api.admin.model.CollectionResponseFlagTalkEntry;
import com.elnedex.apphunt.api.admin.model.CollectionResponseFlagUser;
import com.elnedex.apphunt.api.admin.model.Comment;
import com.elnedex.apphunt.api.admin.model.FlagTalkEntry;
import com.elnedex.apphunt.api.admin.model.FlagUser;
import com.elnedex.apphunt.api.admin.model.HunterScore;
import com.elnedex.apphunt.api.admin.model.TalkEntry;
import com.elnedex.apphunt.app.admin.provider.DataProvider;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.api.model.FlagAppEntry;
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.app.database.CursorReader;
import com.elnedex.apphunt.app.ui.adapter.cursor.ApplicationEntryCursorMapper;
import com.elnedex.apphunt.app.ui.adapter.cursor.CursorUserItem;
import com.elnedex.apphunt.app.ui.adapter.cursor.TalkCursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adds four admin-only row buffers on top of the inherited ones; nested users, app entries, talk
 * entries and comments go into the inherited lists such as userValues, applicationEntryValues,
 * talkEntryValues and commentValues.
 */
public class AdminSyncCache extends BulkInsertBuffer {

    /**
     * Lazily created shared instance; once set, it is returned for every later call whatever
     * context is passed.
     */
    private static AdminSyncCache instance;

    /**
     * Pending rows for the application entry suggestion table, filled by putProposal and emptied
     * by flush.
     */
    private List<ContentValues> proposalValues = new ArrayList<>();
    /**
     * These three lists work like proposalValues for flagged apps, flagged users and flagged talk
     * entries: rows are kept in the order they were queued, sent as one bulkInsert per list, then
     * cleared.
     */
    private List<ContentValues> flagAppValues = new ArrayList<>();
    private List<ContentValues> flagUserValues = new ArrayList<>();
    private List<ContentValues> flagTalkValues = new ArrayList<>();

    /**
     * Private, so instances can only be obtained through getInstance.
     */
    private AdminSyncCache(Context context) {
        super(context);
    }

    /**
     * Builds a user flag and both users from the row the cursor currently points at, so the caller
     * must position the cursor first. Flag fields come from flagged_user_ columns, while the two
     * users are read from columns prefixed user_flagged_ and user_flagging_, so the query must
     * alias both joined user tables with those prefixes.
     */
    public static com.elnedex.apphunt.app.api.model.FlagUser flagUserFromCursor(Cursor cursor) {
        com.elnedex.apphunt.app.api.model.FlagUser flagUser = new com.elnedex.apphunt.app.api.model
                .FlagUser();
        flagUser.setId(CursorReader.readLongByName(cursor, "_id"));
        flagUser.setReason(CursorReader.readStringByName(cursor, "flagged_user_reason"));
        flagUser.setDate(CursorReader.readDateByName(cursor, "flagged_user_date"));
        flagUser.setUserFlaggedId(CursorReader.readLongByName(cursor, "flagged_user_user_id"));
        flagUser.setUserFlaggingId(CursorReader.readLongByName(cursor,
                "flagged_user_flagging_user_id"));

        HuntUser huntUser = new HuntUser();
        // The concatenation yields the column name user_flagged__id, with two underscores; this id
        // is replaced a few lines further down.
        huntUser.setId(CursorReader.readLongByName(cursor, "user_flagged_" + "_id"));
        huntUser.setName(CursorReader.readStringByName(cursor, "user_flagged_" + "user_name"));
        huntUser.setImageUrl(CursorReader.readStringByName(cursor, "user_flagged_" +
                "user_image_url"));
        huntUser.setTagLine(CursorReader.readStringByName(cursor, "user_flagged_" + "user_tagline"));
        // The flagged user's id ends up equal to the flag's own user_id foreign key, whatever the
        // joined column held.
        huntUser.setId(flagUser.getUserFlaggedId());
        HuntUser huntUserFlagging = new HuntUser();
        huntUserFlagging.setId(CursorReader.readLongByName(cursor, "user_flagging_" + "_id"));
        huntUserFlagging.setName(CursorReader.readStringByName(cursor, "user_flagging_" +
                "user_name"));
        huntUserFlagging.setImageUrl(CursorReader.readStringByName(cursor, "user_flagging_" +
                "user_image_url"));
        huntUserFlagging.setTagLine(CursorReader.readStringByName(cursor, "user_flagging_" +
                "user_tagline"));
        // Likewise the flagging user's id is forced to the flag's flagging_user_id value.
        huntUserFlagging.setId(flagUser.getUserFlaggingId());
        flagUser.setUserFlagged(huntUser);
        flagUser.setUserFlagging(huntUserFlagging);
        return flagUser;
    }

    /**
     * Keeps the application context rather than the one passed in, so the long-lived instance
     * holds no reference to a short-lived Activity or Service context.
     */
    public static AdminSyncCache getInstance(Context context) {
        if (instance == null) {
            instance = new AdminSyncCache(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Reads back a suggestion row using the same application_entry_suggestion_ column names that
     * putProposal writes, so a rename on either side must be made on both.
     */
    public static com.elnedex.apphunt.app.api.model.ApplicationEntryProposal proposalFromCursor
            (Cursor cursor) {
        com.elnedex.apphunt.app.api.model.ApplicationEntryProposal proposal = new com.elnedex.apphunt
                .app.api.model.ApplicationEntryProposal();
        proposal.setId(CursorReader.readLongByName(cursor, "_id"));
        proposal.setApplicationId(CursorReader.readStringByName(cursor,
                "application_entry_suggestion_application_id"));
        proposal.setUserSharedId(CursorReader.readLongByName(cursor,
                "application_entry_suggestion_user_shared_id"));
        proposal.setDate(CursorReader.readDateByName(cursor, "application_entry_suggestion_date"));
        proposal.setImageUrl(CursorReader.readStringByName(cursor,
                "application_entry_suggestion_image_url"));
        proposal.setTitle(CursorReader.readStringByName(cursor, "application_entry_suggestion_title"));
        proposal.setDescription(CursorReader.readStringByName(cursor,
                "application_entry_suggestion_description"));
        proposal.setCategory(CursorReader.readVoteTypeByName(cursor,
                "application_entry_suggestion_category"));
        proposal.setApkUrl(CursorReader.readStringByName(cursor,
                "application_entry_suggestion_apk_url"));
        new com.elnedex.apphunt.common.model.Application().setId(proposal.getApplicationId());
        // Tags arrive as the single string putProposal built. For example, "game,puzzle" splits
        // into ["game","puzzle"], while a null or empty value leaves an empty list rather than
        // null.
        String tags = CursorReader.readStringByName(cursor, "application_entry_suggestion_tags");
        List<String> tagsList = new ArrayList<>();
        if (tags != null && tags.length() > 0) {
            // tags are stored comma separated, without a leading comma
            String[] parts = tags.split(",");
            tagsList.addAll(Arrays.asList(parts));
        }
        proposal.setTags(tagsList);
        return proposal;
    }

    /**
     * Builds a flagged-app record from a row joined with the app entry and the flagging user. The
     * entry and user are filled by the inherited readApplicationEntry and readHuntUser through the
     * mapper wrappers, and their ids are then set from the flag's own foreign key columns.
     */
    public static FlagAppEntry flagAppEntryFromCursor(Cursor cursor) {
        FlagAppEntry flagAppEntry = new FlagAppEntry();
        flagAppEntry.setId(CursorReader.readLongByName(cursor, "_id"));
        flagAppEntry.setReason(CursorReader.readStringByName(cursor, "flagged_app_reason"));
        flagAppEntry.setDate(CursorReader.readDateByName(cursor, "flagged_app_date"));
        flagAppEntry.setApplicationEntryId(CursorReader.readLongByName(cursor,
                "flagged_app_application_entry_id"));
        flagAppEntry.setUserFlaggingId(CursorReader.readLongByName(cursor,
                "flagged_app_flagging_user_id"));
        ApplicationEntryCursorMapper cursorMapper = new ApplicationEntryCursorMapper(cursor);
        ApplicationEntry app = readApplicationEntry(cursor, cursorMapper);
        app.setId(flagAppEntry.getApplicationEntryId());
        flagAppEntry.setApplicationEntry(app);
        HuntUser huntUser = readHuntUser(cursor, new CursorUserItem(cursor));
        huntUser.setId(flagAppEntry.getUserFlaggingId());
        flagAppEntry.setUserFlagging(huntUser);
        return flagAppEntry;
    }

    /**
     * Follows the same pattern for talk flags. Flag fields use flagged_talk_ columns, the talk
     * entry is read through a TalkCursor, and both nested ids are set from the flag's foreign
     * keys.
     */
    public static com.elnedex.apphunt.app.api.model.FlagTalkEntry flagTalkEntryFromCursor(
            Cursor cursor) {
        com.elnedex.apphunt.app.api.model.FlagTalkEntry flagTalkEntry = new com.elnedex.apphunt.app
                .api.model.FlagTalkEntry();
        flagTalkEntry.setId(CursorReader.readLongByName(cursor, "_id"));
        flagTalkEntry.setReason(CursorReader.readStringByName(cursor, "flagged_talk_reason"));
        flagTalkEntry.setDate(CursorReader.readDateByName(cursor, "flagged_talk_date"));
        flagTalkEntry.setTalkId(CursorReader.readLongByName(cursor, "flagged_talk_talk_entry_id"));
        flagTalkEntry.setUserFlaggingId(CursorReader.readLongByName(cursor,
                "flagged_talk_flagging_user_id"));
        TalkCursor cursorMapper = new TalkCursor(cursor);
        com.elnedex.apphunt.app.api.model.TalkEntry talkEntry = readTalkEntry(cursor, cursorMapper);
        talkEntry.setId(flagTalkEntry.getTalkId());
        flagTalkEntry.setTalkEntry(talkEntry);
        HuntUser huntUser = readHuntUser(cursor, new CursorUserItem(cursor));
        huntUser.setId(flagTalkEntry.getUserFlaggingId());
        flagTalkEntry.setUserFlagging(huntUser);
        return flagTalkEntry;
    }

    /**
     * Turns an admin API entry into one row for the inherited applicationEntryValues list.
     * Optional fields are put only when non-null, so an unknown value becomes a missing key rather
     * than an explicit null. The exception is times_flagged, which is always written.
     */
    private void addApplicationEntry(
            com.elnedex.apphunt.api.admin.model.ApplicationEntry applicationEntry) {
        ContentValues cv = new ContentValues();
        cv.put("_id", applicationEntry.getId());
        Application application = applicationEntry.getApplication();
        String appId = applicationEntry.getApplicationId();
        // The embedded Application's id takes precedence over the plain applicationId field; when
        // both are null the column is left out.
        if (application != null) {
            cv.put("application_entry_application_id", application.getId());
        } else if (appId != null) {
            cv.put("application_entry_application_id", appId);
        }
        com.elnedex.apphunt.api.admin.model.HuntUser userShared = applicationEntry.getUserShared();
        Long userSharedId = applicationEntry.getUserSharedId();
        // An embedded user takes precedence over the bare id and is also queued through
        // addHuntUser, so a matching user row is buffered with this entry.
        if (userShared != null) {
            cv.put("application_entry_user_shared_id", userShared.getId());
            addHuntUser(userShared);
        } else if (userSharedId != null) {
            cv.put("application_entry_user_shared_id", userSharedId);
        }
        DateTime col = applicationEntry.getDate();
        if (col != null) {
            // DateTime.getValue() stores the timestamp as milliseconds since the epoch.
            cv.put("application_entry_date", col.getValue());
        }
        String lang = applicationEntry.getLang();
        if (lang != null) {
            cv.put("application_entry_lang", lang);
        }
        Integer votes = applicationEntry.getVotes();
        if (votes != null) {
            cv.put("application_entry_votes", votes);
        }
        Long score = applicationEntry.getScore();
        if (score != null) {
            cv.put("application_entry_score", score);
        }
        Integer comments = applicationEntry.getComments();
        if (comments != null) {
            cv.put("application_entry_comments", comments);
        }
        String img = applicationEntry.getImageUrl();
        if (img != null) cv.put("application_entry_image_url", img);
        String title = applicationEntry.getTitle();
        if (title != null) cv.put("application_entry_title", title);
        String description = applicationEntry.getDescription();
        if (description != null)
            cv.put("application_entry_description", description);
        String category = applicationEntry.getCategory();
        if (category != null)
            cv.put("application_entry_category", category);
        String apk = applicationEntry.getApkUrl();
        if (apk != null) cv.put("application_entry_apk_url", apk);
        Boolean voted = applicationEntry.getVoted();
        if (voted != null) cv.put("application_entry_voted", voted);
        // The developer is only available from the embedded Application, so an entry carrying just
        // applicationId gets no developer column.
        if (application != null) {
            String developer = application.getDeveloper();
            if (developer != null) cv.put("application_entry_developer", developer);
        }
        Integer flagged = applicationEntry.getFlagged();
        if (flagged != null) {
            cv.put("application_entry_times_flagged", flagged);
        } else {
            // A null flag count is written as an explicit null instead of being left out like the
            // other optional fields.
            cv.putNull("application_entry_times_flagged");
        }
        Boolean inAppPurs = applicationEntry.getInAppPurchases();
        if (inAppPurs != null) cv.put("application_entry_in_app_purchases", inAppPurs);
        Boolean payApp = applicationEntry.getPaidApp();
        if (payApp != null) cv.put("application_entry_pay_app", payApp);
        List<String> tags = applicationEntry.getTags();
        // Lists are flattened by prefixing each item with a comma and dropping the first
        // character: ["a","b"] builds ",a,b" and substring(1) gives "a,b". The size check matters
        // because "".substring(1) would throw.
        if (tags != null && tags.size() > 0) {
            String tagsStr = "";
            for (String s : tags) tagsStr = tagsStr + "," + s;
            cv.put("application_entry_tags", tagsStr.substring(1));
        }
        Long previousShared = applicationEntry.getPreviouslySharedId();
        if (previousShared != null) {
            cv.put("application_entry_previous_shared_id", previousShared);
        }
        Long installs = applicationEntry.getInstalls();
        if (installs != null) cv.put("application_entry_installs", installs);
        Long uninstalls = applicationEntry.getUninstalls();
        if (uninstalls != null) cv.put("application_entry_uninstalls", uninstalls);
        Long size = applicationEntry.getSize();
        if (size != null) cv.put("application_entry_size", size);
        String version = applicationEntry.getVersion();
        if (version != null) cv.put("application_entry_version", version);
        List<Integer> installs7Days = applicationEntry.getInstalls7Days();
        // The seven-day counts use the same join, e.g. [3,0,5] becomes "3,0,5"; a null or empty
        // list writes no column.
        if (installs7Days != null && installs7Days.size() > 0) {
            String tagsStr = "";
            for (Integer s : installs7Days) tagsStr = tagsStr + "," + s;
            cv.put("application_entry_installs_7_days", tagsStr.substring(1));
        }
        List<Integer> uninstalls7Days = applicationEntry.getUninstalls7Days();
        if (uninstalls7Days != null && uninstalls7Days.size() > 0) {
            String tagsStr = "";
            for (Integer s : uninstalls7Days) tagsStr = tagsStr + "," + s;
            cv.put("application_entry_uninstalls_7_days", tagsStr.substring(1));
        }
        // Rows are appended without looking for an earlier one with the same _id, so an entry
        // embedded in several comments is queued once per occurrence.
        applicationEntryValues.add(cv);
    }

    /**
     * Uses the same null-skipping rules as app entries, except that _id and the application id are
     * put unconditionally; a null there is stored as an explicit null.
     */
    private synchronized void putProposal(ApplicationEntryProposal proposal) {
        ContentValues cv = new ContentValues();
        cv.put("_id", proposal.getId());
        cv.put("application_entry_suggestion_application_id", proposal.getApplicationId());
        Long userSharedId = proposal.getUserSharedId();
        com.elnedex.apphunt.api.admin.model.HuntUser userShared = proposal.getUserShared();
        if (userShared != null) {
            cv.put("application_entry_suggestion_user_shared_id", userShared.getId());
            addHuntUser(userShared);
        } else if (userSharedId != null) {
            cv.put("application_entry_suggestion_user_shared_id", userSharedId);
        }
        DateTime date = proposal.getDate();
        if (date != null) {
            cv.put("application_entry_suggestion_date", date.getValue());
        }
        String imageUrl = proposal.getImageUrl();
        if (imageUrl != null) cv.put("application_entry_suggestion_image_url", imageUrl);
        String title = proposal.getTitle();
        if (title != null) cv.put("application_entry_suggestion_title", title);
        String description = proposal.getDescription();
        if (description != null)
            cv.put("application_entry_suggestion_description", description);
        String category = proposal.getCategory();
        if (category != null)
            cv.put("application_entry_suggestion_category", category);
        String apk = proposal.getApkUrl();
        if (apk != null) cv.put("application_entry_suggestion_apk_url", apk);
        Long size = proposal.getSize();
        if (size != null) cv.put("application_entry_suggestion_size", size);
        String version = proposal.getVersion();
        if (version != null) cv.put("application_entry_suggestion_version", version);
        // Joined as "a,b" with no leading comma, the format proposalFromCursor splits back into a
        // list.
        List<String> tags = proposal.getTags();
        if (tags != null && tags.size() > 0) {
            String tagsStr = "";
            for (String s : tags) tagsStr = tagsStr + "," + s;
            cv.put("application_entry_suggestion_tags", tagsStr.substring(1));
        }
        proposalValues.add(cv);
    }

    /**
     * A comment may embed its user, app entry and talk entry. Each embedded object is queued into
     * its own buffer alongside the comment row; when only an id is present, just that foreign key
     * is recorded.
     */
    private void addCachedComment(Comment comment) {
        ContentValues cv = new ContentValues();

        cv.put("_id", comment.getId());
        DateTime date = comment.getDate();
        if (date != null) {
            cv.put("comment_date", date.getValue());
        }
        DateTime edited = comment.getEdited();
        if (edited != null) {
            cv.put("comment_edited", edited.getValue());
        }
        com.elnedex.apphunt.api.admin.model.HuntUser user = comment.getUser();
        Long userId = comment.getUserId();
        if (user != null) {
            cv.put("comment_user_id", user.getId());
            addHuntUser(user);
        } else if (userId != null) {
            cv.put("comment_user_id", userId);
        }
        com.elnedex.apphunt.api.admin.model.ApplicationEntry applicationEntry = comment
                .getApplicationEntry();
        Long applicationEntryId = comment.getApplicationEntryId();

        // The app entry and talk entry references are resolved independently, so a comment row can
        // carry either foreign key, both, or neither.
        if (applicationEntry != null) {
            cv.put("comment_application_entry_id", applicationEntry.getId());
            addApplicationEntry(applicationEntry);
        } else if (applicationEntryId != null) {
            cv.put("comment_application_entry_id", applicationEntryId);
        }
        TalkEntry talkEntry = comment.getTalkEntry();
        Long talkEntryId = comment.getTalkEntryId();

        if (talkEntry != null) {
            cv.put("comment_talk_entry_id", talkEntry.getId());
            addCachedTalkEntry(talkEntry);
        } else if (talkEntryId != null) {
            cv.put("comment_talk_entry_id", talkEntryId);
        }
        String comm = comment.getComment();
        if (comm != null) cv.put("comment_comment", comm);
        Integer upVotes = comment.getUpVotes();
        if (upVotes != null) cv.put("comment_up_votes", upVotes);
        Integer downVotes = comment.getDownVotes();
        if (downVotes != null) cv.put("comment_down_votes", downVotes);
        // Put without a null check, so a missing vote type is stored as null.
        cv.put("comment_vote_type", comment.getVoteType());

        // Queued into the inherited commentValues list, which is not one of the four lists this
        // class's flush inserts itself.
        commentValues.add(cv);
    }

    /**
     * Copies the flag's reason, both foreign keys and its date into one row. The date is
     * dereferenced without a check, so every flag passed in needs one. The embedded app and
     * flagging user are queued only when present.
     */
    private synchronized void putFlagAppEntry(
            com.elnedex.apphunt.api.admin.model.FlagAppEntry flagAppEntry) {
        ContentValues cv = new ContentValues();

        cv.put("_id", flagAppEntry.getId());
        // ContentValues keeps one value per key, so the date put further down replaces this value
        // before the row is queued.
        cv.put("flagged_app_date", flagAppEntry.getId());
        cv.put("flagged_app_reason", flagAppEntry.getReason());
        cv.put("flagged_app_application_entry_id", flagAppEntry
                .getApplicationEntryFlaggedId());
        cv.put("flagged_app_flagging_user_id", flagAppEntry.getUserFlaggingId());
        cv.put("flagged_app_date", flagAppEntry.getDate().getValue());

        if (flagAppEntry.getApp() != null) addApplicationEntry(flagAppEntry.getApp());
        if (flagAppEntry.getUserFlagging() != null) addHuntUser(flagAppEntry.getUserFlagging());

        flagAppValues.add(cv);
    }

    /**
     * Mirrors putFlagAppEntry for talk flags, queueing the embedded talk entry and flagging user
     * when present and requiring a non-null date.
     */
    private synchronized void putFlagTalkEntry(FlagTalkEntry flagTalkEntry) {
        ContentValues cv = new ContentValues();

        cv.put("_id", flagTalkEntry.getId());
        // Overwritten by the date value put a few lines below, for the same one-value-per-key
        // reason.
        cv.put("flagged_talk_date", flagTalkEntry.getId());
        cv.put("flagged_talk_reason", flagTalkEntry.getReason());
        cv.put("flagged_talk_talk_entry_id", flagTalkEntry
                .getTalkEntryFlaggedId());
        cv.put("flagged_talk_flagging_user_id", flagTalkEntry.getUserFlaggingId());
        cv.put("flagged_talk_date", flagTalkEntry.getDate().getValue());

        if (flagTalkEntry.getTalk() != null) addCachedTalkEntry(flagTalkEntry.getTalk());
        if (flagTalkEntry.getUserFlagging() != null) addHuntUser(flagTalkEntry.getUserFlagging());

        flagTalkValues.add(cv);
    }

    /**
     * Both the flagged and the flagging user, when embedded, are queued into the same inherited
     * userValues list next to the flag row.
     */
    private synchronized void putFlagUser(FlagUser flagUser) {
        ContentValues cv = new ContentValues();

        cv.put("_id", flagUser.getId());
        // Replaced by the flag's date value further down before the row is queued.
        cv.put("flagged_user_date", flagUser.getId());
        cv.put("flagged_user_reason", flagUser.getReason());
        cv.put("flagged_user_user_id", flagUser.getUserFlaggedId());
        cv.put("flagged_user_flagging_user_id", flagUser.getUserFlaggingId());
        cv.put("flagged_user_date", flagUser.getDate().getValue());

        if (flagUser.getUserFlagged() != null) addHuntUser(flagUser.getUserFlagged());
        if (flagUser.getUserFlagging() != null) addHuntUser(flagUser.getUserFlagging());

        flagUserValues.add(cv);
    }

    /**
     * Builds one user row in which keys are added only for non-null fields, while
     * user_times_flagged is always present, either as a value or as null.
     */
    private void addHuntUser(com.elnedex.apphunt.api.admin.model.HuntUser user) {
        ContentValues cv = new ContentValues();
        cv.put("_id", user.getId());
        String name = user.getName();
        if (name != null) cv.put("user_name", name);
        String tagline = user.getTagLine();
        if (tagline != null) cv.put("user_tagline", tagline);
        String imageUrl = user.getImageUrl();
        if (imageUrl != null) cv.put("user_image_url", imageUrl);
        Integer votesApp = user.getVotes();
        if (votesApp != null) cv.put("user_votes_app", votesApp);
        Integer appShared = user.getAppShared();
        if (appShared != null) cv.put("user_apps_shared", appShared);
        Integer comments = user.getComments();
        if (comments != null) cv.put("user_comments", comments);
        Integer flagged = user.getFlagged();
        if (flagged != null) {
            cv.put("user_times_flagged", flagged);
        } else {
            cv.putNull("user_times_flagged");
        }
        HunterScore hunterScore = user.getHunterScore();
        // All eight score columns are written together when a HunterScore is embedded, and none
        // when it is absent.
        if (hunterScore != null) {
            cv.put("user_hunter_score_apps", hunterScore.getSharedApps());
            cv.put("user_hunter_score_talks", hunterScore.getSharedTalks());
            cv.put("user_hunter_score_comments", hunterScore.getComments());
            cv.put("user_hunter_score_upvoted_apps", hunterScore.getUpvotesApps());
            cv.put("user_hunter_score_upvoted_talks", hunterScore.getUpvotesTalks());
            cv.put("user_hunter_score_upvoted_comments", hunterScore.getUpvotesComments());
            cv.put("user_hunter_score_installs", hunterScore.getInstalls());
            cv.put("user_hunter_score", hunterScore.getHuntScore());
        }
        Boolean anonymous = user.getAnonymous();
        if (anonymous != null) cv.put("user_anonymous", anonymous);
        Boolean follow = user.getFollow();
        if (follow != null) cv.put("user_follow", follow);
        Integer followers = user.getFollowers();
        if (followers != null) cv.put("user_followers", followers);
        Integer following = user.getFollowing();
        if (following != null) cv.put("user_following", following);
        Integer installs = user.getInstalls();
        if (installs != null) cv.put("user_installs", installs);
        Integer uninstalls = user.getUninstalls();
        if (uninstalls != null) cv.put("user_uninstalls", uninstalls);
        DateTime created = user.getCreated();
        // Stored as epoch milliseconds, like every other date column here.
        if (created != null) cv.put("user_created", created.getValue());
        userValues.add(cv);
    }

    /**
     * Builds a talk entry row using the same embedded-user precedence and null-skipping rules as
     * addApplicationEntry.
     */
    private void addCachedTalkEntry(TalkEntry talkEntry) {
        ContentValues cv = new ContentValues();

        cv.put("_id", talkEntry.getId());
        com.elnedex.apphunt.api.admin.model.HuntUser userShared = talkEntry.getUserShared();
        Long userSharedId = talkEntry.getUserSharedId();
        if (userShared != null) {
            cv.put("talk_entry_user_shared_id", userShared.getId());
            addHuntUser(userShared);
        } else if (userSharedId != null) {
            cv.put("talk_entry_user_shared_id", userSharedId);
        }
        DateTime col = talkEntry.getDate();
        if (col != null) {
            cv.put("talk_entry_date", col.getValue());
        }
        String lang = talkEntry.getLang();
        if (lang != null) {
            cv.put("talk_entry_lang", lang);
        }
        Integer upVotes = talkEntry.getUpVotes();
        if (upVotes != null) {
            cv.put("talk_entryup_votes", upVotes);
        }
        Integer downVotes = talkEntry.getDownVotes();
        if (downVotes != null) {
            cv.put("talk_entrydown_votes", downVotes);
        }
        Integer comments = talkEntry.getComments();
        if (comments != null) {
            cv.put("talk_entry_comments", comments);
        }
        String link = talkEntry.getLink();
        if (link != null) {
            cv.put("talk_entry_link_url", link);
        }
        String title = talkEntry.getTitle();
        if (title != null) {
            cv.put("talk_entry_title", title);
        }
        String content = talkEntry.getContent();
        if (content != null) {
            cv.put("talk_entry_content", content);
        }
        String category = talkEntry.getCategory();
        if (category != null) {
            cv.put("talk_entry_category", category);
        }
        String voteType = talkEntry.getVoteType();
        if (voteType != null) {
            cv.put("talk_entry_vote_type", voteType);
        }
        Integer flagged = talkEntry.getFlagged();
        if (flagged != null) {
            cv.put("talk_entry_times_flagged", flagged);
        } else {
            // As with app entries and users, an unknown flag count is written as an explicit null.
            cv.putNull("talk_entry_times_flagged");
        }

        talkEntryValues.add(cv);
    }

    /**
     * Synchronized on the same lock as the put methods, so no row can be added between a
     * bulkInsert and the clear that follows it. The inherited buffers go first through
     * super.flush(), then the four admin lists in a fixed order: proposals, flagged apps, flagged
     * users, flagged talks. Empty lists cause no provider call.
     */
    @Override
    public synchronized void flush() {
        super.flush();
        ContentResolver cr = context.getContentResolver();
        if (proposalValues.size() > 0) {
            cr.bulkInsert(DataProvider.getApplicationEntrySuggestionUri(),
                    proposalValues.toArray(new ContentValues[proposalValues.size()]));
            // The list is cleared only after bulkInsert returns. If the insert throws, the rows
            // stay queued and are sent again with the next flush.
            proposalValues.clear();
        }
        if (flagAppValues.size() > 0) {
            cr.bulkInsert(DataProvider.getFlaggedAppUri(),
                    flagAppValues.toArray(new ContentValues[flagAppValues.size()]));
            flagAppValues.clear();
        }
        if (flagUserValues.size() > 0) {
            cr.bulkInsert(DataProvider.getFlaggedUserUri(),
                    flagUserValues.toArray(new ContentValues[flagUserValues.size()]));
            flagUserValues.clear();
        }
        if (flagTalkValues.size() > 0) {
            cr.bulkInsert(DataProvider.getFlaggedTalkUri(),
                    flagTalkValues.toArray(new ContentValues[flagTalkValues.size()]));
            flagTalkValues.clear();
        }
    }

    /**
     * A null response or null item list is a no-op; accepted items are only buffered, and nothing
     * reaches the database until flush is called.
     */
    public synchronized void putProposals(CollectionResponseApplicationEntryProposal
                                                  proposals) {
        if (proposals == null || proposals.getItems() == null) return;
        for (ApplicationEntryProposal p : proposals.getItems()) {
            putProposal(p);
        }
    }

    /**
     * Each comment may add rows to the user, app entry and talk entry buffers as well as to the
     * comment buffer.
     */
    public synchronized void addComments(CollectionResponseComment comments) {
        if (comments == null || comments.getItems() == null) return;
        for (Comment entry : comments.getItems()) {
            addCachedComment(entry);
        }
    }

    /**
     * A null response or item list returns without queueing anything; each item may also queue its
     * embedded app entry and flagging user.
     */
    public synchronized void putFlagAppEntries(CollectionResponseFlagAppEntry collectionResponseFlagAppEntry) {
        if (collectionResponseFlagAppEntry == null || collectionResponseFlagAppEntry.getItems
                () == null) return;
        for (com.elnedex.apphunt.api.admin.model.FlagAppEntry entry : collectionResponseFlagAppEntry
                .getItems()) {
            putFlagAppEntry(entry);
        }
    }

    /**
     * Same null handling as the other collection methods; each talk flag may also queue its talk
     * entry and flagging user.
     */
    public synchronized void putFlagTalkEntries(CollectionResponseFlagTalkEntry
                                                        collectionResponseFlagTalkEntry) {
        if (collectionResponseFlagTalkEntry == null || collectionResponseFlagTalkEntry.getItems
                () == null) return;
        for (FlagTalkEntry entry : collectionResponseFlagTalkEntry.getItems()) {
            putFlagTalkEntry(entry);
        }
    }

    /**
     * Same null handling; each user flag may queue up to two user rows besides the flag row.
     */
    public synchronized void putFlagUsers(CollectionResponseFlagUser collectionResponseFlagUser) {
        if (collectionResponseFlagUser == null || collectionResponseFlagUser.getItems() == null)
            return;
        for (FlagUser user : collectionResponseFlagUser.getItems()) {
            putFlagUser(user);
        }
    }
}
