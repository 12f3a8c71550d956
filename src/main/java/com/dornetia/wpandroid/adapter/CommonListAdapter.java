/*
 * Abstract base adapter that holds a list with any element type and creates row_post_list rows
 * holding a layout, a title and a description. It does not implement onBindViewHolder, so each
 * concrete subclass must fill the rows.
 */
package com.dornetia.wpandroid.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornetia.wpandroid.R;

import java.util.List;

public abstract class CommonListAdapter extends RecyclerView.Adapter<CommonListAdapter.ViewHolder>{

    /**
     * The element type is not fixed here, which is why binding is left to subclasses.
     */
    List<?> objectList;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout linearLayout;
        public TextView rowTitle;
        public TextView rowDescription;

        public ViewHolder(View v, LinearLayout linearLayout, TextView rowTitle, TextView rowDescription) {
            super(v);
            this.linearLayout = linearLayout;
            this.rowTitle = rowTitle;
            this.rowDescription = rowDescription;
        }
    }

    // Provide the data
    public CommonListAdapter(List<?> objectList) {
        this.objectList = objectList;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public CommonListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                 int viewType) {
        // Inflate the row
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_post_list, parent, false);
        // Only the container, title and description views are captured; any other views in
        // row_post_list are not held by this holder.
        LinearLayout linearLayout = view.findViewById(R.id.row_linear_layout);
        TextView title = view.findViewById(R.id.row_title);
        TextView description = view.findViewById(R.id.row_description);
        return new CommonListAdapter.ViewHolder(view, linearLayout, title, description);
    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // The size of the stored list gives the number of rows.
        return objectList.size();
    }

}
