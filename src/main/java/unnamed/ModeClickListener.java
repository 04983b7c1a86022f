/*
 * Click handler that turns its stored mode into an action for the target, dispatched through
 * ViewUtils.dispatch with the clicked view. Modes 0 and 1 dispatch apply actions with arguments 1
 * and 2. Mode 2 examines the target's rotation, and any other mode dispatches an apply action with
 * 0.
 */
package unnamed;

import android.view.View;

public final class ModeClickListener implements View.OnClickListener {

	public final byte mode;
	public final ModeTarget modeTarget;

	public ModeClickListener(ModeTarget target, byte mode) {
		this.mode = mode;
		this.modeTarget = target;
	}

	@Override
	public final void onClick(View view) {
		byte mode = this.mode;
		ModeTarget target = this.modeTarget;
		switch(mode) {
			case 0:
				ViewUtils.dispatch(view, new ModeApplyAction(target, (byte)1));
				break;
			case 1:
				ViewUtils.dispatch(view, new ModeApplyAction(target, (byte)2));
				break;
			case 2:
				// Normalize the rotation to 0..359 degrees.
				int angle = target.rotation % 360;
				// Java's % keeps the sign, so a rotation of -90 gives -90 and becomes 270 here.
				if(angle < 0) {
					angle += 360;
				}

				if(angle == 0) {
					ViewUtils.dispatch(view, new ModeApplyAction(target, (byte)0));
				} else {
					// For a nonzero angle the action view is disabled before the delayed action is
					// dispatched with that angle.
					View actionView = target.actionView;
					if(actionView != null) {
						actionView.setEnabled(false);
					}

					ViewUtils.dispatch(view, new ModeDelayedAction(target, angle, (byte)1));
				}
				break;
			default:
				ViewUtils.dispatch(view, new ModeApplyAction(target, (byte)0));
		}

	}
}
