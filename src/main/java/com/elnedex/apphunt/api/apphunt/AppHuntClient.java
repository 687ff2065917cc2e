/*
 * Typed client for a REST service, built on the Google API client library. A builder sets the
 * transport, JSON factory, root URL, service path and batch path, and build() yields the client.
 * Accessor methods on the client return resource objects. Their factory methods construct a
 * request, pass it through the client's initialize hook and hand it back for optional setters and
 * execution. Each request fixes its HTTP method, a relative path template, an optional body and a
 * response class, while its @Key fields fill the path placeholders or go out as query parameters.
 */
package com.elnedex.apphunt.api.apphunt;

import com.elnedex.apphunt.api.apphunt.model.AppEntry;
import com.elnedex.apphunt.api.apphunt.model.AppInstalls;
import com.elnedex.apphunt.api.apphunt.model.ApplicationEntry;
import com.elnedex.apphunt.api.apphunt.model.ApplicationEntryProposal;
import com.elnedex.apphunt.api.apphunt.model.Bookmark;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseAppVote;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseApplicationEntry;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseApplicationRelated;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseBookmark;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseComment;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseHuntUser;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseNotification;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseString;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseTalkEntry;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseTalkVote;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseUserAppCanShare;
import com.elnedex.apphunt.api.apphunt.model.CollectionResponseUserFollow;
import com.elnedex.apphunt.api.apphunt.model.Comment;
import com.elnedex.apphunt.api.apphunt.model.Device;
import com.elnedex.apphunt.api.apphunt.model.LoginData;
import com.elnedex.apphunt.api.apphunt.model.PurchaseData;
import com.elnedex.apphunt.api.apphunt.model.RegisteredDevice;
import com.elnedex.apphunt.api.apphunt.model.ShareInfo;
import com.elnedex.apphunt.api.apphunt.model.TalkEntry;
import com.elnedex.apphunt.api.apphunt.model.Text;
import com.elnedex.apphunt.api.apphunt.model.UserApps;
import com.elnedex.apphunt.api.apphunt.model.UserData;
import com.elnedex.apphunt.api.apphunt.model.UserInfo;
import com.elnedex.apphunt.api.apphunt.model.Version;

import java.util.List;

/**
 * Client for the AppHunt API. Requests are grouped by resource; every request class routes the
 * library's parameter setters to its own {@code setParameter}.
 */
public class AppHuntClient extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient {

    // Fails early when the google-api-client library is older than 1.15.
    static {
        // MAJOR_VERSION must be exactly 1 and MINOR_VERSION at least 15. A 1.14 library fails,
        // 1.22 passes, and any 2.x library fails too, because the major test is an equality rather
        // than a lower bound. A failed check throws IllegalStateException from the static
        // initializer. The JVM reports that as ExceptionInInitializerError on first use of the
        // class, so no client or builder can be created at all.
        com.google.api.client.util.Preconditions.checkState(com.google.api.client.googleapis.GoogleUtils.MAJOR_VERSION == 1 && com.google.api.client.googleapis.GoogleUtils.MINOR_VERSION >= 15,
                "You are currently running with version %s of google-api-client. " +
                        "You need at least version 1.15 of google-api-client to run version " +
                        "1.23.0 of the apphunt library.", com.google.api.client.googleapis.GoogleUtils.VERSION);
    }

    /**
     * Default root handed to the builder. The service path is appended to it, and each request's
     * REST_PATH is resolved after both. For example, a GetVersionRequest with platform android
     * resolves to this root, then apphunt/v3/, then version/android. Calling setRootUrl on a
     * builder replaces the root for the clients built from that builder only; this constant never
     * changes.
     */
    public static final String DEFAULT_ROOT_URL = "https://service-host.example/_ah/api/";

    /**
     * Sits between the root URL and every REST_PATH in this class, so each endpoint below is
     * addressed relative to it. The builder's setServicePath overrides it for the clients that
     * builder produces.
     */
    public static final String DEFAULT_SERVICE_PATH = "apphunt/v3/";

    /**
     * Relative path for batched calls. Only the builder constructor reads it, installing it
     * through setBatchPath before any caller setting. A caller who later calls setBatchPath on the
     * builder replaces it.
     */
    public static final String DEFAULT_BATCH_PATH = "batch";

    /**
     * Package-private, so code outside this package can only obtain a client through
     * AppHuntBuilder.build(). The library superclass reads transport, JSON factory, URLs and
     * initializer from the builder here.
     */
    AppHuntClient(AppHuntBuilder builder) {
        super(builder);
    }

