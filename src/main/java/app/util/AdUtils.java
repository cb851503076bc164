/*
 * Static helpers with no shared state. One turns on debug logging only when the device's developer
 * settings are on and r20.c is still false. One wraps a5_2 suppliers at most once. Two open and
 * close Trace sections behind the same level check. Two build JavaScript call strings and pass
 * them to uu.q, and one adds a k2_2 value to a list when it is not empty.
 */
package app.util;

import a3.k_2;

import android.content.Context;
import android.os.Trace;
import android.provider.Settings;
import android.text.TextUtils;

import b3.s0_2;

import c4.a5_2;
import c4.b5_2;
import c4.c5_2;

import app.attrs.f_2;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

import x3.bp;
import x3.k2_2;
import x3.ma1;
import x3.r20;
import x3.t7;
import x3.uu;

public final class AdUtils {

    public static void updateDebugLogging(final Context context) {
        boolean developmentModeEnabled = false;
        // The setting is read only when bp.a.m() is true; otherwise the flag stays false and the
        // method returns.
        if ((Boolean) bp.a.m()) {
            try {
                developmentModeEnabled = Settings.Global.getInt(context.getContentResolver(),
                        "development_settings_enabled", 0) != 0;
            } catch (Exception e) {
                // A failing read is logged and counts as disabled.
                s0_2.j("Fail to determine debug setting.", e);
            }
        }
        if (!developmentModeEnabled) {
            return;
        }
        final boolean debugLoggingEnabledFlag;
        // r20.c is read under the r20.b lock; the update runs only while it is false.
        synchronized (r20.b) {
            debugLoggingEnabledFlag = r20.c;
        }
        if (!debugLoggingEnabledFlag) {
            final ma1 updater = new k_2(context).b();

            s0_2.h("Updating ad debug logging enablement.");
            f_2.j(updater,
                    "AdDebugLogUpdater.updateEnablement");
        }
    }

    public static <T> a5_2<T> wrapSupplier(final a5_2<T> s){
        // Already wrapped instances come back unchanged, so wrapping twice adds no layer;
        // Serializable suppliers get b5_2, the rest c5_2.
        if (s instanceof c5_2 || s instanceof b5_2){
            return s;
        }else if (s instanceof Serializable){
            return new b5_2<>(s);
        }else{
            return new c5_2<>(s);
        }
    }

    public static void beginTrace(final String sectionName) {
        // Trace needs API 18; begin and end use the same test on t7.a, so they are skipped
        // together.
        if (t7.a >= 18) {
            Trace.beginSection(sectionName);
        }
    }

    /**
     * End a trace section if the device supports it.
     */
    public static void endTrace() {
        if (t7.a >= 18) {
            Trace.endSection();
        }
    }

    public static void callJsFunction(
            final uu webView,
            final String function,
            final String arg) {
        // The capacity is the function, the arg and 3 characters for "(" and ");": function "f"
        // with arg "1" gives "f(1);" of length 5. A null arg counts and appends as "null".
        final StringBuilder js = new StringBuilder(function.length() + 3 + String.valueOf(arg).length());

        js.append(function).append("(").append(arg).append(");");

        webView.q(js.toString());
    }

    public static void dispatchAfmaEvent(uu webView,String eventId,JSONObject args){
        String eventJson = args.toString();

        StringBuilder jsBuilder = new StringBuilder();

        // Falls back to a no-op function when window.AFMA_ReceiveMessage is undefined. Event "x"
        // with args {"a":1} gives (window.AFMA_ReceiveMessage || function() {})('x',{"a":1});
        jsBuilder.append("(window.AFMA_ReceiveMessage || function() {})(");
        jsBuilder.append("'")
                .append(eventId)
                .append("',");
        jsBuilder.append(eventJson);
        jsBuilder.append(");");

        String js = jsBuilder.toString();
        String logString = "Dispatching AFMA event: ";
        String message = js.length() != 0 ? logString.concat(js) :
                new String(logString);

        s0_2.d(message);
        webView.q(jsBuilder.toString());
    }

    public static void addIfNotEmpty(final List<String> sink,final k2_2 str){
        // The k2_2 value is cast to String; both null and "" are skipped.
        String s = (String) str.m();
        if (!TextUtils.isEmpty(s)){
            sink.add(s);
        }
    }
}
