/*
 * Holds fixed string keys shared across the app. They are instance fields of the single enum
 * constant, not statics, so callers read them as ConstantProps.INSTANCE.POST_ID and so on.
 */
package com.dornetia.wpandroid.constants;

public enum ConstantProps {
    INSTANCE;

    public final String CATEGORY = "category";
    public final String CATEGORY_ID = "category_id";
    public final String CATEGORY_NAME = "category_name";
    public final String POST_ID = "post_id";
    public final String POST_TITLE = "post_title";
    public final String POST_DESCRIPTION = "post_description";
    public final String POST_IMAGE = "post_image";
    public final String POST_LINK = "post_link";
    public final String AUTHOR_ID = "author_id";
    public final String AUTHOR_NAME = "author_name";
    public final String AUTHOR_DESCRIPTION = "author_description";
    public final String AUTHOR_IMAGE = "author_image";
    public final String AUTHOR_LINK = "author_link";
    public final String LOAD_BY = "load_by";
}
