/*
 * Turns touches on the text tool's alignment, weight and close buttons into changes on the owning
 * ImageStripView, with the branch fixed by the mode passed at construction. Every branch returns
 * true for ACTION_DOWN, which keeps the rest of the gesture coming to this listener, and does its
 * work only on ACTION_UP. Moves, cancels and any other action return false and change nothing.
 * Alignment and weight branches write the owner's field first and then call its matching update
 * method, so that call always sees the new value.
 */
package editor;

import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;

public final class AlignmentTouchListener implements View.OnTouchListener {

    /**
     * Holds no state of its own; every change goes to this view's fields.
     */
    public final ImageStripView owner;
    public final int mode; // 0 = run text action 2, 1-3 = text alignment, 4 and up = selected mode 1-3




    public AlignmentTouchListener(ImageStripView i, int x) {

        this.owner = i;
        this.mode = x;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {

        boolean result;

        // Consumes only ACTION_DOWN; ACTION_UP triggers the action
        switch(mode) {

            // Mode 0 changes no field: on release it passes the touched view and a TextAction with
            // mode 2 to BitmapUtils.fadeOut.
            case 0: {

                int action = ev.getAction();
                result = true;
                // Action 0 is ACTION_DOWN and 1 is ACTION_UP, so result stays true only for the
                // press.
                if (action != 0) {

                    if (action == 1) {

                        ImageStripView ui = owner;
                        BitmapUtils.fadeOut(v, new TextAction(ui, 2));
                    }

                    result = false;
                }
                break;
            }
            case 1: {

                int action = ev.getAction();
                result = true;
                if (action != 0) {

                    if (action == 1) {

                        ImageStripView ui = owner;
                        ui.textAlignment = Layout.Alignment.ALIGN_NORMAL;
                        ui.updateAlignmentButtons();
                    }

                    result = false;
                }
                break;
            }
            case 2: {

                int action = ev.getAction();
                result = true;
                if (action != 0) {

                    if (action == 1) {

                        ImageStripView ui = owner;
                        ui.textAlignment = Layout.Alignment.ALIGN_CENTER;
                        ui.updateAlignmentButtons();
                    }

                    result = false;
                }
                break;
            }
            case 3: {

                int action = ev.getAction();
                result = true;
                if (action != 0) {

                    if (action == 1) {

                        ImageStripView ui = owner;
                        ui.textAlignment = Layout.Alignment.ALIGN_OPPOSITE;
                        ui.updateAlignmentButtons();
                    }

                    result = false;
                }
                break;
            }
            // Mode 4 sets weight 1 and mode 5 sets weight 2; any other value, negatives and 6
            // upward included, reaches the default and sets weight 3.
            case 4: {

                int action = ev.getAction();
                result = true;
                if (action != 0) {

                    if (action == 1) {

                        ImageStripView ui = owner;
                        ui.textWeight = 1;
                        ui.updateWeightButtons();
                    }

                    result = false;
                }
                break;
            }
            case 5: {

                int action = ev.getAction();
                result = true;
                if (action != 0) {

                    if (action == 1) {

                        ImageStripView ui = owner;
                        ui.textWeight = 2;
                        ui.updateWeightButtons();
                    }

                    result = false;
                }
                break;
            }
            default: {

                int action = ev.getAction();
                result = true;
                if (action != 0) {

                    if (action == 1) {

                        ImageStripView ui = owner;
                        ui.textWeight = 3;
                        ui.updateWeightButtons();
                    }

                    result = false;
                }
                break;
            }
        }

        return result;
    }
}
