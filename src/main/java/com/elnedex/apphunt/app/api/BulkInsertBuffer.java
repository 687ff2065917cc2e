package com.elnedex.apphunt.app.api;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.api.client.util.DateTime;
import com.elnedex.apphunt.api.apphunt.model.AppVote;
import com.elnedex.apphunt.api.apphunt.model.ApplicationRelated;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseAppVote;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseApplicationEntry;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseApplicationRelated;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseBookmark;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseComment;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseHuntUser;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseNotification;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseString;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseTalkEntry;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseTalkVote;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseUserFollow;
import com.elnedex.apphunt.api.apphunt.model.TalkVote;
import com.elnedex.apphunt.api.apphunt.model.UserFollow;
import com.elnedex.apphunt.api.apphunt.model.UserInfo;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.api.model.Bookmark;
import com.elnedex.apphunt.app.api.model.Comment;
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.app.api.model.Notification;
import com.elnedex.apphunt.app.api.model.TalkEntry;
import com.elnedex.apphunt.app.provider.AppsProvider;
import com.elnedex.apphunt.app.provider.DataProvider;
import com.elnedex.apphunt.app.provider.InstallsProvider;
import com.elnedex.apphunt.app.provider.TalksProvider;
import com.elnedex.apphunt.app.provider.UsersProvider;
import com.elnedex.apphunt.app.ui.adapter.cursor.CursorUserItem;
import com.elnedex.apphunt.app.ui.adapter.cursor.NotificationMapper;
import com.elnedex.apphunt.app.ui.adapter.cursor.TalkCursor;
import com.elnedex.apphunt.app.database.CursorReader;
import com.elnedex.apphunt.common.AdminEnums;
import com.elnedex.apphunt.common.model.HunterScore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Builds contentResolver Content Values to be bulk Inserted to the database and keeps them in memory. Calling flush will do the bulk insert
 */
public class BulkInsertBuffer {
  /**
   * Held only to reach the ContentResolver in flush; the add methods never touch it.
   */
  protected Context context;
  /**
   * Fixed at construction from Application.isDebug(). It decides whether the real times-flagged
   * counts are written or replaced by null for apps, talks and users.
   */
  private boolean canSeeFlags;
  /**
   * Each list keeps rows in the order they were added and nothing is deduplicated. A user reached
   * through several nested objects gets one row per add, and all copies go into the same
   * bulkInsert.
   */
  protected List<ContentValues> userValues;
  protected List<ContentValues> applicationEntryValues;
  private List<ContentValues> appVoteValues;
  private List<ContentValues> talkVoteValues;
  private List<ContentValues> userFollowValues;
  private List<ContentValues> userFavouriteAppValues;
  protected List<ContentValues> commentValues;
  private List<ContentValues> applicationRelatedValues;
  private List<ContentValues> notificationValues;
  private List<ContentValues> tagValues;
  protected List<ContentValues> talkEntryValues;
  private List<ContentValues> bookmarkValues;
  private List<ContentValues> installValues;

  /**
   * All lists start empty and are only emptied again by flush, one list at a time after its own
   * bulkInsert.
   */
  public BulkInsertBuffer(Context context) {
    this.context = context;
    this.canSeeFlags = Application.isDebug();
    userValues = new ArrayList<>();
    applicationEntryValues = new ArrayList<>();
    appVoteValues = new ArrayList<>();
    talkVoteValues = new ArrayList<>();
    userFollowValues = new ArrayList<>();
    userFavouriteAppValues = new ArrayList<>();
    commentValues = new ArrayList<>();
    applicationRelatedValues = new ArrayList<>();
    notificationValues = new ArrayList<>();
    tagValues = new ArrayList<>();
    talkEntryValues = new ArrayList<>();
    bookmarkValues = new ArrayList<>();
    installValues = new ArrayList<>();
  }

  /**
   * Reads an ApplicationEntry from a Cursor at its current position, using the column indexes held by the mapper.
   *
   * @param cursor The cursor to be used for reading
   * @param mapper The mapper that has the correct column indexes
   * @return The DB entry at current position
   */
  public static ApplicationEntry readApplicationEntry(Cursor cursor, com.elnedex.apphunt.app.ui.adapter.cursor.ApplicationEntryCursorMapper mapper) {
    ApplicationEntry entry = new ApplicationEntry();
    entry.setId(CursorReader.readLongAt(cursor, mapper.id));
    entry.setApplicationId(CursorReader.readStringAt(cursor, mapper.applicationId));
    entry.setUserSharedId(CursorReader.readLongAt(cursor, mapper.userSharedId));
    entry.setDate(CursorReader.readDateAt(cursor, mapper.date));
    entry.setLang(CursorReader.readFlagReasonAt(cursor, mapper.lang));
    entry.setVotes(CursorReader.readIntegerAt(cursor, mapper.votes));
    entry.setScore(CursorReader.readLongAt(cursor, mapper.score));
    entry.setComments(CursorReader.readIntegerAt(cursor, mapper.comments));
    entry.setImageUrl(CursorReader.readStringAt(cursor, mapper.imageUrl));
    entry.setTitle(CursorReader.readStringAt(cursor, mapper.title));
    entry.setDescription(CursorReader.readStringAt(cursor, mapper.description));
    entry.setCategory(CursorReader.readVoteTypeAt(cursor, mapper.category));
    entry.setApkUrl(CursorReader.readStringAt(cursor, mapper.apkUrl));
    entry.setVoted(CursorReader.readBooleanAt(cursor, mapper.voted));
    // The Application is rebuilt from two columns only: its id is copied from the entry's
    // application id, and the developer comes from its own column.
    com.elnedex.apphunt.common.model.Application application = new com.elnedex.apphunt.common.model.Application();
    application.setId(entry.getApplicationId());
    application.setDeveloper(CursorReader.readStringAt(cursor, mapper.developer));
    entry.setApplication(application);
    entry.setFlagged(CursorReader.readIntegerAt(cursor, mapper.timesFlagged));
    entry.setInAppPurchases(CursorReader.readBooleanAt(cursor, mapper.inAppPurchases));
    entry.setPaidApp(CursorReader.readBooleanAt(cursor, mapper.payApp));
    // The stored tag string is the comma-joined text written by addApplicationEntryFull. A null or
    // empty value leaves an empty list.
    String tagString = CursorReader.readStringAt(cursor, mapper.tags);
    List<String> tagList = new ArrayList<>();
    if (tagString != null && tagString.length() > 0) {
      String[] split = tagString.split(",");
      tagList.addAll(Arrays.asList(split));
    }
    entry.setTags(tagList);
    entry.setPreviouslySharedId(CursorReader.readLongAt(cursor, mapper.previousSharedId));
    entry.setInstalls(CursorReader.readLongAt(cursor, mapper.installs));
    entry.setUninstalls(CursorReader.readLongAt(cursor, mapper.uninstalls));

    // The column holds a comma-separated list of integers, for example "3,0,5" becomes [3, 0, 5].
    // Null or empty gives an empty list, and a piece that is not an integer makes parseInt throw
    // NumberFormatException.
    String installs7Days = CursorReader.readStringAt(cursor, mapper.installs7Days);
    List<Integer> installDays = new ArrayList<>();
    if (installs7Days != null && installs7Days.length() > 0) {
      for (String aByValue : installs7Days.split(",")) {
        installDays.add(Integer.parseInt(aByValue));
      }
    }
    entry.setInstalls7Days(installDays);

    // Same format and rules as the installs list above.
    String uninstalls7Days = CursorReader.readStringAt(cursor, mapper.uninstalls7Days);
    List<Integer> uninstallDays = new ArrayList<>();
    if (uninstalls7Days != null && uninstalls7Days.length() > 0) {
      for (String aByValue : uninstalls7Days.split(",")) {
        uninstallDays.add(Integer.parseInt(aByValue));
      }
    }
    entry.setUninstalls7Days(uninstallDays);

    entry.setSeen(CursorReader.readBooleanAt(cursor, mapper.seen));
    return entry;
  }

