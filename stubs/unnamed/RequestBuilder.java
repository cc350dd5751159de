// Stand-in for the Play services builder of a call to a remote service: the call and its method
// key. Nothing is sent, so the built call is the builder itself.
package unnamed;

public final class RequestBuilder {
  public Object call;
  public int methodKey;

  public RequestBuilder build() {
    return this;
  }
}
