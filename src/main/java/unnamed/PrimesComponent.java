package unnamed;

import android.content.Context;

import java.util.List;
import java.util.Set;

/**
 * Builds the whole object graph once, in the constructor. Every field is final and assigned
 * exactly once. Java rejects reading a blank final field by its simple name before it is assigned,
 * so the statements must stay in dependency order. Every node is typed fud, so swapping two
 * positional constructor arguments still compiles. Only configSet, configProvider, listProvider,
 * featureFlagProvider and primesEntryPoint are public.
 */
public final class PrimesComponent {
    public final Set configSet;
    final fud holder1;
    final fud ref1;
    final fud holder2;
    final fud ref2;
    final fud mainProvider;
    final fud eventRecorderDummy;
    final fud contextProvider;
    final fud contextSource;
    final fud primesFlagKey;
    final fud flagProvider;
    final fud flagSource;
    final fud flagStore;
    public final fud configProvider;
    final fud configFactory;
    final fud configSource;
    final fud configBinding;
    final fud configValue;
    final fud cfgOutput;
    final fud settingsProvider;
    final fud schedulerProvider;
    public final fud listProvider;
    final fud listBinder;
    final fud dispatcherSource;
    final fud executorProvider;
    final fud storageProvider;
    final fud storageAdapter;
    final fud clockProvider;
    final fud collectorProvider;
    final fud idProvider;
    final fud timerProvider;
    final fud samplerProvider;
    final fud dispatcherBinding;
    final fud dispatcherValue;
    final fud dispatcherProvider;
    final fud contextKeyed10;
    final fud executorRef;
    final fud contextIndexed12;
    final fud lazyContextKeyed;
    final fud contextSlot2;
    final fud contextComposite;
    final fud contextComponent;
    final fud argSource;
    final fud sourceArgProvider;
    final fud sharedSource;
    final fud sharedServiceProvider;
    final fud serviceSource;
    final fud lazySourceInput;
    final fud lazySourceProvider;
    final fud lazyDerivedProvider;
    final fud compositeSource;
    final fud sourceComposite;
    final fud sourceSelector;
    final fud sourceAggregate;
    final fud factorySource;
    final fud sourceFactoryComposite;
    final fud serviceFactory;
    final fud recorderFactory;
    final fud contextTyped16;
    final fud contextTyped18;
    final fud contextBoundFactory;
    final fud storageFactory;
    final fud contextKeyed16;
    final fud contextTyped13;
    final fud contextSlot10;
    final fud contextSlot9;
    final fud contextTyped15;
    final fud contextSlot7;
    final fud contextSlot8;
    final fud contextSlot15;
    final fud contextSlot13;
    final fud contextTyped14;
    final fud contextSlot11;
    final fud aggregateFactory;
    final fud sourceFactoryInput;
    final fud sourceFactory;
    final fud contextSourceComposite;
    final fud indexedSourceInput;
    final fud sourceIndexed;
    final fud contextKeyed5;
    final fud lazySourceComposite;
    final fud sourceIndexedKeyed;
    final fud storageMultiProvider;
    final fud componentSet;
    final fud contextServiceFactory;
    final fud setServiceProvider;
    final fud contextSlot0;
    final fud contextSlot14;
    final fud contextSlot12;
    final fud contextTyped5;
    final fud setMetricService;
    final fud contextTyped19;
    final fud contextSlot20;
    final fud contextKeyed1;
    final fud metricServiceFactory;
    final fud contextIndexed18;
    final fud contextIndexed19;
    final fud contextTyped17;
    final fud primaryAssembler;
    final fud primaryEntry;
    final fud builderConfig;
    final fud contextKeyed14;
    final fud adapterSource;
    final fud sourceAdapter;
    final fud keyedSourceInput;
    final fud keyedSource;
    final fud contextMultiProvider;
    final fud builderConfigAdapter;
    final fud contextSourceFactory;
    final fud wrappedContextSource;
    final fud contextFactory;
    final fud storageServiceProvider;
    final fud contextTyped2;
    final fud builderHandler;
    final fud builderEntry;
    final fud providerSource;
    final fud providerSourceIndexed;
    final fud selectorSourceInput;
    final fud selectorSource;
    final fud sourceSelectorProvider;
    final fud selectorServiceProvider;
    final fud selectorEntry;
    final fud indexedSource;
    final fud indexedSourceProvider;
    final fud delegateProvider;
    final fud argSourceInput;
    final fud delegateArgProvider;
    final fud listenerFactory;
    final fud contextSlot5;
    final fud bridgeFactory;
    final fud contextTyped6;
    final fud delegateSelector;
    final fud contextSlot4;
    final fud lazySourceIndexed;
    final fud lazySourceKeyed;
    final fud processorFactory;
    final fud delegateSource;
    final fud delegateEntry;
    public final fud featureFlagProvider;
    final fud featureFlagIndexed;
    final fud featureFlagConfig;
    final fud featureFlagConfigIndexed;
    final fud managerSource;
    final fud extensionFactory;
    final fud contextKeyed3;
    final fud contextTyped10;
    final fud contextTyped9;
    final fud readerFactory;
    final fud writerFactory;
    final fud resolverFactory;
    final fud storeFactory;
    final fud linkFactory;
    final fud lazyLinkComposite;
    final fud setBackedFactory;
    final fud contextTyped12;
    final fud contextSlot6;
    final fud contextIndexed20;
    final fud valueFactory;
    final fud managerProvider;
    final fud featureFlagEntry;
    final fud frameConfig;
    final fud frameConfigValue;
    final fud frameConfigSelector;
    final fud contextSlot18;
    final fud frameExecutor;
    final fud frameEntry;
    final fud pairSource;
    final fud pairSourceIndexed;
    final fud contextTyped8;
    final fud pairFactory;
    final fud pairMetricService;
    final fud pairEntry;
    final fud traceConfig;
    final fud traceConfigIndexed;
    final fud environmentFactory;
    final fud contextKeyed7;
    final fud traceMetricService;
    final fud traceEntry;
    final fud optionsConfig;
    final fud optionsConfigIndexed;
    final fud contextKeyed8;
    final fud contextKeyed4;
    final fud optionsMetricService;
    final fud optionsEntry;
    final fud serviceFactorySource;
    final fud serviceSourceIndexed;
    final fud contextKeyed9;
    final fud contextTyped11;
    final fud sourceServiceProvider;
    final fud sourceEntry;
    final fud supplierConfig;
    final fud supplierConfigIndexed;
    final fud contextKeyed0;
    final fud supplierServiceFactory;
    final fud contextSlot16;
    final fud contextTyped4;
    final fud contextTyped3;
    final fud contextSlot19;
    final fud monitorFactory;
    final fud contextSlot17;
    final fud assemblerSource;
    final fud monitorAssembler;
    final fud wrappedSourceInput;
    final fud wrappedSourceIndexed;
    final fud wrappedSource;
    final fud wrappedSourceSelector;
    final fud contextKeyed6;
    final fud wrappedServiceProvider;
    final fud contextTyped20;
    final fud contextSlot3;
    final fud contextTyped7;
    final fud wrappedServiceFactory;
    final fud serviceSet;
    final fud entrySource;
    final fud recordFactory;
    final fud entrySourceComposite;
    final fud reportFactory;
    final fud entrySourceKeyed;
    final fud entrySourceWrapped;
    final fud entrySourceSelector;
    final fud contextSlot1;
    final fud managerWrapped;
    final fud primesSource;
    final fud monitorWrapped;
    final fud entryFactory;
    final fud primesFactory;
    final fud primesComposite;
    public final fud primesEntryPoint;

