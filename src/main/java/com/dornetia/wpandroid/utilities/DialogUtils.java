/*
 * Shows the app's network-error alert, with a title, a message and an OK button. The button has no
 * listener, so it only closes the alert. Each call builds a new dialog, so two failures show two
 * dialogs.
 */
package com.dornetia.wpandroid.utilities;

import android.app.Activity;
import android.app.AlertDialog;

import com.dornetia.wpandroid.R;

public enum DialogUtils {
    INSTANCE;

    public void networkErrorDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.network_error_title)
                .setMessage(R.string.network_error_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