  /**
   * Reads a Bookmark from a Cursor at its current position, using the column indexes held by the mapper.
   *
   * @param cursor The cursor to be used for reading
   * @param mapper The mapper that has the correct column indexes
   * @return The DB entry at current position
   */
  public static Bookmark readBookmark(Cursor cursor, com.elnedex.apphunt.app.ui.adapter.cursor.BookmarkCursorMapper mapper) {
    Bookmark bookmark = new Bookmark();
    bookmark.setId(CursorReader.readLongAt(cursor, mapper.id));
    bookmark.setDate(CursorReader.readDateAt(cursor, mapper.date));
    bookmark.setApplicationEntryId(CursorReader.readLongAt(cursor, mapper.applicationEntryId));
    bookmark.setTalkId(CursorReader.readLongAt(cursor, mapper.talkEntryId));
    return bookmark;
  }

  /**
   * Reads a Comment from a Cursor at its current position, using the column indexes held by the mapper.
   *
   * @param cursor The cursor to be used for reading
   * @param mapper The mapper that has the correct column indexes
   * @return The DB entry at current position
   */
  public static Comment readComment(Cursor cursor, com.elnedex.apphunt.app.ui.adapter.cursor.CommentMapper mapper) {
    Comment comment = new Comment();
    comment.setId(CursorReader.readLongAt(cursor, mapper.id));
    comment.setDate(CursorReader.readDateAt(cursor, mapper.date));
    comment.setEdited(CursorReader.readDateAt(cursor, mapper.edited));
    comment.setUserId(CursorReader.readLongAt(cursor, mapper.userId));
    comment.setApplicationEntryId(CursorReader.readLongAt(cursor, mapper.applicationEntryId));
    comment.setTalkEntryId(CursorReader.readLongAt(cursor, mapper.talkEntryId));
    comment.setComment(CursorReader.readStringAt(cursor, mapper.comment));
    comment.setUpVotes(CursorReader.readIntegerAt(cursor, mapper.upVotes));
    comment.setDownVotes(CursorReader.readIntegerAt(cursor, mapper.downVotes));
    comment.setVoteType(CursorReader.readTalkKindAt(cursor, mapper.voteType));
    return comment;
  }

  /**
   * Reads an HuntUser from a Cursor at its current position, using the column indexes held by the mapper.
   *
   * @param cursor The cursor to be used for reading
   * @param mapper The mapper that has the correct column indexes
   * @return The DB entry at current position
   */
  public static HuntUser readHuntUser(Cursor cursor, CursorUserItem mapper) {
    HuntUser huntUser = new HuntUser();
    huntUser.setId(CursorReader.readLongAt(cursor, mapper.id));
    huntUser.setName(CursorReader.readStringAt(cursor, mapper.name));
    huntUser.setTagLine(CursorReader.readStringAt(cursor, mapper.tagline));
    huntUser.setImageUrl(CursorReader.readStringAt(cursor, mapper.imageUrl));
    huntUser.setVotesApp(CursorReader.readIntegerAt(cursor, mapper.votesApp));
    huntUser.setVotesTalk(CursorReader.readIntegerAt(cursor, mapper.votesTalk));
    huntUser.setAppShared(CursorReader.readIntegerAt(cursor, mapper.appsShared));
    huntUser.setTalkShared(CursorReader.readIntegerAt(cursor, mapper.talksShared));
    huntUser.setComments(CursorReader.readIntegerAt(cursor, mapper.comments));
    huntUser.setFlagged(CursorReader.readIntegerAt(cursor, mapper.timesFlagged));
    huntUser.setTopUser(CursorReader.readBooleanAt(cursor, mapper.topUser));
    HunterScore hunterScore = new HunterScore();
    hunterScore.setHuntScore(CursorReader.readLongAt(cursor, mapper.hunterScore));
    hunterScore.setSharedApps(CursorReader.readIntegerAt(cursor, mapper.hunterScoreApps));
    hunterScore.setComments(CursorReader.readIntegerAt(cursor, mapper.hunterScoreComments));
    hunterScore.setUpvotedApps(CursorReader.readLongAt(cursor, mapper.hunterScoreUpvotedApps));
    hunterScore.setUpvotedTalks(CursorReader.readLongAt(cursor, mapper.hunterScoreUpvotedTalks));
    hunterScore.setUpvotedComments(CursorReader.readLongAt(cursor, mapper.hunterScoreUpvotedComments));
    hunterScore.setInstalls(CursorReader.readIntegerAt(cursor, mapper.hunterScoreInstalls));
    huntUser.setHunterScore(hunterScore);
    huntUser.setAnonymous(CursorReader.readBooleanAt(cursor, mapper.anonymous));
    huntUser.setFollow(CursorReader.readBooleanAt(cursor, mapper.follow));
    huntUser.setFollowers(CursorReader.readIntegerAt(cursor, mapper.followers));
    huntUser.setFollowing(CursorReader.readIntegerAt(cursor, mapper.following));
    huntUser.setInstalls(CursorReader.readIntegerAt(cursor, mapper.installs));
    huntUser.setUninstalls(CursorReader.readIntegerAt(cursor, mapper.uninstalls));
    huntUser.setCreated(CursorReader.readDateAt(cursor, mapper.created));
    huntUser.setApplicationRelationship(CursorReader.readSortModeAt(cursor, mapper.relationship));
    return huntUser;
  }

  /**
   * Reads an Notification from a Cursor at its current position, using the column indexes held by the mapper. The related application entry and talk entry are
   * only read when their ids are present.
   *
   * @param cursor The cursor to be used for reading
   * @param mapper The mapper that has the correct column indexes
   * @return The DB entry at current position
   */
  public static Notification readNotification(Cursor cursor, NotificationMapper mapper) {
    Notification notification = new Notification();
    notification.setId(CursorReader.readLongAt(cursor, mapper.id));
    notification.setType(CursorReader.readReadStateAt(cursor, mapper.type));
    notification.setUpdated(CursorReader.readDateAt(cursor, mapper.date));
    notification.setUserActionId(CursorReader.readLongAt(cursor, mapper.actionUserId));
    // The nested application entry is read only when its id column is non-null, and it uses the
    // nested mapper on the same cursor row. Without an id both fields stay unset.
    Long applicationEntryId = CursorReader.readLongAt(cursor, mapper.applicationEntryId);
    if (applicationEntryId != null) {
      notification.setApplicationEntryId(applicationEntryId);
      notification.setApplicationEntry(readApplicationEntry(cursor, mapper.applicationEntry));
    }
    // Same rule as the application entry: the talk entry is read only when its id column is
    // non-null.
    Long talkEntryId = CursorReader.readLongAt(cursor, mapper.talkEntryId);
    if (talkEntryId != null) {
      notification.setTalkEntryId(talkEntryId);
      notification.setTalkEntry(readTalkEntry(cursor, mapper.talkEntry));
    }
    notification.setNewComments(CursorReader.readIntegerAt(cursor, mapper.newComments));
    // The acting user is read unconditionally, so the user action mapper must always point to
    // columns present in the row.
    notification.setUserAction(readHuntUser(cursor, mapper.user));
    notification.setRead(CursorReader.readBooleanAt(cursor, mapper.read));
    return notification;
  }

