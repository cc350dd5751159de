package unnamed

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.security.KeyChain
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.grpc.CallOptions
import io.grpc.ClientCall
import io.grpc.Deadline
import io.grpc.ManagedChannel
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.MethodDescriptor.MethodType
import io.grpc.okhttp.OkHttpChannelBuilder
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

private const val METHOD_CHANNEL_NAME = "com.google.cloud.discoveryengine.sparkmobile.native_grpc/methods"
private const val EVENT_CHANNEL_NAME = "com.google.cloud.discoveryengine.sparkmobile.native_grpc/events"

class NativeGrpcPlugin :
    FlutterPlugin,
    MethodCallHandler,
    EventChannel.StreamHandler,
    ActivityAware {

    private lateinit var methodChannel: MethodChannel
    private lateinit var eventChannel: EventChannel
    lateinit var applicationContext: Context

    private var activity: Activity? = null
    var eventSink: EventChannel.EventSink? = null
    val mainHandler = Handler(Looper.getMainLooper())

    private val channels = ConcurrentHashMap<String, ManagedChannel>()
    val calls = ConcurrentHashMap<String, ClientCall<ByteArray, ByteArray>>()
    /**
     * The main looper is used so Result replies are made on the platform thread, as Flutter
     * requires.
     */
    private val mainDispatcher = Handler(Looper.getMainLooper()).asCoroutineDispatcher("nativegrpc-main")
    private val scope = CoroutineScope(SupervisorJob() + mainDispatcher)

    // Mutexes for handling concurrent calls safely
    private val aliasMutex = Mutex()
    private val channelMutex = Mutex()

    // Cache for the client certificate alias to avoid prompting the user for every request
    var cachedAlias: String? = null
    // Dispatcher for blocking work such as creating mTLS channels
    private val backgroundDispatcher = UnownedExecutorService(BackgroundExecutors.backgroundExecutor).asCoroutineDispatcher()

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        applicationContext = binding.applicationContext
        methodChannel = MethodChannel(binding.binaryMessenger, METHOD_CHANNEL_NAME)
        methodChannel.setMethodCallHandler(this)
        eventChannel = EventChannel(binding.binaryMessenger, EVENT_CHANNEL_NAME)
        eventChannel.setStreamHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Cancel the scope first so pending start* coroutines stop before the calls are torn down.
        scope.cancel()
        methodChannel.setMethodCallHandler(null)
        eventChannel.setStreamHandler(null)

        // Clean up all active gRPC calls and channels
        calls.values.forEach { it.cancel("Plugin detached", null) }
        calls.clear()

        channels.values.forEach { it.shutdown() }
        channels.clear()
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    override fun onDetachedFromActivityForConfigChanges() {
        // The activity is null during a configuration change, so a picker request in that window
        // gets a null alias.
        activity = null
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        eventSink = events
    }

    override fun onCancel(arguments: Any?) {
        eventSink = null
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        // The start* branches run in launched coroutines that complete after this returns, so
        // each answers its own failure; this catch covers the synchronous branches.
        try {
            when (call.method) {
                "startUnaryCall" -> scope.launch { answerFailure(result) { startUnaryCall(call, result) } }
                "startServerStreamingCall" -> scope.launch { answerFailure(result) { startServerStreamingCall(call, result) } }
                "startClientStreamingCall" -> scope.launch { answerFailure(result) { startClientStreamingCall(call, result) } }
                "startBidiStreamingCall" -> scope.launch { answerFailure(result) { startBidiStreamingCall(call, result) } }
                "sendMessage" -> {
                    val callId = call.argument<String>("callId")!!
                    val message = call.argument<ByteArray>("message")!!
                    val grpcCall = calls[callId]
                    if (grpcCall != null) {
                        grpcCall.sendMessage(message)
                        result.success(null) // Acknowledge message send
                    } else {
                        result.error("GRPC_ERROR", "Call with id $callId not found", null)
                    }
                }
                "halfClose" -> {
                    val callId = call.argument<String>("callId")!!
                    // An unknown id still reports success.
                    calls[callId]?.halfClose()
                    result.success(null)
                }
                "cancelCall" -> {
                    val callId = call.argument<String>("callId")!!
                    // Remove before cancelling so later messages for this id are refused as not
                    // found.
                    calls.remove(callId)?.cancel("Client cancelled", null)
                    result.success(null)
                }
                else -> result.notImplemented()
            }
        } catch (e: Exception) {
            result.error("GRPC_ERROR", e.localizedMessage, e.toNativeError())
        }
    }

    /** Answers the error that a start* coroutine throws, as the synchronous branches do. */
    private inline fun answerFailure(result: Result, start: () -> Unit) {
        try {
            start()
        } catch (e: Exception) {
            result.error("GRPC_ERROR", e.localizedMessage, e.toNativeError())
        }
    }

    // --- Suspending Method Implementations ---

    private suspend fun startUnaryCall(call: MethodCall, result: Result) {
        val clientCall = createCall(call, MethodType.UNARY)
        val request = call.argument<ByteArray>("request")!!
        // Unary and server-streaming calls send their single request and half-close at once.
        // Success is reported before any response arrives.
        clientCall.sendMessage(request)
        clientCall.halfClose()
        result.success(null)
    }

    private suspend fun startServerStreamingCall(call: MethodCall, result: Result) {
        val clientCall = createCall(call, MethodType.SERVER_STREAMING)
        val request = call.argument<ByteArray>("request")!!
        clientCall.sendMessage(request)
        clientCall.halfClose()
        result.success(null)
    }

    private suspend fun startClientStreamingCall(call: MethodCall, result: Result) {
        // The call stays open. Messages come later through sendMessage and end with halfClose.
        createCall(call, MethodType.CLIENT_STREAMING)
        // Call is ready to receive messages, success should be acknowledged
        result.success(null)
    }

    private suspend fun startBidiStreamingCall(call: MethodCall, result: Result) {
        createCall(call, MethodType.BIDI_STREAMING)
        // Call is ready to receive messages, success should be acknowledged
        result.success(null)
    }

    private suspend fun createCall(call: MethodCall, methodType: MethodType): ClientCall<ByteArray, ByteArray> {
        val callId = call.argument<String>("callId")!!
        val host = call.argument<String>("host")!!
        // Read as Number because the codec may decode a port as Int or Long.
        val port = call.argument<Number>("port")!!.toInt()
        var fullMethodName = call.argument<String>("path")!!

        // The metadata can be used to specify a specific certificate alias
        val metadata = call.argument<Map<String, String>>("metadata")
        val commonNameAlias = metadata?.get("spark-mtls-cert-common-name")

        val channel = getChannel(host, port, commonNameAlias)

        // gRPC full method names have no leading slash, so "/pkg.Svc/Get" becomes "pkg.Svc/Get".
        if (fullMethodName.startsWith("/")) {
            fullMethodName = fullMethodName.substring(1)
        }

        val methodDescriptor = MethodDescriptor.newBuilder(
            ByteArrayMarshaller,
            ByteArrayMarshaller
        ).setType(methodType)
            .setFullMethodName(fullMethodName)
            .build()

        val timeoutMillis = call.argument<Int>("timeoutMillis")
        // A missing timeout means the call has no deadline.
        val callOptions = if (timeoutMillis != null) {
            CallOptions.DEFAULT.withDeadline(
                Deadline.after(timeoutMillis.toLong(), TimeUnit.MILLISECONDS)
            )
        } else {
            CallOptions.DEFAULT
        }

        val grpcCall = channel.newCall(methodDescriptor, callOptions)
        val streamListener = ClientStreamListener(this, callId)
        val grpcMetadata = Metadata()

        metadata?.forEach { (key, value) ->
            if (key != "spark-mtls-cert-common-name") {
                // Locale.ROOT keeps lowercasing locale-independent; a Turkish locale would turn
                // "I" into a dotless "ı". gRPC rejects a key ending in "-bin" paired with the
                // ASCII marshaller, and that exception reaches the caller.
                val metadataKey = Metadata.Key.of(key.lowercase(Locale.ROOT), Metadata.ASCII_STRING_MARSHALLER)
                grpcMetadata.put(metadataKey, value)
            }
        }

        grpcCall.start(streamListener, grpcMetadata)
        // Store the call before requesting so sendMessage, halfClose and cancelCall can find it by
        // id. A ClientCall delivers no response message to its listener until messages are
        // requested, so request(1) asks for the first one.
        calls[callId] = grpcCall
        grpcCall.request(1)

        return grpcCall
    }

    // --- Suspending Helper Functions ---


    /**
     * Retrieves a ManagedChannel, creating it if it doesn't exist.
     * This function is thread-safe and can be called from multiple concurrent requests.
     */
    private suspend fun getChannel(
        host: String,
        port: Int,
        preferredAlias: String?
    ): ManagedChannel {
        // The alias is part of the key so each certificate gets its own channel. A null alias and
        // an empty one share a key: "example.com:443:".
        val cacheKey = "$host:$port:${preferredAlias ?: ""}"
        // Avoid lock overhead if channel is already created
        channels[cacheKey]?.let { return it }

        // The mutex is held across the certificate prompt and channel creation, so any two new
        // channels are created one after the other.
        return channelMutex.withLock {
            // Double-check in case another coroutine created it while we were waiting
            channels[cacheKey]?.let { return@getChannel it }

            // Without a requested alias, let the user pick a client certificate
            val alias = if (preferredAlias.isNullOrEmpty()) selectClientAlias(host) else preferredAlias

            // A null alias, from a declined picker or no activity, gives a channel without a
            // client certificate.
            val newChannel = if (alias.isNullOrEmpty()) {
                // If no alias is available, use standard TLS
                OkHttpChannelBuilder.forAddress(host, port).build()
            } else {
                // If an alias is available, create an mTLS channel
                withContext(backgroundDispatcher) {
                    MtlsChannelCreator(this@NativeGrpcPlugin, alias, host, port)()
                }
            }

            channels[cacheKey] = newChannel
            newChannel
        }
    }

    /**
     * Finds a client certificate alias, prompting the user only if necessary.
     * This function is coroutine-safe.
     */
    private suspend fun selectClientAlias(host: String): String? {
        // Return cached alias immediately if available.
        cachedAlias?.let { return it }

        // Use mutex to ensure only one coroutine prompts the user at a time.
        return aliasMutex.withLock {
            // Double-check in case another coroutine found the alias while we waited.
            cachedAlias?.let { return@withLock it }

            // Suspend until the user chooses an alias.
            suspendCancellableCoroutine<String?> { continuation ->
                val activityContext = activity
                if (activityContext == null) {
                    // With no activity the picker cannot be shown. Resuming with null falls back
                    // to plain TLS.
                    continuation.resume(null) {}
                } else {
                    // The host and port only inform the picker. The channel itself uses the call's
                    // own port.
                    KeyChain.choosePrivateKeyAlias(
                        activityContext,
                        KeyChainAliasHandler(this@NativeGrpcPlugin, continuation),
                        null, // keyTypes
                        null, // issuers
                        host, // host
                        443,  // port
                        null  // alias
                    )
                }
            }
        }
    }
}
