// Stand-in for the AppHunt backend's response serialisation: renders the in-memory records as JSON
// in the shapes of the generated model classes (api/apphunt/model, api/admin/model): field names
// from their @Key's, @JsonString longs as strings, dates in RFC 3339, collections as
// {items, nextPageToken}. What a record shows depends on who asks (voted, bookmarkId, follow...).
package com.elnedex.apphunt.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.List;

final class Views {

    private final Store store;
    /** The signed-in user (or device user) asking; may be null. */
    private final Store.User viewer;
    private final long now;
    private final String base;

    Views(Store store, Store.User viewer, long now, String base) {
        this.store = store;
        this.viewer = viewer;
        this.now = now;
        this.base = base;
    }

    // ---------------------------------------------------------------- helpers

    static void putS(JsonObject o, String name, Long value) {
        if (value != null) o.addProperty(name, Long.toString(value));
    }

    static void putDate(JsonObject o, String name, Long millis) {
        if (millis != null) o.addProperty(name, Store.formatDate(millis));
    }

    static JsonArray strings(Collection<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    static JsonObject collection(JsonArray items, String nextPageToken) {
        JsonObject o = new JsonObject();
        o.add("items", items);
        if (nextPageToken != null) o.addProperty("nextPageToken", nextPageToken);
        return o;
    }

    /** Image paths in the seed are relative to the server ("img/x.png"). */
    String url(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) return path;
        return base + (path.startsWith("/") ? path.substring(1) : path);
    }

    private boolean viewerIsAdmin() {
        return store.isAdmin(viewer);
    }

    // ---------------------------------------------------------------- users

    JsonObject user(Store.User u) {
        return user(u, null);
    }

    /** HuntUser; appId gives the user's relationship to that app (voters, comments). */
    JsonObject user(Store.User u, String appId) {
        JsonObject o = new JsonObject();
        putS(o, "id", u.id);
        o.addProperty("name", u.name);
        if (u.tagLine != null) o.addProperty("tagLine", u.tagLine);
        if (u.imageUrl != null) o.addProperty("imageUrl", url(u.imageUrl));
        if (u.country != null) o.addProperty("country", u.country);
        o.addProperty("profile", u.role);
        o.addProperty("anonymous", u.anonymous);
        putDate(o, "created", u.created);
        long[] hs = store.hunterScore(u.id);
        o.addProperty("appShared", (int) hs[0]);
        o.addProperty("talkShared", (int) hs[1]);
        o.addProperty("comments", (int) hs[2]);
        o.addProperty("installs", (int) hs[6]);
        o.addProperty("uninstalls", (int) hs[7]);
        putS(o, "huntScore", hs[8]);
        JsonObject score = new JsonObject();
        score.addProperty("sharedApps", (int) hs[0]);
        score.addProperty("sharedTalks", (int) hs[1]);
        score.addProperty("comments", (int) hs[2]);
        putS(score, "upvotesApps", hs[3]);
        putS(score, "upvotesTalks", hs[4]);
        putS(score, "upvotesComments", hs[5]);
        putS(score, "installs", hs[6]);
        putS(score, "huntScore", hs[8]);
        o.add("hunterScore", score);
        int votes = 0, votesTalk = 0;
        for (Store.Vote v : store.appVotes) if (v.userId == u.id && store.app(v.itemId) != null) votes++;
        for (Store.Vote v : store.talkVotes) if (v.userId == u.id && store.talk(v.itemId) != null) votesTalk++;
        o.addProperty("votes", votes);
        o.addProperty("votesTalk", votesTalk);
        o.addProperty("followers", store.followers(u.id));
        o.addProperty("following", store.following(u.id));
        o.addProperty("follow", viewer != null && store.follows(viewer.id, u.id));
        o.add("favouriteAppsIds", strings(u.favouriteAppIds));
        if (appId != null) {
            String relationship = store.relationship(u.id, appId);
            if (relationship != null) o.addProperty("applicationRelationship", relationship);
        }
        boolean self = viewer != null && viewer.id == u.id;
        if (self || viewerIsAdmin()) {
            o.addProperty("canShareApps", store.canShare(u, now));
            o.addProperty("commentsLeft", Math.max(0, Store.COMMENTS_PER_DAY - store.commentsToday(u.id, now)));
            o.addProperty("flagged", store.flagCount("USER", u.id));
            if (u.purchase != null) {
                JsonObject p = new JsonObject();
                if (u.purchase.lifetime) p.addProperty("notAdsLifetime", true);
                putDate(p, "noAdsTimestamp", u.purchase.until);
                o.add("inAppPurchases", p);
            }
        }
        return o;
    }

