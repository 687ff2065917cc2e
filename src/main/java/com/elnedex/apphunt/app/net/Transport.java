/*
 * A Google client HTTP transport that sends every request through the one OkHttpClient given at
 * construction, creating a new ApiRequest for each method and URL pair.
 */
package com.elnedex.apphunt.app.net;

import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.LowLevelHttpRequest;

import okhttp3.OkHttpClient;

public class Transport extends HttpTransport
{
    private OkHttpClient client;

    public Transport(OkHttpClient client)
    {
        this.client = client;
    }

    @Override
    protected LowLevelHttpRequest buildRequest(String method, String url)
    {
        ApiRequest request = new ApiRequest(client, url, method);
        return request;
    }
}
