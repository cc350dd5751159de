package unnamed;

/**
 * The keys of the application's monitoring modules. None is known here, so the module set is
 * empty.
 */
public enum ModuleKey {
}
