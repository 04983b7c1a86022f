package unnamed;

/**
 * Largest output side in pixels that the main screen accepts, renders sharpened and shows as its
 * limit. MainActivity lowers it to 6000 on devices with under 2 GB of memory. (unnamed/ImageUtils.kt,
 * which stays out of the build, holds the same limit as sizeLimit.)
 */
public final class EditorUtils {
    public static short defaultLimit = 8000;
}
