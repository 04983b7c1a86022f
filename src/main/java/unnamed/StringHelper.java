/*
 * Joins five strings in order; a null argument appears as null.
 */
package unnamed;

public final class StringHelper {
    public static String concatFive(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }
}
