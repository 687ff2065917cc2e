/*
 * Fetches a URL's body as one string over HttpURLConnection, and separately unescapes a fixed set
 * of named HTML entities. fetch builds the address, retries while the status is neither 200 nor
 * 404, then reads the whole UTF-8 body from the last connection.
 */
package com.elnedex.apphunt.net;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class WebFetcher {
    /**
     * Only the named entities listed are replaced; numeric character references pass through
     * unchanged.
     */
    public static String unescapeHtml(String html) {
        // Each replaceAll runs on the result of the previous one, so the order matters:
        // "&amp;quest;" first becomes "&quest;" and then "?". The "$" replacement is escaped
        // because replaceAll treats "$" in a replacement as a group reference. A null html throws
        // NullPointerException.
        return html.replaceAll("&excl;", "!")
                .replaceAll("&quot;", "\"")
                .replaceAll("&num;", "#")
                .replaceAll("&dollar;", "\\$")
                .replaceAll("&percnt;", "%")
                .replaceAll("&amp;", "&")
                .replaceAll("&apos;", "'")
                .replaceAll("&lpar;", "(")
                .replaceAll("&rpar;", ")")
                .replaceAll("&ast;", "*")
                .replaceAll("&plus;", "+")
                .replaceAll("&period;", ".")
                .replaceAll("&comma;", ",")
                .replaceAll("&hyphen;", "-")
                .replaceAll("&dash;", "-")
                .replaceAll("&sol;", "/")
                .replaceAll("&colon;", ":")
                .replaceAll("&semi;", ";")
                .replaceAll("&equals;", "=")
                .replaceAll("&quest;", "?")
                .replaceAll("&commat;", "@");
    }

    public static String fetch(String url, String queryParams) throws NotFoundException, IOException {
        URL obj;
        HttpURLConnection conn;
        String completeValue;
        Scanner httpResponse;
        boolean connectionDone;
        int retries;

        // Example: a url ending in /p with queryParams a=1 gives .../p?a=1; the query is appended
        // as given, with no encoding. A null queryParams would yield ...?null, so url is replaced
        // only when queryParams is not null.
        completeValue = url + "?" + queryParams;

        if (queryParams != null) {
            url = completeValue;
        }

        obj = new URL(url);

        // retries counts down 5, 4, 3, 2, 1 after each attempt, so the loop makes at most five
        // requests.
        retries = 5;
        connectionDone = false;

        // Tries up to 5 times until the server answers with 200
        do {
            conn = (HttpURLConnection) obj.openConnection();
            conn.setRequestProperty("Accept-Charset", "UTF-8");
            conn.connect();

            System.out.println(url);

            // A 404 ends the call at once with NotFoundException and is not retried.
            if (conn.getResponseCode() == 404) {
                conn.disconnect();
                throw new NotFoundException();
            } else if (conn.getResponseCode() != 200) {
                // On the last attempt the connection stays open, because the body is read from
                // conn after the loop.
                if (retries > 1) {
                    conn.disconnect();
                }
                try {
                    // The sleep also runs after the fifth failed attempt, just before the loop
                    // exits.
                    if (conn.getResponseCode() == 429) {
                        Thread.sleep(5 * 1000); // Sleeps the thread for 5 seconds
                    } else {
                        Thread.sleep(200); // Sleeps the thread for 200 ms
                    }
                } catch(InterruptedException ie) {
                    //Ignore the sleep
                }
            } else {
                connectionDone = true;
            }
            retries--;
        } while (!connectionDone && retries > 0);

        try {
            httpResponse = new Scanner(conn.getInputStream(), "UTF-8");
            try {
                // The \A delimiter matches only at input start, so next() returns the whole body
                // as one token; an empty body makes next() throw NoSuchElementException.
                completeValue = httpResponse.useDelimiter("\\A").next();
            } finally {
                httpResponse.close();
            }
        } finally {
            conn.disconnect();
        }

        return completeValue;
    }
}
