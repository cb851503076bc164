package app.ringtone;

/** An entry of a ringtone list. */
public interface RingtoneListItem {
}
