// Stand-in for the Play services builder of a call to a remote service: the operation and its
// call code. Nothing is sent, so the built call is the builder itself.
package unnamed;

public final class RequestBuilder {
  public Object operation;
  public int callCode;

  public RequestBuilder build() {
    return this;
  }
}
