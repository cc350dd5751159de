/*
 * Fetches an OAuth access token for a named "com.google" account through call(). The channel's
 * scopes are joined into one "oauth2:" scope string. Rollout flags then choose between two paths:
 * the newer AuthClient, which addresses the account either by id or by finding it in its account
 * list, or the legacy LegacyAuthUtil.getToken. Blocking waits go through TaskResults.await. An
 * ExecutionException while awaiting the token on the newer path falls back to the legacy call.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.net.Network;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public final class TokenFetchTask implements Callable {
  public final AuthChannel channel;
  public final String accountName;

  public TokenFetchTask(AuthChannel channel, String accountName) {
    this.channel = channel;
    this.accountName = accountName;
  }

  @Override
  public final Object call() throws IOException, AuthFailureException {
    String name = this.accountName;
    Account account = new Account(name, "com.google");
    SeparatorJoiner joiner = SeparatorJoiner.on(' ');
    AuthChannel channel = this.channel;
    // Example: scopes [email, profile] join to "email profile", which is later prefixed to
    // "oauth2:email profile".
    String scopes = joiner.join(channel.scopes);
    Context applicationContext = channel.context;
    ArgumentChecks.checkNotNull(applicationContext);
    AuthClient client = new AuthClient(applicationContext);
    Bundle extras = new Bundle();
    TokenMigrationFlagsProvider flagsProvider = TokenMigrationFlagsProvider.instance;
    // When the restrictAccountTypes flag is off, any account type passes. When it is on, only
    // "com.google" and "com.google.work" reach the token paths, and other types end at the
    // IllegalArgumentException at the end of the method.
    if (!flagsProvider.flags().restrictAccountTypes() || account.type.equals("com.google") || account.type.equals("com.google.work")) {
      String scope = "oauth2:".concat(scopes);
      String packageName = applicationContext.getPackageName();
      ApiAvailability availability = ApiAvailability.instance;
      // The newer client is considered only when the migrateToAuthClient flag is set and this
      // app's package is not in the excluded list. Otherwise the legacy choice is logged and
      // LegacyAuthUtil is used.
      if (flagsProvider.flags().migrateToAuthClient() && !flagsProvider.flags().migrationConfig().excludedPackages.contains(packageName)) {
        int migration;
        if (TokenMigrationFlagsProvider.isFeatureEnabled()) {
          // Here migration becomes 1 only when the availability status for the given version is 0.
          migration = availability.getAvailabilityStatus(applicationContext, 234200000) == 0 ? 1 : 0;
        } else {
          // A completed availability check means the newer client is usable. An ExecutionException
          // from the check selects the legacy path. An interruption also selects it, after
          // re-setting the thread's interrupt flag so callers can still see the interruption.
          try {
            TaskResults.await(flagsProvider.flags().useDirectExecutor() ? availability.checkAvailabilityWithExecutor(MoreExecutors.directExecutor(), client) : availability.checkAvailability(client));
            migration = 1;
          } catch (ExecutionException e) {
            migration = 0;
          } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            migration = 0;
          }
        }
        String clientName = migration != 1 ? "GoogleAuthUtil" : "GoogleAuthClient";
        ((LogRecordBuilder) ((LogRecordBuilder) TokenMigration.logger.atInfo().with(LogKeys.code, 343))
            .withInjectedLogSite("com/google/android/gms/auth/aang/migration/MigrationUtils", "", 150, "MigrationUtils.java"))
            .logArgs("Using %s for getToken for 1p app: %s", clientName, packageName);
        // AuthClient is used only when migration is nonzero. With migration 0, control goes past
        // this block to the legacy call.
        if (migration != 0) {
          try {
            String accountName = account.name;
            String clientKey = AuthBundleKeys.CLIENT_KEY;
            // A null or empty account id ends the newer path with an IOException. The catch
            // clauses below do not take IOException, so no legacy fallback happens in that case.
            String accountId = LegacyAuthUtil.getAccountId(applicationContext, accountName);
            if (TextUtils.isEmpty(accountId)) {
              throw new IOException("Could not fetch gaia id for account.");
            }
            // With useAccountIdRequests set, the request names the account by id and skips the
            // account listing below.
            if (TokenMigrationFlagsProvider.instance.flags().useAccountIdRequests()) {
              GetTokenRequestBuilder tokenRequest = GetTokenRequest.builder();
              tokenRequest.accountId = accountId;
              tokenRequest.setEnabled(true);
              // The scope's prefix picks the request field and is stripped. "oauth2:email profile"
              // yields oauthScopes holding the single string "email profile", and
              // "audience:server:client_id:abc" yields audience ["abc"]. An unknown prefix is kept
              // whole as a raw scope.
              if (scope.startsWith("oauth2:")) {
                tokenRequest.oauthScopes = ImmutableList.of(scope.replaceFirst("^oauth2:", ""));
              } else if (scope.startsWith("weblogin:")) {
                tokenRequest.webLoginScopes = ImmutableList.of(scope.replaceFirst("^weblogin:", ""));
              } else if (scope.startsWith("audience:server:client_id:")) {
                tokenRequest.audience = ImmutableList.of(scope.substring("audience:server:client_id:".length()));
              } else {
                tokenRequest.rawScopes = ImmutableList.of(scope);
              }
              String delegatee = extras.getString("delegatee_user_id");
              if (delegatee != null) {
                int delegationType = extras.getInt("delegation_type", 0);
                tokenRequest.delegateeUserId = delegatee;
                tokenRequest.setDelegationType(delegationType);
              }
              String clientExtra = extras.getString(AuthBundleKeys.CLIENT_KEY);
              if (clientExtra != null) {
                tokenRequest.clientExtra = clientExtra;
              }
              tokenRequest.setSuppressProgressScreen(extras.getBoolean("suppressProgressScreen"));
              Network network = (Network) BundleUtils.getParcelable(extras, "networkToUse", Network.class);
              if (network != null) {
                tokenRequest.network = network;
              }
              GetTokenRequest request = tokenRequest.build();
              RequestBuilder builder = new RequestBuilder();
              builder.features = new ApiFeature[]{new ApiFeature()};
              builder.call = new PackageFilter(client, request, 0);
              builder.methodKey = 1680;
              // The built call is executed on the client and awaited, and the token of the
              // returned TokenResult is the method's result.
              return ((TokenResult) TaskResults.await(client.execute(builder.build()))).token;
            }
            Iterator it;
            // Failures while listing accounts become IOException here. They propagate instead of
            // reaching the outer ExecutionException fallback.
            try {
              GetAccountsRequestBuilder accountsRequest = GetAccountsRequest.builder();
              accountsRequest.setAccountType(account.type);
              it = ((GetAccountsResponse) TaskResults.await(client.getAccounts(accountsRequest.build()))).accounts.iterator();
            } catch (InterruptedException e2) {
              Thread.currentThread().interrupt();
              throw new IOException("Fetching accounts was interrupted", e2);
            } catch (ExecutionException e3) {
              throw new IOException("Account not found: " + account.name, e3);
            }
            AuthAccount match = null;
            // The loop searches the list in order for the first account whose name equals the
            // requested name. match ends null when no account matches.
            while (true) {
              if (it.hasNext()) {
                match = (AuthAccount) it.next();
                if (match.name.equals(account.name)) {
                  break;
                }
              } else {
                match = null;
                break;
              }
            }
            if (match != null) {
              // This builds the same request as the account-id branch, except that the matched
              // account object identifies the user.
              GetTokenRequestBuilder tokenRequest = GetTokenRequest.builder();
              tokenRequest.account = match;
              tokenRequest.setEnabled(true);
              if (scope.startsWith("oauth2:")) {
                tokenRequest.oauthScopes = ImmutableList.of(scope.replaceFirst("^oauth2:", ""));
              } else if (scope.startsWith("weblogin:")) {
                tokenRequest.webLoginScopes = ImmutableList.of(scope.replaceFirst("^weblogin:", ""));
              } else if (scope.startsWith("audience:server:client_id:")) {
                tokenRequest.audience = ImmutableList.of(scope.substring("audience:server:client_id:".length()));
              } else {
                tokenRequest.rawScopes = ImmutableList.of(scope);
              }
              String delegatee = extras.getString("delegatee_user_id");
              if (delegatee != null) {
                int delegationType = extras.getInt("delegation_type", 0);
                tokenRequest.delegateeUserId = delegatee;
                tokenRequest.setDelegationType(delegationType);
              }
              String clientExtra = extras.getString(AuthBundleKeys.CLIENT_KEY);
              if (clientExtra != null) {
                tokenRequest.clientExtra = clientExtra;
              }
              tokenRequest.setSuppressProgressScreen(extras.getBoolean("suppressProgressScreen"));
              Network network = (Network) extras.getParcelable("networkToUse");
              if (network != null) {
                tokenRequest.network = network;
              }
              GetTokenRequest request = tokenRequest.build();
              RequestBuilder builder = new RequestBuilder();
              builder.features = new ApiFeature[]{new ApiFeature()};
              builder.call = new PackageFilter(client, request, 0);
              builder.methodKey = 1680;
              return ((TokenResult) TaskResults.await(client.execute(builder.build()))).token;
            }
            // A listing with no matching name also ends with an IOException and no legacy
            // fallback.
            throw new IOException("Account not found: " + account.name);
          } catch (ExecutionException e4) {
            TokenMigration.logUnexpected(e4, "Unexpected exception while fetching token.");
            String clientKey = AuthBundleKeys.CLIENT_KEY;
            return LegacyAuthUtil.getToken(applicationContext, account, scope, extras);
          } catch (InterruptedException e5) {
            Thread.currentThread().interrupt();
            throw new IOException();
          }
        }
        // Reached when the availability check ruled out the newer client.
        String clientKey = AuthBundleKeys.CLIENT_KEY;
        return LegacyAuthUtil.getToken(applicationContext, account, scope, extras);
      }
      ((LogRecordBuilder) ((LogRecordBuilder) TokenMigration.logger.atInfo().with(LogKeys.code, 343)).withInjectedLogSite("com/google/android/gms/auth/aang/migration/MigrationUtils", "", 124, "MigrationUtils.java"))
          .logArg("Using GoogleAuthUtil for getToken for 1p app: %s", packageName);
      // The flags keep this app on the legacy call.
      String clientKey = AuthBundleKeys.CLIENT_KEY;
      return LegacyAuthUtil.getToken(applicationContext, account, scope, extras);
    }
    // Reached only when restrictAccountTypes is on and the type is neither allowed value.
    String type = account.type;
    throw new IllegalArgumentException("Account type " + type + " is not supported.");
  }
}
