/*
 * Passes every parameter metadata call straight to the driver's object given at construction, with
 * no checks of its own.
 */
package WelneTia;

import java.sql.ParameterMetaData;
import java.sql.SQLException;

/**
 * The parameter metadata handed to the user: delegates every call to the driver's metadata.
 */
public class ParameterMetaDataWrapper implements ParameterMetaData {
	private final ParameterMetaData md;

	public ParameterMetaDataWrapper(ParameterMetaData md) {
		this.md = md;
	}
	public String getParameterClassName(int a) throws SQLException { return md.getParameterClassName(a); }
	public int getParameterCount() throws SQLException { return md.getParameterCount(); }
	public int getParameterMode(int a) throws SQLException { return md.getParameterMode(a); }
	public int getParameterType(int a) throws SQLException { return md.getParameterType(a); }
	public String getParameterTypeName(int a) throws SQLException { return md.getParameterTypeName(a); }
	public int getPrecision(int a) throws SQLException { return md.getPrecision(a); }
	public int getScale(int a) throws SQLException { return md.getScale(a); }
	public int isNullable(int a) throws SQLException { return md.isNullable(a); }
	public boolean isSigned(int a) throws SQLException { return md.isSigned(a); }
	/**
	 * Returns the wrapped object when it is of the requested type, and otherwise asks it to
	 * unwrap; the wrapper itself is not returned, even for ParameterMetaData.
	 */
	public <T> T unwrap(Class<T> iface) throws SQLException { return iface.isInstance(md) ? iface.cast(md) : md.unwrap(iface); }
	/**
	 * Agrees with unwrap: true when the wrapped object is of the type or can unwrap to it.
	 */
	public boolean isWrapperFor(Class<?> iface) throws SQLException { return iface.isInstance(md) || md.isWrapperFor(iface); }
}
