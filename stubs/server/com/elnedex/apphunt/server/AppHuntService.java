// Stand-in for the AppHunt backend's public API (apphunt/v3, the service behind
// api/apphunt/AppHuntClient): every request class of that client is served here with its method,
// path and query parameters, doing its work on the in-memory Store.
package com.elnedex.apphunt.server;

import com.elnedex.apphunt.server.BackendServer.Call;
import com.elnedex.apphunt.server.BackendServer.Page;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.elnedex.apphunt.server.BackendServer.badRequest;
import static com.elnedex.apphunt.server.BackendServer.forbidden;
import static com.elnedex.apphunt.server.BackendServer.notFound;
import static com.elnedex.apphunt.server.BackendServer.page;
import static com.elnedex.apphunt.server.Store.DAY;

/**
 * Serves the app's REST calls from memory. register binds each method and path template on the
 * BackendServer to a handler that takes a Call, reads its query, path and body values, checks the
 * caller through requireUser or requireRegistered, changes the shared Store collections and
 * answers JSON built by Views. Failures leave as the exceptions made by badRequest, forbidden and
 * notFound. List calls filter, sort and then cut a page of up to PAGE items, following the cursor.
 * talkShareInfo is registered through routeUnlocked and takes the store's monitor itself, only
 * before and after it fetches the linked page, so that network read runs outside the lock.
 */
final class AppHuntService {

    private static final String S = "apphunt";
    private static final int PAGE = 20;

    private AppHuntService() {
    }

