// Stand-in for the dependency-injection runtime's internal Provider: a() gives the value; get()
// is the same call under the outer Provider's name.
package unnamed;

public interface fud extends SparkConfig {
  Object a();

  @Override
  default Object get() {
    return a();
  }
}
