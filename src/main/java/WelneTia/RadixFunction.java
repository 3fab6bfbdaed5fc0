package WelneTia;

import java.util.Stack;

/**
 * Converts a number between radix bases.
 */
public class RadixFunction extends BaseFunction implements Function {

	private static String DIGITS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyz";
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String evaluate(
		String name, 
		String [] params
	) throws DriverException{
		if ( params.length < 1) {
			throw new DriverException(Utils.nameOf(this), "You must set at least one parameter." );
		}
		
		// the 1st parameter is the radix base of the result,  "select RADIX('9', 11)f, RADIX('A', 11)f f"
		int radix = Utils.parseInt(params[0], 0);
		if ( radix < 2 || radix > DIGITS.length() / 2) {
			throw new DriverException(Utils.nameOf(this), "The radix base number must between 2 and 36." );
		}
		
		// the optional 2nd parameter is the radix base of the input value
		int inputRadix = 10;
		if ( params.length > 1) {
			inputRadix = Utils.parseInt(params[1], 10);
			if ( inputRadix < 2 || inputRadix > DIGITS.length() / 2) {
				throw new DriverException(Utils.nameOf(this), "The radix base number must between 2 and 36." );
			}
		}
		
		try {
			// parse the name parameter as a number with inputRadix.
			// the return value is a long number, radix_10.
			long lValue = parseRadix(name, inputRadix);
			
			//  create a string with the radix specified by radix parameter.
			return toRadixString( lValue, radix);
		}
		catch ( Exception ex) {
			throw new DriverException(Utils.nameOf(this), Utils.messageOf(ex));
		}
	}
	
	//-----------------------------------------------------------------------------------------------------
	/**
	 * Convert a long value, radix_10, to a string with radix specified by radix parameter.
	 */
	private String toRadixString(
		long lValue,
		int radix
	) {
		if ( radix == 10) {
			return Utils.format(lValue);
		}
		
		Stack s = new Stack();
		StringBuilder sb = new StringBuilder(0);
		long oldValue = lValue;
		while ( oldValue != 0) {
			s.push("" + DIGITS.charAt((int)Math.abs(oldValue % radix)));
			oldValue /= radix;
		}
		
		while ( s.size() > 0) {
			sb.append((String)s.pop());
		}
		
		return sb.length() == 0 ? "0" : (lValue < 0 ? "-" : "") + sb.toString();
	}
	
	/**
	 * Parse sString as radix_base_X number. The return number is a long. 
	 */
	private long parseRadix(
		String sString, 
		int radix
	) throws DriverException{
		if ( radix == 10) {
			return Utils.parseLong(sString, 0L);
		}
		
		char [] digits = sString.toCharArray();
		int count = digits.length;
		long lValue = 0;
		long base = 1;
		int lower_case_index = DIGITS.length() / 2;
		
		for ( int kk = count - 1; kk >= 0; kk--) {
			int val = DIGITS.indexOf(digits[kk]);
			if ( val >= lower_case_index) {
				val  -= lower_case_index;
			}
			if ( val < 0 || val >= radix) {
				throw new DriverException(Utils.nameOf(this), "Error parsing number [" + sString + "].");
			}
			lValue += val * base;
			base *= radix;
		}
		return lValue;
	}
}
