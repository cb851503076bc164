/*
 * Robolectric tests of the quote category list, the quote list it opens, and the copy and share
 * dialog for a single quote. The static helper list idles the main looper and lays out a screen's
 * RecyclerView at a fixed size, so that rows exist as child views. The decryption test swaps the
 * shared DatabaseHelper.instance for one it fills itself before starting the list screen.
 */
package com.ixribex.romanticringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.database.DatabaseHelper;

import com.daksh.romanticringtones.R;
import com.ixribex.romanticringtones.ui.QuotesCatActivity;
import com.ixribex.romanticringtones.ui.QuotesListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuotesTest {
    /**
     * Works for any activity that holds a view with id recyclerView, so both screens use it.
     */
    static RecyclerView list(android.app.Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Zero specs mean unspecified size; rows are only created as children during layout, which
        // the fixed 1080 by 4000 bounds provide.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void categoriesListWithIconsAndOpenTheirQuotes() {
        QuotesCatActivity categories = Robolectric.buildActivity(QuotesCatActivity.class).setup().get();
        RecyclerView list = list(categories);
        assertEquals(View.VISIBLE, categories.adView.getVisibility());
        assertNotNull(categories.interstitialAd);
        // Icons come from the random_imgs array: the row at position n should show item n. The
        // array is recycled after the loop.
        TypedArray icons = categories.getResources().obtainTypedArray(R.array.random_imgs);
        assertEquals(4, list.getAdapter().getItemCount());
        // Rows 0 and 2 are checked; with every row laid out, child index equals adapter position.
        for (int position : new int[]{0, 2}) {
            View row = list.getChildAt(position);
            assertEquals(icons.getResourceId(position, 0), shadowOf(((ImageView) row.findViewById(R.id.ic)).getDrawable()).getCreatedFromResId());
            String name = ((TextView) row.findViewById(R.id.msg)).getText().toString();
            row.findViewById(R.id.mainLyt).performClick();
            Intent opened = shadowOf(categories).getNextStartedActivity();
            assertEquals(QuotesListActivity.class.getName(), opened.getComponent().getClassName());
            // The id extra is position plus one; for example, row 2 opens id 3.
            assertEquals(position + 1, opened.getIntExtra("id", 0));
            assertEquals(name, opened.getStringExtra("name"));
            // The list screen is built from the very intent the row started, and its title must be
            // the row's name.
            QuotesListActivity quotes = Robolectric.buildActivity(QuotesListActivity.class, opened).setup().get();
            assertEquals(name, ((TextView) quotes.findViewById(R.id.titleTxt)).getText().toString());
        }
        icons.recycle();
        categories.findViewById(R.id.back).performClick();
        assertTrue(categories.isFinishing());
    }

    @Test
    public void quotesThatFailToDecryptAreSkipped() {
        Context app = MyApplication.app;
        // Replaces the shared helper, so the list screen reads the rows written here.
        DatabaseHelper helper = DatabaseHelper.instance = new DatabaseHelper(app);
        // Two stored messages that are not valid cipher text, both in category 2.
        for (String hidden : new String[]{"not a cipher text", "c2VjcmV0"}) {
            ContentValues row = new ContentValues();
            row.put("msg", hidden);
            row.put("category", 2);
            helper.getWritableDatabase().insert("quotes", null, row);
        }
        // Confirms both rows were stored, so an empty list can only come from skipping them.
        assertEquals(2, android.database.DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "quotes"));
        Intent open = new Intent(app, QuotesListActivity.class).putExtra("id", 2).putExtra("name", "Romance");
        QuotesListActivity quotes = Robolectric.buildActivity(QuotesListActivity.class, open).setup().get();
        assertEquals(0, list(quotes).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, quotes.adView.getVisibility());
        quotes.findViewById(R.id.back).performClick();
        assertTrue(quotes.isFinishing());
    }

    @Test
    public void quoteDialogCopiesAndShares() {
        // Built without extras; the dialog is opened directly with a context and a text.
        QuotesListActivity quotes = Robolectric.buildActivity(QuotesListActivity.class).setup().get();
        quotes.showOptionsDialog(quotes, "Love is patient");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Copy closes the dialog and puts exactly the text on the clipboard.
        dialog.findViewById(R.id.relativeViewCopy).performClick();
        assertFalse(dialog.isShowing());
        ClipboardManager clipboard = (ClipboardManager) quotes.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Love is patient", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        quotes.showOptionsDialog(quotes, "Love is kind");
        dialog = ShadowDialog.getLatestDialog();
        // Share closes the dialog and starts a chooser whose send intent carries only the quote.
        dialog.findViewById(R.id.relativeViewShare).performClick();
        assertFalse(dialog.isShowing());
        Intent share = shadowOf(quotes).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Love is kind", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
