package com.elnedex.apphunt.api.admin;

import com.google.api.client.util.GenericData;
import com.google.api.client.util.Key;

/**
 * {@link AppHuntAdminRequest} Overrides the {@link GenericData} setter to return a typed App Hunt
 * object.
 * <p/>
 */
@SuppressWarnings("javadoc")
public abstract class AppHuntAdminRequest<T> extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest<T> {

    @Key
    private String fields;

    @Key
    private String userIp;

    @Key
    private String quotaUser;

    /**
     * The annotation names this oauth_token rather than oauthToken. Renaming the field leaves that
     * string as it is.
     */
    @Key("oauth_token")
    private String oauthToken;

    @Key
    private Boolean prettyPrint;

    @Key
    private String alt;

    @Key
    private String key;

    /** @param client Google Client
     * @param requestMethod HTTP Method
     * @param uriTemplate URI template of the request
     * @param content the request body content
     * @param responseClass response class to parse into */
    public AppHuntAdminRequest(AdminClient client, String requestMethod, String uriTemplate, Object content,
                               Class<T> responseClass) {
        super(client, requestMethod, uriTemplate, content, responseClass);
    }

    public AppHuntAdminRequest<T> setParameter(String name, Object value) {
        // This must call super.set, not set. The override of set calls setParameter, so an
        // unqualified call would recurse until the stack overflows. The cast relies on super.set
        // returning this request.
        return (AppHuntAdminRequest<T>) super.set(name, value);
    }

    /**
     * Returns the App Hunt Admin Client.
     */
    public final AdminClient getClient() {
        // This must call super.getAbstractGoogleClient(), not getAbstractGoogleClient(), which is
        // overridden below to call getClient(), so that call would loop without end.
        return (AdminClient) super.getAbstractGoogleClient();
    }

    @Override
    public AdminClient getAbstractGoogleClient() {
        return getClient();
    }

    // (override for covariant return type) set goes through setParameter, so it returns the
    // typed request instead of the base type.
    @Override
    public AppHuntAdminRequest<T> set(String parameterName, Object value) {
        return this.setParameter(parameterName, value);
    }


}
