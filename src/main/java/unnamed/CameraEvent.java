/*
 * Events reported to the Dart side; each constant carries the wire string that toString returns.
 */
package unnamed;

public enum CameraEvent
{
    ERROR       ("error"),

    DISCONNECTED          ("disconnected"),

	RECORDING_INTERRUPTED ("recordingInterrupted"),
    ORIENTATION_CHANGED   ("orientationChanged");

	public final String value;

	CameraEvent(String value)
	{
		this.value = value;
	}

	@Override
	public final String toString()
	{
		return value;
	}
}
