/*
 * Builds the launcher list. onCreate attaches an adapter to an empty list, then one asynchronous
 * CategoryService request fills both that list and the shared CategoryDataList, and
 * notifyDataSetChanged shows the rows. A failed request logs and shows the network dialog. A
 * response that arrives but is not successful changes nothing, so the list stays empty with no
 * dialog. A tap passes the category's id and name to PostList.
 */
package com.dornetia.wpandroid.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.dornetia.wpandroid.R;
import com.dornetia.wpandroid.adapter.CategoryListAdapter;
import com.dornetia.wpandroid.constants.ConstantProps;
import com.dornetia.wpandroid.entities.Category;
import com.dornetia.wpandroid.entities.CategoryDataList;
import com.dornetia.wpandroid.services.CategoryService;
import com.dornetia.wpandroid.utilities.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: the site's categories that have posts. A tap opens the category's posts.
 */
public class CategoryList extends CommonActivity implements CategoryListAdapter.OnItemClickListener {

    private final String TAG = "CategoryList";

    /**
     * Backs the adapter. The callback appends to it, so the adapter has to be notified after each
     * fill or the new rows stay unseen.
     */
    List<Category> categoryList = new ArrayList<>();
    CategoryListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseActivity = this;
        setContentView(R.layout.activity_list);
        checkNetwork();

        RecyclerView recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CategoryListAdapter(this, categoryList, this);
        recyclerView.setAdapter(adapter);

        // Retrofit on Android delivers this callback on the main thread, so the list, the adapter
        // and the views can be touched inside it.
        new CategoryService().listCategories(1, 100, true, new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                if (response.isSuccessful()) {
                    // The shared list is cleared before refilling so that a second launch does not
                    // duplicate its entries. categoryList needs no clear, because each activity
                    // starts with a new one.
                    CategoryDataList.INSTANCE.clear();
                    for (Category category : response.body()) {
                        CategoryDataList.INSTANCE.add(category);
                        categoryList.add(category);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<Category>> call, Throwable t) {
                Log.d(TAG, "Categories Error: " + t.getMessage());
                DialogUtils.INSTANCE.networkErrorDialog(CategoryList.this);
            }
        });

        trackActivity(getString(R.string.app_name));
    }

    @Override
    public void onItemClick(Category category) {
        Intent intent = new Intent(this, PostList.class);
        // PostList reads this id with a default of 0, so the extra key must match the one it
        // reads.
        intent.putExtra(ConstantProps.INSTANCE.CATEGORY_ID, category.getId());
        intent.putExtra(ConstantProps.INSTANCE.CATEGORY_NAME, category.getName());
        startActivity(intent);
        trackActivity(getString(R.string.app_name) + ": " + category.getName());
    }
}
