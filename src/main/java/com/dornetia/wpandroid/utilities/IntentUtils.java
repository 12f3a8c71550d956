/*
 * Builds ACTION_SEND intents and starts each one inside a chooser: HTML email with an optional
 * recipient, and plain-text sharing.
 */
package com.dornetia.wpandroid.utilities;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;

/**
 * Each method starts a chooser, so the person picks the app that sends.
 */
public enum IntentUtils {
    INSTANCE;

    public void sendEmail(Activity activity, String subject, String body) {
        // Sends with no recipient and the system's chooser title.
        sendEmail(activity, subject, body, null, null);
    }

    /**
     * body is HTML. A null recipient leaves the address to the person; a null chooserTitle gives
     * the system's title.
     */
    public void sendEmail(Activity activity, String subject, String body, String recipient, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/html");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The extra holds the Spanned from Html.fromHtml rather than the raw HTML string, so it is
        // read back with getCharSequenceExtra.
        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body));
        if (recipient != null) {
            // EXTRA_EMAIL takes an array of addresses, hence the one-element array.
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipient});
        }
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    public void shareText(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
