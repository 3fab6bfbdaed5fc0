package WelneTia;

/**
 * The user's SELECT on the REST road: the request's "query" (a parsed SqlStatement) as an Optic plan.
 */
public class SysDataQueryHandler implements RequestHandler, RowListener {
  private RequestContext request;

  @Override
  public void handleRequest(RequestContext request) throws DriverException {
    this.request = request;
    PropertySet properties = ConnectionConfigurer.createConnection(request);
    properties.setProperty("OpticPlan", SqlToOpticTranslator.translate((SqlStatement) request.getAttribute("query")));
    request.execute(new OpticQueryExecutor(), properties, this);
  }

  @Override
  public String getName() {
    return null;
  }

  @Override
  public void accept(PropertySet properties) {
    request.commitRow();
  }
}
