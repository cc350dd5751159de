package unnamed;

import io.grpc.ClientCall;

import kotlin.jvm.functions.Function0;

import java.util.Arrays;
import java.util.List;

/**
 * The base of the app's gRPC call listeners (a ClientCall.Listener), with the thread and
 * list-equality helpers that share the class.
 */
public class ClientCallListener extends ClientCall.Listener<byte[]> {
  public ClientCallListener(Object unused) {}

  /** Starts a thread with the given name that runs the block, and returns it. */
  public static Thread startThread(String name, Function0 block) {
    Thread thread = new Thread(block::invoke, name);
    thread.start();
    return thread;
  }

  /** Element-wise equality of two lists, comparing array elements by content. */
  public static boolean equalLists(List first, List second) {
    return Arrays.deepEquals(first.toArray(), second.toArray());
  }
}
