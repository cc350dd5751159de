// Stand-in for the dependency-injection Provider interface (javax.inject.Provider): get() gives
// the value.
package unnamed;

public interface SparkConfig {
  Object get();
}
