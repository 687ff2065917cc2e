/*
 * Wraps an OkHttp Response as a Google client low-level response, so status, headers and body are
 * read from the OkHttp object on demand instead of being copied.
 */
package com.elnedex.apphunt.app.net;

import okhttp3.MediaType;
import okhttp3.Response;

import com.google.api.client.http.LowLevelHttpResponse;

import java.io.InputStream;

public class HttpResponse extends LowLevelHttpResponse
{
    private Response response;

    protected HttpResponse(Response response)
    {
        this.response = response;
    }

    @Override
    public InputStream getContent()
    {
        // Reading this stream consumes the single OkHttp body, so the content can be read through
        // only once.
        return response.body().byteStream();
    }

    @Override
    public String getHeaderName(int index)
    {
        // Indexes follow OkHttp's Headers order, so name(i) and getHeaderValue(i) pair up for any
        // i below getHeaderCount().
        return response.headers().name(index);
    }

    @Override
    public String getContentEncoding()
    {
        return response.header("Content-Encoding");
    }

    @Override
    public String getHeaderValue(int index)
    {
        return response.headers().value(index);
    }

    @Override
    public long getContentLength()
    {
        // -1 when the length is not known.
        return response.body().contentLength();
    }

    @Override
    public String getContentType()
    {
        MediaType type = response.body().contentType();
        return type != null ? type.toString() : null;
    }

    @Override
    public String getStatusLine()
    {
        // OkHttp's message is just the reason phrase, for example "OK" for a 200, not a full
        // status line with version and code.
        return response.message();
    }

    @Override
    public int getStatusCode()
    {
        return response.code();
    }

    /**
     * Makes the same call as getStatusLine(), so both return the same value.
     */
    @Override
    public String getReasonPhrase()
    {
        return response.message();
    }

    @Override
    public int getHeaderCount()
    {
        return response.headers().size();
    }
}
