/*
 * Forwards a future's outcome to a callback chosen by kind. Kinds 0, 2, 3 and 4 report to a
 * Flutter MethodChannel.Result, and any other kind adds accounts to an AccountCollector. onSuccess
 * and onFailure switch on the same kind, so the callback must match it or the cast throws. On
 * failure, each kind has its own error codes and logging.
 */
package unnamed;

import android.accounts.Account;

import com.google.android.gms.auth.UserRecoverableAuthException;

import com.google.common.collect.ImmutableList;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

// The kinds of the merged CallbackForwarder that no job of this program reaches (see README).
public final class CallbackForwarder implements FutureListener {
  /**
   * Fixed at construction, it selects both the success branch and the failure branch.
   */
  private final int kind;
  final Object callback;

  public CallbackForwarder(Object callback, int kind) {
    this.kind = kind;
    this.callback = callback;
  }

  @Override
  public final void onSuccess(Object result) {
    switch (this.kind) {
      case 0:
        // The Void result is discarded and Dart receives null.
        Void ignored = (Void) result;
        ((MethodChannel.Result) this.callback).success(null);
        return;
      case 2:
        // An empty list replies null, and a list of m1 and m2 replies m1 alone.
        ImmutableList metadata = (ImmutableList) result;
        if (metadata.isEmpty()) {
          ((MethodChannel.Result) this.callback).success(null);
          return;
        } else {
          ((MethodChannel.Result) this.callback).success(metadata.get(0));
          return;
        }
      case 3:
        ImmutableList owners = (ImmutableList) result;
        ((MethodChannel.Result) this.callback).success(owners);
        return;
      case 4:
        Map map = (Map) result;
        ((MethodChannel.Result) this.callback).success(map);
        return;
      default:
        // Accounts are added in list order; an empty list adds nothing and nothing else is
        // reported.
        List<Account> list = (List) result;
        for (Account account : list) {
          ((AccountCollector) this.callback).add(account);
        }
        return;
    }
  }

  @Override
  public final void onFailure(Throwable throwable) {
    switch (this.kind) {
      case 0:
        ((MethodChannel.Result) this.callback).error("exception", throwable.getMessage(), throwable);
        return;
      case 2:
        // Kinds 2 and 3 both log before replying, so every failure is logged, timeouts included.
        LogCalls.logWithSite(SsoAuthPlugin.logger.atError().with(LogTagKeys.tag, "flutter"), "Failed to load owners", "com/google/android/flutter/plugins/ssoauth/SSOAuthPlugin$12", "onFailure", 772, "SSOAuthPlugin.java", throwable);
        // A TimeoutException gets the fixed code errorTimeout, and any other throwable's class
        // name becomes the code.
        if (throwable instanceof TimeoutException) {
          ((MethodChannel.Result) this.callback).error("errorTimeout", throwable.getMessage(), throwable);
          return;
        }
        ((MethodChannel.Result) this.callback).error(throwable.getClass().getName(), throwable.getMessage(), throwable);
        return;
      case 3:
        LogCalls.logWithSite(SsoAuthPlugin.logger.atError().with(LogTagKeys.tag, "flutter"), "Failed to load owners", "com/google/android/flutter/plugins/ssoauth/SSOAuthPlugin$14", "onFailure", 841, "SSOAuthPlugin.java", throwable);
        if (throwable instanceof TimeoutException) {
          ((MethodChannel.Result) this.callback).error("errorTimeout", throwable.getMessage(), throwable);
          return;
        }
        ((MethodChannel.Result) this.callback).error(throwable.getClass().getName(), throwable.getMessage(), throwable);
        return;
      case 4:
        // A user-recoverable auth failure sends its localized message; every other failure is
        // reported as errorException.
        if (throwable instanceof UserRecoverableAuthException) {
          ((MethodChannel.Result) this.callback).error("user_recoverable_auth", throwable.getLocalizedMessage(), throwable);
          return;
        } else {
          ((MethodChannel.Result) this.callback).error("errorException", throwable.getMessage(), throwable);
          return;
        }
      default:
        // Failures of any other kind, the AccountCollector kinds included, are dropped without a
        // report.
        return;
    }
  }
}
