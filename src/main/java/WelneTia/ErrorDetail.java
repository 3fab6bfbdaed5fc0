package WelneTia;

/** What kind of failure a DetailedQueryException reports; subclasses name the kind. */
public class ErrorDetail {
}
