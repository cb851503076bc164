/*
 * Binds a list of ringtones into rows inflated from one layout, showing each title in a random
 * color. Rows whose ringtone is playing show a pause icon and a running equalizer; others show a
 * play icon and the more icon. Every bind attaches new click and long-click listeners that capture
 * the holder and the position bound. Those listeners change each Ringtone's playing flag and
 * selectedPosition and then call notify methods, so the affected rows bind again with the new
 * state.
 */
package app.ringtone;

import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.HostActivity;

import com.daksh.romanticringtones.R;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import java.util.ArrayList;
import java.util.Random;

public class RingtoneAdapter extends RecyclerView.Adapter<SimpleViewHolder> {
    public class RingtoneViewHolder extends SimpleViewHolder {
        public TextView scheduleText;
        public ImageView playIcon;
        public ImageView moreIcon;
        public EqualizerView equalizerView;

        // the adapter this holder belongs to
        final RingtoneAdapter adapter = RingtoneAdapter.this;

        public RingtoneViewHolder(final View itemView) {
            super(itemView);
            this.scheduleText = itemView.findViewById(R.id.schedules);
            this.playIcon = itemView.findViewById(R.id.play);
            this.moreIcon = itemView.findViewById(R.id.moreImg);
            this.equalizerView = itemView.findViewById(R.id.equalizer_view);
        }
    }

    public final Random random;

    /**
     * Position of the last row tapped for playback; it starts at 0, since the constructor leaves
     * it unset.
     */
    public int selectedPosition;

    /**
     * Held by reference, so the list the caller passes is the one read by bind and count.
     */
    public final ArrayList<RingtoneListItem> items;

    public final HostActivity host;

    @Override
    public SimpleViewHolder onCreateViewHolder(final ViewGroup parent,final int viewType) {
        final View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.schedulelistview,parent,false);
        return new RingtoneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder,final int position) {
        final RingtoneListItem ringtoneInfo = this.items.get(position);
        final RingtoneViewHolder viewHolder = (RingtoneViewHolder) holder;

        // Each item is cast to Ringtone, so any other RingtoneListItem type throws
        // ClassCastException here.
        final Ringtone ringtone = (Ringtone) ringtoneInfo;
        viewHolder.scheduleText.setText(ringtone.title);

        // Red covers 0 to 1 while green and blue are halved to 0 to 0.5, leaning toward reds; 0.8,
        // 0.2 and 0.1 give a dark red.
        float red = this.random.nextFloat();
        float green = this.random.nextFloat()/2f;
        float blue = this.random.nextFloat()/2f;

        // Color.rgb with float arguments needs API 26, so older devices keep the layout's text
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            viewHolder.scheduleText.setTextColor(Color.rgb(red, green, blue));
        }

        if (ringtone.playing){
            viewHolder.playIcon.setImageResource(R.drawable.ic_pause);
            viewHolder.moreIcon.setVisibility(View.GONE);
            viewHolder.equalizerView.setVisibility(View.VISIBLE);
            // The looping bars are built once per EqualizerView and afterwards only resumed.
            // Recycled holders keep them with their view.
            viewHolder.equalizerView.animateBars();
        }
        else{
            viewHolder.playIcon.setImageResource(R.drawable.ic_play);
            viewHolder.moreIcon.setVisibility(View.VISIBLE);
            viewHolder.equalizerView.setVisibility(View.GONE);
            // Pauses the looping bars and drops them all to 0.1 over 200 ms.
            viewHolder.equalizerView.stopBars();
        }

        // Kind 0 on the row toggles playback; kind 1 on the more icon starts setting the ringtone.
        // Both keep the position from this bind.
        viewHolder.itemView.setOnClickListener(new RingtoneClickListener(viewHolder,position,0));

        viewHolder.moreIcon.setOnClickListener(new RingtoneClickListener(viewHolder,position,1));
        // The long-click listener only consumes the event.
        viewHolder.itemView.setOnLongClickListener(new RingtoneLongClickListener(
                viewHolder,position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public RingtoneAdapter(final ArrayList<RingtoneListItem> items,final HostActivity host) {
        this.items = items;
        this.host = host;
        this.random = new Random();
    }
}
