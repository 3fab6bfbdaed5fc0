/*
 * JDBC connection that keeps the ConnectionConfig it was built from and exposes ways to change it:
 * schema providers, single properties and pool clearing. It is also a PrivilegedExceptionAction,
 * whose run obtains a Kerberos initiator token through GSS-API and stores it in the config. That
 * type is what Subject.doAs accepts, so run can execute where Kerberos credentials are visible to
 * GSSManager. Static helpers register user functions and clear pools held by the ProviderFactory,
 * reporting failures as SQLException.
 */
package cdata.jdbc.marklogic;

import WelneTia.AbstractConnection;
import WelneTia.ConnectionConfig;
import WelneTia.ConnectionHelper;
import WelneTia.ConnectionInitializer;
import WelneTia.ConnectionProperties;
import WelneTia.ErrorCode;
import WelneTia.ErrorUtil;
import WelneTia.FunctionDefinition;
import WelneTia.FunctionRegistry;
import WelneTia.ObjectSchemaAdapter;
import WelneTia.ProviderFactory;
import WelneTia.ResourceScope;
import WelneTia.SchemaDefinitionAdapter;
import WelneTia.SettingsUtil;

import java.security.PrivilegedExceptionAction;
import java.sql.Connection;
import java.sql.SQLException;

import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

public class MarkLogicConnection extends AbstractConnection implements PrivilegedExceptionAction<Boolean>, Connection {	
		
	/**
	 * Config passed in at construction, which also builds the ConnectionProperties handed to the
	 * base class.
	 */
	private ConnectionConfig config;
	public MarkLogicConnection(ConnectionConfig config) {
		super(new ConnectionProperties(config));
		this.config = config;
	}
		
	/**
	 * The ResourceScope is closed by try-with-resources even when the test throws.
	 */
	public void testConnection() throws Exception {
		try (ResourceScope scope = ResourceScope.open()) {
			this.config.testConnection();
		}
	}
	
	/**
	 * Null removes any schema provider; otherwise the implementation is wrapped in a
	 * SchemaDefinitionAdapter. This overload writes to the config field of this object, while the
	 * Object overload goes through getImpl().
	 */
	public void setSchemaDefinition(ISchemaDefinition impl) {
		ConnectionConfig config = this.config;
		if (impl == null) {
			config.setSchemaProvider(null);
		} else {
			config.setSchemaProvider(new SchemaDefinitionAdapter(impl));
		}
	}
	
	public Boolean run() throws Exception {
		try (ResourceScope scope = ResourceScope.open()) {
			ConnectionConfig config = this.getImpl().getConfig();
			try {
				// A missing kerberosspn becomes the empty string, which gives the bare service
				// name "HTTP@". An SPN of db1 gives HTTP@db1, parsed as a host-based service name.
				String spn = SettingsUtil.coalesce(config.getProperty("kerberosspn"), "");
				GSSName serverName = GSSManager.getInstance().createName("HTTP@" + spn, GSSName.NT_HOSTBASED_SERVICE, new Oid("1.3.6.1.5.5.2"));
				GSSContext gssContext = GSSManager.getInstance().createContext(serverName, new Oid("1.3.6.1.5.5.2"), null, GSSContext.DEFAULT_LIFETIME);
				// These context flags are requested before initSecContext, because GSS-API only
				// honours requests made before the first token is produced.
				gssContext.requestMutualAuth(true);
				gssContext.requestConf(true);
				gssContext.requestInteg(true);
				gssContext.requestReplayDet(true);
				gssContext.requestSequenceDet(true);
				// An empty input token asks for the client's first token. Only this first leg is
				// produced here, and no server reply is processed.
				byte[] kerberosToken = gssContext.initSecContext(new byte[0], 0, 0);
				// The raw token bytes are turned into a string by SettingsUtil.encode and kept as
				// the kerberostoken property.
				config.setProperty("kerberostoken", SettingsUtil.encode(kerberosToken));
				if (config.getLogger() != null) {
					config.getLogger().log(3, ErrorCode.KERBEROS, "Successfully obtained Kerberos Token. KerberosSPN={0}", spn);
				}
				return true;
			} catch(Exception e) {
				if (config.getLogger() != null) {
					config.getLogger().logError(3, ErrorCode.KERBEROS, e);
				}
				// The failure is logged when a logger exists and then rethrown unchanged, so the
				// caller sees the original exception.
				throw e;
			}
		}
	}
	public void setConnectionProperty(String name, Object value) {
		ConnectionConfig config = this.getImpl().getConfig();
		config.setProperty(name, value);
	}
	public void setSchemaDefinition(Object impl) {
		ConnectionConfig config = this.getImpl().getConfig();
		if (impl == null) {
			config.setSchemaProvider(null);
		} else {
			config.setSchemaProvider(new ObjectSchemaAdapter(impl));
		}
	}
	/**
	 * Any registration failure is reported as an SQLException built from ErrorUtil's description
	 * of it.
	 */
	public static void registerFunction(FunctionDefinition implementation) throws SQLException {
		try {
			FunctionRegistry.register(implementation);
		} catch(Exception e) {
			throw ConnectionHelper.createException(ErrorUtil.describe(e));
		}
	}
	/**
	 * Clears only the pool keyed by this initializer's config. A null initializer or null config
	 * does nothing.
	 */
	public static void clearPool(ConnectionInitializer initializer) throws SQLException {
		try {
			if (initializer != null && initializer.getConfig() != null) {
				ConnectionConfig config = initializer.getConfig();
				ProviderFactory.getInstance().clearPool(config.getPoolKey());
			}
		} catch (Exception e) {
			throw ConnectionHelper.wrapException(e);
		}
	}
	public static void clearPool(Connection connection) throws SQLException {
		// The connection must unwrap to a ConnectionInitializer; otherwise the cast throws
		// ClassCastException.
		ConnectionInitializer initializer = (ConnectionInitializer)ConnectionHelper.unwrap(connection);
		clearPool(initializer);
	}
	/**
	 * Clears every pool held by the ProviderFactory singleton, not just one connection's pool.
	 */
	public static void clearAllPools() throws SQLException {
		try {
			ProviderFactory.getInstance().clearAllPools();
		} catch (Exception e) {
			throw ConnectionHelper.wrapException(e);
		}
	}
}
