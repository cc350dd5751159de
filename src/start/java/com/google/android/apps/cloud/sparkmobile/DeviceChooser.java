/*
 * choose is called while the activity has a chooser open for a result. With a component, it fires
 * the chooser's result sender and drains the main looper. In both cases it then delivers the
 * chooser's result to the activity: OK when a component was chosen, cancelled otherwise.
 */
package com.google.android.apps.cloud.sparkmobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Looper;

/**
 * Plays the system chooser, which Robolectric only records as started: it reports the chosen
 * component through the chooser's result sender, then returns to the activity that opened it.
 * The share test and the start program use it.
 */
public final class DeviceChooser {
  private DeviceChooser() {}

  /** Chooses the component, or cancels the chooser when it is null. */
  public static void choose(Activity activity, Intent chooser, ComponentName chosen)
      throws IntentSender.SendIntentException {
    if (chosen != null) {
      // The chooser intent must carry a result sender; without one, sender is null and sendIntent
      // throws NullPointerException.
      IntentSender sender = chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER);
      sender.sendIntent(activity, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, chosen),
          null, null);
      // Idling delivers the sender's intent before the activity result, so whatever receives the
      // chosen component sees it first.
      shadowOf(Looper.getMainLooper()).idle();
    }
    shadowOf(activity).receiveResult(
        chooser, chosen != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
  }
}
