/*
 * When run, refreshes the view model of the by-name merge fragment given at construction.
 */
package app.contacts.ui;

public final class ReloadRunnable implements Runnable {
   public final MergeByNameFragment host;

   public ReloadRunnable(MergeByNameFragment host) {
      this.host = host;
   }

   @Override
   public final void run() {
      this.host.getViewModel().refresh();
   }
}
