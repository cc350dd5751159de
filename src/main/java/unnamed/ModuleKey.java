package unnamed;

/**
 * The keys of the application's monitoring modules. The tree names none, so the module set is
 * empty.
 */
public enum ModuleKey {
}
