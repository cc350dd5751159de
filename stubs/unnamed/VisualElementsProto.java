// Stand-in for the Clearcut API's generated message of client visual elements. Its schema is
// hidden: a parsed one keeps its fields unknown.
package unnamed;

public final class VisualElementsProto extends ProtoMessage {
  public static final VisualElementsProto defaultInstance = new VisualElementsProto();

  @Override
  public Object dispatch(int method, Object arg) {
    switch (method) {
      case 1:
        return (byte) 1;
      case 4:
        return new VisualElementsProto();
      default:
        throw new UnsupportedOperationException();
    }
  }
}
