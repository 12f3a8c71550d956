/*
 * Holds one user that Gson decodes; the author screen's name, description, link and avatar come
 * from these fields.
 */
package com.dornetia.wpandroid.entities;

import java.util.Map;

/**
 * Field names match the JSON keys of a user response, since Gson maps fields by name.
 * avatar_urls maps an avatar size in pixels ("24", "48", "96") to its URL.
 */
public class User {
    int id;
    String name;
    String description;
    String link;
    Map<String, String> avatar_urls;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    /**
     * The largest avatar that WordPress gives, 96 pixels.
     */
    public String getAvatar() {
        return avatar_urls.get("96");
    }
}
