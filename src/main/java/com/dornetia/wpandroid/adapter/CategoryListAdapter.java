/*
 * A RecyclerView adapter that shows a list of categories. It inflates row_category_list, fills
 * each row with the name, a formatted item count and an optional description, and passes taps to
 * the caller's OnItemClickListener. The activity is used only to look up the row_count string
 * resource.
 */
package com.dornetia.wpandroid.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornetia.wpandroid.R;
import com.dornetia.wpandroid.entities.Category;

import java.util.List;

public class CategoryListAdapter  extends RecyclerView.Adapter<CategoryListAdapter.ViewHolder> {

    private final String TAG = "CategoryListAdapter";

    Activity activity;

    /**
     * The callback gets the Category of the tapped row, not its position.
     */
    public interface OnItemClickListener {
        void onItemClick(Category category);
    }

    List<Category> objectList;

    /**
     * Keeps references to the row's child views, so binding can reuse them without looking them up
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout linearLayout;
        public TextView rowTitle;
        public TextView rowDescription;
        public TextView rowCount;

        public ViewHolder(View v, LinearLayout linearLayout, TextView rowTitle, TextView rowDescription, TextView rowCount) {
            super(v);
            this.linearLayout = linearLayout;
            this.rowTitle = rowTitle;
            this.rowDescription = rowDescription;
            this.rowCount = rowCount;
        }
    }

    OnItemClickListener listener;

    // Provide the activity, data and click listener
    public CategoryListAdapter(Activity activity, List<Category> objectList, OnItemClickListener listener) {
        this.activity = activity;
        this.objectList = objectList;
        this.listener = listener;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public CategoryListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                       int viewType) {
        // Inflate the row
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_category_list, parent, false);
        LinearLayout linearLayout = view.findViewById(R.id.row_linear_layout);
        TextView title = view.findViewById(R.id.row_title);
        TextView description = view.findViewById(R.id.row_description);
        TextView count = view.findViewById(R.id.row_count);
        return new CategoryListAdapter.ViewHolder(view, linearLayout, title, description, count);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(CategoryListAdapter.ViewHolder holder, final int position) {
        // Get element from your dataset at this position
        // - replace the contents of the view with that element
        final Category category = objectList.get(position);
        // Set item views based on your views and data model
        holder.rowTitle.setText(Html.fromHtml(category.getName()));
        // Fills the row_count format string with the category's count.
        holder.rowCount.setText(String.format(activity.getString(R.string.row_count), category.getCount()));

        // An empty description hides the view with GONE. Visibility is set in both branches
        // because a recycled holder keeps the state left by its last row.
        if (!category.getDescription().equals("")) {
            holder.rowDescription.setText(Html.fromHtml(category.getDescription()));
            holder.rowDescription.setVisibility(View.VISIBLE);
        } else {
            holder.rowDescription.setVisibility(View.GONE);
        }

        // A new listener is attached on each bind and captures this row's category, so a recycled
        // row reports the category it now shows. The captured position is used only for logging.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "Position Clicked: "+position);
                Log.d(TAG, "Category Name Clicked: "+category.getName());
                listener.onItemClick(category);
            }
        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // The row count is read from the stored list on each call.
        return objectList.size();
    }



}
