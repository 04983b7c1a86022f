/*
 * Contract for a popup that can be shown, dismissed, checked for visibility and asked for its
 * DialogSession.
 */
package unnamed;

public interface Popup {
    public boolean isShowing();
    public DialogSession getSession();
    public void dismiss();
    public void show();
}
