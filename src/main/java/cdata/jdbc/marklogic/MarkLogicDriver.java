/*
 * JDBC Driver entry point that delegates to a WelneTia.MarkLogicDriver passed to AbstractDriver2,
 * and registers one instance with DriverManager when the class loads. Static members handle that
 * registration, the runtime key, the token store, the OAuth refresh and thread factory hooks, and
 * product and connection property information. The error helpers call same-named methods
 * reflectively on the exception chained to an SQLException, so callers need no compile-time link
 * to that exception's class. A missing chained exception or method gives a fixed default.
 */
package cdata.jdbc.marklogic;

import WelneTia.AbstractDriver2;
import WelneTia.ConnectionConfig;
import WelneTia.ConnectionHelper;
import WelneTia.ConnectionOption;
import WelneTia.DefaultErrorHandler;
import WelneTia.DefinitionReader;
import WelneTia.DriverConfig;
import WelneTia.Localization;
import WelneTia.LicenseChecker;
import WelneTia.OAuthRefreshAdapter;
import WelneTia.ProductInfo;
import WelneTia.ProductRegistry;
import WelneTia.ThreadManager;
import WelneTia.TokenStoreFactoryAdapter;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ThreadFactory;

public class MarkLogicDriver extends AbstractDriver2 implements Driver {	
	/**
	 * The instance placed in DriverManager, or null when none is registered. register and
	 * deregister keep this field and DriverManager in step.
	 */
	private static Driver registeredDriver = null;	
	public MarkLogicDriver() throws SQLException {
		super(new WelneTia.MarkLogicDriver());		
	}	
	
