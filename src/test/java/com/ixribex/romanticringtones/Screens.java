package com.ixribex.romanticringtones;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.fragments.PageFragment;

import com.ixribex.romanticringtones.ui.MainActivity;
import com.ixribex.romanticringtones.ui.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Starts the app's screens the way Android does, for the tests and the start command. */
public final class Screens {
    /** Every sound the app plays is known to the player stand-in as a one-minute clip. */
    public static void knowAllSounds() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** Launches the splash screen and waits until it has handed over to the next screen. */
    public static Intent launchSplash() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                if (!splash.isFinishing()) {
                    throw new AssertionError("splash screen still open");
                }
                return next;
            }
            Thread.sleep(5);
        }
        throw new AssertionError("splash screen never left");
    }

    /** Seeds the songs through the splash screen, then opens the main screen it starts. */
    public static MainActivity seededMainScreen() throws InterruptedException {
        Intent intent = launchSplash();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    public static RecyclerView page(MainActivity main, int position) {
        String tag = main.pagerAdapter.fragmentTags.get(position);
        RecyclerView list = ((PageFragment) main.getSupportFragmentManager().findFragmentByTag(tag)).recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    public static MediaPlayer player() {
        return MainActivity.mediaPlayer;
    }
}
