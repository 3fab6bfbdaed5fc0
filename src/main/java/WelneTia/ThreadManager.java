package WelneTia;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Makes every thread the driver starts, through the factory the host gave (setThreadFactory).
 */
public class ThreadManager implements ThreadFactory {
  public static final ThreadManager instance = new ThreadManager();
  private volatile ThreadFactory factory = Executors.defaultThreadFactory();

  public void setThreadFactory(ThreadFactory factory) {
    this.factory = factory == null ? Executors.defaultThreadFactory() : factory;
  }

  public Thread newThread(Runnable task) {
    return factory.newThread(task);
  }
}
