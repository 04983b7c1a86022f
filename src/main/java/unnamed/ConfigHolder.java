package unnamed;

public abstract class ConfigHolder {
    public static final EventEnvelope config = new EventEnvelope((byte) 18);

    static {
        // Reading the field makes its class initialize first.
        int value = ClassInitTrigger.value;
    }
}