  /**
   * Reads a TalkEntry from a Cursor at its current position, using the column indexes held by the mapper.
   *
   * @param cursor The cursor to be used for reading
   * @param mapper The mapper that has the correct column indexes
   * @return The DB entry at current position
   */
  public static TalkEntry readTalkEntry(Cursor cursor, TalkCursor mapper) {
    TalkEntry entry = new TalkEntry();
    entry.setId(CursorReader.readLongAt(cursor, mapper.id));
    entry.setUserSharedId(CursorReader.readLongAt(cursor, mapper.userSharedId));
    entry.setDate(CursorReader.readDateAt(cursor, mapper.date));

    // The column holds an enum constant name. Null leaves the field unset, and a name that is not
    // a constant makes valueOf throw IllegalArgumentException.
    String lang = CursorReader.readStringAt(cursor, mapper.lang);
    if (lang != null) {
      entry.setLang(AdminEnums.DataSource.valueOf(lang));
    }
    Integer upVotes = CursorReader.readIntegerAt(cursor, mapper.upVotes);
    entry.setUpVotes(upVotes);
    Integer downVotes = CursorReader.readIntegerAt(cursor, mapper.downVotes);
    entry.setDownVotes(downVotes);
    // Net votes are derived only when both counts are present, for example 7 up and 2 down gives
    // 5. If either is null, votes is left unset rather than treating the missing side as zero.
    if (upVotes != null && downVotes != null) {
      entry.setVotes(upVotes - downVotes);
    }
    entry.setComments(CursorReader.readIntegerAt(cursor, mapper.comments));
    entry.setLink(CursorReader.readStringAt(cursor, mapper.linkUrl));
    entry.setImageUrl(CursorReader.readStringAt(cursor, mapper.imageUrl));
    entry.setTitle(CursorReader.readStringAt(cursor, mapper.title));
    entry.setContent(CursorReader.readStringAt(cursor, mapper.content));

    // Same rule as lang: null leaves the field unset and an unknown name throws
    // IllegalArgumentException.
    String voteType = CursorReader.readStringAt(cursor, mapper.voteType);
    if (voteType != null) {
      entry.setVoteType(AdminEnums.VoteType2.valueOf(voteType));
    }

    entry.setTimesFlagged(CursorReader.readIntegerAt(cursor, mapper.timesFlagged));

    // Same rule: null leaves the category unset and an unknown name throws
    // IllegalArgumentException.
    String category = CursorReader.readStringAt(cursor, mapper.category);
    if (category != null) {
      entry.setCategory(AdminEnums.TalkCategory.valueOf(category));
    }
    entry.setFrontPage(CursorReader.readBooleanAt(cursor, mapper.frontPage));

    entry.setSeen(CursorReader.readBooleanAt(cursor, mapper.seen));
    return entry;
  }

  /**
   * Adds a user info object, its user and favourite apps, to be inserted in the database when the next flush is called.
   *
   * @param userInfo The user info object to be added
   */
  public synchronized void addUserInfo(UserInfo userInfo) {
    // The user info must carry a hunt user. Its id is read here through addHuntUser and again for
    // every favourite row.
    com.elnedex.apphunt.api.apphunt.model.HuntUser huntUser = userInfo.getHuntUser();
    addHuntUser(huntUser);
    List<com.elnedex.apphunt.api.apphunt.model.ApplicationEntry> favouriteApps = userInfo.getFavouriteApps();
    if (favouriteApps != null) {
      // The list index becomes the stored position, so positions run from 0 in the order the
      // server returned them.
      for (int i = 0; i < favouriteApps.size(); i++) {
        addUserFavouriteApp(huntUser, favouriteApps.get(i), i);
      }
    }
  }

  /**
   * Adds a single user favourite app to be inserted in the database when the next flush is called.
   *
   * @param huntUser         The user entry associated with this Favourite application
   * @param applicationEntry The application entry that is a favourite of this user
   * @param position         The position of the favourite item in the list for the user
   */
  private void addUserFavouriteApp(com.elnedex.apphunt.api.apphunt.model.HuntUser huntUser, com.elnedex.apphunt.api.apphunt.model.ApplicationEntry applicationEntry, int position) {
    // Don't forget to add the app to the table
    addApplicationEntry(applicationEntry);
    // The application entry is buffered before this row, so both end up in the same flush.
    ContentValues values = new ContentValues();
    values.put("user_favourite_apps_application_entry_id", applicationEntry.getId());
    values.put("user_favourite_apps_application_id", applicationEntry.getApplicationId());
    values.put("user_favourite_apps_user_id", huntUser.getId());
    values.put("user_favourite_apps_position", position);
    userFavouriteAppValues.add(values);
  }

  /**
   * Adds a list of notifications to be inserted in the database when the next flush is called, together with their user action and entries.
   *
   * @param collection    The collection of notifications we want to insert in the database
   * @return The number of notifications that were added
   */
  public synchronized int insertNotifications(CollectionResponseNotification collection) {
    // Counts only notifications with a known type; unknown types are skipped by addNotification.
    // markUnread is false here, so the read column is left out of these rows.
    int last = 0;
    if (collection != null && collection.getItems() != null) {
      for (com.elnedex.apphunt.api.apphunt.model.Notification notification : collection.getItems()) {
        if (addNotification(notification, false)) {
          last++;
        }
      }
    }
    return last;
  }

  /**
   * Inserts all current buffered data to the database
   */
  public synchronized void flush() {
    // Each list is cleared only after its own bulkInsert returns. If one call throws, the lists
    // already written are empty, and this list and all later ones stay buffered for the next
    // flush.
    ContentResolver contentResolver = context.getContentResolver();
    // Empty lists are skipped, so no bulkInsert is issued with zero rows.
    if (userValues.size() > 0) {
      contentResolver.bulkInsert(UsersProvider.getUserUri(), userValues.toArray(new ContentValues[userValues.size()]));
      userValues.clear();
    }
    if (applicationEntryValues.size() > 0) {
      contentResolver.bulkInsert(AppsProvider.getEntryUri(), applicationEntryValues.toArray(new ContentValues[applicationEntryValues.size()]));
      applicationEntryValues.clear();
    }
    if (commentValues.size() > 0) {
      contentResolver.bulkInsert(DataProvider.getCommentUri(), commentValues.toArray(new ContentValues[commentValues.size()]));
      commentValues.clear();
    }
    if (userFollowValues.size() > 0) {
      contentResolver.bulkInsert(UsersProvider.getUserFollowersUri(), userFollowValues.toArray(new ContentValues[userFollowValues.size()]));
      userFollowValues.clear();
    }
    if (userFavouriteAppValues.size() > 0) {
      contentResolver.bulkInsert(UsersProvider.getUserFavouriteAppsUri(), userFavouriteAppValues.toArray(new ContentValues[userFavouriteAppValues.size()]));
      userFavouriteAppValues.clear();
    }
    if (appVoteValues.size() > 0) {
      contentResolver.bulkInsert(AppsProvider.getUserVoteUri(), appVoteValues.toArray(new ContentValues[appVoteValues.size()]));
      appVoteValues.clear();
    }
    if (talkVoteValues.size() > 0) {
      contentResolver.bulkInsert(TalksProvider.getUserTalkVoteUri(), talkVoteValues.toArray(new ContentValues[talkVoteValues.size()]));
      talkVoteValues.clear();
    }
    if (applicationRelatedValues.size() > 0) {
      contentResolver.bulkInsert(AppsProvider.getRelatedUserUri(), applicationRelatedValues.toArray(new ContentValues[applicationRelatedValues.size()]));
      applicationRelatedValues.clear();
    }
    if (notificationValues.size() > 0) {
      contentResolver.bulkInsert(DataProvider.getNotificationUri(), notificationValues.toArray(new ContentValues[notificationValues.size()]));
      notificationValues.clear();
    }
    if (tagValues.size() > 0) {
      contentResolver.bulkInsert(DataProvider.getTagsUri(), tagValues.toArray(new ContentValues[tagValues.size()]));
      tagValues.clear();
    }
    if (bookmarkValues.size() > 0) {
      contentResolver.bulkInsert(UsersProvider.getBookmarkUri(), bookmarkValues.toArray(new ContentValues[bookmarkValues.size()]));
      bookmarkValues.clear();
    }
    if (talkEntryValues.size() > 0) {
      contentResolver.bulkInsert(TalksProvider.getTalkEntryUri(), talkEntryValues.toArray(new ContentValues[talkEntryValues.size()]));
      talkEntryValues.clear();
    }
    if (installValues.size() > 0) {
      contentResolver.bulkInsert(InstallsProvider.getUserAppUpdateUri(), installValues.toArray(new ContentValues[installValues.size()]));
      installValues.clear();
    }
  }

