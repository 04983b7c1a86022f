/*
 * Task that runs one of four static checks on a stored input, chosen by a byte code, and returns
 * the boolean result boxed as an Object.
 */
package unnamed;

public final class SwitchInvoker
implements InvokableTask {
    public final byte type;
    public final com.inmobi.media.au input;

    public SwitchInvoker(com.inmobi.media.au input, byte type) {
        this.type = type;
        this.input = input;
    }

    @Override
    public final Object invoke() {
        byte kind = this.type;
        com.inmobi.media.au value = this.input;
        boolean result;
        // The type chooses which check runs on the input
        switch (kind) {
            case 0: {
                result = com.inmobi.media.me.a(value);
                break;
            }
            case 1: {
                result = com.inmobi.media.mt.a(value);
                break;
            }
            case 2: {
                result = com.inmobi.media.p90.a(value);
                break;
            }
            // Any code outside 0..2 lands here, for example 3 or -1.
            default: {
                result = com.inmobi.media.u8.a(value);
                break;
            }
        }
        // Autoboxed to Boolean because invoke returns Object.
        return result;
    }
}
