/*
 * One option entry: a fixed type, plus a label and an enabled flag that start as empty and true.
 */
package editor;

public final class OptionItem {

    public final int type;
    public String label;
    public boolean enabled;




    public OptionItem(int t) {

        this.type = t;
        this.label = "";
        this.enabled = true;
    }
}
