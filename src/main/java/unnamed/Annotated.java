package unnamed;

import java.util.List;

/**
 * Gives access to the annotations of an annotated element.
 */
public interface Annotated
{
    /**
     * Returns the element's annotations as a raw List.
     */
    public List getAnnotations();
}
