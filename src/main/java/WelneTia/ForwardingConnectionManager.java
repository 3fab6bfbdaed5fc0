package WelneTia;

import java.util.Hashtable;

/**
 * A connection manager that forwards all connections accepted on the listen
 * port to the specified remote address.  The logic to do that forwarding
 * is written into the <code>ForwardingConnection</code> class.
 */
public class ForwardingConnectionManager extends ConnectionManager {

    private int remotePort = 0;
    private String remoteHost = "localhost";

    /**
     * The argument becomes the remote port. The remote host is always localhost.
     */
    public ForwardingConnectionManager(int port) {
        super(null, new Object());

        this.remotePort = port;
    }

    @Override
    protected ManagedConnection createConnection(String id) {
        return new ForwardingConnection(null, lock, this, id);
    }

    /** 
     * Accepts all requests to accept asynchronously forwarded connections.
     */
    @Override
    public void markAccepted(String id, int port, boolean[] cookie) {
        // Every request is accepted. The cookie must have at least one element.
        cookie[0] = true;
    }

    /** 
     * Open the forwarding connection to the remote address. 
     * Assume that we've already decided to accept the forwarding.
     */
    @Override
    public void openForwarding(String id, int port, String host) {
        // The id must name an existing connection. The host and port arguments are ignored, and
        // the target is always remoteHost:remotePort.
        ForwardingConnection conn = (ForwardingConnection) getConnection(id);
        try {
            conn.connect(remoteHost, remotePort);
            conn.setBlocking(false);
        }
        catch (ConnectionException ce) {
            reportError(ce.getCode(), "Error when creating forwarding connection: " + ConnectionException.describe(ce));
            // A connection that fails to connect is removed, so later sweeps do not process it.
            removeConnection(id);
        }

    }

    /**
     * Handles the timeout and then checks the connections. Recursive calls
     * are ignored, since closing a connection may trigger this handler again.
     */
    @Override
    void onTimeout(int elapsed) throws ConnectionException {
        // The base handling runs before the sweep, even for reentrant calls.
        super.onTimeout(elapsed);

        if ( inFlush == true ) {
            return;
        }

        inFlush = true;

        try {
            closeStaleConnections();
        }
        finally {
            inFlush = false;
        }
    }

    private boolean inFlush = false;

    /** Checks connections for timeouts and disconnections. We wrap
     *  each call in an exception handler to insure that all connections
     *  are checked, even if others fail.
    */
    private void closeStaleConnections() {
        synchronized (lock) {
            // Iterates over a copy, so removeConnection during the loop does not disturb the
            // iteration.
            Hashtable conns = (Hashtable) getConnections().clone();
            for (KeyEnumeration elems = CollectionUtil.keys(conns); elems.hasMore(); ) {
                Object key = elems.next();
                ForwardingConnection conn =
                    (ForwardingConnection) getConnections().get(key);

                try {
                    // If processing throws, the connection is closed. The checks in finally run in
                    // both cases.
                    conn.process();
                } catch (Exception x) {
                    try {
                        conn.close();
                    } catch (Exception ce) {
                    }
                } finally {
                    // Pending connections are left alone until they settle.
                    if (conn.isPending() == false) {

                        if (conn.isConnected() == false) {
                            try {
                                // Only connections that are both disconnected and timed out get
                                // closed.
                                if ((conn.isConnected() == false) && conn.isTimedOut() == true) {
                                    conn.close();
                                }
                            } catch (Exception ce) {
                            }
                        }

                        // Inactive connections are removed. Errors are swallowed so the remaining
                        // entries are still checked.
                        if (conn.isActive() == false) {
                            try {
                                removeConnection(conn.getId());
                            } catch (Exception ce) {
                            }
                        }
                    }
                }
            }
        }
    }
}
