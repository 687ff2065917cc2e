/*
 * Exposes an ApiRequest's content to OkHttp as a request body. The length and media type are read
 * from the request's fields each time they are asked for. The Google client content is streamed
 * straight into OkHttp's sink when the call is sent.
 */
package com.elnedex.apphunt.app.net;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

import java.io.IOException;
import java.io.OutputStream;

public class ContentBody extends RequestBody
{
    private ApiRequest request;

    public ContentBody(ApiRequest request)
    {
        this.request = request;
    }

    @Override
    public long contentLength()
    {
        return request.getContentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException
    {
        OutputStream outputStream = sink.outputStream();
        try {
            request.getStreamingContent().writeTo(outputStream);
        } finally {
            // The sink's stream is closed in finally, so it is released even when writing the
            // content throws.
            outputStream.close();
        }
    }

    @Override
    public MediaType contentType()
    {
        String contentType = request.getContentType();
        return contentType == null ? null : MediaType.parse(contentType);
    }

}
