package app.listeners;

/** The activity that hosts the ringtone pages; the lists hand their taps to it. */
public interface HostActivity {
}
