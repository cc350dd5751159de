/*
 * Shows a debug event screen: on a fresh start it adds a PrimesEventFragment into the window's
 * content view and runs that add at once.
 */
package com.google.android.libraries.performance.primes.debug;

import android.os.Bundle;

import unnamed.FragmentHostActivity;
import unnamed.FragmentTransactionRecord;
import unnamed.HostFragmentManager;
import unnamed.PrimesEventFragment;

public final class PrimesEventActivity extends FragmentHostActivity {

  @Override
  protected final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // With saved state present this step is skipped, so the fragment is added only on a fresh
    // launch.
    if (bundle == null) {
      HostFragmentManager supportFragmentManager = getSupportFragmentManager();
      FragmentTransactionRecord supportFragmentTransaction = new FragmentTransactionRecord(supportFragmentManager);

      supportFragmentTransaction.addFragmentOperation(android.R.id.content, new PrimesEventFragment(), null, 2);
      supportFragmentTransaction.prepareCommit();
      // The prepared transaction is run directly through its own manager rather than being left to
      // run later.
      supportFragmentTransaction.manager.executeSingleTransaction(supportFragmentTransaction, false);
    }
  }
}
