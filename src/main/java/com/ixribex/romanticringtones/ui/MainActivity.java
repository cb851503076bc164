/*
 * Runs the ringtone browser screen: a toolbar with a navigation drawer, a tabbed ViewPager fed by
 * RingtonePagerAdapter, a banner ad and an exit dialog, all wired up once in onCreate. The chosen
 * sound is held in ringtoneInfo, with selectedPosition and pendingAction alongside it.
 * showSetOptions opens a chooser for that sound. saveRingtone turns an action code into either a
 * RingtoneSetter call or a copy of the raw resource into ringtoneDir. When the user comes back
 * from the write-settings screen (request 100) or the storage permission prompt (request 111),
 * this stored state is used to pick the flow up again. One static MediaPlayer is shared: page
 * changes stop it, onPause stops and releases it while it is playing, and onResume replaces it.
 */
package com.ixribex.romanticringtones.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.listeners.AdViewShowTask;
import app.listeners.AppSettingsClickListener;
import app.listeners.HostActivity;
import app.listeners.MainCancelListener;
import app.listeners.PermissionDialogClickListener;
import app.listeners.RingtoneSetClickListener;
import app.listeners.RingtoneSetter;

import app.ringtone.Ringtone;
import app.ringtone.RingtonePagerAdapter;

import com.ixribex.romanticringtones.MyApplication;
import com.daksh.romanticringtones.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * Registered in onCreate as the drawer's item listener, and passed as the host to the pager
 * adapter and to each dialog listener helper.
 */
