/*
 * hold stores one alias, key and chain in static fields and sets picked to that alias. The
 * KeyChain shadow methods answer from those fields, matching the requested alias exactly. Because
 * the state is static, it lasts across calls until hold runs again or picked is reassigned.
 */
package com.google.android.apps.cloud.sparkmobile;

import android.app.Activity;
import android.content.Context;
import android.security.KeyChain;
import android.security.KeyChainAliasCallback;
import java.security.PrivateKey;
import java.security.Principal;
import java.security.cert.X509Certificate;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the device's key chain, which Robolectric lacks: it holds one client key and
 * certificate chain under an alias, and its certificate picker answers the picked alias at once
 * (null, as when the user declines, until something is held). The gRPC test and the start
 * program use it.
 */
@Implements(KeyChain.class)
public class DeviceKeyChain {
  private static String alias;
  private static PrivateKey key;
  private static X509Certificate[] chain;
  /** The alias the user picks; null declines the picker. */
  public static String picked;

  /** Puts the key and chain in the key chain under the alias, which the picker then answers. */
  public static void hold(String heldAlias, PrivateKey heldKey, X509Certificate... heldChain) {
    alias = heldAlias;
    key = heldKey;
    chain = heldChain;
    picked = heldAlias;
  }

  @Implementation
  protected static PrivateKey getPrivateKey(Context context, String requested) {
    // Before any hold, alias is null and every lookup returns null. A null request throws
    // NullPointerException.
    return requested.equals(alias) ? key : null;
  }

  @Implementation
  protected static X509Certificate[] getCertificateChain(Context context, String requested) {
    return requested.equals(alias) ? chain : null;
  }

  @Implementation
  protected static void choosePrivateKeyAlias(Activity activity, KeyChainAliasCallback response,
      String[] keyTypes, Principal[] issuers, String host, int port, String preselected) {
    // Key types, issuers, host, port and preselected are all ignored, and the callback runs before
    // this method returns.
    response.alias(picked);
  }
}
