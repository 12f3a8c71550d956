/*
 * Holds one post as Gson builds it from JSON by field name. Title, content and excerpt arrive
 * wrapped in Rendered objects and are unwrapped by their getters, with content and excerpt also
 * cleaned of markup on each call. The featured image, author name and search name are filled later
 * through setters. They start as empty strings, so reading one before it is set gives an empty
 * string rather than null.
 */
package com.dornetia.wpandroid.entities;

import com.dornetia.wpandroid.utilities.StringUtils;

public class Post {
    int id;
    String date;
    String date_gmt;
    String modified;
    String modified_gmt;
    String slug;
    String type;
    String link;
    Rendered title;
    Rendered content;
    Rendered excerpt;
    int author;
    int featured_media;
    String comment_status;
    /**
     * Boxed, so it stays null when the JSON has no sticky field.
     */
    Boolean sticky;
    String format;
    String featuredImage = "";
    String authorName = "";
    String searchName = "";

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getDateGMT() {
        return date_gmt;
    }

    public String getModified() {
        return modified;
    }

    public String getModifiedGMT() {
        return modified_gmt;
    }

    public String getSlug() {
        return slug;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title.rendered;
    }

    /**
     * Runs the script-stripping regex on every call rather than once at load; a missing content
     * object throws NullPointerException.
     */
    public String getContent() {
        return StringUtils.stripScriptTags(content.rendered);
    }

    /**
     * Matching is case-sensitive and without DOTALL, so it drops text from the first lowercase
     * "Continue reading" to the end of that line only, e.g. "Intro. Continue reading <a>x</a>"
     * becomes "Intro. ".
     */
    public String getExcerpt() {
        //Cut off "Continue Reading" button
        return excerpt.rendered.replaceAll("Continue reading(.*)", "");
    }

    public int getAuthor() {
        return author;
    }

    public int getFeaturedMedia() {
        return featured_media;
    }

    public String getCommentStatus() {
        return comment_status;
    }

    public Boolean getSticky() {
        return sticky;
    }

    public String getFormat() {
        return format;
    }

    public void setFeaturedImage(String featuredImage){
        this.featuredImage = featuredImage;
    }

    public String getFeaturedImage() {
        return featuredImage;
    }


    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }
}
