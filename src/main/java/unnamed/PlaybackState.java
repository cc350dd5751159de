package unnamed;

enum PlaybackState {
    PLAYING,
    PAUSED,
    STOPPED;

    static {
        // Registers all constants with EnumSupport once, when the enum initializes.
        EnumSupport.register(values());
    }
}
