// Stand-in for the monitoring library (Primes): the product it reports for, named by the
// application's package.
package unnamed;

public final class ProductConfig {
  public static final ProductConfig current =
      new ProductConfig("com.google.android.apps.cloud.sparkmobile");

  public final String name;

  private ProductConfig(String name) {
    this.name = name;
  }
}
