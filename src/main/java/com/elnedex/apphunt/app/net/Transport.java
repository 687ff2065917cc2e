package com.elnedex.apphunt.app.net;

import com.google.api.client.a.v;
import com.google.api.client.a.y;

public class Transport extends v
{
    private a.v client;

    public Transport(a.v client)
    {
        this.client = client;
    }

    /**
     * Each call builds a new ApiRequest, and every request shares the one client.
     */
    @Override
    protected y a(String url, String method)
    {
        ApiRequest request = new ApiRequest(client, url, method);
        return request;
    }
}
