/*
 * A builder that writes a byte-string value into its BytesMessage instance.
 */
package unnamed;

public final class BytesBuilder extends MessageBuilder {
    public BytesBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }

    public final void setBytes(ByteString byteString) {
        // This must come before the write, so that the instance is copied first if it is still
        // shared.
        copyOnWrite();
        ((BytesMessage) this.instance).setValue(byteString);
    }
}
