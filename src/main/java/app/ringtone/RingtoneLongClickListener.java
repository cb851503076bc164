/*
 * Consumes long clicks on a row and does nothing else. Returning true means no click follows. The
 * position argument is not kept.
 */
package app.ringtone;

import android.view.View;

public final class RingtoneLongClickListener implements View.OnLongClickListener {

    public final RingtoneAdapter.RingtoneViewHolder holder;

    @Override
    public boolean onLongClick(View it) {
        return true;
    }

    public RingtoneLongClickListener(RingtoneAdapter.RingtoneViewHolder holder, int position) {
        this.holder = holder;
    }
}
