/*
 * Hands out server connections. Embedded requests get one lazily opened connection from the
 * provider registered as ProviderBase; all other requests get a connection from a registry shared
 * by every router. Interceptors added beforehand are attached to whatever is opened.
 */
package WelneTia;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides methods for getting and closing connections.
 *
 */
final class ConnectionRouter extends ConnectionFactory {

    /**
     * Static, so providers registered and connections opened through any router instance share it,
     * and shutdown on one instance closes them for all.
     */
    private static final ConnectionRegistry registry =
            new ConnectionRegistry();
    
    private ConnectionProvider provider;
    
    private ServerConnection connection;
    
    private List<ConnectionInterceptor> interceptors;
    
    @Override
    public void addInterceptor(ConnectionInterceptor interceptor)
    {
        if (this.interceptors == null)
        {
            this.interceptors = new ArrayList<ConnectionInterceptor>();
        }
        this.interceptors.add(interceptor);
    }
    
    @Override
    public ServerConnection getConnection(
            ConnectionRequest info) throws Exception {
        if (info instanceof EmbeddedConnectionRequest) {
            if (this.connection == null && this.provider != null) {            
                ServerConnection opened = 
                        this.provider.open(info.getServer(), info.getUser(), info.getPassword(), "");
                // The field is assigned only after connect succeeds, so a failed connect leaves it
                // null and the next embedded request tries again; interceptors added after this
                // point are not attached.
                opened.connect();
                this.connection = opened;
                if (this.interceptors != null) {
                    for (ConnectionInterceptor interceptor : this.interceptors) {
                        this.connection.addInterceptor(interceptor);
                    }
                }
            } else if (info.getConnection() != null) {
                // Reached when a connection is already cached or no base provider is set; the
                // request's own connection then takes precedence over the cached one, which may
                // still be null.
                return info.getConnection();
            }
            return this.connection;
        } else {
            // Requests without a protocol, or with a protocol other than PgSQL or TDS, use the
            // MySQL transport.
            String transport = "MySQL";
            if (info instanceof ProtocolConnectionRequest)
            {
                WireProtocol transportType =
                    ((ProtocolConnectionRequest)info).getProtocol();
                if (transportType == WireProtocol.PgSQL)
                {
                    transport = "PgSQL";
                }
                else if (transportType == WireProtocol.TDS)
                {
                    transport = "TDS";
                }
            }
            return registry.open(
                    info.getServer(),
                    info.getUser(), 
                    info.getPassword(),
                    transport,
                    interceptors);
        }
    }
    
    @Override
    public void registerProvider(String transport, ConnectionProvider provider) {
        // The ProviderBase name selects the embedded provider kept by this instance; any other
        // name registers in the shared registry.
        if (SettingsUtil.sameText("ProviderBase", transport)) {
            this.provider = provider;
        } else {
            registry.register(transport, provider);
        }
    }

    @Override
    public void shutdown() throws Exception {
        registry.closeAll();
    }

}
