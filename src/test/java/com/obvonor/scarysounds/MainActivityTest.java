/*
 * Robolectric tests that launch MainActivity and check its tile grid, the permission results it
 * logs, the sound each tile plays and what the back key does. The ad SDK is replaced by the stub
 * Appodeal, which reports permissions from the app's real grant state and shows the interstitial
 * as a plain dialog. That is why the back-key tests can find the ad with ShadowDialog and close
 * it. Each tap must register media info for its sound before the click, so the shadow player can
 * prepare that source.
 */
package com.obvonor.scarysounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * True when any entry logged under the tag "MainActivity" has exactly this message text.
     */
    private boolean logged(String message) {
        return ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(item -> item.msg.equals(message));
    }

    @Test
    public void launchShowsTenSquareTilesInTwoColumns() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        GridView grid = activity.findViewById(R.id.imageList);
        assertEquals(2, grid.getNumColumns());
        assertEquals(10, grid.getAdapter().getCount());
        // Width and height are both checked, so the first tile must be square.
        assertEquals(150, grid.getChildAt(0).getWidth());
        assertEquals(150, grid.getChildAt(0).getHeight());
        // No permission is granted by default, and the stub passes checkSelfPermission straight to
        // the callbacks, so both responses are denials.
        assertTrue(logged("WRITE_EXTERNAL_STORAGE permission was NOT granted"));
        assertTrue(logged("ACCESS_COARSE_LOCATION permission was NOT granted"));
    }

    @Test
    public void grantedPermissionsAreLoggedAsGranted() {
        // Grants are made before setup, because the stub checks them while the activity is being
        // created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.setupActivity(MainActivity.class);
        assertTrue(logged("WRITE_EXTERNAL_STORAGE permission was granted"));
        assertTrue(logged("ACCESS_COARSE_LOCATION permission was granted"));
    }

    @Test
    public void tappingTilesPlaysTheirSounds() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        MediaPlayer previous = null;
        // These are the first and last tiles; the raw names are one-based, so 0 maps to sound1 and
        // 9 to sound10.
        for (int position : new int[] {0, 9}) {
            String name = "sound" + (position + 1);
            // getIdentifier gives 0 when no such raw resource exists, so a tile without a sound
            // file fails here.
            assertNotEquals(0, activity.getResources().getIdentifier(name, "raw", activity.getPackageName()));
            DataSource source = tap(activity, position);
            assertTrue(activity.mediaPlayer.isPlaying());
            assertEquals(source, shadowOf(activity.mediaPlayer).getDataSource());
            if (previous != null) {
                // The first player must be released (END) before the second tap's player takes its
                // place.
                assertEquals(ShadowMediaPlayer.State.END, shadowOf(previous).getState());
            }
            previous = activity.mediaPlayer;
        }
    }

    private DataSource tap(MainActivity activity, int position) {
        DataSource source = DataSource.toDataSource(activity,
                Uri.parse("android.resource://com.obvonor.scarysounds/raw/sound" + (position + 1)));
        // ShadowMediaPlayer needs media info for a source before it can prepare it; the arguments
        // are a 300 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(300, 0));
        GridView grid = activity.findViewById(R.id.imageList);
        // No view is passed; the id argument is simply the position.
        grid.performItemClick(null, position, position);
        return source;
    }

    @Test
    public void backStopsTheSoundAndFinishesOnceTheInterstitialCloses() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        tap(activity, 3);
        activity.onBackPressed();
        // The sound is stopped, not released, so the player stays in STOPPED.
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(activity.mediaPlayer).getState());
        // The activity must not finish until the ad closes.
        assertFalse(activity.isFinishing());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Dismissing runs the stub's dismiss listener, which calls onInterstitialClosed.
        ad.dismiss();
        // Runs the work queued on the main looper so the close callback can finish the activity
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithNoSoundPlayedShowsTheInterstitial() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.onBackPressed();
        // No sound has been played yet, so back must still show the ad and not finish.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }
}