  /**
   * Adds a single AppVote entry to the list to be inserted in the database when the next flush is called.
   *
   * @param appVote                   The AppVote object to be inserted
   * @param defaultUserId             Default user id, used when the vote has no user
   * @param defaultApplicationEntryId Default application entry id, used when the vote has no application entry
   */
  public synchronized void addAppVote(AppVote appVote, Long defaultUserId, Long defaultApplicationEntryId) {
    ContentValues values = new ContentValues();
    com.elnedex.apphunt.api.apphunt.model.HuntUser user = appVote.getUser();
    com.elnedex.apphunt.api.apphunt.model.ApplicationEntry applicationEntry = appVote.getApplicationEntry();
    // The vote row is keyed by the server id, and nested objects are buffered alongside it.
    values.put("_id", appVote.getId());
    // A nested user is buffered as well as referenced. The default id is used only when the user
    // object is absent, and a null default is stored as null.
    if (user != null) {
      addHuntUser(user);
      values.put("user_app_vote_user_id", user.getId());
    } else {
      values.put("user_app_vote_user_id", defaultUserId);
    }
    // Same rule for the application entry: a nested object is buffered, otherwise the default id,
    // possibly null, is stored.
    if (applicationEntry != null) {
      addApplicationEntry(applicationEntry);
      values.put("user_app_vote_application_entry_id", applicationEntry.getId());
    } else {
      values.put("user_app_vote_application_entry_id", defaultApplicationEntryId);
    }
    // DateTime.getValue() is milliseconds since the epoch. The column is left out when the vote
    // has no date.
    DateTime date = appVote.getDate();
    if (date != null) {
      values.put("user_app_vote_date", date.getValue());
    }
    appVoteValues.add(values);
  }

  /**
   * Adds a single application entry (app), not as a front page or search entry to the database when the next flush is called.
   *
   * @param applicationEntry The application entry we want to insert in the database
   */
  public synchronized void addApplicationEntry(com.elnedex.apphunt.api.apphunt.model.ApplicationEntry applicationEntry) {
    // Passing null for both leaves out the front page and search columns, so neither position is
    // written.
    addApplicationEntryFull(applicationEntry, null, null);
  }

  /**
   * Adds a single application entry to the database when the next flush is called.
   *
   * @param applicationEntry The application entry we want to insert in the database
   * @param frontPage        Whether this is a front page entry (true) or otherwise a search list entry when a position is given
   * @param pageEntry        The number of entry in the list
   */
  public synchronized void addApplicationEntryFull(com.elnedex.apphunt.api.apphunt.model.ApplicationEntry applicationEntry, Boolean frontPage, Integer pageEntry) {
    ContentValues values = new ContentValues();
    // Every optional field below is put only when non-null, so the row carries just the columns
    // the server sent. The times-flagged column is the exception.
    values.put("_id", applicationEntry.getId());
    com.elnedex.apphunt.api.apphunt.model.Application application = applicationEntry.getApplication();
    String applicationId = applicationEntry.getApplicationId();
    // The nested application's id takes precedence over the flat application id. If both are
    // missing, the column is left out.
    if (application != null) {
      values.put("application_entry_application_id", application.getId());
    } else if (applicationId != null) {
      values.put("application_entry_application_id", applicationId);
    }
    com.elnedex.apphunt.api.apphunt.model.HuntUser userShared = applicationEntry.getUserShared();
    Long userSharedId = applicationEntry.getUserSharedId();
    // A nested sharing user is buffered too, so the referenced user row is written in the same
    // flush.
    if (userShared != null) {
      values.put("application_entry_user_shared_id", userShared.getId());
      addHuntUser(userShared);
    } else if (userSharedId != null) {
      values.put("application_entry_user_shared_id", userSharedId);
    }
    DateTime date = applicationEntry.getDate();
    if (date != null) {
      values.put("application_entry_date", date.getValue());
    }
    String lang = applicationEntry.getLang();
    if (lang != null) {
      values.put("application_entry_lang", lang);
    }
    Integer votes = applicationEntry.getVotes();
    if (votes != null) {
      values.put("application_entry_votes", votes);
    }
    Long score = applicationEntry.getScore();
    if (score != null) {
      values.put("application_entry_score", score);
    }
    Integer comments = applicationEntry.getComments();
    if (comments != null) {
      values.put("application_entry_comments", comments);
    }
    String imageUrl = applicationEntry.getImageUrl();
    if (imageUrl != null) {
      values.put("application_entry_image_url", imageUrl);
    }
    String title = applicationEntry.getTitle();
    if (title != null) {
      values.put("application_entry_title", title);
    }
    String description = applicationEntry.getDescription();
    if (description != null) {
      values.put("application_entry_description", description);
    }
    String category = applicationEntry.getCategory();
    if (category != null) {
      values.put("application_entry_category", category);
    }
    String apkUrl = applicationEntry.getApkUrl();
    if (apkUrl != null) {
      values.put("application_entry_apk_url", apkUrl);
    }
    Boolean voted = applicationEntry.getVoted();
    if (voted != null) {
      values.put("application_entry_voted", voted);
    }
    // The developer is available only through the nested application object, so it is left out
    // when that object is absent.
    if (application != null) {
      String developer = application.getDeveloper();
      if (developer != null) {
        values.put("application_entry_developer", developer);
      }
    }
    // The times-flagged column is always written: the real count only when canSeeFlags is set and
    // the count is present, otherwise an explicit null.
    Integer flagged = applicationEntry.getFlagged();
    if (canSeeFlags && flagged != null) {
      values.put("application_entry_times_flagged", flagged);
    } else {
      values.putNull("application_entry_times_flagged");
    }
    Boolean inAppPurchases = applicationEntry.getInAppPurchases();
    if (inAppPurchases != null) {
      values.put("application_entry_in_app_purchases", inAppPurchases);
    }
    Boolean paidApp = applicationEntry.getPaidApp();
    if (paidApp != null) {
      values.put("application_entry_pay_app", paidApp);
    }
    // A front page entry stores its list position in the front page column. It also queues an
    // install row for the flat application id with can_share set to false.
    if (frontPage != null && frontPage == true) {
      values.put("application_entry_front_page", pageEntry);
      ContentValues updateAppValues = new ContentValues();
      updateAppValues.put("user_app_app_id", applicationId);
      updateAppValues.put("user_app_can_share", false);
      installValues.add(updateAppValues);
    } else if (pageEntry != null) {
      values.put("application_entry_search", pageEntry);
    }
    // Tags are joined with commas by prefixing each one and dropping the first character, for
    // example ["a", "b"] gives ",a,b" and then "a,b". Empty lists are skipped, so substring never
    // runs on an empty string.
    List<String> tags = applicationEntry.getTags();
    if (tags != null && tags.size() > 0) {
      String tagString = "";
      for (String tag : tags) {
        tagString += "," + tag;
      }
      values.put("application_entry_tags", tagString.substring(1));
    }
    Long previouslySharedId = applicationEntry.getPreviouslySharedId();
    if (previouslySharedId != null) {
      values.put("application_entry_previous_shared_id", previouslySharedId);
    }
    Long installs = applicationEntry.getInstalls();
    if (installs != null) {
      values.put("application_entry_installs", installs);
    }
    Long uninstalls = applicationEntry.getUninstalls();
    if (uninstalls != null) {
      values.put("application_entry_uninstalls", uninstalls);
    }
    Long size = applicationEntry.getSize();
    if (size != null) {
      values.put("application_entry_size", size);
    }
    String version = applicationEntry.getVersion();
    if (version != null) {
      values.put("application_entry_version", version);
    }
    // Daily counts use the same join, for example [3, 0, 5] is stored as "3,0,5".
    // readApplicationEntry parses this format back.
    List<Integer> installs7Days = applicationEntry.getInstalls7Days();
    if (installs7Days != null && installs7Days.size() > 0) {
      String tagString = "";
      for (Integer tag : installs7Days) {
        tagString += "," + tag;
      }
      values.put("application_entry_installs_7_days", tagString.substring(1));
    }
    List<Integer> uninstalls7Days = applicationEntry.getUninstalls7Days();
    if (uninstalls7Days != null && uninstalls7Days.size() > 0) {
      String tagString = "";
      for (Integer tag : uninstalls7Days) {
        tagString += "," + tag;
      }
      values.put("application_entry_uninstalls_7_days", tagString.substring(1));
    }
    applicationEntryValues.add(values);
  }

