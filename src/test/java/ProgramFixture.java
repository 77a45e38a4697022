import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * Starts the program once, through main(), and finds its parts for the tests.
 */
class ProgramFixture {
    static JPeriod99 frame() throws Exception {
        for (int pass = 0; pass < 2; pass++) {
            Frame[] frames = Frame.getFrames();
            for (int i = 0; i < frames.length; i++)
                if (frames[i] instanceof JPeriod99 && frames[i].isVisible())
                    return (JPeriod99) frames[i];
            JPeriod99.main(new String[0]);
        }
        throw new IllegalStateException("no main window");
    }

    static List findAll(Container c, Class type) {
        List found = new ArrayList();
        Component[] cs = c.getComponents();
        for (int i = 0; i < cs.length; i++) {
            if (type.isInstance(cs[i]))
                found.add(cs[i]);
            if (cs[i] instanceof Container)
                found.addAll(findAll((Container) cs[i], type));
        }
        return found;
    }

    static Object find(Container c, Class type) {
        return findAll(c, type).get(0);
    }

    static JMenuItem menuItem(JMenuBar mb, String menu, String item) {
        for (int i = 0; i < mb.getMenuCount(); i++) {
            JMenu m = mb.getMenu(i);
            if (m.getText().equals(menu))
                for (int j = 0; j < m.getItemCount(); j++)
                    if (m.getItem(j) != null && m.getItem(j).getText().equals(item))
                        return m.getItem(j);
        }
        throw new IllegalArgumentException(menu + " > " + item);
    }

    static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /**
     * Clicks a menu item that opens a file dialog, and answers the dialog with file, or cancels
     * it where file is null.
     */
    static void clickAndChoose(final JMenuItem item, final File file) throws Exception {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                item.doClick();
            }
        });
        for (int tries = 0; tries < 100; tries++) {
            Thread.sleep(100);
            Window[] ws = Window.getWindows();
            for (int i = 0; i < ws.length; i++) {
                if (!ws[i].isShowing())
                    continue;
                List fcs = findAll(ws[i], JFileChooser.class);
                if (fcs.isEmpty())
                    continue;
                final JFileChooser fc = (JFileChooser) fcs.get(0);
                onEdt(new Runnable() {
                    public void run() {
                        if (file == null) {
                            fc.cancelSelection();
                        } else {
                            fc.setSelectedFile(file);
                            fc.approveSelection();
                        }
                    }
                });
                // Waits until the handler behind the dialog has saved.
                StatusBar sb = (StatusBar) find(frame().getContentPane(), StatusBar.class);
                for (int t = 0; file != null && t < 100; t++) {
                    if (sb.getText().equals("Saved " + file.getPath() + "."))
                        return;
                    Thread.sleep(100);
                }
                return;
            }
        }
        throw new IllegalStateException("no file dialog");
    }
}
