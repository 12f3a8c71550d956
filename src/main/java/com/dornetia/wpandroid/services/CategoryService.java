/*
 * Fetches category pages from the REST API. A Retrofit proxy of the nested interface is created
 * from RetroBuilder when the service is constructed, and listCategories queues the call
 * asynchronously, handing the parsed list or the failure to the caller's callback.
 */
package com.dornetia.wpandroid.services;

import com.dornetia.wpandroid.entities.Category;
import com.dornetia.wpandroid.utilities.RetroBuilder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class CategoryService {

    ICategoryService categoryService = RetroBuilder.INSTANCE.build().create(ICategoryService.class);

    public interface ICategoryService {
        /**
         * Relative path resolved against the Retrofit base URL; the arguments become the page,
         * per_page and hide_empty query parameters, and a null hide_empty leaves that parameter
         * out.
         */
        @GET("categories")
        Call<List<Category>> listCategories(@Query("page") int page,
                                            @Query("per_page") int per_page,
                                            @Query("hide_empty") Boolean hide_empty);
    }

    public void listCategories(int page, int per_page, Boolean hide_empty, Callback<List<Category>> callback){
        categoryService.listCategories(page, per_page, hide_empty).enqueue(callback);
    }
}
