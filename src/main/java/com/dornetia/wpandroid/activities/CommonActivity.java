/*
 * Gives every screen two helpers. checkNetwork shows the network dialog when no connected network
 * is active. trackActivity logs a screen view under this class's tag.
 */
package com.dornetia.wpandroid.activities;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.dornetia.wpandroid.utilities.DialogUtils;

/**
 * Base of the app's screens. Subclasses set baseActivity to themselves in onCreate.
 */
public class CommonActivity extends Activity {

    private final String TAG = "CommonActivity";

    /**
     * Read by checkNetwork for the dialog, so it has to be assigned before that call.
     */
    Activity baseActivity;

    /**
     * Shows the network dialog when the device has no connection.
     */
    public void checkNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network at all. Both cases only warn and
        // block nothing.
        if (networkInfo == null || !networkInfo.isConnected()) {
            DialogUtils.INSTANCE.networkErrorDialog(baseActivity);
        }
    }

    /**
     * Records a screen view. The app has no analytics service: the log is its plain stand-in.
     */
    public void trackActivity(String label) {
        Log.i(TAG, "Screen view: " + label);
    }
}
