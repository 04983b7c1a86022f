/*
 * Lite protocol-buffer style message describing a device, with fourteen numbered fields plus
 * bitField0_. All behaviour is reached through i, which is called with an operation code to obtain
 * the field table, new instances, builders, the default instance or the shared parser.
 */
package unnamed;

public final class DeviceInfo extends GeneratedMessageLite {
    /**
     * The names in i's field table follow these numbers from 1 to 14.
     */
    public static final int AD_ATTRIBUTION_KIT_SUPPORTED_FIELD_NUMBER = 12;
    public static final int BUILT_SDK_VERSION_FIELD_NUMBER = 3;
    public static final int BUNDLE_VERSION_FULL_FIELD_NUMBER = 10;
    public static final int CAN_MAKE_PAYMENTS_FIELD_NUMBER = 6;
    /**
     * Volatile so a parser published under the class lock in i is seen by threads reading it
     * without the lock.
     */
    private static volatile MessageParser PARSER;
    public static final int SCREEN_SCALE_FIELD_NUMBER = 5;
    public static final int SIMULATOR_FIELD_NUMBER = 2;
    public static final int SKADNETWORK_BITMASK_FIELD_NUMBER = 13;
    public static final int SKADNETWORK_ID_FIELD_NUMBER = 4;
    public static final int SKADNETWORK_MAP_VERSION_FIELD_NUMBER = 14;
    public static final int SYSTEM_BOOT_TIME_FIELD_NUMBER = 1;
    public static final int USER_INTERFACE_IDIOM_FIELD_NUMBER = 11;
    public static final int XCODE_BUILD_VERSION_FIELD_NUMBER = 8;
    public static final int XCODE_SDK_BUILD_VERSION_FIELD_NUMBER = 9;
    public static final int XCODE_VERSION_FIELD_NUMBER = 7;
    private static final DeviceInfo DEFAULT_INSTANCE = new DeviceInfo();
    private boolean adAttributionKitSupported_;
    private int bitField0_;
    private boolean canMakePayments_;
    private int screenScale_;
    private boolean simulator_;
    private int skadnetworkMapVersion_;
    private long systemBootTime_;
    private int userInterfaceIdiom_;
    /**
     * String, list and byte fields start non-null, so an unset field reads as an empty value
     * rather than null.
     */
    private String builtSdkVersion_ = "";
    private ProtoList skadnetworkId_ = EmptyProtoList.EMPTY;
    private String xcodeVersion_ = "";
    private String xcodeBuildVersion_ = "";
    private String xcodeSdkBuildVersion_ = "";
    private String bundleVersionFull_ = "";
    private ByteString skadnetworkBitmask_ = ByteString.b;

    static {
        // Registers the default instance with the base class when DeviceInfo is first loaded.
        GeneratedMessageLite.v(DeviceInfo.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object i(final int i) {
        MessageParser messageParser;
        // The code is first mapped to an ordinal; cases 0 to 6 return, in turn, the byte 1, null,
        // the field table, a new message, a builder seeded from the default instance, the default
        // instance and the parser.
        switch (ErrorLogger.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // bitField0_ comes first, then one name per field in field-number order, e.g.
                // systemBootTime_ is number 1 and skadnetworkMapVersion_ is number 14.
                final Object[] objArr = {"bitField0_", "systemBootTime_", "simulator_", "builtSdkVersion_", "skadnetworkId_", "screenScale_", "canMakePayments_", "xcodeVersion_", "xcodeBuildVersion_", "xcodeSdkBuildVersion_", "bundleVersionFull_", "userInterfaceIdiom_", "adAttributionKitSupported_", "skadnetworkBitmask_", "skadnetworkMapVersion_"};
                final String str = "";
                return new RawMessageInfo(DEFAULT_INSTANCE, str, objArr);
            case 3:
                return new DeviceInfo();
            case 4:
                return new DeviceInfoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser messageParser2 = PARSER;
                // Double-checked locking: the unlocked read serves the common case, and the
                // recheck under the class lock keeps two threads from each storing a different
                // parser.
                if (messageParser2 != null) {
                    return messageParser2;
                }
                synchronized (DeviceInfo.class) {
                    messageParser = PARSER;
                    if (messageParser == null) {
                        messageParser = new DefaultParser();
                        PARSER = messageParser;
                    }
                }
                return messageParser;
            default:
                // The trailing return only runs if throwUnsupported returns instead of throwing.
                ProtoRuntime.throwUnsupported();
                return null;
        }
    }
}
