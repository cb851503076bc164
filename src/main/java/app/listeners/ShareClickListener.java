/*
 * Click handler shared by two screens and told apart by the activity's runtime type: on PlayScreen
 * it sends a text/plain chooser naming the ringtone's title followed by the store page address for
 * this package; on the only other possible activity, QuotesListActivity, it finishes the screen.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixribex.romanticringtones.ui.PlayScreen;
import com.ixribex.romanticringtones.ui.QuotesListActivity;

/** On the play screen shares the ringtone with the app's store link; on the quote list the back bar closes it. */
public final class ShareClickListener implements View.OnClickListener {
    public final Activity activity;

    public ShareClickListener(PlayScreen activity) {
        this.activity = activity;
    }

    public ShareClickListener(QuotesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!(activity instanceof PlayScreen)) {
            activity.finish();
            return;
        }
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("text/plain");
        // The title is read from PlayScreen.ringtone at tap time.
        shareIntent.putExtra("android.intent.extra.TEXT", "Listen to " + ((PlayScreen) activity).ringtone.title
                + " \nhttp://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(shareIntent, "Share Ringtone"));
    }
}
