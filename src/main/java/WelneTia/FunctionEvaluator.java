/*
 * Evaluates a named setting function. The first parameter is the value and the second is the
 * fallback, which replaces a null or empty value and is also passed to the lookup. Any failure is
 * rethrown as a FunctionException.
 */
package WelneTia;

public class FunctionEvaluator extends BaseFunction implements Function {

	@Override
	public String execute(String functionName, String[] parameters) throws FunctionException {		
		try {
			String defaultValue = null;
			String value = null;
			if (parameters != null) {
				if (parameters.length > 0) {
					value = parameters[0];
				}
				if (parameters.length > 1) {
					defaultValue = parameters[1];
				}
				if (SettingsUtil.isNullOrEmpty(value)) {
					value = defaultValue;
				}	
			}			
			return SettingsUtil.lookup(functionName, Defaults.current(), defaultValue).getValue(value, true);
		} catch(Exception e) {
			throw new FunctionException(SettingsUtil.getTypeName(this), SettingsUtil.getErrorMessage(e));
		}
	}
}
