package androidx.emoji2.text;

import android.content.Intent;

import com.ixribex.romanticringtones.ui.MainActivity;
import com.ixribex.romanticringtones.ui.SplashActivity;

/** Leaves the splash screen for the main screen once the songs are seeded. */
public final class k_2 implements Runnable {
    public final SplashActivity activity;

    public k_2(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
