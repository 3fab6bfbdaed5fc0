package cdata.jdbc.marklogic;

import WelneTia.ConnectionHelper;
import WelneTia.ConnectionWrapper;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;
import javax.sql.StatementEventListener;

/**
 * JDBC Pooled Connection Implementation.
 */
public class MarkLogicPooledConnection implements PooledConnection {
  /** List of any registered connection listeners. */
  private final Vector<ConnectionEventListener> listeners;
  /** The physical connection if one exists. */
  private Connection physicalConnection;
  /** The logical connection. */
  private Connection logicalConnection;
  
  
  /**
   * Construct a pooled connection object.
   *
   * @param conn the physical connector (if any) to use
   * @exception SQLException 
   */
  MarkLogicPooledConnection(Connection conn) throws SQLException {
    physicalConnection = conn;
    logicalConnection = null;
    listeners = new Vector<>();
  }
  
  
  /**
   * Get a logical connection to use.
   *
   * @return the connection to use
   * @exception SQLException 
   */
  @Override
  public Connection getConnection() throws SQLException {
    // If there is no physical connection fire event for bad connection
    if (physicalConnection == null) {
      Exception invalid = new Exception("Invalid physical connection.");
      fireConnectionEvent(2, invalid);
      throw ConnectionHelper.wrapException(invalid);
    }
    
    if (logicalConnection == null || logicalConnection.isClosed())
    {
      logicalConnection = new ConnectionWrapper(physicalConnection, this);
    }
    
    // Return the logical connection
    return logicalConnection;
  }

  /**
   * Add connection listener.
   *
   * @param listener the listener
   */
  @Override
  public void addConnectionEventListener(ConnectionEventListener listener) {
    synchronized(listeners) {
      listeners.add(listener);
    }
  }

  /**
   * Close this connection.
   *
   * @throws SQLException 
   */
  @Override
  public void close() throws SQLException {
    synchronized(this)
    {
      if (null != logicalConnection)
      {
        logicalConnection.close();
        logicalConnection = null;
      }
      
      if (null != physicalConnection) {
        physicalConnection.close();
        physicalConnection = null;
      }
    }
    
    synchronized(listeners)
    {
      listeners.clear();
    }

  }

  /**
   * Remove connection listener.
   *
   * @param listener the listener to remove
   */
  @Override
  public void removeConnectionEventListener(ConnectionEventListener listener) {
    synchronized(listeners)
    {
      listeners.remove(listener);
    }  
  }

  /**
   * Add statement listener.
   *
   * @param listener the listener
   */
  @Override
  public void addStatementEventListener(StatementEventListener listener) {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  /**
   * Remove statement listener.
   *
   * @param listener the listener to remove
   */
  @Override
  public void removeStatementEventListener(StatementEventListener listener) {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  /**
   * Fires connection events
   * 
   * @param event The type of event to fire (1 = closed, 2 = error occurred)
   * @param ex An exception (can be null if no exception present)
   */
  public void fireConnectionEvent(
            int event,
            Exception ex) 
  {
    synchronized(listeners)
    {
      ConnectionEventListener listener;
      ConnectionEvent ce;

      for (int i = 0; i < listeners.size(); i++)
      {
        listener = listeners.elementAt(i);
        if (listener != null)
        {
          ce = new ConnectionEvent(this, ConnectionHelper.wrapException(ex));
          switch (event)
          {
            case 1:
              listener.connectionClosed(ce);
              break;
            case 2:
              listener.connectionErrorOccurred(ce);
              break;
            default:
              break;
          }
        }
      }
    }
  }

}