    /**
     * The set is stored as the given reference, so later changes the caller makes to it show
     * through configSet.
     */
    public PrimesComponent(Context context, String name, Set set) {
        this.configSet = set;
        // holder1 is DefaultSourceHolder.INSTANCE. A long chain of fields below only copies this
        // reference: holder2, contextSource, flagSource, configSource through cfgOutput,
        // dispatcherSource through argSource, sharedSource, serviceSource, every *SourceInput, and
        // on to entrySource and primesSource. No new object is made along the way.
        this.holder1 = DefaultSourceHolder.INSTANCE;
        this.ref1 = fua.c(new IndexedProvider(holder1, 9));
        // holder2 is the same object as holder1, so ref1 and ref2 both start from one source.
        this.holder2 = holder1;
        this.ref2 = new ProviderRef(holder2);
        // Both inputs reach holder1, once through IndexedProvider key 9 and once through
        // ProviderRef.
        this.mainProvider = fua.c(new CompositeProvider(ref1, ref2, 2));
        this.eventRecorderDummy = fua.c(Placeholders.INSTANCE);
        // Every contextKeyedN, contextTypedN, contextSlotN and contextIndexedN field wraps this
        // provider. The wrapper class is in the name, with N as its numeric argument, e.g.
        // contextSlot10 is SlotProvider(contextProvider, 10). Keep the name and the number in
        // step.
        this.contextProvider = fuc.b(context);
        this.contextSource = holder2;
        // This key and flagSource are the two inputs to FlagStoreFactory.
        this.primesFlagKey = fuc.b("SPARK_ANDROID_PRIMES");
        this.flagProvider = new WrappedProvider(primesFlagKey, 1);
        this.flagSource = contextSource;
        this.flagStore = new FlagStoreFactory(flagProvider, flagSource);
        this.configProvider = fua.c(ConfigSourceHolder.INSTANCE);
        this.configFactory = new WrappedProvider(configProvider, 1);
        this.configSource = flagSource;
        this.configBinding = configSource;
        this.configValue = configBinding;
        this.cfgOutput = configValue;
        // The last four arguments are the same cfgOutput reference, which is
        // DefaultSourceHolder.INSTANCE.
        this.settingsProvider = new ConfigAssembler(contextProvider, flagStore, configFactory, cfgOutput, cfgOutput, cfgOutput, cfgOutput);
        this.schedulerProvider = fua.c(new ArgProvider(contextProvider, cfgOutput, settingsProvider, 2, null));
        // The list arguments equal the number of entries added next: one via gjk.aM and none for
        // the second list. Change them together.
        List aggregatedSet = Preconditions2.listOf(1);
        List combinedSet = Preconditions2.listOf(0);
        // schedulerProvider must already be assigned here, since the list captures its current
        // value.
        gjk.aM(schedulerProvider, aggregatedSet);
        this.listProvider = new fuf(aggregatedSet, combinedSet);
        this.listBinder = fug.b(new KeyedProvider(listProvider, 15));
        this.dispatcherSource = cfgOutput;
        this.executorProvider = fua.c(new IndexedProvider(dispatcherSource, 6));
        this.storageProvider = fua.c(new KeyedProvider(contextProvider, 17));
        this.storageAdapter = new ValueAdapter(storageProvider);
        this.clockProvider = fug.b(new KeyedProvider(contextProvider, 2));
        this.collectorProvider = new Collector(contextProvider);
        this.idProvider = fug.b(new TypedProvider(contextProvider, 0));
        this.timerProvider = fug.b(new TypedProvider(contextProvider, 1));
        this.samplerProvider = new ComposedProvider(collectorProvider, idProvider, timerProvider);
        this.dispatcherBinding = dispatcherSource;
        this.dispatcherValue = dispatcherBinding;
        this.dispatcherProvider = dispatcherValue;
        this.contextKeyed10 = fug.b(new KeyedProvider(contextProvider, 10));
        // The three dispatcherProvider arguments are one object, DefaultSourceHolder.INSTANCE.
        this.executorRef = fua.c(new ExecutorBuilder(contextProvider, executorProvider, storageAdapter, clockProvider, samplerProvider, dispatcherProvider, dispatcherProvider, dispatcherProvider, contextKeyed10, 1, null));
        this.contextIndexed12 = fug.b(new IndexedProvider(contextProvider, 12));
        this.lazyContextKeyed = fua.c(new KeyedProvider(contextIndexed12, 13));
        this.contextSlot2 = fug.b(new SlotProvider(contextProvider, 2));
        this.contextComposite = fua.c(new CompositeProvider(lazyContextKeyed, contextSlot2, 5, null));
        this.contextComponent = fua.c(new CompositeProvider(contextProvider, contextComposite, 4, null));
        this.argSource = dispatcherProvider;
        this.sourceArgProvider = fua.c(new ArgProvider(mainProvider, contextComponent, argSource, 1));
        this.sharedSource = argSource;
        // sharedServiceProvider feeds most service factories below, so it must stay ahead of all
        // of them. The cast on the trailing null fixes which constructor is chosen. Dropping it or
        // changing its array type can bind another overload or stop compiling; the same holds for
        // every typed null below.
        this.sharedServiceProvider = fua.c(new MultiProvider(sourceArgProvider, mainProvider, ref1, sharedSource, 1, (byte[]) null));
        this.serviceSource = sharedSource;
        this.lazySourceInput = serviceSource;
        this.lazySourceProvider = fug.b(new IndexedProvider(lazySourceInput, 15));
        this.lazyDerivedProvider = fug.b(new IndexedProvider(lazySourceProvider, 13));
        this.compositeSource = lazySourceInput;
        this.sourceComposite = fua.c(new CompositeProvider(compositeSource, lazyDerivedProvider, 16));
        this.sourceSelector = fua.c(new SelectorProvider(lazySourceProvider, 6));
        this.sourceAggregate = fua.c(new MultiProvider(compositeSource, lazyDerivedProvider, sourceComposite, sourceSelector, 3, (short[]) null));
        this.factorySource = compositeSource;
        this.sourceFactoryComposite = new CompositeProvider(lazySourceProvider, factorySource, 17, null);
        // The cast of DefaultsHolder.INSTANCE is checked at run time and throws ClassCastException
        // if the value is not a fud.
        this.serviceFactory = new ServiceFactory(contextProvider, sharedServiceProvider, sourceAggregate, (fud) DefaultsHolder.INSTANCE, factorySource, sourceFactoryComposite, 3, (short[]) null);
        this.recorderFactory = new RecorderFactory(listBinder, executorRef, eventRecorderDummy, serviceFactory, executorProvider);
        this.contextTyped16 = fug.b(new TypedProvider(contextProvider, 16));
        this.contextTyped18 = fug.b(new TypedProvider(contextProvider, 18));
        this.contextBoundFactory = new ContextBoundFactory(contextProvider, lazySourceProvider, contextTyped16, contextTyped18);
        this.storageFactory = new StorageFactory(storageProvider);
        this.contextKeyed16 = fua.c(new KeyedProvider(contextProvider, 16));
        this.contextTyped13 = fug.b(new TypedProvider(contextProvider, 13));
        this.contextSlot10 = fug.b(new SlotProvider(contextProvider, 10));
        this.contextSlot9 = fug.b(new SlotProvider(contextProvider, 9));
        this.contextTyped15 = fug.b(new TypedProvider(contextProvider, 15));
        this.contextSlot7 = fug.b(new SlotProvider(contextProvider, 7));
        this.contextSlot8 = fug.b(new SlotProvider(contextProvider, 8));
        this.contextSlot15 = fug.b(new SlotProvider(contextProvider, 15));
        this.contextSlot13 = fug.b(new SlotProvider(contextProvider, 13));
        this.contextTyped14 = fug.b(new TypedProvider(contextProvider, 14));
        this.contextSlot11 = fug.b(new SlotProvider(contextProvider, 11));
        // Fifteen positional fud arguments. The compiler cannot catch a reordering, so match them
        // against AggregateFactory's parameter order.
        this.aggregateFactory = new AggregateFactory(contextProvider, contextBoundFactory, storageAdapter, storageFactory, contextKeyed16, contextTyped13, contextSlot10, contextSlot9, contextTyped15, contextSlot7, contextSlot8, contextSlot15, contextSlot13, contextTyped14, contextSlot11);
        this.sourceFactoryInput = factorySource;
        this.sourceFactory = new SourceFactory(sourceFactoryInput);
        this.contextSourceComposite = fua.c(new CompositeProvider(contextProvider, sourceFactory, 1, null));
        this.indexedSourceInput = sourceFactoryInput;
        this.sourceIndexed = new IndexedProvider(indexedSourceInput, 2);
        this.contextKeyed5 = fug.b(new KeyedProvider(contextProvider, 5));
        this.lazySourceComposite = new CompositeProvider(lazySourceProvider, contextKeyed5, 3, null);
        this.sourceIndexedKeyed = new KeyedProvider(sourceIndexed, 11);
        this.storageMultiProvider = new MultiProvider(contextProvider, storageAdapter, storageFactory, contextKeyed16, 0);
        // Sized for the three gjk.aM calls that follow, with no second-list entries. Adjust both
        // if a provider is added or removed.
        List componentProviders = Preconditions2.listOf(3);
        List componentCollections = Preconditions2.listOf(0);
        gjk.aM(lazySourceComposite, componentProviders);
        gjk.aM(sourceIndexedKeyed, componentProviders);
        gjk.aM(storageMultiProvider, componentProviders);
        this.componentSet = new fuf(componentProviders, componentCollections);
        this.contextServiceFactory = new ContextServiceFactory(contextProvider, lazySourceProvider, contextTyped18);
        this.setServiceProvider = fua.c(new ServiceProviderFactory(sharedServiceProvider, componentSet, contextServiceFactory, lazySourceProvider, contextKeyed5, 1, (byte[]) null));
        this.contextSlot0 = fug.b(new SlotProvider(contextProvider, 0));
        this.contextSlot14 = fug.b(new SlotProvider(contextProvider, 14));
        this.contextSlot12 = fug.b(new SlotProvider(contextProvider, 12));
        this.contextTyped5 = fug.b(new TypedProvider(contextProvider, 5));
        this.setMetricService = fug.b(new MetricServiceFactory(setServiceProvider, indexedSourceInput, lazySourceProvider, contextSlot0, contextSlot14, contextSlot12, contextTyped5, 1, (byte[]) null));
        this.contextTyped19 = fug.b(new TypedProvider(contextProvider, 19));
        this.contextSlot20 = fug.b(new SlotProvider(contextProvider, 20));
        this.contextKeyed1 = fug.b(new KeyedProvider(contextProvider, 1));
        this.metricServiceFactory = fug.b(new ServiceFactory(setMetricService, mainProvider, lazyDerivedProvider, contextTyped19, contextSlot20, contextKeyed1, 1, (byte[]) null));
        this.contextIndexed18 = fug.b(new IndexedProvider(contextProvider, 18));
        this.contextIndexed19 = fug.b(new IndexedProvider(contextProvider, 19));
        this.contextTyped17 = fug.b(new TypedProvider(contextProvider, 17));
        // recorderFactory leads the argument list here and in most later service nodes, so it must
        // be built before all of them.
        this.primaryAssembler = fua.c(new ServiceAssembler(recorderFactory, contextProvider, sharedServiceProvider, aggregateFactory, contextSourceComposite, sourceIndexed, setServiceProvider, metricServiceFactory, contextIndexed18, contextIndexed19, contextTyped17, 1,
                null));
        this.primaryEntry = new KeyedProvider(primaryAssembler, 19);
        this.builderConfig = new WrappedProvider(BuilderFactoryHolder.INSTANCE, 0);
        this.contextKeyed14 = fua.c(new KeyedProvider(contextProvider, 14));
        this.adapterSource = indexedSourceInput;
        this.sourceAdapter = new SourceAdapter(adapterSource);
        this.keyedSourceInput = adapterSource;
        this.keyedSource = new KeyedProvider(keyedSourceInput, 12);
        this.contextMultiProvider = fua.c(new MultiProvider(contextComponent, contextKeyed14, sourceAdapter, keyedSource, 2, (char[]) null));
        this.builderConfigAdapter = new ConfigAdapter(builderConfig);
        this.contextSourceFactory = new ContextSourceFactory(contextProvider, contextSourceComposite);
        this.wrappedContextSource = new WrapperFactory(contextSourceFactory);
        this.contextFactory = new ContextFactory(contextProvider);
        this.storageServiceProvider = fua.c(new ServiceProviderFactory(storageAdapter, contextFactory, lazySourceProvider, builderConfigAdapter, contextProvider, 0));
        this.contextTyped2 = fug.b(new TypedProvider(contextProvider, 2));
        this.builderHandler = fua.c(new HandlerFactory(recorderFactory, contextProvider, contextComponent, contextMultiProvider, mainProvider, builderConfigAdapter, wrappedContextSource, storageServiceProvider, contextTyped2, sharedServiceProvider));
        this.builderEntry = new CompositeProvider(builderConfig, builderHandler, 7);
        this.providerSource = keyedSourceInput;
        this.providerSourceIndexed = new IndexedProvider(providerSource, 5);
        this.selectorSourceInput = providerSource;
        this.selectorSource = selectorSourceInput;
        this.sourceSelectorProvider = fua.c(new SelectorProvider(selectorSource, 0));
        this.selectorServiceProvider = fua.c(new ServiceProviderFactory(recorderFactory, providerSourceIndexed, selectorSource, sharedServiceProvider, contextComponent, 2, (char[]) null));
        this.selectorEntry = new CompositeProvider(selectorSource, selectorServiceProvider, 10);
        this.indexedSource = selectorSource;
        this.indexedSourceProvider = new IndexedProvider(indexedSource, 7);
        // Created unbound and handed to delegateArgProvider and delegateSelector before its target
        // exists. It must stay an ftz, because the bind step casts it back.
        this.delegateProvider = new ftz();
        this.argSourceInput = indexedSource;
        this.delegateArgProvider = fua.c(new ArgProvider(delegateProvider, argSourceInput, sharedServiceProvider, 0));
        this.listenerFactory = new ListenerFactory(lazySourceProvider);
        this.contextSlot5 = fug.b(new SlotProvider(contextProvider, 5));
        this.bridgeFactory = new BridgeFactory(sourceSelectorProvider, mainProvider);
        this.contextTyped6 = fug.b(new TypedProvider(contextProvider, 6));
        this.delegateSelector = new SelectorProvider(delegateProvider, 2);
        this.contextSlot4 = fug.b(new SlotProvider(contextProvider, 4));
        this.lazySourceIndexed = fug.b(new IndexedProvider(lazySourceProvider, 16));
        this.lazySourceKeyed = fua.c(new KeyedProvider(lazySourceIndexed, 18));
        this.processorFactory = new ProcessorFactory(contextProvider, contextSlot4, lazySourceKeyed, mainProvider, indexedSourceProvider);
        this.delegateSource = argSourceInput;
        // DispatchFactory receives delegateArgProvider, which wraps delegateProvider, and
        // delegateProvider is then bound to this node. That forms a cycle that only the later bind
        // closes. This node is held in a local, so after binding it is reachable only through
        // delegateProvider.
        fud dispatchProvider = fua.c(new DispatchFactory(recorderFactory, contextProvider, contextComponent, indexedSourceProvider, delegateArgProvider, listenerFactory, contextSlot5, sharedServiceProvider, bridgeFactory, contextTyped6, processorFactory,
                delegateSource));
        // The delegate was handed out before its target existed; bind it now.
        ftz.b((ftz) delegateProvider, dispatchProvider);
        this.delegateEntry = new CompositeProvider(delegateSource, delegateProvider, 11);
        // FeatureFlagHolder.INSTANCE is ComponentSupplier kind 1.
        this.featureFlagProvider = fua.c(FeatureFlagHolder.INSTANCE);
        this.featureFlagIndexed = new IndexedProvider(featureFlagProvider, 1);
        this.featureFlagConfig = new WrappedProvider(featureFlagIndexed, 0);
        this.featureFlagConfigIndexed = new IndexedProvider(featureFlagConfig, 4);
        this.managerSource = delegateSource;
        this.extensionFactory = new ExtensionFactory(lazyDerivedProvider);
        this.contextKeyed3 = fug.b(new KeyedProvider(contextProvider, 3));
        this.contextTyped10 = fug.b(new TypedProvider(contextProvider, 10));
        this.contextTyped9 = fug.b(new TypedProvider(contextProvider, 9));
        this.readerFactory = new ReaderFactory(contextProvider);
        this.writerFactory = new WriterFactory(contextProvider);
        this.resolverFactory = new ResolverFactory(readerFactory, writerFactory, contextTyped9);
        this.storeFactory = new StoreFactory(resolverFactory, readerFactory, writerFactory, sharedServiceProvider, featureFlagConfigIndexed, recorderFactory, contextTyped9);
        this.linkFactory = new LinkFactory(contextProvider, contextMultiProvider, sourceAdapter);
        this.lazyLinkComposite = fug.b(new CompositeProvider(linkFactory, contextProvider, 6));
        this.setBackedFactory = new SetBackedFactory(lazyLinkComposite, fuf.a);
        this.contextTyped12 = fug.b(new TypedProvider(contextProvider, 12));
        this.contextSlot6 = fug.b(new SlotProvider(contextProvider, 6));
        this.contextIndexed20 = fug.b(new IndexedProvider(contextProvider, 20));
        this.valueFactory = new ValueFactory(contextIndexed20);
        // managerSource is passed twice, as the 4th and the 13th argument, both
        // DefaultSourceHolder.INSTANCE.
        this.managerProvider = fua.c(new ManagerFactory(recorderFactory, sharedServiceProvider, featureFlagConfigIndexed, managerSource, contextComponent, contextMultiProvider, extensionFactory, contextKeyed3, contextTyped10, contextTyped9, storeFactory, setBackedFactory, managerSource, contextTyped12, contextSlot6,
                valueFactory));
        this.featureFlagEntry = new CompositeProvider(featureFlagConfig, managerProvider, 9);
        this.frameConfig = new WrappedProvider(FrameFactoryHolder.INSTANCE, 0);
        this.frameConfigValue = new ConfigValueFactory(frameConfig);
        this.frameConfigSelector = new SelectorProvider(frameConfigValue, 3);
        this.contextSlot18 = fug.b(new SlotProvider(contextProvider, 18));
        // Same builder class as executorRef, but with trailing kind 0 instead of 1 and a different
        // argument list.
        this.frameExecutor = fua.c(new ExecutorBuilder(recorderFactory, contextProvider, contextMultiProvider, mainProvider, frameConfigValue, frameConfigSelector, contextSlot18, sharedServiceProvider, lazyLinkComposite, 0));
        this.frameEntry = new CompositeProvider(frameConfig, frameExecutor, 12);
        this.pairSource = managerSource;
        this.pairSourceIndexed = new IndexedProvider(pairSource, 3);
        this.contextTyped8 = fug.b(new TypedProvider(contextProvider, 8));
        this.pairFactory = new PairFactory(lazySourceProvider, pairSourceIndexed, contextProvider);
        this.pairMetricService = fua.c(new MetricServiceFactory(recorderFactory, contextProvider, mainProvider, pairSourceIndexed, contextTyped8, lazySourceProvider, pairFactory, 0));
        this.pairEntry = new CompositeProvider(pairSource, pairMetricService, 8);
        this.traceConfig = new WrappedProvider(TraceFactoryHolder.INSTANCE, 0);
        this.traceConfigIndexed = new IndexedProvider(traceConfig, 8);
        this.environmentFactory = new EnvironmentFactory(contextProvider, lazySourceProvider, contextSourceComposite);
        this.contextKeyed7 = fug.b(new KeyedProvider(contextProvider, 7));
        this.traceMetricService = fua.c(new MetricServiceFactory(recorderFactory, contextProvider, contextMultiProvider, sharedServiceProvider, traceConfigIndexed, environmentFactory, contextKeyed7, 2, (char[]) null));
        // The only entry built as a SelectorProvider rather than a CompositeProvider of config and
        // service. It is still one of the ten added to serviceCollections.
        this.traceEntry = new SelectorProvider(traceMetricService, 5);
        this.optionsConfig = new WrappedProvider(OptionsSupplierHolder.INSTANCE, 0);
        this.optionsConfigIndexed = new IndexedProvider(optionsConfig, 10);
        this.contextKeyed8 = fug.b(new KeyedProvider(contextProvider, 8));
        this.contextKeyed4 = fug.b(new KeyedProvider(contextProvider, 4));
        this.optionsMetricService = fua.c(new MetricServiceFactory(recorderFactory, sharedServiceProvider, optionsConfigIndexed, executorProvider, contextKeyed8, contextKeyed4, extensionFactory, 3, (short[]) null));
        this.optionsEntry = new CompositeProvider(optionsConfig, optionsMetricService, 13);
        this.serviceFactorySource = pairSource;
        this.serviceSourceIndexed = new IndexedProvider(serviceFactorySource, 11);
        this.contextKeyed9 = fug.b(new KeyedProvider(contextProvider, 9));
        this.contextTyped11 = fug.b(new TypedProvider(contextProvider, 11));
        this.sourceServiceProvider = fua.c(new ServiceProviderFactory(recorderFactory, mainProvider, serviceSourceIndexed, contextKeyed9, contextTyped11, 4, (int[]) null));
        this.sourceEntry = new CompositeProvider(serviceFactorySource, sourceServiceProvider, 15);
        this.supplierConfig = new WrappedProvider(ConfigSupplierHolder.INSTANCE, 0);
        this.supplierConfigIndexed = new IndexedProvider(supplierConfig, 17);
        this.contextKeyed0 = fug.b(new KeyedProvider(contextProvider, 0));
        this.supplierServiceFactory = fua.c(new ServiceFactory(contextMultiProvider, mainProvider, sharedServiceProvider, supplierConfigIndexed, contextKeyed0, lazyDerivedProvider, 0));
        this.contextSlot16 = fug.b(new SlotProvider(contextProvider, 16));
        this.contextTyped4 = fug.b(new TypedProvider(contextProvider, 4));
        this.contextTyped3 = fug.b(new TypedProvider(contextProvider, 3));
        this.contextSlot19 = fug.b(new SlotProvider(contextProvider, 19));
        this.monitorFactory = fua.c(new MonitorFactory(supplierConfigIndexed, contextProvider, clockProvider, contextSlot16, contextTyped4, contextTyped3, contextSlot19, lazyLinkComposite));
        this.contextSlot17 = fug.b(new SlotProvider(contextProvider, 17));
        this.assemblerSource = serviceFactorySource;
        this.monitorAssembler = fua.c(new ServiceAssembler(recorderFactory, lazySourceProvider, contextProvider, supplierServiceFactory, mainProvider, supplierConfigIndexed, monitorFactory, eventRecorderDummy, contextSlot17, sharedServiceProvider,
                assemblerSource, 0));
        this.wrappedSourceInput = assemblerSource;
        this.wrappedSourceIndexed = new IndexedProvider(wrappedSourceInput, 0);
        this.wrappedSource = new WrappedProvider(wrappedSourceIndexed, 1);
        this.wrappedSourceSelector = new SelectorProvider(wrappedSource, 4);
        this.contextKeyed6 = fug.b(new KeyedProvider(contextProvider, 6));
        this.wrappedServiceProvider = fua.c(new ServiceProviderFactory(recorderFactory, mainProvider, sharedServiceProvider, wrappedSourceSelector, contextKeyed6, 3, (short[]) null));
        this.contextTyped20 = fug.b(new TypedProvider(contextProvider, 20));
        this.contextSlot3 = fug.b(new SlotProvider(contextProvider, 3));
        this.contextTyped7 = fug.b(new TypedProvider(contextProvider, 7));
        this.wrappedServiceFactory = new ServiceFactory(contextMultiProvider, wrappedServiceProvider, contextTyped20, contextSlot3, contextTyped7, executorProvider, 2, (char[]) null);
        // Sized 2 and 10 to match the two gjk.aM calls and the ten gjk.aL calls below. Keep the
        // counts equal when an entry changes.
        List serviceProviders = Preconditions2.listOf(2);
        List serviceCollections = Preconditions2.listOf(10);
        gjk.aL(primaryEntry, serviceCollections);
        gjk.aL(builderEntry, serviceCollections);
        gjk.aL(selectorEntry, serviceCollections);
        gjk.aL(delegateEntry, serviceCollections);
        gjk.aL(featureFlagEntry, serviceCollections);
        gjk.aL(frameEntry, serviceCollections);
        gjk.aL(pairEntry, serviceCollections);
        gjk.aL(traceEntry, serviceCollections);
        gjk.aL(optionsEntry, serviceCollections);
        gjk.aL(sourceEntry, serviceCollections);
        gjk.aM(monitorAssembler, serviceProviders);
        gjk.aM(wrappedServiceFactory, serviceProviders);
        this.serviceSet = new fuf(serviceProviders, serviceCollections);
        this.entrySource = wrappedSourceInput;
        // recordFactory and reportFactory take the same two inputs, optionsConfig and
        // optionsMetricService.
        this.recordFactory = new RecordFactory(optionsConfig, optionsMetricService);
        this.entrySourceComposite = new CompositeProvider(entrySource, sourceServiceProvider, 14);
        this.reportFactory = new ReportFactory(optionsConfig, optionsMetricService);
        this.entrySourceKeyed = fua.c(new KeyedProvider(entrySource, 20));
        this.entrySourceWrapped = new WrappedProvider(entrySourceKeyed, 1);
        this.entrySourceSelector = fua.c(new SelectorProvider(entrySource, 1));
        this.contextSlot1 = fug.b(new SlotProvider(contextProvider, 1));
        this.managerWrapped = new WrappedProvider(managerProvider, 0);
        this.primesSource = entrySource;
        this.monitorWrapped = new WrappedProvider(monitorAssembler, 0);
        this.entryFactory = new EntryFactory(managerWrapped, primesSource, monitorWrapped);
        // primesSource here is again DefaultSourceHolder.INSTANCE, the same object entryFactory
        // receives.
        this.primesFactory = new PrimesFactory(eventRecorderDummy, serviceSet, monitorAssembler, recordFactory, reportFactory, primesSource, entryFactory);
        this.primesComposite = fua.c(new CompositeProvider(primesFactory, contextIndexed12, 0));
        // Public root of the graph, reached through primesComposite and contextIndexed12.
        this.primesEntryPoint = fua.c(new IndexedProvider(primesComposite, 14));
    }
}
