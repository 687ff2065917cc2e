package com.elnedex.apphunt.api.admin;

import com.google.api.client.c.l;
import com.google.api.client.c.n;

/**
 * {@link AppHuntAdminRequest} Overrides the {@link l} setter to return a typed App Hunt
 * object.
 * <p/>
 */
@SuppressWarnings("javadoc")
public abstract class AppHuntAdminRequest<T> extends com.google.api.client.googleapis.b.a.b_2<T> {

    @n
    private String fields;

    @n
    private String userIp;

    @n
    private String quotaUser;

    /**
     * The annotation names this oauth_token rather than oauthToken. Renaming the field leaves that
     * string as it is.
     */
    @n(a = "oauth_token")
    private String oauthToken;

    @n
    private Boolean prettyPrint;

    @n
    private String alt;

    @n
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

    @Override
    public com.google.api.client.googleapis.b.a_2 a() {
        return getClient();
    }

    // (override for covariant return type)
    @Override
    public com.google.api.client.googleapis.b.b_2 a(String name, Object value) {
        // a, b and set all go through setParameter, so each returns the typed request instead of
        // the base type.
        return this.setParameter(name, value);
    }

    // (override for covariant return type)
    @Override
    public com.google.api.client.googleapis.b.a.b_2<T> b(String name, Object value) {
        return this.setParameter(name, value);
    }

    public AppHuntAdminRequest<T> setParameter(String name, Object value) {
        // This must call super.b, not b. The override of b calls setParameter, so an unqualified
        // call would recurse until the stack overflows. The cast relies on super.b returning this
        // request.
        return (AppHuntAdminRequest<T>) super.b(name, value);
    }

    /**
     * Returns the App Hunt Admin Client.
     */
    public final AdminClient getClient() {
        // This must call super.f(), not f(). f() is overridden below to call getClient(), so that
        // call would loop without end.
        return (AdminClient) super.f();
    }

    @Override
    public com.google.api.client.googleapis.b.a.a_2 f() {
        return getClient();
    }

    // (override for clearer type restriction)
    @Override
    public l set(String parameterName, Object value) {
        return this.setParameter(parameterName, value);
    }


}
