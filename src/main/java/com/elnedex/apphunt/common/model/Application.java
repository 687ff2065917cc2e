/*
 * Holds an application's id and developer as two mutable strings, both null until set;
 * ApplicationEntry refers to one through its application field.
 */
package com.elnedex.apphunt.common.model;

import java.io.Serializable;

public class Application implements Serializable {
    private String developer;
    private String id;

    public String getDeveloper() {
        return developer;
    }

    public String getId() {
        return id;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public void setId(String id) {
        this.id = id;
    }
}
