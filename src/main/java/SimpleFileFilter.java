/*
 * A file-chooser filter that passes every folder and the files whose extension matches.
 * getExtension lower-cases the file's extension, so "DATA.TXT" passes a "txt" filter. The
 * extension must be given without its dot and in lower case, or no file matches.
 */
import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and the files with one extension.
 */
class SimpleFileFilter extends FileFilter {
    private String extension;
    private String description;

    public SimpleFileFilter(String extension, String description) {
        this.extension = extension;
        this.description = description;
    }

    public boolean accept(File f) {
        return f.isDirectory() || DoFileDialog.getExtension(f.getName()).equals("." + extension);
    }

    public String getDescription() {
        return description;
    }
}
