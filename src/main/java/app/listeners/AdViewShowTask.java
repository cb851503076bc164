package app.listeners;

import android.view.View;

import com.ixribex.romanticringtones.ui.MainActivity;

import v2.b_2;

/** Shows the main screen's banner once its ad has loaded. */
public final class AdViewShowTask extends b_2 {
    public final MainActivity activity;

    public AdViewShowTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e() {
        activity.adView.setVisibility(View.VISIBLE);
    }
}
