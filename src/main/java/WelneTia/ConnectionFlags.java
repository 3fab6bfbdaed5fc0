package WelneTia;

/**
 * Provides methods to get the configuration for the connections.
 */
public interface ConnectionFlags
    extends Cell, SettingsProvider
{
    /**
     * Checks if the connection is enabled.
     *
     * @return A boolean value indicates if the connection is enabled.
     */
    public boolean isEnabled();
    
    /**
     * Checks if the connection only can be used as read-only.
     * 
     * @return A boolean value indicates if the specified connection is read-only.
     */
    public boolean isReadOnly();

}
