/*
 * Custom AWT event queue that keeps shared EventQueueState in step with the queue stack: pop
 * clears activeQueue, getNextEvent drops pendingComponent in nested loops, and dispatchEvent only
 * delegates.
 */
package WelneTia;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.Toolkit;

class CustomEventQueue extends EventQueue {
   @Override
   protected void dispatchEvent(AWTEvent theEvent) {
      super.dispatchEvent(theEvent);
   }

   @Override
   public void push(EventQueue newEventQueue) {
      // Popping first takes this queue off the stack, so newEventQueue ends up in its place rather
      // than above it.
      this.pop();
      Toolkit.getDefaultToolkit().getSystemEventQueue().push(newEventQueue);
   }

   @Override
   protected void pop() {
      super.pop();
      EventQueueState.activeQueue = null;
   }

   @Override
   public AWTEvent getNextEvent() throws InterruptedException {
      // pendingComponent is cleared only when nestingDepth exceeds 1 and the call is on the
      // dispatch thread; at depth 1 or on other threads it is kept.
      if (EventQueueState.pendingComponent != null && EventQueueState.nestingDepth > 1 && EventQueue.isDispatchThread()) {
         EventQueueState.pendingComponent = null;
      }

      return super.getNextEvent();
   }
}
