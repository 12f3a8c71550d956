/*
 * Keeps one process-wide, in-memory list of categories in the sole enum constant; callers fill it
 * with clear and add, then read entries back by position.
 */
package com.dornetia.wpandroid.entities;

import java.util.ArrayList;
import java.util.List;

public enum CategoryDataList {
    INSTANCE;

    private List<Category> categoryList = new ArrayList<>();

    public void clear(){
        categoryList.clear();
    }

    public void add(Category category){
        categoryList.add(category);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    public Category get(int position){
        return categoryList.get(position);
    }
}