    /** UserInfo: the user, the favourite apps in order, birthday/gender, and a JWS when given. */
    JsonObject userInfo(Store.User u, String jwsToken) {
        JsonObject o = new JsonObject();
        o.add("huntUser", user(u));
        JsonArray favourites = new JsonArray();
        for (String appId : u.favouriteAppIds) {
            Store.AppEntry e = store.latestEntryOf(appId);
            if (e != null) favourites.add(app(e));
        }
        o.add("favouriteApps", favourites);
        boolean self = viewer != null && viewer.id == u.id;
        if (self) {
            putS(o, "birthday", u.birthday);
            if (u.gender != null) o.addProperty("gender", u.gender);
        }
        if (jwsToken != null) o.addProperty("jwsToken", jwsToken);
        return o;
    }

    JsonObject userFollow(Store.Follow f) {
        JsonObject o = new JsonObject();
        putS(o, "id", f.id);
        putDate(o, "date", f.date);
        putS(o, "userFollowingId", f.followerId);
        putS(o, "userFollowedId", f.followedId);
        Store.User following = store.user(f.followerId), followed = store.user(f.followedId);
        if (following != null) o.add("userFollowing", user(following));
        if (followed != null) o.add("userFollowed", user(followed));
        return o;
    }

    // ---------------------------------------------------------------- apps

    JsonObject app(Store.AppEntry e) {
        JsonObject o = new JsonObject();
        putS(o, "id", e.id);
        o.addProperty("applicationId", e.appId);
        o.addProperty("title", e.title);
        if (e.description != null) o.addProperty("description", e.description);
        o.addProperty("category", e.category);
        if (e.imageUrl != null) o.addProperty("imageUrl", url(e.imageUrl));
        if (e.apkUrl != null) o.addProperty("apkUrl", e.apkUrl);
        if (e.version != null) o.addProperty("version", e.version);
        putS(o, "size", e.size);
        o.addProperty("paidApp", e.paid);
        o.addProperty("inAppPurchases", e.iap);
        o.addProperty("platform", e.platform);
        o.addProperty("lang", e.lang);
        o.add("tags", strings(e.tags));
        putDate(o, "date", e.date);
        putS(o, "previouslySharedId", e.previousId);
        int votes = store.appVotes(e.id, false);
        o.addProperty("votes", votes);
        o.addProperty("anonymousVotes", store.appVotes(e.id, true));
        putS(o, "score", store.score(e, now));
        o.addProperty("comments", store.commentCount(e.id, null));
        putS(o, "installs", store.installCount(e.appId, false, 0));
        putS(o, "uninstalls", store.installCount(e.appId, true, 0));
        JsonArray inst = new JsonArray(), uninst = new JsonArray();
        for (Integer n : store.installs7Days(e.appId, false, now)) inst.add(n);
        for (Integer n : store.installs7Days(e.appId, true, now)) uninst.add(n);
        o.add("installs7Days", inst);
        o.add("uninstalls7Days", uninst);
        putS(o, "userSharedId", e.userId);
        Store.User sharer = store.user(e.userId);
        if (sharer != null) o.add("userShared", user(sharer, e.appId));
        JsonObject application = new JsonObject();
        application.addProperty("id", e.appId);
        if (e.developer != null) application.addProperty("developer", e.developer);
        int totalVotes = 0;
        long lastShared = e.date;
        for (Store.AppEntry other : store.liveApps()) {
            if (!other.appId.equals(e.appId)) continue;
            totalVotes += store.appVotes(other.id, false);
            lastShared = Math.max(lastShared, other.date);
        }
        application.addProperty("totalVotes", totalVotes);
        putDate(application, "lasTimeShared", lastShared);
        o.add("application", application);
        if (viewer != null) {
            Store.Vote vote = store.appVote(e.id, viewer.id);
            o.addProperty("voted", vote != null);
            if (vote != null) putDate(o, "votedDate", vote.date);
            Store.Bookmark b = store.bookmarkOf(viewer.id, e.id, null);
            if (b != null) putS(o, "bookmarkId", b.id);
        }
        if (viewerIsAdmin()) o.addProperty("flagged", store.flagCount("APP", e.id));
        return o;
    }

    JsonObject appVote(Store.Vote v, boolean withEntry, boolean withUser) {
        JsonObject o = new JsonObject();
        putS(o, "id", v.id);
        putS(o, "applicationEntryId", v.itemId);
        putS(o, "userId", v.userId);
        putDate(o, "date", v.date);
        Store.AppEntry e = store.app(v.itemId);
        if (withEntry && e != null) o.add("applicationEntry", app(e));
        Store.User u = store.user(v.userId);
        if (withUser && u != null) o.add("user", user(u, e != null ? e.appId : null));
        return o;
    }

