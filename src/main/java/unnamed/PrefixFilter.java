/*
 * Filter for File.list and File.listFiles that accepts only names starting with the given prefix.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilter
  implements FilenameFilter
{

    final String prefix;

    public PrefixFilter(String prefix)
    {
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(File dir, String name)
    {
        return name.startsWith(prefix);
    }
}
