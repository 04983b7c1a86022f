/*
 * Carries a WarmthEditor button's action: mode 0 cancels by telling the listener, if any, and
 * releasing the editor, while any other mode calls refreshPreview.
 */
package editor;

public final class ImageActionRunnable implements Runnable {

    public final WarmthEditor owner;
    public final int mode; // 0 = cancel, otherwise = apply




    public ImageActionRunnable(WarmthEditor e, int m) {

        this.owner = e;
        this.mode = m;
    }

    @Override
    public void run() {

        switch(mode) {

            case 0: {

                WarmthEditor editor = owner;
                EditCallback listener = editor.cancelListener;
                if (listener != null) {

                    listener.onCancel();
                }
                // Release happens even with no listener set.
                editor.release();
                break;
            }
            default: {

                WarmthEditor editor = owner;
                editor.refreshPreview();
                break;
            }
        }
    }
}
