// Stand-in for the flags library (Phenotype-style): a boolean flag.
package unnamed;

public interface Toggle {
  boolean isEnabled();
}
