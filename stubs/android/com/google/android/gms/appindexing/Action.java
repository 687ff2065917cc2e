// Stand-in for Google Play services: com.google.android.gms.appindexing.Action (a user action
// on a piece of content, for App Indexing).
package com.google.android.gms.appindexing;

import android.net.Uri;

public final class Action {

    private final String type;
    private final String objectName;
    private final Uri objectUrl;

    private Action(String type, String objectName, Uri objectUrl) {
        this.type = type;
        this.objectName = objectName;
        this.objectUrl = objectUrl;
    }

    public static Action newAction(String actionType, String objectName, Uri objectUrl) {
        return new Action(actionType, objectName, objectUrl);
    }

    @Override
    public String toString() {
        return type + " " + objectName + " " + objectUrl;
    }
}
