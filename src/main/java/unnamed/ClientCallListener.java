package unnamed;

import io.grpc.ClientCall;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The base of the app's gRPC call listeners (a ClientCall.Listener), with the Kotlin-style thread
 * and collection helpers that R8 merged into the same class.
 */
public class ClientCallListener extends ClientCall.Listener<byte[]> {
  public ClientCallListener(Object unused) {}

  /** Starts a thread with the given name that runs the block, and returns it. */
  public static Thread startThread(String name, Action block) {
    Thread thread = new Thread(block::invoke, name);
    thread.start();
    return thread;
  }

  /** A map of the one pair. */
  public static Map mapOfPair(KeyValue pair) {
    return Collections.singletonMap(pair.first, pair.second);
  }

  /** Kotlin's mapOf(vararg pairs): a map that keeps the pairs' order; a later key wins. */
  public static Map mapOfPairs(KeyValue... pairs) {
    Map map = new LinkedHashMap(pairs.length * 2);
    for (KeyValue pair : pairs) {
      map.put(pair.first, pair.second);
    }
    return map;
  }

  /** A one-element list; the element may be null. */
  public static List toList(Object element) {
    return Collections.singletonList(element);
  }

  /** Element-wise equality of two lists, comparing array elements by content. */
  public static boolean equalLists(List first, List second) {
    return Arrays.deepEquals(first.toArray(), second.toArray());
  }
}
