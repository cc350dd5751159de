package unnamed;

/**
 * A block of work that takes nothing and returns a value (kotlin.Unit when there is none).
 */
public interface Action {
    Object invoke();
}
