/*
 * Robolectric tests of the main screen's navigation drawer, back handling, exit dialog and banner.
 * Each test first stores a screen from Screens.seededMainScreen, which goes through the splash
 * screen, in the field main. The helpers read that field, so they are only valid after it is set.
 * pick opens the drawer at once, runs a menu item, lets the drawer finish closing with settle and
 * returns the intent that was started. onlyWebCanOpen makes unresolvable intents fail and
 * registers one web address that does resolve.
 */
package com.ixribex.romanticringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import com.daksh.romanticringtones.R;
import com.google.android.material.navigation.NavigationView;
import com.ixribex.romanticringtones.ui.MainActivity;
import com.ixribex.romanticringtones.ui.QuotesCatActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Set anew at the start of every test; settle, pick and onlyWebCanOpen all read it.
     */
    MainActivity main;

    /** Runs the drawer's slide to its end: frames drive it on a device, and Robolectric draws none. */
    void settle() {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // 100 steps of 16 ms move the main looper clock 1.6 s. Each computeScroll call moves the
        // drawer's settle step forward for that time, so a close started by a menu item can
        // complete.
        for (int frame = 0; frame < 100; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    /** Opens the drawer, picks an item, and checks that the drawer closed; returns the started intent. */
    Intent pick(int item) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Passing false opens without animation, so the drawer is open straight away. Only the
        // close that the item triggers is animated, which is why settle runs afterwards.
        drawer.openDrawer(Gravity.START, false);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        settle();
        // Checked for every item, including the disclaimer, which starts no activity.
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // Takes the next intent off the shadow's queue, so each pick consumes at most one intent.
        // It is null when the item started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Lets only the given web address be opened; every other link fails as on a device without a store. */
    void onlyWebCanOpen(String url) {
        // With activity checks on, starting an intent that has no registered resolve info fails
        // instead of being recorded as started.
        shadowOf(main.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only an intent with this exact action and data resolves. For example, the market link
        // still fails, and so does any other store address.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
    }

    @Test
    public void drawerItemsStartTheirScreensAndLinks() throws Exception {
        main = Screens.seededMainScreen();
        assertEquals(QuotesCatActivity.class.getName(), pick(R.id.nav_quets).getComponent().getClassName());
        assertEquals("https://play.google.com/store/apps/dev?id=DEVELOPER_ID", pick(R.id.nav_moreapps).getDataString());
        assertEquals("market://details?id=" + main.getPackageName(), pick(R.id.nav_rate_us).getDataString());
        // Share goes through a chooser; the send intent itself travels in the chooser's
        // EXTRA_INTENT.
        Intent chooser = pick(R.id.nav_share);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(main.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        // endsWith is used because the shared text carries other words before the store link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + main.getPackageName()));
        // The disclaimer starts no activity and shows a dialog whose message is the discl string.
        assertNull(pick(R.id.nav_disclaimer));
        AlertDialog disclaimer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.discl), ((TextView) disclaimer.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void storeLinksFallBackToTheWebAndMoreAppsToastsWhenNothingOpens() throws Exception {
        main = Screens.seededMainScreen();
        // The market link no longer resolves, so rate-us is expected to fall back to this http
        // details page.
        onlyWebCanOpen("http://play.google.com/store/apps/details?id=" + main.getPackageName());
        assertEquals("http://play.google.com/store/apps/details?id=" + main.getPackageName(), pick(R.id.nav_rate_us).getDataString());
        // The developer page checked earlier is not registered, so more-apps starts nothing and
        // shows the toast instead.
        assertNull(pick(R.id.nav_moreapps));
        assertEquals("Something went wrong in memory !", ShadowToast.getTextOfLatestToast());
        // Registering the developer web page lets more-apps fall back to it on the next pick.
        onlyWebCanOpen("http://play.google.com/store/apps/developer?id=Example+Apps");
        assertEquals("http://play.google.com/store/apps/developer?id=Example+Apps", pick(R.id.nav_moreapps).getDataString());
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeExiting() throws Exception {
        main = Screens.seededMainScreen();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        // With the drawer open, the first back press only closes it; no dialog appears.
        main.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertNull(ShadowDialog.getLatestDialog());

        // With the drawer closed, back shows the exit dialog, which holds the medium ad view.
        main.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertNotNull(exit.findViewById(R.id.adView_medium));
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the work the button click posted, so the dismissal and any finish take effect
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        // A third back press, then the positive button of the dialog is expected to finish the
        // activity.
        main.onBackPressed();
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void withoutNetworkTheExitDialogHoldsNoAd() throws Exception {
        // Set before the screen is built, so it starts with no active network at all.
        shadowOf((ConnectivityManager) MyApplication.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main = Screens.seededMainScreen();
        main.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.adView_medium));
    }

    @Test
    public void bannerShowsOnceItsAdHasLoaded() throws Exception {
        main = Screens.seededMainScreen();
        // The banner is expected to become visible only after its ad loads, and here that has
        // already happened by the time setup returns.
        assertEquals(View.VISIBLE, main.adView.getVisibility());
    }
}
