/*
 * Maps each PhotoEditorView.Tool ordinal to a fixed number from 1 to 15, so a switch on a tool can
 * use constant case labels that don't shift if the enum's constants are reordered. The table is
 * filled once, in the static initializer, when the class is first used.
 */
package editor;

import com.allario.photoeditor.api.PhotoEditorView;

/**
 * Ordinal lookup table used when switching over {@link PhotoEditorView.Tool}.
 */
public abstract class EditorToolMap {
	/**
	 * The array is sized by the enum's current length, so every ordinal has a slot. Slots that no
	 * assignment below reaches stay 0 and match no case; for example, if FILTER has ordinal 0,
	 * entry 0 holds 1.
	 */
	public static final int[] $SwitchMap$com$allario$photoeditor$api$PhotoEditorView$Tool = new int[PhotoEditorView.Tool.values().length];

	static {
		// Each assignment sits in its own try, so a Tool constant that is missing at runtime
		// throws NoSuchFieldError for that entry alone. That entry stays 0 while the rest of the
		// table still fills.
		try {
			$SwitchMap$com$allario$photoeditor$api$PhotoEditorView$Tool[PhotoEditorView.Tool.FILTER.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$allario$photoeditor$api$PhotoEditorView$Tool[PhotoEditorView.Tool.BRIGHTNESS.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$allario$photoeditor$api$PhotoEditorView$Tool[PhotoEditorView.Tool.CONTRAST.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$allario$photoeditor$api$PhotoEditorView$Tool[PhotoEditorView.Tool.VIGNETTE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$allario$photoeditor$api$PhotoEditorView$Tool[PhotoEditorView.Tool.FLIP.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$allario$photoeditor$api$PhotoEditorView$Tool[PhotoEditorView.Tool.CROP.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$allario$photoeditor$api$PhotoEditorView$Tool[PhotoEditorView.Tool.ROTATE.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$allario$photoeditor$api$PhotoEditorView$Tool[PhotoEditorView.Tool.SATURATION.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$allario$photoeditor$api$PhotoEditorView$Tool[PhotoEditorView.Tool.COLORS.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$allario$photoeditor$api$PhotoEditorView$Tool[PhotoEditorView.Tool.SHARPEN.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$allario$photoeditor$api$PhotoEditorView$Tool[PhotoEditorView.Tool.WARMTH.ordinal()] = 11;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$allario$photoeditor$api$PhotoEditorView$Tool[PhotoEditorView.Tool.TONE_CURVE.ordinal()] = 12;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$allario$photoeditor$api$PhotoEditorView$Tool[PhotoEditorView.Tool.DRAW.ordinal()] = 13;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$allario$photoeditor$api$PhotoEditorView$Tool[PhotoEditorView.Tool.STICKER.ordinal()] = 14;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$allario$photoeditor$api$PhotoEditorView$Tool[PhotoEditorView.Tool.TEXT.ordinal()] = 15;
		} catch (NoSuchFieldError e) {}
	}
}
