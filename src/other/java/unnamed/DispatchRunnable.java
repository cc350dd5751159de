/*
 * Packs one of several deferred calls into a Runnable: each constructor stores four arguments in
 * the generic owner, value, receiver and payload slots plus a kind code, and run() switches on
 * that code, casts the slots back and makes the matching call. Which slot an argument lands in
 * differs from one constructor to another, so each case in run() must read the slots exactly as
 * its constructor wrote them. Cases include camera capture callbacks, log output, and work whose
 * success or RuntimeException is reported to an aqy.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.logging.Level;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); callers pass it together with the matching constructor, and any
     * value outside 0 to 14 falls into the default branch.
     */
    private final int kind;
    final Object owner;
    final Object value;
    final Object receiver;
    final Object payload;

    /**
     * The request goes in receiver and the failure in payload here, while the CaptureResult
     * constructor below does the reverse; case 4 reads this layout and cases 2, 3 and 5 read the
     * other.
     */
    public DispatchRunnable(abs owner, CameraCaptureSession value, CaptureRequest receiver, CaptureFailure payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
        this.receiver = receiver;
        this.payload = payload;
    }

    public DispatchRunnable(abs owner, CameraCaptureSession value, CaptureRequest payload, CaptureResult receiver, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
        this.payload = payload;
        this.receiver = receiver;
    }

    public DispatchRunnable(ah payload, LayoutInflater receiver, ViewGroup owner, Bundle value, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.receiver = receiver;
        this.owner = owner;
        this.value = value;
    }

    public DispatchRunnable(bjf payload, Pair value, btk receiver, btp owner, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.value = value;
        this.receiver = receiver;
        this.owner = owner;
    }

    public DispatchRunnable(ct value, egm payload, MenuItem owner, cy receiver, int kind) {
        this.kind = kind;
        this.value = value;
        this.payload = payload;
        this.owner = owner;
        this.receiver = receiver;
    }

    public DispatchRunnable(ecn payload, ftx receiver, eer value, Executor owner, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.receiver = receiver;
        this.value = value;
        this.owner = owner;
    }

    public DispatchRunnable(gcq receiver, gcb payload, gdm owner, gbb value, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
        this.value = value;
        this.receiver = receiver;
    }

    public DispatchRunnable(gjn receiver, gjl value, gjm payload, Object owner, int kind) {
        this.kind = kind;
        this.value = value;
        this.payload = payload;
        this.owner = owner;
        this.receiver = receiver;
    }

    /**
     * Layout for case 11: log level, attached throwable, message string and its arguments.
     */
    public DispatchRunnable(Level receiver, Throwable payload, String value, Object[] owner, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.payload = payload;
        this.value = value;
        this.owner = owner;
    }

    public DispatchRunnable(Object payload, aco value, Map owner, aqy receiver, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.value = value;
        this.owner = owner;
        this.receiver = receiver;
    }

    /**
     * Same argument types as the gcq constructor, but the first argument goes in owner and the gdm
     * in receiver, which is the layout cases 13 and 14 read rather than case 12.
     */
    public DispatchRunnable(Object owner, gcb payload, gdm receiver, gbb value, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.receiver = receiver;
        this.value = value;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // When an egm is present, state.f is raised only while g(false) runs on its cy and
            // lowered right after.
            case 0: {
                Object payload = this.payload;
                if (payload != null) {
                    cu state = ((ct) this.value).a;
                    state.f = true;
                    ((cy) ((egm) payload).c).g(false);
                    state.f = false;
                }
                Object owner = this.owner;
                // Only an enabled item that has a submenu is passed on to t with 4.
                if (((MenuItem) owner).isEnabled() && ((MenuItem) owner).hasSubMenu()) {
                    ((cy) this.receiver).t((MenuItem) owner, 4);
                }
                return;
            }
            case 1: {
                ((ah) this.payload)._lambda$performCreateView$6$android_support_v4_app_Fragment((LayoutInflater) this.receiver, (ViewGroup) this.owner, (Bundle) this.value);
                return;
            }
            case 2: {
                CameraCaptureSession.CaptureCallback callback = ((in) this.owner).a;
                callback.onCaptureProgressed((CameraCaptureSession) this.value, (CaptureRequest) this.payload, (CaptureResult) this.receiver);
                return;
            }
            case 3: {
                CameraCaptureSession.CaptureCallback callback = ((in) this.owner).a;
                callback.onCaptureCompleted((CameraCaptureSession) this.value, (CaptureRequest) this.payload, (TotalCaptureResult) this.receiver);
                return;
            }
            case 4: {
                CameraCaptureSession.CaptureCallback callback = ((in) this.owner).a;
                // Request comes from receiver and failure from payload, matching the
                // CaptureFailure constructor.
                callback.onCaptureFailed((CameraCaptureSession) this.value, (CaptureRequest) this.receiver, (CaptureFailure) this.payload);
                return;
            }
            // Same call as case 2; both codes forward a progress result.
            case 5: {
                CameraCaptureSession.CaptureCallback callback = ((in) this.owner).a;
                callback.onCaptureProgressed((CameraCaptureSession) this.value, (CaptureRequest) this.payload, (CaptureResult) this.receiver);
                return;
            }
            // Completes the aqy either way: b(null) once j returns, or c with the RuntimeException
            // if j throws; case 7 follows the same pattern with l.
            case 6: {
                try {
                    ((ani) this.payload).a_2.j((aco) this.value, (Map) this.owner, false);
                    ((aqy) this.receiver).b(null);
                    return;
                } catch (RuntimeException e) {
                    ((aqy) this.receiver).c(e);
                    return;
                }
            }
            case 7: {
                try {
                    ((aoa) this.payload).a.l((aco) this.value, (Map) this.owner);
                    ((aqy) this.receiver).b(null);
                    return;
                } catch (RuntimeException e) {
                    ((aqy) this.receiver).c(e);
                    return;
                }
            }
            // The Pair holds an Integer and a btt; unboxing its first element throws
            // NullPointerException if it is null. Cases 8 and 9 differ only in calling f versus g
            // on target.i.
            case 8: {
                Pair pair = (Pair) this.value;
                int intValue = (Integer) pair.first;
                btt second = (btt) pair.second;
                bji target = ((bjf) this.payload).a;
                btk receiver = (btk) this.receiver;
                btp owner = (btp) this.owner;
                target.i.f(intValue, second, receiver, owner);
                return;
            }
            case 9: {
                Pair pair = (Pair) this.value;
                int intValue = (Integer) pair.first;
                btt second = (btt) pair.second;
                bji target = ((bjf) this.payload).a;
                btk receiver = (btk) this.receiver;
                btp owner = (btp) this.owner;
                target.i.g(intValue, second, receiver, owner);
                return;
            }
            case 10: {
                // Repacks payload, receiver and value into a kind-8 CallbackTask and hands it,
                // with the Executor kept in owner, to ecn.a.
                ecn.a(new CallbackTask(this.payload, this.receiver, this.value, 8, (char[]) null), (Executor) this.owner);
                return;
            }
            case 11: {
                // Starts a log entry at the stored level with the stored throwable and the fixed
                // class, method, line and file names given to i, then emits the message with its
                // arguments through u.
                evt builder = (evt) ((evt) eej.a.a((Level) this.receiver).h((Throwable) this.payload)).i("com/google/android/libraries/phenotype/client/Phlogger", "logInternal", 44, "Phlogger.java");
                builder.u((String) this.value, (Object[]) this.owner);
                return;
            }
            case 12: {
                ((gcq) this.receiver).d((gcb) this.payload, (gdm) this.owner, (gbb) this.value);
                return;
            }
            case 13: {
                ((gei) this.owner).a.a((gcb) this.payload, (gdm) this.receiver, (gbb) this.value);
                return;
            }
            case 14: {
                // giz.x runs on owner before its w handler receives the call.
                giz owner = (giz) this.owner;
                giz.x(owner);
                owner.w.a((gcb) this.payload, (gdm) this.receiver, (gbb) this.value);
                return;
            }
            // Under the gjn's lock, nothing happens if the gjl's b is nonzero; otherwise payload
            // is removed from the identity map, matched by reference rather than equals, and
            // whenever the map is empty afterwards c is shut down and set to null. gjm.b(owner)
            // runs only after leaving the synchronized block, so it never runs with the gjn's lock
            // held.
            default: {
                Object receiver = this.receiver;
                Object payload;
                synchronized (receiver) {
                    if (((gjl) this.value).b != 0) {
                        return;
                    }
                    IdentityHashMap map = ((gjn) receiver).b;
                    payload = this.payload;
                    map.remove(payload);
                    if (map.isEmpty()) {
                        ((gjn) receiver).c.shutdown();
                        ((gjn) receiver).c = null;
                    }
                }
                ((gjm) payload).b(this.owner);
            }
        }
    }
}
