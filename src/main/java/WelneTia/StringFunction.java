/*
 * Returns the source text passed through SettingsUtil.normalize and ignores every parameter.
 */
package WelneTia;

public class StringFunction extends BaseFunction implements Function {
    
    @Override
    public String evaluate(String source, String[] parameters) throws FunctionException {
        return SettingsUtil.normalize(source);
    }
    
}
