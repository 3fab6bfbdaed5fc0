package WelneTia;

/**
 * A parsed statement handed to a provider; closed once the provider is done with it.
 */
public class QueryStatement {
  private ParsedQuery query;

  public QueryStatement(ParsedQuery query) {
    this.query = query;
  }

  public ParsedQuery getQuery() {
    return query;
  }

  public void close() {
    query = null;
  }
}
