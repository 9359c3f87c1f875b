/*
 * Runnable that dismisses its instruction panel, run as the last step of the panel's timed
 * sequence.
 */
package app.game.scene;

final class DismissRunnable implements Runnable {
   final InstructionPanel owner;

   DismissRunnable(InstructionPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.dismiss();
   }
}
