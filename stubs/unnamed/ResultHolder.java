// Stand-in for a library's internal interface (a consumer), named by a library role of unnamed/DispatchRunnable2; holds only the members those lines call.
package unnamed;

public interface ResultHolder {
    void accept(Object value);
}
