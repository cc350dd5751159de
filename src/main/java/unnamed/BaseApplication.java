/*
 * Prepares process-wide state for the app and builds singletons in a fixed order. The static block
 * builds an immutable list from every ModuleKey and records a load timestamp once. onCreate
 * installs a default cookie handler, then builds a chain of singletons, each checked and set under
 * a lock, and each throws if it was already set. The chain runs from the lifecycle utility to
 * certificates, then SSO, then the assisted connection utility, then the HTTP request queue, and
 * each step reads what the one before it stored. onCreate then records startup timing, installs
 * the component registry, may call the subclass hook, and loads the AppConfig that getConfig
 * returns.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.webkit.CookieManager;

import com.google.android.apps.cloud.sparkmobile.R;

import com.google.common.collect.ImmutableList;

import java.net.CookieHandler;
import java.net.CookiePolicy;
import java.util.Arrays;
import java.util.Set;
import java.util.stream.Stream;

import javax.net.ssl.TrustManager;

/**
 * Base application class, which does all the necessary initialization
 * steps/components.
 */
public abstract class BaseApplication extends Application implements
        ComponentSource, ConfigProvider {
    /**
     * Subclass hook, called only when the startup feature is enabled and only after
     * ComponentRegistry.install(this) has run in onCreate.
     */
    protected abstract void onFeaturesReady();

    /**
     * Raw ImmutableList, filled once at class initialization with one entry per ModuleKey
     * constant, in the enum's declaration order.
     */
    protected static final ImmutableList modules;

    static {
        // Maps every ModuleKey through MappingFunction(2) and collects the results into one
        // ImmutableList.
        Stream stream = Arrays.stream(ModuleKey.values())
                .map(new MappingFunction(2));
        modules = (ImmutableList) stream.collect(ImmutableList.toImmutableList());

        // The load timestamp is written only while it is still null, so the earliest value
        // recorded in the shared AppGlobals is kept.
        AppGlobals globals = AppGlobals.instance;
        if (globals.loadTimestamp == null) {
            globals.loadTimestamp = ClockTimestamp.now();
        }
    }

    /**
     * Assigned as the last step of onCreate, so getConfig returns null to any caller that runs
     * before onCreate finishes.
     */
    private AppConfig config;

    @Override
    public final ComponentHandle buildComponent() {
        // A new builder is used on every call, so each call builds a new component that is not
        // cached here.
        ComponentBuilder builder = new ComponentBuilder(null);
        builder.application = this;
        builder.moduleFactory = new ModuleFactory(2);
        return ComponentHandle.of(builder.build());
    }

    @Override
    public final AppConfig getConfig() {
        return config;
    }

    @Override public final void onCreate() {
        super.onCreate();
        // installCookieHandler() runs before initSingletons(), so the default CookieHandler is
        // already in place when the request queue is created.
        installCookieHandler();
        initSingletons();
        AppGlobals globals = AppGlobals.instance;
        // The timestamp, the posted runnable and the lifecycle callbacks are set up together only
        // on a supported device and only while createTimestamp is null, so they are registered at
        // most once per AppGlobals.
        if (DeviceInfo.isSupported() && globals.createTimestamp == null) {
            globals.createTimestamp = ClockTimestamp.now();
            DeviceInfo.post(new AppGlobalsRunnable(globals, 4));
            this.registerActivityLifecycleCallbacks(new StartupLifecycleCallbacks(globals, this));
        }

        ComponentRegistry.install(this);
        if (Features.instance.startupFeature().isEnabled()) {
            onFeaturesReady();
        }

        // The config name comes from the app_config string resource, so it can differ between
        // build resources without any code change.
        String configName = getString(R.string.app_config);
        this.config = new AppConfig(configName);
    }

    /**
     * Runs once per process, because every block throws IllegalStateException when its singleton
     * is already set. Blocks must stay in this order, because later ones read earlier singletons
     * through get() and the application field; moving one up would make it read a singleton that
     * is not yet set.
     */
    private void initSingletons() {
        EntryConfig lifecycleCallbacks = new EntryConfig();

        LifecycleTracker lifecycle = new LifecycleTracker();

        synchronized (LifecycleUtility.LOCK) {
            LifecycleUtility previous = LifecycleUtility.instance;
            if (previous != null) {
                throw new IllegalStateException("LifecycleUtility singleton already initialized");
            }

            ((Set) lifecycleCallbacks.entries).add(lifecycle);

            // The tracker is added to the callbacks before install, so the installer receives it.
            new LifecycleInstaller(lifecycleCallbacks).install(this);

            // Publishing the instance last, inside the lock, means a failed install leaves the
            // singleton unset.
            LifecycleUtility.instance = new LifecycleUtility(lifecycle, this);
        }

        // CertificateUtility initialization
        LifecycleUtility currentUtility = LifecycleUtility.get();
        synchronized (CertificateUtility.LOCK) {
            CertificateUtility currentCertificates = CertificateUtility.instance;
            if (currentCertificates != null) {
                throw new IllegalStateException("CertificateUtility was already initialized");
            }
            // The context is taken from the LifecycleUtility built above, not from this, so this
            // block depends on that block having succeeded.
            Application context = currentUtility.application;
            CertificateStore certificateStore = new CertificateStore(context);
            CertificateConfigBuilder builder = new CertificateConfigBuilder();
            builder.store = certificateStore;
            builder.contextSupplier = new TlsContextSupplier(1);
            TrustManager manager = CertificateUtility.defaultTrustManager();
            // If the platform yields no default trust manager, startup stops here with
            // NullPointerException before any CertificateUtility is stored.
            if (manager == null) {
                throw new NullPointerException("trustManager");
            }
            builder.trustManager = manager;
            CertificateConfig certificateConfig = new CertificateConfig(builder);
            // Loading happens before the manager is built, so the CertificateManager receives a
            // config that is already loaded.
            certificateConfig.load();
            CertificateManager certificateManager = new CertificateManager(certificateConfig);
            CertificateUtility.instance = new CertificateUtility(certificateManager);
        }

        // SsoUtility initialization

        LifecycleUtility utilityInstance = LifecycleUtility.get();
        AccountSource accountSource = new AccountSource(null, null);
        SsoCallback ssoCallback = new SsoCallback(2);
        SsoContext ssoContext = new SsoContext(this);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        SsoConfig ssoConfig = new SsoConfig(accountSource, ssoCallback, ssoContext, prefs);

        // The certificate provider is read before the SSO lock is taken and feeds the second
        // SsoClient.
        CertificateProvider certificateProvider = CertificateUtility.get().certificateProvider;

        synchronized (SsoUtility.LOCK) {
            SsoUtility currentSso = SsoUtility.instance;
            if (currentSso != null) {
                throw new IllegalStateException("SsoUtility was already initialized");
            }

            Application app = utilityInstance.application;

            SsoClient resolver = new SsoClient(app);
            SsoClient connectionFactory = new SsoClient(certificateProvider);

            LifecycleTracker tracker = utilityInstance.tracker;

            // The authenticator combines the SSO config, the lifecycle tracker from the first
            // block and two clients: one built from the application and one from the certificate
            // provider.
            SsoAuthenticator authenticator = new SsoAuthenticator(ssoConfig, tracker, resolver, connectionFactory);

            SsoAssistantWrapper wrapper = new SsoAssistantWrapper(authenticator);
            SsoUtility.instance = new SsoUtility(wrapper);
        }

        AssistedConnectionBuilder connectionBuilder = new AssistedConnectionBuilder();
        connectionBuilder.certificateProvider = CertificateUtility.get().certificateProvider;

        SsoUtility ssoUtility = null;
        // The instance is read back under the same lock that guarded its write.
        synchronized (SsoUtility.LOCK) {
            ssoUtility = SsoUtility.instance;
            if (ssoUtility == null) {
                throw new IllegalStateException("SsoUtility singleton not initialized");
            }
        }
        SsoAssistantWrapper wrapper = ssoUtility.assistant;
        ((Set) connectionBuilder.assistants).add(wrapper);

        // The DEFAULT object is the lock for AssistedConnectionUtility.instance, both here and in
        // the fallback below.
        synchronized (AssistedConnectionUtility.DEFAULT) {
            AssistedConnectionUtility current = AssistedConnectionUtility.instance;

            if (current != null) {
                throw new IllegalStateException("AssistedConnectionUtility instance was already set!");
            }

            AssistedConnectionUtility.instance = connectionBuilder.build();
        }

        // CorpHttpRequestQueue initialization
        synchronized (CorpHttpRequestQueue.lock) {
            if (CorpHttpRequestQueue.instance != null) {
                throw new IllegalStateException("CorpHttpRequestQueue was already initialized");
            }

            Context applicationContext = this.getApplicationContext();
            AssistedConnectionUtility defaultUtility = AssistedConnectionUtility.DEFAULT;
            AssistedConnectionUtility connectionUtility;

            // Fall back to the default utility when none was set.
            synchronized (defaultUtility) {
                // Since the block above just stored a built utility, DEFAULT is used only when
                // instance is still null at this point.
                if (AssistedConnectionUtility.instance == null) {
                    AssistedConnectionUtility.instance = defaultUtility;
                }
                connectionUtility = AssistedConnectionUtility.instance;
            }

            EntryConfig connectionConfig = connectionUtility.config;
            // The network path runs from the connection config to an AuthenticatedStack to an
            // HttpNetwork. The disk cache sits in a directory derived from the application
            // context.
            AuthenticatedStack stack = new AuthenticatedStack(connectionConfig);
            HttpNetwork network = new HttpNetwork(stack);
            Context appContext = applicationContext.getApplicationContext();

            CacheDirectory cacheDirectory = new CacheDirectory(appContext);
            DiskCache cache = new DiskCache(cacheDirectory);

            HttpRequestQueue requestQueue = new HttpRequestQueue(cache, network);

            // Stop any running workers before starting new ones.
            CacheWorker cacheWorker = requestQueue.cacheWorker;
            // A newly built queue may already hold workers, so they are stopped before
            // replacements start; otherwise old and new threads would drain the same queues.
            if (cacheWorker != null) {
                cacheWorker.quit();
            }
            NetworkWorker[] threads = requestQueue.networkWorkers;

            // The worker count is fixed at four, so networkWorkers must have at least four slots
            // or indexing throws ArrayIndexOutOfBoundsException.
            for (int i = 0; i < 4; i++) {
                NetworkWorker worker = threads[i];
                if (worker != null) {
                    worker.quit = true;
                    worker.interrupt();
                }
            }

            // The cache worker shares the cache, delivery and network queue with the network
            // workers, so a request it cannot serve from the cache can be handed on to the network
            // queue.
            requestQueue.cacheWorker = new CacheWorker(requestQueue.cacheQueue, requestQueue.networkQueue, requestQueue.cache, requestQueue.delivery);
            requestQueue.cacheWorker.start();

            for (int i = 0; i < 4; i++) {
                NetworkWorker worker = new NetworkWorker(requestQueue.networkQueue, requestQueue.network, requestQueue.delivery);
                threads[i] = worker;
                worker.start();
            }

            // The wrapper is stored only after all five threads have started.
            CorpHttpRequestQueue.instance = new CorpHttpRequestQueue(requestQueue);
        }
    }

    /**
     * Some default cookie handler is always installed. If building the WebView-backed store
     * throws, the exception is logged and an in-memory java.net.CookieManager becomes the default.
     * ACCEPT_ORIGINAL_SERVER accepts only cookies whose domain matches the server that sent them.
     */
    private void installCookieHandler() {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            WebViewCookieStore cookieStore = new WebViewCookieStore(cookieManager);

            CookieHandler.setDefault(new WebkitCookieHandler(cookieStore, CookiePolicy.ACCEPT_ORIGINAL_SERVER));
        } catch (Exception exception) {
            Log.e("WebkitCookieStore", "Failed to install webkit-backed cookie store, falling back to default.", exception);
            CookieHandler.setDefault(new java.net.CookieManager());
        }
    }
}
