/*
 * Per-row click handler of the quote category list: it carries the row's category id and name and
 * starts QuotesListActivity with them as the id and name extras. The adapter reference is stored
 * but never read here.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixribex.romanticringtones.ui.QuotesCatActivity;
import com.ixribex.romanticringtones.ui.QuotesListActivity;

/** Opens the quotes of the tapped category. */
public final class QuotesCatClickListener implements View.OnClickListener {
    public final QuotesCatActivity.CategoryAdapter adapter;
    public final int id;
    public final String name;

    public QuotesCatClickListener(QuotesCatActivity.CategoryAdapter adapter, int id, String name) {
        this.adapter = adapter;
        this.id = id;
        this.name = name;
    }

    @Override
    public void onClick(View view) {
        // The tapped view's own context starts the activity, so no activity reference is needed.
        Context context = view.getContext();
        Intent intent = new Intent(context, QuotesListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }
}
