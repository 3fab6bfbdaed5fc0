/*
 * JDBC DataSource that holds only a connection URL. It opens each connection with a new
 * MarkLogicDriver, passing user and password as properties. It also implements Referenceable, so
 * JNDI can store it as a Reference naming MarkLogicDataSourceObjectFactory. That factory rebuilds
 * the data source from the class name and URL addresses.
 */
package cdata.jdbc.marklogic;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import javax.naming.Reference;
import javax.naming.Referenceable;
import javax.naming.StringRefAddr;
import javax.sql.DataSource;

public class MarkLogicDataSource implements Referenceable, DataSource {	
	/**
	 * Factory class name written into every Reference, so a JNDI lookup knows which ObjectFactory
	 * rebuilds the object.
	 */
	private static final String OBJECT_FACTORY_CLASS = MarkLogicDataSourceObjectFactory.class.getName();
	/**
	 * Address key under which getReference stores the concrete class name. The object factory
	 * reads it back to choose plain or pooled.
	 */
	public static final String REF_NAME_CLASS = "class";
	public static final String REF_NAME_URL = "_url";
	public static final String PROPERTY_NAME_USER = "user";
	public static final String PROPERTY_NAME_PWD = "password";

	private String url;
	private PrintWriter logWriter;

	public MarkLogicDataSource() {
		this(null);
	}	
	public MarkLogicDataSource(String url) {
		this.url = url;
	}	
	public Connection getConnection() throws SQLException {
		return this.getConnection(null, null);
	}
	/**
	 * A null user or password leaves that key out of the properties rather than setting it. With
	 * both null, the driver receives an empty Properties object.
	 */
	public Connection getConnection(String user, String pwd) throws SQLException {
		Properties props = new Properties();
		if (pwd != null) {
			props.setProperty(PROPERTY_NAME_PWD, pwd);
		}
		if (user != null) {
			props.setProperty(PROPERTY_NAME_USER, user);
		}
		MarkLogicDriver drv = new MarkLogicDriver();
		// A null result from connect, for a URL the driver does not accept, is returned as is.
		return drv.connect(this.url, props);
	}
	/**
	 * Delegates to a static driver field, so the key applies to every driver instance, not just
	 * this data source.
	 */
	public void setRTK(String runtimeKey) {
		MarkLogicDriver.setRTK(runtimeKey);
	}
	public PrintWriter getLogWriter() throws SQLException {
		return this.logWriter;
	}
	public void setLogWriter(PrintWriter out) throws SQLException {
		this.logWriter = out;
	}
	public void setLoginTimeout(int seconds) throws SQLException {
	}
	public int getLoginTimeout() throws SQLException {
		return 0;
	}
	@SuppressWarnings("unchecked")
	public <T> T unwrap(Class<T> iface) throws SQLException {
		// Succeeds only for this class, its superclasses or the interfaces it implements.
		if (iface.isAssignableFrom(this.getClass())) {
			return (T)this;
		} else {
			throw new SQLException("Cannot unwrap to " + iface.getName());
		}
	}
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return iface.isInstance(this);
	}

    // javax.naming.Referenceable
	public Reference getReference() {
		// getClass() is used so that a subclass such as MarkLogicConnectionPoolDataSource records
		// its own name and is rebuilt as that type.
		Reference ref = new Reference(getClass().getName(), OBJECT_FACTORY_CLASS, null);
		ref.add(new StringRefAddr(REF_NAME_CLASS, getClass().getName()));
		ref.add(new StringRefAddr(REF_NAME_URL, this.url));
		return ref;
	}
	public String getUrl() {
		return this.url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	/**
	 * Both the getUrl/setUrl and getURL/setURL pairs read and write the same field, so either bean
	 * property name configures the URL.
	 */
	public String getURL() {
		return this.url;
	}
	public void setURL(String url) {
		this.url = url;
	}
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		return null;
	}
}
