/*
 * Base row holder that only wraps an item view; RingtoneAdapter's row holder extends it.
 */
package app.ringtone;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleViewHolder extends RecyclerView.ViewHolder {

    public SimpleViewHolder(final View itemView) {
        super(itemView);
    }
}
