/*
 * Converts number strings between the current language's decimal separator and a plain dot form.
 */
package ca.ubc.circl.cardiorisk;

import java.text.NumberFormat;
import java.util.Locale;

/*
 * Validate the number input
 */

public class NumberValidate {

    public static double doubleValue(String value) {
        NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
        try {
            // Any exception during parsing yields 0.0; NumberFormat reads the leading number in
            // the default locale's format.
            return nf.parse(value).doubleValue();
        } catch (Exception ex) {
            return 0.0;
        }
    }

    public static String stringValue(String value) {
        String rval = "";
        // Language 0 uses a dot, language 1 a comma; any other language returns an empty string.
        if (CardioRisk.LANG == 0)
            rval = value.replace(',', '.');
        else if (CardioRisk.LANG == 1)
            rval = value.replace('.', ',');
        return rval;
    }

    public static String stringNormalize(String value) {
        return value.replace(',', '.');
    }

}
