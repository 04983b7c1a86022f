// Stand-in for a library's internal class (ComponentFactory's converter role), named by a library role of unnamed/Converter; holds only the members those lines call.
package unnamed;

public class ConvertResult {
}
