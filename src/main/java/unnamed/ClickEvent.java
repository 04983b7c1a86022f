/*
 * A protobuf-lite message with four fields: a url string, click and install times held as longs,
 * and a boolean flag. The method i answers the runtime's method requests, picking each case by
 * ordinal.
 */
package unnamed;

public final class ClickEvent extends GeneratedMessageLite {
    public static final int CLICK_TIME_FIELD_NUMBER = 2;
    private static final ClickEvent DEFAULT_INSTANCE;
    public static final int INSTALL_TIME_FIELD_NUMBER = 3;
    public static final int INSTANT_EXPERIENCE_LUNCH_FIELD_NUMBER = 4;
    private static volatile MessageParser PARSER = null;
    public static final int URL_FIELD_NUMBER = 1;
    private long clickTime_;
    private long installTime_;
    private boolean instantExperienceLunch_;
    private String url_ = "";

    static {
        ClickEvent clickEvent = new ClickEvent();
        DEFAULT_INSTANCE = clickEvent;
        GeneratedMessageLite.registerDefaultInstance(ClickEvent.class, clickEvent);
    }

    @Override
    public final Object i(int i) {
        switch (ErrorLogger.methodOrdinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Gives the runtime the default instance and the field names in the order of field
                // numbers 1 to 4.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"url_", "clickTime_", "installTime_", "instantExperienceLunch_"});
            case 3:
                return new ClickEvent();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The parser is created lazily with double-checked locking on the class. PARSER is
                // volatile so that a thread reading it outside the lock sees a fully built parser.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (ClickEvent.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new DefaultParser();
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                ProtoRuntime.unsupportedMethod();
                return null;
        }
    }
}
