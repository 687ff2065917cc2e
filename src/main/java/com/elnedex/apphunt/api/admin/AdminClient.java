/*
 * Builds typed HTTP requests for an admin JSON API on top of the Google API client library. A
 * Builder fixes the transport, the JSON factory and the default root, service and batch paths, and
 * build() then makes the client. requests() hands out a factory. Each factory method constructs
 * one request object, passes it through the client's initialize hook and returns it without
 * sending it. Each request class fixes an HTTP method, a URI template relative to the service
 * path, an optional body and a response class. It keeps path variables and query options in @Key
 * fields, which the library reads when it builds the URL at execute time.
 */
package com.elnedex.apphunt.api.admin;

import com.elnedex.apphunt.api.admin.model.AppUserRelationship;
import com.elnedex.apphunt.api.admin.model.CollectionResponseApplicationEntryProposal;
import com.elnedex.apphunt.api.admin.model.CollectionResponseComment;
import com.elnedex.apphunt.api.admin.model.CollectionResponseFlagAppEntry;
import com.elnedex.apphunt.api.admin.model.CollectionResponseFlagTalkEntry;
import com.elnedex.apphunt.api.admin.model.CollectionResponseFlagUser;
import com.elnedex.apphunt.api.admin.model.EditorAppEntry;
import com.elnedex.apphunt.api.admin.model.EditorData;
import com.elnedex.apphunt.api.admin.model.EmailText;
import com.elnedex.apphunt.api.admin.model.HuntUser;
import com.elnedex.apphunt.api.admin.model.PurchaseAdminData;
import com.elnedex.apphunt.api.admin.model.Stats;
import com.elnedex.apphunt.api.admin.model.Text;
import com.elnedex.apphunt.api.admin.model.TextId;
import com.elnedex.apphunt.api.admin.model.Version;

/**
 * Client for the admin API (v3).
 *
 * <p>
 * Global parameters can be initialized with an {@link AppHuntAdminRequestInitializer} set on its
 * {@link Builder}.
 * </p>
 */
public class AdminClient extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient {

  static {
    // Runs once, when the class loads and before any client exists. checkState throws
    // IllegalStateException when its condition is false, and that reaches callers as
    // ExceptionInInitializerError on first use of the class. The major version must be exactly 1
    // and the minor at least 15. So 1.15 and 1.20 pass, 1.14 fails, and 2.0 also fails because the
    // major part must equal 1. The %s in the message is filled with the running library's version
    // string.
    com.google.api.client.util.Preconditions.checkState(
        com.google.api.client.googleapis.GoogleUtils.MAJOR_VERSION == 1 && com.google.api.client.googleapis.GoogleUtils.MINOR_VERSION >= 15,
        "You are currently running with version %s of google-api-client. " +
        "You need at least version 1.15 of google-api-client to run version " +
        "1.23.0 of the admin library.", com.google.api.client.googleapis.GoogleUtils.VERSION);
  }

  /**
   * The root URL of the service.
   */
  public static final String DEFAULT_ROOT_URL = "https://backend.example/_ah/api/";

  /**
   * The service path of the service.
   */
  public static final String DEFAULT_SERVICE_PATH = "admin/v3/";

  /**
   * The batch path of the service.
   */
  public static final String DEFAULT_BATCH_PATH = "batch";

  /**
   * @param builder builder
   */
  AdminClient(Builder builder) {
    // Package-private, so code outside this package gets a client only through Builder.build().
    // All transport, JSON and URL settings come from the builder passed in.
    super(builder);
  }

