/*
 * Parses decimal text into Integer or Long, returning null instead of throwing for empty text, a
 * lone sign, non-digit characters or out-of-range values. Both methods share one scheme: an
 * optional leading sign, then digits accumulated downward with overflow checked before each step.
 */
package unnamed;

public abstract class NumberParser extends TextConversions {
    // Digits are accumulated as a negative value so that the minimum value can be parsed without overflow.
    public static Integer parseIntOrNull(String s) {
        RadixValidator.checkRadix(10);
        int length = s.length();
        if (length != 0) {
            int result = 0;
            char first = s.charAt(0);
            // Only characters below '0' are treated as a sign; any other first character goes to
            // the digit loop, where Character.digit rejects non-digits.
            int comparison = Comparisons.compare(first, 48);
            int limit = -2147483647;
            int index;
            boolean negative;
            if (comparison < 0) {
                index = 1;
                if (length == 1) {
                    return null;
                }
                // '+' keeps the limit at -2147483647 so the result can be negated; '-' widens it
                // to Integer.MIN_VALUE.
                if (first != '+') {
                    if (first != '-') {
                        return null;
                    }
                    limit = Integer.MIN_VALUE;
                    negative = true;
                } else {
                    negative = false;
                }
            } else {
                negative = false;
                index = 0;
            }
            // Once the result falls below this first threshold, it is reset once to limit / 10,
            // that is -214748364; a second fall below returns null.
            int limitBeforeMultiply = -59652323;
            for (; index < length; index++) {
                int digit = Character.digit((int) s.charAt(index), 10);
                if (digit < 0) {
                    return null;
                }
                if (result < limitBeforeMultiply) {
                    if (limitBeforeMultiply != -59652323) {
                        return null;
                    }
                    limitBeforeMultiply = limit / 10;
                    if (result < limitBeforeMultiply) {
                        return null;
                    }
                }
                int shifted = result * 10;
                // The digit must still fit after multiplying: for "2147483648" the last step has
                // shifted -2147483640 below -2147483647 + 8, so null; with '-' the limit is
                // Integer.MIN_VALUE and -2147483648 is returned.
                if (shifted < limit + digit) {
                    return null;
                }
                result = shifted - digit;
            }
            if (negative) {
                return result;
            }
            // Unsigned or '+' input was built as its negation within -2147483647, so negating it
            // cannot overflow.
            return -result;
        }
        return null;
    }

    // Same negative accumulation as parseIntOrNull, for long values.
    public static Long parseLongOrNull(String s) {
        RadixValidator.checkRadix(10);
        int length = s.length();
        if (length != 0) {
            int index = 0;
            char first = s.charAt(0);
            int comparison = Comparisons.compare(first, 48);
            long limit = -9223372036854775807L;
            boolean negative;
            // Here negative starts true for any character below '0' and only '+' clears it; any
            // other such character returns null before it matters.
            if (comparison < 0) {
                negative = true;
                if (length == 1) {
                    return null;
                }
                if (first != '+') {
                    if (first != '-') {
                        return null;
                    }
                    limit = Long.MIN_VALUE;
                    index = 1;
                } else {
                    negative = false;
                    index = 1;
                }
            } else {
                negative = false;
            }
            long result = 0L;
            long limitBeforeMultiply = -256204778801521550L;
            for (; index < length; index++) {
                int digit = Character.digit((int) s.charAt(index), 10);
                if (digit < 0) {
                    return null;
                }
                if (result < limitBeforeMultiply) {
                    if (limitBeforeMultiply != -256204778801521550L) {
                        return null;
                    }
                    // Same one-time limit reset as the int version, giving -922337203685477580 for
                    // either sign.
                    limitBeforeMultiply = limit / 10L;
                    if (result < limitBeforeMultiply) {
                        return null;
                    }
                }
                long shifted = result * 10L;
                long digitValue = digit;
                // For "9223372036854775808" this final check fails and null is returned, while
                // "-9223372036854775808" yields Long.MIN_VALUE.
                if (shifted < limit + digitValue) {
                    return null;
                }
                result = shifted - digitValue;
            }
            if (negative) {
                return result;
            }
            return -result;
        }
        return null;
    }
}
