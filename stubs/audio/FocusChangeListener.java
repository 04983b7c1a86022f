// Stand-in for an internal type of a library, named by a library role of DispatchTask; holds only the members those lines call.
package audio;

public class FocusChangeListener {
    public FocusController controller;
}
