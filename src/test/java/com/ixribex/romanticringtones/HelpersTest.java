/*
 * Robolectric tests of helper code: the data collection default, the debug logging switch,
 * supplier wrapping, script strings sent to a web view, list filtering, and the dividers drawn
 * under ringtone rows. Several tests set static fields and global settings right before a call and
 * check the result right after it.
 */
package com.ixribex.romanticringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AdUtils;

import c4.a5_2;
import c4.b5_2;
import c4.c5_2;

import config.DataCollectionConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import x3.bp;
import x3.k2_2;
import x3.r20;
import x3.uu;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * Key read both from manifest metadata and from the stored preferences file.
     */
    static final String KEY = "firebase_data_collection_default_enabled";

    @Test
    public void dataCollectionPrefersTheStoredValueThenTheManifestThenTrue() {
        // Precedence traced: with nothing set the result is true, a manifest false overrides that,
        // and a stored true in device-protected preferences then overrides the manifest.
        Context app = MyApplication.app;
        assertTrue(new DataCollectionConfig(app, "no-value", event -> { }).enabled);
        Bundle metaData = new Bundle();
        metaData.putBoolean(KEY, false);
        // The shadowed package manager lets the test change manifest metadata at run time.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        assertFalse(new DataCollectionConfig(app, "manifest", event -> { }).enabled);
        app.createDeviceProtectedStorageContext().getSharedPreferences("com.google.firebase.common.prefs:stored", 0)
                .edit().putBoolean(KEY, true).commit();
        assertTrue(new DataCollectionConfig(app, "stored", event -> { }).enabled);
    }

    @Test
    public void debugLoggingUpdatesOnlyWithTheFlagAndDevelopmentSettingsOn() {
        Context app = MyApplication.app;
        // r20.c is reset first so that only a call which sets it can pass the final check.
        r20.c = false;
        Settings.Global.putInt(app.getContentResolver(), "development_settings_enabled", 1);
        // bp.a false with development settings on must leave r20.c false, as must bp.a true with
        // settings off; only both on sets it.
        bp.a = new k2_2(Boolean.FALSE);
        AdUtils.updateDebugLogging(app);
        assertFalse(r20.c);
        bp.a = new k2_2(Boolean.TRUE);
        Settings.Global.putInt(app.getContentResolver(), "development_settings_enabled", 0);
        AdUtils.updateDebugLogging(app);
        assertFalse(r20.c);
        Settings.Global.putInt(app.getContentResolver(), "development_settings_enabled", 1);
        AdUtils.updateDebugLogging(app);
        assertTrue(r20.c);
    }

    /**
     * Adding Serializable makes a lambda cast to this type serializable, and the wrapper returns a
     * different type for it.
     */
    interface SerializableSupplier extends a5_2<Integer>, Serializable {
    }

    @Test
    public void wrapSupplierMemoizesOnceAndNeverNests() {
        AtomicInteger calls = new AtomicInteger();
        // Counting calls shows the delegate runs once: both get calls return 1.
        a5_2<Integer> wrapped = AdUtils.wrapSupplier(calls::incrementAndGet);
        assertTrue(wrapped instanceof c5_2 && !(wrapped instanceof b5_2));
        assertEquals(1, (int) wrapped.get());
        assertEquals(1, (int) wrapped.get());
        // Wrapping an already wrapped supplier returns the same object, so wrappers never stack.
        assertSame(wrapped, AdUtils.wrapSupplier(wrapped));
        a5_2<Integer> serializable = AdUtils.wrapSupplier((SerializableSupplier) () -> 7);
        assertTrue(serializable instanceof b5_2);
        assertSame(serializable, AdUtils.wrapSupplier(serializable));
    }

    @Test
    public void scriptsAndListsHaveTheirShapes() throws Exception {
        uu webView = new uu();
        AdUtils.callJsFunction(webView, "f", "x");
        AdUtils.callJsFunction(webView, "f", null);
        AdUtils.dispatchAfmaEvent(webView, "onAd", new JSONObject().put("a", 1));
        // A null argument is written as the text null, and the event script falls back to an empty
        // function when window.AFMA_ReceiveMessage is absent, with the JSON inlined.
        assertEquals(Arrays.asList("f(x);", "f(null);", "(window.AFMA_ReceiveMessage || function() {})('onAd',{\"a\":1});"),
                webView.scripts);
        List<String> sink = new ArrayList<>();
        // Only a non-empty value is added, so the empty and null cases leave just kept.
        AdUtils.addIfNotEmpty(sink, new k2_2("kept"));
        AdUtils.addIfNotEmpty(sink, new k2_2(""));
        AdUtils.addIfNotEmpty(sink, new k2_2(null));
        assertEquals(Arrays.asList("kept"), sink);
        AdUtils.beginTrace("section");
        AdUtils.endTrace();
    }

    /** Native graphics: the legacy Paint stand-in keeps no alpha from a colour. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dividersSitUnderEachRowFollowingItsMoveAndFade() throws Exception {
        // The second row is moved by (3, 5) and faded to 0.5, so its divider must follow the
        // moved, faded row.
        RecyclerView page = Screens.page(Screens.seededMainScreen(), 0);
        View moved = page.getChildAt(1);
        moved.setTranslationY(5);
        moved.setTranslationX(3);
        moved.setAlpha(0.5f);
        List<float[]> lines = new ArrayList<>();
        // This Canvas records each drawLine call with its coordinates and paint alpha.
        page.draw(new Canvas() {
            @Override
            public void drawLine(float x1, float y1, float x2, float y2, Paint paint) {
                lines.add(new float[]{x1, y1, x2, y2, paint.getAlpha()});
            }
        });
        assertEquals(page.getChildCount(), lines.size());
        for (int i = 0; i < page.getChildCount(); i++) {
            View row = page.getChildAt(i);
            assertEquals(2, page.getLayoutManager().getBottomDecorationHeight(row));
            float[] line = lines.get(i);
            // The divider sits one pixel below the row's bottom, in the middle of the 2-pixel
            // decoration, shifted by translationY: a row ending at 100 with translation 5 gives y
            // 106.
            assertEquals(row.getBottom() + 1 + row.getTranslationY(), line[1], 0f);
            assertEquals(line[1], line[3], 0f);
            assertEquals(row.getLeft() + row.getTranslationX(), line[0], 0f);
            assertEquals(row.getRight() + row.getTranslationX(), line[2], 0f);
            assertEquals((int) (row.getAlpha() * 255), (int) line[4]);
        }
        // Alpha follows the row: 0.5 times 255 is 127.5, truncated to 127.
        assertEquals(127, (int) lines.get(1)[4]);
    }
}
