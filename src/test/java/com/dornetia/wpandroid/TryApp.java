/*
 * Each screen after the launcher is built by Robolectric from the intent the step before it
 * produced, so the calls only work in this order and after Site.start. The list screens print
 * their rows. The post and profile screens print every text shown in their window, once the
 * conditions given to Site.await hold: for the post, its author line is visible and its image has
 * a drawable; for the profile, the author image has a drawable.
 */
package com.dornetia.wpandroid;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornetia.wpandroid.activities.AuthorProfile;
import com.dornetia.wpandroid.activities.CategoryList;
import com.dornetia.wpandroid.activities.PostList;
import com.dornetia.wpandroid.activities.PostView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's run, not a test: starts the launcher against the stand-in site and prints what
 * each screen shows as a person opens the first category, its first post, then the post's author.
 */
@RunWith(RobolectricTestRunner.class)
public class TryApp {

    @Test
    public void run() throws Exception {
        Site.start();
        CategoryList launcher = StartTest.launcher();
        print(launcher);
        PostList posts = StartTest.travel(launcher);
        print(posts);
        PostView post = Robolectric.buildActivity(PostView.class, StartTest.tap(posts, 0)).setup().get();
        TextView author = post.findViewById(R.id.postAuthor);
        Site.await(() -> author.getVisibility() == View.VISIBLE && ((ImageView) post.findViewById(R.id.postImage)).getDrawable() != null);
        printScreen(post);
        author.performClick();
        // Robolectric only records the intent that the author click starts and never opens the
        // screen itself, so the profile is built from that recorded intent.
        AuthorProfile profile = Robolectric.buildActivity(AuthorProfile.class, shadowOf(post).getNextStartedActivity()).setup().get();
        Site.await(() -> ((ImageView) profile.findViewById(R.id.authorImage)).getDrawable() != null);
        printScreen(profile);
    }

    static void printScreen(Activity activity) {
        System.out.println("== " + activity.getTitle());
        // Each " | " separator in the shown text becomes a line break with the same two-space
        // indent, so every item prints on its own line.
        System.out.println("  " + StartTest.shown(activity.getWindow().getDecorView()).replace(" | ", "\n  "));
    }

    static void print(Activity activity) {
        System.out.println("== " + activity.getTitle());
        StartTest.rows(activity).forEach(row -> System.out.println("  " + row));
    }
}
