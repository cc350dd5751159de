// Stand-in for the Flutter embedding: an activity that creates an engine, lets the subclass
// register plugins on it, attaches the activity-aware ones and shows a placeholder for the
// Flutter surface.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
  private FlutterEngine flutterEngine;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    flutterEngine = new FlutterEngine(this);
    configureFlutterEngine(flutterEngine);
    flutterEngine.getPlugins().attachToActivity(this);
    View surface = new View(this);
    surface.setBackgroundColor(Color.DKGRAY);
    flutterEngine.getRenderer().attachToSurface(surface);
    setContentView(surface);
  }

  /**
   * Empty here, unlike Flutter's FlutterActivity, which registers the app's generated plugins;
   * subclasses must register every plugin themselves.
   */
  public void configureFlutterEngine(FlutterEngine flutterEngine) {}

  public FlutterEngine getFlutterEngine() {
    return flutterEngine;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    flutterEngine.getPlugins().onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onDestroy() {
    flutterEngine.destroy();
    super.onDestroy();
  }
}
