package WelneTia;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.ResolverStyle;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalQueries;
import java.util.Date;
import java.util.TimeZone;

/** A date or date-time read from text: yyyy-MM-dd[(T| )HH:mm[:ss[.fraction]]][zone offset]. */
public class DateTimeValue {
	private static final DateTimeFormatter FORMAT = new DateTimeFormatterBuilder().appendPattern("uuuu-MM-dd")
			.optionalStart().appendLiteral('T').appendPattern("HH:mm").optionalStart().appendPattern(":ss")
			.optionalStart().appendFraction(ChronoField.NANO_OF_SECOND, 1, 9, true).optionalEnd().optionalEnd().optionalEnd()
			.optionalStart().appendOffset("+HH:MM", "Z").optionalEnd()
			.optionalStart().appendOffset("+HHMM", "Z").optionalEnd()
			.toFormatter().withResolverStyle(ResolverStyle.STRICT);

	private final ZonedDateTime value;

	private DateTimeValue(ZonedDateTime value) {
		this.value = value;
	}

	/** Reads the text; a value without an offset is in the local time zone. */
	public static DateTimeValue parse(String text) {
		return parse(text, false);
	}

	/** Reads the text; a value without an offset is in UTC when utc is set, else in the local time zone. */
	public static DateTimeValue parse(String text, boolean utc) {
		if (text.length() > 10 && text.charAt(10) == ' ') {
			text = text.substring(0, 10) + 'T' + text.substring(11);
		}
		TemporalAccessor parsed = FORMAT.parse(text);
		LocalTime time = parsed.query(TemporalQueries.localTime());
		ZoneId zone = parsed.query(TemporalQueries.offset());
		if (zone == null) {
			zone = utc ? ZoneOffset.UTC : ZoneId.systemDefault();
		}
		return new DateTimeValue(ZonedDateTime.of(LocalDate.from(parsed), time == null ? LocalTime.MIDNIGHT : time, zone));
	}

	public int getHour() {
		return value.getHour();
	}

	public int getMinute() {
		return value.getMinute();
	}

	public int getSecond() {
		return value.getSecond();
	}

	public int getMillisecond() {
		return value.getNano() / 1000000;
	}

	/** Writes the instant with a SimpleDateFormat pattern, in UTC when utc is set, else in the local time zone. */
	public String format(String pattern, boolean utc) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setTimeZone(utc ? TimeZone.getTimeZone("UTC") : TimeZone.getDefault());
		return format.format(Date.from(value.toInstant()));
	}
}
