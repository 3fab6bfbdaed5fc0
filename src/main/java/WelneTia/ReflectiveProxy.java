package WelneTia;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Presents an object as an interface whose methods it has (same names and parameter types)
 * without implementing it; results of the interface's own interface types are adapted too.
 */
final class ReflectiveProxy {
  static <T> T adapt(Object target, Class<T> iface) {
    Map<Method, Method> methods = new HashMap<>();
    for (Method m : iface.getMethods()) {
      try {
        Method impl = target.getClass().getMethod(m.getName(), m.getParameterTypes());
        impl.trySetAccessible();
        methods.put(m, impl);
      } catch (NoSuchMethodException e) {
        throw new IllegalArgumentException(target.getClass().getName() + " lacks the method " + m.getName() + " of " + iface.getSimpleName(), e);
      }
    }
    return iface.cast(Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] {iface}, (proxy, m, args) -> {
      try {
        Object result = methods.getOrDefault(m, m).invoke(target, args);
        Class<?> type = m.getReturnType();
        return type.isInterface() && result != null && !type.isInstance(result) ? adapt(result, type) : result;
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
    }));
  }
}