  /**
   * Adds a single related user to a application entry relationship to the database when the next flush is called.
   *
   * @param applicationRelated The application, user, relationship type object
   */
  public synchronized void addApplicationRelated(ApplicationRelated applicationRelated) {
    ContentValues values = new ContentValues();
    values.put("_id", applicationRelated.getId());
    values.put("application_related_user_application_id", applicationRelated.getApplicationId());
    values.put("application_related_user_user_id", applicationRelated.getUserId());
    values.put("application_related_user_relationship", applicationRelated.getRelationship());
    applicationRelatedValues.add(values);
  }

  /**
   * Adds a single bookmarked entry to the database when the next flush is called.
   *
   * @param bookmark The bookmark entry object
   */
  public synchronized void addBookmark(com.elnedex.apphunt.api.apphunt.model.Bookmark bookmark) {
    // Both entry ids are copied as given, even when the nested objects are absent. The nested
    // objects are buffered only when present.
    ContentValues values = new ContentValues();
    values.put("_id", bookmark.getId());
    values.put("bookmark_application_entry_id", bookmark.getApplicationEntryId());
    if (bookmark.getApplicationEntry() != null) {
      addApplicationEntry(bookmark.getApplicationEntry());
    }
    values.put("bookmark_talk_entry_id", bookmark.getTalkId());
    if (bookmark.getTalk() != null) {
      addTalkEntry(bookmark.getTalk());
    }
    DateTime date = bookmark.getDate();
    if (date != null) {
      values.put("bookmark_date", date.getValue());
    }
    bookmarkValues.add(values);
  }

  /**
   * Adds a collection of AppVote entries to the list to be inserted in the database when the next flush is called.
   *
   * @param appVoteCollection         The collection of items we want to insert in the database
   * @param defaultUserId             Default user id
   * @param defaultApplicationEntryId Default application entry id
   */
  public synchronized void addAppVotes(CollectionResponseAppVote appVoteCollection, Long defaultUserId, Long defaultApplicationEntryId) {
    // A null collection or a null item list adds nothing.
    if (appVoteCollection != null && appVoteCollection.getItems() != null) {
      for (AppVote appVote : appVoteCollection.getItems()) {
        addAppVote(appVote, defaultUserId, defaultApplicationEntryId);
      }
    }
  }

  /**
   * Adds a collection of application entries to the database when the next flush is called.
   *
   * @param applicationEntryCollection The collection of items we want to insert in the database
   */
  public synchronized void addApplicationEntries(CollectionResponseApplicationEntry applicationEntryCollection) {
    if (applicationEntryCollection != null && applicationEntryCollection.getItems() != null) {
      for (com.elnedex.apphunt.api.apphunt.model.ApplicationEntry applicationEntry : applicationEntryCollection.getItems()) {
        // frontPage false with a null position writes neither a front page nor a search position.
        addApplicationEntryFull(applicationEntry, false, null);
      }
    }
  }

  /**
   * Adds a collection of application entries to the database when the next flush is called.
   *
   * @param applicationEntryCollection The collection of items we want to insert in the database
   * @param from                       The initial position to be assigned
   */
  public synchronized void addApplicationEntriesFrom(CollectionResponseApplicationEntry applicationEntryCollection, int from) {
    // Positions are consecutive from the given start, for example from = 20 with three items gives
    // 20, 21 and 22. With frontPage null they land in the search column.
    if (applicationEntryCollection != null && applicationEntryCollection.getItems() != null) {
      for (com.elnedex.apphunt.api.apphunt.model.ApplicationEntry applicationEntry : applicationEntryCollection.getItems()) {
        addApplicationEntryFull(applicationEntry, null, from);
        from++;
      }
    }
  }

  /**
   * Adds a collection of application entries to the database when the next flush is called.
   *
   * @param applicationEntryCollection The collection of items we want to insert in the database
   * @param frontPage                  Whether this is a front page entry (true) or a search list entry (false)
   * @param from                       The initial position to be assigned
   */
  public synchronized void addApplicationEntriesWithFront(CollectionResponseApplicationEntry applicationEntryCollection, boolean frontPage, int from) {
    // With frontPage true the consecutive positions go to the front page column, and with false to
    // the search column.
    if (applicationEntryCollection != null && applicationEntryCollection.getItems() != null) {
      for (com.elnedex.apphunt.api.apphunt.model.ApplicationEntry applicationEntry : applicationEntryCollection.getItems()) {
        addApplicationEntryFull(applicationEntry, frontPage, from);
        from++;
      }
    }
  }

  /**
   * Adds a collection of application, user and relationship entries to the database when the next flush is called.
   *
   * @param applicationRelatedCollection The collection of items we want to insert in the database
   */
  public synchronized void addApplicationRelateds(CollectionResponseApplicationRelated applicationRelatedCollection) {
    if (applicationRelatedCollection != null && applicationRelatedCollection.getItems() != null) {
      for (ApplicationRelated applicationRelated : applicationRelatedCollection.getItems()) {
        addApplicationRelated(applicationRelated);
      }
    }
  }

  /**
   * Adds a collection of bookmarks to the database when the next flush is called.
   *
   * @param bookmarkCollection The collection of items we want to insert in the database
   */
  public synchronized void addBookmarks(CollectionResponseBookmark bookmarkCollection) {
    if (bookmarkCollection != null && bookmarkCollection.getItems() != null) {
      for (com.elnedex.apphunt.api.apphunt.model.Bookmark bookmark : bookmarkCollection.getItems()) {
        addBookmark(bookmark);
      }
    }
  }

  /**
   * Adds a collection of comments to the database when the next flush is called.
   *
   * @param commentCollection The collection of items we want to insert in the database
   */
  public synchronized void addComments(CollectionResponseComment commentCollection) {
    if (commentCollection != null && commentCollection.getItems() != null) {
      for (com.elnedex.apphunt.api.apphunt.model.Comment comment : commentCollection.getItems()) {
        addComment(comment);
      }
    }
  }

