package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts names starting with prefix; the parent directory argument is ignored.
 */
public final class PrefixFilter
  implements FilenameFilter
{

    final String prefix;

    public PrefixFilter(String s)
    {
        prefix = s;
    }

    @Override
    public final boolean accept(File file, String s)
    {
        return s.startsWith(prefix);
    }
}
