/*
 * Resource that can also be released with a single release call.
 */
package unnamed;

public interface Releasable extends Resource
{
    void release();
}
