/*
 * Declares a one-method contract mapping a ConvertInput to a ConvertResult.
 */
package unnamed;

public interface Converter {
    ConvertResult convert(ConvertInput input);
}
