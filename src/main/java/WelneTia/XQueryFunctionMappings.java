/*
 * Holds static lookup tables for function names, filled once when the class is initialized.
 * xqueryNameMap turns underscore-style names into hyphenated XQuery names, categoryByName files
 * each known name under the category "op", "math" or "fn", and allNames lists every name in
 * categoryByName plus upper-case op names. The static block runs after the field initializers
 * above it, so both Hashtables exist and the aliases already point at them before any entry is
 * put. allNames is built last, so it reflects only entries present at that point; callers that
 * need the tables filled early call initialize().
 */
package WelneTia;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * All members are static; the class keeps no instance state, and once loaded its tables are shared
 * program-wide.
 */
public class XQueryFunctionMappings  {
  /**
   * Path to the error message text in a JSON error response, written with a trailing slash; the
   * array has one entry.
   */
  public static final String[] messagePaths = {
    "/json/errorResponse/message/"
  };

  /**
   * Matching path for the error message code in the same response shape.
   */
  public static final String[] messageCodePaths = {
    "/json/errorResponse/messageCode/"
  };

  /**
   * Function name to category ("op", "math" or "fn"). Lookups are exact and case-sensitive, and as
   * a Hashtable it throws NullPointerException on a null key or value.
   */
  public static final Hashtable<String, String>    categoryByName = new Hashtable<String,String>();
  /**
   * Underscore-style name to XQuery name, with 32 entries after class initialization; for example,
   * "current_datetime" gives "current-dateTime".
   */
  public static final Hashtable<String, String>    xqueryNameMap  = new Hashtable<String,String>();
  /**
   * Second names for the two tables above, not copies: functionNames is the same object as
   * xqueryNameMap and namespaces the same as categoryByName, so a put through either name shows
   * through the other.
   */
  public static final Hashtable<String, String>    functionNames  = xqueryNameMap, namespaces = categoryByName;
  /**
   * Sized and filled once in the static block; the field is not final, and keys put into
   * categoryByName later never appear in it.
   */
  public static       String[]                     allNames;

  // calling this forces the static initializer to run
  public static void    initialize() {
    // The body is an empty statement. The call's only effect is that invoking a static method
    // makes the JVM initialize the class first if it has not yet, which runs the static block
    // below.
    ;
  }
  
