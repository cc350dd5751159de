package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Registers the Dart-callable toggle and isEnabled handlers under fixed channel names.
 */
public final class WakelockPlusApi {

  public static MessageCodec getCodec() {
    return (MessageCodec) codecProvider.getValue();
  }

  /**
   * Both channels created in setUp take their codec from this one lazy value.
   */
  private static final Lazy<Object> codecProvider =
      LazyKt.lazy(
          new CodecInitializer(12));

    /**
     * Sets up an instance of the host API, callable from Dart, with the given messenger and
     * implementation.
     */
     public static void setUp(BinaryMessenger binaryMessenger, WakelockPlusHostApi api) {
       // The channel suffix is empty, so no separator gets appended.
       String messageChannelSuffix = "";
       if ("".length() > 0) {
         messageChannelSuffix = ".";
       }
       {
         // The name must match the one the Dart side sends on, or calls on it go unanswered.
         BasicMessageChannel<Object> channel =
             new BasicMessageChannel<>(
                 binaryMessenger,
                 "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.toggle" + messageChannelSuffix,
                 getCodec());
         // A null api clears both handlers; the plugin does this when it detaches from the engine.
         if (api != null) {
           channel.setMessageHandler(new ChannelMessageHandler(api, 3));
         } else {
           channel.setMessageHandler(null);
         }
       }
       {
         BasicMessageChannel<Object> channel =
             new BasicMessageChannel<>(
                 binaryMessenger,
                 "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.isEnabled" + messageChannelSuffix,
                 getCodec());
         if (api != null) {
           channel.setMessageHandler(new ChannelMessageHandler(api, 4));
         } else {
           channel.setMessageHandler(null);
         }
       }
     }
     static final WakelockPlusApi instance = new WakelockPlusApi();
}
