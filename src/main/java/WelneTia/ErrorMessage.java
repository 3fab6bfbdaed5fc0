/*
 * Fills the placeholders once, at construction.
 */
package WelneTia;

/** A message text with its {0}, {1}... placeholders filled. */
public class ErrorMessage {
	private final String text;

	public ErrorMessage(String pattern, Object... args) {
		for (int i = 0; i < args.length; i++) {
			// Every occurrence of {i} is replaced; a null argument becomes "null", and
			// placeholders without an argument stay as written.
			pattern = pattern.replace("{" + i + "}", String.valueOf(args[i]));
		}
		text = pattern;
	}

	@Override
	public String toString() {
		return text;
	}
}
