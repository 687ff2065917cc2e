/*
 * Holds two strings, set once by the constructor. The class has no setters, so the values cannot
 * be changed after construction.
 */
package com.elnedex.apphunt.app.admin.task;

public class StringPair {

    private String second;
    private String first;

    public StringPair(String first, String second) {
        this.second = second;
        this.first = first;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
