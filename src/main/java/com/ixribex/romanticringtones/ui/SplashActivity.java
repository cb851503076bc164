/*
 * Shows the splash screen and, on first launch, fills the local songs table with the bundled
 * ringtone list before opening the main screen. onCreate reads the "songdone" flag from the
 * application preferences. When the flag is false, InsertSongsTask clears and refills the table
 * off the main thread, then sets the flag, starts MainActivity and finishes. When it is true,
 * seeding is skipped and OpenMainScreenTask is posted after a delay. Both startActivity(Intent)
 * and finish apply the same slide transition, so leaving the splash slides on the seeding path.
 */
package com.ixribex.romanticringtones.ui;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.listeners.OpenMainScreenTask;

import db.SongDbManager;
import db.SongDbOpenHelper;
import db.ValuesBuilder;

import com.ixribex.romanticringtones.MyApplication;
import com.daksh.romanticringtones.R;

import compat.BaseCompatActivity;

public class SplashActivity extends BaseCompatActivity {

    public static final int ZERO = 0;

    /**
     * Only this single-Intent overload gets the slide. overridePendingTransition has to come right
     * after the start call so that it applies to the launch just requested.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    public void finish() {
        // super.finish() runs first so the transition applies to this finish. In onPostExecute,
        // startActivity followed by finish therefore slides for both steps.
        super.finish();
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Handler handler = new Handler();

        // The default of false means a fresh install seeds the table. So does any launch where an
        // earlier seed never reached onPostExecute, because the flag is written only after every
        // insert has finished.
        boolean songDone = MyApplication.app.getPreferences().getBoolean("songdone", false);
        if (!songDone) {
            new InsertSongsTask().execute();
        } else{
            // Seeded already: wait 1500 ms before posting OpenMainScreenTask with this activity.
            handler.postDelayed(new OpenMainScreenTask(this), 1500);
        }

        RelativeLayout rl = findViewById(R.id.main);
        // The cast needs the root layout's background to be an animation-list drawable; any other
        // drawable type throws ClassCastException here. Each frame change fades in over 1500 ms
        // and out over 3000 ms.
        AnimationDrawable animationDrawable = (AnimationDrawable) rl.getBackground();
        animationDrawable.setEnterFadeDuration(1500);
        animationDrawable.setExitFadeDuration(3000);
        animationDrawable.start();
    }

    /**
     * The task is an inner class so onPostExecute can reach SplashActivity.this to open the next
     * screen and close the splash. execute() passes no parameters, and the String result is always
     * null.
     */
    @SuppressLint("StaticFieldLeak")
    public class InsertSongsTask extends AsyncTask<String, Void, String> {

        /**
         * The manager is created from the application object rather than the activity, when the
         * task instance is built in onCreate.
         */
        public SongDbManager dbManager = new SongDbManager(MyApplication.app);

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(String result) {

            // This runs on the main thread only after doInBackground has returned, so the flag
            // turns true once all 75 rows are stored. apply() updates the in-memory preferences at
            // once and writes them to disk in the background.
            SharedPreferences.Editor editor = MyApplication.app.getPreferences().edit();
            editor.putBoolean("songdone", true);
            editor.apply();
            SplashActivity activity = SplashActivity.this;
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }

        // Inserts one row into the songs table, opening and closing the database for it
        private void insertSong(String name, String category, String favourite, String showName) {
            // ValuesBuilder supplies the name and category columns, and favourite and showName are
            // added to the same ContentValues before the insert. doInBackground calls this 75
            // times, so the database is fetched and closed once per row.
            SQLiteDatabase writableDatabase = ((SongDbOpenHelper) dbManager.helper).getWritableDatabase();
            ContentValues values = ValuesBuilder.of("name", name, "category", category);
            values.put("favourite", favourite);
            values.put("showName", showName);
            writableDatabase.insert("songs", null, values);
            writableDatabase.close();
        }

