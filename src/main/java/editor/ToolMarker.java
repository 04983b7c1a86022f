/*
 * Declares no methods; implementing it only tags a type as a ToolMarker.
 */
package editor;

public interface ToolMarker {

}
