package unnamed;

import android.content.Context;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.IOException;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class KeysetTask implements Callable {
  public final int taskId;
  public final KeysetHandler handler;
  public final TaskRequest request;

  public KeysetTask(KeysetHandler handler, int taskId, TaskRequest request) {
    this.handler = handler;
    this.taskId = taskId;
    this.request = request;
  }

  @Override
  public final Object call() throws IOException, GeneralSecurityException, TaskException {
    TaskRunnable cleanup = new TaskRunnable(this.handler.registry, this.taskId, 5);

    TaskRequest taskRequest = this.request;
    HandlerRegistry handlerRegistry = this.handler.registry;
    Integer num = taskId;

    TaskHandler taskHandler;
    if ((taskRequest.bitField & 1) != 0) {
      KeysetConfig keysetConfig = taskRequest.keysetConfig;
      if (keysetConfig == null) {
        keysetConfig = KeysetConfig.DEFAULT_INSTANCE;
      }
      PluginServices createStreamingAeadPrimitiveTask = (PluginServices) handlerRegistry.services;
      Object contextHolder = createStreamingAeadPrimitiveTask.contextHolder;
      String str = keysetConfig.keysetName;
      int templateNumber = ProtoEnums.keyTemplateNumber(keysetConfig.format);
      KeysetOptions keysetOptions = new KeysetOptions(str, keysetConfig.masterKeyUri, (((keysetConfig.bitField & 4) != 0) ? keysetConfig.prefFileName : ""), templateNumber == 0 ? 1 : templateNumber);
      Object context = ((ExecutorWrapper) contextHolder).wrapped;
      String str2 = keysetOptions.androidKeysetName;
      String str3 = keysetOptions.androidPrefFileName;
      String str4 = keysetOptions.androidMasterKeyUri;
      int i = keysetOptions.keyTemplate - 1;
      // Pick the key template that matches the configured template number.
      le keyTemplate;
      if (i != 0) {
        if (i != 1) {
          if (i != 2) {
            if (i == 3) {
              fgw keyType = fio.a;
              keyTemplate = (le) fhs.a(new fih(3));
            } else if (i != 4) {
              fgw keyType = fij.a;
              keyTemplate = (le) fhs.a(new fih(0));
            } else {
              fgw keyType = fij.a;
              keyTemplate = (le) fhs.a(new fih(2));
            }
          } else {
            fgw keyType = fio.a;
            keyTemplate = (le) fhs.a(new fih(4));
          }
        } else {
          fgw keyType = fio.a;
          keyTemplate = (le) fhs.a(new fih(5));
        }
      } else {
        fgw keyType = fio.a;
        keyTemplate = (le) fhs.a(new fih(1));
      }
      fgf keysetHandle;
      synchronized (KeysetLock.LOCK) {
        gck builder = new gck(null, null);
        if (context == null) {
          throw new IllegalArgumentException("need an Android context");
        }
        builder.f = context;
        builder.a_2 = str2;
        builder.d = str3;
        builder.g = keyTemplate;
        if (!str4.startsWith("android-keystore://")) {
          throw new IllegalArgumentException("key URI must start with android-keystore://");
        }
        builder.b = str4;
        keysetHandle = builder.g().a();
      }
      dqo.M();
      int i2 = 0;
      search:
      while (true) {
        if (i2 >= keysetHandle.a()) {
          throw new GeneralSecurityException("keyset must contain at least one ENABLED key");
        }
        if (((fge) keysetHandle.a_2.get(i2)).b == ffz.a) {
          for (int i3 = 0; i3 < keysetHandle.a(); i3++) {
            if (((fge) keysetHandle.a_2.get(i3)).e || !fgf.f(((fge) keysetHandle.a_2.get(i3)).f)) {
              eyw key = ((fge) keysetHandle.a_2.get(i3)).g;
              throw new GeneralSecurityException("Key parsing of key with index " + i3 + " and type_url " + (key instanceof fhc ? ((fhc) key).aQ().b : "(unknown)") + " failed, unable to get primitive");
            }
          }
          fgf checked = keysetHandle.c();
          int i4 = fgo.a_2;
          boolean foundPrimary = false;
          for (int i5 = 0; i5 < checked.a(); i5++) {
            fge entry = checked.b(i5);
            if (entry.b == ffz.a && entry.d) {
              if (foundPrimary) {
                throw new GeneralSecurityException("keyset contains multiple primary keys");
              }
              foundPrimary = true;
            }
          }
          fgf handle = keysetHandle.c();
          int i6 = fht.a;
          for (int i7 = 0; i7 < handle.a(); i7++) {
            if (handle.b(i7).d && handle.b(i7).b.equals(ffz.a)) {
              ArrayList arrayList = new ArrayList();
              for (int i8 = 0; i8 < handle.a(); i8++) {
                if (handle.b(i8).b.equals(ffz.a)) {
                  arrayList.add(dqo.G(handle.b(i8)));
                }
              }
              Iterator it = handle.a_2.iterator();
              fge primaryEntry;
              do {
                if (!it.hasNext()) {
                  throw new IllegalStateException("Keyset has no valid primary");
                }
                primaryEntry = (fge) it.next();
              } while (primaryEntry == null || !primaryEntry.d);
              if (primaryEntry.b != ffz.a) {
                throw new IllegalStateException("Keyset has primary which isn't enabled");
              }
              Object primary = dqo.G(primaryEntry);
              fgn streamingAead = fgn.class.cast(new fiz(arrayList, (fgn) primary));
              if (keysetConfig.streaming) {
                ExecutorWrapper executorWrapper2 = (ExecutorWrapper) createStreamingAeadPrimitiveTask.sender;
                fpn associatedData = keysetConfig.associatedData;
                WritableByteChannel channel = streamingAead.b(new ChannelWriter(taskId, executorWrapper2), associatedData.x());
                ExecutorWrapper executorWrapper3 = new ExecutorWrapper((Executor) createStreamingAeadPrimitiveTask.executor);
                taskHandler = new StreamHandler(channel, cleanup, executorWrapper3);
                break search;
              }
              ExecutorWrapper executorWrapper4 = (ExecutorWrapper) createStreamingAeadPrimitiveTask.sender;
              Object obj = createStreamingAeadPrimitiveTask.executor;
              fpn associatedData2 = keysetConfig.associatedData;
              ReadChannel readChannel = new ReadChannel();
              ReadableByteChannel channel = streamingAead.a(readChannel, associatedData2.x());
              ((fec) obj).submit(new PumpTask(taskId, executorWrapper4, channel, 1)).b(cleanup, (Executor) obj);
              ExecutorWrapper executorWrapper5 = new ExecutorWrapper((Executor) createStreamingAeadPrimitiveTask.executor);
              taskHandler = new ReadHandler(readChannel, executorWrapper5);
              break search;
            }
          }
          throw new GeneralSecurityException("keyset doesn't contain a valid primary key");
        }
        i2++;
      }
    } else if ((taskRequest.bitField & 2) != 0) {
      PrefsConfig prefsConfig = taskRequest.prefsConfig;
      if (prefsConfig == null) {
        prefsConfig = PrefsConfig.DEFAULT_INSTANCE;
      }
      HandlerRegistry handler = this.handler.registry;
      int taskId2 = this.taskId;
      String str5 = prefsConfig.keysetName;
      KeysetOptions keysetOptions2 = new KeysetOptions(str5, prefsConfig.masterKeyUri, (((prefsConfig.bitField & 4) != 0) ? prefsConfig.prefFileName : ""), 2);
      PluginServices genHandleTask = (PluginServices) handler.services;
      ExecutorWrapper executor = (ExecutorWrapper) genHandleTask.sender;
      Context context2 = (Context) genHandleTask.context;
      ((fec) genHandleTask.executor).submit(new PrefsKeysetTask(taskId2, keysetOptions2, executor, context2)).b(cleanup, (Executor) genHandleTask.executor);
      taskHandler = new TaskHandler(null);
    } else {
      throw new IOException("Unsupported task config");
    }
    if (((ConcurrentHashMap) handlerRegistry.handlers).putIfAbsent(num, taskHandler) == null) {
      return null;
    }
    throw new TaskException(taskId);
  }

}
