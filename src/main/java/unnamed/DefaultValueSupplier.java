package unnamed;

public final class DefaultValueSupplier implements FutureSupplier {
    /**
     * This field is public and mutable, and starts as emt.a.
     */
    public eno defaultSupplier = emt.a;

    @Override
    public final feb resolveValue() {
        // Only when f() is true is the supplier passed to eyw.aq. Otherwise the result is an
        // absent future.
        if (!defaultSupplier.f()) {
            return Preconditions2.absentFuture();
        }
        return eyw.aq(defaultSupplier);
    }
}
