package com.elnedex.apphunt.app.net;

import a.aa;
import a.u;

import com.google.api.client.a.z;

import java.io.InputStream;

public class HttpResponse extends z
{
    private aa response;

    protected HttpResponse(aa response)
    {
        this.response = response;
    }

    @Override
    public InputStream a()
    {
        return response.g().d();
    }

    @Override
    public String a(int index)
    {
        return response.f().a(index);
    }

    @Override
    public String b()
    {
        // Reads the Content-Encoding header from the wrapped response.
        return response.a("Content-Encoding");
    }

    @Override
    public String b(int index)
    {
        return response.f().b(index);
    }

    @Override
    public String c()
    {
        // A missing content type gives null rather than a string.
        u type = response.g().a();
        return type != null ? type.toString() : null;
    }

    @Override
    public String d()
    {
        return response.d();
    }

    @Override
    public int e()
    {
        return response.c();
    }

    /**
     * Makes the same call as d(), so both return the same value.
     */
    @Override
    public String f()
    {
        return response.d();
    }

    @Override
    public int g()
    {
        return response.f().a();
    }
}
