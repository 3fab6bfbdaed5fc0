package WelneTia;

import java.util.List;

/**
 * The parameters of a statement with their count.
 */
public interface ParameterDescriptor extends ParameterSource {
  List<Parameter> getParameters();
}
