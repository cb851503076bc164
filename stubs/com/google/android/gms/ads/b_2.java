package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import v2.d_2;

/**
 * Stand-in for the Google Mobile Ads SDK's base ad view (no registry serves the SDK), under the
 * name the app uses. A blank view with no ad server: every request is reported loaded to the
 * listener on the main looper, as a real load would arrive later.
 */
public class b_2 extends FrameLayout {
    public v2.b_2 adListener;

    public b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(v2.b_2 listener) {
        this.adListener = listener;
    }

    // Loads an ad for the request
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.e();
            }
        });
    }
}
