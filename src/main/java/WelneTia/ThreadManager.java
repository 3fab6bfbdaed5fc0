package WelneTia;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs the driver's background tasks on threads made by the factory the host gave
 * (setThreadFactory); without one, on daemon threads of its own.
 */
public class ThreadManager implements Executor {
  public static final ThreadManager instance = new ThreadManager();
  private ExecutorService pool;

  private ThreadManager() {
    setThreadFactory(null);
  }

  /** Tasks started from now on run on threads from factory; the old threads end when idle. */
  public synchronized void setThreadFactory(ThreadFactory factory) {
    if (pool != null) {
      pool.shutdown();
    }
    pool = Executors.newCachedThreadPool(factory != null ? factory : task -> {
      Thread thread = new Thread(task, "marklogic-driver");
      thread.setDaemon(true);
      return thread;
    });
  }

  public synchronized void execute(Runnable task) {
    pool.execute(task);
  }
}
