/*
 * Loads one page of the front-page app list for a category and order, stores the entries and marks
 * them as front-page items. Loading the first page also clears every existing front-page mark, so
 * stale entries drop off the front page as soon as a fresh list starts. The ONLY_APPS
 * pseudo-category is served by requesting all categories and then removing games on the client.
 */
package com.elnedex.apphunt.app.loader;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.elnedex.apphunt.api.apphunt.AppHuntClient;
import com.elnedex.apphunt.api.apphunt.model.ApplicationEntry;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseApplicationEntry;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.request.NetworkRequest;
import com.elnedex.apphunt.app.api.ApiClient;
import com.elnedex.apphunt.app.api.BulkInsertBuffer;
import com.elnedex.apphunt.app.provider.AppsProvider;
import com.elnedex.apphunt.app.ui2.Labeled;
import com.elnedex.apphunt.common.AdminEnums;

import java.util.Iterator;
import java.io.IOException;

public class ApplicationEntriesLoader<L extends Labeled> extends NetworkRequest<L, CategorizedItem, PageResult> {

    public ApplicationEntriesLoader(L labeled) {
        super(labeled);
    }

    @Override
    protected PageResult load(CategorizedItem categorizedItem) throws IOException {
        final AppHuntClient.AppResource resource = ApiClient.getAppResource();
        AppHuntClient.AppResource.ListFrontPageAppsRequest request = resource.listFrontPageApps();
        // ALL and ONLY_APPS are not sent as categories, so the server returns every category;
        // ONLY_APPS is narrowed below.
        if (categorizedItem.getCategory() != null && categorizedItem.getCategory() != AdminEnums.AppCategory.ONLY_APPS && categorizedItem.getCategory() != AdminEnums.AppCategory.ALL) {
            request.setCategory(categorizedItem.getCategory().name());
        }
        if (categorizedItem.getOrder() != null) {
            request.setOrder(categorizedItem.getOrder().name());
        }
        // The cursor is passed even when null, and a null cursor is what marks a first-page
        // request here.
        request.setCursor(categorizedItem.getCursor());
        CollectionResponseApplicationEntry response = request.execute();
        if (categorizedItem.getCursor() == null) {
            // first page: clear the front page marks before storing the new ones
            ContentResolver contentResolver = Application.getAppContext().getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.putNull("application_entry_front_page");
            // Only rows that currently have a front-page value are touched; this runs after the
            // request succeeded, so a failed fetch leaves the old marks in place.
            contentResolver.update(AppsProvider.getEntryUri(), contentValues, "application_entry_front_page IS NOT NULL", null);
        }
        if (categorizedItem.getCategory() == AdminEnums.AppCategory.ONLY_APPS && response.getItems() != null) {
            Iterator<ApplicationEntry> iterator = response.getItems().iterator();
            String game = AdminEnums.AppCategory.GAME.name();
            while (iterator.hasNext()) {
                ApplicationEntry next = iterator.next();
                // The match ignores case, since the entry category is a plain string while GAME is
                // an enum name.
                if (game.equalsIgnoreCase(next.getCategory())) {
                    iterator.remove();
                }
            }
        }
        BulkInsertBuffer api = Application.getApi();
        // The category item's value is passed along with the entries, and flush writes them before
        // the count is taken.
        api.addApplicationEntriesWithFront(response, true, categorizedItem.getValue());
        api.flush();
        // The count reflects the list after game removal, e.g. 20 items with 5 games give 15.
        int count = response.getItems() != null ? response.getItems().size() : 0;
        return new PageResult<>(response.getNextPageToken(), count);
    }
}
