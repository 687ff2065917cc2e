/*
 * Tests the share screen when another app sends it an APK link as text. A local HTTP server plays
 * the file host, and the way the link is answered decides whether a proposal can be sent. serve
 * starts the host and keeps it in files so that settle can stop it after the test, and shareLink
 * signs bob in before it builds the share screen. A link served with the Android package content
 * type becomes a stored proposal; a link served as text/html is refused with a message and a
 * disabled submit button.
 */
package com.elnedex.apphunt.app.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.ui.activity.ShareApplicationActivity;
import com.elnedex.apphunt.app.ui.view.TagAutocompleteView;
import com.elnedex.apphunt.server.Store;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Propose an app by an APK link shared from another app: the link is checked, the proposal sent. */
@RunWith(RobolectricTestRunner.class)
public class ApkProposalTest {

    /**
     * The file host of the current test, or null if none was started; settle stops it with no
     * delay.
     */
    private HttpServer files;

    @After
    public void settle() throws Exception {
        Apps.settle();
        if (files != null) {
            files.stop(0);
        }
    }

    @Test
    public void anApkLinkSharedFromOutsideBecomesAProposal() throws Exception {
        Store store = TestBackend.restart().store();
        String link = serve("/files/tap-tuner.apk", "application/vnd.android.package-archive");
        ShareApplicationActivity share = shareLink(link);
        EditText text = (EditText) share.findViewById(R.id.app_description);
        View submit = share.findViewById(R.id.button_share_app);
        // The test waits for the description field to be enabled and for the name read from the
        // link to appear before typing, so the text and tag are not set while the link is still
        // being checked.
        TestBackend.waitUntil(text::isEnabled);
        TestBackend.waitUntil(() -> TestBackend.find(share.getWindow().getDecorView(), "tap-tuner") != null); // the name the server read from the link
        text.setText("Tunes any instrument by ear");
        ((TagAutocompleteView) share.findViewById(R.id.app_tags)).addObject("music");
        TestBackend.waitUntil(submit::isEnabled);
        submit.performClick();
        // The screen finishing with RESULT_OK is the sign that the proposal was sent.
        TestBackend.waitUntil(share::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        synchronized (store) {
            // Takes the first stored proposal and checks that it holds bob's (user 2) link, text
            // and tag.
            Store.Proposal proposal = store.proposals.values().iterator().next();
            assertEquals(link, proposal.apkUrl);
            assertEquals(2L, proposal.userId);
            assertEquals("Tunes any instrument by ear", proposal.description);
            assertEquals(Arrays.asList("music"), proposal.tags);
        }
    }

    @Test
    public void aLinkThatServesNoApkIsRefused() throws Exception {
        Store store = TestBackend.restart().store();
        ShareApplicationActivity share = shareLink(serve("/files/page.apk", "text/html"));
        String refusal = share.getString(R.string.error_apk_url);
        // The refusal text is looked for anywhere in the window; once it shows, the submit button
        // must be disabled and nothing stored.
        TestBackend.waitUntil(() -> TestBackend.find(share.getWindow().getDecorView(), refusal) != null);
        assertFalse(share.findViewById(R.id.button_share_app).isEnabled());
        synchronized (store) {
            assertTrue(store.proposals.isEmpty());
        }
    }

    /** Signs bob in and opens the share screen as another app's ACTION_SEND of link does. */
    private static ShareApplicationActivity shareLink(String link) throws Exception {
        // Settling after sign-in lets the sign-in finish before the share screen is created.
        Apps.signIn(Apps.home(), "bob@example.com");
        Apps.settle();
        // The intent copies a text share: ACTION_SEND, type text/plain and the link as EXTRA_TEXT,
        // with the class set explicitly so Robolectric can build ShareApplicationActivity from it.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
                .setClass(org.robolectric.RuntimeEnvironment.getApplication(), ShareApplicationActivity.class);
        return Robolectric.buildActivity(ShareApplicationActivity.class, send).setup().get();
    }

    /** A file host on this machine that answers path with an empty body of type contentType. */
    private String serve(String path, String contentType) throws Exception {
        // Port 0 lets the system pick a free port, and the returned link is built from that port
        // and the given path.
        files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext(path, exchange -> {
            exchange.getResponseHeaders().add("Content-Type", contentType);
            // A length of -1 sends the headers with no body, so only the Content-Type tells
            // whether the link serves an APK.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        files.start();
        return "http://127.0.0.1:" + files.getAddress().getPort() + path;
    }
}
