/*
 * Keeps a number as its original text and parses it again on every value call, so a malformed
 * string only fails when a value is read, not when it is built. Equality, hashing and ordering all
 * go by the text, not the numeric value.
 */
package unnamed;

/**
 * Number implementation that wraps a String as private implementations of the
 * Number subclasses like {@link java.lang.Integer} or {@link java.lang.Long}
 * won't allow setting a string value.
 *
 */
public final class StringNumber extends Number implements Comparable {

	public final String mValue;

	/**
	 * Create a StringNumber instance with the given {@code value}.
	 *
	 * @param value
	 *            of the number
	 */
	public StringNumber(String value) {
		mValue = value;
	}

	@Override
	public double doubleValue() {
		return Double.parseDouble(mValue);
	}

	@Override
	public float floatValue() {
		return Float.parseFloat(mValue);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Text comparison: "1.0" and "1" are unequal although their doubleValue results match.
		if (o instanceof StringNumber) {
			return mValue.equals(((StringNumber) o).mValue);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return mValue.hashCode();
	}

	/**
	 * Attempts to parse the value as a {@code int}, on failure a {@code long}
	 * is attempted. If both of those fail the value is parsed as a big number
	 * and its {@code intValue()} returned.
	 */
	@Override
	public int intValue() {
		try {
			return Integer.parseInt(mValue);
		} catch (NumberFormatException ex) {
			try {
				// A value beyond int range but within long range keeps its low 32 bits: 4294967297
				// gives 1.
				return (int) Long.parseLong(mValue);
			} catch (NumberFormatException ex2) {
				return NumberParsing.parseBig(mValue).intValue();
			}
		}
	}

	@Override
	public long longValue() {
		try {
			return Long.parseLong(mValue);
		} catch (NumberFormatException ex) {
			return NumberParsing.parseBig(mValue).longValue();
		}
	}

	@Override
	public String toString() {
		return mValue;
	}

	@Override
	public int compareTo(Object o) {
		// Lexicographic order, so "10" sorts before "9"; a non-StringNumber argument throws
		// ClassCastException.
		StringNumber other = (StringNumber) o;
		return mValue.compareTo(other.mValue);
	}
}
