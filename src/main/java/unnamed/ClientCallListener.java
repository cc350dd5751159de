package unnamed;

import io.grpc.ClientCall;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Base of the gRPC call listeners; also holds the static thread and collection helpers that the
 * plugins share.
 */
public class ClientCallListener extends ClientCall.Listener<Object> {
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

  /** A one-element list; the element may be null. */
  public static List toList(Object element) {
    return Collections.singletonList(element);
  }

  /** Element-wise equality of two lists, comparing array elements by content. */
  public static boolean equalLists(List first, List second) {
    return Arrays.deepEquals(first.toArray(), second.toArray());
  }
}
