package com.google.android.apps.cloud.sparkmobile;

import unnamed.AppRuntimeHolder;
import unnamed.BaseApplication;
import unnamed.Dispatcher;
import unnamed.DispatcherHolder;
import unnamed.EmptyList;
import unnamed.FlagListFactory;
import unnamed.ListBuilder;
import unnamed.ModuleItem;
import unnamed.PrimesComponent;
import unnamed.ProductConfig;
import unnamed.SettingsWrapper;

/**
 * Release application: once features are ready, builds the flag list from the modules, creates the
 * Primes component, and starts its dispatcher.
 */
public final class MainApplicationRelease extends BaseApplication {
  @Override
  protected final void onFeaturesReady() {
    ListBuilder listBuilder = null;

    int i = 0;
    for (int size = registry.size(); i < size; i++) {
      ModuleItem m = (ModuleItem) registry.get(i);

      // The builder is created lazily, so with no modules the shared EmptyList.EMPTY is used and
      // nothing is allocated.
      if (listBuilder == null) {
        listBuilder = new ListBuilder();
      }

      listBuilder.add(m);
    }

    String namespace = ProductConfig.current.name;

    FlagListFactory flagList = listBuilder != null ? listBuilder.build() : EmptyList.EMPTY;
    SettingsWrapper settingsWrapper = new SettingsWrapper(flagList);
    FlagListFactory flagListFactory = settingsWrapper.list;
    // Throws NullPointerException here if the wrapper's list is null, before the list reaches
    // PrimesComponent.
    flagListFactory.getClass();

    PrimesComponent primesComponent = new PrimesComponent(this, namespace, flagListFactory);
    AppRuntimeHolder.primesComponent = primesComponent;

    Dispatcher dispatcher =
        ((DispatcherHolder) primesComponent.primesEntryPoint.get()).dispatcher;
    // The dispatcher is initialized before it is started.
    dispatcher.initialize();
    dispatcher.start();
  }
}
