/*
 * Routes a click to ViewUtils.handleClick with a ClickAction chosen by kind. Kind 0 first disables
 * the host's actionButton, when one is set, and uses ClickAction kind 1; every other kind uses
 * ClickAction kind 0.
 */
package unnamed;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
   public final byte kind;
   public final Host host;

   public ClickDispatcher(Host host, byte kind) {
      this.kind = kind;
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      byte kind = this.kind;
      Host host = this.host;
      View button;
      ClickAction action;
      switch(kind) {
      case 0:
         button = host.actionButton;
         if (button != null) {
            button.setEnabled(false);
         }

         action = new ClickAction(host, (byte)1);
         ViewUtils.handleClick(view, action);
         return;
      default:
         action = new ClickAction(host, (byte)0);
         ViewUtils.handleClick(view, action);
      }
   }
}
