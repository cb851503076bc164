package app.listeners;

import android.content.Intent;

import com.ixribex.romanticringtones.ui.MainActivity;
import com.ixribex.romanticringtones.ui.SplashActivity;

/** Leaves the splash screen for the main screen once the songs are seeded. */
public final class OpenMainScreenTask implements Runnable {
    public final SplashActivity activity;

    public OpenMainScreenTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
