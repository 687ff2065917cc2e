package com.elnedex.apphunt.app.loader;

import com.elnedex.apphunt.common.AdminEnums;

/**
 * List item filtered by a category
 */
public class CategorizedItem
        extends PageRequest {

    /**
     * Not set by the constructor; it stays 0 until setValue is called.
     */
    private int value;

    /**
     * Fixed at construction and has no setter.
     */
    private AdminEnums.AppCategory category;

    /**
     * Creates the page by category
     *
     * @param category the category this page belongs to
     */
    public CategorizedItem(AdminEnums.AppCategory category) {
        this.category = category;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public AdminEnums.AppCategory getCategory() {
        return category;
    }

    @Override
    public String toString() {
        // Puts the category in front of the page request's own text.
        return "[category: " + category + "] " + super.toString();
    }
}
