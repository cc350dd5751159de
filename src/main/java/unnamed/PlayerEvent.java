package unnamed;

import java.util.Map;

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
        String eventName = this.value;
        return ClientCallListener.mapOfPair(new KeyValue("event", eventName));
    }

    static {
        EnumEntriesKt.enumEntries(values());
    }
}
