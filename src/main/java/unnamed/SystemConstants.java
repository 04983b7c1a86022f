package unnamed;

public final class SystemConstants {
    /** Longest side for a full-size load when the caller passes no limit (MainActivity's cap). */
    public static final int MAX_DISPLAY_SIZE = 5500;
}