	static {
		// The error handler and language are set before registration, so they are in place before
		// DriverManager can hand out this driver.
		ConnectionHelper.setErrorHandler(new DefaultErrorHandler());
		Localization.setLanguage("en");
		// A registration failure is swallowed so that it does not abort class initialisation;
		// register can be called again later.
		try {
			MarkLogicDriver.register();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Does nothing when an instance is already recorded, so repeated calls add only one driver.
	 */
	public static void register() throws SQLException {
		if (!isRegistered()) {
			MarkLogicDriver.registeredDriver = new MarkLogicDriver();
			DriverManager.registerDriver(MarkLogicDriver.registeredDriver);
		}
	}
	/**
	 * Clearing the field after deregistering lets a later register call add a fresh instance.
	 */
	public static void deregister() throws SQLException {
		if (isRegistered()) {
			DriverManager.deregisterDriver(MarkLogicDriver.registeredDriver);
			MarkLogicDriver.registeredDriver = null;
		}
	}
	public static boolean isRegistered() {
		return MarkLogicDriver.registeredDriver != null;
	}
	public static void setRTK(String rtk) {
		WelneTia.MarkLogicDriver.runtimeKey = rtk;
	}
	/**
	 * Uses the key set by setRTK when there is one; otherwise it asks LicenseChecker to read one
	 * for this driver class. It falls back to the empty string, so the result is never null.
	 */
	public static String getRTK() throws Exception {
		String rtk = WelneTia.MarkLogicDriver.runtimeKey;
		if (rtk == null) {
			rtk = LicenseChecker.readKey(13, new MarkLogicDriver().getClass(), new int[1]); 
		}
		if (rtk == null) {
			rtk = "";
		}
		return rtk;
	}
	/**
	 * True only when verifyKey returns zero; every other result counts as invalid.
	 */
	public static boolean checkRTK(String rtk) {
		if (LicenseChecker.verifyKey(13, null, rtk) == 0) {
			return true;
		}
		return false;
	}
	/**
	 * Null is rejected before wrapping. The adapter is installed through a static ConnectionConfig
	 * setter, not on a particular connection, and adapter or setter failures become SQLException.
	 */
	public static void setTokenStoreFactory(Object impl) throws SQLException {
		if (impl == null) {
			throw new IllegalArgumentException("Cannot assign null token store factory on connection");
		}
		try {
			ConnectionConfig.setTokenStoreFactory(new TokenStoreFactoryAdapter(impl));
		} catch (Exception e) {
			throw ConnectionHelper.wrapException(e);
		}
	}
	/**
	 * Follows the same pattern as setTokenStoreFactory, for the OAuth refresh hook.
	 */
	public static void setOAuthTokenRefresh(Object impl) throws SQLException {
		if (impl == null) {
			throw new IllegalArgumentException("Cannot assign null OAuth refresher on connection");
		}
		try {
			ConnectionConfig.setOAuthTokenRefresh(new OAuthRefreshAdapter(impl));
		} catch (Exception e) {
			throw ConnectionHelper.wrapException(e);
		}
	}
	public static void setThreadFactory(ThreadFactory factory)
	{
	    ThreadManager.instance.setThreadFactory(factory);
	}
	/**
	 * Connects with an empty Properties object.
	 */
	public Connection connect(String url) throws SQLException {
		return this.connect(url, new Properties());
	}
	/**
	 * Returns ProductInfo values under fixed keys, with the category matched ignoring case. The
	 * sync category adds cache and data sync entries, and License is left out for cloudhub,
	 * enterprisehub and sync. For example, "Sync" gives the common keys plus
	 * PreferredCacheOptions, DataSyncVersion and DataSyncCategory, without License.
	 */
	public static Hashtable getInformation(String category) {
		Hashtable result = new Hashtable();
		result.put("Product", ProductInfo.getProperty("Product"));
		result.put("Version", ProductInfo.getProperty("Version"));
		result.put("Datasource", ProductInfo.getProperty("Datasource"));
		result.put("NodeId", ProductInfo.getProperty("NodeId"));
		result.put("HelpURL", ProductInfo.getProperty("HelpURL"));
		result.put("SKU", ProductInfo.getProperty("SKU"));
		result.put("Location", ProductInfo.getProperty("Location"));
		result.put("Environment", ProductInfo.getProperty("Environment"));
		result.put("EnterpriseHubVersion", ProductInfo.getProperty("EnterpriseHubVersion"));
		result.put("AppCfg", ProductInfo.getProperty("AppCfg"));
		result.put("MarketingCategory", ProductInfo.getProperty("MarketingCategory"));
		result.put("RealDB", ProductInfo.getProperty("RealDB"));
		if ("sync".equalsIgnoreCase(category)) {
			result.put(ConnectionOption.PreferredCacheOptions.toString(), DriverConfig.options.getValue(ConnectionOption.PreferredCacheOptions));
			result.put("DataSyncVersion", ProductInfo.getProperty("DataSyncVersion"));
			result.put("DataSyncCategory", ProductInfo.getProperty("DataSyncCategory"));
		}
		if (
			!"cloudhub".equalsIgnoreCase(category) 
			&& !"enterprisehub".equalsIgnoreCase(category)
			&& !"sync".equalsIgnoreCase(category)
		) {
			result.put("License", ProductInfo.getProperty("License"));
		}
		return result;
	}
	/**
	 * Copies the eighteen string columns, 0 to 17, of each definition row into an array. Only
	 * basic rows are kept unless includeAll is set, and rows stay in reader order.
	 */
	public static List<String[]> getPropertyInfo(String compatibilityVersion, boolean includeAll) {
		List<String[]> rows = new ArrayList<String[]>();
		DefinitionReader reader = ProductRegistry.readDefinitions(compatibilityVersion);
		while(reader.next()) {
			if (includeAll || reader.isBasic()) {
				rows.add(new String[] {
					reader.getString(0),
					reader.getString(1),
					reader.getString(2),
					reader.getString(3),
					reader.getString(4),
					reader.getString(5),
					reader.getString(6),
					reader.getString(7),
					reader.getString(8),
					reader.getString(9),
					reader.getString(10),
					reader.getString(11),
					reader.getString(12),
					reader.getString(13),
					reader.getString(14),
					reader.getString(15),
					reader.getString(16),
					reader.getString(17)
				});
			}
		}
		return rows;
	}
	/**
	 * Calls methodName with one argument on the exception chained after e. It returns defaultValue
	 * when there is no chained exception or its class has no public method with that exact
	 * parameter type. Once the method is found, any invocation failure becomes a RuntimeException.
	 * The result is cast unchecked to T, so with a default such as false the method must return
	 * the matching wrapper type.
	 */
	private static <T> T invokeErrorMethod(SQLException e, T defaultValue, String methodName, Class paramType, Object argument) {
		SQLException detail = e.getNextException();
		if (detail == null) {
			return defaultValue;
		}		

		Method method = null;
		try {
			// getMethod finds public methods, inherited ones included, whose single parameter is
			// exactly paramType.
			method = detail.getClass().getMethod(methodName, paramType);
		} catch(SecurityException s) {
			return defaultValue;
		} catch(NoSuchMethodException m) {
			return defaultValue;
		}
		try {
			return (T)method.invoke(detail, argument);
		} catch (Exception e2) {
			throw new RuntimeException("Unable to read information from error wrapper", e2);
		}
	}
	public static boolean containsErrorSource(SQLException e, String source) {
		return invokeErrorMethod(e, false, "containsErrorSource", String.class, source);
	}
	public static int getErrorCodeFromSource(SQLException e, String source) {
		// -1 is the result when there is no chained exception or no such method.
		return invokeErrorMethod(e, -1, "getErrorCodeFromSource", String.class, source);
	}
	public static boolean containsErrorCode(SQLException e, int code) {
		// int.class makes the lookup match a primitive int parameter; invoke unboxes the Integer
		// argument to fit it.
		return invokeErrorMethod(e, false, "containsErrorCode", int.class, code);
	}
	public static String findErrorProperty(SQLException e, String name) {
		return invokeErrorMethod(e, null, "findErrorProperty", String.class, name);
	}
	public static void visitError(SQLException e, Object visitor) {
		// The return value is ignored, so null serves only as the unused default.
		invokeErrorMethod(e, null, "visit", Object.class, visitor);
	}
	public static String formatErrorRecords(SQLException e) {
		// Uses the same lookup as invokeErrorMethod but for a method with no parameters. Null
		// stands for no chained exception or no such method.
		SQLException detail = e.getNextException();
		if (detail == null) {
			return null;
		}		

		Method method = null;
		try {
			method = detail.getClass().getMethod("formatErrorRecords");
		} catch(SecurityException s) {
			return null;
		} catch(NoSuchMethodException m) {
			return null;
		}
		try {
			return (String)method.invoke(detail);
		} catch (Exception e2) {
			throw new RuntimeException("Unable to read information from error wrapper", e2);
		}
	}
}
