/*
 * Interface that exposes one flag value as a primitive double.
 */
package unnamed;

public interface DoubleFlag {
   double getDoubleValue();
}
