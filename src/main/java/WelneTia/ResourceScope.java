package WelneTia;

/**
 * Gives the current thread the driver's class loader as its context loader until closed, so that
 * JAAS, GSS-API and service lookups made inside the scope find the driver's classes.
 */
public class ResourceScope implements AutoCloseable {
  private final Thread thread = Thread.currentThread();
  private final ClassLoader saved = thread.getContextClassLoader();

  public static ResourceScope open() {
    ResourceScope scope = new ResourceScope();
    scope.thread.setContextClassLoader(ResourceScope.class.getClassLoader());
    return scope;
  }

  public void close() {
    thread.setContextClassLoader(saved);
  }
}
