package unnamed;

/** Gives a new instance of something. */
public interface InstanceProvider {
    Object get();
}
