// Stand-in for Guava's RegularImmutableList: an unmodifiable list over an array.
package unnamed;

public final class RegularMetadata extends Metadata {
  final Object[] array;
  public final int count;

  public RegularMetadata(Object[] array, int count) {
    this.array = array;
    this.count = count;
  }

  @Override
  public Object get(int index) {
    if (index < 0 || index >= count) {
      throw new IndexOutOfBoundsException("index " + index + ", size " + count);
    }
    return array[index];
  }

  @Override
  public int size() {
    return count;
  }
}
