/*
 * Wires a provider graph from the caller's Context, one shared Optional.absent() provider and
 * several static ComponentSupplier holders. Each node wraps or combines earlier nodes, and the
 * branches converge on serviceSet, a set fed by twelve providers, ten of them collection
 * providers. PrimesFactory joins serviceSet with the monitor, record and report nodes, and
 * primesEntryPoint memoizes the top of that chain. The constructor itself calls no get(), so
 * objects are only created when a node is first asked for one. A single cycle, through the
 * dispatch factory, is closed with a DelegateFactory.
 */
package unnamed;

import android.content.Context;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;

import java.util.Set;

/**
 * Builds the whole object graph once, in the constructor. Every field is final and assigned
 * exactly once. Java rejects reading a blank final field by its simple name before it is assigned,
 * so the statements must stay in dependency order. Every node is typed Provider, so swapping two
 * positional constructor arguments still compiles. Only configSet, configProvider, listProvider,
 * featureFlagProvider and primesEntryPoint are public.
 */
public final class PrimesComponent {
    /**
     * Holds the caller's set by reference; no provider in the graph is built from it.
     */
    public final Set configSet;
    /**
     * 34 later fields are plain aliases of this one provider, among them holder2, contextSource,
     * cfgOutput, dispatcherProvider, sharedSource, selectorSource, managerSource, entrySource and
     * primesSource. Every one of them therefore yields the same absent Optional, and passing one
     * in place of another changes nothing.
     */
    final Provider holder1;
    final Provider ref1;
    final Provider holder2;
    final Provider ref2;
    final Provider mainProvider;
    final Provider eventRecorderDummy;
    final Provider contextProvider;
    final Provider contextSource;
    final Provider primesFlagKey;
    final Provider flagProvider;
    final Provider flagSource;
    final Provider flagStore;
    public final Provider configProvider;
    final Provider configFactory;
    final Provider configSource;
    final Provider configBinding;
    final Provider configValue;
    final Provider cfgOutput;
    final Provider settingsProvider;
    final Provider schedulerProvider;
    public final Provider listProvider;
    final Provider listBinder;
    final Provider dispatcherSource;
    final Provider executorProvider;
    final Provider storageProvider;
    final Provider storageAdapter;
    final Provider clockProvider;
    final Provider collectorProvider;
    final Provider idProvider;
    final Provider timerProvider;
    final Provider samplerProvider;
    final Provider dispatcherBinding;
    final Provider dispatcherValue;
    final Provider dispatcherProvider;
    final Provider contextKeyed10;
    final Provider executorRef;
    final Provider contextIndexed12;
    final Provider lazyContextKeyed;
    final Provider contextSlot2;
    final Provider contextComposite;
    final Provider contextComponent;
    final Provider argSource;
    final Provider sourceArgProvider;
    final Provider sharedSource;
    final Provider sharedServiceProvider;
    final Provider serviceSource;
    final Provider lazySourceInput;
    final Provider lazySourceProvider;
    final Provider lazyDerivedProvider;
    final Provider compositeSource;
    final Provider sourceComposite;
    final Provider sourceSelector;
    final Provider sourceAggregate;
    final Provider factorySource;
    final Provider sourceFactoryComposite;
    final Provider serviceFactory;
    final Provider recorderFactory;
    final Provider contextTyped16;
    final Provider contextTyped18;
    final Provider contextBoundFactory;
    final Provider storageFactory;
    final Provider contextKeyed16;
    final Provider contextTyped13;
    final Provider contextSlot10;
    final Provider contextSlot9;
    final Provider contextTyped15;
    final Provider contextSlot7;
    final Provider contextSlot8;
    final Provider contextSlot15;
    final Provider contextSlot13;
    final Provider contextTyped14;
    final Provider contextSlot11;
    final Provider aggregateFactory;
    final Provider sourceFactoryInput;
    final Provider sourceFactory;
    final Provider contextSourceComposite;
    final Provider indexedSourceInput;
    final Provider sourceIndexed;
    final Provider contextKeyed5;
    final Provider lazySourceComposite;
    final Provider sourceIndexedKeyed;
    final Provider storageMultiProvider;
    final Provider componentSet;
    final Provider contextServiceFactory;
    final Provider setServiceProvider;
    final Provider contextSlot0;
    final Provider contextSlot14;
    final Provider contextSlot12;
    final Provider contextTyped5;
    final Provider setMetricService;
    final Provider contextTyped19;
    final Provider contextSlot20;
    final Provider contextKeyed1;
    final Provider metricServiceFactory;
    final Provider contextIndexed18;
    final Provider contextIndexed19;
    final Provider contextTyped17;
    final Provider primaryAssembler;
    final Provider primaryEntry;
    final Provider builderConfig;
    final Provider contextKeyed14;
    final Provider adapterSource;
    final Provider sourceAdapter;
    final Provider keyedSourceInput;
    final Provider keyedSource;
    final Provider contextMultiProvider;
    final Provider builderConfigAdapter;
    final Provider contextSourceFactory;
    final Provider wrappedContextSource;
    final Provider contextFactory;
    final Provider storageServiceProvider;
    final Provider contextTyped2;
    final Provider builderHandler;
    final Provider builderEntry;
    final Provider providerSource;
    final Provider providerSourceIndexed;
    final Provider selectorSourceInput;
    final Provider selectorSource;
    final Provider sourceSelectorProvider;
    final Provider selectorServiceProvider;
    final Provider selectorEntry;
    final Provider indexedSource;
    final Provider indexedSourceProvider;
    final Provider delegateProvider;
    final Provider argSourceInput;
    final Provider delegateArgProvider;
    final Provider listenerFactory;
    final Provider contextSlot5;
    final Provider bridgeFactory;
    final Provider contextTyped6;
    final Provider delegateSelector;
    final Provider contextSlot4;
    final Provider lazySourceIndexed;
    final Provider lazySourceKeyed;
    final Provider processorFactory;
    final Provider delegateSource;
    final Provider delegateEntry;
    public final Provider featureFlagProvider;
    final Provider featureFlagIndexed;
    final Provider featureFlagConfig;
    final Provider featureFlagConfigIndexed;
    final Provider managerSource;
    final Provider extensionFactory;
    final Provider contextKeyed3;
    final Provider contextTyped10;
    final Provider contextTyped9;
    final Provider readerFactory;
    final Provider writerFactory;
    final Provider resolverFactory;
    final Provider storeFactory;
    final Provider linkFactory;
    final Provider lazyLinkComposite;
    final Provider setBackedFactory;
    final Provider contextTyped12;
    final Provider contextSlot6;
    final Provider contextIndexed20;
    final Provider valueFactory;
    final Provider managerProvider;
    final Provider featureFlagEntry;
    final Provider frameConfig;
    final Provider frameConfigValue;
    final Provider frameConfigSelector;
    final Provider contextSlot18;
    final Provider frameExecutor;
    final Provider frameEntry;
    final Provider pairSource;
    final Provider pairSourceIndexed;
    final Provider contextTyped8;
    final Provider pairFactory;
    final Provider pairMetricService;
    final Provider pairEntry;
    final Provider traceConfig;
    final Provider traceConfigIndexed;
    final Provider environmentFactory;
    final Provider contextKeyed7;
    final Provider traceMetricService;
    final Provider traceEntry;
    final Provider optionsConfig;
    final Provider optionsConfigIndexed;
    final Provider contextKeyed8;
    final Provider contextKeyed4;
    final Provider optionsMetricService;
    final Provider optionsEntry;
    final Provider serviceFactorySource;
    final Provider serviceSourceIndexed;
    final Provider contextKeyed9;
    final Provider contextTyped11;
    final Provider sourceServiceProvider;
    final Provider sourceEntry;
    final Provider supplierConfig;
    final Provider supplierConfigIndexed;
    final Provider contextKeyed0;
    final Provider supplierServiceFactory;
    final Provider contextSlot16;
    final Provider contextTyped4;
    final Provider contextTyped3;
    final Provider contextSlot19;
    final Provider monitorFactory;
    final Provider contextSlot17;
    final Provider assemblerSource;
    final Provider monitorAssembler;
    final Provider wrappedSourceInput;
    final Provider wrappedSourceIndexed;
    final Provider wrappedSource;
    final Provider wrappedSourceSelector;
    final Provider contextKeyed6;
    final Provider wrappedServiceProvider;
    final Provider contextTyped20;
    final Provider contextSlot3;
    final Provider contextTyped7;
    final Provider wrappedServiceFactory;
    final Provider serviceSet;
    final Provider entrySource;
    final Provider recordFactory;
    final Provider entrySourceComposite;
    final Provider reportFactory;
    final Provider entrySourceKeyed;
    final Provider entrySourceWrapped;
    final Provider entrySourceSelector;
    final Provider contextSlot1;
    final Provider managerWrapped;
    final Provider primesSource;
    final Provider monitorWrapped;
    final Provider entryFactory;
    final Provider primesFactory;
    final Provider primesComposite;
    public final Provider primesEntryPoint;

