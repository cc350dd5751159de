/*
 * Groups several unrelated jobs in one class. Its five untyped fields, source, cursor, slots,
 * tracker and target, mean something different for each constructor, and each method casts them to
 * the types its job needs. create validates key parameters and stores them through the private
 * constructor, and the companion helpers build, merge and collect token entries. One constructor
 * sets up a 128-slot ring buffer that poll, tryTake and size read through counters. Another sets
 * up a channel whose elements forwardBatches and closeWith pass on in batches. Others back the
 * store in set, the providers in build and the map and lock used by findPresent.
 */
package unnamed

import android.accounts.Account
import android.app.Activity
import android.app.Application
import android.net.Uri
import android.util.Log
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL
import java.security.GeneralSecurityException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.atomic.AtomicReferenceArray

class SsoAuthenticator {

    companion object {
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun create(
            typeUrl: String,
            value: fpn,
            kind: fgg,
            outputPrefixType: fgh,
            idRequirement: Int?,
        ): SsoAuthenticator {
            // idRequirement must be null exactly when outputPrefixType is fgh.d, which the
            // messages call RAW. Every other prefix type needs a non-null id.
            if (idRequirement != null && outputPrefixType.equals(fgh.d)) {
                throw GeneralSecurityException("Cannot set idRequirement for OutputPrefixType RAW")
            }
            // Together, the two checks allow only RAW with a null id, or another prefix type with
            // a non-null id. For example, RAW with id 7 fails the first check.
            if (idRequirement == null && !outputPrefixType.equals(fgh.d)) {
                throw GeneralSecurityException(
                    "Cannot have null idRequirement unless OutputPrefixType is RAW",
                )
            }
            // Only printable ASCII from '!' to '~' is accepted, so a space, control character or
            // any non-ASCII character fails. The error reports the index of the first bad
            // character. An empty typeUrl passes.
            for (i in typeUrl.indices) {
                // For example, "ab c" fails with position 2, because the space at index 2 is below
                // '!'.
                val c = typeUrl[i]
                if (c < '!' || c > '~') {
                    throw GeneralSecurityException(
                        "typeURL " + typeUrl + " contains non-ascii character at position " + i,
                    )
                }
            }
            // Only values that pass every check reach the private constructor, which keeps them in
            // source, cursor, slots, tracker and target.
            return SsoAuthenticator(typeUrl, value, kind, outputPrefixType, idRequirement)
        }


        @JvmStatic
        fun tokenEntry(
            logSource: String?,
            tokenName: String?,
            payload: ByteArray?,
        ): efw? {
            // Returns null unless both logSource and payload are present. tokenName may be null.
            if (logSource != null && payload != null) {
                // The same dmv.a_2 value fills all four array positions, and the last four
                // positions stay null.
                val empty = dmv.a_2
                return efw(
                    dmv(logSource, payload, empty, empty, empty, empty, null, null, null, null),
                    tokenName,
                )
            }
            return null
        }

        @JvmStatic
        fun addExperimentTokens(
            logger: czm,
            tokenSource: eny,
            tokenLookup: enj,
        ) {
            // tokens keeps every collected entry in order: source entries first, then looked-up
            // names. tokenNames is a set, so a name seen twice is recorded once, while its token
            // may appear twice in tokens.
            val tokens = ArrayList<dmv?>()
            val tokenNames = HashSet<String>()
            // logger must be a cze. Any other czm fails this cast before anything is read.
            val builder = logger as cze
            // Entries from tokenSource are only taken when builder.i is non-empty.
            if (!builder.i.isEmpty()) {
                // Only each entry's token a and name b are used, in the set's iteration order.
                for (entry in tokenSource.cy() as Set<efw>) {
                    tokens.add(entry.a)
                    tokenNames.add(entry.b)
                }
            }
            val requested = builder.d
            if (requested != null) {
                for (name in requested as List<String>) {
                    // Names that tokenLookup cannot resolve are skipped and are not recorded in
                    // tokenNames.
                    val entry = tokenLookup.apply(name) as efw?
                    if (entry != null) {
                        tokens.add(entry.a)
                        tokenNames.add(name)
                    }
                }
            }
            // With no tokens collected, the builder is left untouched, and the deidentified check
            // below is never reached.
            if (!tokens.isEmpty()) {
                val merged: dmv?
                if (tokens.isEmpty()) {
                    merged = dmv.b
                } else if (tokens.size == 1) {
                    // A single token is stored as it is, even when null. Only two or more tokens
                    // are merged.
                    merged = tokens.get(0)
                } else {
                    // All tokens must share one log source, otherwise the merged one has none.
                    val firstSource = tokens.get(0)!!.c
                    var logSource: String? = firstSource
                    for (token in tokens) {
                        if (!dqo.f(firstSource, token!!.c)) {
                            logSource = ""
                            break
                        }
                    }
                    // The four dmv.a results are passed to the constructor in the order dmt(1),
                    // dmt(0), dmt(2), dmt(3).
                    val firstArrays = dmv.a(tokens, dmt(1))
                    val secondArrays = dmv.a(tokens, dmt(0))
                    val thirdArrays = dmv.a(tokens, dmt(2))
                    val fourthArrays = dmv.a(tokens, dmt(3))

                    // Concatenates every token's i in token order. For example, [1, 2], null and
                    // [3] give [1, 2, 3]. The result stays null only if no token has an i array at
                    // all; empty arrays still produce an empty result.
                    var noIds = true
                    var idCount = 0
                    for (token in tokens) {
                        if (token != null) {
                            val part = token.i
                            if (part != null) {
                                idCount += part.size
                                noIds = false
                            }
                        }
                    }
                    val ids: IntArray?
                    if (noIds) {
                        ids = null
                    } else {
                        ids = IntArray(idCount)
                        var position = 0
                        for (token in tokens) {
                            if (token != null) {
                                val part = token.i
                                if (part != null) {
                                    for (value in part) {
                                        // position runs across all tokens, so each part starts
                                        // where the previous one ended. idCount was summed the
                                        // same way, so every position is filled.
                                        ids[position] = value
                                        position++
                                    }
                                }
                            }
                        }
                    }

                    // Each token adds its single payload d, if present, followed by the entries of
                    // j. For example, d = x with j = [y, z], then d = null with j = [w], gives [x,
                    // y, z, w].
                    var noPayloads = true
                    var payloadCount = 0
                    for (token in tokens) {
                        if (token != null && token.d != null) {
                            payloadCount++
                            noPayloads = false
                        }
                        if (token != null) {
                            val part = token.j
                            if (part != null) {
                                payloadCount += part.size
                                noPayloads = false
                            }
                        }
                    }
                    val payloads: Array<ByteArray?>?
                    if (noPayloads) {
                        payloads = null
                    } else {
                        // payloadCount counts each non-null d and every j entry, so the loop below
                        // fills all positions. Null entries inside j are copied as null.
                        payloads = arrayOfNulls<ByteArray>(payloadCount)
                        var position = 0
                        for (token in tokens) {
                            if (token != null) {
                                val single = token.d
                                if (single != null) {
                                    payloads[position] = single
                                    position++
                                }
                            }
                            if (token != null) {
                                val part = token.j
                                if (part != null) {
                                    for (value in part) {
                                        payloads[position] = value
                                        position++
                                    }
                                }
                            }
                        }
                    }

                    // Same scheme as ids, applied to each token's k.
                    var noExtraIds = true
                    var extraIdCount = 0
                    for (token in tokens) {
                        if (token != null) {
                            val part = token.k
                            if (part != null) {
                                extraIdCount += part.size
                                noExtraIds = false
                            }
                        }
                    }
                    val extraIds: IntArray?
                    if (noExtraIds) {
                        extraIds = null
                    } else {
                        extraIds = IntArray(extraIdCount)
                        var position = 0
                        for (token in tokens) {
                            if (token != null) {
                                val part = token.k
                                if (part != null) {
                                    for (value in part) {
                                        extraIds[position] = value
                                        position++
                                    }
                                }
                            }
                        }
                    }

                    // Unlike the other arrays, null entries of l are counted here but skipped when
                    // copying, so the array ends with one null slot per skipped entry. For
                    // example, l = [null, a] gives [a, null].
                    var noExtraPayloads = true
                    var extraPayloadCount = 0
                    for (token in tokens) {
                        if (token != null) {
                            val part = token.l
                            if (part != null) {
                                extraPayloadCount += part.size
                                noExtraPayloads = false
                            }
                        }
                    }
                    val extraPayloads: Array<ByteArray?>?
                    if (noExtraPayloads) {
                        extraPayloads = null
                    } else {
                        extraPayloads = arrayOfNulls<ByteArray>(extraPayloadCount)
                        var position = 0
                        for (token in tokens) {
                            if (token != null) {
                                val part = token.l
                                if (part != null) {
                                    for (value in part) {
                                        if (value != null) {
                                            extraPayloads[position] = value
                                            position++
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The merged token's second argument is null. The first argument and the
                    // concatenated arrays come from the values built above.
                    merged = dmv(
                        logSource,
                        null,
                        firstArrays,
                        secondArrays,
                        thirdArrays,
                        fourthArrays,
                        ids,
                        payloads,
                        extraIds,
                        extraPayloads,
                    )
                }
                val loggerOptions = builder.a
                // Checked before builder.g is touched, so a deidentified logger fails without any
                // tokens recorded.
                if (loggerOptions.d()) {
                    throw IllegalArgumentException("addExperimentTokens forbidden on deidentified logger")
                }
                // builder.g and builder.f are created on first use. Names and tokens from earlier
                // calls are kept and added to.
                if (builder.g == null) {
                    builder.g = HashSet()
                }
                builder.g.addAll(tokenNames)
                if (loggerOptions.d()) {
                    throw IllegalArgumentException("addExperimentTokens forbidden on deidentified logger")
                }
                // merged is null only when the single collected token was null. Names are then
                // recorded, but no token is added.
                if (merged != null) {
                    if (builder.f == null) {
                        builder.f = ArrayList()
                    }
                    builder.f.add(merged)
                }
            }
        }

        @JvmStatic
        fun collectAll(name: String?, handlers: AtomicReference<*>?): esb {
            // With a null name or null handlers, no handler is called and euw.a is returned.
            if (name != null && handlers != null) {
                val collector = erz()
                val current = handlers.get()
                // handlers holds either one efy or an array of them. Both shapes feed the same
                // collector, in array order.
                if (current is efy) {
                    current.a(name, collector)
                } else {
                    for (handler in current as Array<efy>) {
                        handler.a(name, collector)
                    }
                }
                // The collector's g() result is taken only after every handler has run.
                return collector.g()
            }
            return euw.a
        }
    }

    constructor(service: ScheduledExecutorService, options: atv, application: Application?) {
        // Every wrapper is handed this object and passed to dzf.o. Only the results for bhs 15,
        // bhs 19 and dse 0 are kept, in cursor, source and slots.
        dzf.o(bhs(this, 10))
        dzf.o(bhs(this, 12))
        cursor = dzf.o(bhs(this, 15))
        dzf.o(bhs(this, 16))
        dzf.o(bhs(this, 17))
        dzf.o(bhs(this, 18))
        source = dzf.o(bhs(this, 19))
        dzf.o(bhs(this, 20))
        slots = dzf.o(dse(this, 0))
        dzf.o(dse(this, 2))
        dzf.o(dse(this, 1))
        dzf.o(dse(this, 3))
        dzf.o(dse(this, 4))
        dzf.o(dse(this, 5))
        dzf.o(dse(this, 6))
        dzf.o(dse(this, 7))
        dzf.o(dse(this, 8))
        dzf.o(dse(this, 9))
        dzf.o(dse(this, 10))
        dzf.o(bhs(this, 11))
        dzf.o(bhs(this, 13))
        dzf.o(bhs(this, 14))
        target = eke.e()
        // An eke that already has callbacks reuses them and only takes the new options. Only the
        // first construction per eke creates callbacks and registers them with the application.
        // With a null application they are stored but never registered.
        val current = (target as eke).c
        if (current == null) {
            val callbacks = ekg(options, service, target as eke)
            // Registration happens at most once per eke, because c is set right after it.
            application?.registerActivityLifecycleCallbacks(callbacks)
            (target as eke).c = callbacks
            tracker = callbacks
        } else {
            tracker = current
            (current as ekg).f = options
        }
    }

    /**
     * Called only by create, after validation.
     */
    private constructor(typeUrl: String, value: fpn, kind: fgg, outputPrefixType: fgh, idRequirement: Int?) {
        source = typeUrl
        cursor = value
        slots = kind
        tracker = outputPrefixType
        target = idRequirement
    }

    constructor() {
        // Fixed ring of 128 slots. Indices are free-running counters masked with 0x7f, so the
        // masking relies on the size staying a power of two.
        slots = AtomicReferenceArray<hde?>(128)
        // size and poll read target as the upper counter and cursor as the lower one. Both start
        // at 0, so a new buffer is empty.
        val trace = gtk.a
        source = gtj(null, trace)
        target = gth(0, trace)
        cursor = gth(0, trace)
        tracker = gth(0, trace)
    }

    constructor(environment: dxv, registry: aah, job: gvw) {
        val supervisor = gxc(job)
        val context = environment.d
        val name = gun("CXCP-AudioRestrictionControllerImpl")
        // cursor combines a job derived from job by gxc, the environment's context and a named
        // element. source is a bare object whose monitor awaitLock enters. slots is the map that
        // findPresent searches.
        cursor = gur.m(gmv.Y(supervisor, (context as gow).plus(name)))
        tracker = SsoClient(null as ByteArray?, null as ByteArray?)
        source = Any()
        slots = LinkedHashMap<Any?, Any?>()
        target = CopyOnWriteArrayList<Any?>()
        registry.a(2, y(this, 20, null))
    }

    // The argument only selects this overload.
    constructor(marker: ByteArray?) {
        // All four maps are concurrent and the flag starts false. Nothing else is set.
        tracker = AtomicBoolean(false)
        cursor = ConcurrentHashMap<Any, Any>()
        slots = ConcurrentHashMap<Any, Any>()
        target = ConcurrentHashMap<Any, Any>()
        source = ConcurrentHashMap<Any, Any>()
    }


    constructor(target: dxv, tracker: ra?, cursor: aaf?, slots: wd, source: fh) {
        this.target = target
        this.tracker = tracker
        this.cursor = cursor
        this.slots = slots
        this.source = source
    }

    constructor(tracker: gqo, slots: gqs) {
        this.tracker = tracker
        this.slots = slots
        val trace = gtk.a
        // This setup serves forwardBatches and closeWith. source is the channel, target holds the
        // batch, slots receives batches and tracker receives what is left at close.
        cursor = gtg(false, trace)
        source = grs.K(Int.MAX_VALUE, 0, iu(this, 15), 2)
        target = gnx()
    }

    constructor(initial: Map<String, Any?>) {
        // A copy is taken, so later changes to the caller's map are not seen here.
        source = LinkedHashMap<String, Any?>(initial)
        cursor = LinkedHashMap<Any?, Any?>()
        // tracker and slots start empty, so set only stores values until holders are put into
        // those maps.
        tracker = LinkedHashMap<Any?, Any?>()
        slots = LinkedHashMap<Any?, Any?>()
        target = at(this, 3)
    }

    /**
     * The five providers are stored without being read. Each build call then reads target, source
     * and cursor afresh.
     */
    constructor(target: gmx, slots: gmx, source: gmx, cursor: gmx, tracker: gmx) {
        this.target = target
        this.slots = slots
        this.source = source
        this.cursor = cursor
        this.tracker = tracker
    }

    /**
     * For example, target 5 and cursor 3 give 2. After target wraps to Int.MIN_VALUE + 1 while
     * cursor is at Int.MAX_VALUE, the difference still wraps to 2.
     */
    fun size(): Int {
        // Counters are Int and may wrap. Subtracting them still gives the correct count while
        // fewer than 2^31 entries are outstanding.
        return (target as gth).b - (cursor as gth).b
    }

    fun poll(): hde? {
        // Retries until it takes a task or finds the buffer empty. It never blocks.
        while (true) {
            val consumer = cursor as gth
            // For example, index 130 maps to slot 130 and 0x7f = 2, the same slot as index 2.
            val index = consumer.b
            // The buffer is empty when the consumer counter has caught up with target's counter.
            if (index - (target as gth).b == 0) {
                return null
            }
            // The buffer holds 128 entries.
            val slot = index and 0x7f
            // The index is claimed by advancing the consumer counter with compare-and-set. On
            // failure another consumer took it and the loop reads the new index.
            if (consumer.c(index, index + 1)) {
                // getAndSet empties the slot in one step, so a concurrent tryTake compareAndSet on
                // the same task fails, and the task is handed out only once.
                val task = (slots as AtomicReferenceArray<hde?>).getAndSet(slot, null)
                // tryTake can clear a slot without moving the counter, so a claimed slot may be
                // empty. The loop then moves on to the next index.
                if (task != null) {
                    // Whenever a task with h set leaves the buffer, by either poll or tryTake,
                    // tracker.a() is called once for it.
                    if (task.h) {
                        (tracker as gth).a()
                    }
                    return task
                }
            }
        }
    }

    /**
     * Takes the task at index only if its h flag equals blocking. Returns null when the slot is
     * empty, holds the other kind, or changes to another task while retrying.
     */
    fun tryTake(index: Int, blocking: Boolean): hde? {
        val buffer = slots as AtomicReferenceArray<hde?>
        // Same masking as poll, so index 129 reads slot 1. Neither counter is changed here.
        val slot = index and 0x7f
        val task = buffer.get(slot)
        if (task != null && task.h == blocking) {
            do {
                // Succeeds only while the slot still holds this task. Otherwise poll or another
                // tryTake took it first.
                if (buffer.compareAndSet(slot, task, null)) {
                    if (blocking) {
                        (tracker as gth).a()
                    }
                    return task
                }
            } while (buffer.get(slot) === task)
        }
        return null
    }


    fun build(executor: Executor, options: ftx, flags: gmx?): dxc {
        // The three providers are read on every call, not cached.
        val first = (target as gmx).a() as dxa
        val second = (source as gmx).a() as dty
        val third = (cursor as gmx).a()
        // slots and tracker go to dxc as providers. third is cast to ejd?, so the cursor provider
        // may yield null.
        return dxc(first, slots as gmx, second, third as ejd?, tracker as gmx, executor, options, flags)
    }

    /**
     * The value is stored before any holders are notified. A key with no flow or liveData holder
     * is only stored.
     */
    fun set(key: String, value: Any?) {
        (source as MutableMap<String, Any?>).put(key, value)
        // Both holder maps are keyed by the same string. When both have a holder, flow is notified
        // before liveData.
        val flow = (tracker as Map<*, *>).get(key) as hag?
        if (flow != null) {
            flow.d(value)
        }
        val liveData = (slots as Map<*, *>).get(key) as hag?
        if (liveData != null) {
            liveData.d(value)
        }
    }

    // Receives elements, drains whatever else is queued and hands the batch on until it is consumed.
    suspend fun forwardBatches() {
        // The loop never ends normally, so the function only leaves by throwing. The catch below
        // also runs on coroutine cancellation, since that is a Throwable.
        try {
            while (true) {
                (target as gnx).add((source as gye).d())
                while (!(target as Collection<*>).isEmpty()) {
                    val channel = source as gye
                    var result = channel.f()
                    while (gyi.a(result)) {
                        gyi.c(result)
                        (target as gnx).add(result)
                        result = channel.f()
                    }
                    val count = (target as gnx).a
                    (slots as gqs).a(target)
                    // If slots.a left gnx.a unchanged, the batch was not taken. The loop stops
                    // draining and waits for another element; the kept batch is then offered again
                    // together with it.
                    if (count == (target as gnx).a) {
                        break
                    }
                }
            }
        } catch (e: Throwable) {
            // The channel is closed with the failure and anything still queued goes to tracker
            // before the exception propagates.
            closeWith(e)
            throw e
        }
    }

    fun closeWith(cause: Throwable) {
        val channel = source as gye
        // Only a call that closes the channel drains it. Later calls do nothing.
        if (channel.q(cause)) {
            // Elements still queued at close are moved into target, so they reach tracker together
            // with any batch that was never taken.
            var result = channel.f()
            while (gyi.a(result)) {
                gyi.c(result)
                (target as gnx).add(result)
                result = channel.f()
            }
            // tracker receives the result of gjk.an on the leftover batch, then the batch is
            // cleared.
            if (!(target as Collection<*>).isEmpty()) {
                (tracker as gqo).a(gjk.an(target as Collection<*>))
                (target as gnx).clear()
            }
        }
    }

    /**
     * gyi.a is the same success check that forwardBatches and closeWith use when draining.
     */
    fun offer(element: Any?): Boolean {
        // Does not suspend. Returns whether the channel accepted the element.
        return gyi.a((source as gye).g(element))
    }

    // Returns the highest of the levels 3, 1 and 0 present among the values, or null.
    fun findPresent(): qm? {
        // For example, with qm(1) and qm(0) stored but not qm(3), awaitLock runs once and qm(1) is
        // returned. With none stored, awaitLock runs three times and null is returned.
        var level = 3
        val present = qm(3)
        val values = slots as Map<*, *>
        if (!values.containsValue(present)) {
            awaitLock()
            level = 1
            // Values are compared with equals, so fresh qm instances match stored ones. Before
            // each further check the lock is awaited.
            if (!values.containsValue(qm(1))) {
                awaitLock()
                level = 0
                if (!values.containsValue(qm(0))) {
                    awaitLock()
                    return null
                }
            }
        }
        // A new qm with the found level is returned, not the stored value.
        return qm(level)
    }

    // Waits until any current holder of the lock releases it.
    fun awaitLock() {
        // Entering the monitor blocks until any holder leaves it. It also makes the holder's
        // writes before release visible to this thread.
        synchronized(source as Any) {}
    }
}
