/**
 * Abstract base type whose subclasses each supply a no-argument update step.
 */
public abstract class Updatable {
    public abstract void update();
}
