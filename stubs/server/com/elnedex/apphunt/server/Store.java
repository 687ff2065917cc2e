// Stand-in for the AppHunt backend's datastore (the service behind apphunt/v3 and admin/v3): an
// in-memory store of users, devices, Play Store listings, shared apps, talks, votes, comments,
// bookmarks, follows, flags, notifications, installs, proposals, relationships, versions and
// purchases, seeded from seed.json beside this class. Callers hold the store's monitor.
package com.elnedex.apphunt.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Store {

    public static final long DAY = TimeUnit.DAYS.toMillis(1);
    public static final long HOUR = TimeUnit.HOURS.toMillis(1);
    /** Accounts younger than this cannot share (R.integer.user_account_min_age). */
    public static final int ACCOUNT_MIN_AGE_DAYS = 7;
    /** An app shared within this many days cannot be shared again (R.integer.application_share_again). */
    public static final int SHARE_AGAIN_DAYS = 90;
    /** A listing not updated for this many days cannot be shared (R.integer.application_last_update_days). */
    public static final int LAST_UPDATE_DAYS = 365;
    /** Comments a user may post per day. */
    public static final int COMMENTS_PER_DAY = 20;
    /** Apps a user may share per 24 hours, and popular apps (1M+ downloads) per week. */
    public static final int APPS_PER_DAY = 3, POPULAR_APPS_PER_WEEK = 1;
    public static final long POPULAR_MIN_DOWNLOADS = 1_000_000L;
    /** Talks a user may start per 24 hours. */
    public static final int TALKS_PER_DAY = 5;
    /** Hours during which a comment can be edited by its author (R.integer.comment_update_time_hours). */
    public static final int COMMENT_EDIT_HOURS = 24;

    public static final class User {
        public long id;
        public String email, name, tagLine, imageUrl, country, gender;
        public String role = "USER";
        public String editorLang;
        public boolean anonymous, deleted;
        public long created;
        public Long birthday;
        public List<String> favouriteAppIds = new ArrayList<>();
        public Set<Long> activeDays = new HashSet<>();
        public Set<Long> mutedApps = new HashSet<>(), mutedTalks = new HashSet<>();
        public Purchase purchase;
    }

    public static final class Purchase {
        public String sku;
        public long date;
        public Long until;
        public boolean lifetime;
    }

    public static final class Device {
        public String authToken, deviceId, model, osVersion, platform, country;
        public long userId, created;
    }

    /** A Play Store listing, shared or not. */
    public static final class Listing {
        public String appId, title, developer, email, imageUrl, category, description, shortDescription, version;
        public long size, minDownloads, maxDownloads, updated;
        public boolean paid, iap;
        public int rating, reviews;
    }

    public static final class AppEntry {
        public long id, date, userId;
        public String appId, title, description, category, imageUrl, developer, version, apkUrl;
        public String platform = "ANDROID_GOOGLE", lang = "EN";
        public List<String> tags = new ArrayList<>();
        public Long size, previousId;
        public boolean paid, iap, frontPage = true, deleted;
    }

    public static final class Talk {
        public long id, date, userId;
        public String title, link, content, imageUrl, category, lang = "EN";
        public boolean frontPage = true, deleted;
    }

    /** A vote on an app entry (type UP) or on a talk (UP or DOWN). */
    public static final class Vote {
        public long id, itemId, userId, date;
        public String type = "UP";
    }

    public static final class Comment {
        public long id, userId, date;
        public Long appEntryId, talkId, edited;
        public String text;
        public Set<Long> upVoters = new HashSet<>();
        public int downVotes;
        public boolean deleted;
    }

    public static final class Bookmark {
        public long id, userId, date;
        public Long appEntryId, talkId;
    }

    public static final class Follow {
        public long id, followerId, followedId, date;
    }

    /** A flag on an app entry, a talk or a user (kind APP, TALK, USER). */
    public static final class Flag {
        public long id, targetId, userId, date;
        public String kind, reason;
    }

    public static final class Notification {
        public long id, userId, updated;
        public String type;
        public Long appEntryId, talkId, commentId, actionUserId;
        public int newComments;
        public boolean read;
    }

    public static final class Install {
        public long userId;
        public String appId;
        public Long installDate, uninstallDate, updateDate;
    }

    public static final class Proposal {
        public long id, userId, date;
        public String apkUrl, applicationId, category, contactEmail, description, developer, imageUrl, title, version;
        public List<String> tags = new ArrayList<>();
        public Long size;
    }

    public static final class Relation {
        public long id, userId;
        public String appId, relationship;
    }

    /** A message or e-mail the server sent (GCM push / mail are outside; this is the outbox). */
    public static final class Sent {
        public String kind, subject, text;
        public List<String> to = new ArrayList<>(), cc = new ArrayList<>(), bcc = new ArrayList<>(), tags = new ArrayList<>();
        public long date;
    }

    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<String, Device> devices = new LinkedHashMap<>();
    public final Map<String, Listing> listings = new LinkedHashMap<>();
    public final Map<Long, AppEntry> apps = new LinkedHashMap<>();
    public final Map<Long, Talk> talks = new LinkedHashMap<>();
    public final List<Vote> appVotes = new ArrayList<>(), talkVotes = new ArrayList<>();
    public final Map<Long, Comment> comments = new LinkedHashMap<>();
    public final Map<Long, Bookmark> bookmarks = new LinkedHashMap<>();
    public final List<Follow> follows = new ArrayList<>();
    public final List<Flag> flags = new ArrayList<>();
    public final Map<Long, Notification> notifications = new LinkedHashMap<>();
    public final List<Install> installs = new ArrayList<>();
    public final Map<Long, Set<String>> userApps = new LinkedHashMap<>();
    public final Map<Long, Proposal> proposals = new LinkedHashMap<>();
    public final List<Relation> relations = new ArrayList<>();
    public final Map<String, Integer> versions = new LinkedHashMap<>();
    public final List<Sent> outbox = new ArrayList<>();

    private long nextId = 1;
    /** Time the seed's relative dates count from. */
    private final long seedTime;

    public Store(long now) {
        this.seedTime = now;
    }

    public long newId() {
        return nextId++;
    }

    // ---------------------------------------------------------------- seed

    public static Store loadSeed(long now) {
        Store store = new Store(now);
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json not found beside " + Store.class.getName());
            }
            JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            store.apply(seed);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return store;
    }

    private void apply(JsonObject seed) {
        long maxId = 0;
        for (JsonElement el : arr(seed, "users")) {
            JsonObject o = el.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsLong();
            u.email = str(o, "email");
            u.name = str(o, "name");
            u.tagLine = str(o, "tagLine");
            u.imageUrl = str(o, "imageUrl");
            u.country = str(o, "country");
            u.gender = str(o, "gender");
            if (o.has("role")) u.role = str(o, "role");
            u.editorLang = str(o, "editorLang");
            u.anonymous = bool(o, "anonymous");
            u.created = date(o, "created");
            for (JsonElement d : arr(o, "activeDaysAgo")) {
                u.activeDays.add(epochDay(seedTime - d.getAsLong() * DAY));
            }
            for (JsonElement f : arr(o, "favouriteAppIds")) u.favouriteAppIds.add(f.getAsString());
            users.put(u.id, u);
            maxId = Math.max(maxId, u.id);
        }
        for (JsonElement el : arr(seed, "listings")) {
            JsonObject o = el.getAsJsonObject();
            Listing l = new Listing();
            l.appId = str(o, "appId");
            l.title = str(o, "title");
            l.developer = str(o, "developer");
            l.email = str(o, "email");
            l.imageUrl = str(o, "imageUrl");
            l.category = str(o, "category");
            l.description = str(o, "description");
            l.shortDescription = str(o, "shortDescription");
            l.version = str(o, "version");
            l.size = o.has("size") ? o.get("size").getAsLong() : 0;
            l.minDownloads = o.has("minDownloads") ? o.get("minDownloads").getAsLong() : 0;
            l.maxDownloads = o.has("maxDownloads") ? o.get("maxDownloads").getAsLong() : 0;
            l.updated = date(o, "updated");
            l.paid = bool(o, "paid");
            l.iap = bool(o, "iap");
            l.rating = o.has("rating") ? o.get("rating").getAsInt() : 0;
            l.reviews = o.has("reviews") ? o.get("reviews").getAsInt() : 0;
            listings.put(l.appId, l);
        }
        for (JsonElement el : arr(seed, "apps")) {
            JsonObject o = el.getAsJsonObject();
            Listing l = listings.get(str(o, "appId"));
            AppEntry e = newAppEntry(l, o.get("userShared").getAsLong(), date(o, "date"));
            e.id = o.get("id").getAsLong();
            if (o.has("description")) e.description = str(o, "description");
            if (o.has("lang")) e.lang = str(o, "lang");
            if (o.has("frontPage")) e.frontPage = bool(o, "frontPage");
            for (JsonElement t : arr(o, "tags")) e.tags.add(t.getAsString());
            apps.put(e.id, e);
            maxId = Math.max(maxId, e.id);
            for (JsonElement v : arr(o, "voters")) {
                Vote vote = new Vote();
                vote.itemId = e.id;
                vote.userId = v.getAsLong();
                vote.date = e.date + HOUR;
                appVotes.add(vote);
            }
        }
        for (JsonElement el : arr(seed, "talks")) {
            JsonObject o = el.getAsJsonObject();
            Talk t = new Talk();
            t.id = o.get("id").getAsLong();
            t.title = str(o, "title");
            t.link = str(o, "link");
            t.content = str(o, "content");
            t.imageUrl = str(o, "imageUrl");
            t.category = str(o, "category");
            if (o.has("lang")) t.lang = str(o, "lang");
            t.date = date(o, "date");
            t.userId = o.get("userShared").getAsLong();
            talks.put(t.id, t);
            maxId = Math.max(maxId, t.id);
            for (JsonElement v : arr(o, "upVoters")) talkVotes.add(talkVote(t, v.getAsLong(), "UP"));
            for (JsonElement v : arr(o, "downVoters")) talkVotes.add(talkVote(t, v.getAsLong(), "DOWN"));
        }
        for (JsonElement el : arr(seed, "comments")) {
            JsonObject o = el.getAsJsonObject();
            Comment c = new Comment();
            c.id = o.get("id").getAsLong();
            if (o.has("app")) c.appEntryId = o.get("app").getAsLong();
            if (o.has("talk")) c.talkId = o.get("talk").getAsLong();
            c.userId = o.get("user").getAsLong();
            c.text = str(o, "text");
            c.date = date(o, "date");
            for (JsonElement v : arr(o, "upVoters")) c.upVoters.add(v.getAsLong());
            if (o.has("downVotes")) c.downVotes = o.get("downVotes").getAsInt();
            comments.put(c.id, c);
            maxId = Math.max(maxId, c.id);
        }
        for (JsonElement el : arr(seed, "follows")) {
            JsonArray pair = el.getAsJsonArray();
            Follow f = new Follow();
            f.followerId = pair.get(0).getAsLong();
            f.followedId = pair.get(1).getAsLong();
            f.date = seedTime - 30 * DAY;
            follows.add(f);
        }
        for (JsonElement el : arr(seed, "flags")) {
            JsonObject o = el.getAsJsonObject();
            Flag f = new Flag();
            f.kind = str(o, "kind");
            f.targetId = o.get("target").getAsLong();
            f.userId = o.get("user").getAsLong();
            f.reason = str(o, "reason");
            f.date = date(o, "date");
            flags.add(f);
        }
        for (JsonElement el : arr(seed, "relations")) {
            JsonObject o = el.getAsJsonObject();
            Relation r = new Relation();
            r.appId = str(o, "appId");
            r.userId = o.get("user").getAsLong();
            r.relationship = str(o, "relationship");
            relations.add(r);
        }
        if (seed.has("versions")) {
            for (Map.Entry<String, JsonElement> v : seed.getAsJsonObject("versions").entrySet()) {
                versions.put(v.getKey(), v.getValue().getAsInt());
            }
        }
        nextId = Math.max(1000, maxId + 1);
        for (Vote v : appVotes) v.id = newId();
        for (Vote v : talkVotes) v.id = newId();
        for (Follow f : follows) f.id = newId();
        for (Flag f : flags) f.id = newId();
        for (Relation r : relations) r.id = newId();
    }

    private Vote talkVote(Talk t, long userId, String type) {
        Vote vote = new Vote();
        vote.itemId = t.id;
        vote.userId = userId;
        vote.type = type;
        vote.date = t.date + HOUR;
        return vote;
    }

    private static Iterable<JsonElement> arr(JsonObject o, String name) {
        return o.has(name) && o.get(name).isJsonArray() ? o.getAsJsonArray(name) : new JsonArray();
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private static boolean bool(JsonObject o, String name) {
        return o.has(name) && o.get(name).getAsBoolean();
    }

    private static final Pattern RELATIVE = Pattern.compile("-(?:(\\d+)d)?(?:(\\d+)h)?(?:(\\d+)m)?");

    /** A seed date: RFC 3339, or relative to the start like "-3d", "-5h", "-2d4h", "-30m". */
    private long date(JsonObject o, String name) {
        String s = str(o, name);
        if (s == null) return seedTime;
        Matcher m = RELATIVE.matcher(s);
        if (m.matches()) {
            long days = m.group(1) == null ? 0 : Long.parseLong(m.group(1));
            long hours = m.group(2) == null ? 0 : Long.parseLong(m.group(2));
            long minutes = m.group(3) == null ? 0 : Long.parseLong(m.group(3));
            return seedTime - days * DAY - hours * HOUR - TimeUnit.MINUTES.toMillis(minutes);
        }
        return parseDate(s);
    }

    // ---------------------------------------------------------------- dates

    /**
     * Wall-clock time, read through java.time: inside a Robolectric sandbox, calls to
     * System.currentTimeMillis() from instrumented classes go to Robolectric's clock, while a
     * backend lives on real time.
     */
    public static long now() {
        return Instant.now().toEpochMilli();
    }

    public static long parseDate(String s) {
        if (s.length() == 10) {
            return LocalDate.parse(s).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        }
        return OffsetDateTime.parse(s).toInstant().toEpochMilli();
    }

    public static String formatDate(long millis) {
        return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                .format(Instant.ofEpochMilli(millis).atOffset(ZoneOffset.UTC));
    }

    public static long epochDay(long millis) {
        return Math.floorDiv(millis, DAY);
    }

    /** The GMT calendar the app uses for week numbers: weeks start on Sunday, week 1 has 5+ days. */
    public static Calendar weekCalendar() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.US);
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setMinimalDaysInFirstWeek(5);
        calendar.clear();
        return calendar;
    }

    /**
     * [start, end) of a period: a zero-based month of a year, or a week of a year. Without a year
     * the latest period with that number that has begun is meant.
     */
    public static long[] period(Integer year, Integer month, Integer week, long now) {
        Calendar nowCal = weekCalendar();
        nowCal.setTimeInMillis(now);
        int y = year != null ? year : nowCal.get(Calendar.YEAR);
        for (int attempt = 0; attempt < 2; attempt++, y--) {
            Calendar c = weekCalendar();
            long start, end;
            if (week != null) {
                c.set(Calendar.YEAR, y);
                c.set(Calendar.WEEK_OF_YEAR, Math.max(1, week));
                c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                start = c.getTimeInMillis();
                end = start + 7 * DAY;
            } else if (month != null) {
                c.set(y, month, 1);
                start = c.getTimeInMillis();
                c.add(Calendar.MONTH, 1);
                end = c.getTimeInMillis();
            } else {
                c.set(y, Calendar.JANUARY, 1);
                start = c.getTimeInMillis();
                c.add(Calendar.YEAR, 1);
                end = c.getTimeInMillis();
            }
            if (year != null || start <= now) {
                return new long[]{start, end};
            }
        }
        return new long[]{0, 0};
    }

    // ---------------------------------------------------------------- users and tokens

    public User userByEmail(String email) {
        for (User u : users.values()) {
            if (u.email != null && u.email.equalsIgnoreCase(email)) return u;
        }
        return null;
    }

    public User newUser(String email, long now) {
        User u = new User();
        u.id = newId();
        u.email = email;
        u.created = now;
        users.put(u.id, u);
        return u;
    }

    public boolean isAdmin(User u) {
        return u != null && "ADMIN".equals(u.role);
    }

    public static String langOfCountry(String country) {
        if (country == null) return "EN";
        switch (country.toUpperCase(Locale.US)) {
            case "ES": case "MX": case "AR": case "CO": case "CL": case "PE": case "VE": case "EC": case "GT":
            case "CU": case "BO": case "DO": case "HN": case "PY": case "SV": case "NI": case "CR": case "PA": case "UY":
                return "ES";
            default:
                return "EN";
        }
    }

    // ---------------------------------------------------------------- apps

    public AppEntry newAppEntry(Listing l, long userId, long date) {
        AppEntry e = new AppEntry();
        e.appId = l.appId;
        e.title = l.title;
        e.description = l.shortDescription;
        e.category = l.category;
        e.imageUrl = l.imageUrl;
        e.developer = l.developer;
        e.version = l.version;
        e.size = l.size;
        e.paid = l.paid;
        e.iap = l.iap;
        e.userId = userId;
        e.date = date;
        User u = users.get(userId);
        e.lang = u != null ? langOfCountry(u.country) : "EN";
        AppEntry previous = latestEntryOf(l.appId);
        e.previousId = previous != null ? previous.id : null;
        return e;
    }

    public AppEntry app(long id) {
        AppEntry e = apps.get(id);
        return e == null || e.deleted ? null : e;
    }

    public Talk talk(long id) {
        Talk t = talks.get(id);
        return t == null || t.deleted ? null : t;
    }

    public Comment comment(long id) {
        Comment c = comments.get(id);
        return c == null || c.deleted ? null : c;
    }

    public User user(long id) {
        User u = users.get(id);
        return u == null || u.deleted ? null : u;
    }

    public List<AppEntry> liveApps() {
        List<AppEntry> list = new ArrayList<>();
        for (AppEntry e : apps.values()) if (!e.deleted && user(e.userId) != null) list.add(e);
        return list;
    }

    public List<Talk> liveTalks() {
        List<Talk> list = new ArrayList<>();
        for (Talk t : talks.values()) if (!t.deleted && user(t.userId) != null) list.add(t);
        return list;
    }

    public AppEntry latestEntryOf(String appId) {
        AppEntry latest = null;
        for (AppEntry e : apps.values()) {
            if (!e.deleted && e.appId.equals(appId) && (latest == null || e.date > latest.date)) latest = e;
        }
        return latest;
    }

    public Vote appVote(long entryId, long userId) {
        for (Vote v : appVotes) if (v.itemId == entryId && v.userId == userId) return v;
        return null;
    }

    public Vote talkVote(long talkId, long userId) {
        for (Vote v : talkVotes) if (v.itemId == talkId && v.userId == userId) return v;
        return null;
    }

    public int appVotes(long entryId, boolean onlyAnonymous) {
        int n = 0;
        for (Vote v : appVotes) {
            if (v.itemId != entryId) continue;
            User u = user(v.userId);
            if (u != null && (!onlyAnonymous || u.anonymous)) n++;
        }
        return n;
    }

    public int talkVotes(long talkId, String type) {
        int n = 0;
        for (Vote v : talkVotes) if (v.itemId == talkId && v.type.equals(type) && user(v.userId) != null) n++;
        return n;
    }

    /** Ranking for the front page: votes decay with the age of the share. */
    public long score(AppEntry e, long now) {
        double hours = Math.max(0, now - e.date) / (double) HOUR;
        return Math.round(10000 * (appVotes(e.id, false) + 1) / Math.pow(hours + 2, 1.5));
    }

    public long talkScore(Talk t, long now) {
        double hours = Math.max(0, now - t.date) / (double) HOUR;
        int net = talkVotes(t.id, "UP") - talkVotes(t.id, "DOWN");
        return Math.round(10000 * (net + 1) / Math.pow(hours + 2, 1.5));
    }

    public int commentCount(Long appEntryId, Long talkId) {
        int n = 0;
        for (Comment c : comments.values()) {
            if (c.deleted || user(c.userId) == null) continue;
            if ((appEntryId != null && appEntryId.equals(c.appEntryId)) || (talkId != null && talkId.equals(c.talkId))) n++;
        }
        return n;
    }

    public int flagCount(String kind, long targetId) {
        int n = 0;
        for (Flag f : flags) if (f.kind.equals(kind) && f.targetId == targetId) n++;
        return n;
    }

    public Bookmark bookmarkOf(long userId, Long appEntryId, Long talkId) {
        for (Bookmark b : bookmarks.values()) {
            if (b.userId != userId) continue;
            if (appEntryId != null && appEntryId.equals(b.appEntryId)) return b;
            if (talkId != null && talkId.equals(b.talkId)) return b;
        }
        return null;
    }

    public String relationship(long userId, String appId) {
        for (Relation r : relations) if (r.userId == userId && r.appId.equals(appId)) return r.relationship;
        return null;
    }

    /** installs (or uninstalls) of an app id, optionally only from a date on. */
    public long installCount(String appId, boolean uninstall, long from) {
        long n = 0;
        for (Install i : installs) {
            Long d = uninstall ? i.uninstallDate : i.installDate;
            if (i.appId.equals(appId) && d != null && d >= from) n++;
        }
        return n;
    }

    /** Per-day counts of the last 7 days, oldest first. */
    public List<Integer> installs7Days(String appId, boolean uninstall, long now) {
        List<Integer> days = new ArrayList<>();
        long today = epochDay(now);
        for (long day = today - 6; day <= today; day++) {
            int n = 0;
            for (Install i : installs) {
                Long d = uninstall ? i.uninstallDate : i.installDate;
                if (i.appId.equals(appId) && d != null && epochDay(d) == day) n++;
            }
            days.add(n);
        }
        return days;
    }

    public Install install(long userId, String appId) {
        for (Install i : installs) if (i.userId == userId && i.appId.equals(appId)) return i;
        return null;
    }

    // ---------------------------------------------------------------- user statistics

    public boolean follows(long followerId, long followedId) {
        for (Follow f : follows) if (f.followerId == followerId && f.followedId == followedId) return true;
        return false;
    }

    public int followers(long userId) {
        int n = 0;
        for (Follow f : follows) if (f.followedId == userId && user(f.followerId) != null) n++;
        return n;
    }

    public int following(long userId) {
        int n = 0;
        for (Follow f : follows) if (f.followerId == userId && user(f.followedId) != null) n++;
        return n;
    }

    public int commentsToday(long userId, long now) {
        int n = 0;
        for (Comment c : comments.values()) if (c.userId == userId && now - c.date < DAY) n++;
        return n;
    }

    public boolean canShare(User u, long now) {
        return !u.anonymous && (isAdmin(u) || now - u.created >= ACCOUNT_MIN_AGE_DAYS * DAY);
    }

    /** Hunter score parts: sharedApps, sharedTalks, comments, upvotesApps, upvotesTalks, upvotesComments, installs, uninstalls. */
    public long[] hunterScore(long userId) {
        long sharedApps = 0, sharedTalks = 0, comms = 0, upApps = 0, upTalks = 0, upComments = 0, inst = 0, uninst = 0;
        for (AppEntry e : liveApps()) {
            if (e.userId != userId) continue;
            sharedApps++;
            upApps += appVotes(e.id, false);
            inst += installCount(e.appId, false, e.date);
            uninst += installCount(e.appId, true, e.date);
        }
        for (Talk t : liveTalks()) {
            if (t.userId != userId) continue;
            sharedTalks++;
            upTalks += talkVotes(t.id, "UP");
        }
        for (Comment c : comments.values()) {
            if (c.deleted || c.userId != userId) continue;
            comms++;
            for (Long voter : c.upVoters) if (user(voter) != null) upComments++;
        }
        long score = 10 * upApps + 5 * upTalks + 2 * upComments + 3 * sharedApps + 2 * sharedTalks + comms + inst;
        return new long[]{sharedApps, sharedTalks, comms, upApps, upTalks, upComments, inst, uninst, score};
    }

    public void touch(User u, long now) {
        u.activeDays.add(epochDay(now));
    }

    // ---------------------------------------------------------------- notifications

    /** Adds to (or starts) the user's notification of that type about that item. */
    public void notify(long userId, String type, Long appEntryId, Long talkId, Long commentId, Long actionUserId, long now) {
        User target = user(userId);
        if (target == null || (actionUserId != null && actionUserId == userId)) return;
        if ("APP_COMMENTED".equals(type) || "TALK_COMMENTED".equals(type)) {
            for (Notification n : notifications.values()) {
                if (n.userId == userId && n.type.equals(type) && !n.read
                        && eq(n.appEntryId, appEntryId) && eq(n.talkId, talkId)) {
                    n.newComments++;
                    n.commentId = commentId;
                    n.actionUserId = actionUserId;
                    n.updated = now;
                    return;
                }
            }
        }
        Notification n = new Notification();
        n.id = newId();
        n.userId = userId;
        n.type = type;
        n.appEntryId = appEntryId;
        n.talkId = talkId;
        n.commentId = commentId;
        n.actionUserId = actionUserId;
        n.newComments = commentId != null ? 1 : 0;
        n.updated = now;
        notifications.put(n.id, n);
    }

    private static boolean eq(Long a, Long b) {
        return a == null ? b == null : a.equals(b);
    }

    public List<Long> followerIds(long userId) {
        List<Long> ids = new ArrayList<>();
        for (Follow f : follows) if (f.followedId == userId) ids.add(f.followerId);
        return ids;
    }

    public static <T> List<T> copy(Collection<T> c) {
        return new ArrayList<>(c);
    }
}
