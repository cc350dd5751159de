/*
 * Copies the first value of each sensor event into the plugin's deviceOrientation field and
 * ignores accuracy changes.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/** Keeps the latest value of the sensor that init registers in the plugin's deviceOrientation. */
final class SensorListener implements SensorEventListener {
  private final QrScannerPlugin plugin;

  SensorListener(QrScannerPlugin plugin) {
    this.plugin = plugin;
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    // Each event overwrites the field, so it holds only the latest reading; for a sensor with
    // several axes, values[0] is the first axis.
    plugin.deviceOrientation = event.values[0];
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {}
}
