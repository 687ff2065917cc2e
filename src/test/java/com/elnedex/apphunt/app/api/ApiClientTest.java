/*
 * Calls the generated API client against a restarted test backend. Registering the device signs
 * the app in, then the front page list is read, and a vote on its first app must raise that app's
 * vote count by one when the app is read back.
 */
package com.elnedex.apphunt.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elnedex.apphunt.api.apphunt.model.ApplicationEntry;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.loader.RegisterDeviceTask;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void readsFrontPageAndVotesThroughTheBackend() throws Exception {
        TestBackend.restart();
        RegisterDeviceTask.registerDevice();
        assertTrue(Application.getPreferences().isLoggedIn());

        // The vote count is read before voting so that the later read of the same app can be
        // compared with it; for example, 3 before must give 4 after.
        List<ApplicationEntry> apps = ApiClient.applications().listFrontPageApps().execute().getItems();
        assertFalse(apps.isEmpty());
        ApplicationEntry first = apps.get(0);
        int votes = first.getVotes();

        ApiClient.applications().getAppVote(first.getId()).execute();

        assertEquals(votes + 1, (int) ApiClient.applications().getApp(first.getId()).execute().getVotes());
    }
}
