/*
 * Marks editor components as CancelableFuture types without adding any members.
 */
package unnamed;

public interface EditorComponent extends CancelableFuture {
}
