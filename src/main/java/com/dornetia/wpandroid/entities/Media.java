/*
 * Plain holder that Gson fills from a media JSON object by matching field names, which is why the
 * fields keep their snake_case spelling. Every getter returns its field unchanged except getGuid,
 * which unwraps the nested rendered string.
 */
package com.dornetia.wpandroid.entities;

public class Media {
    int id;
    Rendered guid;
    String slug;
    String attachment;
    Rendered title;
    String alt_text;
    String caption;
    String description;
    String media_type;
    String mime_type;

    public int getId() {
        return id;
    }

    /**
     * Throws NullPointerException when the response carried no guid object.
     */
    public String getGuid() {
        return guid.rendered;
    }

    public String getSlug() {
        return slug;
    }

    public String getAttachment() {
        return attachment;
    }

    public Rendered getTitle() {
        return title;
    }

    public String getAlt_text() {
        return alt_text;
    }

    public String getCaption() {
        return caption;
    }

    public String getDescription() {
        return description;
    }

    public String getMedia_type() {
        return media_type;
    }

    public String getMime_type() {
        return mime_type;
    }
}