    /**
     * Every factory method below passes its new request here before returning it. The override
     * adds nothing to the library step, which applies the request initializer configured on the
     * builder, if one was set. Per-request setup that should reach every request type would belong
     * after the super call. An IOException thrown by the initializer propagates out of the factory
     * method that called this.
     */
    @Override
    protected void initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest<?> httpClientRequest) throws java.io.IOException {
        super.initialize(httpClientRequest);
    }

    /**
     * Allocates a new SystemResource on each call. The resource has no fields of its own, so
     * instances are interchangeable and may be kept or discarded freely. As an inner class it
     * reaches this client through AppHuntClient.this, which every factory method uses to call
     * initialize.
     */
    public SystemResource system() {
        return new SystemResource();
    }

    /**
     * Requests for the wake-up call and the version check.
     */
    public class SystemResource {

        /**
         * Like every factory here, this builds the request, passes it to the client's initialize, and
         * returns it. Optional parameters are set on the returned object afterwards.
         */
        public GetVersionRequest getVersion(String platform) throws java.io.IOException {
            // The constructor runs checkNotNull before initialize is reached. getVersion(null)
            // therefore throws NullPointerException, no request object escapes, and the configured
            // initializer never sees a request missing its required value.
            GetVersionRequest result = new GetVersionRequest(platform);
            AppHuntClient.this.initialize(result);
            return result;
        }

        /**
         * Only null is rejected here. Boolean.FALSE is a valid argument and is still sent, as
         * refreshToken=false, because the field then holds a non-null value.
         */
        public WakeUpRequest wakeUp(Boolean refreshToken) throws java.io.IOException {
            WakeUpRequest result = new WakeUpRequest(refreshToken);
            AppHuntClient.this.initialize(result);
            return result;
        }

        /**
         * A GET with no body whose reply is parsed as UserInfo. refreshToken is its only parameter
         * and must be supplied to the factory, since the class has no setter for it.
         */
        public class WakeUpRequest extends AppHuntRequest<UserInfo> {

            /**
             * The path has no placeholder, so the refreshToken field is not substituted into it.
             * It goes out as a query parameter instead, for example wakeup?refreshToken=true.
             */
            private static final String REST_PATH = "wakeup";

            /**
             * The field name is the parameter name on the wire. Renaming it changes the query key
             * the server receives, even though no Java caller would notice.
             */
            @com.google.api.client.util.Key
            private Boolean refreshToken;

            protected WakeUpRequest(Boolean refreshToken) {
                // Passing null as content makes this a body-less GET. UserInfo.class tells the
                // library which model to parse the reply into.
                super(AppHuntClient.this, "GET", REST_PATH, null, UserInfo.class);
                this.refreshToken = com.google.api.client.util.Preconditions.checkNotNull(refreshToken, "Required parameter refreshToken must be specified.");
            }

            /**
             * Every request class follows this pattern. set calls this method, and this method
             * calls super.setParameter. If it called set instead, set would call
             * back here without end. The cast narrows the return type so chained calls keep the
             * concrete request type. It throws ClassCastException if the superclass returns an
             * object of another type.
             */
            @Override
            public WakeUpRequest setParameter(String parameterName, Object value) {
                return (WakeUpRequest) super.setParameter(parameterName, value);
            }

            @Override
            public WakeUpRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        public class GetVersionRequest extends AppHuntRequest<Version> {

            /**
             * {platform} is filled from the field of the same name. With platform set to android,
             * the relative URL becomes version/android, so the value travels in the path rather
             * than in the query string.
             */
            private static final String REST_PATH = "version/{platform}";

            /**
             * The name must stay platform to match the {platform} placeholder. Under any other
             * name the path would expand without the value, and the value would be sent as an
             * unused query parameter instead.
             */
            @com.google.api.client.util.Key
            private String platform;

            protected GetVersionRequest(String platform) {
                super(AppHuntClient.this, "GET", REST_PATH, null, Version.class);
                // A null platform throws NullPointerException with the message shown. An empty
                // string passes this check unchanged.
                this.platform = com.google.api.client.util.Preconditions.checkNotNull(platform, "Required parameter platform must be specified.");
            }

            @Override
            public GetVersionRequest setParameter(String parameterName, Object value) {
                return (GetVersionRequest) super.setParameter(parameterName, value);
            }

            @Override
            public GetVersionRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

    }

    /**
     * Returns a fresh AppResource on each call. Like the other resource classes it holds no state,
     * so repeated calls cost only an allocation.
     */
    public AppResource apps() {
        return new AppResource();
    }

    /**
     * Requests on app entries.
     */
    public class AppResource {

        /**
         * appEntryId fills the path and content becomes the PUT body. Only appEntryId is
         * null-checked; content is handed to the superclass as given.
         */
        public UpdateAppRequest updateApp(Long appEntryId, Text content) throws java.io.IOException {
            UpdateAppRequest result = new UpdateAppRequest(appEntryId, content);
            AppHuntClient.this.initialize(result);
            return result;
        }

        /**
         * PUT on the same path that GetAppRequest reads with GET. The reply is parsed as an
         * ApplicationEntry, so the caller gets an entry object back rather than nothing.
         */
        public class UpdateAppRequest extends AppHuntRequest<ApplicationEntry> {

            private static final String REST_PATH = "app/{appEntryId}";

            @com.google.api.client.util.Key
            private Long appEntryId;

            protected UpdateAppRequest(Long appEntryId, Text content) {
                // The third argument is the request body. The GET and DELETE requests in this
                // class pass null in this position instead.
                super(AppHuntClient.this, "PUT", REST_PATH, content, ApplicationEntry.class);
                this.appEntryId = com.google.api.client.util.Preconditions.checkNotNull(appEntryId, "Required parameter appEntryId must be specified.");
            }

            @Override
            public UpdateAppRequest setParameter(String parameterName, Object value) {
                return (UpdateAppRequest) super.setParameter(parameterName, value);
            }

            @Override
            public UpdateAppRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * Sends installs as the whole request body, with no path or query parameters. The declared
         * result type is Void, and a Void reference can only hold null, so execute returns null
         * and failure shows only as an exception.
         */
        public UpdateInstallsRequest updateInstalls(AppInstalls installs) throws java.io.IOException {
            UpdateInstallsRequest result = new UpdateInstallsRequest(installs);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class UpdateInstallsRequest extends AppHuntRequest<Void> {

            private static final String REST_PATH = "app/installs";

            protected UpdateInstallsRequest(AppInstalls installs) {
                // Nothing is null-checked here, so a null installs argument reaches the superclass
                // unchanged.
                super(AppHuntClient.this, "PUT", REST_PATH, installs, Void.class);
            }

            @Override
            public UpdateInstallsRequest setParameter(String parameterName, Object value) {
                return (UpdateInstallsRequest) super.setParameter(parameterName, value);
            }

            @Override
            public UpdateInstallsRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * Takes no arguments because every search parameter is optional. Values are set afterwards
         * through the setters below, and any left null is not sent.
         */
        public SearchAppsRequest searchApps() throws java.io.IOException {
            SearchAppsRequest result = new SearchAppsRequest();
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class SearchAppsRequest extends AppHuntRequest<CollectionResponseApplicationEntry> {

            private static final String REST_PATH = "apps/search";

            /**
             * Search text, sent as query=... when non-null. Nothing in this class trims it or
             * checks it for emptiness.
             */
            @com.google.api.client.util.Key
            private String query;

            /**
             * Requested page size. The client does not bound it, so 0 or negative values are sent
             * as given and left to the server.
             */
            @com.google.api.client.util.Key
            private Integer limit;

            /**
             * Paging token, sent verbatim as cursor=... This class neither reads nor checks its
             * content, and null leaves the parameter out.
             */
            @com.google.api.client.util.Key
            private String cursor;

            /**
             * Each list element goes out as its own tags query parameter, for example
             * tags=a&tags=b. A null list sends no tags parameter.
             */
            @com.google.api.client.util.Key
            private List<String> tags;

            protected SearchAppsRequest() {
                super(AppHuntClient.this, "GET", REST_PATH, null, CollectionResponseApplicationEntry.class);
            }

            @Override
            public SearchAppsRequest setParameter(String parameterName, Object value) {
                return (SearchAppsRequest) super.setParameter(parameterName, value);
            }

            /**
             * Each setter stores its argument and returns this, so calls chain, as in
             * searchApps().setQuery(q).setLimit(20). Passing null clears an earlier value, which
             * then drops out of the query.
             */
            public SearchAppsRequest setQuery(String query) {
                this.query = query;
                return this;
            }

            /**
             * Example: setLimit(20) sends limit=20, and setLimit(null) afterwards removes it
             * again.
             */
            public SearchAppsRequest setLimit(Integer limit) {
                this.limit = limit;
                return this;
            }

            public SearchAppsRequest setCursor(String cursor) {
                this.cursor = cursor;
                return this;
            }

            /**
             * Stores the caller's list by reference, not a copy. Edits to that list made before
             * the request is executed still change what is sent.
             */
            public SearchAppsRequest setTags(java.util.List<java.lang.String> tags) {
                this.tags = tags;
                return this;
            }

            @Override
            public SearchAppsRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * Reads the vote state for one entry with a GET. The reply is parsed as an
         * ApplicationEntry, not a separate vote model.
         */
        public GetAppVoteRequest getAppVote(Long appEntryId) throws java.io.IOException {
            GetAppVoteRequest result = new GetAppVoteRequest(appEntryId);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class GetAppVoteRequest extends AppHuntRequest<ApplicationEntry> {

            /**
             * Same path as RemoveAppVoteRequest. Only the HTTP method tells the two calls apart:
             * GET here and DELETE there.
             */
            private static final String REST_PATH = "app/{appEntryId}/vote";

            @com.google.api.client.util.Key
            private Long appEntryId;

            protected GetAppVoteRequest(Long appEntryId) {
                super(AppHuntClient.this, "GET", REST_PATH, null, ApplicationEntry.class);
                this.appEntryId = com.google.api.client.util.Preconditions.checkNotNull(appEntryId, "Required parameter appEntryId must be specified.");
            }

            @Override
            public GetAppVoteRequest setParameter(String parameterName, Object value) {
                return (GetAppVoteRequest) super.setParameter(parameterName, value);
            }

            @Override
            public GetAppVoteRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * proposal is the POST body. With no path parameter there is nothing to null-check, so a
         * null proposal reaches the constructor unchanged.
         */
        public SuggestAppRequest suggestApp(ApplicationEntryProposal proposal) throws java.io.IOException {
            SuggestAppRequest result = new SuggestAppRequest(proposal);
            AppHuntClient.this.initialize(result);
            return result;
        }

        /**
         * POSTs an ApplicationEntryProposal and parses the reply as an ApplicationEntry. Request
         * and response therefore use different model types.
         */
        public class SuggestAppRequest extends AppHuntRequest<ApplicationEntry> {

            private static final String REST_PATH = "app/suggest";

            protected SuggestAppRequest(ApplicationEntryProposal proposal) {
                super(AppHuntClient.this, "POST", REST_PATH, proposal, ApplicationEntry.class);
            }

            @Override
            public SuggestAppRequest setParameter(String parameterName, Object value) {
                return (SuggestAppRequest) super.setParameter(parameterName, value);
            }

            @Override
            public SuggestAppRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * Posts comment as the body and parses the reply as the created Comment. appEntryId is
         * required and null-checked; the comment body is not.
         */
        public CommentAppRequest commentApp(Long appEntryId, Text comment) throws java.io.IOException {
            CommentAppRequest result = new CommentAppRequest(appEntryId, comment);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class CommentAppRequest extends AppHuntRequest<Comment> {

            /**
             * Shared with ListAppCommentsRequest. The HTTP method selects creating a comment (POST
             * here) or listing comments (GET there).
             */
            private static final String REST_PATH = "app/{appEntryId}/comment";

            @com.google.api.client.util.Key
            private Long appEntryId;

            protected CommentAppRequest(Long appEntryId, Text comment) {
                super(AppHuntClient.this, "POST", REST_PATH, comment, Comment.class);
                this.appEntryId = com.google.api.client.util.Preconditions.checkNotNull(appEntryId, "Required parameter appEntryId must be specified.");
            }

            @Override
            public CommentAppRequest setParameter(String parameterName, Object value) {
                return (CommentAppRequest) super.setParameter(parameterName, value);
            }

            @Override
            public CommentAppRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * Takes an AppEntry as the body but declares ApplicationEntry as the reply type. The model
         * that is sent differs from the model that is parsed back.
         */
        public CreateAppRequest createApp(AppEntry entry) throws java.io.IOException {
            CreateAppRequest result = new CreateAppRequest(entry);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class CreateAppRequest extends AppHuntRequest<ApplicationEntry> {

            /**
             * The bare app path. POST here creates an entry, while the app/{appEntryId} routes
             * address an existing one.
             */
            private static final String REST_PATH = "app";

            protected CreateAppRequest(AppEntry entry) {
                super(AppHuntClient.this, "POST", REST_PATH, entry, ApplicationEntry.class);
            }

            @Override
            public CreateAppRequest setParameter(String parameterName, Object value) {
                return (CreateAppRequest) super.setParameter(parameterName, value);
            }

            @Override
            public CreateAppRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * The argument is named id but is stored in appEntryId, the field whose name matches the
         * path placeholder. The null-check message therefore names appEntryId, not id.
         */
        public MuteAppCommentsRequest muteAppComments(Long id) throws java.io.IOException {
            MuteAppCommentsRequest result = new MuteAppCommentsRequest(id);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class MuteAppCommentsRequest extends AppHuntRequest<Void> {

            /**
             * Like the other mute call it is sent as a GET with no body. Its Void result type
             * means success carries no data.
             */
            private static final String REST_PATH = "app/{appEntryId}/comment/mute";

            @com.google.api.client.util.Key
            private Long appEntryId;

            protected MuteAppCommentsRequest(Long id) {
                super(AppHuntClient.this, "GET", REST_PATH, null, Void.class);
                this.appEntryId = com.google.api.client.util.Preconditions.checkNotNull(id, "Required parameter appEntryId must be specified.");
            }

            @Override
            public MuteAppCommentsRequest setParameter(String parameterName, Object value) {
                return (MuteAppCommentsRequest) super.setParameter(parameterName, value);
            }

            @Override
            public MuteAppCommentsRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * appEntryId is set by the constructor, while limit and cursor are set afterwards. For
         * example, listAppVoters(42L).setLimit(20) targets app/42/voters?limit=20.
         */
        public ListAppVotersRequest listAppVoters(Long id) throws java.io.IOException {
            ListAppVotersRequest result = new ListAppVotersRequest(id);
            AppHuntClient.this.initialize(result);
            return result;
        }

        /**
         * Parsed as CollectionResponseAppVote, the same reply type that ListVotedAppsRequest uses
         * for a user's votes.
         */
        public class ListAppVotersRequest extends AppHuntRequest<CollectionResponseAppVote> {

            private static final String REST_PATH = "app/{appEntryId}/voters";

            @com.google.api.client.util.Key
            private Long appEntryId;

            @com.google.api.client.util.Key
            private Integer limit;

            @com.google.api.client.util.Key
            private String cursor;

            protected ListAppVotersRequest(Long id) {
                super(AppHuntClient.this, "GET", REST_PATH, null, CollectionResponseAppVote.class);
                this.appEntryId = com.google.api.client.util.Preconditions.checkNotNull(id, "Required parameter appEntryId must be specified.");
            }

            @Override
            public ListAppVotersRequest setParameter(String parameterName, Object value) {
                return (ListAppVotersRequest) super.setParameter(parameterName, value);
            }

            /**
             * Only null removes the limit from the query; zero is still sent as limit=0.
             */
            public ListAppVotersRequest setLimit(Integer limit) {
                this.limit = limit;
                return this;
            }

            public ListAppVotersRequest setCursor(String cursor) {
                this.cursor = cursor;
                return this;
            }

            @Override
            public ListAppVotersRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * Unlike the other per-app requests, this one keys on a String appId rather than a Long
         * entry id. The path placeholder is {appId} accordingly.
         */
        public ListAppRelationshipsRequest listAppRelationships(String appId) throws java.io.IOException {
            ListAppRelationshipsRequest result = new ListAppRelationshipsRequest(appId);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class ListAppRelationshipsRequest extends AppHuntRequest<CollectionResponseApplicationRelated> {

            /**
             * {appId} is filled from the String field. An appId of x gives app/x/relationships.
             */
            private static final String REST_PATH = "app/{appId}/relationships";

            @com.google.api.client.util.Key
            private String appId;

            protected ListAppRelationshipsRequest(String appId) {
                super(AppHuntClient.this, "GET", REST_PATH, null, CollectionResponseApplicationRelated.class);
                // The null check rejects only null. An empty appId passes and expands to an empty
                // segment, giving app//relationships.
                this.appId = com.google.api.client.util.Preconditions.checkNotNull(appId, "Required parameter appId must be specified.");
            }

            @Override
            public ListAppRelationshipsRequest setParameter(String parameterName, Object value) {
                return (ListAppRelationshipsRequest) super.setParameter(parameterName, value);
            }

            @Override
            public ListAppRelationshipsRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * Takes no arguments. All four filters are optional and set afterwards, so a bare
         * listTopApps() sends only the path.
         */
        public ListTopAppsRequest listTopApps() throws java.io.IOException {
            ListTopAppsRequest result = new ListTopAppsRequest();
            AppHuntClient.this.initialize(result);
            return result;
        }

        /**
         * week, month and year are independent optional filters sent as query parameters. None is
         * validated, so any combination, including none at all, is sent as given.
         */
        public class ListTopAppsRequest extends AppHuntRequest<CollectionResponseApplicationEntry> {

            private static final String REST_PATH = "apps/toppast";

            /**
             * Sent as week=N when set. No range is enforced here, so setWeek(0) and setWeek(99)
             * both go out unchanged.
             */
            @com.google.api.client.util.Key
            private Integer week;

            @com.google.api.client.util.Key
            private Integer month;

            @com.google.api.client.util.Key
            private Integer year;

            /**
             * Paging token for the top list, sent verbatim. It works the same way as in the other
             * list requests.
             */
            @com.google.api.client.util.Key
            private String cursor;

            protected ListTopAppsRequest() {
                super(AppHuntClient.this, "GET", REST_PATH, null, CollectionResponseApplicationEntry.class);
            }

            @Override
            public ListTopAppsRequest setParameter(String parameterName, Object value) {
                return (ListTopAppsRequest) super.setParameter(parameterName, value);
            }

            public ListTopAppsRequest setWeek(Integer week) {
                this.week = week;
                return this;
            }

            public ListTopAppsRequest setMonth(Integer month) {
                this.month = month;
                return this;
            }

            public ListTopAppsRequest setYear(Integer year) {
                this.year = year;
                return this;
            }

            public ListTopAppsRequest setCursor(String cursor) {
                this.cursor = cursor;
                return this;
            }

            @Override
            public ListTopAppsRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * appId and apkUrl are both optional. Whichever are non-null are sent, so neither, one or
         * both may appear in the query.
         */
        public GetAppShareInfoRequest getAppShareInfo() throws java.io.IOException {
            GetAppShareInfoRequest result = new GetAppShareInfoRequest();
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class GetAppShareInfoRequest extends AppHuntRequest<ShareInfo> {

            private static final String REST_PATH = "app/shareinfo";

            /**
             * Sent as appId=... Here it is a query parameter, not a path segment as in
             * ListAppRelationshipsRequest.
             */
            @com.google.api.client.util.Key
            private String appId;

            @com.google.api.client.util.Key
            private String apkUrl;

            protected GetAppShareInfoRequest() {
                super(AppHuntClient.this, "GET", REST_PATH, null, ShareInfo.class);
            }

            @Override
            public GetAppShareInfoRequest setParameter(String parameterName, Object value) {
                return (GetAppShareInfoRequest) super.setParameter(parameterName, value);
            }

            public GetAppShareInfoRequest setAppId(String appId) {
                this.appId = appId;
                return this;
            }

            public GetAppShareInfoRequest setApkUrl(String apkUrl) {
                this.apkUrl = apkUrl;
                return this;
            }

            @Override
            public GetAppShareInfoRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * A plain GET on apps/tags with no parameters at all. The reply is parsed as
         * CollectionResponseString.
         */
        public ListAppTagsRequest listAppTags() throws java.io.IOException {
            ListAppTagsRequest result = new ListAppTagsRequest();
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class ListAppTagsRequest extends AppHuntRequest<CollectionResponseString> {

            private static final String REST_PATH = "apps/tags";

            protected ListAppTagsRequest() {
                super(AppHuntClient.this, "GET", REST_PATH, null, CollectionResponseString.class);
            }

            @Override
            public ListAppTagsRequest setParameter(String parameterName, Object value) {
                return (ListAppTagsRequest) super.setParameter(parameterName, value);
            }

            @Override
            public ListAppTagsRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * category, cursor and order are all optional and start out null. A bare call sends only
         * the path apps/frontpage.
         */
        public ListFrontPageAppsRequest listFrontPageApps() throws java.io.IOException {
            ListFrontPageAppsRequest result = new ListFrontPageAppsRequest();
            AppHuntClient.this.initialize(result);
            return result;
        }

        /**
         * The three parameters are free-form strings. No value is checked against a fixed set
         * before sending, so an unknown category or order is left to the server to handle.
         */
        public class ListFrontPageAppsRequest extends AppHuntRequest<CollectionResponseApplicationEntry> {

            private static final String REST_PATH = "apps/frontpage";

            @com.google.api.client.util.Key
            private String category;

            @com.google.api.client.util.Key
            private String cursor;

            @com.google.api.client.util.Key
            private String order;

            protected ListFrontPageAppsRequest() {
                super(AppHuntClient.this, "GET", REST_PATH, null, CollectionResponseApplicationEntry.class);
            }

            @Override
            public ListFrontPageAppsRequest setParameter(String parameterName, Object value) {
                return (ListFrontPageAppsRequest) super.setParameter(parameterName, value);
            }

            public ListFrontPageAppsRequest setCategory(String category) {
                this.category = category;
                return this;
            }

            public ListFrontPageAppsRequest setCursor(String cursor) {
                this.cursor = cursor;
                return this;
            }

            public ListFrontPageAppsRequest setOrder(String order) {
                this.order = order;
                return this;
            }

            @Override
            public ListFrontPageAppsRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * The id argument is stored in appEntryId to match the path. limit, cursor and order are
         * optional query parameters set afterwards.
         */
        public ListAppCommentsRequest listAppComments(Long id) throws java.io.IOException {
            ListAppCommentsRequest result = new ListAppCommentsRequest(id);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class ListAppCommentsRequest extends AppHuntRequest<CollectionResponseComment> {

            private static final String REST_PATH = "app/{appEntryId}/comment";

            @com.google.api.client.util.Key
            private Long appEntryId;

            @com.google.api.client.util.Key
            private Integer limit;

            @com.google.api.client.util.Key
            private String cursor;

            /**
             * Sort order as a free string. For example, setOrder("x") sends order=x without any
             * check on the value.
             */
            @com.google.api.client.util.Key
            private String order;

            protected ListAppCommentsRequest(Long id) {
                super(AppHuntClient.this, "GET", REST_PATH, null, CollectionResponseComment.class);
                this.appEntryId = com.google.api.client.util.Preconditions.checkNotNull(id, "Required parameter appEntryId must be specified.");
            }

            @Override
            public ListAppCommentsRequest setParameter(String parameterName, Object value) {
                return (ListAppCommentsRequest) super.setParameter(parameterName, value);
            }

            public ListAppCommentsRequest setLimit(Integer limit) {
                this.limit = limit;
                return this;
            }

            public ListAppCommentsRequest setCursor(String cursor) {
                this.cursor = cursor;
                return this;
            }

            public ListAppCommentsRequest setOrder(String order) {
                this.order = order;
                return this;
            }

            @Override
            public ListAppCommentsRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * GET on app/{appEntryId}. UpdateAppRequest uses the same path with PUT, and both parse
         * the reply as ApplicationEntry.
         */
        public GetAppRequest getApp(Long id) throws java.io.IOException {
            GetAppRequest result = new GetAppRequest(id);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class GetAppRequest extends AppHuntRequest<ApplicationEntry> {

            private static final String REST_PATH = "app/{appEntryId}";

            @com.google.api.client.util.Key
            private Long appEntryId;

            protected GetAppRequest(Long id) {
                super(AppHuntClient.this, "GET", REST_PATH, null, ApplicationEntry.class);
                this.appEntryId = com.google.api.client.util.Preconditions.checkNotNull(id, "Required parameter appEntryId must be specified.");
            }

            @Override
            public GetAppRequest setParameter(String parameterName, Object value) {
                return (GetAppRequest) super.setParameter(parameterName, value);
            }

            @Override
            public GetAppRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * appEntryId is required for the path, while content becomes the POST body to
         * app/{appEntryId}/flag. The Void result type carries no data back.
         */
        public FlagAppRequest flagApp(Long appEntryId, Text content) throws java.io.IOException {
            FlagAppRequest result = new FlagAppRequest(appEntryId, content);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class FlagAppRequest extends AppHuntRequest<Void> {

            private static final String REST_PATH = "app/{appEntryId}/flag";

            @com.google.api.client.util.Key
            private Long appEntryId;

            protected FlagAppRequest(Long appEntryId, Text content) {
                super(AppHuntClient.this, "POST", REST_PATH, content, Void.class);
                this.appEntryId = com.google.api.client.util.Preconditions.checkNotNull(appEntryId, "Required parameter appEntryId must be specified.");
            }

            @Override
            public FlagAppRequest setParameter(String parameterName, Object value) {
                return (FlagAppRequest) super.setParameter(parameterName, value);
            }

            @Override
            public FlagAppRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * DELETE on the same path that GetAppVoteRequest reads. The reply is still parsed as an
         * ApplicationEntry, unlike DeleteBookmarkRequest, which declares Void.
         */
        public RemoveAppVoteRequest removeAppVote(Long id) throws java.io.IOException {
            RemoveAppVoteRequest result = new RemoveAppVoteRequest(id);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class RemoveAppVoteRequest extends AppHuntRequest<ApplicationEntry> {

            private static final String REST_PATH = "app/{appEntryId}/vote";

            @com.google.api.client.util.Key
            private Long appEntryId;

            protected RemoveAppVoteRequest(Long id) {
                super(AppHuntClient.this, "DELETE", REST_PATH, null, ApplicationEntry.class);
                this.appEntryId = com.google.api.client.util.Preconditions.checkNotNull(id, "Required parameter appEntryId must be specified.");
            }

            @Override
            public RemoveAppVoteRequest setParameter(String parameterName, Object value) {
                return (RemoveAppVoteRequest) super.setParameter(parameterName, value);
            }

            @Override
            public RemoveAppVoteRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

    }

    /**
     * Returns a fresh, field-free BookmarkResource on each call.
     */
    public BookmarkResource bookmarks() {
        return new BookmarkResource();
    }

    /**
     * Requests on bookmarks.
     */
    public class BookmarkResource {

        /**
         * The id argument is stored in bookmarkId so that it fills {bookmarkId}. For example,
         * deleteBookmark(7L) targets bookmark/7.
         */
        public DeleteBookmarkRequest deleteBookmark(Long id) throws java.io.IOException {
            DeleteBookmarkRequest result = new DeleteBookmarkRequest(id);
            AppHuntClient.this.initialize(result);
            return result;
        }

        /**
         * DELETE with no body and a Void result. Success shows only as the absence of an
         * exception.
         */
        public class DeleteBookmarkRequest extends AppHuntRequest<Void> {

            private static final String REST_PATH = "bookmark/{bookmarkId}";

            @com.google.api.client.util.Key
            private Long bookmarkId;

            protected DeleteBookmarkRequest(Long id) {
                super(AppHuntClient.this, "DELETE", REST_PATH, null, Void.class);
                this.bookmarkId = com.google.api.client.util.Preconditions.checkNotNull(id, "Required parameter bookmarkId must be specified.");
            }

            @Override
            public DeleteBookmarkRequest setParameter(String parameterName, Object value) {
                return (DeleteBookmarkRequest) super.setParameter(parameterName, value);
            }

            @Override
            public DeleteBookmarkRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * Only a cursor is accepted. Unlike the voter and comment lists there is no limit
         * parameter, so the page size is not set from this side.
         */
        public ListBookmarksRequest listBookmarks() throws java.io.IOException {
            ListBookmarksRequest result = new ListBookmarksRequest();
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class ListBookmarksRequest extends AppHuntRequest<CollectionResponseBookmark> {

            /**
             * Same path as CreateBookmarkRequest. GET lists bookmarks here and POST creates one
             * there.
             */
            private static final String REST_PATH = "bookmark";

            @com.google.api.client.util.Key
            private String cursor;

            protected ListBookmarksRequest() {
                super(AppHuntClient.this, "GET", REST_PATH, null, CollectionResponseBookmark.class);
            }

            @Override
            public ListBookmarksRequest setParameter(String parameterName, Object value) {
                return (ListBookmarksRequest) super.setParameter(parameterName, value);
            }

            public ListBookmarksRequest setCursor(String cursor) {
                this.cursor = cursor;
                return this;
            }

            @Override
            public ListBookmarksRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * The bookmark is the POST body, and Bookmark is also the model the reply is parsed into.
         */
        public CreateBookmarkRequest createBookmark(Bookmark bookmark) throws java.io.IOException {
            CreateBookmarkRequest result = new CreateBookmarkRequest(bookmark);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class CreateBookmarkRequest extends AppHuntRequest<Bookmark> {

            private static final String REST_PATH = "bookmark";

            protected CreateBookmarkRequest(Bookmark bookmark) {
                super(AppHuntClient.this, "POST", REST_PATH, bookmark, Bookmark.class);
            }

            @Override
            public CreateBookmarkRequest setParameter(String parameterName, Object value) {
                return (CreateBookmarkRequest) super.setParameter(parameterName, value);
            }

            @Override
            public CreateBookmarkRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

    }

    /**
     * Returns a fresh, field-free CommentResource on each call.
     */
    public CommentResource comments() {
        return new CommentResource();
    }

    /**
     * Requests on comments.
     */
    public class CommentResource {

        /**
         * The id argument fills comment/{commentId} through the commentId field, and text becomes
         * the PUT body. The reply is parsed as the updated Comment.
         */
        public UpdateCommentRequest updateComment(Long id, Text text) throws java.io.IOException {
            UpdateCommentRequest result = new UpdateCommentRequest(id, text);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class UpdateCommentRequest extends AppHuntRequest<Comment> {

            private static final String REST_PATH = "comment/{commentId}";

            @com.google.api.client.util.Key
            private Long commentId;

            protected UpdateCommentRequest(Long id, Text text) {
                super(AppHuntClient.this, "PUT", REST_PATH, text, Comment.class);
                this.commentId = com.google.api.client.util.Preconditions.checkNotNull(id, "Required parameter commentId must be specified.");
            }

            @Override
            public UpdateCommentRequest setParameter(String parameterName, Object value) {
                return (UpdateCommentRequest) super.setParameter(parameterName, value);
            }

            @Override
            public UpdateCommentRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * Sent as a GET with no body, and the reply is parsed as a Comment. The caller therefore
         * gets the comment back after the call.
         */
        public UpvoteCommentRequest upvoteComment(Long commentId) throws java.io.IOException {
            UpvoteCommentRequest result = new UpvoteCommentRequest(commentId);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class UpvoteCommentRequest extends AppHuntRequest<Comment> {

            private static final String REST_PATH = "comment/{commentId}/upvote";

            @com.google.api.client.util.Key
            private Long commentId;

            protected UpvoteCommentRequest(Long commentId) {
                super(AppHuntClient.this, "GET", REST_PATH, null, Comment.class);
                this.commentId = com.google.api.client.util.Preconditions.checkNotNull(commentId, "Required parameter commentId must be specified.");
            }

            @Override
            public UpvoteCommentRequest setParameter(String parameterName, Object value) {
                return (UpvoteCommentRequest) super.setParameter(parameterName, value);
            }

            @Override
            public UpvoteCommentRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * DELETE on comment/{commentId}/novote. Unlike the app vote pair, removing a comment vote
         * uses its own path rather than the upvote path with another method.
         */
        public RemoveCommentVoteRequest removeCommentVote(Long commentId) throws java.io.IOException {
            RemoveCommentVoteRequest result = new RemoveCommentVoteRequest(commentId);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class RemoveCommentVoteRequest extends AppHuntRequest<Comment> {

            /**
             * Shares the commentId placeholder with the update and upvote paths, so the field name
             * stays commentId in all three classes.
             */
            private static final String REST_PATH = "comment/{commentId}/novote";

            @com.google.api.client.util.Key
            private Long commentId;

            protected RemoveCommentVoteRequest(Long commentId) {
                super(AppHuntClient.this, "DELETE", REST_PATH, null, Comment.class);
                this.commentId = com.google.api.client.util.Preconditions.checkNotNull(commentId, "Required parameter commentId must be specified.");
            }

            @Override
            public RemoveCommentVoteRequest setParameter(String parameterName, Object value) {
                return (RemoveCommentVoteRequest) super.setParameter(parameterName, value);
            }

            @Override
            public RemoveCommentVoteRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

    }

    /**
     * Returns a fresh, field-free PurchaseResource on each call.
     */
    public PurchaseResource purchases() {
        return new PurchaseResource();
    }

    /**
     * Requests on purchases.
     */
    public class PurchaseResource {

        /**
         * data is the POST body and is not null-checked. The reply is parsed as UserInfo rather
         * than a purchase model, so the caller gets user data back.
         */
        public PurchaseAdsRequest purchaseAds(PurchaseData data) throws java.io.IOException {
            PurchaseAdsRequest result = new PurchaseAdsRequest(data);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class PurchaseAdsRequest extends AppHuntRequest<UserInfo> {

            private static final String REST_PATH = "purchase/ads";

            protected PurchaseAdsRequest(PurchaseData data) {
                super(AppHuntClient.this, "POST", REST_PATH, data, UserInfo.class);
            }

            @Override
            public PurchaseAdsRequest setParameter(String parameterName, Object value) {
                return (PurchaseAdsRequest) super.setParameter(parameterName, value);
            }

            @Override
            public PurchaseAdsRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

    }

    /**
     * Returns a fresh, field-free TalkResource on each call.
     */
    public TalkResource talks() {
        return new TalkResource();
    }

    /**
     * Requests on talks.
     */
    public class TalkResource {

        /**
         * talkId fills talk/{talkId} and talk becomes the PUT body. TalkEntry is both the body
         * type and the reply type.
         */
        public UpdateTalkRequest updateTalk(Long talkId, TalkEntry talk) throws java.io.IOException {
            UpdateTalkRequest result = new UpdateTalkRequest(talkId, talk);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class UpdateTalkRequest extends AppHuntRequest<TalkEntry> {

            private static final String REST_PATH = "talk/{talkId}";

            @com.google.api.client.util.Key
            private Long talkId;

            protected UpdateTalkRequest(Long talkId, TalkEntry talk) {
                super(AppHuntClient.this, "PUT", REST_PATH, talk, TalkEntry.class);
                this.talkId = com.google.api.client.util.Preconditions.checkNotNull(talkId, "Required parameter talkId must be specified.");
            }

            @Override
            public UpdateTalkRequest setParameter(String parameterName, Object value) {
                return (UpdateTalkRequest) super.setParameter(parameterName, value);
            }

            @Override
            public UpdateTalkRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * upvote, downvote and novote each have their own path under talk/{talkId}. Upvote and
         * downvote are sent as GET, novote as DELETE, and all three parse the reply as TalkEntry.
         */
        public UpvoteTalkRequest upvoteTalk(Long talkId) throws java.io.IOException {
            UpvoteTalkRequest result = new UpvoteTalkRequest(talkId);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class UpvoteTalkRequest extends AppHuntRequest<TalkEntry> {

            private static final String REST_PATH = "talk/{talkId}/upvote";

            @com.google.api.client.util.Key
            private Long talkId;

            protected UpvoteTalkRequest(Long talkId) {
                super(AppHuntClient.this, "GET", REST_PATH, null, TalkEntry.class);
                this.talkId = com.google.api.client.util.Preconditions.checkNotNull(talkId, "Required parameter talkId must be specified.");
            }

            @Override
            public UpvoteTalkRequest setParameter(String parameterName, Object value) {
                return (UpvoteTalkRequest) super.setParameter(parameterName, value);
            }

            @Override
            public UpvoteTalkRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * Mirrors searchApps on talks/search. It takes no arguments and has the same four optional
         * setters.
         */
        public SearchTalksRequest searchTalks() throws java.io.IOException {
            SearchTalksRequest result = new SearchTalksRequest();
            AppHuntClient.this.initialize(result);
            return result;
        }

        /**
         * Has the same fields as SearchAppsRequest, but the reply is parsed as
         * CollectionResponseTalkEntry instead of application entries.
         */
        public class SearchTalksRequest extends AppHuntRequest<CollectionResponseTalkEntry> {

            private static final String REST_PATH = "talks/search";

            @com.google.api.client.util.Key
            private String query;

            @com.google.api.client.util.Key
            private Integer limit;

            @com.google.api.client.util.Key
            private String cursor;

            /**
             * Declared with the fully qualified java.util.List, the same type as the imported List
             * used in SearchAppsRequest. Each element is sent as its own tags parameter.
             */
            @com.google.api.client.util.Key
            private java.util.List<String> tags;

            protected SearchTalksRequest() {
                super(AppHuntClient.this, "GET", REST_PATH, null, CollectionResponseTalkEntry.class);
            }

            @Override
            public SearchTalksRequest setParameter(String parameterName, Object value) {
                return (SearchTalksRequest) super.setParameter(parameterName, value);
            }

            public SearchTalksRequest setQuery(String query) {
                this.query = query;
                return this;
            }

            public SearchTalksRequest setLimit(Integer limit) {
                this.limit = limit;
                return this;
            }

            public SearchTalksRequest setCursor(String cursor) {
                this.cursor = cursor;
                return this;
            }

            /**
             * Keeps the caller's list itself rather than a copy, so later edits to that list
             * before execution still change the request.
             */
            public SearchTalksRequest setTags(java.util.List<String> tags) {
                this.tags = tags;
                return this;
            }

            @Override
            public SearchTalksRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * talkId is required and fills the path, while comment becomes the POST body. The reply is
         * parsed as the created Comment.
         */
        public CommentTalkRequest commentTalk(Long talkId, Text comment) throws java.io.IOException {
            CommentTalkRequest result = new CommentTalkRequest(talkId, comment);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class CommentTalkRequest extends AppHuntRequest<Comment> {

            /**
             * Uses the {talkId} placeholder, while ListTalkCommentsRequest reads comments from
             * talk/{talkEntryId}/comment. The two templates differ only in the placeholder name.
             */
            private static final String REST_PATH = "talk/{talkId}/comment";

            @com.google.api.client.util.Key
            private Long talkId;

            protected CommentTalkRequest(Long talkId, Text comment) {
                super(AppHuntClient.this, "POST", REST_PATH, comment, Comment.class);
                this.talkId = com.google.api.client.util.Preconditions.checkNotNull(talkId, "Required parameter talkId must be specified.");
            }

            @Override
            public CommentTalkRequest setParameter(String parameterName, Object value) {
                return (CommentTalkRequest) super.setParameter(parameterName, value);
            }

            @Override
            public CommentTalkRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * talk is the POST body and is not null-checked. The reply is parsed as the stored
         * TalkEntry.
         */
        public CreateTalkRequest createTalk(TalkEntry talk) throws java.io.IOException {
            CreateTalkRequest result = new CreateTalkRequest(talk);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class CreateTalkRequest extends AppHuntRequest<TalkEntry> {

            private static final String REST_PATH = "talk";

            protected CreateTalkRequest(TalkEntry talk) {
                super(AppHuntClient.this, "POST", REST_PATH, talk, TalkEntry.class);
            }

            @Override
            public CreateTalkRequest setParameter(String parameterName, Object value) {
                return (CreateTalkRequest) super.setParameter(parameterName, value);
            }

            @Override
            public CreateTalkRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * The id argument is stored in talkEntryId. The null-check message names that field rather
         * than the argument.
         */
        public MuteTalkCommentsRequest muteTalkComments(Long id) throws java.io.IOException {
            MuteTalkCommentsRequest result = new MuteTalkCommentsRequest(id);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class MuteTalkCommentsRequest extends AppHuntRequest<Void> {

            /**
             * Uses {talkEntryId}, while the update, vote and get paths use {talkId}. Each field
             * must carry the same name as the placeholder in its own class's path.
             */
            private static final String REST_PATH = "talk/{talkEntryId}/comment/mute";

            @com.google.api.client.util.Key
            private Long talkEntryId;

            protected MuteTalkCommentsRequest(Long id) {
                super(AppHuntClient.this, "GET", REST_PATH, null, Void.class);
                this.talkEntryId = com.google.api.client.util.Preconditions.checkNotNull(id, "Required parameter talkEntryId must be specified.");
            }

            @Override
            public MuteTalkCommentsRequest setParameter(String parameterName, Object value) {
                return (MuteTalkCommentsRequest) super.setParameter(parameterName, value);
            }

            @Override
            public MuteTalkCommentsRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * talkId fills the path, while limit and cursor are optional and set afterwards. The reply
         * is parsed as CollectionResponseTalkVote.
         */
        public ListTalkVotersRequest listTalkVoters(Long talkId) throws java.io.IOException {
            ListTalkVotersRequest result = new ListTalkVotersRequest(talkId);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class ListTalkVotersRequest extends AppHuntRequest<CollectionResponseTalkVote> {

            private static final String REST_PATH = "talk/{talkId}/voters";

            @com.google.api.client.util.Key
            private Long talkId;

            @com.google.api.client.util.Key
            private Integer limit;

            @com.google.api.client.util.Key
            private String cursor;

            protected ListTalkVotersRequest(Long talkId) {
                super(AppHuntClient.this, "GET", REST_PATH, null, CollectionResponseTalkVote.class);
                this.talkId = com.google.api.client.util.Preconditions.checkNotNull(talkId, "Required parameter talkId must be specified.");
            }

            @Override
            public ListTalkVotersRequest setParameter(String parameterName, Object value) {
                return (ListTalkVotersRequest) super.setParameter(parameterName, value);
            }

            public ListTalkVotersRequest setLimit(Integer limit) {
                this.limit = limit;
                return this;
            }

            public ListTalkVotersRequest setCursor(String cursor) {
                this.cursor = cursor;
                return this;
            }

            @Override
            public ListTalkVotersRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * Mirrors listTopApps on talks/toppast. It has the same optional week, month, year and
         * cursor setters, and each is sent only when non-null.
         */
        public ListTopTalksRequest listTopTalks() throws java.io.IOException {
            ListTopTalksRequest result = new ListTopTalksRequest();
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class ListTopTalksRequest extends AppHuntRequest<CollectionResponseTalkEntry> {

            private static final String REST_PATH = "talks/toppast";

            /**
             * Sent as week=N when set, with no range check, just as in ListTopAppsRequest.
             */
            @com.google.api.client.util.Key
            private Integer week;

            @com.google.api.client.util.Key
            private Integer month;

            @com.google.api.client.util.Key
            private Integer year;

            @com.google.api.client.util.Key
            private String cursor;

            protected ListTopTalksRequest() {
                super(AppHuntClient.this, "GET", REST_PATH, null, CollectionResponseTalkEntry.class);
            }

            @Override
            public ListTopTalksRequest setParameter(String parameterName, Object value) {
                return (ListTopTalksRequest) super.setParameter(parameterName, value);
            }

            public ListTopTalksRequest setWeek(Integer week) {
                this.week = week;
                return this;
            }

            public ListTopTalksRequest setMonth(Integer month) {
                this.month = month;
                return this;
            }

            public ListTopTalksRequest setYear(Integer year) {
                this.year = year;
                return this;
            }

            public ListTopTalksRequest setCursor(String cursor) {
                this.cursor = cursor;
                return this;
            }

            @Override
            public ListTopTalksRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * The id argument is stored in talkEntryId to match the path. limit, cursor and order are
         * optional query parameters.
         */
        public ListTalkCommentsRequest listTalkComments(Long id) throws java.io.IOException {
            ListTalkCommentsRequest result = new ListTalkCommentsRequest(id);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class ListTalkCommentsRequest extends AppHuntRequest<CollectionResponseComment> {

            private static final String REST_PATH = "talk/{talkEntryId}/comment";

            @com.google.api.client.util.Key
            private Long talkEntryId;

            @com.google.api.client.util.Key
            private Integer limit;

            @com.google.api.client.util.Key
            private String cursor;

            @com.google.api.client.util.Key
            private String order;

            protected ListTalkCommentsRequest(Long id) {
                super(AppHuntClient.this, "GET", REST_PATH, null, CollectionResponseComment.class);
                this.talkEntryId = com.google.api.client.util.Preconditions.checkNotNull(id, "Required parameter talkEntryId must be specified.");
            }

            @Override
            public ListTalkCommentsRequest setParameter(String parameterName, Object value) {
                return (ListTalkCommentsRequest) super.setParameter(parameterName, value);
            }

            public ListTalkCommentsRequest setLimit(Integer limit) {
                this.limit = limit;
                return this;
            }

            public ListTalkCommentsRequest setCursor(String cursor) {
                this.cursor = cursor;
                return this;
            }

            public ListTalkCommentsRequest setOrder(String order) {
                this.order = order;
                return this;
            }

            @Override
            public ListTalkCommentsRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * GET on talk/{talkId}. UpdateTalkRequest uses the same path with PUT.
         */
        public GetTalkRequest getTalk(Long id) throws java.io.IOException {
            GetTalkRequest result = new GetTalkRequest(id);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class GetTalkRequest extends AppHuntRequest<TalkEntry> {

            private static final String REST_PATH = "talk/{talkId}";

            @com.google.api.client.util.Key
            private Long talkId;

            protected GetTalkRequest(Long id) {
                super(AppHuntClient.this, "GET", REST_PATH, null, TalkEntry.class);
                this.talkId = com.google.api.client.util.Preconditions.checkNotNull(id, "Required parameter talkId must be specified.");
            }

            @Override
            public GetTalkRequest setParameter(String parameterName, Object value) {
                return (GetTalkRequest) super.setParameter(parameterName, value);
            }

            @Override
            public GetTalkRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * Takes no arguments. linkUrl is optional and set afterwards; with nothing set, the GET
         * carries no query parameters.
         */
        public GetTalkShareInfoRequest getTalkShareInfo() throws java.io.IOException {
            GetTalkShareInfoRequest result = new GetTalkShareInfoRequest();
            AppHuntClient.this.initialize(result);
            return result;
        }

        /**
         * linkUrl is the only parameter, whereas GetAppShareInfoRequest takes appId and apkUrl.
         * Both parse the reply as ShareInfo.
         */
        public class GetTalkShareInfoRequest extends AppHuntRequest<ShareInfo> {

            private static final String REST_PATH = "talk/shareinfo";

            @com.google.api.client.util.Key
            private String linkUrl;

            protected GetTalkShareInfoRequest() {
                super(AppHuntClient.this, "GET", REST_PATH, null, ShareInfo.class);
            }

            @Override
            public GetTalkShareInfoRequest setParameter(String parameterName, Object value) {
                return (GetTalkShareInfoRequest) super.setParameter(parameterName, value);
            }

            public GetTalkShareInfoRequest setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
                return this;
            }

            @Override
            public GetTalkShareInfoRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * Mirrors listFrontPageApps on talks/frontpage. category, cursor and order are optional
         * free strings.
         */
        public ListFrontPageTalksRequest listFrontPageTalks() throws java.io.IOException {
            ListFrontPageTalksRequest result = new ListFrontPageTalksRequest();
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class ListFrontPageTalksRequest extends AppHuntRequest<CollectionResponseTalkEntry> {

            private static final String REST_PATH = "talks/frontpage";

            @com.google.api.client.util.Key
            private String category;

            @com.google.api.client.util.Key
            private String cursor;

            @com.google.api.client.util.Key
            private String order;

            protected ListFrontPageTalksRequest() {
                super(AppHuntClient.this, "GET", REST_PATH, null, CollectionResponseTalkEntry.class);
            }

            @Override
            public ListFrontPageTalksRequest setParameter(String parameterName, Object value) {
                return (ListFrontPageTalksRequest) super.setParameter(parameterName, value);
            }

            public ListFrontPageTalksRequest setCategory(String category) {
                this.category = category;
                return this;
            }

            public ListFrontPageTalksRequest setCursor(String cursor) {
                this.cursor = cursor;
                return this;
            }

            public ListFrontPageTalksRequest setOrder(String order) {
                this.order = order;
                return this;
            }

            @Override
            public ListFrontPageTalksRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * talkEntryId fills talk/{talkEntryId}/flag, and comment becomes the POST body. Only the
         * id is null-checked.
         */
        public FlagTalkRequest flagTalk(Long talkEntryId, Text comment) throws java.io.IOException {
            FlagTalkRequest result = new FlagTalkRequest(talkEntryId, comment);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class FlagTalkRequest extends AppHuntRequest<Void> {

            private static final String REST_PATH = "talk/{talkEntryId}/flag";

            @com.google.api.client.util.Key
            private Long talkEntryId;

            protected FlagTalkRequest(Long talkEntryId, Text comment) {
                super(AppHuntClient.this, "POST", REST_PATH, comment, Void.class);
                this.talkEntryId = com.google.api.client.util.Preconditions.checkNotNull(talkEntryId, "Required parameter talkEntryId must be specified.");
            }

            @Override
            public FlagTalkRequest setParameter(String parameterName, Object value) {
                return (FlagTalkRequest) super.setParameter(parameterName, value);
            }

            @Override
            public FlagTalkRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * Sent as GET on talk/{talkId}/downvote, and the reply is parsed as TalkEntry.
         */
        public DownvoteTalkRequest downvoteTalk(Long talkId) throws java.io.IOException {
            DownvoteTalkRequest result = new DownvoteTalkRequest(talkId);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class DownvoteTalkRequest extends AppHuntRequest<TalkEntry> {

            private static final String REST_PATH = "talk/{talkId}/downvote";

            @com.google.api.client.util.Key
            private Long talkId;

            protected DownvoteTalkRequest(Long talkId) {
                super(AppHuntClient.this, "GET", REST_PATH, null, TalkEntry.class);
                this.talkId = com.google.api.client.util.Preconditions.checkNotNull(talkId, "Required parameter talkId must be specified.");
            }

            @Override
            public DownvoteTalkRequest setParameter(String parameterName, Object value) {
                return (DownvoteTalkRequest) super.setParameter(parameterName, value);
            }

            @Override
            public DownvoteTalkRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * DELETE on talk/{talkId}/novote. The reply is parsed as the TalkEntry, so the caller gets
         * the talk back after the vote is removed.
         */
        public RemoveTalkVoteRequest removeTalkVote(Long talkId) throws java.io.IOException {
            RemoveTalkVoteRequest result = new RemoveTalkVoteRequest(talkId);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class RemoveTalkVoteRequest extends AppHuntRequest<TalkEntry> {

            private static final String REST_PATH = "talk/{talkId}/novote";

            @com.google.api.client.util.Key
            private Long talkId;

            protected RemoveTalkVoteRequest(Long talkId) {
                super(AppHuntClient.this, "DELETE", REST_PATH, null, TalkEntry.class);
                this.talkId = com.google.api.client.util.Preconditions.checkNotNull(talkId, "Required parameter talkId must be specified.");
            }

            @Override
            public RemoveTalkVoteRequest setParameter(String parameterName, Object value) {
                return (RemoveTalkVoteRequest) super.setParameter(parameterName, value);
            }

            @Override
            public RemoveTalkVoteRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

    }

    /**
     * Returns a fresh, field-free UserAppsResource on each call.
     */
    public UserAppsResource userApps() {
        return new UserAppsResource();
    }

    /**
     * Requests on the apps installed by the current user.
     */
    public class UserAppsResource {

        /**
         * PUTs the whole UserApps body to user/applications. The reply is parsed as
         * CollectionResponseUserAppCanShare rather than Void, so this call returns data.
         */
        public UpdateUserAppsRequest updateUserApps(UserApps userApps) throws java.io.IOException {
            UpdateUserAppsRequest result = new UpdateUserAppsRequest(userApps);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class UpdateUserAppsRequest extends AppHuntRequest<CollectionResponseUserAppCanShare> {

            private static final String REST_PATH = "user/applications";

            protected UpdateUserAppsRequest(UserApps userApps) {
                super(AppHuntClient.this, "PUT", REST_PATH, userApps, CollectionResponseUserAppCanShare.class);
            }

            @Override
            public UpdateUserAppsRequest setParameter(String parameterName, Object value) {
                return (UpdateUserAppsRequest) super.setParameter(parameterName, value);
            }

            @Override
            public UpdateUserAppsRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * A GET with no parameters on user/applications/canshare. The reply is parsed as
         * CollectionResponseString.
         */
        public ListCanShareAppsRequest listCanShareApps() throws java.io.IOException {
            ListCanShareAppsRequest result = new ListCanShareAppsRequest();
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class ListCanShareAppsRequest extends AppHuntRequest<CollectionResponseString> {

            private static final String REST_PATH = "user/applications/canshare";

            protected ListCanShareAppsRequest() {
                super(AppHuntClient.this, "GET", REST_PATH, null, CollectionResponseString.class);
            }

            @Override
            public ListCanShareAppsRequest setParameter(String parameterName, Object value) {
                return (ListCanShareAppsRequest) super.setParameter(parameterName, value);
            }

            @Override
            public ListCanShareAppsRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

    }

    /**
     * Returns a fresh, field-free UserDevicesResource on each call.
     */
    public UserDevicesResource userDevices() {
        return new UserDevicesResource();
    }

    /**
     * Requests on the current user's devices.
     */
    public class UserDevicesResource {

        /**
         * Shares user/device with updateDevice. POST here parses a RegisteredDevice from the
         * reply, while the PUT there declares Void.
         */
        public RegisterDeviceRequest registerDevice(Device device) throws java.io.IOException {
            RegisterDeviceRequest result = new RegisterDeviceRequest(device);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class RegisterDeviceRequest extends AppHuntRequest<RegisteredDevice> {

            private static final String REST_PATH = "user/device";

            protected RegisterDeviceRequest(Device device) {
                super(AppHuntClient.this, "POST", REST_PATH, device, RegisteredDevice.class);
            }

            @Override
            public RegisterDeviceRequest setParameter(String parameterName, Object value) {
                return (RegisterDeviceRequest) super.setParameter(parameterName, value);
            }

            @Override
            public RegisterDeviceRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * PUT of the Device body with no path parameter. Nothing is null-checked, and the result
         * type is Void.
         */
        public UpdateDeviceRequest updateDevice(Device device) throws java.io.IOException {
            UpdateDeviceRequest result = new UpdateDeviceRequest(device);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class UpdateDeviceRequest extends AppHuntRequest<Void> {

            private static final String REST_PATH = "user/device";

            protected UpdateDeviceRequest(Device device) {
                super(AppHuntClient.this, "PUT", REST_PATH, device, Void.class);
            }

            @Override
            public UpdateDeviceRequest setParameter(String parameterName, Object value) {
                return (UpdateDeviceRequest) super.setParameter(parameterName, value);
            }

            @Override
            public UpdateDeviceRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

    }

    /**
     * Returns a fresh, field-free UserItemsResource on each call.
     */
    public UserItemsResource userItems() {
        return new UserItemsResource();
    }

    /**
     * Requests on a given user and the items linked to that user.
     */
    public class UserItemsResource {

        /**
         * userId fills user/{userId}/flag, and text becomes the POST body. Only userId is
         * null-checked.
         */
        public FlagUserRequest flagUser(Long userId, Text text) throws java.io.IOException {
            FlagUserRequest result = new FlagUserRequest(userId, text);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class FlagUserRequest extends AppHuntRequest<Void> {

            private static final String REST_PATH = "user/{userId}/flag";

            @com.google.api.client.util.Key
            private Long userId;

            protected FlagUserRequest(Long userId, Text text) {
                super(AppHuntClient.this, "POST", REST_PATH, text, Void.class);
                this.userId = com.google.api.client.util.Preconditions.checkNotNull(userId, "Required parameter userId must be specified.");
            }

            @Override
            public FlagUserRequest setParameter(String parameterName, Object value) {
                return (FlagUserRequest) super.setParameter(parameterName, value);
            }

            @Override
            public FlagUserRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * A GET on user/{userId}/follow with a Void result. Unfollowing uses its own path,
         * user/{userId}/unfollow, rather than another HTTP method.
         */
        public FollowRequest follow(Long userId) throws java.io.IOException {
            FollowRequest result = new FollowRequest(userId);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class FollowRequest extends AppHuntRequest<Void> {

            private static final String REST_PATH = "user/{userId}/follow";

            @com.google.api.client.util.Key
            private Long userId;

            protected FollowRequest(Long userId) {
                super(AppHuntClient.this, "GET", REST_PATH, null, Void.class);
                this.userId = com.google.api.client.util.Preconditions.checkNotNull(userId, "Required parameter userId must be specified.");
            }

            @Override
            public FollowRequest setParameter(String parameterName, Object value) {
                return (FollowRequest)super.setParameter(parameterName, value);
            }

            @Override
            public FollowRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * userId is required. The optional lang field has no typed setter, so it is set through
         * set("lang", value).
         */
        public GetUserRequest getUser(Long userId) throws java.io.IOException {
            GetUserRequest result = new GetUserRequest(userId);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class GetUserRequest extends AppHuntRequest<UserInfo> {

            private static final String REST_PATH = "user/{userId}";

            @com.google.api.client.util.Key
            private Long userId;

            /**
             * set("lang", "en") writes this private field by its key name and sends lang=en. Left
             * null, the parameter is not sent.
             */
            @com.google.api.client.util.Key
            private String lang;

            protected GetUserRequest(Long userId) {
                super(AppHuntClient.this, "GET", REST_PATH, null, UserInfo.class);
                this.userId = com.google.api.client.util.Preconditions.checkNotNull(userId, "Required parameter userId must be specified.");
            }

            @Override
            public GetUserRequest setParameter(String parameterName, Object value) {
                return (GetUserRequest) super.setParameter(parameterName, value);
            }

            @Override
            public GetUserRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * userId fills user/{userId}/comments. limit, cursor and order are optional and set
         * afterwards.
         */
        public ListUserCommentsRequest listUserComments(Long userId) throws java.io.IOException {
            ListUserCommentsRequest result = new ListUserCommentsRequest(userId);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class ListUserCommentsRequest extends AppHuntRequest<CollectionResponseComment> {

            private static final String REST_PATH = "user/{userId}/comments";

            @com.google.api.client.util.Key
            private Long userId;

            @com.google.api.client.util.Key
            private Integer limit;

            @com.google.api.client.util.Key
            private String cursor;

            @com.google.api.client.util.Key
            private String order;

            protected ListUserCommentsRequest(Long userId) {
                super(AppHuntClient.this, "GET", REST_PATH, null, CollectionResponseComment.class);
                this.userId = com.google.api.client.util.Preconditions.checkNotNull(userId, "Required parameter userId must be specified.");
            }

            @Override
            public ListUserCommentsRequest setParameter(String parameterName, Object value) {
                return (ListUserCommentsRequest) super.setParameter(parameterName, value);
            }

            public ListUserCommentsRequest setLimit(Integer limit) {
                this.limit = limit;
                return this;
            }

            public ListUserCommentsRequest setCursor(String cursor) {
                this.cursor = cursor;
                return this;
            }

            public ListUserCommentsRequest setOrder(String order) {
                this.order = order;
                return this;
            }

            @Override
            public ListUserCommentsRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * Followers of userId, paged by the optional limit and cursor. Both this and listFollowing
         * parse the reply as CollectionResponseUserFollow.
         */
        public ListFollowersRequest listFollowers(Long userId) throws java.io.IOException {
            ListFollowersRequest result = new ListFollowersRequest(userId);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class ListFollowersRequest extends AppHuntRequest<CollectionResponseUserFollow> {

            private static final String REST_PATH = "user/{userId}/followers";

            @com.google.api.client.util.Key
            private Long userId;

            @com.google.api.client.util.Key
            private Integer limit;

            @com.google.api.client.util.Key
            private String cursor;

            protected ListFollowersRequest(Long userId) {
                super(AppHuntClient.this, "GET", REST_PATH, null, CollectionResponseUserFollow.class);
                this.userId = com.google.api.client.util.Preconditions.checkNotNull(userId, "Required parameter userId must be specified.");
            }

            @Override
            public ListFollowersRequest setParameter(String parameterName, Object value) {
                return (ListFollowersRequest) super.setParameter(parameterName, value);
            }

            public ListFollowersRequest setLimit(Integer limit) {
                this.limit = limit;
                return this;
            }

            public ListFollowersRequest setCursor(String cursor) {
                this.cursor = cursor;
                return this;
            }

            @Override
            public ListFollowersRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * Same shape as listFollowers on user/{userId}/following. Only the last path segment
         * differs.
         */
        public ListFollowingRequest listFollowing(Long userId) throws java.io.IOException {
            ListFollowingRequest result = new ListFollowingRequest(userId);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class ListFollowingRequest extends AppHuntRequest<CollectionResponseUserFollow> {

            private static final String REST_PATH = "user/{userId}/following";

            @com.google.api.client.util.Key
            private Long userId;

            @com.google.api.client.util.Key
            private Integer limit;

            @com.google.api.client.util.Key
            private String cursor;

            protected ListFollowingRequest(Long userId) {
                super(AppHuntClient.this, "GET", REST_PATH, null, CollectionResponseUserFollow.class);
                this.userId = com.google.api.client.util.Preconditions.checkNotNull(userId, "Required parameter userId must be specified.");
            }

            @Override
            public ListFollowingRequest setParameter(String parameterName, Object value) {
                return (ListFollowingRequest) super.setParameter(parameterName, value);
            }

            public ListFollowingRequest setLimit(Integer limit) {
                this.limit = limit;
                return this;
            }

            public ListFollowingRequest setCursor(String cursor) {
                this.cursor = cursor;
                return this;
            }

            @Override
            public ListFollowingRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * Lists apps under user/{userId}/shared. ListSharedTalksRequest uses that path plus
         * /talks.
         */
        public ListSharedAppsRequest listSharedApps(Long userId) throws java.io.IOException {
            ListSharedAppsRequest result = new ListSharedAppsRequest(userId);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class ListSharedAppsRequest extends AppHuntRequest<CollectionResponseApplicationEntry> {

            private static final String REST_PATH = "user/{userId}/shared";

            @com.google.api.client.util.Key
            private Long userId;

            @com.google.api.client.util.Key
            private Integer limit;

            @com.google.api.client.util.Key
            private String cursor;

            @com.google.api.client.util.Key
            private String order;

            protected ListSharedAppsRequest(Long userId) {
                super(AppHuntClient.this, "GET", REST_PATH, null, CollectionResponseApplicationEntry.class);
                this.userId = com.google.api.client.util.Preconditions.checkNotNull(userId, "Required parameter userId must be specified.");
            }

            @Override
            public ListSharedAppsRequest setParameter(String parameterName, Object value) {
                return (ListSharedAppsRequest) super.setParameter(parameterName, value);
            }

            public ListSharedAppsRequest setLimit(Integer limit) {
                this.limit = limit;
                return this;
            }

            public ListSharedAppsRequest setCursor(String cursor) {
                this.cursor = cursor;
                return this;
            }

            public ListSharedAppsRequest setOrder(String order) {
                this.order = order;
                return this;
            }

            @Override
            public ListSharedAppsRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * Path user/{userId}/shared/talks with the same optional limit, cursor and order as the
         * shared apps list. The reply is parsed as talk entries.
         */
        public ListSharedTalksRequest listSharedTalks(Long userId) throws java.io.IOException {
            ListSharedTalksRequest result = new ListSharedTalksRequest(userId);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class ListSharedTalksRequest extends AppHuntRequest<CollectionResponseTalkEntry> {

            private static final String REST_PATH = "user/{userId}/shared/talks";

            @com.google.api.client.util.Key
            private Long userId;

            @com.google.api.client.util.Key
            private Integer limit;

            @com.google.api.client.util.Key
            private String cursor;

            @com.google.api.client.util.Key
            private String order;

            protected ListSharedTalksRequest(Long userId) {
                super(AppHuntClient.this, "GET", REST_PATH, null, CollectionResponseTalkEntry.class);
                this.userId = com.google.api.client.util.Preconditions.checkNotNull(userId, "Required parameter userId must be specified.");
            }

            @Override
            public ListSharedTalksRequest setParameter(String parameterName, Object value) {
                return (ListSharedTalksRequest) super.setParameter(parameterName, value);
            }

            public ListSharedTalksRequest setLimit(Integer limit) {
                this.limit = limit;
                return this;
            }

            public ListSharedTalksRequest setCursor(String cursor) {
                this.cursor = cursor;
                return this;
            }

            public ListSharedTalksRequest setOrder(String order) {
                this.order = order;
                return this;
            }

            @Override
            public ListSharedTalksRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * Apps the user voted on, parsed as CollectionResponseAppVote, the same reply type as
         * ListAppVotersRequest.
         */
        public ListVotedAppsRequest listVotedApps(Long userId) throws java.io.IOException {
            ListVotedAppsRequest result = new ListVotedAppsRequest(userId);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class ListVotedAppsRequest extends AppHuntRequest<CollectionResponseAppVote> {

            private static final String REST_PATH = "user/{userId}/voted";

            @com.google.api.client.util.Key
            private Long userId;

            @com.google.api.client.util.Key
            private Integer limit;

            @com.google.api.client.util.Key
            private String cursor;

            protected ListVotedAppsRequest(Long userId) {
                super(AppHuntClient.this, "GET", REST_PATH, null, CollectionResponseAppVote.class);
                this.userId = com.google.api.client.util.Preconditions.checkNotNull(userId, "Required parameter userId must be specified.");
            }

            @Override
            public ListVotedAppsRequest setParameter(String parameterName, Object value) {
                return (ListVotedAppsRequest) super.setParameter(parameterName, value);
            }

            public ListVotedAppsRequest setLimit(Integer limit) {
                this.limit = limit;
                return this;
            }

            public ListVotedAppsRequest setCursor(String cursor) {
                this.cursor = cursor;
                return this;
            }

            @Override
            public ListVotedAppsRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * Talk votes of the user under user/{userId}/voted/talks. The reply is parsed as
         * CollectionResponseTalkVote.
         */
        public ListVotedTalksRequest listVotedTalks(Long userId) throws java.io.IOException {
            ListVotedTalksRequest result = new ListVotedTalksRequest(userId);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class ListVotedTalksRequest extends AppHuntRequest<CollectionResponseTalkVote> {

            private static final String REST_PATH = "user/{userId}/voted/talks";

            @com.google.api.client.util.Key
            private Long userId;

            @com.google.api.client.util.Key
            private Integer limit;

            @com.google.api.client.util.Key
            private String cursor;

            protected ListVotedTalksRequest(Long userId) {
                super(AppHuntClient.this, "GET", REST_PATH, null, CollectionResponseTalkVote.class);
                this.userId = com.google.api.client.util.Preconditions.checkNotNull(userId, "Required parameter userId must be specified.");
            }

            @Override
            public ListVotedTalksRequest setParameter(String parameterName, Object value) {
                return (ListVotedTalksRequest) super.setParameter(parameterName, value);
            }

            public ListVotedTalksRequest setLimit(Integer limit) {
                this.limit = limit;
                return this;
            }

            public ListVotedTalksRequest setCursor(String cursor) {
                this.cursor = cursor;
                return this;
            }

            @Override
            public ListVotedTalksRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * A GET with a Void result, the counterpart of follow on its own path.
         */
        public UnfollowRequest unfollow(Long userId) throws java.io.IOException {
            UnfollowRequest result = new UnfollowRequest(userId);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class UnfollowRequest extends AppHuntRequest<Void> {

            private static final String REST_PATH = "user/{userId}/unfollow";

            @com.google.api.client.util.Key
            private Long userId;

            protected UnfollowRequest(Long userId) {
                super(AppHuntClient.this, "GET", REST_PATH, null, Void.class);
                this.userId = com.google.api.client.util.Preconditions.checkNotNull(userId, "Required parameter userId must be specified.");
            }

            @Override
            public UnfollowRequest setParameter(String parameterName, Object value) {
                return (UnfollowRequest)super.setParameter(parameterName, value);
            }

            @Override
            public UnfollowRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * No parameters and no paging. The reply is parsed as CollectionResponseHuntUser.
         */
        public ListTopHuntersRequest listTopHunters() throws java.io.IOException {
            ListTopHuntersRequest result = new ListTopHuntersRequest();
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class ListTopHuntersRequest extends AppHuntRequest<CollectionResponseHuntUser> {

            private static final String REST_PATH = "user/tophunters";

            protected ListTopHuntersRequest() {
                super(AppHuntClient.this, "GET", REST_PATH, null, CollectionResponseHuntUser.class);
            }

            @Override
            public ListTopHuntersRequest setParameter(String parameterName, Object value) {
                return (ListTopHuntersRequest) super.setParameter(parameterName, value);
            }

            @Override
            public ListTopHuntersRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

    }

    /**
     * Returns a fresh, field-free UserSelfResource on each call.
     */
    public UserSelfResource userSelf() {
        return new UserSelfResource();
    }

    /**
     * Requests on the signed-in user.
     */
    public class UserSelfResource {

        /**
         * loginData is the POST body and is not null-checked. The reply is parsed as UserInfo, the
         * same type that wakeUp and updateUser return.
         */
        public LoginGoogleRequest loginGoogle(LoginData loginData) throws java.io.IOException {
            LoginGoogleRequest result = new LoginGoogleRequest(loginData);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class LoginGoogleRequest extends AppHuntRequest<UserInfo> {

            private static final String REST_PATH = "user/login/google";

            protected LoginGoogleRequest(LoginData loginData) {
                super(AppHuntClient.this, "POST", REST_PATH, loginData, UserInfo.class);
            }

            @Override
            public LoginGoogleRequest setParameter(String parameterName, Object value) {
                return (LoginGoogleRequest) super.setParameter(parameterName, value);
            }

            @Override
            public LoginGoogleRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * Paged only by the optional cursor, with no limit parameter. The reply is parsed as
         * CollectionResponseNotification.
         */
        public ListNotificationsRequest listNotifications() throws java.io.IOException {
            ListNotificationsRequest result = new ListNotificationsRequest();
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class ListNotificationsRequest extends AppHuntRequest<CollectionResponseNotification> {

            private static final String REST_PATH = "user/notifications";

            @com.google.api.client.util.Key
            private String cursor;

            protected ListNotificationsRequest() {
                super(AppHuntClient.this, "GET", REST_PATH, null, CollectionResponseNotification.class);
            }

            @Override
            public ListNotificationsRequest setParameter(String parameterName, Object value) {
                return (ListNotificationsRequest) super.setParameter(parameterName, value);
            }

            public ListNotificationsRequest setCursor(String cursor) {
                this.cursor = cursor;
                return this;
            }

            @Override
            public ListNotificationsRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * userData becomes the PUT body on the bare user path. The optional lang field has no
         * typed setter and is set through set("lang", value).
         */
        public UpdateUserRequest updateUser(UserData userData) throws java.io.IOException {
            UpdateUserRequest result = new UpdateUserRequest(userData);
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class UpdateUserRequest extends AppHuntRequest<UserInfo> {

            private static final String REST_PATH = "user";

            /**
             * Only reachable through set("lang", value). When null it is left out of the query,
             * just as in GetUserRequest.
             */
            @com.google.api.client.util.Key
            private String lang;

            protected UpdateUserRequest(UserData userData) {
                super(AppHuntClient.this, "PUT", REST_PATH, userData, UserInfo.class);
            }

            @Override
            public UpdateUserRequest setParameter(String parameterName, Object value) {
                return (UpdateUserRequest) super.setParameter(parameterName, value);
            }

            @Override
            public UpdateUserRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

        /**
         * A GET with no body or parameters whose reply is parsed as a RegisteredDevice.
         */
        public LogoutRequest logout() throws java.io.IOException {
            LogoutRequest result = new LogoutRequest();
            AppHuntClient.this.initialize(result);
            return result;
        }

        public class LogoutRequest extends AppHuntRequest<RegisteredDevice> {

            private static final String REST_PATH = "user/logout";

            protected LogoutRequest() {
                super(AppHuntClient.this, "GET", REST_PATH, null, RegisteredDevice.class);
            }

            @Override
            public LogoutRequest setParameter(String parameterName, Object value) {
                return (LogoutRequest) super.setParameter(parameterName, value);
            }

            @Override
            public LogoutRequest set(String parameterName, Object value) {
                return setParameter(parameterName, value);
            }
        }

    }

    /**
     * Builder for {@link AppHuntClient}.
     */
    public static final class AppHuntBuilder extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder {

        /**
         * The false argument is the library's legacy data-wrapper flag, so bodies are not wrapped
         * in a data envelope. setBatchPath runs after the super constructor through this class's
         * override, which only forwards to the library.
         */
        public AppHuntBuilder(com.google.api.client.http.HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory, com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
            super(transport, jsonFactory, DEFAULT_ROOT_URL, DEFAULT_SERVICE_PATH, httpRequestInitializer, false);
            setBatchPath(DEFAULT_BATCH_PATH);
        }

        /**
         * The library's setters are overridden by the typed setters, so every chain keeps
         * returning AppHuntBuilder. Both library initializer setters end in setInitializer.
         */
        @Override
        public AppHuntBuilder setGoogleClientRequestInitializer(com.google.api.client.googleapis.services.GoogleClientRequestInitializer initializer) {
            return setInitializer(initializer);
        }

        /**
         * The only way outside this package to get a client, because the AppHuntClient constructor
         * is package-private. Each call creates a new client from the builder's current settings.
         */
        public AppHuntClient build() {
            return new AppHuntClient(this);
        }

        /**
         * Calls the library setter on super directly rather than this class's
         * setGoogleClientRequestInitializer. The builder keeps one initializer, so whichever
         * initializer setter runs last wins.
         */
        public AppHuntBuilder setAppHuntInitializer(AppHuntRequestInitializer appHuntInitializer) {
            return (AppHuntBuilder) super.setGoogleClientRequestInitializer(appHuntInitializer);
        }

        /**
         * Accepts any GoogleClientRequestInitializer, not only an AppHuntRequestInitializer.
         * Passing null leaves the built client without a request initializer.
         */
        public AppHuntBuilder setInitializer(com.google.api.client.googleapis.services.GoogleClientRequestInitializer initializer) {
            // Calls super.setGoogleClientRequestInitializer directly for the same reason as
            // setRootUrl: setGoogleClientRequestInitializer is overridden to call back here, so
            // using it would recurse.
            return (AppHuntBuilder) super.setGoogleClientRequestInitializer(initializer);
        }

        /**
         * Both library root-URL setters lead to setRootUrl, and both service-path setters to
         * setServicePath.
         */
        @Override
        public AppHuntBuilder setRootUrl(String rootUrl) {
            // Calls super.setRootUrl directly, because this method overrides setRootUrl; an
            // unqualified call would recurse forever.
            return (AppHuntBuilder) super.setRootUrl(rootUrl);
        }

        /**
         * The service path sits between the root URL and each REST_PATH. For example,
         * setServicePath("apphunt/v4/") would place every endpoint under that prefix for clients
         * built afterwards.
         */
        @Override
        public AppHuntBuilder setServicePath(String servicePath) {
            // Goes to super.setServicePath, since this method overrides it.
            return (AppHuntBuilder) super.setServicePath(servicePath);
        }

        /**
         * The constructor also uses this override to install DEFAULT_BATCH_PATH. A later call from
         * caller code therefore replaces that default.
         */
        @Override
        public AppHuntBuilder setBatchPath(String batchPath) {
            // Goes to super.setBatchPath, since this method overrides it.
            return (AppHuntBuilder) super.setBatchPath(batchPath);
        }
    }
}
