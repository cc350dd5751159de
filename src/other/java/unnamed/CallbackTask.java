/*
 * A Runnable whose run switches on a kind fixed at construction, reading its three Object fields,
 * target, payload and extra, differently in each branch. The branches forward a Flutter sign-out
 * call, replay lifecycle callbacks on a helper, write a message, start or dispatch gRPC calls,
 * close a delayed listener, and react when a subchannel transport shuts down. The remaining branch
 * closes a registry and then hands follow-up work to an executor. Every branch casts without
 * checks, so the objects stored must match the kind. When addresses run out, case 11 moves the
 * subchannel to TRANSIENT_FAILURE and schedules a reconnect.
 */
package unnamed;

import android.media.Image;

import com.google.common.collect.ImmutableList;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;


// The kinds of the merged CallbackTask that no job of this program reaches (see README).
public final class CallbackTask implements Runnable {

    // Selects which action run() performs.
    private final int kind;
    /**
     * Each field's meaning depends on kind; kind 6, for example, keeps the lifecycle state here
     * and the helper in payload.
     */
    public final Object target;
    public final Object payload;
    public final Object extra;

    /**
     * Used for kind 6. The helper is replayed through lifecycle callbacks up to the state's level,
     * and extra is the key of its saved bundle.
     */
    public CallbackTask(LifecycleState state, LifecycleHelper helper, int i) {
        this.kind = i;
        this.payload = helper;
        this.extra = "ConnectionlessLifecycleHelper";
        target = state;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5: {
                // payload is an AuthHost; its session's channel is used both to invoke signOut and
                // then to register failure logging.
                CameraAuthSession cameraAuthSession = ((AuthHost) this.payload).session;
                // The same Result is passed for both Result parameters of SignOutResult.
                cameraAuthSession.channel.invokeMethod(
                        "signOut",
                        new SignOutResult((MethodChannel.Result) this.target, (MethodChannel.Result) this.target, (Map) this.extra));
                // Right after the invoke, a ChannelTask of kind 5 on the same channel goes to the
                // channel logger's logOnFailure.
                ChannelTask channelTask = new ChannelTask(cameraAuthSession.channel, 5);
                cameraAuthSession.channel.logger.get().logOnFailure(channelTask);
            }
            break;
            case 6: {
                LifecycleState active = (LifecycleState) this.target;

                // Level is a threshold. Each higher level replays one more callback, in the order
                // onCreate, onStart, onStop, onResume, so level 4 fires all four and level 0 fires
                // none. onCreate gets null when there is no saved state.
                if (active.level > 0)
                    ((LifecycleHelper) payload).onCreate(
                            active.savedState != null
                                    ? active.savedState.getBundle((String) this.extra)
                                    : null);

                if (active.level >= 2) ((LifecycleHelper) payload).onStart();

                // For this call, payload must also implement LifecycleCallbacks.
                if (active.level >= 3) ((LifecycleCallbacks) payload).onStop();

                if (active.level >= 4) ((LifecycleHelper) payload).onResume();
            }
            break;
            case 7: {
                // Unwraps the ServiceHolder's service and then the SsoAuthenticator's target to
                // reach a ProtoWriter, then writes target and extra to it; each cast throws if the
                // chain holds another type.
                MessageHolder holder = ((MessageHolder) ((SsoAuthenticator) ((MessageHolder) ((ServiceHolder) payload).service).unwrap()).target);
                ((ProtoWriter) holder.unwrap()).write(this.target, this.extra);
            }
            break;

            // Starts the call held in target, with the headers from extra and the sink from
            // payload.
            case 8: {
                ((ServiceCall) this.target).start((RequestHeaders) this.extra, (ResponseSink) this.payload);
            }
            break;

            // Dispatches on the delayed call's executor, not on this thread, with payload as the
            // listener and target as the status holder.
            case 9: {
                ((DelayedClientCall) this.extra).executor.dispatch((ClientCallListener) payload, (ClientStatusHolder) target);
            }
            break;

            case 10: {
                // The status test is repeated for both arguments, so both come from the listener's
                // stored state or both from this task.
                Object obj = this.extra;
                // The listener's own stored status takes precedence over target, and in that case
                // a new ClientStatusHolder(0) replaces payload.
                try {
                    ((DelayedListener) obj).listener.close(
                            (Status) (((DelayedListener) obj).status != null ?
                                    ((DelayedListener) obj).status : this.target),
                            (ClientStatusHolder) (((DelayedListener) obj).status != null ?
                                    new ClientStatusHolder(0) : this.payload));

                } catch (RuntimeException e) {
                    // A RuntimeException from the listener is logged at WARNING and not rethrown.
                    DelayedClientCall.LOG.logp(
                            Level.WARNING,
                            "io.grpc.internal.DelayedClientCall$DelayedListener$3",
                            "run",
                            "Exception thrown by onClose() in ClientCall", e);
                }

            }
            break;

            case 11: {
                // extra names the transport whose shutdown is reported, and its address is
                // compared by identity with the active and pending transports; a transport that is
                // neither leaves the subchannel unchanged.
                SubchannelTask channelLogger = ((SubchannelTask) extra);
                InternalSubchannel io = channelLogger.internal;
                // Nothing is done once the subchannel is shut down.
                if (io.state.state == ConnectivityState.SHUTDOWN) {
                    return;
                }
                // This is the active transport. It is cleared, the address list is rewound, and
                // the state drops to IDLE. Metrics are then labelled from the rewound position,
                // not from the address that was in use.
                if (io.activeTransport == channelLogger.address) {
                    // Clearing activeTransport first means that a repeat of this task for the same
                    // transport no longer matches the active branch.
                    io.activeTransport = null;
                    AddressIterator addressIterator = io.addressIterator;
                    addressIterator.reset();
                    io.moveToState(ConnectivityState.IDLE);
                    TransportManager manager = io.manager;
                    String authority = io.authority;
                    String addressLabel = SubchannelTask.addressLabel(addressIterator.currentAttributes());
                    String attributeLabel = SubchannelTask.attributeLabel(
                            addressIterator.currentAttributes(), EquivalentAddressGroup.ATTRIBUTE_KEY);
                    String reasonLabel = ((DisconnectReason) this.target).label();
                    String valueLabel = SubchannelTask.valueLabel(
                            (Attributes) addressIterator.currentAttributes().get(AttributeKey.VALUE_KEY));
                    // The counter takes the authority plus the address, attribute and reason
                    // labels; the detail report takes the value, address and attribute labels
                    // without the reason.
                    manager.logger.increment(
                            TransportManager.activeShutdownCounter,
                            ImmutableList.of(authority),
                            ImmutableList.of(addressLabel, attributeLabel, reasonLabel));
                    manager.logger.report(
                            TransportManager.activeShutdownDetail,
                            ImmutableList.of(authority),
                            ImmutableList.of(valueLabel, addressLabel, attributeLabel));
                    return;
                }

                // A pending connection attempt failed, so the iterator moves on to the next
                // address.
                if (io.pendingTransport == channelLogger.address) {
                    AddressIterator addressIterator = io.addressIterator;
                    // The labels describe the address that just failed, because they are read
                    // before the iterator advances.
                    io.manager.logger.increment(
                            TransportManager.pendingFailureCounter,
                            ImmutableList.of(
                                    io.authority),
                            ImmutableList.of(
                                    SubchannelTask.addressLabel(addressIterator.currentAttributes()),
                                    SubchannelTask.attributeLabel(addressIterator.currentAttributes(),
                                            EquivalentAddressGroup.ATTRIBUTE_KEY)));

                    // The pending-failure counter is incremented before this check, so it counts
                    // even when the check throws.
                    Preconditions.checkState((io.state.state == ConnectivityState.CONNECTING),
                            "Expected state is CONNECTING, actual state is %s", io.state.state);

                    // The current group is read before advancing, so its size decides whether
                    // addressIndex wraps into the next group.
                    EquivalentAddressGroup addressGroup = (EquivalentAddressGroup) addressIterator.groups.get(
                            addressIterator.groupIndex);

                    // Example with group sizes [2, 1]: from group 0, address 1, addressIndex
                    // becomes 2, which is at least 2, so the iterator moves to group 1, address 0.
                    // From there groupIndex reaches 2, which equals groups.size(), and the
                    // addresses are exhausted.
                    addressIterator.addressIndex++;
                    if (addressIterator.addressIndex >= addressGroup.addresses.size()) {
                        addressIterator.groupIndex++;
                        addressIterator.addressIndex = 0;
                    }
                    if (addressIterator.groupIndex < addressIterator.groups.size()) {
                        // An address remains, so the subchannel tries it and the reconnect path
                        // below is skipped.
                        io.tryNextAddress();
                        return;
                    }

                    // Every address failed: report the failure and schedule a reconnect.
                    InternalSubchannel.handleAddressesExhausted(io);
                    // The rewind makes the next attempt start again from the first address.
                    addressIterator.reset();
                    // payload holds the failure status, which becomes the cause of
                    // TRANSIENT_FAILURE.
                    Status status = (Status) payload;

                    ChannelBackoffTimer backoffTimer = io.backoff;
                    backoffTimer.verify();

                    // Entering TRANSIENT_FAILURE requires a non-OK status.
                    Preconditions.checkArgument(!status.isOk(), "The error status must not be OK");
                    io.updateState(new ConnectivityStateInfo(ConnectivityState.TRANSIENT_FAILURE, status));

                    // With reconnect disabled, the subchannel stays in TRANSIENT_FAILURE with
                    // nothing scheduled.
                    if (io.reconnectDisabled) return;

                    // The clock is created on the first exhaustion and reused afterwards, so
                    // successive delays come from one sequence.
                    if (io.backoffClock == null) io.backoffClock = new BackoffClock();

                    // The delay is the next backoff minus the time already elapsed on io.clock.
                    // For example, 1,000,000,000 minus 300,000,000 gives 700,000,000 ns. The delay
                    // is negative when elapsed time exceeds the backoff.
                    long delayNanos = io.backoffClock.nextBackoffNanos() - io.clock.elapsed(TimeUnit.NANOSECONDS);
                    // Logged at level 2 with the status description and the computed delay,
                    // negative values included.
                    io.logger.log(2, "TRANSIENT_FAILURE ({0}). Will reconnect after {1} ns",
                            InternalSubchannel.describe(status), delayNanos);

                    // Only one reconnect task may be outstanding; a second exhaustion before it
                    // clears throws IllegalStateException.
                    Preconditions.checkState((io.reconnectTask == null), "previous reconnectTask is not done");
                    // Keeping the handle in reconnectTask lets the check above reject overlaps;
                    // the ReconnectTask of kind 1 runs on io.scheduler after delayNanos.
                    io.reconnectTask = backoffTimer.schedule(
                            new ReconnectTask(io, 1),
                            delayNanos,
                            TimeUnit.NANOSECONDS,
                            io.scheduler);
                }
            }
            break;

            default:
                // Any kind other than 5 through 11 lands here; payload is the FlagRegistryBuilder
                // whose lock and closed flag gate this branch.
                FlagRegistryBuilder flagRegistryBuilder = ((FlagRegistryBuilder) payload);
                // closed is tested and set under the lock, so only the first run proceeds and
                // later runs return before dispatch.
                synchronized (flagRegistryBuilder.lock) {
                    if (flagRegistryBuilder.closed) {
                        return;
                    }
                    flagRegistryBuilder.markClosed();
                }
                // target is a TransportHolder, and only its payload's executor is used.
                TransportHolder holder = (TransportHolder) target;
                // The follow-up is handed to the holder's executor, wrapping this task and extra
                // as kind 13, rather than running on this thread.
                holder.payload.executor
                        .execute(
                                new ExecutorTask(
                                        this, extra, 13
                                ));
                break;
        }
    }

    /**
     * The DelayedClientCall goes to extra, the listener to payload and the status holder to
     * target, the places that case 9 reads.
     */
    public CallbackTask(DelayedClientCall extra, ClientCallListener payload, ClientStatusHolder target, int kind) {
        this.kind = kind;
        this.extra = extra;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Fits the default branch: the holder goes in target, the registry builder in payload, and the
     * transport listener in extra, which the follow-up task receives.
     */
    public CallbackTask(TransportHolder target, FlagRegistryBuilder payload, TransportListener extra, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
        this.target = target;
    }

    // The trailing array only distinguishes this overload.
    public CallbackTask(Object extra, Object target, Object payload, int kind, byte[] marker) {
        // Untyped, so nothing checks that the objects suit the kind until run casts them.
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

}
