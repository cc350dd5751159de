// Stand-in for Guava's FutureCallback.
package unnamed;

public interface AsyncCallback {
  void onSuccess(Object result);

  void onFailure(Throwable error);
}
