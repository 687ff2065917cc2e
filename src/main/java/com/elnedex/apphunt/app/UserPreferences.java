/*
 * Keeps an in-memory copy of one private SharedPreferences file. The constructor loads every value
 * once; each setter then updates its field and writes its key with apply(), so reads come from the
 * fields while writes reach disk asynchronously. Enum values are stored by name() and rebuilt with
 * valueOf in the parse methods, which also write the raw string back. Loading has side effects:
 * parseProfile calls Application.updateAdmin, and parseInitialScreen and parseTheme persist a
 * fallback when the stored value is missing or unknown. NotificationSettings is built on the same
 * SharedPreferences object.
 */
package com.elnedex.apphunt.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.elnedex.apphunt.app.prefs.NotificationSettings;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.common.AdminEnums;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;

import java.util.concurrent.TimeUnit;

public class UserPreferences {

    /**
     * Null when no id is stored; a stored 0 is also read as null.
     */
    private Long userId;
    private String accessToken;
    private String authToken;
    /**
     * Epoch milliseconds, already reduced by the 15-minute margin; 0 when there is no auth token.
     */
    private long authTokenExpiration;
    private String cloudMessagesId;

    private Long userCreated;
    private String name;
    private String tagline;
    private String imageUrl;
    private HomeActivity.Screen initialScreen;
    private Theme theme;

    private boolean ads;
    /**
     * Epoch milliseconds until which ads stay hidden; 0 by default.
     */
    private long adsHideTimestamp;

    private long wakeupTime;
    private Integer appVersion;
    private AdminEnums.Connection connection;
    private AdminEnums.UserRole profile;
    private Countries.CountryCode country;
    private boolean canShareApps;
    /**
     * Kept only in memory: it is never written to or loaded from prefs and starts at 0.
     */
    private int commentsLeft;
    private boolean nightMode;
    private boolean animations;
    private boolean goToUnseen;

    private long lastCanShareSync;
    private long lastTopUsersSync;

    /**
     * Assigned in loadPreferences; every setter and parse method writes through it.
     */
    private SharedPreferences prefs;

    /**
     * Created after loadPreferences because it needs prefs.
     */
    private NotificationSettings storage;

    protected UserPreferences(Context context) {
        // The application context keeps this object, which Application holds statically, from
        // referencing an activity.
        loadPreferences(context.getApplicationContext());
        storage = new NotificationSettings(prefs);
    }

    private void loadPreferences(Context context) {
        prefs = context.getSharedPreferences("app_user.preferences", Context.MODE_PRIVATE);

        // Reads 0 when no version has been stored.
        appVersion = prefs.getInt("apphunt.app.version", 0);

        cloudMessagesId = prefs.getString("apphunt.device.cloud_messages.id", null);

        // The long default 0 is boxed; the check below turns it into null.
        userId = prefs.getLong("apphunt.user.id", 0);
        if (0 == userId) {
            userId = null;
        }
        userCreated = prefs.getLong("apphunt.user.date_created", 0);
        if (0 == userCreated) {
            userCreated = null;
        }
        accessToken = prefs.getString("apphunt.device.access_token", null);
        authToken = prefs.getString("apphunt.device.auth_token", null);
        authTokenExpiration = prefs.getLong("apphunt.device.auth_token.expiration", 0);

        // The parse methods write back through prefs, so they must run after prefs is assigned; a
        // name valueOf rejects leaves the field null.
        parseConnection(prefs.getString("apphunt.user.conection", null));
        parseCountry(prefs.getString("apphunt.user.country", null));

        imageUrl = prefs.getString("apphunt.user.image_url", null);
        name = prefs.getString("apphunt.user.name", "");
        tagline = prefs.getString("apphunt.user.tagline", "");
        // During the first construction, updateAdmin inside parseProfile sees no Application
        // preferences yet, so admin stays false until onCreate calls it again.
        parseProfile(prefs.getString("apphunt.user.profile", null));
        canShareApps = prefs.getBoolean("apphunt.user.can_share_apps", true);
        nightMode = prefs.getBoolean("apphunt.theme.night_mode", false);
        animations = prefs.getBoolean("apphunt.theme.animations", true);
        goToUnseen = prefs.getBoolean("apphunt.theme.go_to_unseen", true);
        ads = prefs.getBoolean("apphunt.payment.ads", true);
        adsHideTimestamp = prefs.getLong("apphunt.payment.ads.hide_timestamp", 0);
        // A missing name makes valueOf throw, so APPS_FRONT_PAGE is chosen and persisted.
        parseInitialScreen(prefs.getString("apphunt.theme.initial_screen", null));
        // Runs after nightMode is loaded because the fallback theme is picked from it; setTheme
        // then rewrites nightMode as well.
        parseTheme(prefs.getString("apphunt.theme.type", null));

        wakeupTime = prefs.getLong("apphunt.device.wakeup.time", 0);
        lastCanShareSync = prefs.getLong("apphunt.device.sync.apps.can_share", 0);
        lastTopUsersSync = prefs.getLong("apphunt.device.sync.users.top", 0);

    }

