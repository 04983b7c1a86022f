/*
 * Abstract base that implements MarkerInterface and adds no members of its own.
 */
package unnamed;

public abstract class AbstractMarker implements MarkerInterface {}
