package lut;

import editor.OptionItem;

import java.util.ArrayList;

/** Builds the filter list of the filter tool and small text helpers of the editor. */
public final class LutLoader {

    private LutLoader() {
    }

    /** Appends a filter entry for the LUT in the given raw resource; its label stays empty. */
    public static void addFilter(int rawResId, ArrayList list) {
        list.add(new OptionItem(rawResId));
    }

    /** Returns the value with the prefix in front, e.g. 10 and "+" give "+10". */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