  /**
   * Adds a collection of hunt users to the database when the next flush is called.
   *
   * @param huntUserCollection The collection of items we want to insert in the database
   * @param topUser            Whether this is a top user (true) or not (false)
   */
  public synchronized void addHuntUsers(CollectionResponseHuntUser huntUserCollection, boolean topUser) {
    if (huntUserCollection != null && huntUserCollection.getItems() != null) {
      for (com.elnedex.apphunt.api.apphunt.model.HuntUser huntUser : huntUserCollection.getItems()) {
        addHuntUserTop(huntUser, topUser);
      }
    }
  }

  /**
   * Adds a collection of Tags to the database when the next flush is called.
   *
   * @param tagCollection The collection of items we want to insert in the database
   */
  public synchronized void addTags(CollectionResponseString tagCollection) {
    // Only the item list is null-checked here, so tagCollection itself must be non-null.
    List<String> items = tagCollection.getItems();
    if (items != null) {
      for (int i = 0; i < items.size(); i++) {
        ContentValues tagValue = new ContentValues();
        tagValue.put("tags_tag", items.get(i));
        // The order is the 0-based index in the response.
        tagValue.put("tags_order", i);
        tagValues.add(tagValue);
      }
    }
  }

  /**
   * Adds a collection of talk entries to the database when the next flush is called.
   *
   * @param talkEntryCollection The collection of items we want to insert in the database
   */
  public synchronized void addTalkEntries(CollectionResponseTalkEntry talkEntryCollection) {
    if (talkEntryCollection != null && talkEntryCollection.getItems() != null) {
      for (com.elnedex.apphunt.api.apphunt.model.TalkEntry talkEntry : talkEntryCollection.getItems()) {
        // Null for both arguments means no order or search position is written for these talks.
        addTalkEntryFull(talkEntry, null, null);
      }
    }
  }

  /**
   * Adds a collection of talk entries to the database when the next flush is called.
   *
   * @param talkEntryCollection The collection of items we want to insert in the database
   * @param from                The initial position to be assigned
   */
  public synchronized void addTalkEntriesFrom(CollectionResponseTalkEntry talkEntryCollection, int from) {
    if (talkEntryCollection != null && talkEntryCollection.getItems() != null) {
      for (com.elnedex.apphunt.api.apphunt.model.TalkEntry talkEntry : talkEntryCollection.getItems()) {
        // Positions are consecutive from the start value and stored in the talk search column.
        addTalkEntryFull(talkEntry, null, from);
        from++;
      }
    }
  }

  /**
   * Adds a collection of talk entries to the database when the next flush is called.
   *
   * @param talkEntryCollection The collection of items we want to insert in the database
   * @param frontPage           Whether this is a front page entry (true) or a search list entry (false)
   * @param from                The initial position to be assigned
   */
  public synchronized void addTalkEntriesWithFront(CollectionResponseTalkEntry talkEntryCollection, boolean frontPage, int from) {
    if (talkEntryCollection != null && talkEntryCollection.getItems() != null) {
      for (com.elnedex.apphunt.api.apphunt.model.TalkEntry talkEntry : talkEntryCollection.getItems()) {
        addTalkEntryFull(talkEntry, frontPage, from);
        from++;
      }
    }
  }

  /**
   * Adds a collection of TalkVote entries to the list to be inserted in the database when the next flush is called.
   *
   * @param talkVoteCollection The collection of items we want to insert in the database
   * @param defaultUserId      Default user id
   * @param defaultTalkEntryId Default talk entry id
   */
  public synchronized void addTalkVotes(CollectionResponseTalkVote talkVoteCollection, Long defaultUserId, Long defaultTalkEntryId) {
    if (talkVoteCollection != null && talkVoteCollection.getItems() != null) {
      for (TalkVote talkVote : talkVoteCollection.getItems()) {
        addTalkVote(talkVote, defaultUserId, defaultTalkEntryId);
      }
    }
  }

  /**
   * Adds a collection of user follow relationships to the database when the next flush is called.
   *
   * @param userFollowCollection The collection of UserFollow items we want to insert in the database
   */
  public synchronized void addUserFollows(CollectionResponseUserFollow userFollowCollection) {
    if (userFollowCollection != null && userFollowCollection.getItems() != null) {
      for (UserFollow userFollow : userFollowCollection.getItems()) {
        addUserFollow(userFollow);
      }
    }
  }

  /**
   * Adds a single comment to the database when the next flush is called.
   *
   * @param comment The comment object we want to insert in the database
   */
  public synchronized void addComment(com.elnedex.apphunt.api.apphunt.model.Comment comment) {
    ContentValues values = new ContentValues();
    // Optional fields below are put only when non-null. The vote type is the exception and is
    // always written.
    values.put("_id", comment.getId());
    DateTime date = comment.getDate();
    if (date != null) {
      values.put("comment_date", date.getValue());
    }
    DateTime edited = comment.getEdited();
    if (edited != null) {
      values.put("comment_edited", edited.getValue());
    }
    com.elnedex.apphunt.api.apphunt.model.HuntUser user = comment.getUser();
    Long userId = comment.getUserId();
    // A nested user, application entry or talk entry is preferred over the flat id and buffered as
    // well.
    if (user != null) {
      values.put("comment_user_id", user.getId());
      addHuntUser(user);
    } else if (userId != null) {
      values.put("comment_user_id", userId);
    }
    com.elnedex.apphunt.api.apphunt.model.ApplicationEntry applicationEntry = comment.getApplicationEntry();
    Long applicationEntryId = comment.getApplicationEntryId();
    if (applicationEntry != null) {
      values.put("comment_application_entry_id", applicationEntry.getId());
      addApplicationEntry(applicationEntry);
    } else if (applicationEntryId != null) {
      values.put("comment_application_entry_id", applicationEntryId);
    }
    com.elnedex.apphunt.api.apphunt.model.TalkEntry talkEntry = comment.getTalkEntry();
    Long talkEntryId = comment.getTalkEntryId();
    if (talkEntry != null) {
      values.put("comment_talk_entry_id", talkEntry.getId());
      addTalkEntry(talkEntry);
    } else if (talkEntryId != null) {
      values.put("comment_talk_entry_id", talkEntryId);
    }
    String commentText = comment.getComment();
    if (commentText != null) {
      values.put("comment_comment", commentText);
    }
    Integer upVotes = comment.getUpVotes();
    if (upVotes != null) {
      values.put("comment_up_votes", upVotes);
    }
    Integer downVotes = comment.getDownVotes();
    if (downVotes != null) {
      values.put("comment_down_votes", downVotes);
    }
    // Always put, so a comment without a vote type stores null in the column instead of leaving it
    // out.
    values.put("comment_vote_type", comment.getVoteType());
    commentValues.add(values);
  }

  /**
   * Adds a single HuntUser to be inserted in the next flush, it is not a top user
   *
   * @param user The HuntUser object we want to insert in the database
   */
  public synchronized void addHuntUser(com.elnedex.apphunt.api.apphunt.model.HuntUser user) {
    // Non-top users never write the top-user column, so it is left out rather than set to false.
    addHuntUserTop(user, false);
  }

