package unnamed;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.enums.EnumEntriesKt;

public enum PlayerEvent {
    STARTED("onStarted"),
    EMPTY_BUFFER("onEmptyBuffer"),
    DATA_BUFFERED("onDataBuffered"),
    CLEARED("onCleared"),
    PAUSED("onPaused"),
    RESUMED("onResumed"),
    STOPPED("onStopped");

    private final String value;

    PlayerEvent(String value) {
        this.value = value;
    }

    /**
     * Builds a one-entry map, e.g. {"event": "onPaused"} for PAUSED.
     */
    public final Map toEventMap() {
        return MapsKt.mapOf(new Pair("event", this.value));
    }

    static {
        EnumEntriesKt.enumEntries(values());
    }
}