    public Theme getTheme() {
        return theme;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Updates memory only, unlike the other setters.
     */
    public void setCommentsLeft(int commentsLeft) {
        this.commentsLeft = commentsLeft;
    }

    public void setWakeupTime(long wakeupTime) {
        this.wakeupTime = wakeupTime;
        prefs.edit().putLong("apphunt.device.wakeup.time", wakeupTime).apply();
    }

    /**
     * LIGHT_* turns night mode off, DARK_* and null set it
     * on and off respectively (null turns it off). A constant missing from both lists leaves night
     * mode as it was.
     */
    public void setTheme(Theme theme) {
        this.theme = theme;

        if (null == theme) {
            prefs.edit().putString("apphunt.theme.type", null).apply();
            setNightMode(false);
        } else {
            prefs.edit().putString("apphunt.theme.type", theme.name()).apply();
            // Example: DARK_ORANGE_TEAL stores the string "DARK_ORANGE_TEAL" and writes night_mode
            // true.
            switch (theme) {
                case LIGHT_DEFAULT:
                case LIGHT_AMBER_INDIGO:
                case LIGHT_BLUEGRAY_PINK:
                case LIGHT_INDIGO_AMBER:
                case LIGHT_LIGHTBLUE_PURPLE:
                case LIGHT_ORANGE_TEAL:
                case LIGHT_PINK_DEEPPURPLE:
                case LIGHT_PURPLE_AMBER:
                    setNightMode(false);
                    break;
                case DARK_DEFAULT:
                case DARK_AMBER_INDIGO:
                case DARK_BLUEGRAY_PINK:
                case DARK_INDIGO_AMBER:
                case DARK_LIGHTBLUE_PURPLE:
                case DARK_PINK_DEEPPURPLE:
                case DARK_ORANGE_TEAL:
                case DARK_PURPLE_AMBER:
                    setNightMode(true);
                    break;
            }
        }
    }

    public void setInitialScreen(HomeActivity.Screen initialScreen) {
        this.initialScreen = initialScreen;

        if (null == this.initialScreen) {
            prefs.edit().putString("apphunt.theme.initial_screen", null).apply();
        } else {
            prefs.edit().putString("apphunt.theme.initial_screen", this.initialScreen.name()).apply();
        }
    }

    public void setConnection(AdminEnums.Connection connection) {
        // Any exception is swallowed; the field is set before the write, so the field stays set
        // even if the write fails.
        try {
            if (null == connection) {
                this.connection = null;
                prefs.edit().putString("apphunt.user.conection", null).apply();
            } else {
                this.connection = connection;
                prefs.edit().putString("apphunt.user.conection", connection.name()).apply();
            }
        } catch (Exception ignored) {
        }
    }

    public void setCanShareApps(Boolean canShareApps) {
        // Null falls back to true, the same default loadPreferences uses.
        if (null == canShareApps) {
            canShareApps = true;
        }
        this.canShareApps = canShareApps;
        prefs.edit().putBoolean("apphunt.user.can_share_apps", this.canShareApps).apply();
    }

    public void setAppVersion(Integer appVersion) {
        this.appVersion = appVersion;
        prefs.edit().putInt("apphunt.app.version", appVersion).apply();
    }

    public void setUserId(Long userId) {
        this.userId = userId;
        if (null == this.userId) {
            // The key is removed instead of writing 0, so the next load reads the default 0 and
            // maps it back to null.
            prefs.edit().remove("apphunt.user.id").apply();
        } else {
            prefs.edit().putLong("apphunt.user.id", userId).apply();
        }
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        prefs.edit().putString("apphunt.device.access_token", this.accessToken).apply();
    }

    public void setAnimations(boolean animations) {
        this.animations = animations;
        prefs.edit().putBoolean("apphunt.theme.animations", this.animations).apply();
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setLastCanShareSync(long lastCanShareSync) {
        this.lastCanShareSync = lastCanShareSync;
        prefs.edit().putLong("apphunt.device.sync.apps.can_share", lastCanShareSync).apply();


    }

    public void setUserCreated(Long userCreated) {
        this.userCreated = userCreated;
        if (null == this.userCreated) {
            prefs.edit().remove("apphunt.user.date_created").apply();
        } else {
            prefs.edit().putLong("apphunt.user.date_created", this.userCreated).apply();
        }
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
        if (null == this.authToken) {
            prefs.edit().putString("apphunt.device.auth_token", null)
                    .putLong("apphunt.device.auth_token.expiration", 0).apply();
            // Cleared together with the token, so getAuthTokenExpiration reads 0 when logged out
            // of this token.
            authTokenExpiration = 0;
        } else {
            // For a token "h.p.s" the last dot is the second one, so the substring is "h.p.", the
            // unsigned form parseClaimsJwt accepts, which lets the claims be read with no signing
            // key. If the parser rejects the token, this method throws after the field is
            // assigned, and nothing is written.
            String unsignedToken = authToken.substring(0, authToken.lastIndexOf('.') + 1);
            Claims claims = Jwts.parser().parseClaimsJwt(unsignedToken).getBody();
            authTokenExpiration = claims.getExpiration().getTime();

            // Keep a 15 minute margin before the real expiration
            authTokenExpiration -= TimeUnit.MINUTES.toMillis(15);

            prefs.edit().putString("apphunt.device.auth_token", authToken).putLong("apphunt.device.auth_token.expiration", authTokenExpiration).apply();
        }
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        prefs.edit().putBoolean("apphunt.theme.night_mode", this.nightMode).apply();
    }

    public long getAuthTokenExpiration() {
        return authTokenExpiration;
    }

    public void setLastTopUsersSync(long lastTopUsersSync) {
        this.lastTopUsersSync = lastTopUsersSync;
        prefs.edit().putLong("apphunt.device.sync.users.top", lastTopUsersSync).apply();
    }

    public void setCloudMessagesId(String cloudMessagesId) {
        this.cloudMessagesId = cloudMessagesId;
        prefs.edit().putString("apphunt.device.cloud_messages.id", this.cloudMessagesId).apply();
    }

    public void setAds(boolean ads) {
        this.ads = ads;
        prefs.edit().putBoolean("apphunt.payment.ads", this.ads).apply();
    }

    public Integer getAppVersion() {
        return appVersion;
    }

    public void setAdsHideTimestamp(long adsHideTimestamp) {
        this.adsHideTimestamp = adsHideTimestamp;
        prefs.edit().putLong("apphunt.payment.ads.hide_timestamp", this.adsHideTimestamp).apply();
    }

    protected void parseConnection(String connection) {
        try {
            if (null == connection) {
                this.connection = null;
            } else {
                // An unknown name makes valueOf throw; the catch leaves the field as it was and
                // skips the write-back.
                this.connection = AdminEnums.Connection.valueOf(connection);
            }
            prefs.edit().putString("apphunt.user.conection", connection).apply();
        } catch (Exception ignored) {
        }
    }

    public void setGoToUnseen(boolean goToUnseen) {
        this.goToUnseen = goToUnseen;
        prefs.edit().putBoolean("apphunt.theme.go_to_unseen", this.goToUnseen).apply();
    }

    public long getWakeupTime() {
        return wakeupTime;
    }

    public void parseCountry(String country) {
        try {
            if (null == country) {
                this.country = null;
            } else {
                // Same pattern as parseConnection: an unknown code leaves the field as it was and
                // is not written back.
                this.country = Countries.CountryCode.valueOf(country);
            }
            prefs.edit().putString("apphunt.user.country", country).apply();
        } catch (Exception ignored) {
        }
    }

    public long getLastCanShareSync() {
        return lastCanShareSync;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        prefs.edit().putString("apphunt.user.image_url", this.imageUrl).apply();
    }

    public long getLastTopUsersSync() {
        return lastTopUsersSync;
    }

    public void setName(String name) {
        if (null == name) {
            name = "";
        }
        this.name = name;
        prefs.edit().putString("apphunt.user.name", this.name).apply();
    }

    public String getCloudMessagesId() {
        return cloudMessagesId;
    }

    public void parseProfile(String profile) {
        try {
            if (null == profile) {
                this.profile = null;
            } else {
                this.profile = AdminEnums.UserRole.valueOf(profile);
            }
            // Runs after the profile field is set, but updateAdmin reads the preferences held
            // statically by Application, not necessarily this instance.
            Application.updateAdmin();
            prefs.edit().putString("apphunt.user.profile", profile).apply();
        } catch (Exception ignored) {
        }
    }

    public Countries.CountryCode getCountry() {
        return country;
    }

    public void setTagline(String tagline) {
        if (null == tagline) {
            tagline = "";
        }
        this.tagline = tagline;
        prefs.edit().putString("apphunt.user.tagline", this.tagline).apply();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void parseInitialScreen(String initialScreen) {
        try {
            // Both null and an unknown name make valueOf throw, and the fallback is persisted
            // through setInitialScreen.
            setInitialScreen(HomeActivity.Screen.valueOf(initialScreen));
        } catch (Exception e) {
            setInitialScreen(HomeActivity.Screen.APPS_FRONT_PAGE);
        }
    }

    public AdminEnums.DataSource getLanguage() {
        // Always EN, whatever country or other setting is stored.
        return AdminEnums.DataSource.EN;
    }

    /**
     * The content edition, which is the language.
     */
    public AdminEnums.DataSource getDataSource() {
        return getLanguage();
    }

    public void parseTheme(String theme) {
        if (null == theme) {
            // With no stored theme the default follows nightMode, e.g. night mode on gives
            // DARK_DEFAULT.
            setTheme(nightMode ? Theme.DARK_DEFAULT : Theme.LIGHT_DEFAULT);
        } else {
            try {
                setTheme(Theme.valueOf(theme));
            } catch (Exception e) {
                setTheme(nightMode ? Theme.DARK_DEFAULT : Theme.LIGHT_DEFAULT);
            }
        }
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the same object as getNotificationSettings.
     */
    public NotificationSettings getStorage() {
        return storage;
    }

    public NotificationSettings getNotificationSettings() {
        return storage;
    }

    public AdminEnums.UserRole getProfile() {
        return profile;
    }

    public String getTagline() {
        return tagline;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getUserCreated() {
        return userCreated;
    }

    public boolean isAnimations() {
        return animations;
    }

    public boolean isDisconnected() {
        // True when no connection was set, or when the stored name could not be parsed at load.
        return null == connection;
    }

    public boolean isCanShareApps() {
        return canShareApps;
    }

    @Override
    public String toString() {
        return
                "[userId = " + userId + "] " +
                        "[accessToken = " + accessToken + "] " +
                        "[authToken = " + authToken + "] " +
                        "[authTokenExpiration = " + authTokenExpiration + "] " +
                        "[cloudMessagesId = " + cloudMessagesId + "] " +
                        "[userCreated = " + userCreated + "] " +
                        "[name = " + name + "] " +
                        "[tagline = " + tagline + "] " +
                        "[imageUrl = " + imageUrl + "] " +
                        "[appVersion = " + appVersion + "] " +
                        "[country = " + country + "] " +
                        "[connection = " + connection + "] " +
                        "[commentsLeft = " + commentsLeft + "] " +
                        "[profile = " + profile + "] " +
                        "[canShareApps = " + canShareApps + "] " +
                        "[themeNightMode = " + nightMode + "] " +
                        "[animations = " + animations + "] " +
                        "[initialScreen = " + initialScreen + "] " +
                        "[goToUnseen = " + goToUnseen + "] " +
                        "[theme = " + theme + "] " +
                        "[ads = " + ads + "] " +
                        "[lastWakeUpTime = " + wakeupTime + "] " +
                        "[lastCanShareSync = " + lastCanShareSync + "] " +
                        "[lastTopHuntersSync = " + lastTopUsersSync + "] ";
    }

    public boolean isLoggedIn() {
        // Either token alone counts as logged in.
        return null != accessToken || null != authToken;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    /**
     * Dark themes are the night mode ones (see setTheme(Theme)).
     */
    public boolean isDarkTheme() {
        return isNightMode();
    }

    public boolean isAds() {
        return ads;
    }

    public long getAdsHideTimestamp() {
        return adsHideTimestamp;
    }

    /**
     * Lists use their ad-carrying layout while ads are on and no purchase hides them, that is
     * while the ads hide timestamp is not ahead of now.
     */
    public boolean useAlternateLayout() {
        // Example: with ads on and timestamp 0 this is true; with a timestamp an hour ahead it
        // stays false until that time passes.
        return ads && adsHideTimestamp <= System.currentTimeMillis();
    }

    public HomeActivity.Screen getInitialScreen() {
        return initialScreen;
    }

    public boolean isGoToUnseen() {
        return goToUnseen;
    }

    /**
     * The LIGHT_ or DARK_ prefix decides night mode in setTheme(Theme). A new constant
     * needs its own case there.
     */
    public enum Theme {
        LIGHT_DEFAULT,
        LIGHT_AMBER_INDIGO,
        LIGHT_BLUEGRAY_PINK,
        LIGHT_INDIGO_AMBER,
        LIGHT_LIGHTBLUE_PURPLE,
        LIGHT_ORANGE_TEAL,
        LIGHT_PINK_DEEPPURPLE,
        LIGHT_PURPLE_AMBER,
        DARK_DEFAULT,
        DARK_AMBER_INDIGO,
        DARK_BLUEGRAY_PINK,
        DARK_INDIGO_AMBER,
        DARK_LIGHTBLUE_PURPLE,
        DARK_ORANGE_TEAL,
        DARK_PINK_DEEPPURPLE,
        DARK_PURPLE_AMBER,
    }
}
