/*
 * Describes one request header as a name and value pair.
 */
package unnamed;

public interface RequestHeader {
    public String getName();

    public String getValue();
}
