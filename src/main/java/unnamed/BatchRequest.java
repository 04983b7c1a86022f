/*
 * A protobuf-lite message with one repeated field of BatchEntry items and a shared default
 * instance registered when the class loads. The runtime calls i to get its schema, new instances,
 * builders and a lazily created parser. addAllBatch and clearBatch change the list held by this
 * instance.
 */
package unnamed;

import java.util.List;

public final class BatchRequest extends GeneratedMessageLite {
    public static final int BATCH_FIELD_NUMBER = 1;
    private static final BatchRequest DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    /**
     * Starts as the shared empty list, so the first write has to swap in a list of its own.
     */
    private ProtoList batch_ = ProtoArrayList.EMPTY_LIST;

    static {
        BatchRequest proBuffReq = new BatchRequest();
        DEFAULT_INSTANCE = proBuffReq;
        GeneratedMessageLite.v(BatchRequest.class, proBuffReq);
    }

    public static BatchRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BatchRequestBuilder newBuilder() {
        return (BatchRequestBuilder) DEFAULT_INSTANCE.h();
    }

    public final List getBatchList() {
        return this.batch_;
    }

    @Override // unnamed.GeneratedMessageLite
    public final Object i(int i) {
        switch (ErrorLogger.toIndex(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The schema names the single field batch_ and its element class BatchEntry.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"batch_", BatchEntry.class});
            case 3:
                return new BatchRequest();
            case 4:
                return new BatchRequestBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked lazy creation: the volatile PARSER is read once outside the lock
                // and again inside it, so only one DefaultParser is published even when threads
                // race.
                MessageParser parser = PARSER;
                if (parser == null) {
                    MessageParser parser2;
                    synchronized (BatchRequest.class) {
                        parser2 = PARSER;
                        if (parser2 == null) {
                            parser2 = new DefaultParser();
                            PARSER = parser2;
                        }
                    }
                    return parser2;
                }
                return parser;
            default:
                ProtoRuntime.throwUnsupported();
                return null;
        }
    }

    public final void addAllBatch(Iterable iterable) {
        ProtoList protoList = this.batch_;
        // When the current list is not mutable, it is replaced by the list returned from
        // GeneratedMessageLite.p before any items are added.
        if (!((AbstractProtoList) protoList).isMutable) {
            this.batch_ = GeneratedMessageLite.p(protoList);
        }
        ProtoBuilder.addAll(iterable, this.batch_);
    }

    public final void clearBatch() {
        // Clearing points the field back at the shared empty list instead of emptying the current
        // one, so the next add has to replace the list again.
        this.batch_ = ProtoArrayList.EMPTY_LIST;
    }
}
