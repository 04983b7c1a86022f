// Stand-in for an internal type of a library, named by a library role of BitmapTask2; holds only the members those lines call.
package transport;

public class UploadTarget {

}