  /**
   * Adds a single HuntUser to be inserted in the next flush.
   *
   * @param user    The HuntUser object we want to insert in the database
   * @param topUser Whether this is a top user (true) or not (false)
   */
  public synchronized void addHuntUserTop(com.elnedex.apphunt.api.apphunt.model.HuntUser user, boolean topUser) {
    ContentValues values = new ContentValues();
    // Every optional field below is put only when non-null. The flag count is the exception and is
    // always written.
    values.put("_id", user.getId());
    String name = user.getName();
    if (name != null) {
      values.put("user_name", name);
    }
    String tagline = user.getTagLine();
    if (tagline != null) {
      values.put("user_tagline", tagline);
    }
    String image_url = user.getImageUrl();
    if (image_url != null) {
      values.put("user_image_url", image_url);
    }
    Integer votes = user.getVotes();
    if (votes != null) {
      values.put("user_votes_app", votes);
    }
    Integer votes_talk = user.getVotesTalk();
    if (votes_talk != null) {
      values.put("user_votes_talk", votes_talk);
    }
    Integer appShared = user.getAppShared();
    if (appShared != null) {
      values.put("user_apps_shared", appShared);
    }
    Integer talkShared = user.getTalkShared();
    if (talkShared != null) {
      values.put("user_talks_shared", talkShared);
    }
    Integer commentCount = user.getComments();
    if (commentCount != null) {
      values.put("user_comments", commentCount);
    }
    Integer flagged = user.getFlagged();
    // Same flag rule as for application entries: the real count only when canSeeFlags is set,
    // otherwise an explicit null.
    if (canSeeFlags && flagged != null) {
      values.put("user_times_flagged", flagged);
    } else {
      values.putNull("user_times_flagged");
    }
    // Only true is ever written. Adding a user as non-top leaves the column out of the row.
    if (topUser) {
      values.put("user_top_user", true);
    }
    com.elnedex.apphunt.api.apphunt.model.HunterScore hunterScore = user.getHunterScore();
    // All eight score columns are written together when a score object is present. A null
    // component is stored as null rather than left out.
    if (hunterScore != null) {
      values.put("user_hunter_score_apps", hunterScore.getSharedApps());
      values.put("user_hunter_score_talks", hunterScore.getSharedTalks());
      values.put("user_hunter_score_comments", hunterScore.getComments());
      values.put("user_hunter_score_upvoted_apps", hunterScore.getUpvotesApps());
      values.put("user_hunter_score_upvoted_talks", hunterScore.getUpvotesTalks());
      values.put("user_hunter_score_upvoted_comments", hunterScore.getUpvotesComments());
      values.put("user_hunter_score_installs", hunterScore.getInstalls());
      values.put("user_hunter_score", hunterScore.getHuntScore());
    }
    Boolean anonymous = user.getAnonymous();
    if (anonymous != null) {
      values.put("user_anonymous", anonymous);
    }
    Boolean follow = user.getFollow();
    if (follow != null) {
      values.put("user_follow", follow);
    }
    Integer followers = user.getFollowers();
    if (followers != null) {
      values.put("user_followers", followers);
    }
    Integer following = user.getFollowing();
    if (following != null) {
      values.put("user_following", following);
    }
    Integer installs = user.getInstalls();
    if (installs != null) {
      values.put("user_installs", installs);
    }
    Integer uninstalls = user.getUninstalls();
    if (uninstalls != null) {
      values.put("user_uninstalls", uninstalls);
    }
    DateTime created = user.getCreated();
    if (created != null) {
      values.put("user_created", created.getValue());
    }
    userValues.add(values);
  }

  /**
   * Adds a single talk entry to the database when the next flush is called.
   *
   * @param talkEntry The talk entry we want to insert in the database
   */
  public synchronized void addTalkEntry(com.elnedex.apphunt.api.apphunt.model.TalkEntry talkEntry) {
    // Null for both arguments means neither an order nor a search position is written.
    addTalkEntryFull(talkEntry, null, null);
  }

  /**
   * Adds a single talk entry to the database when the next flush is called.
   *
   * @param talkEntry The talk entry we want to insert in the database
   * @param frontPage Whether this is a front page entry (true) or otherwise a search list entry when a position is given
   * @param pageEntry The number of entry in the list
   */
  public synchronized void addTalkEntryFull(com.elnedex.apphunt.api.apphunt.model.TalkEntry talkEntry, Boolean frontPage, Integer pageEntry) {
    ContentValues values = new ContentValues();
    // Optional fields below are put only when non-null. The flag count and vote type follow their
    // own rules.
    values.put("_id", talkEntry.getId());
    com.elnedex.apphunt.api.apphunt.model.HuntUser userShared = talkEntry.getUserShared();
    Long userSharedId = talkEntry.getUserSharedId();
    // A nested sharing user takes precedence over the flat id and is buffered too.
    if (userShared != null) {
      values.put("talk_entry_user_shared_id", userShared.getId());
      addHuntUser(userShared);
    } else if (userSharedId != null) {
      values.put("talk_entry_user_shared_id", userSharedId);
    }
    DateTime date = talkEntry.getDate();
    if (date != null) {
      values.put("talk_entry_date", date.getValue());
    }
    String lang = talkEntry.getLang();
    if (lang != null) {
      values.put("talk_entry_lang", lang);
    }
    Integer upVotes = talkEntry.getUpVotes();
    if (upVotes != null) {
      values.put("talk_entryup_votes", upVotes);
    }
    Integer downVotes = talkEntry.getDownVotes();
    if (downVotes != null) {
      values.put("talk_entrydown_votes", downVotes);
    }
    Integer comments = talkEntry.getComments();
    if (comments != null) {
      values.put("talk_entry_comments", comments);
    }
    String imageUrl = talkEntry.getImageUrl();
    if (imageUrl != null) {
      values.put("talk_entry_image_url", imageUrl);
    }
    String title = talkEntry.getTitle();
    if (title != null) {
      values.put("talk_entry_title", title);
    }
    String content = talkEntry.getContent();
    if (content != null) {
      values.put("talk_entry_content", content);
    }
    String link = talkEntry.getLink();
    if (link != null) {
      values.put("talk_entry_link_url", link);
    }
    String category = talkEntry.getCategory();
    if (category != null) {
      values.put("talk_entry_category", category);
    }
    // The NO_VOTE name is stored as null and any other name as sent. A missing vote type leaves
    // the column out entirely.
    if (talkEntry.getVoteType() != null) {
      if (AdminEnums.VoteType2.NO_VOTE.name().equals(talkEntry.getVoteType())) {
        values.putNull("talk_entry_vote_type");
      } else {
        values.put("talk_entry_vote_type", talkEntry.getVoteType());
      }
    }
    Integer flagged = talkEntry.getFlagged();
    if (canSeeFlags && flagged != null) {
      values.put("talk_entry_times_flagged", flagged);
    } else {
      values.putNull("talk_entry_times_flagged");
    }
    // The talk's own front-page flag is stored as a boolean. The list position goes to a separate
    // order column below.
    Boolean frontPageValue = talkEntry.getFrontPage();
    if (frontPageValue != null) {
      values.put("talk_entry_front_page", frontPageValue);
    }
    // For talks, a front page position goes to the order column and a search position to the
    // search column. Unlike application entries, no install row is queued.
    if (frontPage != null && frontPage == true) {
      values.put("talk_entry_order", pageEntry);
    } else if (pageEntry != null) {
      values.put("talk_entry_search", pageEntry);
    }
    talkEntryValues.add(values);
  }

