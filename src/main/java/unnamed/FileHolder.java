package unnamed;

import java.io.File;

/**
 * ValueHolder typed to File; adds nothing beyond the constructor.
 */
public class FileHolder extends ValueHolder<File> {
    public FileHolder(final File value) {
        super(value);
    }
}
