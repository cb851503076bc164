/*
 * Robolectric tests of launch and the main screen: the splash seeding songs and moving on, the
 * tabs and first page, the player stopping on a page change, and the lists surviving activity
 * recreation. Each test idles the main looper so posted work has run before it asserts.
 */
package com.ixribex.romanticringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ImageView;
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
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void firstLaunchSeedsTheSongsAndOpensTheMainScreen() throws Exception {
        // The returned intent's component names the screen opened after the splash.
        Intent next = Screens.launchSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(MyApplication.app.getPreferences().getBoolean("songdone", false));
        SQLiteDatabase db = new SongDbOpenHelper(MyApplication.app).getReadableDatabase();
        // Counts rows per category in category order; the counts 23, 18, 21 and 13 must come out
        // in that order.
        Cursor perCategory = db.rawQuery("SELECT category, COUNT(*) FROM songs GROUP BY category ORDER BY category", null);
        int[] expected = {23, 18, 21, 13};
        for (int count : expected) {
            assertTrue(perCategory.moveToNext());
            assertEquals(count, perCategory.getInt(1));
        }
        perCategory.close();
    }

    @Test
    public void laterLaunchWaitsThenOpensTheMainScreen() {
        // songdone is set beforehand, as on a later launch.
        MyApplication.app.getPreferences().edit().putBoolean("songdone", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 1400 ms nothing has started; 100 ms more, 1500 ms in all, opens MainActivity and
        // finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainScreenShowsTitleTabsAndTheFirstCategory() throws Exception {
        MainActivity main = Screens.seededMainScreen();
        assertEquals(main.getString(R.string.app_name), main.getSupportActionBar().getTitle());
        TabLayout tabs = main.findViewById(R.id.tabLayput);
        String[] titles = main.getResources().getStringArray(R.array.tabs_title);
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
        }
        RecyclerView page = Screens.page(main, 0);
        // Page 0 lists the 23 rows seeded for the first category, with its first title in
        // R.id.schedules.
        assertEquals(23, page.getAdapter().getItemCount());
        assertEquals("Raomantic Rain", ((TextView) page.getChildAt(0).findViewById(R.id.schedules)).getText());
    }

    @Test
    public void changingPageStopsThePlayerAndShowsThatCategory() throws Exception {
        Screens.knowAllSounds();
        MainActivity main = Screens.seededMainScreen();
        // Tapping the first row plays it once the looper idles; switching to page 1 must stop it.
        Screens.page(main, 0).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.player().isPlaying());
        main.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Screens.player().isPlaying());
        RecyclerView page = Screens.page(main, 1);
        assertEquals(18, page.getAdapter().getItemCount());
        assertEquals("Latest Romantic", ((TextView) page.getChildAt(0).findViewById(R.id.schedules)).getText());
        // Back on page 0, the first row must show the play icon again, so no row is left marked as
        // playing.
        main.viewPager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView firstIcon = Screens.page(main, 0).getChildAt(0).findViewById(R.id.play);
        assertEquals(R.drawable.ic_play, shadowOf(firstIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void recreatedMainScreenListsEachPageAndPlaysATappedRow() throws Exception {
        Screens.knowAllSounds();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, Screens.launchSplash()).setup();
        // recreate rebuilds the activity and its fragments, so each page comes back through
        // PageFragment's saved pageNumber and the host taken from the activity.
        MainActivity main = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(18, Screens.page(main, 1).getAdapter().getItemCount());
        RecyclerView page = Screens.page(main, 0);
        assertEquals(23, page.getAdapter().getItemCount());
        // A tap on the recreated page must still reach the player, which needs the fragment's host
        // set again.
        page.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.player().isPlaying());
    }
}
