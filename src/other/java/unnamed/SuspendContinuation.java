package unnamed;

final class SuspendContinuation extends ContinuationFrame {
    int state;
    final NativeGrpcPlugin owner;
    Object result;
    StoredValue source;
    String key;

    public SuspendContinuation(NativeGrpcPlugin owner, ContinuationParent completion) {
        super(completion);
        this.owner = owner;
    }

    // Stores the result, flags the frame as resumed and re-enters the suspending call
    @Override
    public final Object resumeWith(Object result) {
        this.result = result;
        // Sets the sign bit only, so the lower bits of state keep their value.
        this.state |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
