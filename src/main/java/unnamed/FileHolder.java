package unnamed;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

/**
 * SimpleResource typed to File; adds nothing beyond the constructor.
 */
public class FileHolder extends SimpleResource<File> {
    public FileHolder(final File value) {
        super(value);
    }
}
