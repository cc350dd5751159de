package unnamed;

/**
 * A block of work that takes nothing and returns a value (UnitValue when there is none).
 */
public interface Action {
    Object invoke();
}
