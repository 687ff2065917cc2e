/*
 * Tracks App Indexing view actions for the pages this activity shows, one per path, for the span
 * between start and stop. onStart builds the GoogleApiClient once and connects it.
 * recordViewAction then starts an action for each new non-empty path and remembers it. onStop ends
 * every remembered action, clears the map and disconnects, so recordViewAction is meant to run
 * after onStart.
 */
package com.elnedex.apphunt.app.ui.activity;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;

public abstract class AppIndexActivity extends BaseActivity {

    /**
     * Built on the first onStart and kept for later start/stop cycles; onStop only disconnects it.
     */
    private GoogleApiClient apiClient;
    /**
     * Actions started since the last onStop, keyed by path, so a path starts at most once per
     * visible period.
     */
    private HashMap<String, com.google.android.gms.appindexing.Action> viewActions;

    public void recordViewAction(String name, String path) {
        if (viewActions == null) {
            viewActions = new HashMap<>();
        }

        // A null name falls back to the path, so the path doubles as the action title.
        if (name == null) {
            name = path;
        }
        // Null or empty paths are ignored, and a path already recorded is not started again until
        // onStop clears the map.
        if (!TextUtils.isEmpty(path) && !viewActions.containsKey(path)) {
            com.google.android.gms.appindexing.Action viewAction =
                    com.google.android.gms.appindexing.Action.newAction(
                            "http://schema.org/ViewAction",
                            name,
                            Uri.parse("http://apps.example/" + path)
                    );

            com.google.android.gms.appindexing.AppIndex.AppIndexApi.start(apiClient, viewAction);
            viewActions.put(path, viewAction);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (apiClient == null) {
            apiClient = new GoogleApiClient.Builder(this).addApi(com.google.android.gms.appindexing.AppIndex.API)
                    .build();
        }

        apiClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (viewActions != null) {
            for (com.google.android.gms.appindexing.Action viewAction : viewActions.values()) {
                com.google.android.gms.appindexing.AppIndex.AppIndexApi.end(apiClient, viewAction);
            }

            viewActions.clear();
        }

        // Disconnect only while connected or connecting, which also covers a stop with no client
        // built yet.
        if (apiClient != null && (apiClient.isConnected() || apiClient.isConnecting())) {
            apiClient.disconnect();
        }
    }
}
