/*
 * Runs one task request and registers the handler that will serve later messages for its task id.
 * With bit 1 of the request, it loads or creates a keyset with the chosen template under a global
 * lock, validates its keys and primary, and builds a streaming AEAD over the enabled keys. It then
 * either wraps a ChannelWriter in an encrypting channel for a StreamHandler, or pairs a
 * ReadChannel with a background PumpTask that sends decrypted data. With bit 2, it submits a
 * PrefsKeysetTask instead. The handler is stored with putIfAbsent, so a task id already in use
 * throws TaskException.
 */
package unnamed;

import android.content.Context;

import com.google.common.util.concurrent.ListeningExecutorService;

import java.io.IOException;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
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
    // The cleanup runnable is run after the PumpTask or PrefsKeysetTask future finishes, and on
    // the encrypt path it is handed to StreamHandler as its onClose action.
    TaskRunnable cleanup = new TaskRunnable(this.handler.registry, this.taskId, 5);

    TaskRequest taskRequest = this.request;
    HandlerRegistry handlerRegistry = this.handler.registry;

    TaskHandler taskHandler;
    // Bit 1 is tested before bit 2, so a request with both set takes the keyset path; an absent
    // config falls back to the default instance.
    if ((taskRequest.bitField & 1) != 0) {
      KeysetConfig keysetConfig = taskRequest.keysetConfig;
      if (keysetConfig == null) {
        keysetConfig = KeysetConfig.DEFAULT_INSTANCE;
      }
      PluginServices services = (PluginServices) handlerRegistry.services;
      Object contextHolder = services.contextHolder;
      int templateNumber = ProtoEnums.keyTemplateNumber(keysetConfig.format);
      // The preference file name is used only when bit 4 is set, otherwise an empty string is
      // passed; a template number of 0 becomes 1, so keyTemplate is at least 1 here.
      KeysetOptions keysetOptions = new KeysetOptions(keysetConfig.keysetName, keysetConfig.masterKeyUri, (((keysetConfig.bitField & 4) != 0) ? keysetConfig.prefFileName : ""), templateNumber == 0 ? 1 : templateNumber);
      Object context = ((ExecutorWrapper) contextHolder).wrapped;
      String keysetName = keysetOptions.androidKeysetName;
      String prefFileName = keysetOptions.androidPrefFileName;
      String masterKeyUri = keysetOptions.androidMasterKeyUri;
      int templateIndex = keysetOptions.keyTemplate - 1;
      // Pick the key template that matches the configured template number.
      le keyTemplate;
      // Index 0 uses fih(1), 1 uses fih(5), 2 uses fih(4), 3 uses fih(3) and 4 uses fih(2); any
      // other index, for example a format yielding template 7 and index 6, falls through to
      // fih(0).
      if (templateIndex != 0) {
        if (templateIndex != 1) {
          if (templateIndex != 2) {
            if (templateIndex == 3) {
              fgw keyType = fio.a;
              keyTemplate = (le) fhs.a(new fih(3));
            } else if (templateIndex != 4) {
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
      // Holding KeysetLock.LOCK serializes keyset creation and loading across concurrent tasks;
      // the context and URI checks run inside it, before builder.g().a() is called.
      synchronized (KeysetLock.LOCK) {
        gck builder = new gck(null, null);
        if (context == null) {
          throw new IllegalArgumentException("need an Android context");
        }
        builder.f = context;
        builder.a_2 = keysetName;
        builder.d = prefFileName;
        builder.g = keyTemplate;
        if (!masterKeyUri.startsWith("android-keystore://")) {
          throw new IllegalArgumentException("key URI must start with android-keystore://");
        }
        builder.b = masterKeyUri;
        keysetHandle = builder.g().a();
      }
      dqo.M();
      int i = 0;
      // Scans for the first entry whose status is ffz.a; if none exists, the keyset is rejected.
      // The search never advances past the first match, because every path from there breaks out
      // or throws.
      search:
      while (true) {
        if (i >= keysetHandle.a()) {
          throw new GeneralSecurityException("keyset must contain at least one ENABLED key");
        }
        if (((fge) keysetHandle.a_2.get(i)).b == ffz.a) {
          for (int j = 0; j < keysetHandle.a(); j++) {
            // Every entry is checked, enabled or not; any entry with e set or failing fgf.f
            // aborts, reporting its index and type URL, or (unknown) when the key is not an fhc.
            if (((fge) keysetHandle.a_2.get(j)).e || !fgf.f(((fge) keysetHandle.a_2.get(j)).f)) {
              eyw key = ((fge) keysetHandle.a_2.get(j)).g;
              throw new GeneralSecurityException("Key parsing of key with index " + j + " and type_url " + (key instanceof fhc ? ((fhc) key).aQ().b : "(unknown)") + " failed, unable to get primitive");
            }
          }
          fgf checked = keysetHandle.c();
          int i4 = fgo.a_2;
          // Counts entries that are both enabled and primary; a second one throws, so at most one
          // enabled primary passes.
          boolean foundPrimary = false;
          for (int j = 0; j < checked.a(); j++) {
            fge entry = checked.b(j);
            if (entry.b == ffz.a && entry.d) {
              if (foundPrimary) {
                throw new GeneralSecurityException("keyset contains multiple primary keys");
              }
              foundPrimary = true;
            }
          }
          fgf handle = keysetHandle.c();
          int i6 = fht.a;
          // The first entry that is primary and enabled triggers the build: primitives come from
          // every enabled entry, and the primary is then re-found by scanning for the first
          // non-null entry with d set, which must itself be enabled.
          for (int j = 0; j < handle.a(); j++) {
            if (handle.b(j).d && handle.b(j).b.equals(ffz.a)) {
              ArrayList primitives = new ArrayList();
              for (int k = 0; k < handle.a(); k++) {
                if (handle.b(k).b.equals(ffz.a)) {
                  primitives.add(dqo.G(handle.b(k)));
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
              // The streaming AEAD combines the primitives of all enabled keys with the primary's
              // primitive.
              fgn streamingAead = fgn.class.cast(new fiz(primitives, (fgn) primary));
              // Encrypt path: plaintext written to this channel by stream messages leaves as
              // ciphertext through ChannelWriter to the sender, and closing it sends the end
              // marker.
              if (keysetConfig.encrypt) {
                ExecutorWrapper sender = (ExecutorWrapper) services.sender;
                fpn associatedData = keysetConfig.associatedData;
                WritableByteChannel channel = streamingAead.b(new ChannelWriter(taskId, sender), associatedData.x());
                taskHandler = new StreamHandler(channel, cleanup, new ExecutorWrapper((Executor) services.executor));
                break search;
              }
              // Decrypt path: stream messages feed ciphertext into the ReadChannel through
              // ReadHandler, while PumpTask reads plaintext from the decrypting channel on the
              // executor and sends it, running cleanup when it finishes.
              ExecutorWrapper sender = (ExecutorWrapper) services.sender;
              Object executor = services.executor;
              fpn associatedData = keysetConfig.associatedData;
              ReadChannel readChannel = new ReadChannel();
              ReadableByteChannel channel = streamingAead.a(readChannel, associatedData.x());
              ((ListeningExecutorService) executor).submit(new PumpTask(taskId, sender, channel, 1)).b(cleanup, (Executor) executor);
              taskHandler = new ReadHandler(readChannel, new ExecutorWrapper((Executor) services.executor));
              break search;
            }
          }
          // Reached when no entry is both primary and enabled.
          throw new GeneralSecurityException("keyset doesn't contain a valid primary key");
        }
        i++;
      }
    } else if ((taskRequest.bitField & 2) != 0) {
      PrefsConfig prefsConfig = taskRequest.prefsConfig;
      if (prefsConfig == null) {
        prefsConfig = PrefsConfig.DEFAULT_INSTANCE;
      }
      // The prefs path always uses template number 2; the work runs on the background executor and
      // a plain TaskHandler is registered for the id.
      KeysetOptions keysetOptions = new KeysetOptions(prefsConfig.keysetName, prefsConfig.masterKeyUri, (((prefsConfig.bitField & 4) != 0) ? prefsConfig.prefFileName : ""), 2);
      PluginServices services = (PluginServices) handlerRegistry.services;
      ExecutorWrapper sender = (ExecutorWrapper) services.sender;
      Context context = (Context) services.context;
      ((ListeningExecutorService) services.executor).submit(new PrefsKeysetTask(taskId, keysetOptions, sender, context)).b(cleanup, (Executor) services.executor);
      taskHandler = new TaskHandler(null);
    } else {
      throw new IOException("Unsupported task config");
    }
    // putIfAbsent returns null only when the id had no handler; otherwise the new handler is not
    // stored and TaskException is thrown, although any background work submitted above has already
    // started.
    if (((ConcurrentHashMap) handlerRegistry.handlers).putIfAbsent(taskId, taskHandler) == null) {
      return null;
    }
    throw new TaskException(taskId);
  }

}
