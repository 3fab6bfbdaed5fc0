package WelneTia;

/**
 * What knows how many `?` parameters a statement has.
 */
public interface ParameterSource {
  int getParameterCount();
}
