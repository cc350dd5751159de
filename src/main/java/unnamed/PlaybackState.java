package unnamed;

import kotlin.enums.EnumEntriesKt;

enum PlaybackState {
    PLAYING,
    PAUSED,
    STOPPED;

    static {
        // Builds the list of all constants once, when the enum initializes.
        EnumEntriesKt.enumEntries(values());
    }
}
