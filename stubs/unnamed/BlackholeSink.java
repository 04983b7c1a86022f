// Stand-in for an internal class of a library (Okio blackhole sink), named by a library role of unnamed/TaskRunner.kt; holds only the members those lines call.
package unnamed;

public class BlackholeSink {
}
