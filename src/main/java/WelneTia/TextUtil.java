/*
 * Case-insensitive string comparison, passed straight through to SettingsUtil.equalsIgnoreCase.
 */
package WelneTia;

public class TextUtil {
	public static boolean equalsIgnoreCase(String a, String b) {
		return SettingsUtil.equalsIgnoreCase(a, b);
	}
}