  /**
   * Overridden only to delegate. Every factory method in Requests calls this hook on its new
   * request, so setup that every admin request needs belongs here.
   */
  @Override
  protected void initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest<?> httpClientRequest) throws java.io.IOException {
    // The superclass step applies the request initializer set on the builder, if one was set.
    // Without this call, no request made by the factory would get those global settings.
    super.initialize(httpClientRequest);
  }

  /**
   * Returns a factory for the admin API requests.
   *
   * @return the request factory
   */
  public Requests requests() {
    // Each call makes a new factory that holds no state of its own. Because Requests is an inner
    // class, it and every request it creates stay bound to this client instance.
    return new Requests();
  }

  /**
   * Builder for {@link AdminClient}.
   *
   * <p>
   * The overrides of the superclass setters only forward to the typed setters of this builder.
   * </p>
   */
  public static final class Builder extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder {

    /**
     * Returns an instance of a new builder.
     *
     * @param transport HTTP transport
     * @param jsonFactory JSON factory
     * @param httpRequestInitializer HTTP request initializer
     */
    public Builder(com.google.api.client.http.HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory,
        com.google.api.client.http.HttpRequestInitializer httpRequestInitializer) {
      // The base URL is the root URL followed by the service path, and each request's URI template
      // is resolved against it. With the defaults, the stats request goes to the root URL
      // constant, then admin/v3/, then stats. The last argument, false, is passed as the library's
      // legacy data-wrapper flag.
      super(
          transport,
          jsonFactory,
          AdminClient.DEFAULT_ROOT_URL,
          AdminClient.DEFAULT_SERVICE_PATH,
          httpRequestInitializer,
          false);
      // This runs after the superclass constructor, so every builder starts with a batch path even
      // if the caller never sets one. The call dispatches to this class's own setBatchPath
      // override, which forwards to the superclass.
      setBatchPath(AdminClient.DEFAULT_BATCH_PATH);
    }

    /** Builds a new instance of {@link AdminClient}. */
    public AdminClient build() {
      // The client copies what it needs from the builder's current state. Setters called on the
      // builder after build() therefore do not change a client that was already built.
      return new AdminClient(this);
    }

    /**
     * Both superclass root-URL setters land in setRootUrl. Whichever one a caller uses, the value
     * takes the same path and the chain keeps the Builder type.
     *
     * This must call super.setRootUrl and not setRootUrl, which would call back here, so an
     * unqualified call would recurse until the stack overflows. The cast holds only if the
     * superclass returns this same builder; any other object throws ClassCastException.
     */
    @Override
    public Builder setRootUrl(String rootUrl) {
      // This override adds no checks. Whatever value arrives, null included, goes unchanged to the
      // superclass, which decides how to handle it.
      return (Builder) super.setRootUrl(rootUrl);
    }

    /**
     * Like the root URL, both service-path setters funnel into one typed setter. This follows the
     * same rule as setRootUrl: super.setServicePath is required.
     */
    @Override
    public Builder setServicePath(String servicePath) {
      return (Builder) super.setServicePath(servicePath);
    }

    /**
     * Only one superclass batch-path setter exists, and this typed setter overrides it. super is
     * required here too. The constructor also relies on this method, so a change here affects
     * every builder.
     */
    @Override
    public Builder setBatchPath(String batchPath) {
      return (Builder) super.setBatchPath(batchPath);
    }

    /**
     * Set the {@link AppHuntAdminRequestInitializer}.
     */
    public Builder setAdminRequestInitializer(
        AppHuntAdminRequestInitializer adminRequestInitializer) {
      // This goes through the same superclass method, super.setGoogleClientRequestInitializer,
      // that setGoogleClientRequestInitializer uses. The admin initializer is accepted only
      // because it fits that method's parameter type.
      return (Builder) super.setGoogleClientRequestInitializer(adminRequestInitializer);
    }

    /**
     * Both superclass initializer setters route into this typed setter. super is required because
     * this method overrides them. The cast depends on the superclass returning this builder.
     */
    @Override
    public Builder setGoogleClientRequestInitializer(
        com.google.api.client.googleapis.services.GoogleClientRequestInitializer googleClientRequestInitializer) {
      return (Builder) super.setGoogleClientRequestInitializer(googleClientRequestInitializer);
    }
  }

  /**
   * Factory for the admin API requests. Every created request is initialized by the client.
   *
   * <p>
   * Each request routes the parameter setters of its superclasses to its own typed
   * {@code withParameter}.
   * </p>
   */
  public class Requests {

    /**
     * Creates a POST request to "version".
     *
     * @param content the {@link Version}
     * @return the request
     */
    public VersionInsert insertVersion(Version content) throws java.io.IOException {
      VersionInsert result = new VersionInsert(content);
      // Initialization happens before the caller ever sees the request. Anything the caller sets
      // afterwards under the same parameter name therefore replaces what the initializer put
      // there. The same order holds in every factory method below.
      AdminClient.this.initialize(result);
      return result;
    }

    /**
     * A request with no path variables and no query fields, so the Version body is its only input.
     * Void as the response class means execute hands back no typed result; on success the caller
     * learns only that no exception was thrown.
     */
    public class VersionInsert extends AppHuntAdminRequest<Void> {

      protected VersionInsert(Version content) {
        // POST with the Version serialized as the JSON content by the client's JSON factory. The
        // template has no braces, so every call goes to the same path: the base URL plus version.
        super(AdminClient.this, "POST", "version", content, Void.class);
      }

      /**
       * Both parameter setters (setParameter and set) route to withParameter, so every way of
       * setting a parameter returns this request type. The same three routing methods repeat in
       * every request class below.
       */
      public VersionInsert withParameter(String parameterName, Object value) {
        // This calls super.setParameter, which is the base class's method and not this class's own
        // override, so the routing does not loop back here. The cast holds only if that base
        // method returns this same object.
        return (VersionInsert) super.setParameter(parameterName, value);
      }

      /**
       * Keeps the raw base return type of the method it overrides, but the object returned is
       * still this VersionInsert, so a caller can cast it back.
       */
      @Override
      public AppHuntAdminRequest setParameter(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      /**
       * The request is also a generic data map, and this override makes the map-style set land in
       * withParameter as well, returning the concrete type so calls keep chaining.
       */
      @Override
      public VersionInsert set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

    }

    /**
     * Creates a PUT request to "app/user".
     *
     * @param content the {@link AppUserRelationship}
     * @return the request
     */
    public AppUserUpdate updateAppUser(AppUserRelationship content) throws java.io.IOException {
      AppUserUpdate result = new AppUserUpdate(content);
      AdminClient.this.initialize(result);
      return result;
    }

    /**
     * PUT to app/user with an AppUserRelationship body and no path or query fields. Like the other
     * Void requests, a successful execute yields no parsed result.
     */
    public class AppUserUpdate extends AppHuntAdminRequest<Void> {

      protected AppUserUpdate(AppUserRelationship content) {
        // With no URI variable there is nothing to validate here. The content object, null or not,
        // goes to the base constructor as it is.
        super(AdminClient.this, "PUT", "app/user", content, Void.class);
      }

      public AppUserUpdate withParameter(String parameterName, Object value) {
        return (AppUserUpdate) super.setParameter(parameterName, value);
      }

      @Override
      public AppHuntAdminRequest setParameter(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public AppUserUpdate set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

    }

    /**
     * Creates a PUT request to "purchases".
     *
     * @param content the {@link PurchaseAdminData}
     * @return the request
     */
    public PurchaseUpdate updatePurchases(PurchaseAdminData content) throws java.io.IOException {
      PurchaseUpdate result = new PurchaseUpdate(content);
      AdminClient.this.initialize(result);
      return result;
    }

    /**
     * Same shape as AppUserUpdate, but it sends a PUT to purchases with a PurchaseAdminData body.
     */
    public class PurchaseUpdate extends AppHuntAdminRequest<Void> {

      protected PurchaseUpdate(PurchaseAdminData content) {
        super(AdminClient.this, "PUT", "purchases", content, Void.class);
      }

      public PurchaseUpdate withParameter(String parameterName, Object value) {
        return (PurchaseUpdate) super.setParameter(parameterName, value);
      }

      @Override
      public AppHuntAdminRequest setParameter(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public PurchaseUpdate set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

    }

    /**
     * Creates a PUT request to "editor/{lang}".
     *
     * @param lang
     * @param content the {@link EditorData}
     * @return the request
     */
    public EditorUpdate updateEditor(String lang, EditorData content) throws java.io.IOException {
      // lang goes to the constructor, which rejects null before initialize is reached. A null lang
      // therefore throws and never yields an initialized request.
      EditorUpdate result = new EditorUpdate(lang, content);
      AdminClient.this.initialize(result);
      return result;
    }

    /**
     * Shares the editor/{lang} template with EditorUserInsert. Here it is a PUT carrying an
     * EditorData body and returning nothing; that one is a POST with no body that returns a
     * HuntUser.
     */
    public class EditorUpdate extends AppHuntAdminRequest<Void> {

      protected EditorUpdate(String lang, EditorData content) {
        // The {lang} placeholder is filled from the lang field below when the URL is built. For a
        // lang of de, the path becomes editor/de under the base URL.
        super(AdminClient.this, "PUT", "editor/{lang}", content, Void.class);
        // checkNotNull returns its argument, so the null check and the assignment happen in one
        // step. A null lang throws NullPointerException with this message, and the constructor
        // never completes.
        this.lang = com.google.api.client.util.Preconditions.checkNotNull(lang, "Required parameter lang must be specified.");
      }

      public EditorUpdate withParameter(String parameterName, Object value) {
        return (EditorUpdate) super.setParameter(parameterName, value);
      }

      @Override
      public AppHuntAdminRequest setParameter(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public EditorUpdate set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @com.google.api.client.util.Key
      private java.lang.String lang;

    }

    /**
     * Creates a POST request to "user/message".
     *
     * @param content the {@link TextId}
     * @return the request
     */
    public MessageSend sendMessage(TextId content) throws java.io.IOException {
      MessageSend result = new MessageSend(content);
      AdminClient.this.initialize(result);
      return result;
    }

    /**
     * POST to the fixed path user/message with a TextId body. UserMessageSend instead targets one
     * user through an email in the path and carries a Text body.
     */
    public class MessageSend extends AppHuntAdminRequest<Void> {

      protected MessageSend(TextId content) {
        super(AdminClient.this, "POST", "user/message", content, Void.class);
      }

      public MessageSend withParameter(String parameterName, Object value) {
        return (MessageSend) super.setParameter(parameterName, value);
      }

      @Override
      public AppHuntAdminRequest setParameter(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public MessageSend set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

    }

    /**
     * Creates a POST request to "user/{email}/message".
     *
     * @param email
     * @param content the {@link Text}
     * @return the request
     */
    public UserMessageSend sendUserMessage(String email, Text content) throws java.io.IOException {
      // A null email fails inside the constructor call, so initialize is never reached for it.
      UserMessageSend result = new UserMessageSend(email, content);
      AdminClient.this.initialize(result);
      return result;
    }

    public class UserMessageSend extends AppHuntAdminRequest<Void> {

      protected UserMessageSend(String email, Text content) {
        // The email value replaces {email} between user/ and /message. The Text body travels
        // separately as JSON content.
        super(AdminClient.this, "POST", "user/{email}/message", content, Void.class);
        // Required before anything else uses the request. A null email throws NullPointerException
        // here, while the superclass constructor has already run.
        this.email = com.google.api.client.util.Preconditions.checkNotNull(email, "Required parameter email must be specified.");
      }

      public UserMessageSend withParameter(String parameterName, Object value) {
        return (UserMessageSend) super.setParameter(parameterName, value);
      }

      @Override
      public AppHuntAdminRequest setParameter(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public UserMessageSend set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @com.google.api.client.util.Key
      private java.lang.String email;

    }

    /**
     * Creates a POST request to "user/email".
     *
     * @param content the {@link EmailText}
     * @return the request
     */
    public EmailSend sendEmail(EmailText content) throws java.io.IOException {
      EmailSend result = new EmailSend(content);
      AdminClient.this.initialize(result);
      return result;
    }

    /**
     * Takes the same EmailText body type as UserEmailSend, but with no path variable. Its fixed
     * path is user/email, where email is literal text.
     */
    public class EmailSend extends AppHuntAdminRequest<Void> {

      protected EmailSend(EmailText content) {
        super(AdminClient.this, "POST", "user/email", content, Void.class);
      }

      public EmailSend withParameter(String parameterName, Object value) {
        return (EmailSend) super.setParameter(parameterName, value);
      }

      @Override
      public AppHuntAdminRequest setParameter(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public EmailSend set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

    }

    /**
     * Creates a POST request to "user/{email}/email".
     *
     * @param email
     * @param content the {@link EmailText}
     * @return the request
     */
    public UserEmailSend sendUserEmail(String email, EmailText content) throws java.io.IOException {
      UserEmailSend result = new UserEmailSend(email, content);
      AdminClient.this.initialize(result);
      return result;
    }

    public class UserEmailSend extends AppHuntAdminRequest<Void> {

      protected UserEmailSend(String email, EmailText content) {
        // The two occurrences of email in this template differ: the braced one is the variable
        // filled from the field, and the final segment is literal text.
        super(AdminClient.this, "POST", "user/{email}/email", content, Void.class);
        // Same null rule as the other email-keyed requests. The check runs after the superclass
        // constructor, so it guards only this field.
        this.email = com.google.api.client.util.Preconditions.checkNotNull(email, "Required parameter email must be specified.");
      }

      public UserEmailSend withParameter(String parameterName, Object value) {
        return (UserEmailSend) super.setParameter(parameterName, value);
      }

      @Override
      public AppHuntAdminRequest setParameter(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public UserEmailSend set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @com.google.api.client.util.Key
      private java.lang.String email;

    }

    /**
     * Creates a POST request to "user/{email}/restore".
     *
     * @param email
     * @return the request
     */
    public UserRestore restoreUser(String email) throws java.io.IOException {
      UserRestore result = new UserRestore(email);
      AdminClient.this.initialize(result);
      return result;
    }

    public class UserRestore extends AppHuntAdminRequest<Void> {

      protected UserRestore(String email) {
        // POST with null content, so no JSON body is serialized. The email in the path is the
        // request's only input.
        super(AdminClient.this, "POST", "user/{email}/restore", null, Void.class);
        this.email = com.google.api.client.util.Preconditions.checkNotNull(email, "Required parameter email must be specified.");
      }

      public UserRestore withParameter(String parameterName, Object value) {
        return (UserRestore) super.setParameter(parameterName, value);
      }

      @Override
      public AppHuntAdminRequest setParameter(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public UserRestore set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @com.google.api.client.util.Key
      private java.lang.String email;

    }

    /**
     * Creates a GET request to "apps/suggest/{suggestionId}".
     *
     * @param suggestionId
     * @return the request
     */
    public SuggestionGet getSuggestion(Long suggestionId) throws java.io.IOException {
      SuggestionGet result = new SuggestionGet(suggestionId);
      AdminClient.this.initialize(result);
      return result;
    }

    public class SuggestionGet extends AppHuntAdminRequest<Void> {

      protected SuggestionGet(Long suggestionId) {
        // The Long id is expanded through its string form, so a suggestionId of 42 yields
        // apps/suggest/42. SuggestionDelete uses this same template with DELETE.
        super(AdminClient.this, "GET", "apps/suggest/{suggestionId}", null, Void.class);
        // The factory takes a boxed Long, so null can reach this point and is rejected here. A
        // primitive long passed by a caller is autoboxed and always passes.
        this.suggestionId = com.google.api.client.util.Preconditions.checkNotNull(suggestionId, "Required parameter suggestionId must be specified.");
      }

      public SuggestionGet withParameter(String parameterName, Object value) {
        return (SuggestionGet) super.setParameter(parameterName, value);
      }

      @Override
      public AppHuntAdminRequest setParameter(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public SuggestionGet set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      /**
       * Boxed so the null check above can apply. Reflection reads it to fill {suggestionId}.
       */
      @com.google.api.client.util.Key
      private java.lang.Long suggestionId;

    }

    /**
     * Creates a GET request to "users/flagged".
     *
     * @return the request
     */
    public FlaggedUserList listFlaggedUsers() throws java.io.IOException {
      FlaggedUserList result = new FlaggedUserList();
      AdminClient.this.initialize(result);
      return result;
    }

    /**
     * The first of the paged list requests. It has no path variable, offers optional limit and
     * cursor query fields, and parses its result into CollectionResponseFlagUser.
     */
    public class FlaggedUserList extends AppHuntAdminRequest<CollectionResponseFlagUser> {

      protected FlaggedUserList() {
        // The path is fixed, and the paging inputs come only from the @Key fields below, never
        // from the template.
        super(AdminClient.this, "GET", "users/flagged", null, CollectionResponseFlagUser.class);
      }

      public FlaggedUserList withParameter(String parameterName, Object value) {
        return (FlaggedUserList) super.setParameter(parameterName, value);
      }

      @Override
      public AppHuntAdminRequest setParameter(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public FlaggedUserList set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @com.google.api.client.util.Key
      private java.lang.Integer limit;

      /**
       * There is no range check, so a zero or negative limit is sent as given. Returning this lets
       * calls chain, for example listFlaggedUsers().setLimit(20).setCursor(c).
       */
      public FlaggedUserList setLimit(java.lang.Integer limit) {
        this.limit = limit;
        return this;
      }

      /**
       * Sent unchanged as the cursor query parameter. This class never parses or checks it.
       */
      @com.google.api.client.util.Key
      private java.lang.String cursor;

      /**
       * Setting null takes the cursor out of the next URL, because null fields are not sent.
       */
      public FlaggedUserList setCursor(java.lang.String cursor) {
        this.cursor = cursor;
        return this;
      }

    }

    /**
     * Creates a GET request to "users/{userId}/flagged/reasons".
     *
     * @param userId
     * @return the request
     */
    public FlaggedUserReasonsList listFlaggedUserReasons(Long userId) throws java.io.IOException {
      FlaggedUserReasonsList result = new FlaggedUserReasonsList(userId);
      AdminClient.this.initialize(result);
      return result;
    }

    /**
     * Per-user variant: it takes an id in the path instead of paging fields, and it reuses
     * CollectionResponseFlagUser as its result type.
     */
    public class FlaggedUserReasonsList extends AppHuntAdminRequest<CollectionResponseFlagUser> {

      protected FlaggedUserReasonsList(Long userId) {
        // A userId of 7 expands to users/7/flagged/reasons.
        super(AdminClient.this, "GET", "users/{userId}/flagged/reasons", null, CollectionResponseFlagUser.class);
        this.userId = com.google.api.client.util.Preconditions.checkNotNull(userId, "Required parameter userId must be specified.");
      }

      public FlaggedUserReasonsList withParameter(String parameterName, Object value) {
        return (FlaggedUserReasonsList) super.setParameter(parameterName, value);
      }

      @Override
      public AppHuntAdminRequest setParameter(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public FlaggedUserReasonsList set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      /**
       * The same reflection rule applies: this name must match {userId} for the path to expand.
       */
      @com.google.api.client.util.Key
      private java.lang.Long userId;

    }

    /**
     * Creates a GET request to "talks/flagged".
     *
     * @return the request
     */
    public FlaggedTalkList listFlaggedTalks() throws java.io.IOException {
      FlaggedTalkList result = new FlaggedTalkList();
      AdminClient.this.initialize(result);
      return result;
    }

    /**
     * The same paging pattern as FlaggedUserList, applied to talks/flagged and parsed into
     * CollectionResponseFlagTalkEntry.
     */
    public class FlaggedTalkList extends AppHuntAdminRequest<CollectionResponseFlagTalkEntry> {

      protected FlaggedTalkList() {
        super(AdminClient.this, "GET", "talks/flagged", null, CollectionResponseFlagTalkEntry.class);
      }

      public FlaggedTalkList withParameter(String parameterName, Object value) {
        return (FlaggedTalkList) super.setParameter(parameterName, value);
      }

      @Override
      public AppHuntAdminRequest setParameter(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public FlaggedTalkList set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      /**
       * Optional and omitted while null. Its value reaches the server as the limit query parameter
       * without any check.
       */
      @com.google.api.client.util.Key
      private java.lang.Integer limit;

      public FlaggedTalkList setLimit(java.lang.Integer limit) {
        this.limit = limit;
        return this;
      }

      /**
       * An opaque paging value that goes out unchanged whenever it is set.
       */
      @com.google.api.client.util.Key
      private java.lang.String cursor;

      public FlaggedTalkList setCursor(java.lang.String cursor) {
        this.cursor = cursor;
        return this;
      }

    }

    /**
     * Creates a GET request to "stats".
     *
     * @return the request
     */
    public StatsGet getStats() throws java.io.IOException {
      StatsGet result = new StatsGet();
      AdminClient.this.initialize(result);
      return result;
    }

    /**
     * The simplest read: a GET to stats with no body, no path variables and no query fields, with
     * the response parsed into Stats.
     */
    public class StatsGet extends AppHuntAdminRequest<Stats> {

      protected StatsGet() {
        // Null content, and Stats.class tells the JSON parser which type to build from the
        // response body.
        super(AdminClient.this, "GET", "stats", null, Stats.class);
      }

      public StatsGet withParameter(String parameterName, Object value) {
        return (StatsGet) super.setParameter(parameterName, value);
      }

      @Override
      public AppHuntAdminRequest setParameter(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public StatsGet set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

    }

    /**
     * Creates a GET request to "comments/latest".
     *
     * @return the request
     */
    public LatestCommentList listLatestComments() throws java.io.IOException {
      LatestCommentList result = new LatestCommentList();
      AdminClient.this.initialize(result);
      return result;
    }

    /**
     * Paged like the flagged lists, but for comments/latest, with results in
     * CollectionResponseComment.
     */
    public class LatestCommentList extends AppHuntAdminRequest<CollectionResponseComment> {

      protected LatestCommentList() {
        super(AdminClient.this, "GET", "comments/latest", null, CollectionResponseComment.class);
      }

      public LatestCommentList withParameter(String parameterName, Object value) {
        return (LatestCommentList) super.setParameter(parameterName, value);
      }

      @Override
      public AppHuntAdminRequest setParameter(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public LatestCommentList set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      /**
       * Left out of the URL until a non-null value is set.
       */
      @com.google.api.client.util.Key
      private java.lang.Integer limit;

      public LatestCommentList setLimit(java.lang.Integer limit) {
        this.limit = limit;
        return this;
      }

      @com.google.api.client.util.Key
      private java.lang.String cursor;

      /**
       * Both setters on this class return this, so limit and cursor can be set in either order.
       */
      public LatestCommentList setCursor(java.lang.String cursor) {
        this.cursor = cursor;
        return this;
      }

    }

    /**
     * Creates a GET request to "comments/flagged".
     *
     * @return the request
     */
    public FlaggedCommentList listFlaggedComments() throws java.io.IOException {
      FlaggedCommentList result = new FlaggedCommentList();
      AdminClient.this.initialize(result);
      return result;
    }

    /**
     * Shares the CollectionResponseComment result type with LatestCommentList. It adds a days
     * field, which no other list request has.
     */
    public class FlaggedCommentList extends AppHuntAdminRequest<CollectionResponseComment> {

      protected FlaggedCommentList() {
        super(AdminClient.this, "GET", "comments/flagged", null, CollectionResponseComment.class);
      }

      public FlaggedCommentList withParameter(String parameterName, Object value) {
        return (FlaggedCommentList) super.setParameter(parameterName, value);
      }

      @Override
      public AppHuntAdminRequest setParameter(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public FlaggedCommentList set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @com.google.api.client.util.Key
      private java.lang.Integer limit;

      public FlaggedCommentList setLimit(java.lang.Integer limit) {
        this.limit = limit;
        return this;
      }

      @com.google.api.client.util.Key
      private java.lang.String cursor;

      public FlaggedCommentList setCursor(java.lang.String cursor) {
        this.cursor = cursor;
        return this;
      }

      /**
       * A third optional query field. Like limit, it is an Integer, so null means it is not sent,
       * and it is not range-checked here.
       */
      @com.google.api.client.util.Key
      private java.lang.Integer days;

      /**
       * With days set to 3 and limit set to 10, both are added to the URL as query parameters next
       * to any cursor. Setting days back to null drops it again.
       */
      public FlaggedCommentList setDays(java.lang.Integer days) {
        this.days = days;
        return this;
      }

    }

    /**
     * Creates a GET request to "apps/flagged".
     *
     * @return the request
     */
    public FlaggedAppList listFlaggedApps() throws java.io.IOException {
      FlaggedAppList result = new FlaggedAppList();
      AdminClient.this.initialize(result);
      return result;
    }

    /**
     * Paged list of flagged apps at apps/flagged, parsed into CollectionResponseFlagAppEntry.
     */
    public class FlaggedAppList extends AppHuntAdminRequest<CollectionResponseFlagAppEntry> {

      protected FlaggedAppList() {
        super(AdminClient.this, "GET", "apps/flagged", null, CollectionResponseFlagAppEntry.class);
      }

      public FlaggedAppList withParameter(String parameterName, Object value) {
        return (FlaggedAppList) super.setParameter(parameterName, value);
      }

      @Override
      public AppHuntAdminRequest setParameter(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public FlaggedAppList set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      /**
       * Left out of the URL while null. A value such as 50 is sent as is.
       */
      @com.google.api.client.util.Key
      private java.lang.Integer limit;

      public FlaggedAppList setLimit(java.lang.Integer limit) {
        this.limit = limit;
        return this;
      }

      @com.google.api.client.util.Key
      private java.lang.String cursor;

      public FlaggedAppList setCursor(java.lang.String cursor) {
        this.cursor = cursor;
        return this;
      }

    }

    /**
     * Creates a GET request to "apps/suggest".
     *
     * @return the request
     */
    public SuggestionList listSuggestions() throws java.io.IOException {
      SuggestionList result = new SuggestionList();
      AdminClient.this.initialize(result);
      return result;
    }

    /**
     * Paged list at apps/suggest. The single-suggestion requests reach one entry by adding
     * /{suggestionId} to this path.
     */
    public class SuggestionList extends AppHuntAdminRequest<CollectionResponseApplicationEntryProposal> {

      protected SuggestionList() {
        super(AdminClient.this, "GET", "apps/suggest", null, CollectionResponseApplicationEntryProposal.class);
      }

      public SuggestionList withParameter(String parameterName, Object value) {
        return (SuggestionList) super.setParameter(parameterName, value);
      }

      @Override
      public AppHuntAdminRequest setParameter(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public SuggestionList set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      /**
       * Same optional paging field as the other list requests, with no client-side bounds.
       */
      @com.google.api.client.util.Key
      private java.lang.Integer limit;

      public SuggestionList setLimit(java.lang.Integer limit) {
        this.limit = limit;
        return this;
      }

      @com.google.api.client.util.Key
      private java.lang.String cursor;

      public SuggestionList setCursor(java.lang.String cursor) {
        this.cursor = cursor;
        return this;
      }

    }

    /**
     * Creates a GET request to "apps/{applicationEntryId}/flagged/reasons".
     *
     * @param applicationEntryId
     * @return the request
     */
    public FlaggedAppReasonsList listFlaggedAppReasons(Long applicationEntryId) throws java.io.IOException {
      FlaggedAppReasonsList result = new FlaggedAppReasonsList(applicationEntryId);
      AdminClient.this.initialize(result);
      return result;
    }

    /**
     * Per-app variant of FlaggedAppList. It has the same result type, but it is keyed by an id in
     * the path instead of paged.
     */
    public class FlaggedAppReasonsList extends AppHuntAdminRequest<CollectionResponseFlagAppEntry> {

      protected FlaggedAppReasonsList(Long applicationEntryId) {
        // An applicationEntryId of 5 expands to apps/5/flagged/reasons.
        super(AdminClient.this, "GET", "apps/{applicationEntryId}/flagged/reasons", null, CollectionResponseFlagAppEntry.class);
        this.applicationEntryId = com.google.api.client.util.Preconditions.checkNotNull(applicationEntryId, "Required parameter applicationEntryId must be specified.");
      }

      public FlaggedAppReasonsList withParameter(String parameterName, Object value) {
        return (FlaggedAppReasonsList) super.setParameter(parameterName, value);
      }

      @Override
      public AppHuntAdminRequest setParameter(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public FlaggedAppReasonsList set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      /**
       * This name must stay in step with {applicationEntryId} in the template above.
       */
      @com.google.api.client.util.Key
      private java.lang.Long applicationEntryId;

    }

    /**
     * Creates a DELETE request to "user/{userId}".
     *
     * @param userId
     * @return the request
     */
    public UserDelete deleteUser(Long userId) throws java.io.IOException {
      UserDelete result = new UserDelete(userId);
      AdminClient.this.initialize(result);
      return result;
    }

    /**
     * This path takes a numeric user id, while the message, email and restore paths take an email.
     * Callers need the matching identifier for each.
     */
    public class UserDelete extends AppHuntAdminRequest<Void> {

      protected UserDelete(Long userId) {
        // DELETE with no body. A userId of 9 expands to user/9.
        super(AdminClient.this, "DELETE", "user/{userId}", null, Void.class);
        this.userId = com.google.api.client.util.Preconditions.checkNotNull(userId, "Required parameter userId must be specified.");
      }

      public UserDelete withParameter(String parameterName, Object value) {
        return (UserDelete) super.setParameter(parameterName, value);
      }

      @Override
      public AppHuntAdminRequest setParameter(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public UserDelete set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @com.google.api.client.util.Key
      private java.lang.Long userId;

    }

    /**
     * Creates a DELETE request to "talk/{talkEntryId}".
     *
     * @param talkEntryId
     * @return the request
     */
    public TalkDelete deleteTalk(Long talkEntryId) throws java.io.IOException {
      TalkDelete result = new TalkDelete(talkEntryId);
      AdminClient.this.initialize(result);
      return result;
    }

    /**
     * Deletes by talkEntryId at talk/{talkEntryId}. TalkFrontpageDelete uses the same id with a
     * /frontpage suffix.
     */
    public class TalkDelete extends AppHuntAdminRequest<Void> {

      protected TalkDelete(Long talkEntryId) {
        // No content, so the id in the path is the only input.
        super(AdminClient.this, "DELETE", "talk/{talkEntryId}", null, Void.class);
        this.talkEntryId = com.google.api.client.util.Preconditions.checkNotNull(talkEntryId, "Required parameter talkEntryId must be specified.");
      }

      public TalkDelete withParameter(String parameterName, Object value) {
        return (TalkDelete) super.setParameter(parameterName, value);
      }

      @Override
      public AppHuntAdminRequest setParameter(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public TalkDelete set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @com.google.api.client.util.Key
      private java.lang.Long talkEntryId;

    }

    /**
     * Creates a DELETE request to "apps/suggest/{suggestionId}".
     *
     * @param suggestionId
     * @return the request
     */
    public SuggestionDelete deleteSuggestion(Long suggestionId) throws java.io.IOException {
      SuggestionDelete result = new SuggestionDelete(suggestionId);
      AdminClient.this.initialize(result);
      return result;
    }

    /**
     * The DELETE twin of SuggestionGet on the same apps/suggest/{suggestionId} template.
     */
    public class SuggestionDelete extends AppHuntAdminRequest<Void> {

      protected SuggestionDelete(Long suggestionId) {
        super(AdminClient.this, "DELETE", "apps/suggest/{suggestionId}", null, Void.class);
        this.suggestionId = com.google.api.client.util.Preconditions.checkNotNull(suggestionId, "Required parameter suggestionId must be specified.");
      }

      public SuggestionDelete withParameter(String parameterName, Object value) {
        return (SuggestionDelete) super.setParameter(parameterName, value);
      }

      @Override
      public AppHuntAdminRequest setParameter(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public SuggestionDelete set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @com.google.api.client.util.Key
      private java.lang.Long suggestionId;

    }

    /**
     * Creates a DELETE request to "talk/{talkEntryId}/frontpage".
     *
     * @param talkEntryId
     * @return the request
     */
    public TalkFrontpageDelete deleteTalkFrontpage(Long talkEntryId) throws java.io.IOException {
      TalkFrontpageDelete result = new TalkFrontpageDelete(talkEntryId);
      AdminClient.this.initialize(result);
      return result;
    }

    /**
     * Same path variable as TalkDelete. Only the trailing frontpage segment separates the two
     * URLs, so a talkEntryId of 3 goes to talk/3/frontpage.
     */
    public class TalkFrontpageDelete extends AppHuntAdminRequest<Void> {

      protected TalkFrontpageDelete(Long talkEntryId) {
        super(AdminClient.this, "DELETE", "talk/{talkEntryId}/frontpage", null, Void.class);
        this.talkEntryId = com.google.api.client.util.Preconditions.checkNotNull(talkEntryId, "Required parameter talkEntryId must be specified.");
      }

      public TalkFrontpageDelete withParameter(String parameterName, Object value) {
        return (TalkFrontpageDelete) super.setParameter(parameterName, value);
      }

      @Override
      public AppHuntAdminRequest setParameter(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public TalkFrontpageDelete set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @com.google.api.client.util.Key
      private java.lang.Long talkEntryId;

    }

    /**
     * Creates a DELETE request to "app/{appEntryId}/frontpage".
     *
     * @param appEntryId
     * @return the request
     */
    public AppFrontpageDelete deleteAppFrontpage(Long appEntryId) throws java.io.IOException {
      AppFrontpageDelete result = new AppFrontpageDelete(appEntryId);
      AdminClient.this.initialize(result);
      return result;
    }

    /**
     * Same path variable as AppDelete. A /frontpage suffix separates the two URLs.
     */
    public class AppFrontpageDelete extends AppHuntAdminRequest<Void> {

      protected AppFrontpageDelete(Long appEntryId) {
        // An appEntryId of 12 expands to app/12/frontpage.
        super(AdminClient.this, "DELETE", "app/{appEntryId}/frontpage", null, Void.class);
        this.appEntryId = com.google.api.client.util.Preconditions.checkNotNull(appEntryId, "Required parameter appEntryId must be specified.");
      }

      public AppFrontpageDelete withParameter(String parameterName, Object value) {
        return (AppFrontpageDelete) super.setParameter(parameterName, value);
      }

      @Override
      public AppHuntAdminRequest setParameter(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public AppFrontpageDelete set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @com.google.api.client.util.Key
      private java.lang.Long appEntryId;

    }

    /**
     * Creates a DELETE request to "comment/{commentId}".
     *
     * @param commentId
     * @return the request
     */
    public CommentDelete deleteComment(Long commentId) throws java.io.IOException {
      CommentDelete result = new CommentDelete(commentId);
      AdminClient.this.initialize(result);
      return result;
    }

    /**
     * DELETE keyed by a numeric comment id at comment/{commentId}, with no body.
     */
    public class CommentDelete extends AppHuntAdminRequest<Void> {

      protected CommentDelete(Long commentId) {
        super(AdminClient.this, "DELETE", "comment/{commentId}", null, Void.class);
        this.commentId = com.google.api.client.util.Preconditions.checkNotNull(commentId, "Required parameter commentId must be specified.");
      }

      public CommentDelete withParameter(String parameterName, Object value) {
        return (CommentDelete) super.setParameter(parameterName, value);
      }

      @Override
      public AppHuntAdminRequest setParameter(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public CommentDelete set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @com.google.api.client.util.Key
      private java.lang.Long commentId;

    }

    /**
     * Creates a DELETE request to "app/{appEntryId}".
     *
     * @param appEntryId
     * @return the request
     */
    public AppDelete deleteApp(Long appEntryId) throws java.io.IOException {
      AppDelete result = new AppDelete(appEntryId);
      AdminClient.this.initialize(result);
      return result;
    }

    /**
     * DELETE at app/{appEntryId}. AppInsert instead posts to the plain app path with a body.
     */
    public class AppDelete extends AppHuntAdminRequest<Void> {

      protected AppDelete(Long appEntryId) {
        super(AdminClient.this, "DELETE", "app/{appEntryId}", null, Void.class);
        this.appEntryId = com.google.api.client.util.Preconditions.checkNotNull(appEntryId, "Required parameter appEntryId must be specified.");
      }

      public AppDelete withParameter(String parameterName, Object value) {
        return (AppDelete) super.setParameter(parameterName, value);
      }

      @Override
      public AppHuntAdminRequest setParameter(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public AppDelete set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @com.google.api.client.util.Key
      private java.lang.Long appEntryId;

    }

    /**
     * Creates a DELETE request to "admin/{email}".
     *
     * @param email
     * @return the request
     */
    public AdminDelete deleteAdmin(String email) throws java.io.IOException {
      AdminDelete result = new AdminDelete(email);
      AdminClient.this.initialize(result);
      return result;
    }

    /**
     * Shares admin/{email} with AdminInsert; only the HTTP method differs, DELETE here and POST
     * there.
     */
    public class AdminDelete extends AppHuntAdminRequest<Void> {

      protected AdminDelete(String email) {
        // No content, so the email in the path is the only input. A null email is rejected on the
        // next step.
        super(AdminClient.this, "DELETE", "admin/{email}", null, Void.class);
        this.email = com.google.api.client.util.Preconditions.checkNotNull(email, "Required parameter email must be specified.");
      }

      public AdminDelete withParameter(String parameterName, Object value) {
        return (AdminDelete) super.setParameter(parameterName, value);
      }

      @Override
      public AppHuntAdminRequest setParameter(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public AdminDelete set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @com.google.api.client.util.Key
      private java.lang.String email;

    }

    /**
     * Creates a POST request to "editor/{lang}" that returns a {@link HuntUser}.
     *
     * @param lang
     * @return the request
     */
    public EditorUserInsert insertEditorUser(String lang) throws java.io.IOException {
      EditorUserInsert result = new EditorUserInsert(lang);
      AdminClient.this.initialize(result);
      return result;
    }

    /**
     * The only POST here that reads a typed result, a HuntUser. Every other POST and PUT in this
     * factory uses Void.
     */
    public class EditorUserInsert extends AppHuntAdminRequest<HuntUser> {

      protected EditorUserInsert(String lang) {
        // No content: lang in the path is the only input, so a lang of en posts to editor/en.
        super(AdminClient.this, "POST", "editor/{lang}", null, HuntUser.class);
        this.lang = com.google.api.client.util.Preconditions.checkNotNull(lang, "Required parameter lang must be specified.");
      }

      public EditorUserInsert withParameter(String parameterName, Object value) {
        return (EditorUserInsert) super.setParameter(parameterName, value);
      }

      @Override
      public AppHuntAdminRequest setParameter(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public EditorUserInsert set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @com.google.api.client.util.Key
      private java.lang.String lang;

    }

    /**
     * Creates a POST request to "admin/{email}".
     *
     * @param email
     * @return the request
     */
    public AdminInsert insertAdmin(String email) throws java.io.IOException {
      AdminInsert result = new AdminInsert(email);
      AdminClient.this.initialize(result);
      return result;
    }

    /**
     * POST at admin/{email} with no body, and no typed result comes back.
     */
    public class AdminInsert extends AppHuntAdminRequest<Void> {

      protected AdminInsert(String email) {
        super(AdminClient.this, "POST", "admin/{email}", null, Void.class);
        this.email = com.google.api.client.util.Preconditions.checkNotNull(email, "Required parameter email must be specified.");
      }

      public AdminInsert withParameter(String parameterName, Object value) {
        return (AdminInsert) super.setParameter(parameterName, value);
      }

      @Override
      public AppHuntAdminRequest setParameter(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public AdminInsert set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @com.google.api.client.util.Key
      private java.lang.String email;

    }

    /**
     * Creates a POST request to "app".
     *
     * @param content the {@link EditorAppEntry}
     * @return the request
     */
    public AppInsert insertApp(EditorAppEntry content) throws java.io.IOException {
      AppInsert result = new AppInsert(content);
      AdminClient.this.initialize(result);
      return result;
    }

    /**
     * POST to app with an EditorAppEntry body. There are no path or query fields, so the body
     * carries every detail of the new entry.
     */
    public class AppInsert extends AppHuntAdminRequest<Void> {

      protected AppInsert(EditorAppEntry content) {
        // The body is serialized as JSON by the client's JSON factory when the request is
        // executed.
        super(AdminClient.this, "POST", "app", content, Void.class);
      }

      public AppInsert withParameter(String parameterName, Object value) {
        return (AppInsert) super.setParameter(parameterName, value);
      }

      @Override
      public AppHuntAdminRequest setParameter(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

      @Override
      public AppInsert set(String parameterName, Object value) {
        return withParameter(parameterName, value);
      }

    }

  }

}