  static {
    // Aggregate names; each also has an "op" entry in categoryByName.
    xqueryNameMap.put("array_aggregate"                                 ,"array-aggregate");
    xqueryNameMap.put("sequence_aggregate"                              ,"sequence-aggregate");
    xqueryNameMap.put("group_concat"                                    ,"group-concat");

    xqueryNameMap.put("upper_case"                                      ,"upper-case");
    xqueryNameMap.put("lower_case"                                      ,"lower-case");

    // Date and time names: each underscore becomes a hyphen and "datetime" becomes "dateTime", so
    // "adjust_datetime_to_timezone" maps to "adjust-dateTime-to-timezone"; plain "date" and "time"
    // parts keep their case.
    xqueryNameMap.put("current_date"                                    ,"current-date");
    xqueryNameMap.put("current_datetime"                                ,"current-dateTime");
    xqueryNameMap.put("current_time"                                    ,"current-time");
    xqueryNameMap.put("adjust_date_to_timezone"                         ,"adjust-date-to-timezone");
    xqueryNameMap.put("adjust_datetime_to_timezone"                     ,"adjust-dateTime-to-timezone");
    xqueryNameMap.put("adjust_time_to_timezone"                         ,"adjust-time-to-timezone");
    xqueryNameMap.put("day_from_date"                                   ,"day-from-date");
    xqueryNameMap.put("day_from_datetime"                               ,"day-from-dateTime");
    xqueryNameMap.put("days_from_duration"                              ,"days-from-duration");
    xqueryNameMap.put("hours_from_datetime"                             ,"hours-from-dateTime");
    xqueryNameMap.put("hours_from_duration"                             ,"hours-from-duration");
    xqueryNameMap.put("hours_from_time"                                 ,"hours-from-time");
    xqueryNameMap.put("month_from_date"                                 ,"month-from-date");
    xqueryNameMap.put("month_from_datetime"                             ,"month-from-dateTime");
    xqueryNameMap.put("months_from_duration"                            ,"months-from-duration");
    xqueryNameMap.put("minutes_from_datetime"                           ,"minutes-from-dateTime");
    xqueryNameMap.put("minutes_from_duration"                           ,"minutes-from-duration");
    xqueryNameMap.put("minutes_from_time"                               ,"minutes-from-time");
    xqueryNameMap.put("seconds_from_datetime"                          ,"seconds-from-dateTime");
    xqueryNameMap.put("seconds_from_duration"                          ,"seconds-from-duration");
    xqueryNameMap.put("seconds_from_time"                               ,"seconds-from-time");
    // The longest names also recase the duration part: "..._yielding_daytimeduration" ends in
    // "-yielding-dayTimeDuration".
    xqueryNameMap.put("subtract_datetimes_yielding_daytimeduration"     ,"subtract-dateTimes-yielding-dayTimeDuration");
    xqueryNameMap.put("subtract_datetimes_yielding_yearmonthduration"   ,"subtract-dateTimes-yielding-yearMonthDuration");
    xqueryNameMap.put("year_from_date"                                  ,"year-from-date");
    xqueryNameMap.put("year_from_datetime"                              ,"year-from-dateTime");
    xqueryNameMap.put("years_from_duration"                             ,"years-from-duration");

    // The one entry that is a respelling rather than a hyphenation: "stdev" maps to "stddev",
    // which is itself a "math" key below.
    xqueryNameMap.put("stdev"                                           ,"stddev");

    // The 12 "op" keys; the same twelve names appear again in upper case in opFunctionNames.
    categoryByName.put("avg"                                            ,"op");
    categoryByName.put("count"                                          ,"op");
    categoryByName.put("max"                                            ,"op");
    categoryByName.put("min"                                            ,"op");
    categoryByName.put("sum"                                            ,"op");
    categoryByName.put("array_aggregate"                                ,"op");
    categoryByName.put("sequence_aggregate"                             ,"op");
    categoryByName.put("group_concat"                                   ,"op");
    categoryByName.put("expr"                                           ,"op");
    categoryByName.put("exec"                                           ,"op");
    categoryByName.put("uda"                                            ,"op");
    categoryByName.put("sample"                                         ,"op");

    // 43 "math" keys. Keys are matched as written, so hyphen and underscore differ: "stddev-p" and
    // "covariance-p" use a hyphen while "variance_p" uses an underscore.
    categoryByName.put("acos"                                           ,"math");
    categoryByName.put("asin"                                           ,"math");
    categoryByName.put("atan"                                           ,"math");
    categoryByName.put("atan2"                                          ,"math");
    categoryByName.put("ceil"                                           ,"math");
    categoryByName.put("correlation"                                    ,"math");
    categoryByName.put("cos"                                            ,"math");
    categoryByName.put("cosh"                                           ,"math");
    categoryByName.put("cot"                                            ,"math");
    categoryByName.put("covariance"                                     ,"math");
    categoryByName.put("covariance-p"                                   ,"math");
    categoryByName.put("degrees"                                        ,"math");
    categoryByName.put("exp"                                            ,"math");
    categoryByName.put("fabs"                                           ,"math");
    categoryByName.put("floor"                                          ,"math");
    categoryByName.put("fmod"                                           ,"math");
    categoryByName.put("fexp"                                           ,"math");
    categoryByName.put("ldexp"                                          ,"math");
    categoryByName.put("linear-model"                                   ,"math");
    categoryByName.put("linear-model_coeff"                             ,"math");
    categoryByName.put("linear-model_intercept"                         ,"math");
    categoryByName.put("linear-model_rsquared"                          ,"math");
    categoryByName.put("log"                                            ,"math");
    categoryByName.put("log10"                                          ,"math");
    categoryByName.put("median"                                         ,"math");
    categoryByName.put("mode"                                           ,"math");
    categoryByName.put("modf"                                           ,"math");
    categoryByName.put("percent-rank"                                   ,"math");
    categoryByName.put("percentile"                                     ,"math");
    categoryByName.put("pi"                                             ,"math");
    categoryByName.put("pow"                                            ,"math");
    categoryByName.put("radians"                                        ,"math");
    categoryByName.put("rank"                                           ,"math");
    categoryByName.put("sin"                                            ,"math");
    categoryByName.put("sinh"                                           ,"math");
    categoryByName.put("sqrt"                                           ,"math");
    categoryByName.put("stddev"                                         ,"math");
    categoryByName.put("stddev-p"                                       ,"math");
    categoryByName.put("tan"                                            ,"math");
    categoryByName.put("tanh"                                           ,"math");
    categoryByName.put("trunc"                                          ,"math");
    categoryByName.put("variance"                                       ,"math");
    categoryByName.put("variance_p"                                     ,"math");

    // 42 "fn" keys, among them the date and time names that xqueryNameMap also rewrites; "abs" is
    // here while "fabs" is under "math".
    categoryByName.put("abs"                                            ,"fn");
    categoryByName.put("adjust_date_to_timezone"                        ,"fn");
    categoryByName.put("adjust_datetime_to_timezone"                    ,"fn");
    categoryByName.put("adjust_time_to_timezone"                        ,"fn");
    categoryByName.put("compare"                                        ,"fn");
    categoryByName.put("concat"                                         ,"fn");
    categoryByName.put("current"                                        ,"fn");
    categoryByName.put("current_date"                                   ,"fn");
    categoryByName.put("day_from_date"                                  ,"fn");
    categoryByName.put("day_from_datetime"                              ,"fn");
    categoryByName.put("days_from_duration"                             ,"fn");
    categoryByName.put("format_date"                                    ,"fn");
    categoryByName.put("format_datetime"                                ,"fn");
    categoryByName.put("format_number"                                  ,"fn");
    categoryByName.put("format_time"                                    ,"fn");
    categoryByName.put("format_arity"                                   ,"fn");
    categoryByName.put("hours_from_datetime"                            ,"fn");
    categoryByName.put("hours_from_duration"                            ,"fn");
    categoryByName.put("hours_from_time"                                ,"fn");
    categoryByName.put("lower_case"                                     ,"fn");
    categoryByName.put("minutes_from_datetime"                          ,"fn");
    categoryByName.put("minutes_from_duration"                          ,"fn");
    categoryByName.put("minutes_from_time"                              ,"fn");
    categoryByName.put("month_from_date"                                ,"fn");
    categoryByName.put("month_from_datetime"                            ,"fn");
    categoryByName.put("months_from_duration"                           ,"fn");
    categoryByName.put("number"                                         ,"fn");
    categoryByName.put("seconds_from_datetime"                          ,"fn");
    categoryByName.put("seconds_from_duration"                          ,"fn");
    categoryByName.put("seconds_from_time"                              ,"fn");
    categoryByName.put("subsequence"                                    ,"fn");
    categoryByName.put("string"                                         ,"fn");
    categoryByName.put("string_join"                                    ,"fn");
    categoryByName.put("substring"                                      ,"fn");
    categoryByName.put("substring_after"                                ,"fn");
    categoryByName.put("substring_before"                               ,"fn");
    categoryByName.put("subtract_datetimes_yielding_daytimeduration"    ,"fn");
    categoryByName.put("subtract_datetimes_yielding_yearmonthduration"  ,"fn");
    categoryByName.put("upper_case"                                     ,"fn");
    categoryByName.put("year_from_date"                                 ,"fn");
    categoryByName.put("year_from_datetime"                             ,"fn");
    categoryByName.put("years_from_duration"                            ,"fn");
    
    

    // Local list of the "op" names in upper case; allNames therefore holds each of them twice,
    // once in lower case from categoryByName and once in upper case from here.
    final String[]  opFunctionNames = {
       "AVG"
      ,"COUNT"
      ,"MAX"
      ,"MIN"
      ,"SUM"
      ,"ARRAY_AGGREGATE"
      ,"SEQUENCE_AGGREGATE"
      ,"EXPR"
      ,"UDA"
      ,"SAMPLE"
      ,"GROUP_CONCAT"
      ,"EXEC"
    };

    // The length is the number of distinct categoryByName keys plus the op list: 12 + 43 + 42 = 97
    // keys, plus 12, gives 109 slots. Hashtable keys are unique, so a name put twice counts once.
    allNames = new String[categoryByName.size() + opFunctionNames.length ];
    int ix = 0;
    // Copies every category key into the first 97 slots in the Hashtable's enumeration order,
    // which follows hashing and not the order of the put calls above.
    for (Enumeration e = categoryByName.keys(); e.hasMoreElements(); ) {
      allNames[ix++] = (String) e.nextElement();
    }

    // Fills the remaining 12 slots in array order; ix ends at exactly allNames.length because the
    // array size was computed from this same list.
    for (String s : opFunctionNames) {
      allNames[ix++] = s;
    }

  }

  
}
