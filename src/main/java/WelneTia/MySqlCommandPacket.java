package WelneTia;

import java.nio.charset.Charset;

public class MySqlCommandPacket extends MySqlPacket {
    
    private int commandType= -1;
    private String text= null;
    private String secondaryText= null;
    private byte byteValue= 0;
    private short shortValue= 0;
    private long longValue= 0;
    private long rowCount= 0;
    private byte[] data= null;

    private MySqlCommandPacket() {
    }
    
    public static MySqlCommandPacket parse(byte[] packetData, Charset encoding) throws MySqlProtocolException {
        PacketReader reader= new PacketReader(packetData);
        try {
            MySqlCommandPacket packet= new MySqlCommandPacket();
            packet.readHeader(reader);
            packet.commandType= reader.readByte();
            switch (packet.commandType) {
                case 2:  // COM_INIT_DB
                case 3:  // COM_QUERY
                case 22: // COM_STMT_PREPARE
                    // string[EOF]    the query the server shall execute
                    packet.text= PacketCodec.readRestAsString(reader, encoding);
                    break;
                case 4: // COM_FIELD_LIST
                    // string[NUL]   table
                    // string[EOF]   field wildcard
                    PacketWriter nul= new PacketWriter();
                    PacketCodec.writeNullTerminated(nul, "", encoding);
                    packet.text= PacketCodec.readStringUntil(reader, encoding, nul.toByteArray());
                    if (reader.hasRemaining())
                        packet.secondaryText= PacketCodec.readRestAsString(reader, encoding);
                    break;
                case 5: // COM_CREATE_DB
                case 6: // COM_DROP_DB
                    // string[EOF]   the database name
                    packet.text= PacketCodec.readRestAsString(reader, encoding);
                    break;
                case 7:  // COM_REFRESH
                case 8:  // COM_SHUTDOWN
                    packet.byteValue= (byte) reader.readByte();
                    break;
                case 12:  // COM_PROCESS_KILL
                case 25:  // COM_STMT_CLOSE
                case 26:  // COM_STMT_RESET
                    // 4              statement id
                    packet.longValue= PacketCodec.readUInt32(reader);
                    break;
                case 23: // COM_STMT_EXECUTE
                    // 4              statement id
                    // data
                    packet.longValue= PacketCodec.readUInt32(reader);
                    packet.data= reader.readBytes(reader.remaining());
                    break;
                case 24: // COM_STMT_SEND_LONG_DATA
                    // 4              statement id
                    // 2              parameter number
                    // n              data
                    packet.longValue= PacketCodec.readUInt32(reader);
                    packet.rowCount= reader.readShort();
                    packet.data= reader.readBytes(reader.remaining());
                    break;
                case 27:  // COM_SET_OPTION
                    packet.shortValue= (short) reader.readShort();
                    break;
                case 28: // COM_STMT_FETCH
                    // 4              statement id
                    // 4              number rows
                    packet.longValue= PacketCodec.readUInt32(reader);
                    packet.rowCount= reader.readInt();
                    break;
                default:
                    break;
            }
            return packet;
        } catch (Exception e) {
            throw new MySqlProtocolException(1, "Cannot read the command packet.", e);
        }
    }
    
    public int getCommandType() {
        return commandType;
    }

    public String getCommandName() {
        return commandName(commandType);
    }

    public static String commandName(int commandType) {
        switch (commandType) {
            case 0:
                return "COM_SLEEP";  // Internal thread state
            case 1:
                return "COM_QUIT";  // Tell server to close connection
            case 2: 
                return "COM_INIT_DB";  // Change database
            case 3:
                return "COM_QUERY";  // Parse and Run command
            case 4:
                return "COM_FIELD_LIST"; //Get column definitions for a table wildcard
            case 5: 
                return "COM_CREATE_DB";
            case 6:
                return "COM_DROP_DB";
            case 7:
                return "COM_REFRESH";
            case 8:
                return "COM_SHUTDOWN";
            case 9:
                return "COM_STATISTICS"; // Get server status
            case 10:
                return "COM_PROCESS_INFO"; //List running threads
            case 11:
                return "COM_CONNECT";  // Create new connection to server
            case 12:
                return "COM_PROCESS_KILL"; // Kill thread
            case 13:
                return "COM_DEBUG";  // Print debugging information
            case 14:
                return "COM_PING";  // Synchronize connection
            case 15:
                return "COM_TIME";  // Dummy
            case 16:
                return "COM_DELAYED_INSERT"; // Insert on close
            case 17:
                return "COM_CHANGE_USER"; // Change user
            case 18: 
                return "COM_BINLOG_DUMP"; // Register slave for replication
            case 19: 
                return "COM_TABLE_DUMP"; // Send table list
            case 20: 
                return "COM_CONNECT_OUT"; // Send back new connection
            case 21: 
                return "COM_REGISTER_SLAVE"; // Register slave on master
            case 22: 
                return "COM_STMT_PREPARE"; // Prepare prepared statement
            case 23: 
                return "COM_STMT_EXECUTE"; // Execute prepared statement
            case 24: 
                return "COM_STMT_SEND_LONG_DATA"; // Send BLOB in parts
            case 25: 
                return "COM_STMT_CLOSE"; // Close prepared statement handle
            case 26: 
                return "COM_STMT_RESET"; // Reset prepared statement
            case 27: 
                return "COM_SET_OPTION"; // Set single/multiple statement mode (for multi queries)
            case 28: 
                return "COM_STMT_FETCH"; // Fetch cursor
            default:
                return "";
        }
    }

    public String getText() {
        return text;
    }

    public byte[] getData() {
        return data;
    }

    public long getLongValue() {
        return longValue;
    }

    
    @Override
    public String toString() {
        switch (commandType) {
            case 2:
                return "Database: " + (text == null ? "" : text);    
            case 3:
            case 22:
                return "SQL: " + (text == null ? "" : text);    
            case 4:
                return "Table: " + (text == null ? "" : text);    
            case 5:
            case 6:
                return "Database: " + (text == null ? "" : text);    
            default:
                return getCommandName();
        }
    }
}
