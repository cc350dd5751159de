package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.webkit.CookieManager;

import java.net.CookieHandler;
import java.net.CookiePolicy;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Stream;

import javax.net.ssl.TrustManager;

/**
 * Base application class, which does all the necessary initialization
 * steps/components.
 */
public abstract class BaseApplication extends Application implements
        ComponentSource, ConfigProvider {
    protected abstract void onFeaturesReady();

    protected static final Metadata registry;

    static {
        // Maps every RegistryKey through StringProvider(2) and collects the results into one
        // Metadata.
        Stream stream = Arrays.stream(RegistryKey.values())
                .map(new StringProvider(2));
        int sizeHint = Metadata.sizeHint;
        registry = (Metadata) stream.collect(MetadataCollectors.TO_METADATA);

        AppGlobals globals = AppGlobals.instance;
        // Records the class-load time only once; an earlier value is kept.
        if (globals.loadTimestamp == null) {
            globals.loadTimestamp = ClockTimestamp.now();
        }
    }

    private AppConfig config;

    @Override
    public final ComponentHandle buildComponent() {
        AtomicReference atomicReference = ComponentRegistry.componentRef;
        ComponentBuilder feature = new ComponentBuilder(null);
        feature.application = this;
        feature.moduleFactory = new ModuleFactory(2);
        return ComponentHandle.of(feature.build());
    }

    @Override
    public final AppConfig getConfig() {
        return config;
    }

    @Override public final void onCreate() {
        super.onCreate();
        // web() runs before lifecycle(), so the default CookieHandler is already in place when the
        // request queue is created.
        web();
        lifecycle();
        AppGlobals globals = AppGlobals.instance;
        // The create timestamp and startup callbacks are set at most once, and only on supported
        // devices.
        if (DeviceInfo.isSupported() && globals.createTimestamp == null) {
            globals.createTimestamp = ClockTimestamp.now();
            DeviceInfo.post(new AppGlobalsRunnable(globals, 4));
            this.registerActivityLifecycleCallbacks(new StartupLifecycleCallbacks(globals, this));
        }

        ComponentRegistry.install(this);
        // Runs only after ComponentRegistry.install, and only when the startup feature is enabled.
        if (Features.instance.startupFeature().isEnabled()) {
            onFeaturesReady();
        }

        // config is assigned last, so getConfig returns null until onCreate has finished.
        String configName = this.getString(2131689667);
        this.config = new AppConfig(configName);
    }

    /**
     * Sets up process-wide singletons in dependency order: LifecycleUtility, CertificateUtility,
     * SsoUtility, AssistedConnectionUtility, CorpHttpRequestQueue. Each throws
     * IllegalStateException if it is already set, so this can succeed only once per process.
     */
    private void lifecycle() {
        FlagNamespace flagFactory
                = new FlagNamespace((byte[]) null);

        LifecycleTracker lifecycle = new LifecycleTracker();

        synchronized (LifecycleUtility.LOCK) {
            LifecycleUtility previous = LifecycleUtility.instance;
            if (previous != null) {
                throw new IllegalStateException("LifecycleUtility singleton already initialized");
            }

            ((Set) flagFactory.entries).add(lifecycle);

            // The tracker is added to the flag entries before install, so the installer receives
            // it.
            new LifecycleInstaller(flagFactory).install(this);

            LifecycleUtility.instance = new LifecycleUtility(lifecycle, this);
        }

        // CertificateUtility initialization
        LifecycleUtility currentUtility = LifecycleUtility.get();
        synchronized (CertificateUtility.LOCK) {
            CertificateUtility currentCertificates = CertificateUtility.instance;
            if (currentCertificates != null) {
                throw new IllegalStateException("CertificateUtility was already initialized");
            }
            // The application comes from LifecycleUtility, so that singleton must already exist.
            Application context = currentUtility.application;
            CertificateStore certFactory = new CertificateStore(context);
            CertificateConfigBuilder builder = new CertificateConfigBuilder();
            builder.store = certFactory;
            builder.contextSupplier = new TlsContextSupplier(1);
            TrustManager manager = CertificateUtility.defaultTrustManager();
            // Fails with a NullPointerException naming trustManager instead of storing null.
            if (manager == null) {
                throw new NullPointerException("trustManager");
            }
            builder.trustManager = manager;
            CertificateConfig certificateConfig = new CertificateConfig(builder);
            // The configuration is loaded before the manager is built from it.
            certificateConfig.load();
            CertificateManager certificateManager = new CertificateManager(certificateConfig);
            CertificateUtility.instance = new CertificateUtility(certificateManager);
        }

        // SsoUtility initialization

        LifecycleUtility utilityInstance = LifecycleUtility.get();
        AssistedConnectionUtility kUtility = AssistedConnectionUtility.DEFAULT;

        AccountSource accountSource = new AccountSource(null, null);
        SsoCallback ssoCallback = new SsoCallback(2);
        SsoContext factoryInstance = new SsoContext(this);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        SsoConfig ssoConfig = new SsoConfig(accountSource, ssoCallback, factoryInstance, prefs);

        // SsoUtility needs the certificate provider, so CertificateUtility must be initialized
        // first.
        CertificateProvider certificateProvider = CertificateUtility.get().certificateProvider;

        synchronized (SsoUtility.LOCK) {
            SsoUtility currentSso = SsoUtility.instance;
            if (currentSso != null) {
                throw new IllegalStateException("SsoUtility was already initialized");
            }

            Application app = utilityInstance.application;

            CameraSettings cachedCameraSettings = new CameraSettings((Object) app);
            CameraSettings cameraSettings = new CameraSettings(certificateProvider);

            LifecycleTracker tracker = utilityInstance.tracker;

            ServiceBundle serviceBundle = new ServiceBundle(ssoConfig, tracker, cachedCameraSettings, cameraSettings);

            SsoAssistantWrapper wrapper = new SsoAssistantWrapper(serviceBundle);
            SsoUtility.instance = new SsoUtility(wrapper);
        }

        AssistedConnectionBuilder bootstrapper = new AssistedConnectionBuilder();
        bootstrapper.certificateProvider = CertificateUtility.get().certificateProvider;

        // Reads SsoUtility back under its lock so its assistant can be registered with the
        // connection builder.
        SsoUtility activityInstance = null;
        synchronized (SsoUtility.LOCK) {
            activityInstance = SsoUtility.instance;
            if (activityInstance == null) {
                throw new IllegalStateException("SsoUtility singleton not initialized");
            }
        }
        SsoAssistantWrapper wrapper = activityInstance.assistant;
        ((Set) bootstrapper.assistants).add(wrapper);

        synchronized (AssistedConnectionUtility.DEFAULT) {
            AssistedConnectionUtility instance3 = AssistedConnectionUtility.instance;

            if (instance3 != null) {
                throw new IllegalStateException("AssistedConnectionUtility instance was already set!");
            }

            // Any later set throws, so the queue below uses this instance.
            AssistedConnectionUtility.instance = bootstrapper.build();
        }

        // CorpHttpRequestQueue initialization
        synchronized (CorpHttpRequestQueue.lock) {
            if (CorpHttpRequestQueue.instance != null) {
                throw new IllegalStateException("CorpHttpRequestQueue was already initialized");
            }

            Context applicationContext = this.getApplicationContext();
            AssistedConnectionUtility instanceBehavior = AssistedConnectionUtility.DEFAULT;
            AssistedConnectionUtility connectionUtility;

            // Fall back to the default utility when none was set.
            synchronized (instanceBehavior) {
                if (AssistedConnectionUtility.instance == null) {
                    AssistedConnectionUtility.instance = instanceBehavior;
                }
                // This is normally the instance built above; DEFAULT is used only when none is
                // set.
                connectionUtility = AssistedConnectionUtility.instance;
            }

            FlagNamespace fNamespace = connectionUtility.flags;
            AuthenticatedStack cert = new AuthenticatedStack(fNamespace);
            ServiceHolder sHolder = new ServiceHolder(cert);
            Context appContext = applicationContext.getApplicationContext();

            CacheDirectory certificateHandshake = new CacheDirectory(appContext);
            DiskCache dispatch = new DiskCache(certificateHandshake);

            HttpRequestQueue assistantWrapper = new HttpRequestQueue(dispatch, sHolder);

            // Stop any running workers before starting new ones.
            CacheWorker cacheWorker = assistantWrapper.cacheWorker;
            if (cacheWorker != null) {
                cacheWorker.quit();
            }
            NetworkWorker[] threads = assistantWrapper.networkWorkers;
            NetworkWorker worker;

            int i;
            // threads must have at least 4 slots, or this throws ArrayIndexOutOfBoundsException.
            for (i = 0; i < 4; i++) {
                worker = threads[i];
                if (worker != null) {
                    // The quit flag alone does not end a thread blocked on the queue; interrupt
                    // wakes it so it can see the flag.
                    worker.quit = true;
                    worker.interrupt();
                }
            }

            // One cache worker and four network workers share networkQueue and delivery.
            assistantWrapper.cacheWorker = new CacheWorker(assistantWrapper.cacheQueue, assistantWrapper.networkQueue, assistantWrapper.cache, assistantWrapper.delivery);
            assistantWrapper.cacheWorker.start();

            for (i = 0; i < 4; i++) {
                worker = new NetworkWorker(assistantWrapper.networkQueue, assistantWrapper.network, assistantWrapper.delivery);
                threads[i] = worker;
                worker.start();
            }

            CorpHttpRequestQueue corpInstance = new CorpHttpRequestQueue(assistantWrapper);

            // Published only after every worker has started.
            CorpHttpRequestQueue.instance = corpInstance;
        }
    }

    /**
     * Routes java.net cookie handling through the WebView CookieManager so both use one store. On
     * any exception it falls back to a plain java.net.CookieManager.
     */
    private void web() {
        int cookieStoreMode = WebViewCookieStore.MARKER;
        try {
            CookieManager cookie = CookieManager.getInstance();
            WebViewCookieStore container = new WebViewCookieStore(cookie);

            // ACCEPT_ORIGINAL_SERVER accepts only cookies whose domain matches the server that
            // sent them.
            CookieHandler.setDefault(new WebkitCookieHandler(container, CookiePolicy.ACCEPT_ORIGINAL_SERVER));
        } catch (Exception exception) {
            Log.e("WebkitCookieStore", "Failed to install webkit-backed cookie store, falling back to default.", exception);
            CookieHandler.setDefault(new java.net.CookieManager());
        }
    }
}
