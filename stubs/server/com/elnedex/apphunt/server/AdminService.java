// Stand-in for the AppHunt backend's admin API (admin/v3, the service behind
// api/admin/AdminClient): moderation lists, deletes, front-page removals, admins, editors,
// messages and e-mails (kept in the Store's outbox: push and mail are outside), stats, versions,
// purchases, suggestions and app-user relationships. Every call needs an ADMIN caller.
package com.elnedex.apphunt.server;

import com.elnedex.apphunt.server.BackendServer.Call;
import com.elnedex.apphunt.server.BackendServer.Page;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.elnedex.apphunt.server.BackendServer.badRequest;
import static com.elnedex.apphunt.server.BackendServer.conflict;
import static com.elnedex.apphunt.server.BackendServer.notFound;
import static com.elnedex.apphunt.server.BackendServer.page;
import static com.elnedex.apphunt.server.Store.DAY;

final class AdminService {

    private static final String S = "admin";
    private static final int PAGE = 20;

    private AdminService() {
    }

    private interface AdminHandler {
        Object handle(Call call, Store.User admin) throws Exception;
    }

    private static void route(BackendServer s, String method, String template, AdminHandler h) {
        s.route(S, method, template, c -> h.handle(c, c.requireAdmin()));
    }

    static void register(BackendServer s) {
        // ------------------------------------------------------------ versions, relationships, purchases
        route(s, "POST", "version", (c, a) -> {
            String platform = c.bodyString("platform");
            Long number = c.bodyLong("number");
            if (platform == null || number == null) throw badRequest("number and platform are required");
            c.store.versions.put(platform, number.intValue());
            return null;
        });
        route(s, "PUT", "app/user", (c, a) -> {
            String appId = c.bodyString("appId"), relationship = c.bodyString("relationship");
            if (appId == null) throw badRequest("appId is required");
            Store.User u = byEmail(c, c.bodyString("email"));
            c.store.relations.removeIf(r -> r.userId == u.id && r.appId.equals(appId));
            if (relationship != null && !relationship.isEmpty() && !"NONE".equals(relationship)) {
                Store.Relation r = new Store.Relation();
                r.id = c.store.newId();
                r.appId = appId;
                r.userId = u.id;
                r.relationship = relationship;
                c.store.relations.add(r);
                Store.AppEntry e = c.store.latestEntryOf(appId);
                if (e != null) c.store.notify(u.id, "APP_MAKER", e.id, null, null, e.userId, c.now);
            }
            return null;
        });
        route(s, "PUT", "purchases", (c, a) -> {
            Store.User u = byEmail(c, c.bodyString("email"));
            String sku = c.bodyString("sku");
            int months;
            if ("no_ads_3_months".equals(sku)) months = 3;
            else if ("no_ads_6_months".equals(sku)) months = 6;
            else if ("no_ads_1_year".equals(sku)) months = 12;
            else if ("no_ads_lifetime".equals(sku)) months = 0;
            else throw badRequest("Unknown sku: " + sku);
            Store.Purchase p = u.purchase != null ? u.purchase : new Store.Purchase();
            p.sku = sku;
            p.date = c.now;
            if (months == 0) {
                p.lifetime = true;
            } else {
                Calendar until = Calendar.getInstance();
                until.setTimeInMillis(p.until != null && p.until > c.now ? p.until : c.now);
                until.add(Calendar.MONTH, months);
                p.until = until.getTimeInMillis();
            }
            u.purchase = p;
            return null;
        });

        // ------------------------------------------------------------ editors
        route(s, "POST", "editor/{lang}", (c, a) -> {
            String lang = lang(c);
            for (Store.User u : c.store.users.values()) {
                if (!u.deleted && lang.equals(u.editorLang)) throw conflict("The " + lang + " editor exists");
            }
            Store.User editor = c.store.newUser(null, c.now);
            editor.role = "EDITOR";
            editor.editorLang = lang;
            editor.name = "AppHunt " + lang;
            editor.country = "ES".equals(lang) ? "ES" : "US";
            return c.views.user(editor);
        });
        route(s, "PUT", "editor/{lang}", (c, a) -> {
            Store.User editor = editor(c, lang(c));
            String name = c.bodyString("name"), tagline = c.bodyString("tagline"), image = c.bodyString("imageUrl");
            if (name != null && !name.trim().isEmpty()) editor.name = name.trim();
            if (tagline != null && !tagline.trim().isEmpty()) editor.tagLine = tagline.trim();
            if (image != null && !image.trim().isEmpty()) editor.imageUrl = image.trim();
            return null;
        });
        route(s, "POST", "app", (c, a) -> {
            String appId = c.bodyString("appId");
            if (appId == null) throw badRequest("appId is required");
            Store.Listing l = c.store.listings.get(appId);
            if (l == null) throw notFound("Play Store app " + appId);
            Store.User editor = editor(c, Store.langOfCountry(c.bodyString("country")));
            Store.AppEntry e = c.store.newAppEntry(l, editor.id, c.now);
            e.id = c.store.newId();
            e.lang = editor.editorLang;
            String description = c.bodyString("description");
            if (description != null && !description.trim().isEmpty()) e.description = description.trim();
            e.tags = AppHuntService.normalizeTags(c.bodyStrings("tags"));
            if (c.bodyString("platform") != null) e.platform = c.bodyString("platform");
            c.store.apps.put(e.id, e);
            AppHuntService.announceApp(c, e);
            return null;
        });

        // ------------------------------------------------------------ admins
        route(s, "POST", "admin/{email}", (c, a) -> {
            byEmail(c, c.pathString("email")).role = "ADMIN";
            return null;
        });
        route(s, "DELETE", "admin/{email}", (c, a) -> {
            Store.User u = byEmail(c, c.pathString("email"));
            if (!c.store.isAdmin(u)) throw notFound("Admin " + u.email);
            u.role = "USER";
            return null;
        });

        // ------------------------------------------------------------ messages and e-mails
        route(s, "POST", "user/message", (c, a) -> {
            Long id = c.bodyLong("id");
            Store.User u = id != null ? c.store.user(id) : null;
            if (u == null) throw notFound("User " + id);
            send(c, "MESSAGE", to(u), null, c.bodyStrings("tags"));
            return null;
        });
        route(s, "POST", "user/{email}/message", (c, a) -> {
            Store.User u = byEmail(c, c.pathString("email"));
            send(c, "MESSAGE", to(u), null, c.bodyStrings("tags"));
            return null;
        });
        route(s, "POST", "user/email", (c, a) -> {
            Long id = c.bodyLong("id");
            Store.User u = id != null ? c.store.user(id) : null;
            if (u == null) throw notFound("User " + id);
            if (u.email == null) throw badRequest("The user has no e-mail address");
            List<String> recipients = new ArrayList<>();
            recipients.add(u.email);
            recipients.addAll(c.bodyStrings("emailTO"));
            send(c, "EMAIL", recipients, c.bodyString("subject"), c.bodyStrings("tags"));
            return null;
        });
        route(s, "POST", "user/{email}/email", (c, a) -> {
            String email = c.pathString("email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw badRequest("Invalid e-mail address: " + email);
            List<String> recipients = new ArrayList<>();
            recipients.add(email);
            recipients.addAll(c.bodyStrings("emailTO"));
            send(c, "EMAIL", recipients, c.bodyString("subject"), c.bodyStrings("tags"));
            return null;
        });

        // ------------------------------------------------------------ users
        route(s, "POST", "user/{email}/restore", (c, a) -> {
            String email = c.pathString("email");
            Store.User found = null;
            for (Store.User u : c.store.users.values()) if (u.email != null && u.email.equalsIgnoreCase(email)) found = u;
            if (found == null) throw notFound("User " + email);
            found.deleted = false;
            return null;
        });
        route(s, "DELETE", "user/{userId}", (c, a) -> {
            Store.User u = c.store.user(c.pathLong("userId"));
            if (u == null) throw notFound("User " + c.pathString("userId"));
            u.deleted = true;
            c.store.devices.values().removeIf(d -> d.userId == u.id);
            return null;
        });

        // ------------------------------------------------------------ apps, talks, comments
        route(s, "DELETE", "app/{appEntryId}", (c, a) -> {
            app(c).deleted = true;
            return null;
        });
        route(s, "DELETE", "app/{appEntryId}/frontpage", (c, a) -> {
            app(c).frontPage = false;
            return null;
        });
        route(s, "DELETE", "talk/{talkEntryId}", (c, a) -> {
            talk(c).deleted = true;
            return null;
        });
        route(s, "DELETE", "talk/{talkEntryId}/frontpage", (c, a) -> {
            talk(c).frontPage = false;
            return null;
        });
        route(s, "DELETE", "comment/{commentId}", (c, a) -> {
            Store.Comment comment = c.store.comment(c.pathLong("commentId"));
            if (comment == null) throw notFound("Comment " + c.pathString("commentId"));
            comment.deleted = true;
            return null;
        });
        route(s, "GET", "comments/latest", (c, a) -> {
            List<Store.Comment> list = new ArrayList<>();
            for (Store.Comment comment : c.store.comments.values()) {
                if (!comment.deleted && c.store.user(comment.userId) != null) list.add(comment);
            }
            list.sort(Comparator.comparingLong((Store.Comment x) -> -x.date));
            return comments(c, list);
        });
        route(s, "GET", "comments/flagged", (c, a) -> {
            Integer days = c.qInt("days");
            long from = c.now - (days != null && days > 0 ? days : 7) * DAY;
            List<Store.Comment> list = new ArrayList<>();
            for (Store.Comment comment : c.store.comments.values()) {
                if (!comment.deleted && comment.downVotes > 0 && comment.date >= from
                        && c.store.user(comment.userId) != null) {
                    list.add(comment);
                }
            }
            list.sort(Comparator.comparingInt((Store.Comment x) -> -x.downVotes).thenComparingLong(x -> -x.date));
            return comments(c, list);
        });

        // ------------------------------------------------------------ flags
        route(s, "GET", "apps/flagged", (c, a) -> flagged(c, "APP"));
        route(s, "GET", "talks/flagged", (c, a) -> flagged(c, "TALK"));
        route(s, "GET", "users/flagged", (c, a) -> flagged(c, "USER"));
        route(s, "GET", "apps/{applicationEntryId}/flagged/reasons", (c, a) -> reasons(c, "APP", c.pathLong("applicationEntryId")));
        route(s, "GET", "users/{userId}/flagged/reasons", (c, a) -> reasons(c, "USER", c.pathLong("userId")));

        // ------------------------------------------------------------ suggestions
        route(s, "GET", "apps/suggest", (c, a) -> {
            List<Store.Proposal> list = new ArrayList<>();
            for (Store.Proposal p : c.store.proposals.values()) if (c.store.user(p.userId) != null) list.add(p);
            list.sort(Comparator.comparingLong((Store.Proposal p) -> -p.date));
            Page<Store.Proposal> p = page(list, c.q("cursor"), c.qInt("limit"), PAGE);
            JsonArray items = new JsonArray();
            for (Store.Proposal proposal : p.items) items.add(c.views.proposal(proposal));
            return Views.collection(items, p.next);
        });
        // Accepting a suggestion turns it into a shared app entry of the proposing user.
        route(s, "GET", "apps/suggest/{suggestionId}", (c, a) -> {
            Store.Proposal p = c.store.proposals.get(c.pathLong("suggestionId"));
            if (p == null) throw notFound("Suggestion " + c.pathString("suggestionId"));
            Store.Listing l = p.applicationId != null ? c.store.listings.get(p.applicationId) : null;
            Store.AppEntry e;
            if (l != null) {
                e = c.store.newAppEntry(l, p.userId, c.now);
            } else {
                e = new Store.AppEntry();
                e.userId = p.userId;
                e.date = c.now;
                e.appId = p.applicationId != null ? p.applicationId : p.apkUrl;
                e.title = p.title != null ? p.title : e.appId;
                e.category = p.category != null ? p.category : "APK_URL";
                e.imageUrl = p.imageUrl;
                e.developer = p.developer;
                e.version = p.version;
                e.size = p.size;
                Store.User proposer = c.store.users.get(p.userId);
                e.lang = Store.langOfCountry(proposer != null ? proposer.country : null);
            }
            e.id = c.store.newId();
            e.apkUrl = p.apkUrl;
            if (p.description != null) e.description = p.description;
            e.tags = new ArrayList<>(p.tags);
            c.store.apps.put(e.id, e);
            c.store.proposals.remove(p.id);
            AppHuntService.announceApp(c, e);
            return null;
        });
        route(s, "DELETE", "apps/suggest/{suggestionId}", (c, a) -> {
            if (c.store.proposals.remove(c.pathLong("suggestionId")) == null) {
                throw notFound("Suggestion " + c.pathString("suggestionId"));
            }
            return null;
        });

        // ------------------------------------------------------------ stats
        route(s, "GET", "stats", (c, a) -> {
            long today = Store.epochDay(c.now);
            Calendar week = Store.weekCalendar();
            week.setTimeInMillis(c.now);
            week.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            long weekStart = Store.epochDay(week.getTimeInMillis());
            JsonObject o = new JsonObject();
            stats(c, o, "last7Days", today - 6, today + 1);
            for (int n = 1; n <= 4; n++) stats(c, o, "past" + n + "Week", weekStart - 7L * n, weekStart - 7L * (n - 1));
            return o;
        });
    }

    /** ...ActiveUsers, ...ActiveRegisteredUsers and ...CreatedUsers for days [from, to). */
    private static void stats(Call c, JsonObject o, String prefix, long from, long to) {
        int active = 0, registered = 0, created = 0;
        for (Store.User u : c.store.users.values()) {
            if (u.deleted) continue;
            boolean wasActive = false;
            for (Long day : u.activeDays) if (day >= from && day < to) wasActive = true;
            if (wasActive) {
                active++;
                if (!u.anonymous) registered++;
            }
            long day = Store.epochDay(u.created);
            if (day >= from && day < to) created++;
        }
        o.addProperty(prefix + "ActiveUsers", active);
        o.addProperty(prefix + "ActiveRegisteredUsers", registered);
        o.addProperty(prefix + "CreatedUsers", created);
    }

    private static JsonObject comments(Call c, List<Store.Comment> list) {
        Page<Store.Comment> p = page(list, c.q("cursor"), c.qInt("limit"), PAGE);
        JsonArray items = new JsonArray();
        for (Store.Comment comment : p.items) items.add(c.views.comment(comment, true));
        return Views.collection(items, p.next);
    }

    /** One entry per flagged item (its latest flag), most recently flagged first. */
    private static JsonObject flagged(Call c, String kind) {
        Map<Long, Store.Flag> latest = new LinkedHashMap<>();
        for (Store.Flag f : c.store.flags) {
            if (!f.kind.equals(kind) || !live(c, kind, f.targetId)) continue;
            Store.Flag known = latest.get(f.targetId);
            if (known == null || f.date > known.date) latest.put(f.targetId, f);
        }
        List<Store.Flag> list = new ArrayList<>(latest.values());
        list.sort(Comparator.comparingLong((Store.Flag f) -> -f.date));
        Page<Store.Flag> p = page(list, c.q("cursor"), c.qInt("limit"), PAGE);
        JsonArray items = new JsonArray();
        for (Store.Flag f : p.items) items.add(c.views.flag(f));
        return Views.collection(items, p.next);
    }

    private static JsonObject reasons(Call c, String kind, long targetId) {
        if (!live(c, kind, targetId)) throw notFound(kind.toLowerCase(Locale.ROOT) + " " + targetId);
        List<Store.Flag> list = new ArrayList<>();
        for (Store.Flag f : c.store.flags) if (f.kind.equals(kind) && f.targetId == targetId) list.add(f);
        list.sort(Comparator.comparingLong((Store.Flag f) -> -f.date));
        JsonArray items = new JsonArray();
        for (Store.Flag f : list) items.add(c.views.flag(f));
        return Views.collection(items, null);
    }

    private static boolean live(Call c, String kind, long id) {
        switch (kind) {
            case "APP": return c.store.app(id) != null;
            case "TALK": return c.store.talk(id) != null;
            default: return c.store.user(id) != null;
        }
    }

    private static void send(Call c, String kind, List<String> to, String subject, List<String> tags) {
        String text = c.bodyString("text");
        if (text == null || text.trim().isEmpty()) throw badRequest("A text is required");
        Store.Sent sent = new Store.Sent();
        sent.kind = kind;
        sent.to.addAll(to);
        sent.subject = subject;
        sent.text = text;
        sent.tags.addAll(tags);
        if ("EMAIL".equals(kind)) {
            sent.cc.addAll(c.bodyStrings("emailCC"));
            sent.bcc.addAll(c.bodyStrings("emailBCC"));
        }
        sent.date = c.now;
        c.store.outbox.add(sent);
    }

    private static List<String> to(Store.User u) {
        List<String> to = new ArrayList<>();
        to.add(u.email != null ? u.email : "user:" + u.id);
        return to;
    }

    private static Store.User byEmail(Call c, String email) {
        if (email == null || email.isEmpty()) throw badRequest("email is required");
        Store.User u = c.store.userByEmail(email);
        if (u == null || u.deleted) throw notFound("User " + email);
        return u;
    }

    private static String lang(Call c) {
        String lang = c.pathString("lang").toUpperCase(Locale.US);
        if (!lang.matches("[A-Z]{2}")) throw badRequest("Invalid language: " + c.pathString("lang"));
        return lang;
    }

    private static Store.User editor(Call c, String lang) {
        for (Store.User u : c.store.users.values()) if (!u.deleted && lang.equals(u.editorLang)) return u;
        throw notFound("Editor for " + lang);
    }

    private static Store.AppEntry app(Call c) {
        Store.AppEntry e = c.store.app(c.pathLong("appEntryId"));
        if (e == null) throw notFound("Application entry " + c.pathString("appEntryId"));
        return e;
    }

    private static Store.Talk talk(Call c) {
        Store.Talk t = c.store.talk(c.pathLong("talkEntryId"));
        if (t == null) throw notFound("Talk " + c.pathString("talkEntryId"));
        return t;
    }
}
