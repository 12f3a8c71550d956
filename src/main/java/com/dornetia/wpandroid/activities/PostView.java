/*
 * Displays one post whose title, description, link, category, image id and author id arrive as
 * Intent extras, and offers email, share, author-profile and feedback actions. onCreate binds the
 * views and shows a non-cancelable loading dialog, then sets the title and HTML description right
 * away without waiting for the network. It starts up to two Retrofit calls: one for the featured
 * image when its id is positive and one for the author when that id is positive. Each callback, or
 * each skipped branch, dismisses the dialog if it is still showing, so the first path to finish
 * closes it. The author from the second call is kept in user, which onClick reads for the
 * author-profile action.
 */
package com.dornetia.wpandroid.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornetia.wpandroid.R;
import com.dornetia.wpandroid.constants.ConstantProps;
import com.dornetia.wpandroid.entities.Media;
import com.dornetia.wpandroid.entities.User;
import com.dornetia.wpandroid.services.MediaService;
import com.dornetia.wpandroid.services.UserService;
import com.dornetia.wpandroid.utilities.DialogUtils;
import com.dornetia.wpandroid.utilities.IntentUtils;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostView extends CommonActivity implements View.OnClickListener{

    private final String TAG = "PostView";

    UserService userService;
    /**
     * Filled from Intent extras with a default of 0, and a value of 0 or less skips the matching
     * network call.
     */
    int postId, postImageId, authorId;
    /**
     * Filled from Intent string extras, so each is null when the sender omitted that extra.
     */
    String postTitle, postDescription, postLink, categoryName;

    TextView postTitleView, postDescriptionView, postEmail, postShare, postAuthor, postSuggestUpdate, postFlagImproper;
    ImageView postImage;

    /**
     * Created and shown in findById, then shared by both network callbacks and both skip branches,
     * which each close it.
     */
    ProgressDialog progressDialog;

    MediaService mediaService;

    // Author Details
    User user;


    /**
     * Looks up the views of activity_post_view, so it only works after setContentView. It
     * registers this activity as the click listener for the five action views, and onClick tells
     * them apart by view id.
     */
    private void findById() {

        postTitleView = findViewById(R.id.postTitle);
        postDescriptionView = findViewById(R.id.postDescription);
        postImage = findViewById(R.id.postImage);
        postEmail = findViewById(R.id.postEmail);
        postShare = findViewById(R.id.postShare);
        postAuthor = findViewById(R.id.postAuthor);
        postSuggestUpdate = findViewById(R.id.postSuggestUpdate);
        postFlagImproper = findViewById(R.id.postFlagImproper);

        postEmail.setOnClickListener(this);
        postShare.setOnClickListener(this);
        postAuthor.setOnClickListener(this);
        postSuggestUpdate.setOnClickListener(this);
        postFlagImproper.setOnClickListener(this);

        // Start the progress dialog..
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot dismiss it; only the loading paths in onCreate close
        // it.
        progressDialog.setMessage(getString(R.string.loading_post));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseActivity = this;
        setContentView(R.layout.activity_post_view);
        checkNetwork();
        // Must follow setContentView, because findById looks up views in that layout.
        findById();


        Intent i = getIntent();
        // Get Post ID
        postId = i.getIntExtra(ConstantProps.INSTANCE.POST_ID, 0);
        postTitle = i.getStringExtra(ConstantProps.INSTANCE.POST_TITLE);
        postDescription = i.getStringExtra(ConstantProps.INSTANCE.POST_DESCRIPTION);
        postLink = i.getStringExtra(ConstantProps.INSTANCE.POST_LINK);
        categoryName = i.getStringExtra(ConstantProps.INSTANCE.CATEGORY_NAME);
        postImageId = i.getIntExtra(ConstantProps.INSTANCE.POST_IMAGE, 0);
        // Author Data
        authorId = i.getIntExtra(ConstantProps.INSTANCE.AUTHOR_ID, 0);

        Log.d(TAG, "Loading Author: "+authorId);

        mediaService = new MediaService();
        userService = new UserService();

        Log.d(TAG, "Post Image Id: "+postImageId);

        // With postImageId = 0 the image view is hidden and the dialog closed at once, even if the
        // author request is still pending.
        if(postImageId > 0) {
            // Get the Image by the ID
            mediaService.mediaById(postImageId, new Callback<Media>() {
                @Override
                public void onResponse(Call<Media> call, Response<Media> response) {
                    // The dialog is closed here only for a successful response; otherwise it stays
                    // up unless the author path or a skip branch closes it.
                    if (response.isSuccessful()) {
                        final Media media = response.body();
                        Log.d(TAG, "Loading Image: "+media.getGuid());
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Picasso downloads the media guid URL in the background and puts the
                        // result into the header image.
                        Picasso.with(PostView.this)
                                .load(media.getGuid())
                                .into(postImage);
                    }
                }

                @Override
                public void onFailure(Call<Media> call, Throwable t) {
                    Log.d(TAG, "Post Error: " + t.getMessage());
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        } else {

            postImage.setVisibility(View.GONE);
            // There is no image to wait for, so the dialog is closed here.
            progressDialog.dismiss();

        }

        if (authorId >0) {

        // Get the Author by the ID
        userService.userById(authorId, new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response.isSuccessful()) {
                    user = response.body();

                    if (user != null) {
                        postAuthor.setVisibility(View.VISIBLE);
                        // Inserts the author name into the post_author format string, and makes
                        // the view visible only once a non-null author has arrived.
                        postAuthor.setText(String.format(getString(R.string.post_author), user.getName()));
                    }
                }
                // Runs for successful and unsuccessful HTTP responses alike, so this path always
                // closes the dialog once the author request returns.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                // Only a failure of the author request shows the network error dialog; a failed
                // image request just logs and closes the loading dialog.
                Log.d(TAG, "Post Error: " + t.getMessage());
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Network Error
                DialogUtils.INSTANCE.networkErrorDialog(PostView.this);
            }
        });

        } else {
            // With no author id the author line is hidden and cannot be tapped.
            postAuthor.setVisibility(View.GONE);
            progressDialog.dismiss();
        }

        // Set the Title
        setTitle(categoryName);

        // Set the Post Data
        postTitleView.setText(postTitle);
        // The description is parsed as HTML, so tags in the post body are rendered as styled text
        // rather than shown literally.
        postDescriptionView.setText(Html.fromHtml(postDescription));

        trackActivity(getString(R.string.title_activity_post_view) +": "+postTitle);

    }

    @Override
    public void onClick(View v) {

        // The HTML email body is built on every click, whichever action was tapped. It holds the
        // title as a heading, a separator line, the description, the link, and a "read more" line
        // with the app name.
        String shareEmail = "<h1>"+postTitle+"</h1>"+
                "================<br>" +
                postDescription +
                "<br><br>" +
                postLink +
                "<br><br>" +
                String.format(getString(R.string.read_more_at), getString(R.string.app_name)) + " (https://app-site.example) ";
        // Plain-text share payload: the title, a blank line, then the link.
        String shareText = postTitle + "\n\n" + postLink;

        switch (v.getId())  {
            case R.id.postEmail: // Email
                IntentUtils.INSTANCE.sendEmail(PostView.this,  postTitle, shareEmail);
                break;
            case R.id.postShare: // Share
                IntentUtils.INSTANCE.shareText(PostView.this, shareText);
                break;
            case R.id.postAuthor: // Go to Author
                    // Copies the author fields from user, which only the author callback fills;
                    // this view is made visible only after that field is set to a non-null value.
                    Intent newActivity = new Intent(PostView.this, AuthorProfile.class);
                    Log.d(TAG, "Loading profile for user: "+user.getId());
                    newActivity.putExtra(ConstantProps.INSTANCE.AUTHOR_ID, user.getId());
                    newActivity.putExtra(ConstantProps.INSTANCE.AUTHOR_NAME, user.getName());
                    newActivity.putExtra(ConstantProps.INSTANCE.AUTHOR_DESCRIPTION, user.getDescription());
                    newActivity.putExtra(ConstantProps.INSTANCE.AUTHOR_LINK, user.getLink());
                    newActivity.putExtra(ConstantProps.INSTANCE.AUTHOR_IMAGE, user.getAvatar());
                    startActivity(newActivity);
                break;
            case R.id.postSuggestUpdate: // Suggest Update
                // Uses the longer sendEmail overload, which takes a subject, a body built from the
                // update_post_body format with the post title, a fixed recipient and one more
                // string resource.
                IntentUtils.INSTANCE.sendEmail(PostView.this,
                        getString(R.string.suggest_update_subject),
                        String.format(getString(R.string.update_post_body), postTitle),
                        "support@app-site.example",
                        getString(R.string.send_suggestion_by));
                break;
            case R.id.postFlagImproper:  // Flag Improper Post
                // Same overload as the suggestion case, but with the report subject, the report
                // body format and a separate recipient.
                IntentUtils.INSTANCE.sendEmail(PostView.this,
                        getString(R.string.flag_improper_subject),
                        String.format(getString(R.string.report_post_body), postTitle),
                        "report@app-site.example",
                        getString(R.string.send_report_by));
                break;
        }
        // Tracked after every click, including ids that match no case.
        trackActivity(getString(R.string.title_activity_post_view)+": "+postTitle);
    }

}
