/*
 * Builds a PlayStoreEntry for an application id by scraping the store listing, using the country
 * and language from the user preferences. It makes no backend call and stores nothing; it returns
 * null when the scraper yields no app info.
 */
package com.elnedex.apphunt.app.loader;

import com.elnedex.apphunt.api.apphunt.model.PlayStoreEntry;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.Countries;
import com.elnedex.apphunt.app.UserPreferences;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.ui2.Labeled;
import com.elnedex.apphunt.common.AdminEnums;
import com.elnedex.apphunt.play.AppInfo;
import com.elnedex.apphunt.play.PlayStoreScraper;

public class PlayStoreEntryLoader<L extends Labeled> extends NetworkRequest<L, String, PlayStoreEntry> {

    public PlayStoreEntryLoader(L labeled) {
        super(labeled);
    }

    @Override
    protected PlayStoreEntry load(final String applicationId) {
        final UserPreferences preferences = Application.getPreferences();
        Countries.CountryCode country = preferences.getCountry();
        AdminEnums.DataSource language = preferences.getLanguage();

        // The enum names of the country and language are passed as the scraper's locale arguments.
        AppInfo appInfo = PlayStoreScraper.fetchAppInfo(applicationId, country.name(), language.name());
        PlayStoreEntry playStoreEntry = null;
        if (appInfo != null) {

            playStoreEntry = new PlayStoreEntry();
            // Only some of the scraped fields are copied, and the category is converted to its
            // enum name.
            playStoreEntry.setCategory(appInfo.getCategory().name());
            playStoreEntry.setDescription(appInfo.getDescription());
            playStoreEntry.setDeveloper(appInfo.getDeveloper());
            playStoreEntry.setId(appInfo.getAppId());
            playStoreEntry.setImgURL(appInfo.getImageUrl());
            playStoreEntry.setInAppPurchases(appInfo.getInAppPurchases());
            playStoreEntry.setPaidApp(appInfo.getPaid());
            playStoreEntry.setName(appInfo.getTitle());
        }
        return playStoreEntry;
    }
}
