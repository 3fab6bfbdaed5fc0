/*
 * Holds driver-wide setup and connection creation. The static block runs once when the class loads
 * and fills shared tables: provider options, process-wide GlobalSettings entries, handler classes
 * keyed by name, SQL functions in FunctionRegistry, and type names by numeric id. setDefaults()
 * writes option defaults into a caller's set. createConnection() picks a data source from the API
 * setting and builds the engine and connection around it.
 */
package WelneTia;

import java.sql.Types;
import java.util.Hashtable;

public class DriverConfig {


  /**
   * Keys are numeric type ids stored as strings, so a lookup must use "23", not the integer 23, to
   * get "int4".
   */
  public final static Hashtable<String, String> oidNames = new Hashtable<String, String>();
  
  /**
   * Maps uppercase dotted names to the handler class that serves them.
   */
  public final static Hashtable<String, Class> classByName = new Hashtable<String, Class>();
  
  public final static Hashtable<String, Class>  legacyClasses = null;
  
  public final static OptionSet options = new OptionSet();
  static {
	  options.set(OptionKey.ProviderOptionsExtensionClass, ProviderOptionsExtension.class);
	  // The GlobalSettings entries are shared across the process, so loading this class changes
	  // them for all callers.
	  GlobalSettings.settings.put(GlobalSettings.Setting.MD5Encoder, new Md5Encoder());
	  GlobalSettings.settings.put(GlobalSettings.Setting.TestConnectionQuery, "SELECT * FROM SYS_TABLES");
	  GlobalSettings.settings.put(GlobalSettings.Setting.ColumnMetadataDecoder, new ColumnMetadataDecoder());

  		classByName.put("RSSBUS.MARKLOGICADOOPS.COMMON", MetadataQueryHandler.class);
  		classByName.put("RSSBUS.MARKLOGICADOOPS.SYSDATA", SysDataQueryHandler.class);

    // Each function is registered by name with the java.sql.Types code of its result. For example,
    // day_from_date yields Types.INTEGER and format_date yields Types.VARCHAR.
    FunctionRegistry.register(new FunctionDefinition("adjust_date_to_timezone", Types.DATE, 1, 2));
    FunctionRegistry.register(new FunctionDefinition("adjust_datetime_to_timezone", Types.TIME, 2, 3));
    FunctionRegistry.register(new FunctionDefinition("adjust_time_to_timezone", Types.TIMESTAMP, 2, 3));
    FunctionRegistry.register(new FunctionDefinition("boolean", Types.BOOLEAN, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("compare", Types.INTEGER, 2, 3));
    FunctionRegistry.register(new FunctionDefinition("concat", Types.VARCHAR, 2, -1));
    FunctionRegistry.register(new FunctionDefinition("current_date", Types.DATE, 0, 0));
    FunctionRegistry.register(new FunctionDefinition("day_from_date", Types.INTEGER, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("day_from_datetime", Types.INTEGER, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("days_from_duration", Types.INTEGER, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("format_date", Types.VARCHAR, 2, 5));
    FunctionRegistry.register(new FunctionDefinition("format_datetime", Types.VARCHAR, 2, 5));
    FunctionRegistry.register(new FunctionDefinition("format_number", Types.VARCHAR, 2, 3));
    FunctionRegistry.register(new FunctionDefinition("format_time", Types.VARCHAR, 2, 5));
    FunctionRegistry.register(new FunctionDefinition("hours_from_datetime", Types.INTEGER, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("hours_from_duration", Types.INTEGER, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("hours_from_time", Types.INTEGER, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("lower_case", Types.VARCHAR, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("minutes_from_datetime", Types.INTEGER, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("minutes_from_duration", Types.INTEGER, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("minutes_from_time", Types.INTEGER, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("month_from_date", Types.INTEGER, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("month_from_datetime", Types.INTEGER, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("months_from_duration", Types.INTEGER, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("number", Types.DOUBLE, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("seconds_from_datetime", Types.INTEGER, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("seconds_from_duration", Types.INTEGER, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("seconds_from_time", Types.INTEGER, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("subsequence", Types.VARCHAR, 2, 3));
    FunctionRegistry.register(new FunctionDefinition("string_join", Types.VARCHAR, 2, 3));
    FunctionRegistry.register(new FunctionDefinition("substring", Types.VARCHAR, 2, 3));
    FunctionRegistry.register(new FunctionDefinition("substring_after", Types.VARCHAR, 2, 3));
    FunctionRegistry.register(new FunctionDefinition("substring_before", Types.VARCHAR, 2, 3));
    FunctionRegistry.register(new FunctionDefinition("subtract_datetimes_yielding_daytimeduration", Types.VARCHAR, 2, 2));
    FunctionRegistry.register(new FunctionDefinition("subtract_datetimes_yielding_yearmonthduration", Types.VARCHAR, 2, 2));
    FunctionRegistry.register(new FunctionDefinition("upper_case", Types.VARCHAR, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("year_from_date", Types.INTEGER, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("year_from_datetime", Types.INTEGER, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("years_from_duration", Types.INTEGER, 1, 1));

    // The two aggregate functions also report VARCHAR results.
    FunctionRegistry.register(new FunctionDefinition("array_aggregate", Types.VARCHAR, 2, 3));
    FunctionRegistry.register(new FunctionDefinition("sequence_aggregate", Types.VARCHAR, 2, 3));

    oidNames.put("21", "int2");
    oidNames.put("23", "int4");
    oidNames.put("26", "oid");
    oidNames.put("20", "int8");
    oidNames.put("790", "currency");
    oidNames.put("1700", "numeric");
    oidNames.put("700", "float4");
    oidNames.put("701", "float8");
    oidNames.put("18", "char");
    oidNames.put("1042", "bpchar");
    oidNames.put("1043", "varchar");
    oidNames.put("25", "text");
    oidNames.put("19", "name");
    oidNames.put("17", "bytea");
    oidNames.put("16", "bool");
    oidNames.put("1560", "bit");
    oidNames.put("1082", "date");
    oidNames.put("1083", "time");
    oidNames.put("1266", "timetz");
    oidNames.put("1114", "timestamp");
    oidNames.put("1184", "timestamptz");
    oidNames.put("1790", "refcursor");
	oidNames.put("114", "json");
	oidNames.put("600", "point");

  }
  
  /**
   * Writes eight options into the caller's set: capability criteria, date formats, and six boolean
   * flags all set to true.
   */
  public static void setDefaults(OptionSet set)
  {
	  set.set(OptionKey.SQLCapabilityCriteria, SqlCapabilities.DEFAULT_CRITERIA);
	  // Four patterns, running from a full timestamp with fractional seconds and zone down to a
	  // bare date, plus a date with zone.
	  set.set(OptionKey.PreferredDateFormats, new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSSZZZZ","yyyy-MM-dd'T'HH:mm:ss","yyyy-MM-dd","yyyy-MM-ddZZZZ"});
	  set.set(OptionKey.AllowUpdatesWithoutKey, true);
	  set.set(OptionKey.SupportsMultipleSchemas, true);
	  set.set(OptionKey.SourceResolvesAliases, true);
	  set.set(OptionKey.SourceResolvesConstantColumns, true);
	  set.set(OptionKey.SupportsDateLiterals,true);
	  set.set(OptionKey.ExpandAsteriskColumn,true);
  }

	  /**
	   * Chooses the data source from the API setting, which falls back to "ODBC" through
	   * defaultIfEmpty. The value is uppercased before the comparison, so "rest" and "Rest" both
	   * take the REST branch. "ODBC" or any other value uses MetadataProvider instead.
	   */
	  public static DataConnection createConnection(ConnectionSettings c, ConnectionMode m)
	  {
          if ("REST".equals(SettingsUtil.defaultIfEmpty(c.get("API"), "ODBC").toUpperCase())) {

			  // Only the REST path honours WRAPPED mode. There the engine is placed inside a
			  // QueryEngineWrapper before the connection receives it; any other mode hands the
			  // engine to the connection directly.
			  if (m == ConnectionMode.WRAPPED) {
				  RestDataSource src = new RestDataSource(c, null);
				  QueryEngine engine = new QueryEngine(c, src);
				  QueryEngineWrapper wrapper = new QueryEngineWrapper(c, engine);

				  return new DriverConnection(c, wrapper);
			  } else {

				  RestDataSource src = new RestDataSource(c, null);
				  QueryEngine engine = new QueryEngine(c, src);
				  return new DriverConnection(c, engine);
			  }

		  } else {

			  // Non-REST connections ignore the mode argument and always get a bare QueryEngine.
			  MetadataProvider src = new MetadataProvider(c, null);
			  QueryEngine engine = new QueryEngine(c, src);
			  return new DriverConnection(c, engine);
		  }
	  }


	 
	  public static SchemaInfo resolveSchema(ConnectionSettings c) throws Exception
	  {

	    return null;
	  }

}
