/*
 * Abstract task whose subclasses define what notifyCompleted does.
 */
package unnamed;

/**
 * A unit of work that reports its own completion.
 */
public abstract class BaseTask {
    public abstract void notifyCompleted();
}
