package a3;

import android.content.Context;

import x3.ma1;
import x3.r20;

/** Stand-in for the ad SDK's debug-log updater (R8's name): b() sets the enablement and completes its future. */
public final class k_2 {
    public final Context context;

    public k_2(Context context) {
        this.context = context;
    }

    public ma1 b() {
        ma1 update = new ma1();
        synchronized (r20.b) {
            r20.c = true;
        }
        update.complete(null);
        return update;
    }
}
