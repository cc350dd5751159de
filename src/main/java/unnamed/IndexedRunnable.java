/*
 * Main-thread tasks chosen by kind. Kinds 5 to 11 each pick one PlayerEvent and send it as a map
 * through the audio player's sink. Kinds 12 and 13 release a camera preview texture and return
 * early, so they never touch a player sink. The owner is cast according to the kind, so every kind
 * needs an owner of the matching type.
 */
package unnamed;

import io.flutter.plugin.common.EventChannel;

/**
 * Main-thread tasks, one per kind: kinds 5 to 11 send one PlayerEvent to the player's event sink,
 * if Dart is listening; kinds 12 and 13 release the camera2 and CameraX preview textures.
 */
public final class IndexedRunnable implements Runnable {
    private final Object owner;
    private final int kind;

    public IndexedRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        PlayerEvent event;
        // Example: kind 8 picks RESUMED and breaks out, and the event map then goes to the sink of
        // an owner that must be an AudioStreamPlayer.
        switch (this.kind) {
            case 5:
                event = PlayerEvent.CLEARED;
                break;
            case 6:
                event = PlayerEvent.PAUSED;
                break;
            case 7:
                event = PlayerEvent.STOPPED;
                break;
            case 8:
                event = PlayerEvent.RESUMED;
                break;
            case 9:
                event = PlayerEvent.EMPTY_BUFFER;
                break;
            case 10:
                event = PlayerEvent.DATA_BUFFERED;
                break;
            case 11:
                event = PlayerEvent.STARTED;
                break;
            case 12:
                // Releases the camera2 preview texture.
                ((Camera2Controller) this.owner).surfaceTextureEntry.release();
                return;
            case 13:
                // Releases the CameraX preview texture.
                ((CameraXController) this.owner).textureEntry.release();
                return;
            default:
                // Other kinds fail when the task runs, not when it is built.
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
        // Read at run time, so a listener that cancelled after the task was posted receives
        // nothing.
        EventChannel.EventSink sink = ((AudioStreamPlayer) this.owner).eventSink;
        if (sink != null) {
            sink.success(event.toEventMap());
        }
    }
}
