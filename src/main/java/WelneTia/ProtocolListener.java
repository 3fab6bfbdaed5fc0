/*
 * Callbacks through which a consumer receives status changes, plain messages, record descriptions,
 * property settings and diagnostics at several levels: trace, warning, error, fatal, hint, detail
 * and notice. The interface fixes only the signatures, so what each code and string means, and
 * when flush is called relative to the reports, is left to implementations and callers.
 */
package WelneTia;

public interface ProtocolListener {
    void onStatus(int status, String value);

    void onMessage(String message);

    /**
     * Describes one record in a single call, including the cursor, schema and table it belongs to
     * and a row count.
     */
    void onRecord(
            int recordType, 
            String recordHeader, 
            int length,
            String cursorName,
            String schemaName, 
            String tableName,
            String messageText, 
            int rows);

    void setProperty(String key, String value);

    void reportTrace(
            String strTraceType, 
            String strPrefix, 
            String messageText);

    void reportWarning(
            String strName, 
            String strPrefix, 
            String messageText);

    void flush();

    void reportError(
            String strErrorClass,
            String strMessageType,
            int xErrorCode, 
            String messageText);

    void reportFatal(
            String strClass, 
            String strType,
            String sSeverity,
            String strMessage);

    void reportHint(
            String strName,
            String strType, 
            String messageText);

    void reportDetail(
            String strName,
            String strType, 
            String sError,
            String sUUID);

    void reportNotice(
            String strGroup,
            String strClass,
            int xStatusCode,
            String messageText);
}
