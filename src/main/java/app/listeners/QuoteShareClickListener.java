/*
 * Click handler for the quote dialog's two actions, both using the quote text captured at
 * construction: the copy view puts it on the system clipboard, and any other view sends it through
 * a share chooser. The dialog is dismissed after either action.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.daksh.romanticringtones.R;

/** In the quote dialog: copy puts the quote on the clipboard, share sends it; both close the dialog. */
public final class QuoteShareClickListener implements View.OnClickListener {
    public final Context context;
    public final String quote;
    public final Dialog dialog;

    public QuoteShareClickListener(Context context, String quote, Dialog dialog) {
        this.context = context;
        this.quote = quote;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.relativeViewCopy) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("quote", quote));
        } else {
            // Every view id other than relativeViewCopy takes this branch, so any further button
            // wired to this listener would also share.
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("text/plain");
            shareIntent.putExtra("android.intent.extra.TEXT", quote);
            context.startActivity(Intent.createChooser(shareIntent, "Share Quote"));
        }
        dialog.dismiss();
    }
}
