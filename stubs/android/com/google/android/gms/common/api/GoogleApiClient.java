// Stand-in for Google Play services: com.google.android.gms.common.api.GoogleApiClient.
// There is no Play services process here: connect() succeeds at once and the APIs added to the
// client answer in process (see the stand-ins of Auth, Plus, LocationServices and AppIndex).
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

public abstract class GoogleApiClient {

    public abstract void connect();

    /** Connects and returns the outcome (always ConnectionResult.SUCCESS here). */
    public abstract ConnectionResult blockingConnect();

    public abstract void disconnect();

    public abstract boolean isConnected();

    public abstract boolean isConnecting();

    public abstract void stopAutoManage(FragmentActivity lifecycleActivity);

    /** The context the client was built with. */
    public abstract Context getContext();

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {

        private final Context context;
        private FragmentActivity autoManageActivity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder enableAutoManage(FragmentActivity fragmentActivity,
                                        OnConnectionFailedListener unresolvedConnectionFailedListener) {
            // The listener is never called: connecting in process does not fail.
            this.autoManageActivity = fragmentActivity;
            return this;
        }

        public Builder addApi(Api<? extends Api.ApiOptions.NotRequiredOptions> api) {
            return this;
        }

        public <O extends Api.ApiOptions.HasOptions> Builder addApi(Api<O> api, O options) {
            return this;
        }

        public <O extends Api.ApiOptions.HasOptions> Builder addApiIfAvailable(Api<O> api, O options,
                                                                             Scope... scopes) {
            return this;
        }

        public GoogleApiClient build() {
            return new LocalClient(context, autoManageActivity);
        }
    }

    /** The in-process client: connected between connect() and disconnect(). */
    private static final class LocalClient extends GoogleApiClient {

        private final Context context;
        private FragmentActivity autoManageActivity;
        private boolean connected;

        LocalClient(Context context, FragmentActivity autoManageActivity) {
            this.context = context;
            this.autoManageActivity = autoManageActivity;
        }

        @Override
        public void connect() {
            connected = true;
        }

        @Override
        public ConnectionResult blockingConnect() {
            connected = true;
            return new ConnectionResult(ConnectionResult.SUCCESS);
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public boolean isConnecting() {
            return false;
        }

        @Override
        public void stopAutoManage(FragmentActivity lifecycleActivity) {
            if (lifecycleActivity == autoManageActivity) {
                autoManageActivity = null;
                connected = false;
            }
        }

        @Override
        public Context getContext() {
            return context;
        }
    }
}
