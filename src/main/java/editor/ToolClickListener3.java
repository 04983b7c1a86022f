/*
 * Click handler for the drawing panel's tool controls, with the action fixed at construction.
 * Action 2 switches the brush out of eraser mode, and any action other than 0, 1 or 2 switches it
 * into eraser mode, each followed by refreshToolState. Actions 0 and 1 fade the clicked view out
 * and pass a PanelAction with the same number to run.
 */
package editor;

import android.view.View;

public final class ToolClickListener3
implements View.OnClickListener {
    public final int action;
    public final DrawView owner;

    public ToolClickListener3(DrawView drawPanelController, int n) {
        this.action = n;
        this.owner = drawPanelController;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 2: {
                BrushTool brushTool = this.owner.brushView;
                // A missing brush view leaves the tool state untouched.
                if (brushTool != null) {
                    brushTool.setEraserMode(false);
                    this.owner.refreshToolState();
                    return;
                }
                break;
            }
            case 1: {
                BitmapUtils.fadeOut(view, new PanelAction(this.owner, 1));
                return;
            }
            case 0: {
                DrawView drawPanelController = this.owner;
                View view2 = drawPanelController.desktopContainer;
                if (view2 != null) {
                    // Only action 0 disables the desktop container, and it does so before the fade
                    // begins.
                    view2.setEnabled(false);
                }
                BitmapUtils.fadeOut(view, new PanelAction(drawPanelController, 0));
                return;
            }
            default: {
                BrushTool brushTool = this.owner.brushView;
                if (brushTool != null) {
                    brushTool.setEraserMode(true);
                    this.owner.refreshToolState();
                    return;
                }
            }
        }
    }
}