  /**
   * Adds a single TalkVote entry to the list to be inserted in the database when the next flush is called.
   *
   * @param talkVote           The TalkVote object to be inserted
   * @param defaultUserId      Default user id, used when the vote has no user
   * @param defaultTalkEntryId Default talk entry id, used when the vote has no talk entry
   */
  public synchronized void addTalkVote(TalkVote talkVote, Long defaultUserId, Long defaultTalkEntryId) {
    ContentValues values = new ContentValues();
    com.elnedex.apphunt.api.apphunt.model.HuntUser user = talkVote.getUser();
    com.elnedex.apphunt.api.apphunt.model.TalkEntry talkEntry = talkVote.getTalk();
    // The vote row is keyed by the server id.
    values.put("_id", talkVote.getId());
    // A nested user or talk is buffered as well. The defaults, which may be null, are used only
    // when the nested object is absent.
    if (user != null) {
      addHuntUser(user);
      values.put("user_talk_vote_user_id", user.getId());
    } else {
      values.put("user_talk_vote_user_id", defaultUserId);
    }
    if (talkEntry != null) {
      addTalkEntry(talkEntry);
      values.put("user_talk_vote_talk_entry_id", talkEntry.getId());
    } else {
      values.put("user_talk_vote_talk_entry_id", defaultTalkEntryId);
    }
    DateTime date = talkVote.getDate();
    if (date != null) {
      values.put("user_talk_vote_date", date.getValue());
    }
    talkVoteValues.add(values);
  }

  /**
   * Adds a single user follow relationship, together with both users, to the database when the next flush is called.
   *
   * @param userFollow The UserFollow object to be inserted
   */
  public synchronized void addUserFollow(UserFollow userFollow) {
    ContentValues values = new ContentValues();
    values.put("_id", userFollow.getId());
    // The followed user goes in the user id column and the following user in the follower id
    // column.
    values.put("user_followers_user_id", userFollow.getUserFollowedId());
    values.put("user_followers_user_follower_id", userFollow.getUserFollowingId());
    // The date is read without a null check, so every UserFollow passed in must carry one.
    values.put("user_followers_date", userFollow.getDate().getValue());
    // Both users are buffered only when their objects are present. The two ids above are written
    // either way.
    com.elnedex.apphunt.api.apphunt.model.HuntUser userFollowed = userFollow.getUserFollowed();
    if (userFollowed != null) {
      addHuntUser(userFollowed);
    }
    com.elnedex.apphunt.api.apphunt.model.HuntUser userFollowing = userFollow.getUserFollowing();
    if (userFollowing != null) {
      addHuntUser(userFollowing);
    }
    userFollowValues.add(values);
  }

  /**
   * Adds a single application entry (app) to the database when the next flush is called. This will only add the data present at the ApplicationEntry object, but can update only
   * specific columns of the entry like votes or voted status. Any null value will be ignored
   *
   * @param cached The application entry we want to partially insert in the database
   */
  public synchronized void addCachedApplicationEntry(ApplicationEntry cached) {
    ContentValues values = new ContentValues();
    // A partial row: only the id plus votes and voted when they are non-null. It goes into the
    // same list, and the same bulkInsert, as full application entries.
    values.put("_id", cached.getId());
    Integer votes = cached.getVotes();
    if (votes != null) {
      values.put("application_entry_votes", votes);
    }
    Boolean voted = cached.getVoted();
    if (voted != null) {
      values.put("application_entry_voted", voted);
    }
    applicationEntryValues.add(values);
  }

  /**
   * Adds a single Comment to the database when the next flush is called. This will only add the data present at the Comment object, but can update only specific columns of comment
   * like comment, number of votes, or vote type. Null values are ignored, except the vote type which is then cleared
   *
   * @param cached The comment we want to partially insert in the database
   */
  public synchronized void addCachedComment(Comment cached) {
    ContentValues values = new ContentValues();
    // A partial row keyed by id. Only the fields handled below are put.
    values.put("_id", cached.getId());
    Date edited = cached.getEdited();
    if (edited != null) {
      // Date.getTime() is milliseconds since the epoch, the same unit DateTime.getValue() gives
      // for server comments.
      values.put("comment_edited", edited.getTime());
    }
    String comment = cached.getComment();
    if (comment != null) {
      values.put("comment_comment", comment);
    }
    Integer upvotes = cached.getUpVotes();
    if (upvotes != null) {
      values.put("comment_up_votes", upvotes);
    }
    Integer downvotes = cached.getDownVotes();
    if (downvotes != null) {
      values.put("comment_down_votes", downvotes);
    }
    // A null vote type clears the column instead of being left out. A non-null one is stored as
    // its enum name.
    if (cached.getVoteType() != null) {
      values.put("comment_vote_type", cached.getVoteType().name());
    } else {
      values.putNull("comment_vote_type");
    }
    commentValues.add(values);
  }

  /**
   * Adds a single TalkEntry to the database when the next flush is called. This will only add the data present at the TalkEntry object, but can update only specific columns of
   * the talk entry like number of upvotes, downvotes, or vote type. Null values are ignored, except the vote type which is then cleared
   *
   * @param cached The TalkEntry we want to partially insert in the database
   */
  public synchronized void addCachedTalkEntry(TalkEntry cached) {
    ContentValues values = new ContentValues();
    // A partial row keyed by id, written to the same vote columns as addTalkEntryFull.
    values.put("_id", cached.getId());
    Integer upvotes = cached.getUpVotes();
    if (upvotes != null) {
      values.put("talk_entryup_votes", upvotes);
    }
    Integer downvotes = cached.getDownVotes();
    if (downvotes != null) {
      values.put("talk_entrydown_votes", downvotes);
    }
    // Same rule as comments: a null vote type clears the column, otherwise its enum name is
    // stored.
    if (cached.getVoteType() != null) {
      values.put("talk_entry_vote_type", cached.getVoteType().name());
    } else {
      values.putNull("talk_entry_vote_type");
    }
    talkEntryValues.add(values);
  }

  /**
   * Adds a single notification to the database when the next flush is called. Notifications of an unknown type are skipped.
   *
   * @param notification The notification we want to insert in the database
   * @param markUnread   Whether the notification has to be stored as not read
   * @return Whether the notification was added
   */
  public synchronized boolean addNotification(com.elnedex.apphunt.api.apphunt.model.Notification notification, boolean markUnread) {
    ContentValues values = new ContentValues();
    AdminEnums.NotificationType type = null;
    // A type name that is not a NotificationType constant throws IllegalArgumentException, which
    // is swallowed. Nothing is then buffered for this notification, not even its nested user or
    // entries, and the method returns false.
    try {
      type = AdminEnums.NotificationType.valueOf(notification.getType());
    } catch (IllegalArgumentException ignored) {
    }
    if (type != null) {
      values.put("_id", notification.getId());
      values.put("notification_type", type.name());
      // For known types the updated date is read without a null check, so it must be present.
      values.put("notification_date", notification.getUpdated().getValue());
      com.elnedex.apphunt.api.apphunt.model.HuntUser userAction = notification.getUserAction();
      if (userAction != null) {
        addHuntUser(userAction);
      }
      // The ids are copied as given whether or not the nested objects were present and buffered.
      values.put("notification_action_user_id", notification.getUserActionId());
      com.elnedex.apphunt.api.apphunt.model.ApplicationEntry applicationEntry = notification.getApplicationEntry();
      if (applicationEntry != null) {
        addApplicationEntry(applicationEntry);
      }
      values.put("notification_application_entry_id", notification.getApplicationEntryId());
      com.elnedex.apphunt.api.apphunt.model.TalkEntry talkEntry = notification.getTalkEntry();
      if (talkEntry != null) {
        addTalkEntry(talkEntry);
      }
      values.put("notification_talk_entry_id", notification.getTalkEntryId());
      Integer newComments = notification.getNewComments();
      if (newComments != null) {
        values.put("notification_new_comments", newComments);
      }
      // With markUnread false the read column is left out of the row, and it is never set to true
      // here.
      if (markUnread) {
        values.put("notification_read", false);
      }
      notificationValues.add(values);
    }
    return type != null;
  }
}
