/*
 * Encodes a Map.Entry as two fields, key then value, through an ObjectWriter when built with type
 * 1; any other type byte makes encode throw EncodingException naming the object's class.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements Encoder {
    public final byte type;

    public MapEntryEncoder(byte type) {
        this.type = type;
    }
    
    @Override
    public final void encode(Object object, Object dataEncoderContext) throws IOException {
        switch(this.type) {
            default:
            throw new EncodingException("Couldn't find encoder for type " + object.getClass().getCanonicalName());
            case 1:
                // The casts are unchecked, so a non-entry object or a context that is not an
                // ObjectWriter throws ClassCastException rather than EncodingException.
                Map.Entry<Object, Object> mapEntry = (Map.Entry<Object, Object>) object;
                ObjectWriter mapEntryEncoderContext = (ObjectWriter)dataEncoderContext;
                mapEntryEncoderContext.write(MapEntryDescriptors.KEY, ((Map.Entry)mapEntry).getKey());
                mapEntryEncoderContext.write(MapEntryDescriptors.VALUE, ((Map.Entry)mapEntry).getValue());
                break;
            case 0:
                throw new EncodingException("Couldn't find encoder for type " + object.getClass().getCanonicalName());
        }

    }
}
