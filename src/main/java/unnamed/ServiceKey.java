/*
 * Key that pairs a name with a class reference and compares by both fields. The one-argument
 * constructor uses an empty name, and a null name is rejected with NullPointerException.
 */
package unnamed;

public final class ServiceKey
{
    public final String named;
    public final ClassReference instanceClass;
    
    public ServiceKey(String named, final ClassReference instanceClass) {
        named.getClass();
        this.named = named;
        this.instanceClass = instanceClass;
    }

    public ServiceKey(final ClassReference instanceClass) {
        this("", instanceClass);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof ServiceKey) {
            final ServiceKey serviceKey = (ServiceKey)o;
            // Both fields must match through areEqual; differing only in name, such as "" versus
            // "a", gives unequal keys.
            if (PlayerEventListener.areEqual(named, serviceKey.named) && PlayerEventListener.areEqual(instanceClass, serviceKey.instanceClass)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hash is the name's hash times 31 plus the class reference's hash. For example, 2 and 5
        // give 67. This needs a non-null instanceClass.
        return instanceClass.hashCode() + this.named.hashCode() * 31;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("ServiceKey(named=");
        sb.append(this.named);
        sb.append(", instanceClass=");
        sb.append(this.instanceClass);
        sb.append(")");
        return sb.toString();
    }
}
