package b3;

import android.util.Log;

/** Stand-in for the ad SDK's logger (R8's name): d debug, h info, j warning. */
public final class s0_2 {
    public static final String TAG = "Ads";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void h(String message) {
        Log.i(TAG, message);
    }

    public static void j(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
