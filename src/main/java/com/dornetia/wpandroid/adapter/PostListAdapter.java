/*
 * A RecyclerView adapter that shows a list of posts. It inflates row_post_list, renders each title
 * and excerpt as HTML, and loads the featured image with Picasso when one is present. Taps on a
 * row pass the Post to the caller's OnItemClickListener, and the activity serves as the Picasso
 * context.
 */
package com.dornetia.wpandroid.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornetia.wpandroid.R;
import com.dornetia.wpandroid.entities.Post;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PostListAdapter extends RecyclerView.Adapter<PostListAdapter.ViewHolder> {

    private final String TAG = "PostListAdapter";

    Activity activity;
    
    /**
     * The callback gets the Post of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(Post post);
    }

    List<Post> objectList;

    /**
     * Keeps references to the row's child views, including the image, so binding can reuse them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout linearLayout;
        public TextView rowTitle;
        public ImageView rowImage;
        public TextView rowDescription;

        public ViewHolder(View v, LinearLayout linearLayout, TextView rowTitle, TextView rowDescription, ImageView rowImage) {
            super(v);
            this.linearLayout = linearLayout;
            this.rowTitle = rowTitle;
            this.rowImage = rowImage;
            this.rowDescription = rowDescription;
        }
    }

    OnItemClickListener listener;

    // Provide the activity, data and click listener
    public PostListAdapter(Activity activity, List<Post> objectList, OnItemClickListener listener) {
        this.activity = activity;
        this.objectList = objectList;
        this.listener = listener;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public PostListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                       int viewType) {
        // Inflate the row
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_post_list, parent, false);
        LinearLayout linearLayout = view.findViewById(R.id.row_linear_layout);
        TextView title = view.findViewById(R.id.row_title);
        TextView description = view.findViewById(R.id.row_description);
        ImageView image = view.findViewById(R.id.row_image);
        return new PostListAdapter.ViewHolder(view, linearLayout, title, description, image);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(PostListAdapter.ViewHolder holder, final int position) {
        // Get element from your dataset at this position
        // - replace the contents of the view with that element
        final Post post = objectList.get(position);
        // Set item views based on your views and data model
        holder.rowTitle.setText(Html.fromHtml(post.getTitle()));

        // The image shows only when the media id is positive and the image URL is not empty. For
        // example, media id 12 with an empty URL hides it. Both branches set visibility because
        // recycled holders keep the state of their last row.
        if(post.getFeaturedMedia() > 0 && !post.getFeaturedImage().equals("")) {
            holder.rowImage.setVisibility(View.VISIBLE);
            // Picasso loads the URL in the background into this holder's image view.
            Picasso.with(activity)
                    .load(post.getFeaturedImage())
                    .into(holder.rowImage);
        } else {
            holder.rowImage.setVisibility(View.GONE);
        }

        // An empty excerpt collapses the description view.
        if (!post.getExcerpt().equals("")) {
            holder.rowDescription.setText(Html.fromHtml(post.getExcerpt()));
            holder.rowDescription.setVisibility(View.VISIBLE);
        } else {
            holder.rowDescription.setVisibility(View.GONE);
        }

        // A new listener is attached on each bind and captures this row's post. The position is
        // used only in the log line.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "Position Clicked: "+position);
                Log.d(TAG, "Post Clicked: "+post.getTitle());
                listener.onItemClick(post);
            }
        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // The size of the stored list gives the number of rows.
        return objectList.size();
    }



}
