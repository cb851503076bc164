/*
 * One ringtone: its title, raw resource name and a playing flag.
 */
package app.ringtone;

import java.io.Serializable;

public class Ringtone implements Serializable,RingtoneListItem {
    public String title;
    public String resourceName;

    public boolean playing = false;

}
