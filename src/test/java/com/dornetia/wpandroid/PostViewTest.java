/*
 * Opens PostView with a post that has neither a featured image nor an author id. It then checks
 * the shown post, the four action taps with their send intents, and the screen-view logs.
 */
package com.dornetia.wpandroid;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dornetia.wpandroid.activities.PostView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostViewTest {

    PostView activity;

    @Before
    public void open() {
        // No post_image or author_id extra is given, which is why the image and author views are
        // expected to be gone.
        Intent intent = new Intent()
                .putExtra("post_id", 7)
                .putExtra("post_title", "Lake walk")
                .putExtra("post_description", "<p>Cold <b>water</b></p>")
                .putExtra("post_link", "https://news.example/lake-walk/")
                .putExtra("category_name", "Travel");
        activity = Robolectric.buildActivity(PostView.class, intent).setup().get();
    }

    /** Taps the view and gives the send intent inside the chooser that the tap started. */
    Intent tap(int id, String chooserTitle) {
        // Robolectric records the chooser instead of showing it, and the send intent sits in its
        // EXTRA_INTENT.
        activity.findViewById(id).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A null expected title means that the chooser was made with the system's default title.
        assertEquals(chooserTitle, chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    @Test
    public void showsThePostWithoutImageOrAuthor() {
        assertEquals("Lake walk", ((TextView) activity.findViewById(R.id.postTitle)).getText().toString());
        // trim allows for the trailing line breaks that Html.fromHtml adds after a paragraph.
        assertEquals("Cold water", ((TextView) activity.findViewById(R.id.postDescription)).getText().toString().trim());
        assertEquals("Travel", activity.getTitle().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.postImage).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.postAuthor).getVisibility());
    }

    @Test
    public void emailSendsTheTitleAndTheHtmlBody() {
        Intent send = tap(R.id.postEmail, null);
        assertEquals("Lake walk", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        // The body is HTML turned into text by Html.fromHtml, so the checks look for pieces rather
        // than an exact string.
        assertTrue(body, body.startsWith("Lake walk"));
        assertTrue(body, body.contains("Cold water"));
        assertTrue(body, body.contains("https://news.example/lake-walk/"));
        assertTrue(body, body.contains("Read more at News Reader"));
        // The email action sets no recipient and leaves the address to the person.
        assertNull(send.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void shareSendsTitleAndLink() {
        Intent send = tap(R.id.postShare, null);
        assertEquals("text/plain", send.getType());
        assertEquals("Lake walk\n\nhttps://news.example/lake-walk/", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void suggestUpdateMailsSupport() {
        // Unlike email, this action and the report action fill in a fixed recipient and a chooser
        // title, and their bodies quote the post title.
        Intent send = tap(R.id.postSuggestUpdate, "Send suggestion by…");
        assertArrayEquals(new String[]{"support@app-site.example"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Suggested update", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("I would like to suggest an update to the post \"Lake walk\":",
                send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
    }

    @Test
    public void flagImproperMailsReport() {
        Intent send = tap(R.id.postFlagImproper, "Send report by…");
        assertArrayEquals(new String[]{"report@app-site.example"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Improper post", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("I would like to report the post \"Lake walk\" as improper, because:",
                send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
    }

    @Test
    public void tracksTheOpenAndEveryTap() {
        activity.findViewById(R.id.postShare).performClick();
        // ShadowLog keeps every Log call by tag, and trackActivity logs under CommonActivity's
        // tag.
        long views = ShadowLog.getLogsForTag("CommonActivity").stream()
                .filter(log -> log.msg.equals("Screen view: Post: Lake walk")).count();
        // Two views are counted, one from onCreate and one from the share tap. Both carry the same
        // label, so a tap reports the post again rather than a new screen.
        assertEquals(2, views);
    }
}
