/*
 * Touch listener for a text tool view whose mode selects one of seven actions. Every mode returns
 * true for ACTION_DOWN (0), so the view keeps receiving the gesture, and acts only on ACTION_UP
 * (1), where it returns false. Any other action is ignored and returns false. Mode 0 runs text
 * tool action 2 through ViewUtils.runClickAction. Modes 1 to 3 set the owner's alignment to
 * normal, center or opposite and call updateAlignment. Mode 4, mode 5 and any other value set
 * weight 1, 2 or 3 and call updateWeight.
 */
package unnamed;

import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;

public final class ModeTouchListener implements View.OnTouchListener
{
    public final byte mode;
    public final TextToolView owner;
    
    public ModeTouchListener(final TextToolView owner, final byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        final byte mode = this.mode;
        boolean handled = false;
        final TextToolView owner = this.owner;
        // Consumes the down event and acts on the up event
        switch (mode) {
            // Mode 0 queues a text tool action instead of changing a field on the owner.
            case 0: {
                final int action = motionEvent.getAction();
                // Example: a tap in this mode returns true on the down event, then runs the action
                // on the up event and returns false.
                if (action != 0) {
                    if (action == 1) {
                        ViewUtils.runClickAction(view, new TextToolAction(owner, (byte)2));
                    }
                }
                else {
                    handled = true;
                }
                return handled;
            }
            case 1: {
                final int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 1) {
                        // The field is assigned before updateAlignment is called, which takes no
                        // argument.
                        owner.alignment = Layout.Alignment.ALIGN_NORMAL;
                        owner.updateAlignment();
                    }
                }
                else {
                    handled = true;
                }
                return handled;
            }
            case 2: {
                final int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 1) {
                        // Example: in mode 2, the down event returns true, and the up event sets
                        // ALIGN_CENTER, calls updateAlignment and returns false.
                        owner.alignment = Layout.Alignment.ALIGN_CENTER;
                        owner.updateAlignment();
                    }
                }
                else {
                    handled = true;
                }
                return handled;
            }
            case 3: {
                final int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 1) {
                        owner.alignment = Layout.Alignment.ALIGN_OPPOSITE;
                        owner.updateAlignment();
                    }
                }
                else {
                    handled = true;
                }
                return handled;
            }
            case 4: {
                final int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 1) {
                        // Weight modes follow the same down/up pattern but call updateWeight.
                        owner.weight = 1;
                        owner.updateWeight();
                    }
                }
                else {
                    handled = true;
                }
                return handled;
            }
            case 5: {
                final int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 1) {
                        owner.weight = 2;
                        owner.updateWeight();
                    }
                }
                else {
                    handled = true;
                }
                return handled;
            }
            // Covers mode 6 and every other mode value not handled above, with weight 3.
            default: {
                final int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 1) {
                        owner.weight = 3;
                        owner.updateWeight();
                    }
                }
                else {
                    handled = true;
                }
                return handled;
            }
        }
    }
}
