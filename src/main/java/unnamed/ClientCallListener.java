package unnamed;

import io.grpc.ClientCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The base of the app's gRPC call listeners (a ClientCall.Listener), with the Kotlin-style helpers
 * that R8 merged into the same class.
 */
public class ClientCallListener extends ClientCall.Listener<byte[]> {
    public ClientCallListener(Object unused) {}

    /** Kotlin's mapOf(vararg pairs): a map that keeps the pairs' order; a later key wins. */
    public static Map mapOfPairs(KeyValue... pairs) {
        Map map = new LinkedHashMap(pairs.length * 2);
        for (KeyValue pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
