package com.elnedex.apphunt.app.net;

import a.u;
import a.z;

import java.io.IOException;
import java.io.OutputStream;

public class ContentBody extends z
{
    private ApiRequest request;

    public ContentBody(ApiRequest request)
    {
        this.request = request;
    }

    /**
     * The length comes from the wrapped request.
     */
    @Override
    public long a()
    {
        return request.b();
    }

    /**
     * The stream is closed in finally, even if writing the content throws.
     */
    @Override
    public void a(b.d sink) throws IOException
    {
        OutputStream outputStream = sink.d();
        try {
            request.e().a(outputStream);
        } finally {
            outputStream.close();
        }
    }

    @Override
    public u b()
    {
        String contentType = request.d();
        return u.a(contentType);
    }

}
