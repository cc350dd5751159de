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

/**
 * One runnable type for many callbacks. kind picks the branch in run, and each branch casts the
 * fields back to the types its constructor stored. Constructors place arguments in fields
 * differently, so a kind must be paired with the matching constructor.
 */
public final class DispatchRunnable implements Runnable {
    private final int kind;
    final Object owner;
    final Object value;
    final Object receiver;
    final Object payload;

    public DispatchRunnable(abs owner, CameraCaptureSession value, CaptureRequest receiver, CaptureFailure payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
        this.receiver = receiver;
        this.payload = payload;
    }

    /**
     * Unlike the CaptureFailure constructor, here the request goes in payload and the result in
     * receiver. Cases 2, 3 and 5 read them that way.
     */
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
            case 0: {
                Object payload = this.payload;
                if (payload != null) {
                    // state.f is true only while g(false) runs.
                    cu state = ((ct) this.value).a;
                    state.f = true;
                    ((cy) ((egm) payload).c).g(false);
                    state.f = false;
                }
                // The sub-menu step runs even when payload is null. It needs the item to be both
                // enabled and have a sub-menu.
                Object owner = this.owner;
                if (((MenuItem) owner).isEnabled() && ((MenuItem) owner).hasSubMenu()) {
                    ((cy) this.receiver).t((MenuItem) owner, 4);
                }
                return;
            }
            case 1: {
                // The inflater is read from receiver, the container from owner and the saved
                // Bundle from value.
                Object value = this.value;
                Object owner = this.owner;
                Object receiver = this.receiver;
                ((ah) this.payload)._lambda$performCreateView$6$android_support_v4_app_Fragment((LayoutInflater) receiver, (ViewGroup) owner, (Bundle) value);
                return;
            }
            case 2: {
                CameraCaptureSession.CaptureCallback callback = ((in) this.owner).a;
                Object receiver = this.receiver;
                Object payload = this.payload;
                callback.onCaptureProgressed((CameraCaptureSession) this.value, (CaptureRequest) payload, (CaptureResult) receiver);
                return;
            }
            case 3: {
                CameraCaptureSession.CaptureCallback callback2 = ((in) this.owner).a;
                Object receiver2 = this.receiver;
                Object payload2 = this.payload;
                // receiver must hold a TotalCaptureResult here. A plain CaptureResult fails the
                // cast.
                callback2.onCaptureCompleted((CameraCaptureSession) this.value, (CaptureRequest) payload2, (TotalCaptureResult) receiver2);
                return;
            }
            case 4: {
                CameraCaptureSession.CaptureCallback callback3 = ((in) this.owner).a;
                Object payload3 = this.payload;
                Object receiver3 = this.receiver;
                // This case uses the CaptureFailure constructor, so the request sits in receiver
                // and the failure in payload.
                callback3.onCaptureFailed((CameraCaptureSession) this.value, (CaptureRequest) receiver3, (CaptureFailure) payload3);
                return;
            }
            // Same as case 2: progress is reported, not completion.
            case 5: {
                CameraCaptureSession.CaptureCallback callback4 = ((in) this.owner).a;
                Object receiver4 = this.receiver;
                Object payload4 = this.payload;
                callback4.onCaptureProgressed((CameraCaptureSession) this.value, (CaptureRequest) payload4, (CaptureResult) receiver4);
                return;
            }
            case 6: {
                Object receiver5 = this.receiver;
                Object owner5 = this.owner;
                Object value5 = this.value;
                Object payload5 = this.payload;
                // b(null) is inside the try, so a RuntimeException thrown by it is also passed to
                // c. Checked exceptions and Errors are not caught.
                try {
                    ((ani) payload5).a_2.j((aco) value5, (Map) owner5, false);
                    ((aqy) receiver5).b(null);
                    return;
                } catch (RuntimeException e) {
                    ((aqy) receiver5).c(e);
                    return;
                }
            }
            case 7: {
                Object receiver6 = this.receiver;
                Object owner6 = this.owner;
                Object value6 = this.value;
                Object payload6 = this.payload;
                // Same success and failure handling as case 6, but calls l without the false flag.
                try {
                    ((aoa) payload6).a.l((aco) value6, (Map) owner6);
                    ((aqy) receiver6).b(null);
                    return;
                } catch (RuntimeException e) {
                    ((aqy) receiver6).c(e);
                    return;
                }
            }
            case 8: {
                Pair pair = (Pair) this.value;
                // Unboxing Pair.first throws NullPointerException if it is null.
                int intValue = (Integer) pair.first;
                btt second = (btt) pair.second;
                bji target = ((bjf) this.payload).a;
                Object owner8 = this.owner;
                btk receiver8 = (btk) this.receiver;
                btp btpOwner = (btp) owner8;
                target.i.f(intValue, second, receiver8, btpOwner);
                return;
            }
            case 9: {
                Pair pair2 = (Pair) this.value;
                int intValue2 = (Integer) pair2.first;
                btt second2 = (btt) pair2.second;
                bji target2 = ((bjf) this.payload).a;
                Object owner9 = this.owner;
                btk receiver9 = (btk) this.receiver;
                btp btpOwner2 = (btp) owner9;
                // Same as case 8 but calls g instead of f.
                target2.i.g(intValue2, second2, receiver9, btpOwner2);
                return;
            }
            case 10: {
                Object value10 = this.value;
                Object receiver10 = this.receiver;
                // Wraps the three values in a kind-8 CallbackTask and hands it to ecn.a with owner
                // as the Executor.
                ecn.a(new CallbackTask(this.payload, receiver10, value10, 8, (char[]) null), (Executor) this.owner);
                return;
            }
            case 11: {
                Object receiver11 = this.receiver;
                // Uses the Level in receiver and the Throwable in payload, plus fixed
                // source-location strings. value is then passed as the message with owner as its
                // arguments.
                evt builder = (evt) ((evt) eej.a.a((Level) receiver11).h((Throwable) this.payload)).i("com/google/android/libraries/phenotype/client/Phlogger", "logInternal", 44, "Phlogger.java");
                Object owner11 = this.owner;
                builder.u((String) this.value, (Object[]) owner11);
                return;
            }
            case 12: {
                // The argument order differs from the fields' names: payload, then owner, then
                // value.
                Object value12 = this.value;
                Object owner12 = this.owner;
                Object payload12 = this.payload;
                ((gcq) this.receiver).d((gcb) payload12, (gdm) owner12, (gbb) value12);
                return;
            }
            case 13: {
                // Here the gdm argument comes from receiver, not owner.
                Object value13 = this.value;
                Object receiver13 = this.receiver;
                Object payload13 = this.payload;
                ((gei) this.owner).a.a((gcb) payload13, (gdm) receiver13, (gbb) value13);
                return;
            }
            case 14: {
                giz owner14 = (giz) this.owner;
                // giz.x runs on owner before w.a is called.
                giz.x(owner14);
                Object value14 = this.value;
                Object receiver14 = this.receiver;
                Object payload14 = this.payload;
                owner14.w.a((gcb) payload14, (gdm) receiver14, (gbb) value14);
                return;
            }
            // Every kind other than 0 to 14 lands here.
            default: {
                Object receiver15 = this.receiver;
                Object payload;
                // The check, removal and shutdown happen under receiver's lock. A nonzero b
                // returns early and leaves the map untouched.
                synchronized (receiver15) {
                    if (((gjl) this.value).b != 0) {
                        return;
                    }
                    IdentityHashMap map = ((gjn) receiver15).b;
                    payload = this.payload;
                    map.remove(payload);
                    // When the last entry is removed, c is shut down and set to null.
                    if (map.isEmpty()) {
                        ((gjn) receiver15).c.shutdown();
                        ((gjn) receiver15).c = null;
                    }
                }
                ((gjm) payload).b(this.owner);
            }
        }
    }
}
