// Stand-in for Google Play services: com.google.android.gms.iid.InstanceID (instance id and GCM
// registration tokens). No registration server here: getToken returns
// "test-token:<app package>:<authorizedEntity>:<scope>", the same for the same app and sender.
package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

public class InstanceID {

    private final String packageName;

    private InstanceID(String packageName) {
        this.packageName = packageName;
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context.getPackageName());
    }

    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        return "test-token:" + packageName + ":" + authorizedEntity + ":" + scope;
    }
}
