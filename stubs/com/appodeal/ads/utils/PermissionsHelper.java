// Stand-in for the Appodeal ad SDK's permissions helper: only the callbacks MainActivity implements.
package com.appodeal.ads.utils;

public class PermissionsHelper {
    public interface AppodealPermissionCallbacks {
        void writeExternalStorageResponse(int result);

        void accessCoarseLocationResponse(int result);
    }
}
