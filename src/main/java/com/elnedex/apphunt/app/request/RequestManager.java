/*
 * Keeps the requests tied to each Labeled owner in lists keyed by its label string, inside a
 * lazily created singleton whose public methods are synchronized. Requests join through addRequest
 * and leave through removeRequest. cancelAll detaches owners but keeps the requests listed, and
 * resumeAll reattaches them and delivers any waiting results.
 */
package com.elnedex.apphunt.app.request;

import com.elnedex.apphunt.app.ui2.Labeled;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RequestManager {

    private HashMap<String, List<ListAdapterBase>> requestsByKey = new HashMap<>();

    private RequestManager() {

    }

    private static RequestManager instance = null;

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * Creates an empty list on first lookup, so even hasRequests leaves an entry for a new label.
     * Owners with equal labels share one list, and every caller is synchronized.
     */
    private List<ListAdapterBase> requestsFor(final Labeled labeled) {
        final String label = labeled.getLabel();
        if (!requestsByKey.containsKey(label)) {
            requestsByKey.put(label, new ArrayList<ListAdapterBase>());
        }
        return requestsByKey.get(label);
    }

    protected synchronized void removeRequest(final ListAdapterBase request) {
        requestsFor(request.getLabeled()).remove(request);
    }

    public synchronized void removeKey(final Labeled labeled) {
        final String label = labeled.getLabel();
        requestsByKey.remove(label);
    }

    public synchronized boolean hasRequests(final Labeled labeled) {
        return !requestsFor(labeled).isEmpty();
    }

    protected synchronized void addRequest(final ListAdapterBase request) {
        requestsFor(request.getLabeled()).add(request);
    }

    public synchronized void onStart(final Labeled labeled) {
    }

    public synchronized void cancelAll(final Labeled labeled) {
        // Copying first lets the loop finish even if a call inside it changes the live list.
        final List<ListAdapterBase> requests = new ArrayList<>();
        requests.addAll(requestsFor(labeled));
        for (ListAdapterBase request : requests) {
            request.setLabeled(null);
        }
    }

    public synchronized void onStop(final Labeled labeled) {
    }

    public synchronized void resumeAll(final Labeled labeled) {
        final List<ListAdapterBase> requests = new ArrayList<>();
        requests.addAll(requestsFor(labeled));
        for (ListAdapterBase request : requests) {
            request.setLabeled(labeled);
            // Only WAITING requests get their result delivered; the others are just reattached.
            if (request.getState() == ListAdapterBase.RequestState.WAITING) {
                request.deliverResult(labeled);
            }
        }
    }
}
