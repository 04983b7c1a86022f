/*
 * Serializes a ClientMetrics object into an ObjectWriter as four named fields, written in the
 * order window, logSourceMetrics, globalMetrics, appNamespace. The static block builds one
 * FieldDescriptor2 per field, each carrying an IntValueEncoder numbered 1 to 4 under the
 * WindowMarker key. encode pairs each descriptor with the matching ClientMetrics field.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class ClientMetricsEncoder implements Encoder {
    /**
     * Shared instance; the encoder keeps no per-call state, since all its fields are static and
     * final, so one object can serve every call.
     */
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();
    public static final FieldDescriptor2 windowDescriptor;
    public static final FieldDescriptor2 logSourceMetricsDescriptor;
    public static final FieldDescriptor2 globalMetricsDescriptor;
    public static final FieldDescriptor2 appNamespaceDescriptor;

    static {
        IntValueEncoder windowEncoder = new IntValueEncoder(1);
        HashMap windowDescMap = new HashMap<>();
        windowDescMap.put(WindowMarker.class, windowEncoder);
        // The property map is copied and wrapped as unmodifiable, so the descriptor's map cannot
        // be changed through it. The other three descriptors repeat this pattern with the numbers
        // 2, 3 and 4.
        windowDescriptor = new FieldDescriptor2("window", Collections.unmodifiableMap(new HashMap<>(windowDescMap)));

        IntValueEncoder logSourceEncoder = new IntValueEncoder(2);
        HashMap logSourceDescMap = new HashMap<>();
        logSourceDescMap.put(WindowMarker.class, logSourceEncoder);
        logSourceMetricsDescriptor = new FieldDescriptor2("logSourceMetrics", Collections.unmodifiableMap(new HashMap<>(logSourceDescMap)));

        IntValueEncoder globalMetricsEncoder = new IntValueEncoder(3);
        HashMap globalMetricsDescMap = new HashMap<>();
        globalMetricsDescMap.put(WindowMarker.class, globalMetricsEncoder);
        globalMetricsDescriptor = new FieldDescriptor2("globalMetrics", Collections.unmodifiableMap(new HashMap<>(globalMetricsDescMap)));

        IntValueEncoder appNsEncoder = new IntValueEncoder(4);
        HashMap appNsDescMap = new HashMap<>();
        appNsDescMap.put(WindowMarker.class, appNsEncoder);
        appNamespaceDescriptor = new FieldDescriptor2("appNamespace", Collections.unmodifiableMap(new HashMap<>(appNsDescMap)));
    }

    public ClientMetricsEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Both casts throw ClassCastException if encode is given anything other than a
        // ClientMetrics and an ObjectWriter.
        ClientMetrics metrics = (ClientMetrics) value;
        ObjectWriter writer = (ObjectWriter) context;

        // The add calls run in field-number order, from 1 to 4.
        writer.add(windowDescriptor, metrics.window);
        writer.add(logSourceMetricsDescriptor, metrics.logSourceMetrics);
        writer.add(globalMetricsDescriptor, metrics.globalMetrics);
        writer.add(appNamespaceDescriptor, metrics.appNamespace);
    }
}
