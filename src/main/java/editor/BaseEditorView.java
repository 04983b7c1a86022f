/*
 * Abstract base for editor panels. It keeps the creating context, holds an editor action listener
 * behind a getter and setter, and installs a ConstantTouchListener at construction. Back handling
 * and bitmap loading are left to subclasses.
 */
package editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

public abstract class BaseEditorView extends RelativeLayout {
    public final Context context;
    public EditCallback editorActionListener;

    public BaseEditorView(Context context) {
        super(context);
        this.context = context;
        setOnTouchListener(new ConstantTouchListener(0));
    }

    public EditCallback getOnEditorActionListener() {
        return this.editorActionListener;
    }

    public void setOnEditorActionListener(EditCallback cancelListener) {
        this.editorActionListener = cancelListener;
    }

    public abstract boolean handleBack();

    public abstract void setBitmaps(Bitmap bitmap, Bitmap bitmap2);

    public abstract void setImageBitmap(Bitmap bitmap);
}
