package WelneTia;

/**
 * The class responsible for the creation of the connection information
 * object.
 * 
 */
public class ConnectionConfigurer {
    
    /**
     * The table of the connection properties which can be directly copied from
     * the custom connection settings.
     */
    private static final String[] connectionKeys = new String[] {
        "Server", "User", "Password", "Database",
        "Port", "API", "PageSize", "Location"
    };  
    
    /**
     * The list of required connection properties.
     */
    private static final String[] requiredKeys = new String[] {
        "Server", "User", "Password"
    };

    /**
     * Creates the connection configuration settings from the current
     * operation settings object.
     * 
     * @param config The operation configuration.
     * @return The connection information object.
     */
    public static ConnectionSettings createConnection(OperationConfig config) 
            throws FunctionException {
        // The context is set before any properties are copied.
        ConnectionSettings 
            connectionSettings = config.createConnectionSettings();
        
        connectionSettings.setContext(config.getContext());
        
        // Copy known settings into connection configuration settings.
        applyProperties(config, connectionSettings);
        
        return connectionSettings;
    }
    
    /**
     * Creates the connection configuration settings from the current
     * operation settings object.
     * 
     * @param config The operation configuration.
     * @param connectionSettings The connection information object.
     */
    private static void applyProperties(
            OperationConfig config, 
            ConnectionSettings connectionSettings) throws FunctionException {
        ConnectionProperties 
            // The custom connection settings previously configured by user.
            customSettings = (ConnectionProperties)config.getObject(
                "connection");
        // Copy known settings into connection configuration settings.
        for (String key : connectionKeys) {
            // Only non-empty values are copied, so blanks never overwrite defaults.
            copyProperty(customSettings, connectionSettings, key);
        }
        // Check connection properties.
        for (String key : requiredKeys) {
            // Checked after the copy loop, against the custom settings rather than the target.
            if (SettingsUtil.isNullOrEmpty(customSettings.get(key))) {
                throw ErrorTranslator.translate(
                        new DriverError.Builder().code(327683)
                        .message(ErrorMessages.resources, "The connection property '{0}' must be specified.", key)
                        .category(ErrorCategory.DATA_SOURCE)
                        .build());
            }
        }
        
        // The value stored as "_userconnection" is copied under the name "connectionid".
        copyPropertyAs(
            customSettings, connectionSettings, "_userconnection", "connectionid");
        
        // Runs after the explicit copies. Catalog is then set last, even when it is null or empty.
        ConfigParser.applySettings(connectionSettings, customSettings);
        connectionSettings.set("Catalog", customSettings.getCatalog());
    }

    /**
     * Copies a well-known connection properties from custom settings into the
     * connection settings.
     * 
     * @param customSettings The connection option object stored the custom
     *     connection settings.
     * @param connectionSettings The {@link ConnectionSettings} object to store the
     *     source data connection settings.
     * @param key The name of the property to copy into.
     */
    private static void copyProperty(
            ConnectionProperties customSettings, 
            ConnectionSettings connectionSettings, 
            String key) throws FunctionException {
        copyPropertyAs(customSettings, connectionSettings, key, key);
    }
    
    /**
     * Copies a well-known connection properties from custom settings into the
     * connection settings.
     * 
     * @param customSettings The connection option object stored the custom
     *     connection settings.
     * @param connectionSettings The {@link ConnectionSettings} object to store the
     *     source data connection settings.
     * @param source The property name in the custom connection settings.
     * @param target The property name in the data source connection settings.
     */
    private static void copyPropertyAs(
            ConnectionProperties customSettings, 
            ConnectionSettings connectionSettings, 
            String source, 
            String target) throws FunctionException {
        // Null or empty source values are skipped, and the target is left untouched.
        if (!SettingsUtil.isNullOrEmpty(customSettings.get(source))) {
            
            connectionSettings.set(
                target, customSettings.get(source));
        }
    }
    
    private static String buildUrl(
            ConnectionConfig config) throws FunctionException {
        boolean useSsl =  
                SettingsUtil.toBoolean(config.get("UseSSL"), false);
        // UseSSL changes only the scheme. The default port stays 8000 either way.
        String scheme = useSsl ?
                "https://" : "http://";
        String serverAddress = normalizeServer(config);
        String port = SettingsUtil.defaultIfEmpty(config.get("Port"), "8000");
        String database = config.get("Database");
        String resource = "LATEST/rows";
        
        StringBuilder requestUrl = 
            new StringBuilder(scheme).append(serverAddress).append(":").append(port);
        requestUrl.append("/").append(resource);
        if (!SettingsUtil.isNullOrEmpty(database)) {
            // The database name is URL-encoded and left out when empty.
            requestUrl.append("?database=").append(SettingsUtil.urlEncode(database));
        }
        return requestUrl.toString();
    }
    
    private static String normalizeServer(ConnectionConfig config) throws FunctionException {
        String serverAddress = config.get("Server");
        // The scheme check is case-sensitive.
        if (serverAddress.startsWith("https://") || serverAddress.startsWith("http://")) {
            throw ErrorMessages.create(
                    327683, "[Invalid Value] Url scheme was detected on the Server connection property. " +
                    "The driver accepts only the domain name or IP.", new Object[0]);
        } else {
            if (serverAddress.endsWith("/")) {
                // Removes exactly one trailing slash: "host1//" becomes "host1/".
                serverAddress = serverAddress.substring(0, serverAddress.lastIndexOf("/"));
            }
            return serverAddress;
        }
    }

    public static RestRequest createRequest(ConnectionConfig config) throws FunctionException {
        RestRequest request = ConfigParser.createRequest(
                config);
        // Digest authentication, with JSON in both directions.
        request.setAuthScheme("digest");
        request.setUrl(buildUrl(config));
        request.setContentType("application/json");
        request.setAccept("application/json");
        if (!SettingsUtil.isNullOrEmpty(config.get("Logfile"))
                && SettingsUtil.toInt(config.get("Verbosity"), 0) < 3) {
            request.setMaxLogSize(10000);
        }
        return request;
    }
}
