package com.obvonor.scarysounds;

import android.app.Activity;
import android.util.DisplayMetrics;

public class DisplayHelper {
    /**
     * Returns the metrics of the activity's default display.
     */
    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