    JsonObject listing(Store.Listing l) {
        JsonObject o = new JsonObject();
        o.addProperty("id", l.appId);
        o.addProperty("name", l.title);
        o.addProperty("developer", l.developer);
        if (l.email != null) o.addProperty("contactEmail", l.email);
        if (l.imageUrl != null) o.addProperty("imgURL", url(l.imageUrl));
        o.addProperty("category", l.category);
        if (l.description != null) o.addProperty("description", l.description);
        if (l.shortDescription != null) o.addProperty("shortDescription", l.shortDescription);
        if (l.version != null) o.addProperty("version", l.version);
        putS(o, "size", l.size);
        putS(o, "minDownloads", l.minDownloads);
        putS(o, "maxDownloads", l.maxDownloads);
        putDate(o, "updated", l.updated);
        o.addProperty("paidApp", l.paid);
        o.addProperty("inAppPurchases", l.iap);
        o.addProperty("score", l.rating);
        o.addProperty("canInstall", true);
        int totalVoted = 0;
        for (Store.AppEntry e : store.liveApps()) if (e.appId.equals(l.appId)) totalVoted += store.appVotes(e.id, false);
        o.addProperty("totalVoted", totalVoted);
        return o;
    }

    JsonObject relation(Store.Relation r) {
        JsonObject o = new JsonObject();
        putS(o, "id", r.id);
        o.addProperty("applicationId", r.appId);
        putS(o, "userId", r.userId);
        o.addProperty("relationship", r.relationship);
        return o;
    }

    JsonObject proposal(Store.Proposal p) {
        JsonObject o = new JsonObject();
        putS(o, "id", p.id);
        if (p.apkUrl != null) o.addProperty("apkUrl", p.apkUrl);
        if (p.applicationId != null) o.addProperty("applicationId", p.applicationId);
        if (p.category != null) o.addProperty("category", p.category);
        if (p.contactEmail != null) o.addProperty("contactEmail", p.contactEmail);
        if (p.description != null) o.addProperty("description", p.description);
        if (p.developer != null) o.addProperty("developer", p.developer);
        if (p.imageUrl != null) o.addProperty("imageUrl", url(p.imageUrl));
        if (p.title != null) o.addProperty("title", p.title);
        if (p.version != null) o.addProperty("version", p.version);
        putS(o, "size", p.size);
        o.add("tags", strings(p.tags));
        putDate(o, "date", p.date);
        putS(o, "userSharedId", p.userId);
        Store.User u = store.user(p.userId);
        if (u != null) o.add("userShared", user(u));
        return o;
    }

    // ---------------------------------------------------------------- talks

    JsonObject talk(Store.Talk t) {
        JsonObject o = new JsonObject();
        putS(o, "id", t.id);
        o.addProperty("title", t.title);
        if (t.link != null) o.addProperty("link", t.link);
        if (t.content != null) o.addProperty("content", t.content);
        if (t.imageUrl != null) o.addProperty("imageUrl", url(t.imageUrl));
        o.addProperty("category", t.category);
        o.addProperty("lang", t.lang);
        putDate(o, "date", t.date);
        o.addProperty("frontPage", t.frontPage);
        o.addProperty("upVotes", store.talkVotes(t.id, "UP"));
        o.addProperty("downVotes", store.talkVotes(t.id, "DOWN"));
        o.addProperty("comments", store.commentCount(null, t.id));
        putS(o, "userSharedId", t.userId);
        Store.User sharer = store.user(t.userId);
        if (sharer != null) o.add("userShared", user(sharer));
        if (viewer != null) {
            Store.Vote vote = store.talkVote(t.id, viewer.id);
            o.addProperty("voteType", vote != null ? vote.type : "NO_VOTE");
            Store.Bookmark b = store.bookmarkOf(viewer.id, null, t.id);
            if (b != null) putS(o, "bookmarkId", b.id);
        }
        if (viewerIsAdmin()) o.addProperty("flagged", store.flagCount("TALK", t.id));
        return o;
    }

    JsonObject talkVote(Store.Vote v, boolean withTalk, boolean withUser) {
        JsonObject o = new JsonObject();
        putS(o, "id", v.id);
        putS(o, "talkId", v.itemId);
        putS(o, "userId", v.userId);
        o.addProperty("type", v.type);
        putDate(o, "date", v.date);
        Store.Talk t = store.talk(v.itemId);
        if (withTalk && t != null) o.add("talk", talk(t));
        Store.User u = store.user(v.userId);
        if (withUser && u != null) o.add("user", user(u));
        return o;
    }

