package com.elnedex.apphunt.app.net;

import a.aa;
import a.v;

import com.google.api.client.a.y;
import com.google.api.client.a.z;

import java.io.IOException;

public class ApiRequest extends y
{
    private v                  transport;
    private a.y.a_2 requestBuilder;
    private String             url;

    protected ApiRequest(v transport, String url, String method)
    {
        this.transport = transport;
        this.requestBuilder = new a.y.a_2().a(method);
        this.url = url;
    }

    /**
     * Headers are copied onto requestBuilder first, so they are already in place when the request
     * is built below.
     */
    @Override
    public z a() throws IOException
    {
        String contentType = d();
        if (contentType != null)
        {
            a("Content-Type", contentType);
        }
        String contentEncoding = c();
        if (contentEncoding != null)
        {
            a("Content-Encoding", contentEncoding);
        }
        long contentLength = b();
        // A negative length adds no Content-Length header.
        if (contentLength >= 0)
        {
            a("Content-Length", Long.toString(contentLength));
        }
        ContentBody body = null;
        // With no content and no positive length, the request is built with a null body.
        if (e() != null || b() > 0)
        {
            body = new ContentBody(this);
        }
        a.y req = requestBuilder.a(url, body).b();
        aa response = transport.a(req).a();
        return new HttpResponse(response);
    }

    @Override
    public void a(String name, String value)
    {
        requestBuilder.b(name, value);
    }
}
