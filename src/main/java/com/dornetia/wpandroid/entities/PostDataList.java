/*
 * Keeps one process-wide list of loaded posts in the sole enum constant, readable by position, by
 * post id or as the whole list.
 */
package com.dornetia.wpandroid.entities;

import java.util.ArrayList;
import java.util.List;

public enum  PostDataList {
    INSTANCE;

    private List<Post> postList = new ArrayList<>();

    public void clear(){
        postList.clear();
    }

    public void add(Post post){
        postList.add(post);
    }

    public Post get(int position){
        return postList.get(position);
    }

    /**
     * Linear scan that returns the first post with that id, or null when none matches.
     */
    public Post getById(int postId){
        for(Post p : postList){
            if(p.getId() == postId){
                return p;
            }
        }
        return null;
    }

    /**
     * Returns the backing list itself, so the caller's changes show in this store.
     */
    public List<Post> getPostList() {
        return postList;
    }
}
