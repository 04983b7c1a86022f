package unnamed;

import java.util.List;

/**
 * Appends a preset to a size list and hands the list back.
 */
public final class SizeListHelper {
    public static List addSize(String name, float width, float height, List list) {
        list.add(new ImageSize(name, width, height));
        return list;
    }
}
