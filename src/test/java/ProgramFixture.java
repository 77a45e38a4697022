/*
 * Starts the program through its main method when no main window is showing, and gives the tests
 * ways to reach into its Swing windows. Component lookups walk the container tree; clicks and
 * dialog answers run on the event dispatch thread, either waiting for the click or, where a modal
 * dialog would block, not waiting. Where the program reacts later, as with opening dialogs or
 * saving, the helpers poll every 100 ms for about ten seconds and then give up with an exception,
 * or just return for the save.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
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
        // The first pass reuses a visible window; if there is none, main is run and the second
        // pass looks again, so main runs at most once per call.
        for (int pass = 0; pass < 2; pass++) {
            Frame[] frames = Frame.getFrames();
            for (int i = 0; i < frames.length; i++)
                if (frames[i] instanceof JPeriod99 && frames[i].isVisible())
                    return (JPeriod99) frames[i];
            JPeriod99.main(new String[0]);
        }
        throw new IllegalStateException("no main window");
    }

    /**
     * Depth-first search that includes nested containers; a parent is listed before the components
     * inside it, so find returns the outermost match first.
     */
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
        // Throws IndexOutOfBoundsException when nothing matches.
        return findAll(c, type).get(0);
    }

    /**
     * Counts only exact matches, alpha included, so blended edge pixels of another shade are not
     * counted.
     */
    static int pixels(BufferedImage img, Color c) {
        int n = 0;
        for (int x = 0; x < img.getWidth(); x++)
            for (int y = 0; y < img.getHeight(); y++)
                if (img.getRGB(x, y) == c.getRGB())
                    n++;
        return n;
    }

    static JMenu menu(JMenuBar mb, String menu) {
        for (int i = 0; i < mb.getMenuCount(); i++)
            if (mb.getMenu(i).getText().equals(menu))
                return mb.getMenu(i);
        throw new IllegalArgumentException(menu);
    }

    static JMenuItem menuItem(JMenuBar mb, String menu, String item) {
        JMenu m = menu(mb, menu);
        for (int j = 0; j < m.getItemCount(); j++)
            if (m.getItem(j) != null && m.getItem(j).getText().equals(item))
                return m.getItem(j);
        throw new IllegalArgumentException(menu + " > " + item);
    }

    static void onEdt(Runnable r) throws Exception {
        // Blocks until r has run on the event dispatch thread; calling it from that thread itself
        // throws.
        SwingUtilities.invokeAndWait(r);
    }

    static void click(final AbstractButton button) throws Exception {
        onEdt(new Runnable() {
            public void run() {
                button.doClick();
            }
        });
    }

    /**
     * Clicks a button that opens a modal dialog, without waiting for the dialog to close.
     */
    static void clickLater(final AbstractButton button) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                button.doClick();
            }
        });
    }

    static JDialog dialog(String title) throws Exception {
        // Up to 100 tries 100 ms apart; only a showing JDialog whose title matches exactly is
        // returned.
        for (int tries = 0; tries < 100; tries++) {
            Window[] ws = Window.getWindows();
            for (int i = 0; i < ws.length; i++)
                if (ws[i].isShowing() && ws[i] instanceof JDialog && ((JDialog) ws[i]).getTitle().equals(title))
                    return (JDialog) ws[i];
            Thread.sleep(100);
        }
        throw new IllegalStateException("no dialog " + title);
    }

    /**
     * Clicks a menu item that opens a file dialog, and answers the dialog with file, or cancels
     * it where file is null.
     */
    static void clickAndChoose(JMenuItem item, final File file) throws Exception {
        clickLater(item);
        for (int tries = 0; tries < 100; tries++) {
            // Sleeps before looking, so the dialog opened by the click has time to appear.
            Thread.sleep(100);
            Window[] ws = Window.getWindows();
            for (int i = 0; i < ws.length; i++) {
                if (!ws[i].isShowing())
                    continue;
                // Any showing window that contains a JFileChooser counts, whatever its title.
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
                // Only a chosen file is waited for: up to about 10 s for the status bar to read
                // "Saved <path>."; on timeout it returns without failing, leaving the test's own
                // asserts to catch it.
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
