/*
 * Holds one category that Gson decodes from the site's JSON; count backs the post count that a
 * launcher row shows.
 */
package com.dornetia.wpandroid.entities;

/**
 * Field names match the JSON keys of a category response, since Gson maps fields by name.
 */
public class Category {
    int id;
    int count;
    String name;
    String description;

    public int getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
