// Stand-in for the Play services listener of a task's failure.
package unnamed;

public interface FailureListener {
  void onFailure(Exception failure);
}