    static void register(BackendServer s) {
        // ------------------------------------------------------------ system
        s.route(S, "GET", "wakeup", c -> {
            Store.User u = c.requireUser();
            return c.views.userInfo(u, Boolean.TRUE.equals(c.qBool("refreshToken")) ? c.issueJws(u) : null);
        });
        s.route(S, "GET", "version/{platform}", c -> {
            Integer number = c.store.versions.get(c.pathString("platform"));
            if (number == null) throw notFound("Version for " + c.pathString("platform"));
            JsonObject o = new JsonObject();
            o.addProperty("number", number);
            o.addProperty("platform", c.pathString("platform"));
            return o;
        });

        // ------------------------------------------------------------ apps
        s.route(S, "GET", "apps/frontpage", c -> {
            String category = c.q("category");
            List<Store.AppEntry> list = new ArrayList<>();
            for (Store.AppEntry e : c.store.liveApps()) {
                if (e.frontPage && inCategory(e.category, category)) list.add(e);
            }
            sortApps(c, list, c.q("order"));
            Page<Store.AppEntry> p = page(list, c.q("cursor"), null, PAGE);
            return Views.collection(c.views.apps(p.items), p.next);
        });
        s.route(S, "GET", "apps/toppast", c -> {
            long[] period = Store.period(c.qInt("year"), c.qInt("month"), c.qInt("week"), c.now);
            List<Store.AppEntry> list = new ArrayList<>();
            for (Store.AppEntry e : c.store.liveApps()) {
                if (e.date >= period[0] && e.date < period[1]) list.add(e);
            }
            sortApps(c, list, "VOTES");
            Page<Store.AppEntry> p = page(list, c.q("cursor"), null, PAGE);
            return Views.collection(c.views.apps(p.items), p.next);
        });
        s.route(S, "GET", "apps/search", c -> {
            List<Store.AppEntry> list = new ArrayList<>();
            for (Store.AppEntry e : c.store.liveApps()) {
                String text = String.join(" ", e.title, String.valueOf(e.description), String.valueOf(e.developer),
                        e.appId, e.category, String.join(" ", e.tags));
                if (matchesQuery(text, c.q("query")) && matchesTags(e.category, e.tags, c.qAll("tags"))) list.add(e);
            }
            sortApps(c, list, "VOTES");
            Page<Store.AppEntry> p = page(list, c.q("cursor"), c.qInt("limit"), PAGE);
            return Views.collection(c.views.apps(p.items), p.next);
        });
        s.route(S, "GET", "apps/tags", c -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Store.AppEntry e : c.store.liveApps()) for (String t : e.tags) counts.merge(t, 1, Integer::sum);
            List<String> tags = new ArrayList<>(counts.keySet());
            tags.sort(Comparator.comparing((String t) -> -counts.get(t)).thenComparing(t -> t));
            return Views.collection(Views.strings(tags), null);
        });
        s.route(S, "GET", "app/shareinfo", AppHuntService::appShareInfo);
        s.route(S, "POST", "app/suggest", c -> {
            Store.User u = c.requireRegistered();
            Store.Proposal p = new Store.Proposal();
            p.id = c.store.newId();
            p.userId = u.id;
            p.date = c.now;
            p.apkUrl = c.bodyString("apkUrl");
            p.applicationId = c.bodyString("applicationId");
            if (p.apkUrl == null && p.applicationId == null) throw badRequest("An apkUrl or applicationId is required");
            if (p.apkUrl != null && !validLink(p.apkUrl)) throw badRequest("Invalid apkUrl");
            if (p.applicationId == null) p.applicationId = p.apkUrl; // as on acceptance: an APK proposal's app is its link
            p.title = c.bodyString("title");
            p.category = c.bodyString("category") != null ? c.bodyString("category") : "APK_URL";
            p.contactEmail = c.bodyString("contactEmail");
            p.description = c.bodyString("description");
            p.developer = c.bodyString("developer");
            p.imageUrl = c.bodyString("imageUrl");
            p.version = c.bodyString("version");
            p.size = c.bodyLong("size");
            p.tags = normalizeTags(c.bodyStrings("tags"));
            for (Store.Proposal other : c.store.proposals.values()) {
                if (other.userId == u.id && sameTarget(other, p)) throw forbidden("This app was already suggested");
            }
            c.store.proposals.put(p.id, p);
            JsonObject o = new JsonObject();
            // The app keys its installed apps by this id: an APK link is no package name, so none is answered.
            o.addProperty("applicationId", c.bodyString("applicationId"));
            if (p.title != null) o.addProperty("title", p.title);
            if (p.apkUrl != null) o.addProperty("apkUrl", p.apkUrl);
            o.addProperty("category", p.category);
            if (p.description != null) o.addProperty("description", p.description);
            if (p.imageUrl != null) o.addProperty("imageUrl", c.views.url(p.imageUrl));
            if (p.version != null) o.addProperty("version", p.version);
            Views.putS(o, "size", p.size);
            o.add("tags", Views.strings(p.tags));
            Views.putDate(o, "date", p.date);
            Views.putS(o, "userSharedId", u.id);
            return o;
        });
        s.route(S, "PUT", "app/installs", c -> {
            Store.User u = c.requireUser();
            JsonObject body = c.body();
            if (body.has("installs")) {
                for (JsonElement el : body.getAsJsonArray("installs")) {
                    JsonObject o = el.getAsJsonObject();
                    if (!o.has("applicationId")) continue;
                    String appId = o.get("applicationId").getAsString();
                    Store.Install i = c.store.install(u.id, appId);
                    if (i == null) {
                        i = new Store.Install();
                        i.userId = u.id;
                        i.appId = appId;
                        c.store.installs.add(i);
                    }
                    i.installDate = dateOf(o, "installDate", i.installDate);
                    i.uninstallDate = dateOf(o, "uninstallDate", i.uninstallDate);
                    i.updateDate = dateOf(o, "updateDate", i.updateDate);
                }
            }
            return null;
        });
        s.route(S, "POST", "app", c -> {
            Store.User u = c.requireRegistered();
            String appId = c.bodyString("appId");
            if (appId == null) throw badRequest("appId is required");
            Store.Listing l = c.store.listings.get(appId);
            if (l == null) throw notFound("Play Store app " + appId);
            String refusal = shareRefusal(c, u, l);
            if (refusal != null) throw forbidden(refusal);
            Store.AppEntry e = c.store.newAppEntry(l, u.id, c.now);
            e.id = c.store.newId();
            String description = c.bodyString("description");
            if (description != null && !description.trim().isEmpty()) e.description = description.trim();
            e.tags = normalizeTags(c.bodyStrings("tags"));
            c.store.apps.put(e.id, e);
            announceApp(c, e);
            return c.views.app(e);
        });
        s.route(S, "GET", "app/{appEntryId}", c -> c.views.app(app(c, "appEntryId")));
        s.route(S, "PUT", "app/{appEntryId}", c -> {
            Store.User u = c.requireRegistered();
            Store.AppEntry e = app(c, "appEntryId");
            if (e.userId != u.id && !c.store.isAdmin(u) && !"EDITOR".equals(u.role)) {
                throw forbidden("Only the user who shared the app can edit it");
            }
            String text = c.bodyString("text");
            if (text != null) e.description = text.trim();
            if (c.body().has("tags")) e.tags = normalizeTags(c.bodyStrings("tags"));
            return c.views.app(e);
        });
        s.route(S, "GET", "app/{appEntryId}/vote", c -> {
            Store.User u = c.requireUser();
            Store.AppEntry e = app(c, "appEntryId");
            if (c.store.appVote(e.id, u.id) == null) {
                Store.Vote v = new Store.Vote();
                v.id = c.store.newId();
                v.itemId = e.id;
                v.userId = u.id;
                v.date = c.now;
                c.store.appVotes.add(v);
            }
            return c.views.app(e);
        });
        s.route(S, "DELETE", "app/{appEntryId}/vote", c -> {
            Store.User u = c.requireUser();
            Store.AppEntry e = app(c, "appEntryId");
            c.store.appVotes.removeIf(v -> v.itemId == e.id && v.userId == u.id);
            return c.views.app(e);
        });
        s.route(S, "GET", "app/{appEntryId}/voters", c -> {
            Store.AppEntry e = app(c, "appEntryId");
            List<Store.Vote> votes = new ArrayList<>();
            for (Store.Vote v : c.store.appVotes) if (v.itemId == e.id && c.store.user(v.userId) != null) votes.add(v);
            votes.sort(Comparator.comparingLong((Store.Vote v) -> -v.date));
            Page<Store.Vote> p = page(votes, c.q("cursor"), c.qInt("limit"), PAGE);
            JsonArray items = new JsonArray();
            for (Store.Vote v : p.items) items.add(c.views.appVote(v, false, true));
            return Views.collection(items, p.next);
        });
        s.route(S, "GET", "app/{appId}/relationships", c -> {
            JsonArray items = new JsonArray();
            for (Store.Relation r : c.store.relations) {
                if (r.appId.equals(c.pathString("appId")) && c.store.user(r.userId) != null) items.add(c.views.relation(r));
            }
            return Views.collection(items, null);
        });
        s.route(S, "GET", "app/{appEntryId}/comment", c -> {
            Store.AppEntry e = app(c, "appEntryId");
            return comments(c, e.id, null, null);
        });
        s.route(S, "POST", "app/{appEntryId}/comment", c -> {
            Store.AppEntry e = app(c, "appEntryId");
            Store.Comment comment = postComment(c, e.id, null);
            Set<Long> targets = new LinkedHashSet<>();
            targets.add(e.userId);
            for (Store.Relation r : c.store.relations) if (r.appId.equals(e.appId)) targets.add(r.userId);
            notifyCommented(c, targets, comment);
            return c.views.comment(comment, false);
        });
        s.route(S, "GET", "app/{appEntryId}/comment/mute", c -> {
            Store.User u = c.requireRegistered();
            u.mutedApps.add(app(c, "appEntryId").id);
            return null;
        });
        s.route(S, "POST", "app/{appEntryId}/flag", c -> {
            Store.User u = c.requireRegistered();
            flag(c, u, "APP", app(c, "appEntryId").id);
            return null;
        });

        // ------------------------------------------------------------ bookmarks
        s.route(S, "GET", "bookmark", c -> {
            Store.User u = c.requireUser();
            List<Store.Bookmark> list = new ArrayList<>();
            for (Store.Bookmark b : c.store.bookmarks.values()) {
                if (b.userId == u.id && ((b.appEntryId != null && c.store.app(b.appEntryId) != null)
                        || (b.talkId != null && c.store.talk(b.talkId) != null))) {
                    list.add(b);
                }
            }
            list.sort(Comparator.comparingLong((Store.Bookmark b) -> -b.date));
            Page<Store.Bookmark> p = page(list, c.q("cursor"), null, PAGE);
            JsonArray items = new JsonArray();
            for (Store.Bookmark b : p.items) items.add(c.views.bookmark(b));
            return Views.collection(items, p.next);
        });
        s.route(S, "POST", "bookmark", c -> {
            // Any device user: a device registered anew hands over its locally marked bookmarks.
            Store.User u = c.requireUser();
            Long appEntryId = c.bodyLong("applicationEntryId"), talkId = c.bodyLong("talkId");
            if ((appEntryId == null) == (talkId == null)) throw badRequest("Give an applicationEntryId or a talkId");
            if (appEntryId != null && c.store.app(appEntryId) == null) throw notFound("Application entry " + appEntryId);
            if (talkId != null && c.store.talk(talkId) == null) throw notFound("Talk " + talkId);
            Store.Bookmark b = c.store.bookmarkOf(u.id, appEntryId, talkId);
            if (b == null) {
                b = new Store.Bookmark();
                b.id = c.store.newId();
                b.userId = u.id;
                b.appEntryId = appEntryId;
                b.talkId = talkId;
                b.date = c.now;
                c.store.bookmarks.put(b.id, b);
            }
            return c.views.bookmark(b);
        });
        s.route(S, "DELETE", "bookmark/{bookmarkId}", c -> {
            Store.User u = c.requireUser();
            Store.Bookmark b = c.store.bookmarks.get(c.pathLong("bookmarkId"));
            if (b == null || b.userId != u.id) throw notFound("Bookmark " + c.pathString("bookmarkId"));
            c.store.bookmarks.remove(b.id);
            return null;
        });

        // ------------------------------------------------------------ comments
        s.route(S, "PUT", "comment/{commentId}", c -> {
            Store.User u = c.requireRegistered();
            Store.Comment comment = comment(c);
            boolean admin = c.store.isAdmin(u);
            if (comment.userId != u.id && !admin) throw forbidden("Only the author can edit a comment");
            if (!admin && c.now - comment.date > Store.COMMENT_EDIT_HOURS * Store.HOUR) {
                throw forbidden("Comments can be edited during " + Store.COMMENT_EDIT_HOURS + " hours");
            }
            comment.text = commentText(c);
            comment.edited = c.now;
            return c.views.comment(comment, false);
        });
        s.route(S, "GET", "comment/{commentId}/upvote", c -> {
            Store.User u = c.requireUser();
            Store.Comment comment = comment(c);
            comment.upVoters.add(u.id);
            return c.views.comment(comment, false);
        });
        s.route(S, "DELETE", "comment/{commentId}/novote", c -> {
            Store.User u = c.requireUser();
            Store.Comment comment = comment(c);
            comment.upVoters.remove(u.id);
            return c.views.comment(comment, false);
        });

        // ------------------------------------------------------------ purchases
        s.route(S, "POST", "purchase/ads", c -> {
            Store.User u = c.requireRegistered();
            if (c.bodyString("sku") == null || c.bodyString("data") == null || c.bodyString("signature") == null) {
                throw badRequest("sku, data and signature are required");
            }
            // The receipt would be checked with Google Play here, which is out of reach: nothing
            // is granted, and the user comes back as the store holds it.
            return c.views.userInfo(u, null);
        });

        // ------------------------------------------------------------ talks
        s.route(S, "GET", "talks/frontpage", c -> {
            String category = c.q("category");
            List<Store.Talk> list = new ArrayList<>();
            for (Store.Talk t : c.store.liveTalks()) if (t.frontPage && inCategory(t.category, category)) list.add(t);
            sortTalks(c, list, c.q("order"));
            Page<Store.Talk> p = page(list, c.q("cursor"), null, PAGE);
            return Views.collection(c.views.talks(p.items), p.next);
        });
        s.route(S, "GET", "talks/toppast", c -> {
            long[] period = Store.period(c.qInt("year"), c.qInt("month"), c.qInt("week"), c.now);
            List<Store.Talk> list = new ArrayList<>();
            for (Store.Talk t : c.store.liveTalks()) if (t.date >= period[0] && t.date < period[1]) list.add(t);
            sortTalks(c, list, "VOTES");
            Page<Store.Talk> p = page(list, c.q("cursor"), null, PAGE);
            return Views.collection(c.views.talks(p.items), p.next);
        });
        s.route(S, "GET", "talks/search", c -> {
            List<Store.Talk> list = new ArrayList<>();
            for (Store.Talk t : c.store.liveTalks()) {
                String text = String.join(" ", t.title, String.valueOf(t.content), String.valueOf(t.link), t.category);
                if (matchesQuery(text, c.q("query")) && matchesTags(t.category, new ArrayList<>(), c.qAll("tags"))) list.add(t);
            }
            sortTalks(c, list, "VOTES");
            Page<Store.Talk> p = page(list, c.q("cursor"), c.qInt("limit"), PAGE);
            return Views.collection(c.views.talks(p.items), p.next);
        });
        s.routeUnlocked(S, "GET", "talk/shareinfo", AppHuntService::talkShareInfo);
        s.route(S, "POST", "talk", c -> {
            Store.User u = c.requireRegistered();
            if (!c.store.canShare(u, c.now)) throw forbidden("The account is too new to start talks");
            if (talkWait(c, u) > 0) throw forbidden("Too many talks started in the last 24 hours");
            Store.Talk t = new Store.Talk();
            readTalk(c, t, true);
            t.id = c.store.newId();
            t.userId = u.id;
            t.date = c.now;
            t.lang = Store.langOfCountry(u.country);
            c.store.talks.put(t.id, t);
            for (Long follower : c.store.followerIds(u.id)) {
                c.store.notify(follower, "FOLLOW_USER_SHARED_TALK", null, t.id, null, u.id, c.now);
            }
            return c.views.talk(t);
        });
        s.route(S, "GET", "talk/{talkId}", c -> c.views.talk(talk(c, "talkId")));
        s.route(S, "PUT", "talk/{talkId}", c -> {
            Store.User u = c.requireRegistered();
            Store.Talk t = talk(c, "talkId");
            if (t.userId != u.id && !c.store.isAdmin(u)) throw forbidden("Only the user who started the talk can edit it");
            readTalk(c, t, false);
            return c.views.talk(t);
        });
        s.route(S, "GET", "talk/{talkId}/upvote", c -> voteTalk(c, "UP"));
        s.route(S, "GET", "talk/{talkId}/downvote", c -> voteTalk(c, "DOWN"));
        s.route(S, "DELETE", "talk/{talkId}/novote", c -> voteTalk(c, null));
        s.route(S, "GET", "talk/{talkId}/voters", c -> {
            Store.Talk t = talk(c, "talkId");
            List<Store.Vote> votes = new ArrayList<>();
            for (Store.Vote v : c.store.talkVotes) if (v.itemId == t.id && c.store.user(v.userId) != null) votes.add(v);
            votes.sort(Comparator.comparingLong((Store.Vote v) -> -v.date));
            Page<Store.Vote> p = page(votes, c.q("cursor"), c.qInt("limit"), PAGE);
            JsonArray items = new JsonArray();
            for (Store.Vote v : p.items) items.add(c.views.talkVote(v, false, true));
            return Views.collection(items, p.next);
        });
        s.route(S, "GET", "talk/{talkEntryId}/comment", c -> comments(c, null, talk(c, "talkEntryId").id, null));
        s.route(S, "POST", "talk/{talkEntryId}/comment", c -> {
            Store.Talk t = talk(c, "talkEntryId");
            Store.Comment comment = postComment(c, null, t.id);
            Set<Long> targets = new LinkedHashSet<>();
            targets.add(t.userId);
            notifyCommented(c, targets, comment);
            return c.views.comment(comment, false);
        });
        s.route(S, "GET", "talk/{talkEntryId}/comment/mute", c -> {
            Store.User u = c.requireRegistered();
            u.mutedTalks.add(talk(c, "talkEntryId").id);
            return null;
        });
        s.route(S, "POST", "talk/{talkEntryId}/flag", c -> {
            Store.User u = c.requireRegistered();
            flag(c, u, "TALK", talk(c, "talkEntryId").id);
            return null;
        });

        // ------------------------------------------------------------ user apps and devices
        s.route(S, "PUT", "user/applications", c -> {
            Store.User u = c.requireUser();
            Set<String> mine = c.store.userApps.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
            JsonArray items = new JsonArray();
            if (c.body().has("userApps")) {
                for (JsonElement el : c.body().getAsJsonArray("userApps")) {
                    JsonObject o = el.getAsJsonObject();
                    if (!o.has("applicationId")) continue;
                    String appId = o.get("applicationId").getAsString();
                    mine.add(appId);
                    JsonObject item = new JsonObject();
                    item.addProperty("appId", appId);
                    item.addProperty("canShare", canShareApp(c, u, appId));
                    items.add(item);
                }
            }
            return Views.collection(items, null);
        });
        s.route(S, "GET", "user/applications/canshare", c -> {
            Store.User u = c.requireUser();
            List<String> ids = new ArrayList<>();
            for (String appId : c.store.userApps.getOrDefault(u.id, new LinkedHashSet<>())) {
                if (canShareApp(c, u, appId)) ids.add(appId);
            }
            return Views.collection(Views.strings(ids), null);
        });
        s.route(S, "POST", "user/device", c -> {
            Store.User u = c.user;
            Store.Device d = c.device;
            String deviceId = c.body == null ? null : c.bodyString("deviceId");
            if (u == null) {
                u = c.store.newUser(null, c.now);
                u.anonymous = true;
                u.name = "Anonymous";
                u.country = c.body == null ? null : c.bodyString("country");
                c.store.touch(u, c.now);
            }
            if (d == null && deviceId != null) {
                for (Store.Device other : c.store.devices.values()) {
                    if (other.userId == u.id && deviceId.equals(other.deviceId)) d = other;
                }
            }
            if (d == null) d = newDevice(c, u);
            if (c.body != null) readDevice(c, d);
            return registeredDevice(c, u, d);
        });
        s.route(S, "PUT", "user/device", c -> {
            Store.User u = c.requireUser();
            Store.Device d = c.device;
            String deviceId = c.bodyString("deviceId");
            if (d == null) {
                for (Store.Device other : c.store.devices.values()) {
                    if (other.userId == u.id && deviceId != null && deviceId.equals(other.deviceId)) d = other;
                }
            }
            if (d == null) d = newDevice(c, u);
            readDevice(c, d);
            return null;
        });

        // ------------------------------------------------------------ users
        s.route(S, "GET", "user/tophunters", c -> {
            List<Store.User> list = new ArrayList<>();
            Map<Long, Long> scores = new LinkedHashMap<>();
            for (Store.User u : c.store.users.values()) {
                if (u.deleted || u.anonymous) continue;
                long score = c.store.hunterScore(u.id)[8];
                if (score > 0) {
                    list.add(u);
                    scores.put(u.id, score);
                }
            }
            list.sort(Comparator.comparingLong((Store.User u) -> -scores.get(u.id)).thenComparingLong(u -> u.id));
            JsonArray items = new JsonArray();
            for (Store.User u : list.subList(0, Math.min(PAGE, list.size()))) items.add(c.views.user(u));
            return Views.collection(items, null);
        });
        s.route(S, "GET", "user/notifications", c -> {
            Store.User u = c.requireUser();
            List<Store.Notification> list = new ArrayList<>();
            for (Store.Notification n : c.store.notifications.values()) if (n.userId == u.id) list.add(n);
            list.sort(Comparator.comparingLong((Store.Notification n) -> -n.updated));
            Page<Store.Notification> p = page(list, c.q("cursor"), null, PAGE);
            JsonArray items = new JsonArray();
            for (Store.Notification n : p.items) {
                n.read = true;
                items.add(c.views.notification(n));
            }
            return Views.collection(items, p.next);
        });
        s.route(S, "POST", "user/login/google", AppHuntService::login);
        s.route(S, "GET", "user/logout", c -> {
            Store.User u = c.store.newUser(null, c.now);
            u.anonymous = true;
            u.name = "Anonymous";
            u.country = c.user != null ? c.user.country : null;
            c.store.touch(u, c.now);
            Store.Device d = newDevice(c, u);
            if (c.device != null) {
                d.deviceId = c.device.deviceId;
                d.model = c.device.model;
                d.osVersion = c.device.osVersion;
                d.platform = c.device.platform;
                d.country = c.device.country;
                c.store.devices.remove(c.device.authToken);
            }
            return registeredDevice(c, u, d);
        });
        s.route(S, "PUT", "user", c -> {
            Store.User u = c.requireUser();
            JsonObject b = c.body();
            String country = c.bodyString("country");
            if (country != null) u.country = country.toUpperCase(Locale.US);
            boolean profile = b.has("name") || b.has("tagline") || b.has("image") || b.has("topAppsIds")
                    || (b.has("removeTopApps") && b.get("removeTopApps").getAsBoolean());
            if (profile && u.anonymous) throw forbidden("Sign in with a Google account to edit the profile");
            String name = c.bodyString("name");
            if (name != null) {
                if (name.trim().isEmpty()) throw badRequest("The name cannot be empty");
                u.name = name.trim();
            }
            if (b.has("tagline")) u.tagLine = c.bodyString("tagline");
            if (b.has("image")) u.imageUrl = c.bodyString("image");
            List<String> before = new ArrayList<>(u.favouriteAppIds);
            if (b.has("removeTopApps") && b.get("removeTopApps").getAsBoolean()) {
                u.favouriteAppIds.clear();
            } else if (b.has("topAppsIds")) {
                u.favouriteAppIds = new ArrayList<>(new LinkedHashSet<>(c.bodyStrings("topAppsIds")));
            }
            if (!before.equals(u.favouriteAppIds) && !u.favouriteAppIds.isEmpty()) {
                for (Long follower : c.store.followerIds(u.id)) {
                    c.store.notify(follower, "FOLLOW_USER_UPDATE_TOP_APPS", null, null, null, u.id, c.now);
                }
            }
            return c.views.userInfo(u, null);
        });
        s.route(S, "GET", "user/{userId}", c -> c.views.userInfo(user(c), null));
        s.route(S, "POST", "user/{userId}/flag", c -> {
            Store.User u = c.requireRegistered();
            Store.User target = user(c);
            if (target.id == u.id) throw badRequest("Users cannot flag themselves");
            flag(c, u, "USER", target.id);
            return null;
        });
        s.route(S, "GET", "user/{userId}/follow", c -> {
            Store.User u = c.requireRegistered();
            Store.User target = user(c);
            if (target.id == u.id) throw badRequest("Users cannot follow themselves");
            if (!c.store.follows(u.id, target.id)) {
                Store.Follow f = new Store.Follow();
                f.id = c.store.newId();
                f.followerId = u.id;
                f.followedId = target.id;
                f.date = c.now;
                c.store.follows.add(f);
            }
            return null;
        });
        s.route(S, "GET", "user/{userId}/unfollow", c -> {
            Store.User u = c.requireRegistered();
            Store.User target = user(c);
            c.store.follows.removeIf(f -> f.followerId == u.id && f.followedId == target.id);
            return null;
        });
        s.route(S, "GET", "user/{userId}/comments", c -> comments(c, null, null, user(c).id));
        s.route(S, "GET", "user/{userId}/followers", c -> follows(c, user(c).id, true));
        s.route(S, "GET", "user/{userId}/following", c -> follows(c, user(c).id, false));
        s.route(S, "GET", "user/{userId}/shared", c -> {
            Store.User target = user(c);
            List<Store.AppEntry> list = new ArrayList<>();
            for (Store.AppEntry e : c.store.liveApps()) if (e.userId == target.id) list.add(e);
            sortApps(c, list, c.q("order") != null ? c.q("order") : "DATE");
            Page<Store.AppEntry> p = page(list, c.q("cursor"), c.qInt("limit"), PAGE);
            return Views.collection(c.views.apps(p.items), p.next);
        });
        s.route(S, "GET", "user/{userId}/shared/talks", c -> {
            Store.User target = user(c);
            List<Store.Talk> list = new ArrayList<>();
            for (Store.Talk t : c.store.liveTalks()) if (t.userId == target.id) list.add(t);
            sortTalks(c, list, c.q("order") != null ? c.q("order") : "DATE");
            Page<Store.Talk> p = page(list, c.q("cursor"), c.qInt("limit"), PAGE);
            return Views.collection(c.views.talks(p.items), p.next);
        });
        s.route(S, "GET", "user/{userId}/voted", c -> {
            Store.User target = user(c);
            List<Store.Vote> votes = new ArrayList<>();
            for (Store.Vote v : c.store.appVotes) if (v.userId == target.id && c.store.app(v.itemId) != null) votes.add(v);
            votes.sort(Comparator.comparingLong((Store.Vote v) -> -v.date));
            Page<Store.Vote> p = page(votes, c.q("cursor"), c.qInt("limit"), PAGE);
            JsonArray items = new JsonArray();
            for (Store.Vote v : p.items) items.add(c.views.appVote(v, true, false));
            return Views.collection(items, p.next);
        });
        s.route(S, "GET", "user/{userId}/voted/talks", c -> {
            Store.User target = user(c);
            List<Store.Vote> votes = new ArrayList<>();
            for (Store.Vote v : c.store.talkVotes) if (v.userId == target.id && c.store.talk(v.itemId) != null) votes.add(v);
            votes.sort(Comparator.comparingLong((Store.Vote v) -> -v.date));
            Page<Store.Vote> p = page(votes, c.q("cursor"), c.qInt("limit"), PAGE);
            JsonArray items = new JsonArray();
            for (Store.Vote v : p.items) items.add(c.views.talkVote(v, true, false));
            return Views.collection(items, p.next);
        });
    }

    // ---------------------------------------------------------------- sign-in and devices

    private static final String ID_TOKEN_PREFIX = "test-idtoken:";

    /** Tells the targets and everyone who commented on the same app or talk of a new comment, unless they muted it. */
    private static void notifyCommented(Call c, Set<Long> targets, Store.Comment comment) {
        boolean app = comment.appEntryId != null;
        for (Store.Comment other : c.store.comments.values()) {
            if (!other.deleted && (app ? comment.appEntryId.equals(other.appEntryId) : comment.talkId.equals(other.talkId))) {
                targets.add(other.userId);
            }
        }
        for (Long target : targets) {
            Store.User u = c.store.user(target);
            if (u != null && !(app ? u.mutedApps.contains(comment.appEntryId) : u.mutedTalks.contains(comment.talkId))) {
                c.store.notify(target, app ? "APP_COMMENTED" : "TALK_COMMENTED", comment.appEntryId, comment.talkId,
                        comment.id, comment.userId, c.now);
            }
        }
    }

    private static Object login(Call c) {
        String idToken = c.bodyString("idToken");
        // Google id tokens are signed JWTs that a server verifies; this handler checks no
        // signature and parses no JWT. It accepts any string that starts with ID_TOKEN_PREFIX and
        // contains an '@', and takes the text after the prefix, trimmed and lower-cased, as the
        // account's email.
        if (idToken == null || !idToken.startsWith(ID_TOKEN_PREFIX) || !idToken.contains("@")) {
            throw new BackendServer.ApiException(401, "authError", "Invalid Google id token");
        }
        String email = idToken.substring(ID_TOKEN_PREFIX.length()).trim().toLowerCase(Locale.US);
        Store.User u = c.store.userByEmail(email);
        if (u != null && u.deleted) throw forbidden("This account was deleted");
        if (u == null) {
            u = c.store.newUser(email, c.now);
            u.name = nameOf(email);
            u.country = c.user != null ? c.user.country : c.device != null ? c.device.country : null;
        }
        String tagline = c.bodyString("tagline");
        if (u.tagLine == null && tagline != null && !tagline.isEmpty()) u.tagLine = tagline;
        String birthday = c.bodyString("birthday");
        if (birthday != null && !birthday.isEmpty()) {
            try {
                u.birthday = birthday.matches("-?\\d+") ? Long.parseLong(birthday) : Store.parseDate(birthday);
            } catch (RuntimeException ignored) {
                // a birthday in another form is not kept
            }
        }
        String gender = c.bodyString("gender");
        if ("0".equals(gender)) u.gender = "MALE";
        else if ("1".equals(gender)) u.gender = "FEMALE";
        else if ("2".equals(gender)) u.gender = "OTHER";
        if (c.device != null) c.device.userId = u.id;
        c.store.touch(u, c.now);
        return new Views(c.store, u, c.now, c.server.baseUrl()).userInfo(u, c.issueJws(u));
    }

    /** "jane.doe@example.com" gives "Jane Doe". */
    private static String nameOf(String email) {
        StringBuilder name = new StringBuilder();
        for (String part : email.substring(0, email.indexOf('@')).split("[._+-]+")) {
            if (part.isEmpty()) continue;
            if (name.length() > 0) name.append(' ');
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return name.length() > 0 ? name.toString() : email;
    }

    private static Store.Device newDevice(Call c, Store.User u) {
        Store.Device d = new Store.Device();
        d.authToken = BackendServer.newDeviceToken();
        d.userId = u.id;
        d.created = c.now;
        c.store.devices.put(d.authToken, d);
        return d;
    }

    private static void readDevice(Call c, Store.Device d) {
        for (String field : new String[]{"deviceId", "model", "osVersion", "platform", "country"}) {
            String v = c.bodyString(field);
            if (v == null) continue;
            switch (field) {
                case "deviceId": d.deviceId = v; break;
                case "model": d.model = v; break;
                case "osVersion": d.osVersion = v; break;
                case "platform": d.platform = v; break;
                default: d.country = v;
            }
        }
    }

    private static JsonObject registeredDevice(Call c, Store.User u, Store.Device d) {
        JsonObject o = new JsonObject();
        o.addProperty("authToken", d.authToken);
        o.addProperty("jwsToken", c.issueJws(u));
        Views.putS(o, "userId", u.id);
        String country = u.country != null ? u.country : d.country;
        if (country != null) o.addProperty("country", country);
        return o;
    }

    // ---------------------------------------------------------------- sharing

    private static JsonObject appShareInfo(Call c) {
        Store.User u = c.requireUser();
        String appId = c.q("appId"), apkUrl = c.q("apkUrl");
        if (appId == null && apkUrl == null) throw badRequest("appId or apkUrl is required");
        JsonObject o = new JsonObject();
        Store.Listing l = null;
        Store.AppEntry previous;
        if (appId != null) {
            l = c.store.listings.get(appId);
            if (l != null) o.add("playStoreEntry", c.views.listing(l));
            previous = c.store.latestEntryOf(appId);
        } else {
            if (!validLink(apkUrl)) throw badRequest("Invalid apkUrl");
            String file = apkUrl.substring(apkUrl.lastIndexOf('/') + 1);
            int q = file.indexOf('?');
            if (q >= 0) file = file.substring(0, q);
            String name = file.toLowerCase(Locale.US).endsWith(".apk") ? file.substring(0, file.length() - 4) : file;
            JsonObject apk = new JsonObject();
            apk.addProperty("url", apkUrl);
            apk.addProperty("name", name);
            o.add("applicationEntryApkUrl", apk);
            previous = null;
            for (Store.AppEntry e : c.store.liveApps()) {
                if (apkUrl.equals(e.apkUrl) && (previous == null || e.date > previous.date)) previous = e;
            }
        }
        boolean admin = c.store.isAdmin(u);
        o.addProperty("youngAccount", !admin && c.now - u.created < Store.ACCOUNT_MIN_AGE_DAYS * DAY);
        o.addProperty("sharedBefore", previous != null);
        if (previous != null) Views.putS(o, "previousApplicationEntryId", previous.id);
        o.addProperty("sharedRecently", previous != null && c.now - previous.date < Store.SHARE_AGAIN_DAYS * DAY);
        o.addProperty("sharedNonUpdated", l != null && c.now - l.updated > Store.LAST_UPDATE_DAYS * DAY);
        Views.putS(o, "sharedLimitAppsWait", admin ? 0L : appWait(c, u));
        o.addProperty("sharedLimitPopularApps", !admin && l != null && l.maxDownloads >= Store.POPULAR_MIN_DOWNLOADS
                && popularSharedThisWeek(c, u) >= Store.POPULAR_APPS_PER_WEEK);
        boolean suggested = false, suggestionDone = false;
        for (Store.Proposal p : c.store.proposals.values()) {
            if (appId != null && appId.equals(p.applicationId) && p.userId == u.id) suggested = true;
            if (apkUrl != null && apkUrl.equals(p.apkUrl)) suggestionDone = true;
        }
        o.addProperty("sharedSuggested", suggested);
        o.addProperty("shareSuggestionDone", suggestionDone);
        return o;
    }

    /** Why the user may not share this listing now, or null. */
    private static String shareRefusal(Call c, Store.User u, Store.Listing l) {
        boolean admin = c.store.isAdmin(u);
        if (!c.store.canShare(u, c.now)) return "The account is too new to share apps";
        Store.AppEntry previous = c.store.latestEntryOf(l.appId);
        if (previous != null && c.now - previous.date < Store.SHARE_AGAIN_DAYS * DAY) return "The app was shared recently";
        if (c.now - l.updated > Store.LAST_UPDATE_DAYS * DAY) return "The app was not updated recently";
        if (!admin && appWait(c, u) > 0) return "Too many apps shared in the last 24 hours";
        if (!admin && l.maxDownloads >= Store.POPULAR_MIN_DOWNLOADS
                && popularSharedThisWeek(c, u) >= Store.POPULAR_APPS_PER_WEEK) {
            return "Too many popular apps shared this week";
        }
        return null;
    }

    private static boolean canShareApp(Call c, Store.User u, String appId) {
        Store.Listing l = c.store.listings.get(appId);
        if (l == null || u.anonymous) return false;
        Store.AppEntry previous = c.store.latestEntryOf(appId);
        if (previous != null && c.now - previous.date < Store.SHARE_AGAIN_DAYS * DAY) return false;
        for (Store.Proposal p : c.store.proposals.values()) {
            if (appId.equals(p.applicationId) && p.userId == u.id) return false;
        }
        return c.now - l.updated <= Store.LAST_UPDATE_DAYS * DAY;
    }

    /** Milliseconds until the user may share another app (3 per 24 hours). */
    private static long appWait(Call c, Store.User u) {
        List<Long> dates = new ArrayList<>();
        for (Store.AppEntry e : c.store.apps.values()) if (e.userId == u.id && c.now - e.date < DAY) dates.add(e.date);
        if (dates.size() < Store.APPS_PER_DAY) return 0;
        dates.sort(null);
        return dates.get(dates.size() - Store.APPS_PER_DAY) + DAY - c.now;
    }

    private static int popularSharedThisWeek(Call c, Store.User u) {
        int n = 0;
        for (Store.AppEntry e : c.store.apps.values()) {
            Store.Listing l = c.store.listings.get(e.appId);
            if (e.userId == u.id && c.now - e.date < 7 * DAY && l != null && l.maxDownloads >= Store.POPULAR_MIN_DOWNLOADS) n++;
        }
        return n;
    }

    /** Milliseconds until the user may start another talk (5 per 24 hours). */
    private static long talkWait(Call c, Store.User u) {
        if (c.store.isAdmin(u)) return 0;
        List<Long> dates = new ArrayList<>();
        for (Store.Talk t : c.store.talks.values()) if (t.userId == u.id && c.now - t.date < DAY) dates.add(t.date);
        if (dates.size() < Store.TALKS_PER_DAY) return 0;
        dates.sort(null);
        return dates.get(dates.size() - Store.TALKS_PER_DAY) + DAY - c.now;
    }

    /** Followers hear of the share; the app's makers and developers too. */
    static void announceApp(Call c, Store.AppEntry e) {
        for (Long follower : c.store.followerIds(e.userId)) {
            c.store.notify(follower, "FOLLOW_USER_SHARED_APP", e.id, null, null, e.userId, c.now);
        }
        for (Store.Relation r : c.store.relations) {
            if (r.appId.equals(e.appId)) c.store.notify(r.userId, "APP_MAKER", e.id, null, null, e.userId, c.now);
        }
    }

    private static final Pattern TITLE = Pattern.compile("<title[^>]*>([^<]*)</title>", Pattern.CASE_INSENSITIVE);
    private static final Pattern META = Pattern.compile("<meta\\s+[^>]*property=\"og:(title|image)\"[^>]*content=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    private static Object talkShareInfo(Call c) {
        synchronized (c.store) {
            c.requireUser();
        }
        String link = c.q("linkUrl");
        if (link == null) throw badRequest("linkUrl is required");
        boolean valid = validLink(link);
        String title = null, image = null;
        if (valid) {
            // The page is read for its title and image, as a browser would; a page out of reach
            // leaves both empty.
            try {
                HttpURLConnection conn = (HttpURLConnection) URI.create(link).toURL().openConnection();
                conn.setConnectTimeout(1500);
                conn.setReadTimeout(1500);
                conn.setInstanceFollowRedirects(true);
                if (conn.getResponseCode() == 404) {
                    valid = false;
                } else if (conn.getResponseCode() / 100 == 2) {
                    try (InputStream in = conn.getInputStream()) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buf = new byte[8192];
                        for (int n; out.size() < 512 * 1024 && (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                        String html = new String(out.toByteArray(), StandardCharsets.UTF_8);
                        Matcher m = META.matcher(html);
                        while (m.find()) {
                            if (m.group(1).equalsIgnoreCase("title")) title = m.group(2);
                            else image = m.group(2);
                        }
                        m = TITLE.matcher(html);
                        if (title == null && m.find()) title = m.group(1).trim();
                    }
                }
            } catch (Exception ignored) {
                // unreachable from here: nothing to read
            }
        }
        synchronized (c.store) {
            Store.User u = c.requireUser();
            JsonObject o = new JsonObject();
            o.addProperty("invalidLink", !valid);
            if (title != null && !title.isEmpty()) o.addProperty("talkTitle", title);
            if (image != null && !image.isEmpty()) o.addProperty("imageLink", image);
            o.addProperty("youngAccount", !c.store.isAdmin(u) && c.now - u.created < Store.ACCOUNT_MIN_AGE_DAYS * DAY);
            Views.putS(o, "sharedLimitTalksWait", talkWait(c, u));
            boolean before = false;
            for (Store.Talk t : c.store.liveTalks()) if (link.equals(t.link)) before = true;
            o.addProperty("sharedBefore", before);
            return o;
        }
    }

    private static void readTalk(Call c, Store.Talk t, boolean create) {
        String title = c.bodyString("title");
        if (create && (title == null || title.trim().length() < 3)) throw badRequest("A title is required");
        if (title != null) t.title = title.trim();
        String link = c.bodyString("link");
        if (link != null) {
            if (!link.isEmpty() && !validLink(link)) throw badRequest("Invalid link");
            t.link = link.isEmpty() ? null : link;
        }
        if (c.body().has("content")) t.content = c.bodyString("content");
        if (c.body().has("imageUrl")) t.imageUrl = c.bodyString("imageUrl");
        String category = c.bodyString("category");
        if (category != null) t.category = category;
        else if (create) t.category = "OTHER";
    }

    private static JsonObject voteTalk(Call c, String type) {
        Store.User u = c.requireUser();
        Store.Talk t = talk(c, "talkId");
        Store.Vote vote = c.store.talkVote(t.id, u.id);
        if (type == null) {
            c.store.talkVotes.remove(vote);
        } else if (vote == null) {
            vote = new Store.Vote();
            vote.id = c.store.newId();
            vote.itemId = t.id;
            vote.userId = u.id;
            vote.type = type;
            vote.date = c.now;
            c.store.talkVotes.add(vote);
        } else if (!vote.type.equals(type)) {
            vote.type = type;
            vote.date = c.now;
        }
        return c.views.talk(t);
    }

    // ---------------------------------------------------------------- comments, flags, follows

    private static JsonObject comments(Call c, Long appEntryId, Long talkId, Long userId) {
        List<Store.Comment> list = new ArrayList<>();
        for (Store.Comment comment : c.store.comments.values()) {
            if (comment.deleted || c.store.user(comment.userId) == null) continue;
            if (appEntryId != null && !appEntryId.equals(comment.appEntryId)) continue;
            if (talkId != null && !talkId.equals(comment.talkId)) continue;
            if (userId != null && comment.userId != userId) continue;
            if (userId != null && !((comment.appEntryId != null && c.store.app(comment.appEntryId) != null)
                    || (comment.talkId != null && c.store.talk(comment.talkId) != null))) continue;
            list.add(comment);
        }
        String order = c.q("order") != null ? c.q("order") : "DATE";
        switch (order) {
            case "DATE_OLDER":
                list.sort(Comparator.comparingLong(x -> x.date));
                break;
            case "VOTES":
            case "SCORE":
                list.sort(Comparator.comparingInt((Store.Comment x) -> -x.upVoters.size()).thenComparingLong(x -> x.date));
                break;
            default:
                list.sort(Comparator.comparingLong(x -> -x.date));
        }
        Page<Store.Comment> p = page(list, c.q("cursor"), c.qInt("limit"), PAGE);
        JsonArray items = new JsonArray();
        for (Store.Comment comment : p.items) items.add(c.views.comment(comment, userId != null));
        return Views.collection(items, p.next);
    }

    private static Store.Comment postComment(Call c, Long appEntryId, Long talkId) {
        Store.User u = c.requireRegistered();
        if (c.store.commentsToday(u.id, c.now) >= Store.COMMENTS_PER_DAY) {
            throw forbidden("No comments left for today");
        }
        Store.Comment comment = new Store.Comment();
        comment.id = c.store.newId();
        comment.userId = u.id;
        comment.appEntryId = appEntryId;
        comment.talkId = talkId;
        comment.text = commentText(c);
        comment.date = c.now;
        c.store.comments.put(comment.id, comment);
        return comment;
    }

    /** Comment text between R.integer.comment_min_chars and comment_max_chars. */
    private static String commentText(Call c) {
        String text = c.bodyString("text");
        if (text == null || text.trim().length() < 2) throw badRequest("The comment is too short");
        if (text.trim().length() > 1000) throw badRequest("The comment is too long");
        return text.trim();
    }

    private static void flag(Call c, Store.User u, String kind, long targetId) {
        String reason = c.bodyString("text");
        if (reason == null || reason.trim().isEmpty()) throw badRequest("A reason is required");
        for (Store.Flag f : c.store.flags) {
            if (f.kind.equals(kind) && f.targetId == targetId && f.userId == u.id) {
                f.reason = reason.trim();
                f.date = c.now;
                return;
            }
        }
        Store.Flag f = new Store.Flag();
        f.id = c.store.newId();
        f.kind = kind;
        f.targetId = targetId;
        f.userId = u.id;
        f.reason = reason.trim();
        f.date = c.now;
        c.store.flags.add(f);
    }

    private static JsonObject follows(Call c, long userId, boolean followers) {
        List<Store.Follow> list = new ArrayList<>();
        for (Store.Follow f : c.store.follows) {
            long other = followers ? f.followerId : f.followedId;
            long self = followers ? f.followedId : f.followerId;
            if (self == userId && c.store.user(other) != null) list.add(f);
        }
        list.sort(Comparator.comparingLong((Store.Follow f) -> -f.date));
        Page<Store.Follow> p = page(list, c.q("cursor"), c.qInt("limit"), PAGE);
        JsonArray items = new JsonArray();
        for (Store.Follow f : p.items) items.add(c.views.userFollow(f));
        return Views.collection(items, p.next);
    }

    // ---------------------------------------------------------------- lookups and helpers

    private static Store.AppEntry app(Call c, String param) {
        Store.AppEntry e = c.store.app(c.pathLong(param));
        if (e == null || c.store.user(e.userId) == null) throw notFound("Application entry " + c.pathString(param));
        return e;
    }

    private static Store.Talk talk(Call c, String param) {
        Store.Talk t = c.store.talk(c.pathLong(param));
        if (t == null || c.store.user(t.userId) == null) throw notFound("Talk " + c.pathString(param));
        return t;
    }

    private static Store.Comment comment(Call c) {
        Store.Comment comment = c.store.comment(c.pathLong("commentId"));
        if (comment == null) throw notFound("Comment " + c.pathString("commentId"));
        return comment;
    }

    private static Store.User user(Call c) {
        Store.User u = c.store.user(c.pathLong("userId"));
        if (u == null) throw notFound("User " + c.pathString("userId"));
        return u;
    }

    private static boolean inCategory(String category, String wanted) {
        return wanted == null || wanted.equals(category) || (category != null && category.startsWith(wanted + "_"));
    }

    private static void sortApps(Call c, List<Store.AppEntry> list, String order) {
        Comparator<Store.AppEntry> byDate = Comparator.comparingLong(e -> -e.date);
        if ("DATE".equals(order)) {
            list.sort(byDate);
        } else if ("DATE_OLDER".equals(order)) {
            list.sort(Comparator.comparingLong(e -> e.date));
        } else if ("VOTES".equals(order)) {
            list.sort(Comparator.comparingInt((Store.AppEntry e) -> -c.store.appVotes(e.id, false)).thenComparing(byDate));
        } else {
            Map<Long, Long> scores = new LinkedHashMap<>();
            for (Store.AppEntry e : list) scores.put(e.id, c.store.score(e, c.now));
            list.sort(Comparator.comparingLong((Store.AppEntry e) -> -scores.get(e.id)).thenComparing(byDate));
        }
    }

    private static void sortTalks(Call c, List<Store.Talk> list, String order) {
        Comparator<Store.Talk> byDate = Comparator.comparingLong(t -> -t.date);
        if ("DATE".equals(order)) {
            list.sort(byDate);
        } else if ("DATE_OLDER".equals(order)) {
            list.sort(Comparator.comparingLong(t -> t.date));
        } else if ("VOTES".equals(order)) {
            list.sort(Comparator.comparingInt((Store.Talk t) -> c.store.talkVotes(t.id, "DOWN") - c.store.talkVotes(t.id, "UP"))
                    .thenComparing(byDate));
        } else {
            Map<Long, Long> scores = new LinkedHashMap<>();
            for (Store.Talk t : list) scores.put(t.id, c.store.talkScore(t, c.now));
            list.sort(Comparator.comparingLong((Store.Talk t) -> -scores.get(t.id)).thenComparing(byDate));
        }
    }

    /** Every word of the query appears in the text (case-insensitive); no query matches all. */
    private static boolean matchesQuery(String text, String query) {
        if (query == null) return true;
        String haystack = text.toLowerCase(Locale.ROOT);
        for (String word : query.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!word.isEmpty() && !haystack.contains(word)) return false;
        }
        return true;
    }

    /** No tags match all; otherwise one of them is the category or a tag. */
    private static boolean matchesTags(String category, List<String> tags, List<String> wanted) {
        if (wanted.isEmpty()) return true;
        for (String w : wanted) {
            if (inCategory(category, w)) return true;
            for (String t : tags) if (t.equalsIgnoreCase(w)) return true;
        }
        return false;
    }

    static List<String> normalizeTags(List<String> tags) {
        Set<String> set = new LinkedHashSet<>();
        for (String t : tags) {
            String tag = t.trim().toLowerCase(Locale.ROOT);
            if (!tag.isEmpty()) set.add(tag);
        }
        return new ArrayList<>(set);
    }

    static boolean validLink(String link) {
        try {
            URI uri = new URI(link);
            return ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))
                    && uri.getHost() != null && !uri.getHost().isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean sameTarget(Store.Proposal a, Store.Proposal b) {
        return (a.apkUrl != null && a.apkUrl.equals(b.apkUrl))
                || (a.applicationId != null && a.applicationId.equals(b.applicationId));
    }

    private static Long dateOf(JsonObject o, String name, Long fallback) {
        if (!o.has(name) || o.get(name).isJsonNull()) return fallback;
        try {
            return Store.parseDate(o.get(name).getAsString());
        } catch (RuntimeException e) {
            throw badRequest("Invalid date for " + name);
        }
    }
}