        // Clears the songs table and fills it with the bundled ringtones
        @Override
        public String doInBackground(String... params) {

            ((SongDbOpenHelper) dbManager.helper).getWritableDatabase().delete("songs", null, null);
            // The table is emptied first so a repeated seed cannot duplicate rows. For example, if
            // the process dies after some inserts but before onPostExecute, the flag stays false
            // and the next launch starts again from an empty table. The first argument goes into
            // name, the last into showName, and favourite starts at "0" for every row. The
            // trailing numbers count rows from 0. Category "1" holds 23 rows, numbered 0 to 22.
            insertSong("baarishtunehalfgf", "1", "0", "Raomantic Rain");//0
            insertSong("bahubali2romantic", "1", "0", "Soft Love");//1
            insertSong("endlesslove", "1", "0", "Endless Love");//2
            insertSong("hearttouching", "1", "0", "Heart Touching");//3
            insertSong("jabkoibaatbigarjaye", "1", "0", "Love Sad");//4
            insertSong("loveringtone1", "1", "0", "Love Ringtone");//5
            insertSong("musicoflove", "1", "0", "Music Of Love");//6
            insertSong("romanticflute", "1", "0", "Romantic Flute");//7
            insertSong("romanticlove", "1", "0", "Romantic Love");//8
            insertSong("sweettone", "1", "0", "Sweet Tone");//9
            insertSong("allweknow", "1", "0", "All We Know");//10
            insertSong("sweetesttoneever", "1", "0", "Sweetest Tone Ever");//11
            insertSong("coollove", "1", "0", "Cool Love");//12
            insertSong("despacito", "1", "0", "Despacito");//13
            insertSong("everybody", "1", "0", "Everybody");//14
            insertSong("forlove", "1", "0", "For Love");//15
            insertSong("bestromanticringtone", "1", "0", "Best Romantic Ringtone");//16
            insertSong("veryromanticpiano", "1", "0", "Very Romantic Piano");//17
            insertSong("imissyou", "1", "0", "I Miss You");//18
            insertSong("letmeloveyou", "1", "0", "Let Me Love You");//19
            insertSong("love2", "1", "0", "Soft");//20
            insertSong("lovestoned", "1", "0", "Love Stoned");//21
            insertSong("superringtone", "1", "0", "Super Ringtone");//22

            // Category "2" holds 18 rows, numbered 23 to 40.
            insertSong("agartumsathho", "2", "0", "Latest Romantic");//23
            insertSong("baarish", "2", "0", "Piano");//24
            insertSong("baatonkoteri", "2", "0", "Love Message");//25
            insertSong("kaisemujhetumilgayi", "2", "0", "Flute");//26
            insertSong("kuchhistrahmeripalke", "2", "0", "Soulful");//27
            insertSong("hearttouchingmusic", "2", "0", "Heart Touching Music");//28
            insertSong("dilibadaatkarraha", "2", "0", "Just For You");//29
            insertSong("sadlove", "2", "0", "Sad Love");//30
            insertSong("tuneoflove", "2", "0", "Tune Of Love");//31
            insertSong("kauntujhe", "2", "0", "Romantic Tone");//32
            insertSong("chahahaitujko", "2", "0", "Love Instrumental");//33
            insertSong("dildediyahai", "2", "0", "Violin Pain");//34
            insertSong("girlvoiceghajni", "2", "0", "Life Love");//35
            insertSong("kabhialvidanakehna", "2", "0", "Broken Heart");//36
            insertSong("soniyehiriyeteriyaad", "2", "0", "Deep Love");//37
            insertSong("teredarpesanam", "2", "0", "Romantic Piano");//38
            insertSong("tumdilkidhadkan", "2", "0", "Heartbeat");//39
            insertSong("tumhidekhona", "2", "0", "Soft Instrumental");//40

            // Category "3" holds 21 rows, numbered 41 to 61.
            insertSong("arrehmanbest", "3", "0", "Romance Of Love");//41
            insertSong("bestoflove", "3", "0", "Best Of Love");//42
            insertSong("dheeredheere", "3", "0", "Sweet");//43
            insertSong("jeenelagahoon", "3", "0", "Feel Of Love");//44
            insertSong("loveringtone2", "3", "0", "That's My Name");//45
            insertSong("loveringtone3", "3", "0", "Love Of Music");//46
            insertSong("lovestory", "3", "0", "Love Story");//47
            insertSong("love", "3", "0", "I Love You");//48
            insertSong("morningalarm", "3", "0", "Morning Alarm");//49
            insertSong("mostromantic", "3", "0", "Most Romantic");//50
            insertSong("pankyslove", "3", "0", "Pankys Love");//51
            insertSong("romanticinstrumental", "3", "0", "Romantic Instrumental");//52
            insertSong("suriliakhiyonwale", "3", "0", "Lovely Soft Tune");//53
            insertSong("titanicoriginal", "3", "0", "Titanic Original");//54
            insertSong("closer", "3", "0", "Closer");//55
            insertSong("ekdinteriraahon", "3", "0", "Love Promise");//56
            insertSong("sexiestromantic", "3", "0", "Sexiest Romantic");//57
            insertSong("iminlove", "3", "0", "I M In Love");//58
            insertSong("lovemelikeyoudo", "3", "0", "Love Me Like You Do");//59
            insertSong("tonightimlovingyou", "3", "0", "Tonight Im Loving You");//60
            insertSong("zindagiinstrumental", "3", "0", "Romantic Soft");//61

            // Category "4" holds the last 13 rows, numbered 62 to 74, which brings the total to
            // 75.
            insertSong("sms", "4", "0", "Sms");//62
            insertSong("textnotification", "4", "0", "Text Notification");//63
            insertSong("best", "4", "0", "Best");//64
            insertSong("coolsms", "4", "0", "Cool Sms");//65
            insertSong("guitartone", "4", "0", "Guitar Tone");//66
            insertSong("beautiful", "4", "0", "Beautiful");//67
            insertSong("newsms", "4", "0", "New Sms");//68
            insertSong("serious", "4", "0", "Serious");//69
            insertSong("small", "4", "0", "Small");//70
            insertSong("smstone", "4", "0", "Sms Tone");//71
            insertSong("sweetlove", "4", "0", "Sweet love");//72
            insertSong("tone2", "4", "0", "Tone 2");//73
            insertSong("romanticsms", "4", "0", "Romantic Sms");//74
            // onPostExecute ignores its argument, so the null return only signals that the work is
            // done.
            return null;
        }
    }
}
