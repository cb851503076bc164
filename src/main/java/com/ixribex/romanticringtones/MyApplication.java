package com.ixribex.romanticringtones;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The application: kept in app so screens and tasks reach the preferences without a context.
 */
public class MyApplication extends Application {
    public static MyApplication app;
    public static final Companion Companion = new Companion();

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public SharedPreferences getPreferences() {
        return getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
    }

    public static final class Companion {
        // Ads need a network connection to load
        public boolean canShowAds() {
            ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = manager.getActiveNetworkInfo();
            return network != null && network.isConnected();
        }
    }
}
