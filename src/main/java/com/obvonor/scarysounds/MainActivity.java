/*
 * Shows a grid of ten images and plays the matching raw sound when one is tapped, while driving an
 * ad library through the activity lifecycle. onCreate sets up the ads, sizes square cells from
 * half the screen width and wires up the tap handler. The tap handler and onBackPressed share the
 * mediaPlayer field. backPressedOnce makes leaving a two-step process: the first back press shows
 * an interstitial, and a second press, or closing that ad, finishes the activity.
 */
package com.obvonor.scarysounds;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.utils.PermissionsHelper;

public class MainActivity extends Activity {
    private static String TAG = MainActivity.class.getSimpleName();
    /**
     * Filled in place by getImageIds; slot i must match the raw sound numbered i+1 that a tap on
     * position i plays.
     */
    private int[] imageIds = new int[10];
    GridView gridView;
    MediaPlayer mediaPlayer;
    private boolean backPressedOnce = false;

    /**
     * Writes the ten IDs into the same field on every call and returns that array itself.
     */
    public int[] getImageIds() {
        imageIds[0] = R.drawable.buzzsaw;
        imageIds[1] = R.drawable.dark_laugh;
        imageIds[2] = R.drawable.evil_laugh_2;
        imageIds[3] = R.drawable.incoming_suspense;
        imageIds[4] = R.drawable.little_demon_girl_song;
        imageIds[5] = R.drawable.nomercy;
        imageIds[6] = R.drawable.scary;
        imageIds[7] = R.drawable.sqeaking_door;
        imageIds[8] = R.drawable.sqeaking_door2;
        imageIds[9] = R.drawable.strange_days;
        return imageIds;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Appodeal.requestAndroidMPermissions(this, new PermissionsHelper.AppodealPermissionCallbacks() {

            @Override
            public void writeExternalStorageResponse(int result) {
                // A result of 0 is treated as granted, and any other value is logged as not
                // granted.
                if(result == 0) {
                    Log.v(TAG, "WRITE_EXTERNAL_STORAGE permission was granted");
                } else {
                    Log.v(TAG, "WRITE_EXTERNAL_STORAGE permission was NOT granted");
                }
            }

            @Override
            public void accessCoarseLocationResponse(int result) {
                if(result == 0) {
                    Log.v(TAG, "ACCESS_COARSE_LOCATION permission was granted");
                } else {
                    Log.v(TAG, "ACCESS_COARSE_LOCATION permission was NOT granted");
                }
            }
        });

        // The ad calls run in this order before the grid is built: a network is disabled and the
        // library is initialized before the show requests below.
        Appodeal.disableNetwork(this, "cheetah");
        Appodeal.confirm(2);
        Appodeal.initialize(this, "YOUR_APPODEAL_APP_KEY", 391);
        Appodeal.setTesting(false);
        Appodeal.show(this, 16);
        Appodeal.show(this, 8);

        gridView = findViewById(R.id.imageList);
        DisplayMetrics metrics = DisplayHelper.getDisplayMetrics(this);
        float density = getResources().getDisplayMetrics().density;
        // Converts 5 dp to pixels, rounding to the nearest pixel: at density 2.0, 5*2+0.5 = 10.5,
        // which is cast to 10.
        int margin = (int) (5.0f * density + 0.5f);
        // Half the screen width minus a margin on each side, used for both dimensions so the cells
        // are square; at 1080 px with a 10 px margin, 540 - 20 = 520.
        int width = (metrics.widthPixels / 2) - (margin * 2);
        gridView.setAdapter(new ImageAdapter(this, getImageIds(), new AbsListView.LayoutParams(width, width)));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 maps to raw resource sound1 and position 9 to sound10.
                Uri uri = Uri.parse("android.resource://com.obvonor.scarysounds/raw/sound" + (position+1));
                // Each tap releases the previous player and replaces this reference, so
                // onBackPressed stops the player from the latest tap.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(parent.getContext(), uri);
                try {
                    // Prepare the MediaPlayer
                    mediaPlayer.prepare();
                } catch (Exception e) {
                    Log.e(TAG, Log.getStackTraceString(e));
                }
                // A failure in prepare is only logged, and start is still called afterwards.
                mediaPlayer.start();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Any current sound stops on every back press, whether or not the activity then exits.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        if (backPressedOnce) {
            super.onBackPressed();
            finish();
        } else {
            backPressedOnce = true;
            Appodeal.show(this, 1);
            Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                @Override
                public void onInterstitialLoaded(boolean isPrecache) {

                }

                @Override
                public void onInterstitialFailedToLoad() {

                }

                @Override
                public void onInterstitialShown() {

                }

                @Override
                public void onInterstitialClicked() {

                }

                @Override
                public void onInterstitialClosed() {
                    // Calls onBackPressed again with backPressedOnce already true, so closing the
                    // ad finishes the activity.
                    MainActivity.this.onBackPressed();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Forwards each resume to the ad library.
        Appodeal.onResume(this, 4);
    }
}
