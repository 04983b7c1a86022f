// Stand-in for a library's internal interface (the base of Releasable), named by a library role of unnamed/Releasable; holds only the members those lines call.
package unnamed;

public interface Resource {
}
