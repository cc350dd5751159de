package unnamed;

import android.util.Log;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Answers one wakelock message channel: kind 3 toggle, kind 4 isEnabled. The reply is a list:
 * the result alone, or an error's code, message and details.
 */
public final class ChannelMessageHandler implements BasicMessageChannel.MessageHandler<Object> {
  private final WakelockPlusHostApi api;
  private final int kind;

  public ChannelMessageHandler(WakelockPlusHostApi api, int kind) {
    this.api = api;
    this.kind = kind;
  }

  @Override
  public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
    List<Object> wrapped;
    switch (kind) {
      case 3: {
        ToggleMessage msg = (ToggleMessage) ((List) message).get(0);
        try {
          api.toggle(msg);
          wrapped = Collections.singletonList(null);
        } catch (Throwable exception) {
          wrapped = wrapError(exception);
        }
        break;
      }
      case 4:
        try {
          wrapped = Collections.singletonList(api.isEnabled());
        } catch (Throwable exception) {
          wrapped = wrapError(exception);
        }
        break;
      default:
        throw new IllegalStateException("unknown kind " + kind);
    }
    reply.reply(wrapped);
  }

  /** The error list Dart turns into a PlatformException. */
  private static List<Object> wrapError(Throwable exception) {
    return Arrays.asList(
        exception.getClass().getSimpleName(),
        exception.toString(),
        "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
  }
}
