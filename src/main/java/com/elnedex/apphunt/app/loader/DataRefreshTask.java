/*
 * Replaces the locally cached list of app tags with the server's list on a background thread.
 * refreshData does the work so it can also be called directly; it deletes all stored tags only
 * after the fetch succeeded, inserts the new ones, and notifies observers of the tags URI.
 */
package com.elnedex.apphunt.app.loader;

import android.content.ContentResolver;
import android.os.AsyncTask;

import com.elnedex.apphunt.api.apphunt.model.CollectionResponseString;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.provider.DataProvider;

import java.io.IOException;

public class DataRefreshTask extends AsyncTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... params) {

        return refreshData(params);
    }

    protected Void refreshData(Void... params) {
        try {
            CollectionResponseString response = ApiClient.getAppResource().listAppTags().execute();
            ContentResolver contentResolver = Application.getAppContext().getContentResolver();
            contentResolver.delete(DataProvider.getTagsUri(), null, null);
            BulkInsertBuffer api = Application.getApi();
            api.addTags(response);
            api.flush();
            contentResolver.notifyChange(DataProvider.getTagsUri(), null);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
