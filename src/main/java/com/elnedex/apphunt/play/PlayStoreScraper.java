/*
 * Downloads an app's store details page for a country and language and reads it into an AppInfo by
 * plain text searches on the HTML, using Jsoup only for the head's meta tags. Fields are taken in
 * page order: each search starts from the end of the previous match, so the markers for cover
 * image, title, developer, category, score, reviews, date, downloads and version must appear in
 * that sequence. Any exception along the way, such as a missing cover image, an unknown category
 * or a number or date that won't parse, makes fetchAppInfo return null instead of a partly filled
 * object.
 */
package com.elnedex.apphunt.play;

import com.elnedex.apphunt.app.prefs.AppConfig;
import com.elnedex.apphunt.common.AdminEnums.AppCategory;
import com.elnedex.apphunt.net.WebFetcher;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class PlayStoreScraper {

    /**
     * Builds the query string for the details page; for example ("com.example", "us", "en") gives
     * "id=com.example&hl=en&gl=us".
     */
    protected static String buildDetailsQuery(String appId, String country, String language) {
        return String.format("id=%s&hl=%s&gl=%s", appId, language, country);
    }

    /**
     * Uses only the language code, so the date format follows the language with no country
     * variant.
     */
    private static Locale toLocale(String language) {
        return new Locale(language);
    }

    /**
     * Returns null rather than throwing when the fetch or any required step fails; a missing score
     * or review count falls back to 1, and the download range and developer email stay unset.
     */
    public static AppInfo fetchAppInfo(final String appId, String country, String language) {
        AppInfo build = new AppInfo(appId, country.toUpperCase());

        try {
            String htmlDocument = WebFetcher.fetch(AppConfig.playStoreUrl, buildDetailsQuery(appId, country, language));

            // If the head holds several description meta tags the last one wins, and with none the
            // description stays null.
            for(Element meta : Jsoup.parse(htmlDocument).head().select("meta")) {
                String name = meta.attr("name");
                String content = meta.attr("content");
                if("description".equals(name)) {
                    build.setDescription(content);
                }
            }

            // The cover image is the one marker checked explicitly; its end position is where the
            // title search begins.
            int imageStart = htmlDocument.indexOf("<img class=\"cover-image\" src=\"");
            if(imageStart < 0) {
                throw new IllegalStateException("cover image not found");
            }
            imageStart += "<img class=\"cover-image\" src=\"".length();
            int imageEnd = htmlDocument.indexOf('"', imageStart);
            String imageUrl = htmlDocument.substring(imageStart, imageEnd).replace("=w300", "=w512");
            if(!imageUrl.startsWith("http")) {
                if(imageUrl.startsWith("//")) {
                    imageUrl = "https:" + imageUrl;
                }else {
                    imageUrl = "https://" + imageUrl;
                }
            }
            build.setImageUrl(imageUrl);

            // Skips past the title's class attribute to the end of its tag, then takes the text up
            // to the next tag and unescapes HTML entities.
            int titleStart = htmlDocument.indexOf(">", htmlDocument.indexOf("class=\"id-app-title\"", imageEnd) + "class=\"id-app-title\"".length()) + 1;
            int titleEnd = htmlDocument.indexOf("<", titleStart);
            build.setTitle(WebFetcher.unescapeHtml(htmlDocument.substring(titleStart, titleEnd)).trim());

            int devNameStart = htmlDocument.indexOf("<span itemprop=\"name\">", titleEnd) + "<span itemprop=\"name\">".length();
            int devNameEnd = htmlDocument.indexOf("<", devNameStart);
            build.setDeveloper(WebFetcher.unescapeHtml(htmlDocument.substring(devNameStart, devNameEnd)).trim());

            // From here devNameStart and devNameEnd act as the search cursor; the category is the
            // text between the category path and the closing quote.
            devNameStart = htmlDocument.indexOf("<a class=\"document-subtitle category\" href=\"/store/apps/category/", devNameEnd) + "<a class=\"document-subtitle category\" href=\"/store/apps/category/".length();
            devNameEnd = htmlDocument.indexOf("\"", devNameStart);
            String categoryStr = htmlDocument.substring(devNameStart, devNameEnd);
            // Any name starting with GAME collapses to GAME; any other name must match an
            // AppCategory constant exactly, or valueOf throws and the whole result becomes null.
            if(categoryStr.startsWith("GAME")) {
                build.setCategory(AppCategory.GAME);
            }else {
                build.setCategory(AppCategory.valueOf(categoryStr));
            }

            String scoreTag = "<div class=\"score\"";
            int scoreStart = htmlDocument.indexOf(scoreTag, devNameEnd);
            if(scoreStart >= 0) {
                int ratingStart = htmlDocument.indexOf(">", scoreStart + scoreTag.length())+1;
                int ratingEnd = htmlDocument.indexOf("<", ratingStart);
                // later searches continue from the end of the rating
                devNameEnd = ratingEnd;
                // Separators are removed rather than parsed, so a score shown as "4.3" or "4,3"
                // becomes 43.
                build.setRating(Integer.parseInt(htmlDocument.substring(ratingStart, ratingEnd)
                    .replace(".", "")
                    .replace(",", "")
                    .trim()));
            }else {
                // With no score block the cursor stays where the category ended.
                build.setRating(1);
            }

            String reviewTag = "<span class=\"reviews-num\"";
            int reviewStart = htmlDocument.indexOf(reviewTag, devNameEnd);
            if(reviewStart >= 0) {
                int reviewCountStart = htmlDocument.indexOf(">", reviewStart + reviewTag.length())+1;
                int reviewCountEnd = htmlDocument.indexOf("<", reviewCountStart);
                devNameEnd = reviewCountEnd;
                build.setReviewCount(Integer.parseInt(htmlDocument.substring(reviewCountStart, reviewCountEnd)
                        .replace(".", "")
                        .replace(",", "")
                        .trim()));
            }else {
                build.setReviewCount(1);
            }

            int datePublishedTagStart = htmlDocument.indexOf("<div class=\"content\" itemprop=\"datePublished\">", devNameEnd) + "<div class=\"content\" itemprop=\"datePublished\">".length();
            int datePublishedTagEnd = htmlDocument.indexOf("<", datePublishedTagStart);
            String datePublishedStr = htmlDocument.substring(datePublishedTagStart, datePublishedTagEnd);
            // Starts from the default locale's long date format and replaces it with the requested
            // language's format when that can be built; text the chosen format can't parse throws,
            // and the result is null.
            DateFormat format = DateFormat.getDateInstance(DateFormat.LONG);
            try {
                format = DateFormat.getDateInstance(DateFormat.LONG, toLocale(language));
            }catch(Exception ignored) {
            }
            Date datePublished = format.parse(datePublishedStr);
            build.setDatePublished(datePublished);

            String downloads = "<div class=\"content\" itemprop=\"numDownloads\">";
            int downloadsStart = htmlDocument.indexOf(downloads, datePublishedTagEnd);
            if(downloadsStart >= 0) {
                downloadsStart += downloads.length();
                int downloadsEnd = htmlDocument.indexOf("<", downloadsStart);
                datePublishedTagEnd = downloadsEnd;
                // The range loses its separators and is split on spaces, so "1,000 - 5,000" gives
                // ["1000", "-", "5000"], and the first and last parts become min and max.
                String downloadsStr = htmlDocument.substring(downloadsStart, downloadsEnd).replace(".", "").replace(",", "").trim();
                String[] split = downloadsStr.split(" ");
                // A single part, or a part that isn't a number, leaves both download fields null
                // without failing the fetch.
                if(split.length > 1) {
                    try {
                        Long minDownloads = Long.parseLong(split[0]);
                        Long maxDownloads = Long.parseLong(split[split.length - 1]);
                        build.setMinDownloads(minDownloads);
                        build.setMaxDownloads(maxDownloads);
                    }catch(NumberFormatException ignored) {
                    }
                }
            }

            int versionTagStart = htmlDocument.indexOf("<div class=\"content\" itemprop=\"softwareVersion\">", datePublishedTagEnd) + "<div class=\"content\" itemprop=\"softwareVersion\">".length();
            int versionTagEnd = htmlDocument.indexOf("<", versionTagStart);
            String versionStr = htmlDocument.substring(versionTagStart, versionTagEnd).trim();
            build.setVersion(versionStr);

            // The developer email is the first mailto link after the version, taken up to the
            // closing quote.
            int developerEmailTagStart = htmlDocument.indexOf("mailto:", versionTagEnd);
            if(developerEmailTagStart >= 0) {
                developerEmailTagStart += "mailto:".length();
                int developerEmailTagEnd = htmlDocument.indexOf("\"", developerEmailTagStart);
                String developerEmail = htmlDocument.substring(developerEmailTagStart, developerEmailTagEnd);
                build.setDeveloperEmail(developerEmail);
            }

            String inAppPurchasesTagStart = "<div class=\"inapp-msg\">";
            // This check and the paid check search the whole page, not from the cursor.
            boolean inAppPurchases = htmlDocument.contains(inAppPurchasesTagStart);
            build.setInAppPurchases(inAppPurchases);

            boolean cost = htmlDocument.contains(" Buy</span>");
            build.setPaid(cost);

            boolean unavailable = htmlDocument.contains("<span>Install</span>");
            build.setAvailable(true);

        }catch(Exception e) {
            build = null;
        }

        return build;
    }
}
