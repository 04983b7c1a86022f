/*
 * Abstract contract that tests a target and returns resume handles for it.
 */
package unnamed;

public abstract class AbstractMatcher {
    public abstract boolean matches(MatchTarget target);

    public abstract ResumeHandle[] getItems(MatchTarget target);
}
