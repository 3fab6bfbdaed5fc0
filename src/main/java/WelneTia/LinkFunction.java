/*
 * Wraps a field name in an HTML anchor whose href is the first argument, so "Home" with ["/x"]
 * gives <a href="/x">Home</a>; any extra arguments are ignored.
 */
package WelneTia;

public class LinkFunction extends BaseFunction implements Function {

  @Override
  public String format(String fieldname, String[] args) throws DriverException {
    String patchedFieldname = fieldname;
    if (args.length < 1) {
      throw new DriverException(SettingsUtil.getClassName(this),
        "You must set one parameter.");
    }
    patchedFieldname = "<a href=\"" + args[0] + "\">" + fieldname + "</a>";
    return patchedFieldname;
  }

}
