// Stand-in for the Flutter engine's messenger. The host's handlers run on the main looper, or
// on a background task queue's thread; what the host sends goes to DartSide.
package io.flutter.embedding.engine.dart;

import android.os.Handler;
import android.os.Looper;
import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DartExecutor implements BinaryMessenger {
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final Map<String, Registration> handlers = new ConcurrentHashMap<>();
  private final DartSide dartSide = new DartSide(this);

  /** The Dart end of this messenger. */
  public DartSide dart() {
    return dartSide;
  }

  @Override
  public TaskQueue makeBackgroundTaskQueue() {
    return new BackgroundTaskQueue();
  }

  @Override
  public void send(String channel, ByteBuffer message) {
    dartSide.receive(channel, message);
  }

  @Override
  public void setMessageHandler(String channel, BinaryMessageHandler handler) {
    setMessageHandler(channel, handler, null);
  }

  @Override
  public void setMessageHandler(String channel, BinaryMessageHandler handler, TaskQueue taskQueue) {
    if (handler == null) {
      handlers.remove(channel);
    } else {
      handlers.put(channel, new Registration(handler, (BackgroundTaskQueue) taskQueue));
    }
  }

  /** A message from Dart: the channel's handler gets it on its thread; none answers null. */
  void dispatch(String channel, ByteBuffer message, BinaryReply reply) {
    Registration registration = handlers.get(channel);
    if (registration == null) {
      reply.reply(null);
      return;
    }
    AtomicBoolean replied = new AtomicBoolean();
    BinaryReply once = answer -> {
      if (replied.getAndSet(true)) {
        throw new IllegalStateException("Reply already submitted");
      }
      reply.reply(answer);
    };
    Runnable delivery = () -> registration.handler.onMessage(message, once);
    if (registration.taskQueue != null) {
      registration.taskQueue.executor.execute(delivery);
    } else {
      mainHandler.post(delivery);
    }
  }

  private static final class Registration {
    final BinaryMessageHandler handler;
    final BackgroundTaskQueue taskQueue;

    Registration(BinaryMessageHandler handler, BackgroundTaskQueue taskQueue) {
      this.handler = handler;
      this.taskQueue = taskQueue;
    }
  }

  /** Runs its handlers one at a time, in order, on a thread of its own while it has work. */
  private static final class BackgroundTaskQueue implements TaskQueue {
    final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS,
        new LinkedBlockingQueue<>(), runnable -> new Thread(runnable, "flutter-background-task-queue"));

    BackgroundTaskQueue() {
      executor.allowCoreThreadTimeOut(true);
    }
  }
}
