// Stand-in for Guava's Floats.toArray.
package unnamed;

import java.util.List;

public final class NumberArrays {
  private NumberArrays() {}

  public static float[] toArray(List<? extends Number> values) {
    float[] array = new float[values.size()];
    for (int i = 0; i < array.length; i++) {
      array[i] = values.get(i).floatValue();
    }
    return array;
  }
}
