/*
 * Looks up one media item by id. The Retrofit proxy made at construction fills the {mediaId} path
 * segment, and the request runs asynchronously, passing the parsed Media or the failure to the
 * callback.
 */
package com.dornetia.wpandroid.services;

import com.dornetia.wpandroid.entities.Media;
import com.dornetia.wpandroid.utilities.RetroBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Path;

public class MediaService {

    IMediaService mediaService = RetroBuilder.INSTANCE.build().create(IMediaService.class);

    public interface IMediaService {
        @GET("media/{mediaId}")
        Call<Media> mediaById(@Path("mediaId") int mediaId);
    }

    public void mediaById(int mediaId, Callback<Media> callback){
        mediaService.mediaById(mediaId).enqueue(callback);
    }
}
