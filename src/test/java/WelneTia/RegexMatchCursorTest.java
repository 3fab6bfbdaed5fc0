/*
 * Checks that RegexMatchCursor.replaceAll turns each run of digits into one dash and leaves text
 * without matches unchanged.
 */
package WelneTia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;

class RegexMatchCursorTest {

	@Test
	void replacesEveryMatchOrKeepsTheText() {
		assertEquals("a-b-c", new RegexMatchCursor("a1b22c", Pattern.compile("\\d+").matcher("a1b22c")).replaceAll("-"));
		assertEquals("abc", new RegexMatchCursor("abc", Pattern.compile("\\d+").matcher("abc")).replaceAll("-"));
	}
}
