/*
 * Turns the outcome of a token future into a reply on a ResultCallback. A success wraps the String
 * result in a map under "accessToken". Most failures are reported at once as error codes. A
 * UserRecoverableAuthException is not answered here when recovery is allowed, no other call is
 * pending and the session has an activity. Instead the call is remembered on the session as
 * "getTokens", and the exception's recovery intent is launched for a result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.UserRecoverableAuthException;

import java.util.HashMap;

final class RecoverableAuthCallback implements FutureListener {
    final AuthChannel session;

  final String accountName;
  final ResultCallback callback;
  final boolean recoverable;

	public RecoverableAuthCallback(AuthChannel session, ResultCallback callback, boolean recoverable, String accountName) {
    this.session = session;
		this.callback = callback;
		this.recoverable = recoverable;
		this.accountName = accountName;
	}

    @Override
    public void onFailure(Throwable throwable) {
      // Any failure that is not user-recoverable is reported with code "exception" and the
      // throwable's message.
      if (!(throwable instanceof UserRecoverableAuthException)) {
        this.callback.error("exception", throwable.getMessage(), throwable);
        return;
      }
      // The session holds a single remembered call. A recoverable failure while one is already
      // pending is reported instead of starting another recovery, and so is any recoverable
      // failure when recovery is disabled.
      if (!this.recoverable || this.session.pendingCall != null) {
        this.callback.error("user_recoverable_auth", throwable.getLocalizedMessage(), throwable);
        return;
      }
      Activity activity = this.session.activity;
      if (activity == null) {
        this.callback.error("user_recoverable_auth", "Cannot recover auth because app is not in foreground. " + throwable.getLocalizedMessage(), null);
        return;
      }
      // The call is remembered before the intent check so the session can pair the later activity
      // result with this callback and account. The no-intent branch below undoes this.
      this.session.rememberCall("getTokens", this.callback, this.accountName);
      UserRecoverableAuthException exception = (UserRecoverableAuthException) throwable;
      Intent recoveryIntent = exception.a;
      Intent intent = null;
      if (recoveryIntent == null) {
        switch (exception.b.ordinal()) {
          case 0:
            Log.w("Auth", "Make sure that an intent was provided to class instantiation.");
            break;
          case 1:
            Log.e("Auth", "This shouldn't happen. Gms API throwing this exception should support the recovery Intent.");
            break;
          default:
            break;
        }
        // Without an intent nothing can be started, so the remembered call is dropped and answered.
        this.session.pendingCall = null;
        this.callback.error("user_recoverable_auth", throwable.getLocalizedMessage(), throwable);
        return;
      } else {
        intent = new Intent(recoveryIntent);
      }
      // The started activity's result returns to this activity tagged with request code 53294.
      activity.startActivityForResult(intent, 53294);
    }

    @Override
    public void onSuccess(Object result) {
      String token = (String) result;
      // The result is a map with one entry, the token under "accessToken".
      HashMap hashMap = new HashMap();
      hashMap.put("accessToken", token);
      this.callback.success(hashMap);
    }
  }
