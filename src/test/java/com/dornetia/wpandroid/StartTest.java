/*
 * Walks the app as a person would against the site: the launcher's category rows, a tap into
 * Travel's posts with the featured image loaded, and a tap into a post whose extras are checked.
 * One test stops the site to see the launcher's network dialog. Rows are compared as text built
 * from the visible views of each row.
 */
package com.dornetia.wpandroid;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornetia.wpandroid.activities.CategoryList;
import com.dornetia.wpandroid.activities.PostList;
import com.dornetia.wpandroid.activities.PostView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the launcher, as a person goes: categories, a category's posts, a post. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void start() throws Exception {
        // Each test starts with a running site, and start does nothing if it already runs.
        Site.start();
    }

    /** What each row of the screen's list shows: its visible texts, and [image] for a loaded image. */
    static List<String> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.list);
        List<String> rows = new ArrayList<>();
        // getChildCount counts the rows laid out on screen rather than the adapter's items, so
        // only rows on screen are read.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(shown(list.getChildAt(i)));
        }
        return rows;
    }

    static String shown(View view) {
        // Hidden views and empty texts give empty strings, which the caller drops.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        } else if (view instanceof TextView) {
            return ((TextView) view).getText().toString().trim();
        } else if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() == null ? "" : "[image]";
        }
        // Any other view is taken as a ViewGroup, and its non-empty parts are joined by " | ". For
        // example, a category row gives name, count and description, while one without a
        // description gives two parts.
        List<String> parts = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            String part = shown(((ViewGroup) view).getChildAt(i));
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return String.join(" | ", parts);
    }

    /** The intent that a tap on the row at position starts. */
    static Intent tap(Activity activity, int position) {
        ((RecyclerView) activity.findViewById(R.id.list)).getChildAt(position).performClick();
        // Robolectric records the started intent instead of launching it, so the test builds the
        // next screen from it.
        return shadowOf(activity).getNextStartedActivity();
    }

    static CategoryList launcher() throws InterruptedException {
        CategoryList launcher = Robolectric.buildActivity(CategoryList.class).setup().get();
        // Two rows means the category request has returned, and categories without posts are
        // expected to be absent.
        Site.await(() -> rows(launcher).size() == 2);
        return launcher;
    }

    /** Taps Travel, the launcher's first row, and waits for its posts and the featured image. */
    static PostList travel(CategoryList launcher) throws InterruptedException {
        PostList posts = Robolectric.buildActivity(PostList.class, tap(launcher, 0)).setup().get();
        // The image check waits for the separate media request, which lands after the posts.
        Site.await(() -> rows(posts).size() == 2 && rows(posts).get(0).startsWith("[image]"));
        return posts;
    }

    @Test
    public void launcherListsTheCategoriesThatHavePosts() throws Exception {
        assertEquals(Arrays.asList("Travel | 2 posts | Trips & walks", "Food | 2 posts"), rows(launcher()));
    }

    @Test
    public void aLauncherThatCannotLoadShowsTheNetworkDialog() throws Exception {
        // Stopping makes the category request fail while the device still reports a network, so
        // the dialog comes from onFailure, not from checkNetwork.
        Site.stop();
        try {
            Robolectric.buildActivity(CategoryList.class).setup();
            Site.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals("No network", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        } finally {
            // Restarts so that later tests find the site running.
            Site.start();
        }
    }

    @Test
    public void aCategoryOpensItsPosts() throws Exception {
        PostList posts = travel(launcher());
        assertEquals("Travel", posts.getTitle().toString());
        // Only the first post has a featured image, so only its row begins with [image].
        assertEquals(Arrays.asList("[image] | Lake walk | The water was cold…", "Hill trail & lunch | Up the hill…"),
                rows(posts));
    }

    @Test
    public void aPostOpensInPostView() throws Exception {
        Intent intent = tap(travel(launcher()), 0);
        assertEquals(PostView.class.getName(), intent.getComponent().getClassName());
        assertEquals(11, intent.getIntExtra("post_id", 0));
        assertEquals("Lake walk", intent.getStringExtra("post_title"));
        assertTrue(intent.getStringExtra("post_link").endsWith("/lake-walk/"));
        assertEquals("Travel", intent.getStringExtra("category_name"));
        // post_image carries the featured media id, not a URL.
        assertEquals(31, intent.getIntExtra("post_image", 0));
        assertEquals(1, intent.getIntExtra("author_id", 0));
        String description = intent.getStringExtra("post_description");
        assertTrue(description.contains("We walked on."));
        // The content has already lost its script elements in Post.getContent.
        assertFalse(description.contains("script"));
    }
}
