/*
 * Sets up the application: it records startup timing marks, hands out a component built from this
 * context, and, when a feature flag is on, starts a hosted service from an entry set built from
 * every EntryType value. Static init fills valueSet and the class-load mark before onCreate runs.
 * onCreate then sets the create mark, registers with ComponentRegistry, may start the service, and
 * finally builds the AppConfig. getAppConfig returns null until onCreate has finished.
 */
package com.google.android.apps.cloud.sparkmobile;

import android.app.Application;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Stream;

import unnamed.AppBuildInfo;
import unnamed.AppConfig;
import unnamed.AppConfigProvider;
import unnamed.ComponentBuilder;
import unnamed.ComponentRegistry;
import unnamed.ComponentSource;
import unnamed.EmptyEntrySet;
import unnamed.Entry;
import unnamed.EntryCollectors;
import unnamed.EntrySet;
import unnamed.EntrySetBuilder;
import unnamed.EntrySetHolder;
import unnamed.EntryType;
import unnamed.FeatureFlags;
import unnamed.HostedService;
import unnamed.ImmutableEntryList;
import unnamed.IndexedFactory;
import unnamed.IndexedMapper;
import unnamed.MainThread;
import unnamed.OptionalResult;
import unnamed.ServiceHandle;
import unnamed.ServiceHost;
import unnamed.ServiceHostRegistry;
import unnamed.SharedScope;
import unnamed.SharedScopes;
import unnamed.StartupLifecycleCallbacks;
import unnamed.StartupTimeline;
import unnamed.TimelineTask;
import unnamed.Timestamps;

public final class MainApplication extends Application implements ComponentSource, AppConfigProvider {
  /**
   * One mapped entry per EntryType value, in declaration order, built once at class load and read
   * in onCreate.
   */
  private static final ImmutableEntryList valueSet;
  static {
    Stream stream = Arrays.stream(EntryType.values()).map(new IndexedMapper(2));
    int characteristics = ImmutableEntryList.characteristics;
    valueSet = (ImmutableEntryList) stream.collect(EntryCollectors.toImmutableList);
    StartupTimeline timeline = StartupTimeline.instance;
    // Keeps the first recorded class-load time; a mark that is already set is not overwritten.
    if (timeline.classLoadedMark == null) {
      timeline.classLoadedMark = Timestamps.now();
    }
  }

  private AppConfig config;

  @Override
  public AppConfig getAppConfig() {
    return config;
  }

  @Override
  public OptionalResult getComponent() {
    AtomicReference pendingComponent = ComponentRegistry.pendingComponent;
    ComponentBuilder je = new ComponentBuilder(null);

    je.context = this;
    je.factory = new IndexedFactory(2);
    return OptionalResult.of(je.build());
  }

  @Override
  public void onCreate() {
    super.onCreate();
    final StartupTimeline primes = StartupTimeline.instance;
    // The create mark, posted task and lifecycle callbacks are set only on the main thread and
    // only once, while the mark is still null.
    if (MainThread.isCurrent() && primes.onCreateMark == null) {
      primes.onCreateMark = Timestamps.now();
      MainThread.post(new TimelineTask(primes, 6));

      registerActivityLifecycleCallbacks(new StartupLifecycleCallbacks(primes, this));
    }

    ComponentRegistry.register(this);
    if (FeatureFlags.instance.serviceFlags().enabled()) {
      EntrySetBuilder interceptors = null;
      for (int i = 0; i < valueSet.size(); i++) {
        Entry value = (Entry) valueSet.get(i);
        // The builder is made on the first entry, so an empty valueSet leaves it null and the
        // empty set is used below.
        if (interceptors == null) {
          interceptors = new EntrySetBuilder();
        }
        interceptors.add(value);
      }

      SharedScope sharedSystemScope = SharedScopes.system;
      String key = AppBuildInfo.instance.key;

      EntrySet builtInterceptors = interceptors != null ? interceptors.build() : EmptyEntrySet.INSTANCE;
      EntrySet builder = new EntrySetHolder(builtInterceptors).entries;

      ServiceHandle shmem =
          (ServiceHandle) (ServiceHostRegistry.current = new ServiceHost(this, key, builder)).serviceProvider.get();
      HostedService service = shmem.service;
      // The service is prepared before it is started.
      service.prepare();
      service.start();
    }

    // The config is created last, from a string resource.
    String name = getString(2131755204);
    config = new AppConfig(name);

  }
}
