/*
 * Runs PostView against the site so that its asynchronous loads finish. Once the author and
 * featured image appear, a tap on the author line opens AuthorProfile with the user's fields, and
 * the avatar then loads. With the site stopped, the author request fails into the network dialog
 * and the author line stays hidden.
 */
package com.dornetia.wpandroid;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornetia.wpandroid.activities.AuthorProfile;
import com.dornetia.wpandroid.activities.PostView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PostView against the stand-in site: the featured image and the author load from it. */
@RunWith(RobolectricTestRunner.class)
public class PostViewSiteTest {

    /**
     * imageId is a featured media id from the site's data, 31 in the first test, and 0 means no
     * image.
     */
    static PostView open(int imageId) {
        Intent intent = new Intent()
                .putExtra("post_id", 11)
                .putExtra("post_title", "Lake walk")
                .putExtra("post_description", "<p>The water was cold.</p>")
                .putExtra("category_name", "Travel")
                .putExtra("post_image", imageId)
                .putExtra("author_id", 1);
        return Robolectric.buildActivity(PostView.class, intent).setup().get();
    }

    @Test
    public void showsImageAndAuthorAndOpensTheProfile() throws Exception {
        Site.start();
        PostView activity = open(31);
        TextView author = activity.findViewById(R.id.postAuthor);
        ImageView image = activity.findViewById(R.id.postImage);
        // Both loads are asynchronous, so the test polls until the author line is visible and the
        // image has a drawable.
        Site.await(() -> author.getVisibility() == View.VISIBLE && image.getDrawable() != null);
        assertEquals("By Ada Field", author.getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        author.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthorProfile.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("author_id", 0));
        // The description is passed on as HTML, and AuthorProfile renders it.
        assertEquals("Writes <i>about</i> lakes.", intent.getStringExtra("author_description"));
        assertTrue(intent.getStringExtra("author_link").endsWith("/author/ada/"));
        AuthorProfile profile = Robolectric.buildActivity(AuthorProfile.class, intent).setup().get();
        assertEquals("Ada Field", ((TextView) profile.findViewById(R.id.authorName)).getText().toString());
        ImageView avatar = profile.findViewById(R.id.authorImage);
        Site.await(() -> avatar.getDrawable() != null);
    }

    @Test
    public void anAuthorThatFailsToLoadShowsTheNetworkDialog() throws Exception {
        // start comes first so that stop has a site to stop, and the requests then fail.
        Site.start();
        Site.stop();
        try {
            PostView activity = open(0);
            // Waits on the dialog's title, because the dialog appears only when the failure
            // callback runs on the main looper.
            Site.await(() -> "No network".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
            assertEquals(View.GONE, activity.findViewById(R.id.postAuthor).getVisibility());
        } finally {
            // Restarting leaves the site up for the tests that follow, since Site keeps one shared
            // instance.
            Site.start();
        }
    }
}
