/*
 * Requests posts from the API through a Retrofit proxy built by RetroBuilder when the service is
 * created. Each public method forwards its arguments to the matching interface method and enqueues
 * the call, so results and failures reach the given callback asynchronously instead of being
 * returned.
 */
package com.dornetia.wpandroid.services;

import com.dornetia.wpandroid.entities.Post;
import com.dornetia.wpandroid.utilities.RetroBuilder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class PostService {

    IPostService postService = RetroBuilder.INSTANCE.build().create(IPostService.class);

    public interface IPostService {
        /**
         * Unfiltered paging: page 2 with per_page 10 asks for posts?page=2&per_page=10.
         */
        @GET("posts")
        Call<List<Post>> listPosts(@Query("page") int page,
                                   @Query("per_page") int per_page);

        /**
         * Same endpoint as listPosts, with a categories filter added to the query.
         */
        @GET("posts")
        Call<List<Post>> postByCategory(@Query("categories") int categoryId,
                                        @Query("page") int page,
                                        @Query("per_page") int per_page);

        /**
         * Same endpoint, filtered by the author query parameter.
         */
        @GET("posts")
        Call<List<Post>> postByAuthor(@Query("author") int authorId,
                                        @Query("page") int page,
                                        @Query("per_page") int per_page);

        /**
         * A single post by id in the path; the response is one object, not a list.
         */
        @GET("posts/{postId}")
        Call<Post> postById(@Path("postId") int postId);
    }

    public void postById(int postId, Callback<Post> callback){
        postService.postById(postId).enqueue(callback);
    }

    public void listPosts(int page, int per_page, Callback<List<Post>> callback){
        postService.listPosts(page, per_page).enqueue(callback);
    }

    public void postByCategory(int categoryId, int page, int per_page, Callback<List<Post>> callback){
        postService.postByCategory(categoryId, page, per_page).enqueue(callback);
    }

    public void postByAuthor(int authorId, int page, int per_page, Callback<List<Post>> callback){
        postService.postByAuthor(authorId, page, per_page).enqueue(callback);
    }
}
