/*
 * Fills the author screen from intent extras alone and makes no request of its own. The name
 * becomes both the title and the name text, and the description is rendered from HTML. The link is
 * shown as text, and Picasso fetches the avatar URL into the image view. checkNetwork only warns,
 * so the screen is filled either way.
 */
package com.dornetia.wpandroid.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornetia.wpandroid.R;
import com.dornetia.wpandroid.constants.ConstantProps;
import com.squareup.picasso.Picasso;

/**
 * Screen for a post's author, from the extras PostView puts: name (also the title), avatar,
 * description as HTML, and the author's link, which opens when tapped.
 */
public class AuthorProfile extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before checkNetwork, which builds its dialog on baseActivity.
        baseActivity = this;
        setContentView(R.layout.activity_author_profile);
        checkNetwork();

        Intent i = getIntent();
        String authorName = i.getStringExtra(ConstantProps.INSTANCE.AUTHOR_NAME);
        setTitle(authorName);
        ((TextView) findViewById(R.id.authorName)).setText(authorName);
        ((TextView) findViewById(R.id.authorDescription)).setText(Html.fromHtml(i.getStringExtra(ConstantProps.INSTANCE.AUTHOR_DESCRIPTION)));
        ((TextView) findViewById(R.id.authorLink)).setText(i.getStringExtra(ConstantProps.INSTANCE.AUTHOR_LINK));
        Picasso.with(this)
                .load(i.getStringExtra(ConstantProps.INSTANCE.AUTHOR_IMAGE))
                .into((ImageView) findViewById(R.id.authorImage));

        // Logs the screen's title string, a colon and the author name as one screen view.
        trackActivity(getString(R.string.title_activity_author_profile) + ": " + authorName);
    }
}
