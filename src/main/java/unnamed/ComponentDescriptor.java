/*
 * Describes a component by the interfaces it provides, its dependencies, a type code, an eager
 * flag, the factory that supplies it and its exported set. create builds one around an instance
 * that already exists, and toString prints the interfaces, type, eager flag and dependencies.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ComponentDescriptor {

    public final Set interfaces;
    public final Set dependencies;

    public final byte type;
    public final boolean eager;
    public final ComponentFactory factory;
    public final Set exports;

    public ComponentDescriptor(HashSet interfaces, HashSet dependencies, int type, int eager, ComponentFactory factory, HashSet exports) {
        // The sets are wrapped as unmodifiable views, so nobody can change a descriptor's sets
        // through these fields.
        this.interfaces = Collections.unmodifiableSet(interfaces);
        this.dependencies = Collections.unmodifiableSet(dependencies);
        // type is narrowed to a byte, and eager is true for any non-zero int.
        this.type = (byte)type;
        this.eager = eager != 0;
        this.factory = factory;
        this.exports = Collections.unmodifiableSet(exports);
    }

    public static ComponentDescriptor create(Object instance, Class iface, Class... additionalInterfaces) {
        HashSet interfaces = new HashSet();
        HashSet dependencies = new HashSet();
        HashSet exports = new HashSet();
        interfaces.add(iface);

        // Every additional interface goes through Checks.checkNotNull before any of them is added
        // to the set.
        for (Class additional : additionalInterfaces) {
            Checks.checkNotNull(additional, "Null interface");
        }

        Collections.addAll(interfaces, additionalInterfaces);
        // The result has no dependencies, type 0, eager false and a SingletonFactory over the
        // given instance.
        SingletonFactory factory = new SingletonFactory(instance);
        return new ComponentDescriptor(new HashSet(interfaces), new HashSet(dependencies), 0, 0, factory, exports);
    }

    @Override
    public final String toString() {
        return "Component<" + Arrays.toString(interfaces.toArray()) + ">{type=" + type + ", eager=" + (eager ? 1 : 0) + ", deps=" + Arrays.toString(dependencies.toArray()) + "}";
    }
}
