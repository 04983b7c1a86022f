package editor;

import android.view.View;

import app.photoeditor.tasks.TaskDispatcher;

import com.allario.photoeditor.api.PhotoEditorView;
import com.inmobi.media.ads.network.inmobiJson.model.Image;
import com.inmobi.media.ia0;

// Click listener that either opens a tool of the editor layout or forwards an image click to the ad view.
public final class ToolClickListener2 implements View.OnClickListener {

    /**
     * The target and argument types depend on kind; a wrong pairing throws ClassCastException on
     * click.
     */
    public final int kind; // 0 → open a tool, otherwise image click

    public final Object target; // PhotoEditorLayout or ia0
    public final Object argument; // PhotoEditorView.Tool or Image

    public ToolClickListener2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                // Kind 0 opens the tool only after the clicked view has faded out.
                BitmapUtils.fadeOut(v, new TaskDispatcher(5, ((PhotoEditorLayout) target), ((PhotoEditorView.Tool) argument)));
                break;
            default:
                ia0.a((ia0) target, (Image) argument, v);
                break;
        }
    }
}
