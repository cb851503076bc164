package x3;

import android.os.Build;

/** Stand-in for the ad SDK's platform facts (R8's name): a, the device's SDK level. */
public final class t7 {
    public static int a = Build.VERSION.SDK_INT;
}
