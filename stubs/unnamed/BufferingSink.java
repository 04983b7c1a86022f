// Stand-in for an internal class of a library (Okio buffer), named by a library role of unnamed/TaskRunner.kt; holds only the members those lines call.
package unnamed;

public class BufferingSink {
    public BufferingSink(BlackholeSink sink) {
    }
}
