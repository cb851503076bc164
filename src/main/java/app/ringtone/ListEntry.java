/*
 * Pairs an integer id with a label; the icon argument is dropped.
 */
package app.ringtone;

public class ListEntry {
    public int id;
    public String label;

    public ListEntry(int id, String label, String icon) {
        this.id = id;
        this.label = label;
    }
}
