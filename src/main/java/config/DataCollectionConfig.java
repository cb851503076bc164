/*
 * Works out whether data collection is on by default for one app id. It takes a boolean stored in
 * private shared preferences when one exists, otherwise the manifest meta-data value, and
 * otherwise true. The constructor computes this once into enabled, and the Publisher is only
 * stored.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.google.firebase.events.Publisher;

public class DataCollectionConfig {
    public final Context context;
    public final SharedPreferences preferences;
    /**
     * Assigned only in the constructor, from preferences or from readManifestConfig.
     */
    public boolean enabled;
    public final Publisher listener;

    public DataCollectionConfig(Context context, String appId, Publisher listener) {
        Context deviceProtectedStorageContext = context;
        // Below API 24 the given context is used unchanged. From API 24 it is replaced by the
        // device-protected storage context.
        if (Build.VERSION.SDK_INT >= 24) {
            deviceProtectedStorageContext = ContextCompat.createDeviceProtectedStorageContext(context);
        }
        this.context = deviceProtectedStorageContext;
        // The file name ends with appId, so each app id keeps its own stored flag.
        this.preferences = deviceProtectedStorageContext.getSharedPreferences("com.google.firebase.common.prefs:" + appId, Context.MODE_PRIVATE);
        this.listener = listener;
        // A stored preference wins over the manifest meta-data
        if (preferences.contains("firebase_data_collection_default_enabled")) {
            // The default true is never used here, because contains has already confirmed the key
            // exists.
            enabled = preferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            enabled = readManifestConfig();
        }
    }

    /**
     * Returns the meta-data boolean only when that key is present. A missing package manager,
     * application info, meta-data bundle or key, or a NameNotFoundException, all give true.
     */
    private boolean readManifestConfig() {
        int flags = PackageManager.GET_META_DATA;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), flags);
                if (!(applicationInfo == null || applicationInfo.metaData == null)) {
                    if (applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
                        return applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return true;
    }
}
