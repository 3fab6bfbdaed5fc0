/*
 * Carries a copied parameter list plus a separately supplied count for parameter metadata; the
 * count is not checked against the list's size.
 */
package WelneTia;

import java.util.ArrayList;
import java.util.List;

/**
 * The parameters of a callable statement (in, out and in/out).
 */
public class CallableParameterInfo implements ParameterDescriptor {
  private final List<Parameter> parameters;
  private final int count;

  public CallableParameterInfo(List<Parameter> parameters, int count) {
    this.parameters = new ArrayList<>(parameters);
    this.count = count;
  }

  public List<Parameter> getParameters() {
    return parameters;
  }

  public int getParameterCount() {
    return count;
  }
}
