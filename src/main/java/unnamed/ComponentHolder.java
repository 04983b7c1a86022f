/*
 * Holds one Component reference, fixed at construction in a final field.
 */
package unnamed;

public final class ComponentHolder {
    public final Component component;

    public ComponentHolder(Component component) {
        this.component = component;
    }
}
