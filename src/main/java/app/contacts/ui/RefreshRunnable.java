/*
 * When run, refreshes the view model of the by-number merge fragment it was given.
 */
package app.contacts.ui;

public final class RefreshRunnable implements Runnable {
   public final MergeByNumberFragment host;

   public RefreshRunnable(MergeByNumberFragment host) {
      this.host = host;
   }

   @Override
   public final void run() {
      this.host.getMergeViewModel().refresh();
   }
}
