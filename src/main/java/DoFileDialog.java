import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * A modal file dialog. Mode JFileChooser.SAVE_DIALOG saves, any other mode opens.
 */
class DoFileDialog {
    private String path = "";

    public DoFileDialog(Component parent, String title, int mode, FileFilter[] filters) {
        JFileChooser fc = new JFileChooser();
        fc.setDialogTitle(title);
        for (int i = 0; i < filters.length; i++)
            fc.addChoosableFileFilter(filters[i]);
        if (filters.length > 0)
            fc.setFileFilter(filters[0]);
        int result = (mode == JFileChooser.SAVE_DIALOG) ? fc.showSaveDialog(parent) : fc.showOpenDialog(parent);
        // A cancelled dialog leaves the path empty.
        if (result == JFileChooser.APPROVE_OPTION)
            path = fc.getSelectedFile().getPath();
    }

    public String getPath() {
        return path;
    }

    /**
     * The extension with its dot in lower case, e.g. ".bmp", or "" where there is none.
     */
    public static String getExtension(String path) {
        String name = new File(path).getName();
        int i = name.lastIndexOf('.');
        if (i < 0)
            return "";
        return name.substring(i).toLowerCase();
    }
}
