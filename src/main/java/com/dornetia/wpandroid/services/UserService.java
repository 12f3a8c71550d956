/*
 * Reads users from the API through a Retrofit proxy created from RetroBuilder at construction.
 * userById fills the {userId} path segment and listUsers sends page and per_page; both enqueue
 * their call, so the callback gets the result asynchronously.
 */
package com.dornetia.wpandroid.services;

import com.dornetia.wpandroid.entities.User;
import com.dornetia.wpandroid.utilities.RetroBuilder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class UserService {
    IUserService userService = RetroBuilder.INSTANCE.build().create(IUserService.class);

    public interface IUserService {
        @GET("users")
        Call<List<User>> listUsers(@Query("page") int page,
                                   @Query("per_page") int per_page);

        @GET("users/{userId}")
        Call<User> userById(@Path("userId") int userId);
    }

    public void userById(int userId, Callback<User> callback){
        userService.userById(userId).enqueue(callback);
    }

    public void listUsers(int page, int per_page, Callback<List<User>> callback){
        userService.listUsers(page, per_page).enqueue(callback);
    }
}
