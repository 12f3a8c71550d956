/*
 * Opens AuthorProfile in Robolectric with fixed extras and checks what it shows. It also checks
 * that tapping the link starts a view intent for it, and that the network dialog appears only when
 * no network is active.
 */
package com.dornetia.wpandroid;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.TextView;

import com.dornetia.wpandroid.activities.AuthorProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthorProfileTest {

    AuthorProfile open() {
        // The extras use literal keys, so these tests also fix the string values of the
        // ConstantProps keys that the screen reads.
        Intent intent = new Intent()
                .putExtra("author_id", 2)
                .putExtra("author_name", "Ada Field")
                .putExtra("author_description", "Writes <i>about</i> lakes.")
                .putExtra("author_link", "https://news.example/author/ada/")
                .putExtra("author_image", "https://news.example/ada.png");
        // setup() runs onCreate through onResume, so the views are filled when this returns.
        return Robolectric.buildActivity(AuthorProfile.class, intent).setup().get();
    }

    @Test
    public void showsTheAuthorAndOpensTheLink() {
        AuthorProfile activity = open();
        assertEquals("Ada Field", activity.getTitle().toString());
        assertEquals("Ada Field", ((TextView) activity.findViewById(R.id.authorName)).getText().toString());
        // Html.fromHtml drops the italic tags and leaves only their text.
        assertEquals("Writes about lakes.", ((TextView) activity.findViewById(R.id.authorDescription)).getText().toString());
        TextView link = activity.findViewById(R.id.authorLink);
        // The first URL span exists only if the layout turns the link text into a clickable link.
        // Clicking it starts the view intent, which Robolectric records instead of launching.
        link.getUrls()[0].onClick(link);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://news.example/author/ada/"), view.getData());
        // Robolectric's default network is connected, so checkNetwork shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void showsTheNetworkDialogWithoutAConnection() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network takes checkNetwork's dialog branch.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        open();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No network", shadowOf(dialog).getTitle().toString());
        assertEquals("The network is unavailable. Check the connection and try again.",
                shadowOf(dialog).getMessage().toString());
        // The OK label comes from the platform's own string.
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }
}
