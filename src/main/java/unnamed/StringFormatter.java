/*
 * Joins two strings; a null argument appears as the text null.
 */
package unnamed;

public final class StringFormatter {
    public static String concat(String first, String second) {
        return first + second;
    }
}
