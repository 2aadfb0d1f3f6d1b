/*
 * Fails through MessageErrorThrower, naming the current thread, when blocking checks are enabled
 * and either that thread is a NonBlockingMarker or the hooks ask blocking to fail.
 */
package unnamed;

public abstract class BlockingCallGuard {

   public static void verifyNotBlocking() {
      if(SchedulerHooks.isBlockingCheckEnabled() && (Thread.currentThread() instanceof NonBlockingMarker || SchedulerHooks.shouldFailOnBlocking())) {
         MessageErrorThrower.throwMessage("Attempt to block on a Scheduler ", Thread.currentThread().getName(), " that doesn\'t support blocking operators as they may lead to deadlock");
      }
   }
}