public final class MainActivity extends AppCompatActivity implements HostActivity, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Static, so every instance shares one player. onResume releases it and assigns a new object,
     * so code must read this field each time and not keep the old reference.
     */
    public static MediaPlayer mediaPlayer = new MediaPlayer();
    public AdView adView;
    /**
     * Stays null until buildExitDialog runs in onCreate. onBackPressed shows it only when it is
     * non-null.
     */
    public AlertDialog exitDialog;
    public DrawerLayout drawerLayout;
    /**
     * Read by onActivityResult and handed to saveRingtone. It uses saveRingtone's action codes: 0
     * ringtone, 1 notification, 2 alarm, 4 copy to file.
     */
    public int pendingAction;
    public RingtonePagerAdapter pagerAdapter;
    /**
     * Empty until onCreate sets it to "<external storage root>/<app name>/ringtones".
     * copyRawToFile creates this folder and writes into it.
     */
    public String ringtoneDir = "";
    /**
     * Every method here that reads this field throws UninitializedPropertyAccessException while it
     * is still null. It must therefore be assigned before showSetOptions, onActivityResult for
     * request 100, or onPause with a playing player and a position other than -1.
     */
    public Ringtone ringtoneInfo;
    /**
     * Set by showSetOptions and reused by onRequestPermissionsResult to reopen the chooser. The
     * value -1 makes onPause skip clearing the ringtone's playing flag.
     */
    public int selectedPosition;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * The medium ad is requested even when the layout is not attached to the dialog afterwards.
     * The finished dialog is only stored in exitDialog here and is shown later by onBackPressed.
     */
    public final void buildExitDialog() {
        LayoutInflater layoutInflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
        View alertLayout = layoutInflater.inflate(R.layout.alert_dialog, null);
        Intrinsics.checkNotNullExpressionValue(alertLayout, "inflater.inflate(R.layout.alert_dialog, null)");
        View mediumAdViewLayout = alertLayout.findViewById(R.id.adView_medium);
        Intrinsics.checkNotNullExpressionValue(mediumAdViewLayout, "alertLayout.findViewById(R.id.adView_medium)");
        // The cast throws ClassCastException if the layout's adView_medium view is not an AdView.
        AdView mediumAdView = (AdView) mediumAdViewLayout;
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        mediumAdView.loadAd(adRequestBuilder.build());
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Exit " + getString(R.string.app_name));
        // The ad layout is only attached to the dialog when ads may be shown
        if (MyApplication.Companion.canShowAds()) {
            dialogBuilder.setView(alertLayout);
        }
        dialogBuilder.setMessage("Are you sure, you want to exit ?");
        // Both buttons get listener objects built from this activity and the code 0. What a press
        // does is decided inside those listener classes.
        dialogBuilder.setPositiveButton("EXIT", new AppSettingsClickListener(this, 0));
        dialogBuilder.setNegativeButton("No", new PermissionDialogClickListener(this, 0));
        dialogBuilder.setCancelable(true);
        dialogBuilder.setOnCancelListener(new MainCancelListener(this));
        this.exitDialog = dialogBuilder.create();
    }

    /**
     * Records the position first, so a later permission grant can reopen the same chooser. The
     * title argument is the ringtone title, upper-cased and wrapped in double quotes. For example,
     * "Love Song" becomes "\"LOVE SONG\"", and that is passed as the format argument of
     * R.string.set.
     */
    public final void showSetOptions(int position) {
        this.selectedPosition = position;
        StringBuilder sb = new StringBuilder();
        sb.append('\"');
        Ringtone ringtone = this.ringtoneInfo;
        if (ringtone != null) {
            String title = ringtone.title;
            Intrinsics.checkNotNullExpressionValue(title, "ringtoneInfo.title");
            // Locale.ROOT makes the upper-casing independent of the device language, so rules such
            // as Turkish dotted i do not change the title.
            Locale locale = Locale.ROOT;
            Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
            String upperCase = title.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
            sb.append(upperCase);
            sb.append('\"');
            String quotedTitle = sb.toString();
            // ringtoneInfo is read a second time. Both null branches below throw the same
            // uninitialized-property exception.
            Ringtone currentRingtone = this.ringtoneInfo;
            if (currentRingtone != null) {
                String ringtoneTitle = currentRingtone.title;
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                String string = getResources().getString(R.string.set, quotedTitle);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.set, title1)");
                dialogBuilder.setTitle(string);
                Resources resources = getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                String[] stringArray = resources.getStringArray(R.array.array_value);
                Intrinsics.checkNotNullExpressionValue(stringArray, "res.getStringArray(R.array.array_value)");
                // The item labels come from R.array.array_value. The listener receives the display
                // title, not the resourceName that onActivityResult passes to saveRingtone.
                dialogBuilder.setItems(stringArray, new RingtoneSetClickListener(this, ringtoneTitle));
                dialogBuilder.create().show();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("ringtoneInfo");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ringtoneInfo");
        throw null;
    }

    // Choice 4 copies the raw file; choices 0 to 2 set the sound as ringtone, notification or alarm
    public final void saveRingtone(int action, String name) {
        // Action codes other than 0, 1, 2 and 4 (for example 3) return without doing anything,
        // although a RingtoneSetter is still constructed for them.
        if (action != 4) {
            RingtoneSetter ringtoneSetter = new RingtoneSetter(this);
            if (action != 0) {
                if (action != 1) {
                    if (action == 2) {
                        ringtoneSetter.setRingtone(RingtoneManager.TYPE_ALARM, name);
                        return;
                    }
                    return;
                }
                ringtoneSetter.setRingtone(RingtoneManager.TYPE_NOTIFICATION, name);
                return;
            }
            ringtoneSetter.setRingtone(RingtoneManager.TYPE_RINGTONE, name);
            return;
        }
        // The boolean returned by copyRawToFile is dropped, so the caller gets no report of
        // whether the copy succeeded.
        copyRawToFile(name);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        switch (menuItem.getItemId()) {
            case R.id.nav_disclaimer:
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setTitle("Disclaimer");
                String disclaimer = getResources().getString(R.string.discl);
                dialogBuilder.setMessage(disclaimer);
                dialogBuilder.setPositiveButton("OK", null);
                dialogBuilder.setIcon(R.mipmap.ic_launcher);
                dialogBuilder.create().show();
                break;
            case R.id.nav_moreapps:
                // The inner catch falls back to a web URL when the first launch throws. If that
                // fallback also throws, the outer catch shows a toast instead.
                try {
                    Uri developerUri = Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID");
                    Intent intent = new Intent("android.intent.action.VIEW", developerUri);
                    // FLAG_ACTIVITY_NO_HISTORY keeps the store page off the back stack once the
                    // user leaves it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(intent);
                        break;
                    } catch (Exception e) {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/developer?id=Example+Apps")));
                        break;
                    }
                } catch (Exception e) {
                    Toast.makeText(getBaseContext(), "Something went wrong in memory !", Toast.LENGTH_SHORT).show();
                    break;
                }
            case R.id.nav_quets:
                startActivity(new Intent(this, QuotesCatActivity.class));
                break;
            case R.id.nav_rate_us:
                // The market: scheme needs a store app. If no activity handles it,
                // ActivityNotFoundException switches to the http details page for the same
                // package.
                Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
                Intent rateIntent = new Intent("android.intent.action.VIEW", marketUri);
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(rateIntent);
                    break;
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    break;
                }
            case R.id.nav_share:
                try {
                    // The link is built from getPackageName(), so it always points to this app's
                    // own listing whatever the app name is.
                    String shareText = "Download " + getResources().getString(R.string.app_name)
                            + " for android phone  Free Download now !!! \nhttp://play.google.com/store/apps/details?id="
                            + getPackageName();
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
                    shareIntent.putExtra("android.intent.extra.TEXT", shareText);
                    // createChooser makes the user pick the target app each time instead of using
                    // a saved default.
                    startActivity(Intent.createChooser(shareIntent, "Share App"));
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            default:
                break;
        }
        // drawerLayout is assigned in onCreate. A selection arriving before that would throw here.
        DrawerLayout drawer = this.drawerLayout;
        if (drawer != null) {
            drawer.closeDrawer(GravityCompat.START);
            return true;
        }
        Intrinsics.throwUninitializedPropertyAccessException("drawer");
        throw null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on request 100, on API 23 and later where Settings.System.canWrite exists, and
        // only once write permission is held. It then replays pendingAction with the ringtone's
        // resourceName. super is called in every case.
        if (requestCode == 100 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.System.canWrite(this)) {
            Ringtone ringtone = this.ringtoneInfo;
            if (ringtone != null) {
                String name = ringtone.resourceName;
                int action = this.pendingAction;
                Intrinsics.checkNotNullExpressionValue(name, "name");
                saveRingtone(action, name);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("ringtoneInfo");
                throw null;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Looks the drawer up by id instead of using the drawerLayout field. The result is the
        // same view that onCreate stored.
        View drawerView = findViewById(R.id.drawer_layout);
        Intrinsics.checkNotNullExpressionValue(drawerView, "findViewById(R.id.drawer_layout)");
        DrawerLayout drawer = (DrawerLayout) drawerView;
        // An open drawer takes priority and is just closed. Otherwise, every package except the
        // one named below consumes the back press and shows the exit dialog, or does nothing if
        // the dialog is null. Only that package gets the default back behaviour.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (!Intrinsics.areEqual(getPackageName(), "com.example.islamic.ringtones")) {
            Dialog dialog = this.exitDialog;
            if (dialog != null) {
                dialog.show();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setContentView must come first, because every findViewById below looks in this layout.
        setContentView(R.layout.activity_main);
        View toolbarView = findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbarView, "findViewById(R.id.toolbar)");
        Toolbar toolbar = (Toolbar) toolbarView;
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            Intrinsics.checkNotNull(actionBar);
            actionBar.setTitle(getString(R.string.app_name));
        }
        View drawerView = findViewById(R.id.drawer_layout);
        Intrinsics.checkNotNullExpressionValue(drawerView, "findViewById(R.id.drawer_layout)");
        this.drawerLayout = (DrawerLayout) drawerView;
        // The toggle ties the toolbar's navigation icon to the drawer. syncState after
        // addDrawerListener sets the icon to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, this.drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        DrawerLayout drawer = this.drawerLayout;
        if (drawer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("drawer");
            throw null;
        }
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        View navView = findViewById(R.id.nav_view);
        Intrinsics.checkNotNullExpressionValue(navView, "findViewById(R.id.nav_view)");
        ((NavigationView) navView).setNavigationItemSelectedListener(this);
        View adViewLayout = findViewById(R.id.adView);
        Intrinsics.checkNotNullExpressionValue(adViewLayout, "findViewById(R.id.adView)");
        this.adView = (AdView) adViewLayout;
        // The banner is set to GONE in both branches. Only the else branch requests an ad and
        // attaches an AdViewShowTask built from this activity.
        if (Intrinsics.areEqual(getPackageName(), "com.example.islamic.ringtones")) {
            AdView bannerView = this.adView;
            if (bannerView != null) {
                bannerView.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adView");
                throw null;
            }
        } else {
            AdView bannerView = this.adView;
            if (bannerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adView");
                throw null;
            }
            bannerView.setVisibility(View.GONE);
            AdView requestTarget = this.adView;
            if (requestTarget == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adView");
                throw null;
            }
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            requestTarget.loadAd(adRequestBuilder.build());
            AdView listenerTarget = this.adView;
            if (listenerTarget == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adView");
                throw null;
            }
            listenerTarget.setAdListener(new AdViewShowTask(this));
        }
        View pagerView = findViewById(R.id.viewpager);
        Intrinsics.checkNotNullExpressionValue(pagerView, "findViewById(R.id.viewpager)");
        this.viewPager = (ViewPager) pagerView;
        View tabView = findViewById(R.id.tabLayput);
        Intrinsics.checkNotNullExpressionValue(tabView, "findViewById(R.id.tabLayput)");
        this.tabLayout = (TabLayout) tabView;
        // The path depends on the app name resource. For example, an app_name of "Romantic
        // Ringtones" gives "<root>/Romantic Ringtones/ringtones".
        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String separator = File.separator;
        this.ringtoneDir = absolutePath + separator + getString(R.string.app_name) + separator + "ringtones";
        // Built once here, so the exit dialog is ready before any back press that comes after
        // onCreate.
        buildExitDialog();
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        String[] stringArray = resources.getStringArray(R.array.tabs_title);
        Intrinsics.checkNotNullExpressionValue(stringArray, "res.getStringArray(R.array.tabs_title)");
        // The adapter receives the fragment manager, the tab titles and this host. Later code
        // reads its fragmentTags and fragmentManager to find live fragments.
        RingtonePagerAdapter ringtonePagerAdapter = this.pagerAdapter = new RingtonePagerAdapter(getSupportFragmentManager(), stringArray, this);
        ViewPager pager = this.viewPager;
        if (pager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viepager");
            throw null;
        }
        pager.setAdapter(ringtonePagerAdapter);
        RingtonePagerAdapter adapter = this.pagerAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        // Called after setAdapter so the pager's page count matches the adapter before the tabs
        // are built from it.
        adapter.notifyDataSetChanged();
        TabLayout tabs = this.tabLayout;
        if (tabs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
            throw null;
        }
        ViewPager tabsPager = this.viewPager;
        if (tabsPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viepager");
            throw null;
        }
        // setupWithViewPager creates one tab per adapter page, titled from the adapter's page
        // titles, and keeps the tab selection and the page in step.
        tabs.setupWithViewPager(tabsPager);
        ViewPager listenedPager = this.viewPager;
        if (listenedPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viepager");
            throw null;
        }
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            // On every page selection the shared player is stopped first. onResume() is then called only
            // if the adapter has a tag for that position and the fragment manager finds a fragment
            // under it.
            @Override
            public void onPageSelected(int position) {
                MainActivity.mediaPlayer.stop();
                RingtonePagerAdapter currentAdapter = MainActivity.this.pagerAdapter;
                Fragment fragment = null;
                if (currentAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                // A null tag, meaning no fragment has been recorded for that position, leaves
                // fragment null, and nothing is resumed.
                String tag = currentAdapter.fragmentTags.get(position);
                if (tag != null) {
                    fragment = currentAdapter.fragmentManager.findFragmentByTag(tag);
                }
                if (fragment != null) {
                    fragment.onResume();
                }
            }
        };
        listenedPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onPause() {
        // Runs only while the player is playing. The ringtone's playing flag is cleared only when
        // a position is selected (not -1), and then the player is stopped and released. A player
        // that is not playing is left for onResume to release.
        if (mediaPlayer.isPlaying()) {
            if (this.selectedPosition != -1) {
                Ringtone ringtone = this.ringtoneInfo;
                if (ringtone != null) {
                    ringtone.playing = false;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ringtoneInfo");
                    throw null;
                }
            }
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        super.onPause();
    }

    /**
     * Returns true only when the whole copy finishes. Any failure is printed and gives false. The
     * raw resource is found by name: for example, name "song1" reads R.raw.song1 and writes
     * "<ringtoneDir>/song1" with no extension added.
     */
    public final boolean copyRawToFile(String name) {
        try {
            if (!new File(this.ringtoneDir).exists()) {
                // The result of mkdirs is not checked. If the folder still does not exist, opening
                // the output stream throws an IOException, which the inner catch turns into false.
                new File(this.ringtoneDir).mkdirs();
            }
            // getIdentifier returns 0 when no raw resource has that name. openRawResource then
            // throws Resources.NotFoundException, which the outer catch turns into false.
            int identifier = getResources().getIdentifier(name, "raw", getPackageName());
            InputStream openRawResource = getResources().openRawResource(identifier);
            Intrinsics.checkNotNullExpressionValue(openRawResource, "resources.openRawResource(id)");
            // try-with-resources on the existing stream variable closes the raw resource stream
            // whether the copy succeeds or fails.
            try (openRawResource) {
                // The buffer is sized from available() and filled by a single read call before the
                // whole buffer is written out.
                byte[] buffer = new byte[openRawResource.available()];
                openRawResource.read(buffer);
                try (FileOutputStream fileOutputStream = new FileOutputStream(new File(this.ringtoneDir, name))) {
                    fileOutputStream.write(buffer);
                    fileOutputStream.flush();
                }
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // For request 111, the set-options dialog reopens at the stored position when
        // WRITE_EXTERNAL_STORAGE is now granted.
        if (requestCode == 111 && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            showSetOptions(this.selectedPosition);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Releasing before replacing frees the old player's resources, including one that onPause
        // already released. Each resume therefore starts with a fresh idle player.
        mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
    }
}
