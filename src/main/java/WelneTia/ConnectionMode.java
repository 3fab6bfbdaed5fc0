package WelneTia;

/**
 * How DriverConfig.createConnection builds a session: WRAPPED puts a QueryEngineWrapper over the engine.
 */
public enum ConnectionMode {
  DIRECT, WRAPPED
}
