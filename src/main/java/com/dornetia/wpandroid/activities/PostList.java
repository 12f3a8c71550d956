/*
 * Lists one category's posts in two stages. onCreate clears the shared PostDataList, binds the
 * adapter to the list it exposes, and asks PostService for the category's posts. Each post is
 * added to PostDataList. Every post whose featured media id is above zero triggers a separate
 * MediaService request, and the result is written back into that post. Rows show at once and
 * images fill in later, with one notifyDataSetChanged per image. A tap hands the post's fields,
 * the category name, the media id and the author id to PostView.
 */
package com.dornetia.wpandroid.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.dornetia.wpandroid.R;
import com.dornetia.wpandroid.adapter.PostListAdapter;
import com.dornetia.wpandroid.constants.ConstantProps;
import com.dornetia.wpandroid.entities.Media;
import com.dornetia.wpandroid.entities.Post;
import com.dornetia.wpandroid.entities.PostDataList;
import com.dornetia.wpandroid.services.MediaService;
import com.dornetia.wpandroid.services.PostService;
import com.dornetia.wpandroid.utilities.DialogUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The posts of one category, titled with its name. Featured images load after the posts, each
 * into its row. A tap opens the post in PostView.
 */
public class PostList extends CommonActivity implements PostListAdapter.OnItemClickListener {

    private final String TAG = "PostList";

    String categoryName;
    PostListAdapter adapter;
    /**
     * Shared by all image requests of this screen. It is created before the post request so that
     * loadFeaturedImage can use it from the callback.
     */
    MediaService mediaService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseActivity = this;
        setContentView(R.layout.activity_list);
        checkNetwork();

        // 0 is the default when no id was passed.
        int categoryId = getIntent().getIntExtra(ConstantProps.INSTANCE.CATEGORY_ID, 0);
        categoryName = getIntent().getStringExtra(ConstantProps.INSTANCE.CATEGORY_NAME);
        setTitle(categoryName);

        // Clearing here drops the posts of a category shown before, since the list is shared.
        PostDataList.INSTANCE.clear();
        RecyclerView recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PostListAdapter(this, PostDataList.INSTANCE.getPostList(), this);
        recyclerView.setAdapter(adapter);

        mediaService = new MediaService();
        new PostService().postByCategory(categoryId, 1, 100, new Callback<List<Post>>() {
            @Override
            public void onResponse(Call<List<Post>> call, Response<List<Post>> response) {
                if (response.isSuccessful()) {
                    for (Post post : response.body()) {
                        PostDataList.INSTANCE.add(post);
                        // 0 means the post has no featured image, so no media request is made. For
                        // example, a post with media 31 leads to mediaById(31).
                        if (post.getFeaturedMedia() > 0) {
                            loadFeaturedImage(post.getId(), post.getFeaturedMedia());
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<Post>> call, Throwable t) {
                Log.d(TAG, "Posts Error: " + t.getMessage());
                DialogUtils.INSTANCE.networkErrorDialog(PostList.this);
            }
        });

        trackActivity(getString(R.string.title_activity_post_list) + ": " + categoryName);
    }

    private void loadFeaturedImage(final int postId, int mediaId) {
        mediaService.mediaById(mediaId, new Callback<Media>() {
            @Override
            public void onResponse(Call<Media> call, Response<Media> response) {
                // The post is looked up again by id when the media arrives rather than held, and
                // the null check skips the image when getById finds no such post.
                Post post = PostDataList.INSTANCE.getById(postId);
                if (response.isSuccessful() && post != null) {
                    post.setFeaturedImage(response.body().getGuid());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<Media> call, Throwable t) {
                // Image failures only log: the row keeps its text and no dialog appears.
                Log.d(TAG, "Image Error: " + t.getMessage());
            }
        });
    }

    @Override
    public void onItemClick(Post post) {
        Intent intent = new Intent(this, PostView.class);
        intent.putExtra(ConstantProps.INSTANCE.POST_ID, post.getId());
        intent.putExtra(ConstantProps.INSTANCE.POST_TITLE, post.getTitle());
        intent.putExtra(ConstantProps.INSTANCE.POST_DESCRIPTION, post.getContent());
        intent.putExtra(ConstantProps.INSTANCE.POST_LINK, post.getLink());
        intent.putExtra(ConstantProps.INSTANCE.CATEGORY_NAME, categoryName);
        // The media id is passed, not the image URL, and PostView loads the image from this id.
        intent.putExtra(ConstantProps.INSTANCE.POST_IMAGE, post.getFeaturedMedia());
        intent.putExtra(ConstantProps.INSTANCE.AUTHOR_ID, post.getAuthor());
        startActivity(intent);
    }
}
