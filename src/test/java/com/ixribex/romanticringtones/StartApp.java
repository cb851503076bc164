/*
 * Runs the app the way a launcher would and prints what each step shows. The first launch goes
 * through Screens.launchSplash, and the song rows and the songdone flag are then read back. A
 * second splash is built from the launcher intent, and the main screen is opened from the first
 * launch's next intent so that its toolbar, tabs and first page can be printed.
 */
package com.ixribex.romanticringtones;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daksh.romanticringtones.R;
import com.google.android.material.tabs.TabLayout;
import com.ixribex.romanticringtones.ui.MainActivity;
import com.ixribex.romanticringtones.ui.SplashActivity;

import db.SongDbOpenHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start command: launches the app from its launcher twice and prints what the screens show. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The package manager resolves which activity the launcher starts.
        Intent launcher = MyApplication.app.getPackageManager().getLaunchIntentForPackage(MyApplication.app.getPackageName());
        System.out.println("Launcher activity: " + launcher.getComponent().getClassName());
        Intent next = Screens.launchSplash();
        // A separate helper reads the song table that the first launch is expected to fill.
        SQLiteDatabase db = new SongDbOpenHelper(MyApplication.app).getReadableDatabase();
        System.out.println("First launch: " + DatabaseUtils.queryNumEntries(db, "songs") + " songs seeded, songdone="
                + MyApplication.app.getPreferences().getBoolean("songdone", false)
                + ", splash finished, opened " + next.getComponent().getShortClassName());

        // On the second launch the clock moves 1500 ms; a started activity is expected by then,
        // otherwise reading its component fails.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        System.out.println("Second launch: after 1500 ms opened "
                + shadowOf(again).getNextStartedActivity().getComponent().getShortClassName()
                + ", splash finishing=" + again.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Main screen toolbar: " + main.getSupportActionBar().getTitle());
        TabLayout tabs = main.findViewById(R.id.tabLayput);
        StringBuilder tabTitles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Titles are joined with " | ", with no separator before the first one.
            tabTitles.append(i == 0 ? "" : " | ").append(tabs.getTabAt(i).getText());
        }
        System.out.println("Tabs: " + tabTitles);
        RecyclerView page = Screens.page(main, 0);
        System.out.println("Page 1 (" + page.getAdapter().getItemCount() + " ringtones):");
        // Only rows laid out as children are printed, which can be fewer than the adapter count.
        for (int i = 0; i < page.getChildCount(); i++) {
            System.out.println("  " + ((TextView) page.getChildAt(i).findViewById(R.id.schedules)).getText());
        }
    }
}
