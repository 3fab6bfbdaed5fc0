package WelneTia;

import java.util.Hashtable;

public class DriverConfig {


  public final static Hashtable<String, String> oidNames = new Hashtable<String, String>();
  
  public final static Hashtable<String, Class> classByName = new Hashtable<String, Class>();
  
  public final static Hashtable<String, Class>  legacyClasses = null;
  
  public final static OptionSet options = new OptionSet();
  static {
	  options.set(OptionKey.ProviderOptionsExtensionClass, ProviderOptionsExtension.class);
	  GlobalSettings.settings.put(GlobalSettings.Setting.MD5Encoder, new Md5Encoder());
	  GlobalSettings.settings.put(GlobalSettings.Setting.TestConnectionQuery, "SELECT * FROM SYS_TABLES");
	  GlobalSettings.settings.put(GlobalSettings.Setting.ColumnMetadataDecoder, new ColumnMetadataDecoder());

  		classByName.put("RSSBUS.MARKLOGICADOOPS.COMMON", MetadataQueryHandler.class);
  		classByName.put("RSSBUS.MARKLOGICADOOPS.SYSDATA", SysDataQueryHandler.class);

    FunctionRegistry.register(new FunctionDefinition("adjust_date_to_timezone", 91, 1, 2));
    FunctionRegistry.register(new FunctionDefinition("adjust_datetime_to_timezone", 92, 2, 3));
    FunctionRegistry.register(new FunctionDefinition("adjust_time_to_timezone", 93, 2, 3));
    FunctionRegistry.register(new FunctionDefinition("boolean", 16, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("compare", 4, 2, 3));
    FunctionRegistry.register(new FunctionDefinition("concat", 12, 2, -1));
    FunctionRegistry.register(new FunctionDefinition("current_date", 91, 0, 0));
    FunctionRegistry.register(new FunctionDefinition("day_from_date", 4, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("day_from_datetime", 4, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("days_from_duration", 4, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("format_date", 12, 2, 5));
    FunctionRegistry.register(new FunctionDefinition("format_datetime", 12, 2, 5));
    FunctionRegistry.register(new FunctionDefinition("format_number", 12, 2, 3));
    FunctionRegistry.register(new FunctionDefinition("format_time", 12, 2, 5));
    FunctionRegistry.register(new FunctionDefinition("hours_from_datetime", 4, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("hours_from_duration", 4, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("hours_from_time", 4, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("lower_case", 12, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("minutes_from_datetime", 4, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("minutes_from_duration", 4, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("minutes_from_time", 4, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("month_from_date", 4, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("month_from_datetime", 4, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("months_from_duration", 4, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("number", 8, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("seconds_from_datetime", 4, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("seconds_from_duration", 4, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("seconds_from_time", 4, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("subsequence", 12, 2, 3));
    FunctionRegistry.register(new FunctionDefinition("string_join", 12, 2, 3));
    FunctionRegistry.register(new FunctionDefinition("substring", 12, 2, 3));
    FunctionRegistry.register(new FunctionDefinition("substring_after", 12, 2, 3));
    FunctionRegistry.register(new FunctionDefinition("substring_before", 12, 2, 3));
    FunctionRegistry.register(new FunctionDefinition("subtract_datetimes_yielding_daytimeduration", 12, 2, 2));
    FunctionRegistry.register(new FunctionDefinition("subtract_datetimes_yielding_yearmonthduration", 12, 2, 2));
    FunctionRegistry.register(new FunctionDefinition("upper_case", 12, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("year_from_date", 4, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("year_from_datetime", 4, 1, 1));
    FunctionRegistry.register(new FunctionDefinition("years_from_duration", 4, 1, 1));

    FunctionRegistry.register(new FunctionDefinition("array_aggregate", 12, 2, 3));
    FunctionRegistry.register(new FunctionDefinition("sequence_aggregate", 12, 2, 3));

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
  
  public static void setDefaults(OptionSet set)
  {
	  set.set(OptionKey.SQLCapabilityCriteria, (Object)SqlCapabilities.DEFAULT_CRITERIA);
	  set.set(OptionKey.PreferredDateFormats, (Object)new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSSZZZZ","yyyy-MM-dd'T'HH:mm:ss","yyyy-MM-dd","yyyy-MM-ddZZZZ"});
	  set.set(OptionKey.AllowUpdatesWithoutKey, (Object)true);
	  set.set(OptionKey.SupportsMultipleSchemas, (Object)true);
	  set.set(OptionKey.SourceResolvesAliases, (Object)true);
	  set.set(OptionKey.SourceResolvesConstantColumns, (Object)true);
	  set.set(OptionKey.SupportsDateLiterals,(Object)true);
	  set.set(OptionKey.ExpandAsteriskColumn,(Object)true);
  }

	  public static DataConnection createConnection(ConnectionSettings c, ConnectionMode m)
	  {
          if ("REST".equals(SettingsUtil.defaultIfEmpty(c.get("API"), "ODBC").toUpperCase())) {

			  if (m == ConnectionMode.WRAPPED) {
				  RestDataSource src = new RestDataSource(c, null);
				  QueryEngine c2 = new QueryEngine(c, src);
				  QueryEngineWrapper c3 = new QueryEngineWrapper(c, c2);
				  DriverConnection sess = new DriverConnection(c, c3);

				  return sess;
			  } else {

				  RestDataSource src = new RestDataSource(c, null);
				  QueryEngine c2 = new QueryEngine(c, src);
				  DriverConnection sess = new DriverConnection(c, c2);
				  return sess;
			  }

		  } else {

			  MetadataProvider src = new MetadataProvider(c, null);
			  QueryEngine c2 = new QueryEngine(c, src);
			  DriverConnection sess = new DriverConnection(c, c2);
			  return sess;
		  }
	  }


	 
	  public static SchemaInfo resolveSchema(ConnectionSettings c) throws Exception
	  {

	    return null;
	  }

}
