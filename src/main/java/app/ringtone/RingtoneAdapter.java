package app.ringtone;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.HostActivity;

import com.daksh.romanticringtones.R;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Lists ringtones and shows a looping equalizer on the row flagged as playing.
 */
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
     * Starts at 0, because the constructor does not set it. The click handlers treat -1 as no
     * selection.
     */
    public int selectedPosition;

    /**
     * Every entry is cast to Ringtone on bind and on click, so entries of any other
     * RingtoneListItem type would throw.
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

        final Ringtone title = (Ringtone) ringtoneInfo;
        viewHolder.scheduleText.setText(title.title);

        // A new random color on each bind, so a row's color changes whenever it is rebound. Red
        // lies in [0,1) and green and blue in [0,0.5), giving reddish tones, for example (0.8,
        // 0.2, 0.1).
        float red = this.random.nextFloat();
        float green = this.random.nextFloat()/2f;
        float blue = this.random.nextFloat()/2f;

        // Color.rgb with float arguments exists only from API 26. Older devices keep the layout's
        // text color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            viewHolder.scheduleText.setTextColor(Color.rgb(red, green, blue));
        }

        if (((Ringtone) ringtoneInfo).playing){
            viewHolder.playIcon.setImageResource(R.drawable.ic_pause);
            viewHolder.moreIcon.setVisibility(View.GONE);
            viewHolder.equalizerView.setVisibility(View.VISIBLE);
            final EqualizerView equalizer = viewHolder.equalizerView;
            // The looping set is built once per EqualizerView and afterwards only resumed.
            // Recycled holders keep it with their view.
            final AnimatorSet playingSet = equalizer.r;
            if (playingSet == null) {
                // Each bar has 26 scaleY keyframes repeated forever. The set's single duration
                // spreads them evenly.
                final ObjectAnimator firstBar = ObjectAnimator.ofFloat(equalizer.o, "scaleY",
                        0.2f, 0.8f, 0.1f, 0.1f, 0.3f, 0.1f, 0.2f, 0.8f, 0.7f, 0.2f, 0.4f, 0.9f, 0.7f, 0.6f,
                        0.1f, 0.3f, 0.1f, 0.4f, 0.1f, 0.8f, 0.7f, 0.9f, 0.5f, 0.6f, 0.3f, 0.1f);
                firstBar.setRepeatCount(ValueAnimator.INFINITE);
                final ObjectAnimator secondBar = ObjectAnimator.ofFloat(equalizer.p, "scaleY",
                        0.2f, 0.5f, 1.0f, 0.5f, 0.3f, 0.1f, 0.2f, 0.3f, 0.5f, 0.1f, 0.6f, 0.5f, 0.3f, 0.7f,
                        0.8f, 0.9f, 0.3f, 0.1f, 0.5f, 0.3f, 0.6f, 1.0f, 0.6f, 0.7f, 0.4f, 0.1f);
                secondBar.setRepeatCount(ValueAnimator.INFINITE);
                final ObjectAnimator thirdBar = ObjectAnimator.ofFloat(equalizer.q, "scaleY",
                        0.6f, 0.5f, 1.0f, 0.6f, 0.5f, 1.0f, 0.6f, 0.5f, 1.0f, 0.5f, 0.6f, 0.7f, 0.2f, 0.3f,
                        0.1f, 0.5f, 0.4f, 0.6f, 0.7f, 0.1f, 0.4f, 0.3f, 0.1f, 0.4f, 0.3f, 0.7f);
                thirdBar.setRepeatCount(ValueAnimator.INFINITE);
                equalizer.r = new AnimatorSet();
                equalizer.r.playTogether(secondBar, thirdBar, firstBar);
                equalizer.r.setDuration(equalizer.u);
                equalizer.r.setInterpolator(new LinearInterpolator());
                equalizer.r.start();
            } else if (playingSet.isPaused()) {
                equalizer.r.resume();
            }
        }
        else{
            viewHolder.playIcon.setImageResource(R.drawable.ic_play);
            viewHolder.moreIcon.setVisibility(View.VISIBLE);
            viewHolder.equalizerView.setVisibility(View.GONE);
            final EqualizerView equalizer = viewHolder.equalizerView;
            final AnimatorSet playingSet = equalizer.r;
            // Pause only a set that is both running and started. Pausing otherwise would leave it
            // unusable for resume.
            if (playingSet != null && playingSet.isRunning() && equalizer.r.isStarted()) {
                equalizer.r.pause();
            }
            final AnimatorSet stopSet = equalizer.s;
            // Drops all bars to 0.1 over 200 ms. An existing set is restarted only if it is not
            // already started.
            if (stopSet == null) {
                final ObjectAnimator firstBar = ObjectAnimator.ofFloat(equalizer.o, "scaleY", 0.1f);
                final ObjectAnimator secondBar = ObjectAnimator.ofFloat(equalizer.p, "scaleY", 0.1f);
                final ObjectAnimator thirdBar = ObjectAnimator.ofFloat(equalizer.q, "scaleY", 0.1f);
                equalizer.s = new AnimatorSet();
                equalizer.s.playTogether(thirdBar, secondBar, firstBar);
                equalizer.s.setDuration(200L);
                equalizer.s.start();
            } else if (!stopSet.isStarted()) {
                equalizer.s.start();
            }
        }

        // Listeners capture position at bind time, so rows must be rebound after the list changes.
        viewHolder.itemView.setOnClickListener(new RingtoneClickListener(viewHolder,position,0));

        viewHolder.moreIcon.setOnClickListener(new RingtoneClickListener(viewHolder,position,1));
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
