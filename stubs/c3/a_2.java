package c3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import v2.d_2;

/**
 * Stand-in for the Google Mobile Ads SDK's interstitial ad (R8's name), with no ad server: every
 * load hands a new ad to the callback on the main looper, as a real load would arrive later.
 */
public class a_2 {
    public static void a(Context context, String adUnitId, d_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.b(new a_2()));
    }
}
