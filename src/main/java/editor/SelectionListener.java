/*
 * Single-method callback interface taking one int argument.
 */
package editor;

public interface SelectionListener {
    void onSelected(int i);
}
