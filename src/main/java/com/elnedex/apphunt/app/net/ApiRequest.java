/*
 * Adapts a Google HTTP client low-level request onto OkHttp. The method and URL go into an OkHttp
 * Request.Builder at construction, and the headers arrive through addHeader. The body metadata
 * held by the superclass is copied into headers only when execute runs. The call then runs
 * synchronously on the caller's thread and its result is wrapped in HttpResponse. When a body
 * exists it is a ContentBody, which reads the content back from this request at the moment OkHttp
 * writes it.
 */
package com.elnedex.apphunt.app.net;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.google.api.client.http.LowLevelHttpRequest;
import com.google.api.client.http.LowLevelHttpResponse;

import java.io.IOException;

public class ApiRequest extends LowLevelHttpRequest
{
    private OkHttpClient       transport;
    private Request.Builder requestBuilder;
    private String             method;

    protected ApiRequest(OkHttpClient transport, String url, String method)
    {
        this.transport = transport;
        this.requestBuilder = new Request.Builder().url(url);
        this.method = method;
    }

    @Override
    public LowLevelHttpResponse execute() throws IOException
    {
        // Content type, encoding and length live in superclass fields, not in the builder, so they
        // become headers here; a length of -1 means unknown and adds no Content-Length.
        String contentType = getContentType();
        if (contentType != null)
        {
            addHeader("Content-Type", contentType);
        }
        String contentEncoding = getContentEncoding();
        if (contentEncoding != null)
        {
            addHeader("Content-Encoding", contentEncoding);
        }
        long contentLength = getContentLength();
        if (contentLength >= 0)
        {
            addHeader("Content-Length", Long.toString(contentLength));
        }
        ContentBody body = null;
        // A body is attached only when there is streaming content or a positive length; otherwise
        // null is passed, which OkHttp needs for methods such as GET that may not carry a body.
        if (getStreamingContent() != null || getContentLength() > 0)
        {
            body = new ContentBody(this);
        }
        Request req = requestBuilder.method(method, body).build();
        // Blocks until the response headers arrive; the response is not closed here, because
        // HttpResponse keeps reading from it.
        Response response = transport.newCall(req).execute();
        return new HttpResponse(response);
    }

    @Override
    public void addHeader(String name, String value)
    {
        requestBuilder.addHeader(name, value);
    }
}
