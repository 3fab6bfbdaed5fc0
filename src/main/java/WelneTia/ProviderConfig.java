package WelneTia;

/**
 * Provider-specific configuration; the providers of this driver are built without one (null).
 */
public interface ProviderConfig {
}