    /**
     * context becomes contextProvider, the root of every contextKeyed, contextTyped, contextSlot
     * and contextIndexed node, while set is only stored as configSet.
     */
    public PrimesComponent(Context context, String name, Set set) {
        this.configSet = set;
        this.holder1 = DefaultSourceHolder.INSTANCE;
        // DoubleCheck memoizes this node. The first get() builds the result over the
        // absent-Optional source, and every later call, from any thread, returns that same object.
        // mainProvider and sharedServiceProvider reuse this node.
        this.ref1 = DoubleCheck.provider(new IndexedProvider(holder1, 9));
        this.holder2 = holder1;
        // ref2 has no caching wrapper. mainProvider below memoizes the combination of ref1 and
        // ref2, and both read the same absent-Optional provider.
        this.ref2 = new ProviderRef(holder2);
        this.mainProvider = DoubleCheck.provider(new CompositeProvider(ref1, ref2, 2));
        // One memoized placeholder object, shared by recorderFactory, monitorAssembler and
        // primesFactory below.
        this.eventRecorderDummy = DoubleCheck.provider(Placeholders.INSTANCE);
        // Returns the constructor's Context object on every get().
        this.contextProvider = InstanceFactory.create(context);
        this.contextSource = holder2;
        this.primesFlagKey = InstanceFactory.create("SPARK_ANDROID_PRIMES");
        this.flagProvider = new WrappedProvider(primesFlagKey, 1);
        this.flagSource = contextSource;
        // Pairs the wrapped constant key from flagProvider with the absent-Optional source, which
        // is the next input ConfigAssembler receives.
        this.flagStore = new FlagStoreFactory(flagProvider, flagSource);
        // The kind 0 supplier builds a new DefaultValueSupplier on each of its own get() calls.
        // DoubleCheck narrows that to one DefaultValueSupplier per component, so every reader of
        // configProvider shares the same mutable defaultSupplier field.
        this.configProvider = DoubleCheck.provider(ConfigSourceHolder.INSTANCE);
        this.configFactory = new WrappedProvider(configProvider, 1);
        this.configSource = flagSource;
        this.configBinding = configSource;
        this.configValue = configBinding;
        this.cfgOutput = configValue;
        // cfgOutput fills the last four parameters. All four are the same absent-Optional
        // provider, so their order among themselves has no effect.
        this.settingsProvider = new ConfigAssembler(contextProvider, flagStore, configFactory, cfgOutput, cfgOutput, cfgOutput, cfgOutput);
        // The memoized scheduler reaches recorderFactory two ways: as the single element of
        // listProvider, and through listBinder.
        this.schedulerProvider = DoubleCheck.provider(new ArgProvider(contextProvider, cfgOutput, settingsProvider, 2, null));
        // schedulerProvider must already be assigned here, since the set captures its current
        // value.
        this.listProvider = SetFactory.builder(1, 0).addProvider(schedulerProvider).build();
        // SingleCheck caches its first result. Unlike DoubleCheck, it may run the wrapped provider
        // more than once when threads race on the first get(), so only side-effect-free nodes
        // belong behind it.
        this.listBinder = SingleCheck.provider(new KeyedProvider(listProvider, 15));
        this.dispatcherSource = cfgOutput;
        // One memoized executor node, reused by executorRef, recorderFactory, optionsMetricService
        // and wrappedServiceFactory.
        this.executorProvider = DoubleCheck.provider(new IndexedProvider(dispatcherSource, 6));
        this.storageProvider = DoubleCheck.provider(new KeyedProvider(contextProvider, 17));
        this.storageAdapter = new ValueAdapter(storageProvider);
        this.clockProvider = SingleCheck.provider(new KeyedProvider(contextProvider, 2));
        this.collectorProvider = new Collector(contextProvider);
        this.idProvider = SingleCheck.provider(new TypedProvider(contextProvider, 0));
        this.timerProvider = SingleCheck.provider(new TypedProvider(contextProvider, 1));
        // This node has no caching wrapper of its own. Its idProvider and timerProvider inputs are
        // SingleCheck nodes, so those two parts stay cached whatever this node does.
        this.samplerProvider = new ComposedProvider(collectorProvider, idProvider, timerProvider);
        this.dispatcherBinding = dispatcherSource;
        this.dispatcherValue = dispatcherBinding;
        this.dispatcherProvider = dispatcherValue;
        this.contextKeyed10 = SingleCheck.provider(new KeyedProvider(contextProvider, 10));
        // dispatcherProvider fills three parameters, and all three are the absent-Optional
        // provider. This call has eleven arguments ending in 1, null. frameExecutor below uses a
        // ten-argument ExecutorBuilder constructor ending in 0.
        this.executorRef = DoubleCheck.provider(new ExecutorBuilder(contextProvider, executorProvider, storageAdapter, clockProvider, samplerProvider, dispatcherProvider, dispatcherProvider, dispatcherProvider, contextKeyed10, 1, null));
        this.contextIndexed12 = SingleCheck.provider(new IndexedProvider(contextProvider, 12));
        this.lazyContextKeyed = DoubleCheck.provider(new KeyedProvider(contextIndexed12, 13));
        this.contextSlot2 = SingleCheck.provider(new SlotProvider(contextProvider, 2));
        this.contextComposite = DoubleCheck.provider(new CompositeProvider(lazyContextKeyed, contextSlot2, 5, null));
        // contextComponent, the context wrapped together with contextComposite, is shared by
        // sourceArgProvider, contextMultiProvider, builderHandler, selectorServiceProvider, the
        // dispatch factory and managerProvider.
        this.contextComponent = DoubleCheck.provider(new CompositeProvider(contextProvider, contextComposite, 4, null));
        this.argSource = dispatcherProvider;
        this.sourceArgProvider = DoubleCheck.provider(new ArgProvider(mainProvider, contextComponent, argSource, 1));
        this.sharedSource = argSource;
        // MultiProvider is called here with a (byte[]) null, at 429 with (short[]) null and at 491
        // with (char[]) null, each time with six arguments. That cast is the only thing telling
        // those constructors apart, so a bare null would be ambiguous.
        this.sharedServiceProvider = DoubleCheck.provider(new MultiProvider(sourceArgProvider, mainProvider, ref1, sharedSource, 1, (byte[]) null));
        this.serviceSource = sharedSource;
        this.lazySourceInput = serviceSource;
        // lazySourceProvider is the most widely shared cached node. More than a dozen factories
        // below take it directly, and lazyDerivedProvider, lazySourceIndexed and sourceSelector
        // are derived from it.
        this.lazySourceProvider = SingleCheck.provider(new IndexedProvider(lazySourceInput, 15));
        this.lazyDerivedProvider = SingleCheck.provider(new IndexedProvider(lazySourceProvider, 13));
        this.compositeSource = lazySourceInput;
        this.sourceComposite = DoubleCheck.provider(new CompositeProvider(compositeSource, lazyDerivedProvider, 16));
        this.sourceSelector = DoubleCheck.provider(new SelectorProvider(lazySourceProvider, 6));
        this.sourceAggregate = DoubleCheck.provider(new MultiProvider(compositeSource, lazyDerivedProvider, sourceComposite, sourceSelector, 3, (short[]) null));
        this.factorySource = compositeSource;
        // This node has no caching wrapper, and its only reader is serviceFactory.
        this.sourceFactoryComposite = new CompositeProvider(lazySourceProvider, factorySource, 17, null);
        // The cast of DefaultsHolder.INSTANCE is checked at run time and throws ClassCastException
        // if the value is not a Provider.
        this.serviceFactory = new ServiceFactory(contextProvider, sharedServiceProvider, sourceAggregate, (Provider) DefaultsHolder.INSTANCE, factorySource, sourceFactoryComposite, 3, (short[]) null);
        // Unmemoized, and passed to thirteen nodes below, among them primaryAssembler,
        // builderHandler, the dispatch factory, storeFactory, managerProvider and
        // monitorAssembler. Each of them reaches listBinder, executorRef, the placeholder and
        // serviceFactory through it.
        this.recorderFactory = new RecorderFactory(listBinder, executorRef, eventRecorderDummy, serviceFactory, executorProvider);
        // Each contextTyped, contextSlot, contextKeyed and contextIndexed node wraps
        // contextProvider with its own int, behind SingleCheck or DoubleCheck. Reusing a field
        // rather than building a second node keeps one cached result.
        this.contextTyped16 = SingleCheck.provider(new TypedProvider(contextProvider, 16));
        this.contextTyped18 = SingleCheck.provider(new TypedProvider(contextProvider, 18));
        this.contextBoundFactory = new ContextBoundFactory(contextProvider, lazySourceProvider, contextTyped16, contextTyped18);
        this.storageFactory = new StorageFactory(storageProvider);
        this.contextKeyed16 = DoubleCheck.provider(new KeyedProvider(contextProvider, 16));
        this.contextTyped13 = SingleCheck.provider(new TypedProvider(contextProvider, 13));
        this.contextSlot10 = SingleCheck.provider(new SlotProvider(contextProvider, 10));
        this.contextSlot9 = SingleCheck.provider(new SlotProvider(contextProvider, 9));
        this.contextTyped15 = SingleCheck.provider(new TypedProvider(contextProvider, 15));
        this.contextSlot7 = SingleCheck.provider(new SlotProvider(contextProvider, 7));
        this.contextSlot8 = SingleCheck.provider(new SlotProvider(contextProvider, 8));
        this.contextSlot15 = SingleCheck.provider(new SlotProvider(contextProvider, 15));
        this.contextSlot13 = SingleCheck.provider(new SlotProvider(contextProvider, 13));
        this.contextTyped14 = SingleCheck.provider(new TypedProvider(contextProvider, 14));
        this.contextSlot11 = SingleCheck.provider(new SlotProvider(contextProvider, 11));
        // Fifteen positional Provider arguments. The compiler cannot catch a reordering, so match them
        // against AggregateFactory's parameter order.
        this.aggregateFactory = new AggregateFactory(contextProvider, contextBoundFactory, storageAdapter, storageFactory, contextKeyed16, contextTyped13, contextSlot10, contextSlot9, contextTyped15, contextSlot7, contextSlot8, contextSlot15, contextSlot13, contextTyped14, contextSlot11);
        this.sourceFactoryInput = factorySource;
        this.sourceFactory = new SourceFactory(sourceFactoryInput);
        this.contextSourceComposite = DoubleCheck.provider(new CompositeProvider(contextProvider, sourceFactory, 1, null));
        this.indexedSourceInput = sourceFactoryInput;
        this.sourceIndexed = new IndexedProvider(indexedSourceInput, 2);
        this.contextKeyed5 = SingleCheck.provider(new KeyedProvider(contextProvider, 5));
        this.lazySourceComposite = new CompositeProvider(lazySourceProvider, contextKeyed5, 3, null);
        this.sourceIndexedKeyed = new KeyedProvider(sourceIndexed, 11);
        // This call uses the five-argument MultiProvider constructor ending in 0, not one of the
        // six-argument overloads selected by a cast.
        this.storageMultiProvider = new MultiProvider(contextProvider, storageAdapter, storageFactory, contextKeyed16, 0);
        // builder(3, 0) presizes the builder for three single providers and no collection
        // providers, matching the three addProvider calls below. Update both numbers when a
        // contribution is added or removed.
        this.componentSet = SetFactory.builder(3, 0)
                .addProvider(lazySourceComposite)
                .addProvider(sourceIndexedKeyed)
                .addProvider(storageMultiProvider)
                .build();
        this.contextServiceFactory = new ContextServiceFactory(contextProvider, lazySourceProvider, contextTyped18);
        // Combines the componentSet contributions with sharedServiceProvider and
        // lazySourceProvider. DoubleCheck keeps one instance, which setMetricService and
        // primaryAssembler share.
        this.setServiceProvider = DoubleCheck.provider(new ServiceProviderFactory(sharedServiceProvider, componentSet, contextServiceFactory, lazySourceProvider, contextKeyed5, 1, (byte[]) null));
        this.contextSlot0 = SingleCheck.provider(new SlotProvider(contextProvider, 0));
        this.contextSlot14 = SingleCheck.provider(new SlotProvider(contextProvider, 14));
        this.contextSlot12 = SingleCheck.provider(new SlotProvider(contextProvider, 12));
        this.contextTyped5 = SingleCheck.provider(new TypedProvider(contextProvider, 5));
        this.setMetricService = SingleCheck.provider(new MetricServiceFactory(setServiceProvider, indexedSourceInput, lazySourceProvider, contextSlot0, contextSlot14, contextSlot12, contextTyped5, 1, (byte[]) null));
        this.contextTyped19 = SingleCheck.provider(new TypedProvider(contextProvider, 19));
        this.contextSlot20 = SingleCheck.provider(new SlotProvider(contextProvider, 20));
        this.contextKeyed1 = SingleCheck.provider(new KeyedProvider(contextProvider, 1));
        // ServiceFactory is also called as serviceFactory with (short[]) null and as
        // wrappedServiceFactory with (char[]) null, each with eight arguments. The (byte[]) null
        // here selects the third of those constructors.
        this.metricServiceFactory = SingleCheck.provider(new ServiceFactory(setMetricService, mainProvider, lazyDerivedProvider, contextTyped19, contextSlot20, contextKeyed1, 1, (byte[]) null));
        this.contextIndexed18 = SingleCheck.provider(new IndexedProvider(contextProvider, 18));
        this.contextIndexed19 = SingleCheck.provider(new IndexedProvider(contextProvider, 19));
        this.contextTyped17 = SingleCheck.provider(new TypedProvider(contextProvider, 17));
        // primaryAssembler is memoized and gathers recorderFactory, aggregateFactory,
        // setServiceProvider and metricServiceFactory. primaryEntry below wraps it as the first
        // collection contribution to serviceSet.
        this.primaryAssembler = DoubleCheck.provider(new ServiceAssembler(recorderFactory, contextProvider, sharedServiceProvider, aggregateFactory, contextSourceComposite, sourceIndexed, setServiceProvider, metricServiceFactory, contextIndexed18, contextIndexed19, contextTyped17, 1,
                null));
        this.primaryEntry = new KeyedProvider(primaryAssembler, 19);
        // No DoubleCheck here, unlike configProvider and featureFlagProvider. The kind 2 supplier
        // under it builds a new config on each of its own get() calls.
        this.builderConfig = new WrappedProvider(BuilderFactoryHolder.INSTANCE, 0);
        this.contextKeyed14 = DoubleCheck.provider(new KeyedProvider(contextProvider, 14));
        this.adapterSource = indexedSourceInput;
        this.sourceAdapter = new SourceAdapter(adapterSource);
        this.keyedSourceInput = adapterSource;
        this.keyedSource = new KeyedProvider(keyedSourceInput, 12);
        this.contextMultiProvider = DoubleCheck.provider(new MultiProvider(contextComponent, contextKeyed14, sourceAdapter, keyedSource, 2, (char[]) null));
        this.builderConfigAdapter = new ConfigAdapter(builderConfig);
        this.contextSourceFactory = new ContextSourceFactory(contextProvider, contextSourceComposite);
        this.wrappedContextSource = new WrapperFactory(contextSourceFactory);
        this.contextFactory = new ContextFactory(contextProvider);
        // storageServiceProvider feeds builderConfigAdapter, and through it builderConfig, into
        // the storage service. It is memoized so that builderHandler sees one instance.
        this.storageServiceProvider = DoubleCheck.provider(new ServiceProviderFactory(storageAdapter, contextFactory, lazySourceProvider, builderConfigAdapter, contextProvider, 0));
        this.contextTyped2 = SingleCheck.provider(new TypedProvider(contextProvider, 2));
        this.builderHandler = DoubleCheck.provider(new HandlerFactory(recorderFactory, contextProvider, contextComponent, contextMultiProvider, mainProvider, builderConfigAdapter, wrappedContextSource, storageServiceProvider, contextTyped2, sharedServiceProvider));
        // builderEntry pairs the builder config with its handler and becomes the second collection
        // contribution to serviceSet.
        this.builderEntry = new CompositeProvider(builderConfig, builderHandler, 7);
        this.providerSource = keyedSourceInput;
        this.providerSourceIndexed = new IndexedProvider(providerSource, 5);
        this.selectorSourceInput = providerSource;
        this.selectorSource = selectorSourceInput;
        this.sourceSelectorProvider = DoubleCheck.provider(new SelectorProvider(selectorSource, 0));
        // The (char[]) null selects one of several ServiceProviderFactory constructors. The calls
        // at 580 and 600 pass (int[]) null and (short[]) null.
        this.selectorServiceProvider = DoubleCheck.provider(new ServiceProviderFactory(recorderFactory, providerSourceIndexed, selectorSource, sharedServiceProvider, contextComponent, 2, (char[]) null));
        this.selectorEntry = new CompositeProvider(selectorSource, selectorServiceProvider, 10);
        this.indexedSource = selectorSource;
        this.indexedSourceProvider = new IndexedProvider(indexedSource, 7);
        // Created unbound and handed to delegateArgProvider and delegateSelector before its target
        // exists. It must stay a DelegateFactory, because the bind step casts it back.
        this.delegateProvider = new DelegateFactory();
        this.argSourceInput = indexedSource;
        // This node captures the still-unbound delegate. Calling get() on it before setDelegate
        // runs would fail, so nothing in this constructor may resolve it.
        this.delegateArgProvider = DoubleCheck.provider(new ArgProvider(delegateProvider, argSourceInput, sharedServiceProvider, 0));
        this.listenerFactory = new ListenerFactory(lazySourceProvider);
        this.contextSlot5 = SingleCheck.provider(new SlotProvider(contextProvider, 5));
        this.bridgeFactory = new BridgeFactory(sourceSelectorProvider, mainProvider);
        this.contextTyped6 = SingleCheck.provider(new TypedProvider(contextProvider, 6));
        // Like delegateArgProvider, it captures the delegate before the delegate is bound.
        this.delegateSelector = new SelectorProvider(delegateProvider, 2);
        this.contextSlot4 = SingleCheck.provider(new SlotProvider(contextProvider, 4));
        this.lazySourceIndexed = SingleCheck.provider(new IndexedProvider(lazySourceProvider, 16));
        this.lazySourceKeyed = DoubleCheck.provider(new KeyedProvider(lazySourceIndexed, 18));
        this.processorFactory = new ProcessorFactory(contextProvider, contextSlot4, lazySourceKeyed, mainProvider, indexedSourceProvider);
        this.delegateSource = argSourceInput;
        // The dispatch factory takes delegateArgProvider, which reaches back to this node through
        // delegateProvider. That is the cycle the delegate breaks. The node is held only in a
        // local, so the rest of the graph reaches it through delegateProvider.
        Provider dispatchProvider = DoubleCheck.provider(new DispatchFactory(recorderFactory, contextProvider, contextComponent, indexedSourceProvider, delegateArgProvider, listenerFactory, contextSlot5, sharedServiceProvider, bridgeFactory, contextTyped6, processorFactory,
                delegateSource));
        // The delegate was handed out before its target existed; bind it now.
        DelegateFactory.setDelegate(delegateProvider, dispatchProvider);
        // Built after binding, so resolving delegateEntry goes through the memoized dispatch node.
        this.delegateEntry = new CompositeProvider(delegateSource, delegateProvider, 11);
        // The kind 1 supplier creates a new PrimesFeatureFlags(0) per call. DoubleCheck turns that
        // into one PrimesFeatureFlags per component, shared by storeFactory and managerProvider
        // through featureFlagConfigIndexed.
        this.featureFlagProvider = DoubleCheck.provider(FeatureFlagHolder.INSTANCE);
        this.featureFlagIndexed = new IndexedProvider(featureFlagProvider, 1);
        this.featureFlagConfig = new WrappedProvider(featureFlagIndexed, 0);
        this.featureFlagConfigIndexed = new IndexedProvider(featureFlagConfig, 4);
        this.managerSource = delegateSource;
        this.extensionFactory = new ExtensionFactory(lazyDerivedProvider);
        this.contextKeyed3 = SingleCheck.provider(new KeyedProvider(contextProvider, 3));
        this.contextTyped10 = SingleCheck.provider(new TypedProvider(contextProvider, 10));
        this.contextTyped9 = SingleCheck.provider(new TypedProvider(contextProvider, 9));
        this.readerFactory = new ReaderFactory(contextProvider);
        this.writerFactory = new WriterFactory(contextProvider);
        this.resolverFactory = new ResolverFactory(readerFactory, writerFactory, contextTyped9);
        this.storeFactory = new StoreFactory(resolverFactory, readerFactory, writerFactory, sharedServiceProvider, featureFlagConfigIndexed, recorderFactory, contextTyped9);
        this.linkFactory = new LinkFactory(contextProvider, contextMultiProvider, sourceAdapter);
        this.lazyLinkComposite = SingleCheck.provider(new CompositeProvider(linkFactory, contextProvider, 6));
        // SetFactory.empty() supplies an empty set, so lazyLinkComposite is the only input that
        // adds content here.
        this.setBackedFactory = new SetBackedFactory(lazyLinkComposite, SetFactory.empty());
        this.contextTyped12 = SingleCheck.provider(new TypedProvider(contextProvider, 12));
        this.contextSlot6 = SingleCheck.provider(new SlotProvider(contextProvider, 6));
        this.contextIndexed20 = SingleCheck.provider(new IndexedProvider(contextProvider, 20));
        this.valueFactory = new ValueFactory(contextIndexed20);
        // There are sixteen positional arguments, and managerSource fills two of them. Both are
        // the absent-Optional provider, but any other argument swapped with a neighbour would
        // still compile.
        this.managerProvider = DoubleCheck.provider(new ManagerFactory(recorderFactory, sharedServiceProvider, featureFlagConfigIndexed, managerSource, contextComponent, contextMultiProvider, extensionFactory, contextKeyed3, contextTyped10, contextTyped9, storeFactory, setBackedFactory, managerSource, contextTyped12, contextSlot6,
                valueFactory));
        this.featureFlagEntry = new CompositeProvider(featureFlagConfig, managerProvider, 9);
        this.frameConfig = new WrappedProvider(FrameFactoryHolder.INSTANCE, 0);
        this.frameConfigValue = new ConfigValueFactory(frameConfig);
        this.frameConfigSelector = new SelectorProvider(frameConfigValue, 3);
        this.contextSlot18 = SingleCheck.provider(new SlotProvider(contextProvider, 18));
        // Frame config reaches this executor both as frameConfigValue and through
        // frameConfigSelector. frameEntry then pairs the unmemoized frameConfig with this memoized
        // executor.
        this.frameExecutor = DoubleCheck.provider(new ExecutorBuilder(recorderFactory, contextProvider, contextMultiProvider, mainProvider, frameConfigValue, frameConfigSelector, contextSlot18, sharedServiceProvider, lazyLinkComposite, 0));
        this.frameEntry = new CompositeProvider(frameConfig, frameExecutor, 12);
        this.pairSource = managerSource;
        this.pairSourceIndexed = new IndexedProvider(pairSource, 3);
        this.contextTyped8 = SingleCheck.provider(new TypedProvider(contextProvider, 8));
        this.pairFactory = new PairFactory(lazySourceProvider, pairSourceIndexed, contextProvider);
        // pairSourceIndexed is shared with pairFactory, which also goes in as an argument.
        // pairEntry adds the result to serviceSet as a collection.
        this.pairMetricService = DoubleCheck.provider(new MetricServiceFactory(recorderFactory, contextProvider, mainProvider, pairSourceIndexed, contextTyped8, lazySourceProvider, pairFactory, 0));
        this.pairEntry = new CompositeProvider(pairSource, pairMetricService, 8);
        this.traceConfig = new WrappedProvider(TraceFactoryHolder.INSTANCE, 0);
        this.traceConfigIndexed = new IndexedProvider(traceConfig, 8);
        this.environmentFactory = new EnvironmentFactory(contextProvider, lazySourceProvider, contextSourceComposite);
        this.contextKeyed7 = SingleCheck.provider(new KeyedProvider(contextProvider, 7));
        // traceConfigIndexed carries the kind 4 config, whose level is 3. environmentFactory adds
        // context and source inputs.
        this.traceMetricService = DoubleCheck.provider(new MetricServiceFactory(recorderFactory, contextProvider, contextMultiProvider, sharedServiceProvider, traceConfigIndexed, environmentFactory, contextKeyed7, 2, (char[]) null));
        // traceEntry is a SelectorProvider rather than a CompositeProvider, yet it is added to
        // serviceSet as a collection provider like its neighbours.
        this.traceEntry = new SelectorProvider(traceMetricService, 5);
        this.optionsConfig = new WrappedProvider(OptionsSupplierHolder.INSTANCE, 0);
        this.optionsConfigIndexed = new IndexedProvider(optionsConfig, 10);
        this.contextKeyed8 = SingleCheck.provider(new KeyedProvider(contextProvider, 8));
        this.contextKeyed4 = SingleCheck.provider(new KeyedProvider(contextProvider, 4));
        // optionsMetricService is memoized and read four times: by optionsEntry, recordFactory,
        // reportFactory and this chain's own set contribution.
        this.optionsMetricService = DoubleCheck.provider(new MetricServiceFactory(recorderFactory, sharedServiceProvider, optionsConfigIndexed, executorProvider, contextKeyed8, contextKeyed4, extensionFactory, 3, (short[]) null));
        this.optionsEntry = new CompositeProvider(optionsConfig, optionsMetricService, 13);
        this.serviceFactorySource = pairSource;
        this.serviceSourceIndexed = new IndexedProvider(serviceFactorySource, 11);
        this.contextKeyed9 = SingleCheck.provider(new KeyedProvider(contextProvider, 9));
        this.contextTyped11 = SingleCheck.provider(new TypedProvider(contextProvider, 11));
        this.sourceServiceProvider = DoubleCheck.provider(new ServiceProviderFactory(recorderFactory, mainProvider, serviceSourceIndexed, contextKeyed9, contextTyped11, 4, (int[]) null));
        this.sourceEntry = new CompositeProvider(serviceFactorySource, sourceServiceProvider, 15);
        this.supplierConfig = new WrappedProvider(ConfigSupplierHolder.INSTANCE, 0);
        this.supplierConfigIndexed = new IndexedProvider(supplierConfig, 17);
        this.contextKeyed0 = SingleCheck.provider(new KeyedProvider(contextProvider, 0));
        this.supplierServiceFactory = DoubleCheck.provider(new ServiceFactory(contextMultiProvider, mainProvider, sharedServiceProvider, supplierConfigIndexed, contextKeyed0, lazyDerivedProvider, 0));
        this.contextSlot16 = SingleCheck.provider(new SlotProvider(contextProvider, 16));
        this.contextTyped4 = SingleCheck.provider(new TypedProvider(contextProvider, 4));
        this.contextTyped3 = SingleCheck.provider(new TypedProvider(contextProvider, 3));
        this.contextSlot19 = SingleCheck.provider(new SlotProvider(contextProvider, 19));
        // clockProvider and lazyLinkComposite are shared with earlier branches. The SingleCheck
        // caches in them are reused rather than rebuilt.
        this.monitorFactory = DoubleCheck.provider(new MonitorFactory(supplierConfigIndexed, contextProvider, clockProvider, contextSlot16, contextTyped4, contextTyped3, contextSlot19, lazyLinkComposite));
        this.contextSlot17 = SingleCheck.provider(new SlotProvider(contextProvider, 17));
        this.assemblerSource = serviceFactorySource;
        // This call takes twelve arguments ending in 0, against primaryAssembler's thirteen ending
        // in 1, null. monitorAssembler is read by serviceSet, primesFactory and monitorWrapped.
        this.monitorAssembler = DoubleCheck.provider(new ServiceAssembler(recorderFactory, lazySourceProvider, contextProvider, supplierServiceFactory, mainProvider, supplierConfigIndexed, monitorFactory, eventRecorderDummy, contextSlot17, sharedServiceProvider,
                assemblerSource, 0));
        this.wrappedSourceInput = assemblerSource;
        this.wrappedSourceIndexed = new IndexedProvider(wrappedSourceInput, 0);
        this.wrappedSource = new WrappedProvider(wrappedSourceIndexed, 1);
        this.wrappedSourceSelector = new SelectorProvider(wrappedSource, 4);
        this.contextKeyed6 = SingleCheck.provider(new KeyedProvider(contextProvider, 6));
        this.wrappedServiceProvider = DoubleCheck.provider(new ServiceProviderFactory(recorderFactory, mainProvider, sharedServiceProvider, wrappedSourceSelector, contextKeyed6, 3, (short[]) null));
        this.contextTyped20 = SingleCheck.provider(new TypedProvider(contextProvider, 20));
        this.contextSlot3 = SingleCheck.provider(new SlotProvider(contextProvider, 3));
        this.contextTyped7 = SingleCheck.provider(new TypedProvider(contextProvider, 7));
        // This node has no caching wrapper. serviceSet adds it as a single element, not as a
        // collection.
        this.wrappedServiceFactory = new ServiceFactory(contextMultiProvider, wrappedServiceProvider, contextTyped20, contextSlot3, contextTyped7, executorProvider, 2, (char[]) null);
        // builder(2, 10) matches the two addProvider and ten addCollectionProvider calls below.
        // Each collection provider contributes all of its elements to the set, and each plain
        // provider contributes one element. Keep the numbers equal to the counts when editing.
        this.serviceSet = SetFactory.builder(2, 10)
                .addCollectionProvider(primaryEntry)
                .addCollectionProvider(builderEntry)
                .addCollectionProvider(selectorEntry)
                .addCollectionProvider(delegateEntry)
                .addCollectionProvider(featureFlagEntry)
                .addCollectionProvider(frameEntry)
                .addCollectionProvider(pairEntry)
                .addCollectionProvider(traceEntry)
                .addCollectionProvider(optionsEntry)
                .addCollectionProvider(sourceEntry)
                .addProvider(monitorAssembler)
                .addProvider(wrappedServiceFactory)
                .build();
        this.entrySource = wrappedSourceInput;
        // recordFactory and reportFactory take the same two inputs, so both see the single
        // memoized optionsMetricService.
        this.recordFactory = new RecordFactory(optionsConfig, optionsMetricService);
        this.entrySourceComposite = new CompositeProvider(entrySource, sourceServiceProvider, 14);
        this.reportFactory = new ReportFactory(optionsConfig, optionsMetricService);
        this.entrySourceKeyed = DoubleCheck.provider(new KeyedProvider(entrySource, 20));
        this.entrySourceWrapped = new WrappedProvider(entrySourceKeyed, 1);
        this.entrySourceSelector = DoubleCheck.provider(new SelectorProvider(entrySource, 1));
        this.contextSlot1 = SingleCheck.provider(new SlotProvider(contextProvider, 1));
        this.managerWrapped = new WrappedProvider(managerProvider, 0);
        this.primesSource = entrySource;
        this.monitorWrapped = new WrappedProvider(monitorAssembler, 0);
        // entryFactory combines the manager and monitor outputs, each wrapped in kind 0, with the
        // absent-Optional source.
        this.entryFactory = new EntryFactory(managerWrapped, primesSource, monitorWrapped);
        // The final assembly point. It joins the placeholder, the full serviceSet,
        // monitorAssembler, the record and report factories, the source and entryFactory.
        this.primesFactory = new PrimesFactory(eventRecorderDummy, serviceSet, monitorAssembler, recordFactory, reportFactory, primesSource, entryFactory);
        this.primesComposite = DoubleCheck.provider(new CompositeProvider(primesFactory, contextIndexed12, 0));
        // primesEntryPoint is the public top of the graph. Its first get() resolves, lazily, every
        // node reachable from primesFactory, and DoubleCheck then keeps that one result for the
        // component's life.
        this.primesEntryPoint = DoubleCheck.provider(new IndexedProvider(primesComposite, 14));
    }
}
