/*
 * Pairs a name with a string array; both getters return the stored references unchanged.
 */
package WelneTia;

public class NamedStrings {
	private String name;
	private String[] values;

	public NamedStrings(String name, String[] values) {
		this.name = name;
		this.values = values;
	}

	public String getName() {
		return name;
	}

	public String[] getValues() {
		return values;
	}
}
