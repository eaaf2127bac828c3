/*
 * Wraps File creation, existence checks and length reads in overridable instance methods; a
 * missing file's length reads as 0.
 */
package unnamed;

import java.io.File;

public class FileOperations {

    public boolean fileExists(File file) {
        return file.exists();
    }

    public File createFile(String filePath) {
        return new File(filePath);
    }

    public long getFileLength(File file) {
        return file.length();
    }
}
