/*
 * Creates threads named "AdWorker(<prefix>) #<n>", numbering them from 1 in creation order across
 * all calls on one instance. Both kinds produce the same name.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    /**
     * getAndIncrement gives each concurrent newThread call a distinct number, so names never
     * repeat within one factory.
     */
    public final AtomicInteger counter = new AtomicInteger(1);
    public final String prefix;
    public final byte kind;

    public NamedThreadFactory(String source, byte kind) {
        this.kind = kind;
        // Both branches store the source unchanged as the prefix.
        switch (kind) {
            case 0:
                prefix = source;
                break;
            default:
                prefix = source;
                break;
        }
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        byte kind = this.kind;
        String prefix = this.prefix;
        AtomicInteger counter = this.counter;
        switch (kind) {
            case 0:
                int i = counter.getAndIncrement();
                // Capacity starts from the 12 fixed characters of "AdWorker(" and ") #", adds the
                // digit count and the prefix length. For example, prefix "io" and number 3 give
                // "AdWorker(io) #3".
                StringBuilder sb = new StringBuilder(
                        12 + String.valueOf(i).length() + String.valueOf(prefix).length());
                sb.append("AdWorker(");
                sb.append(prefix);
                sb.append(") #");
                sb.append(i);
                return new Thread(runnable, sb.toString());
            // Same naming as kind 0, so the stored kind does not change the result.
            default:
                int k = counter.getAndIncrement();
                int capacity = 12 + String.valueOf(k).length() + String.valueOf(prefix).length();
                StringBuilder sb2 = new StringBuilder(capacity);
                sb2.append("AdWorker(");
                sb2.append(prefix);
                sb2.append(") #");
                sb2.append(k);
                return new Thread(runnable, sb2.toString());
        }
    }
}
