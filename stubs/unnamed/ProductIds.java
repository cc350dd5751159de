// Stand-in for the Play services Clearcut product ids of a logger: a product and its origin.
package unnamed;

public final class ProductIds {
  public final Integer product;
  /** May be null. */
  public final Integer origin;

  public ProductIds(Integer product, Integer origin) {
    this.product = product;
    this.origin = origin;
  }

  @Override
  public String toString() {
    return "product " + product + "/" + origin;
  }
}
