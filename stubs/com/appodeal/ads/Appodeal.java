// Stand-in for the Appodeal ad SDK: it fetches no ads and only logs what it is asked, but for the
// interstitial (type 1), which it shows as a plain dialog and reports closed to the callbacks.
package com.appodeal.ads;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.appodeal.ads.utils.PermissionsHelper;

public class Appodeal {
    private static final String TAG = "Appodeal";
    private static InterstitialCallbacks interstitialCallbacks;

    /**
     * This stub reports the current grant state at once without asking the user, unlike the
     * Appodeal SDK, which requests the missing permissions.
     */
    public static void requestAndroidMPermissions(Activity activity, PermissionsHelper.AppodealPermissionCallbacks callbacks) {
        callbacks.writeExternalStorageResponse(activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        callbacks.accessCoarseLocationResponse(activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION));
    }

    public static void disableNetwork(Activity activity, String network) {
        Log.d(TAG, "disableNetwork " + network);
    }

    public static void confirm(int adTypes) {
        Log.d(TAG, "confirm " + adTypes);
    }

    public static void initialize(Activity activity, String appKey, int adTypes) {
        Log.d(TAG, "initialize " + appKey + " " + adTypes);
    }

    public static void setTesting(boolean testing) {
        Log.d(TAG, "setTesting " + testing);
    }

    public static boolean show(Activity activity, int adTypes) {
        Log.d(TAG, "show " + adTypes);
        if (adTypes != 1) {
            return false;
        }
        new AlertDialog.Builder(activity).setMessage("Ad")
                .setOnDismissListener(dialog -> {
                    if (interstitialCallbacks != null) {
                        interstitialCallbacks.onInterstitialClosed();
                    }
                }).show();
        return true;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void onResume(Activity activity, int adTypes) {
        Log.d(TAG, "onResume " + adTypes);
    }
}
