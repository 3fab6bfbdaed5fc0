/*
 * JNDI ObjectFactory that rebuilds a data source from a Reference produced by
 * MarkLogicDataSource.getReference. It reads the class-name and URL addresses and returns a plain
 * or pooled data source for the two known class names. A missing class name, a missing or empty
 * URL, or any other class name raises an exception instead.
 */
package cdata.jdbc.marklogic;

import WelneTia.ConnectionHelper;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

public class MarkLogicDataSourceObjectFactory implements ObjectFactory {

	public static final String DATA_SOURCE = MarkLogicDataSource.class.getName();
	public static final String POOLED_DATA_SOURCE = MarkLogicConnectionPoolDataSource.class.getName();

	@SuppressWarnings("rawtypes")
	public Object getObjectInstance(Object refObj, Name name, Context nameCtx, Hashtable environment) throws Exception {
		// Assumes the object is a Reference; anything else throws ClassCastException.
		Reference ref = (Reference)refObj;
		RefAddr classRefAddr = ref.get(MarkLogicDataSource.REF_NAME_CLASS);
        if (null != classRefAddr && null != classRefAddr.getContent()) {
        	RefAddr urlRefAddr = ref.get(MarkLogicDataSource.REF_NAME_URL);
        	if (null != urlRefAddr && null != urlRefAddr.getContent() && ((String)urlRefAddr.getContent()).length() != 0) {
        		String clazzName = (String)classRefAddr.getContent();
        		// Only exact name matches count, so a subclass of either data source is rejected.
        		// For example, the pooled class name with URL "jdbc:x" yields a
        		// MarkLogicConnectionPoolDataSource for "jdbc:x".
        		if (DATA_SOURCE.equals(clazzName)) {
        			return new MarkLogicDataSource((String)urlRefAddr.getContent());
        		} else if (POOLED_DATA_SOURCE.equals(clazzName)) {
        			return new MarkLogicConnectionPoolDataSource((String)urlRefAddr.getContent());
        		} else {
        			throw ConnectionHelper.createException("Invalid MarkLogicDataSource Reference.");
        		}
        	} else {
        		throw ConnectionHelper.createException("Invalid url connection string of DataSource Reference.");
        	}
        } else {
        	throw ConnectionHelper.createException("Invalid class name of the DataSource Reference.");
        }
	}
}
