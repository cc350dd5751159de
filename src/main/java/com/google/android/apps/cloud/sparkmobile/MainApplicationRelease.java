package com.google.android.apps.cloud.sparkmobile;

import com.google.common.collect.ImmutableSet;

import unnamed.AppRuntimeHolder;
import unnamed.BaseApplication;
import unnamed.Dispatcher;
import unnamed.DispatcherHolder;
import unnamed.ModuleItem;
import unnamed.PrimesComponent;
import unnamed.ProductConfig;
import unnamed.SettingsWrapper;

import java.util.Objects;

/**
 * Release application: once features are ready, builds the set of modules, creates the Primes
 * component, and starts its dispatcher.
 */
public final class MainApplicationRelease extends BaseApplication {
  @Override
  protected final void onFeaturesReady() {
    ImmutableSet.Builder setBuilder = null;

    for (int i = 0, size = modules.size(); i < size; i++) {
      ModuleItem m = (ModuleItem) modules.get(i);

      // The builder is created lazily, so with no modules the shared empty set is used and nothing
      // is allocated.
      if (setBuilder == null) {
        setBuilder = ImmutableSet.builder();
      }

      setBuilder.add(m);
    }

    String namespace = ProductConfig.current.name;

    ImmutableSet modules = setBuilder != null ? setBuilder.build() : ImmutableSet.of();
    SettingsWrapper settingsWrapper = new SettingsWrapper(modules);
    ImmutableSet moduleSet = settingsWrapper.list;
    // Throws NullPointerException here if the wrapper's set is null, before the set reaches
    // PrimesComponent.
    Objects.requireNonNull(moduleSet);

    PrimesComponent primesComponent = new PrimesComponent(this, namespace, moduleSet);
    AppRuntimeHolder.primesComponent = primesComponent;

    Dispatcher dispatcher =
        ((DispatcherHolder) primesComponent.primesEntryPoint.get()).dispatcher;
    // The dispatcher is initialized before it is started.
    dispatcher.initialize();
    dispatcher.start();
  }
}