    // ---------------------------------------------------------------- comments, bookmarks, notifications

    JsonObject comment(Store.Comment c, boolean withParent) {
        JsonObject o = new JsonObject();
        putS(o, "id", c.id);
        o.addProperty("comment", c.text);
        putDate(o, "date", c.date);
        putDate(o, "edited", c.edited);
        int up = 0;
        for (Long voter : c.upVoters) if (store.user(voter) != null) up++;
        o.addProperty("upVotes", up);
        o.addProperty("downVotes", c.downVotes);
        putS(o, "userId", c.userId);
        String appId = null;
        if (c.appEntryId != null) {
            putS(o, "applicationEntryId", c.appEntryId);
            Store.AppEntry e = store.app(c.appEntryId);
            if (e != null) {
                appId = e.appId;
                if (withParent) o.add("applicationEntry", app(e));
            }
        }
        if (c.talkId != null) {
            putS(o, "talkEntryId", c.talkId);
            Store.Talk t = store.talk(c.talkId);
            if (withParent && t != null) o.add("talkEntry", talk(t));
        }
        Store.User u = store.user(c.userId);
        if (u != null) o.add("user", user(u, appId));
        if (viewer != null && c.upVoters.contains(viewer.id)) o.addProperty("voteType", "UP");
        return o;
    }

    JsonObject bookmark(Store.Bookmark b) {
        JsonObject o = new JsonObject();
        putS(o, "id", b.id);
        putS(o, "userId", b.userId);
        putDate(o, "date", b.date);
        if (b.appEntryId != null) {
            putS(o, "applicationEntryId", b.appEntryId);
            Store.AppEntry e = store.app(b.appEntryId);
            if (e != null) o.add("applicationEntry", app(e));
        }
        if (b.talkId != null) {
            putS(o, "talkId", b.talkId);
            Store.Talk t = store.talk(b.talkId);
            if (t != null) o.add("talk", talk(t));
        }
        return o;
    }

    JsonObject notification(Store.Notification n) {
        JsonObject o = new JsonObject();
        putS(o, "id", n.id);
        putS(o, "userId", n.userId);
        o.addProperty("type", n.type);
        putDate(o, "updated", n.updated);
        o.addProperty("newComments", n.newComments);
        putS(o, "commentId", n.commentId);
        if (n.appEntryId != null) {
            putS(o, "applicationEntryId", n.appEntryId);
            Store.AppEntry e = store.app(n.appEntryId);
            if (e != null) o.add("applicationEntry", app(e));
        }
        if (n.talkId != null) {
            putS(o, "talkEntryId", n.talkId);
            Store.Talk t = store.talk(n.talkId);
            if (t != null) o.add("talkEntry", talk(t));
        }
        if (n.actionUserId != null) {
            putS(o, "userActionId", n.actionUserId);
            Store.User u = store.user(n.actionUserId);
            if (u != null) o.add("userAction", user(u));
        }
        return o;
    }

    // ---------------------------------------------------------------- admin shapes

    JsonObject flag(Store.Flag f) {
        JsonObject o = new JsonObject();
        putS(o, "id", f.id);
        o.addProperty("reason", f.reason);
        putDate(o, "date", f.date);
        putS(o, "userFlaggingId", f.userId);
        Store.User flagging = store.users.get(f.userId);
        if (flagging != null) o.add("userFlagging", user(flagging));
        switch (f.kind) {
            case "APP": {
                putS(o, "applicationEntryFlaggedId", f.targetId);
                Store.AppEntry e = store.app(f.targetId);
                if (e != null) o.add("app", app(e));
                break;
            }
            case "TALK": {
                putS(o, "talkEntryFlaggedId", f.targetId);
                Store.Talk t = store.talk(f.targetId);
                if (t != null) o.add("talk", talk(t));
                break;
            }
            default: {
                putS(o, "userFlaggedId", f.targetId);
                Store.User u = store.users.get(f.targetId);
                if (u != null) o.add("userFlagged", user(u));
            }
        }
        return o;
    }

    JsonArray apps(List<Store.AppEntry> list) {
        JsonArray a = new JsonArray();
        for (Store.AppEntry e : list) a.add(app(e));
        return a;
    }

    JsonArray talks(List<Store.Talk> list) {
        JsonArray a = new JsonArray();
        for (Store.Talk t : list) a.add(talk(t));
        return a;
    }
}
