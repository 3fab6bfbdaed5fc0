package WelneTia;

/**
 * An operation of the REST road (DriverConfig.classByName): it turns its request into Optic plans and runs them.
 */
public interface RequestHandler {

  void handleRequest(RequestContext request) throws DriverException;

  String getName();
}
