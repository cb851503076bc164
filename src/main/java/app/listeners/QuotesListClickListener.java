/*
 * Per-row click handler of the quote list that hands the row's quote text to
 * QuotesListActivity.showOptionsDialog.
 */
package app.listeners;

import android.view.View;

import com.ixribex.romanticringtones.ui.QuotesListActivity;

/** Opens the copy/share dialog of the tapped quote. */
public final class QuotesListClickListener implements View.OnClickListener {
    public final QuotesListActivity.QuoteAdapter adapter;
    public final String quote;

    public QuotesListClickListener(QuotesListActivity.QuoteAdapter adapter, String quote) {
        this.adapter = adapter;
        this.quote = quote;
    }

    /**
     * The adapter's context must be a QuotesListActivity, or the cast fails.
     */
    @Override
    public void onClick(View view) {
        ((QuotesListActivity) adapter.context).showOptionsDialog(adapter.context, quote);
    }
}
