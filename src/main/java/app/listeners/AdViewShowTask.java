package app.listeners;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.ixribex.romanticringtones.ui.MainActivity;

/** Shows the main screen's banner once its ad has loaded. */
public final class AdViewShowTask extends AdListener {
    public final MainActivity activity;

    public AdViewShowTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.adView.setVisibility(View.VISIBLE);
    }
}
