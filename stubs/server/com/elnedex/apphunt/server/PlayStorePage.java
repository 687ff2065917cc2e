// Stand-in for the Play Store's app details page (https://play.google.com/store/apps/details?id=
// &hl=&gl=) that play/PlayStoreScraper reads through net/WebFetcher, built from the Store's
// listings and carrying the elements the scraper looks for, in its order: meta description,
// cover-image, id-app-title, itemprop name, the category link, score, reviews-num,
// datePublished, numDownloads, softwareVersion, the mailto link, inapp-msg and the Install/Buy
// button. Also the stand-in for the image host: /img/<name>.png draws a plain icon.
package com.elnedex.apphunt.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class PlayStorePage {

    private PlayStorePage() {
    }

    /** The page for an app id in the language hl, or null when the store has no such listing. */
    static String render(Store store, String appId, String hl, String base) {
        Store.Listing l = appId == null ? null : store.listings.get(appId);
        if (l == null) return null;
        Locale locale = new Locale(hl == null || hl.isEmpty() ? "en" : hl);
        Views views = new Views(store, null, Store.now(), base);
        NumberFormat grouped = NumberFormat.getIntegerInstance(Locale.US);
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG, locale);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String description = l.description != null ? l.description : l.shortDescription;
        StringBuilder html = new StringBuilder();
        html.append("<!DOCTYPE html>\n<html lang=\"").append(locale.getLanguage()).append("\"><head>")
                .append("<meta charset=\"utf-8\"><title>").append(esc(l.title)).append(" - Apps on Google Play</title>\n")
                .append("<meta name=\"description\" content=\"").append(esc(l.shortDescription != null ? l.shortDescription : description)).append("\">\n")
                .append("</head><body>\n<div class=\"details-wrapper apps\" data-docid=\"").append(esc(l.appId)).append("\">\n")
                .append("<div class=\"cover-container\"><img class=\"cover-image\" src=\"").append(esc(views.url(l.imageUrl)))
                .append("\" alt=\"Cover art\" itemprop=\"image\"></div>\n")
                .append("<div class=\"info-container\"><h1 class=\"document-title\" itemprop=\"name\"><div class=\"id-app-title\" tabindex=\"0\">")
                .append(esc(l.title)).append("</div></h1>\n")
                .append("<div class=\"left-info\"><div itemprop=\"author\"><a class=\"document-subtitle primary\" href=\"/store/apps/developer?id=")
                .append(esc(java.net.URLEncoder.encode(l.developer, java.nio.charset.StandardCharsets.UTF_8))).append("\"><span itemprop=\"name\">").append(esc(l.developer)).append("</span></a></div>\n")
                .append("<a class=\"document-subtitle category\" href=\"/store/apps/category/").append(esc(l.category))
                .append("\"><span itemprop=\"genre\">").append(esc(label(l.category))).append("</span></a></div>\n");
        if (l.rating > 0) {
            html.append("<div class=\"rating-box\"><div class=\"score\" aria-label=\"Rated ").append(l.rating / 10).append('.')
                    .append(l.rating % 10).append(" stars out of five stars\">").append(l.rating / 10).append('.').append(l.rating % 10)
                    .append("</div>\n<span class=\"reviews-num\" aria-label=\"").append(l.reviews).append(" ratings\">")
                    .append(grouped.format(l.reviews)).append("</span></div>\n");
        }
        if (l.iap) html.append("<div class=\"inapp-msg\">Offers in-app purchases</div>\n");
        // Every paid listing shows the same fixed "$1.99 Buy" label here, whereas the real Play
        // Store page shows each app's own price.
        html.append("<span class=\"play-button buy-button-container\"><button class=\"price buy id-track-click\">")
                .append(l.paid ? "<span>$1.99 Buy</span>" : "<span>Install</span>").append("</button></span></div>\n")
                .append("<div class=\"details-section description\"><div class=\"show-more-content text-body\" itemprop=\"description\"><div>")
                .append(esc(description)).append("</div></div></div>\n")
                .append("<div class=\"details-section metadata\"><div class=\"details-section-contents\">\n")
                .append("<div class=\"meta-info\"><div class=\"title\">Updated</div><div class=\"content\" itemprop=\"datePublished\">")
                .append(esc(dateFormat.format(new Date(l.updated)))).append("</div></div>\n");
        if (l.maxDownloads > 0) {
            html.append("<div class=\"meta-info\"><div class=\"title\">Installs</div><div class=\"content\" itemprop=\"numDownloads\"> ")
                    .append(grouped.format(l.minDownloads)).append(" - ").append(grouped.format(l.maxDownloads)).append(" </div></div>\n");
        }
        html.append("<div class=\"meta-info\"><div class=\"title\">Current Version</div><div class=\"content\" itemprop=\"softwareVersion\"> ")
                .append(esc(l.version != null ? l.version : "Varies with device")).append(" </div></div>\n")
                .append("<div class=\"meta-info contains-text-link\"><div class=\"title\">Developer</div><div class=\"content contains-text-link\">")
                .append("<a class=\"dev-link\" href=\"mailto:").append(esc(l.email != null ? l.email : "")).append("\" rel=\"nofollow\">Email ")
                .append(esc(l.email != null ? l.email : "")).append("</a></div></div>\n")
                .append("</div></div>\n</div>\n</body></html>\n");
        return html.toString();
    }

    /** "MUSIC_AND_AUDIO" gives "Music & Audio". */
    private static String label(String category) {
        StringBuilder label = new StringBuilder();
        for (String word : category.toLowerCase(Locale.US).split("_")) {
            if (word.isEmpty()) continue;
            if (label.length() > 0) label.append(' ');
            label.append(word.equals("and") ? "&" : Character.toUpperCase(word.charAt(0)) + word.substring(1));
        }
        return label.toString();
    }

    private static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }

    /** A 96x96 PNG: a rounded tile in a colour drawn from the name, with a light band. */
    static byte[] icon(String name) throws IOException {
        // Instead of serving the app's actual artwork, as the real image host does, this draws a
        // generated 96x96 tile whose colour comes from the name's hash code, so every name gets
        // the same kind of plain icon.
        int size = 96;
        int hash = name.hashCode();
        int r = 64 + ((hash >> 16) & 0x7f), g = 64 + ((hash >> 8) & 0x7f), b = 64 + (hash & 0x7f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                int dx = Math.max(0, Math.max(12 - x, x - (size - 13))), dy = Math.max(0, Math.max(12 - y, y - (size - 13)));
                boolean inside = dx * dx + dy * dy <= 144;
                boolean band = y >= 40 && y < 56 && x >= 20 && x < 76;
                int[] px = !inside ? new int[]{255, 255, 255} : band ? new int[]{245, 245, 245} : new int[]{r, g, b};
                raw.write(px[0]);
                raw.write(px[1]);
                raw.write(px[2]);
            }
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(zipped)) {
            raw.writeTo(z);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(size);
        h.writeInt(size);
        h.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        out.writeInt(data.length);
        byte[] t = type.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
