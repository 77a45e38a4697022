/*
 * Works each menu of the main window end to end. The tests save all element data to a temporary
 * file and inspect the blocks. They toggle graph style options while counting the pixels of the
 * locator and curve colours. They switch look and feel and check that a menu held off screen
 * follows, and they open the two Help dialogs.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import org.junit.Test;

public class MenusTest {
    @Test
    public void savesAllElementData() throws Exception {
        JPeriod99 frame = ProgramFixture.frame();
        File txt = SaveImageTest.tempFile(".txt");
        // clickAndChoose clicks the item and supplies the given file to the chooser that opens.
        ProgramFixture.clickAndChoose(ProgramFixture.menuItem(frame.getJMenuBar(), "File", "Save All Element Data..."), txt);
        // Decoded as ISO-8859-1, so each byte becomes one character and the tabs and CR LF match
        // exactly.
        String text = new String(Files.readAllBytes(txt.toPath()), "ISO-8859-1");
        // Splitting on the separator must give 119 pieces for the 118 elements, which fixes how
        // many separators the saved output holds and where they sit.
        String[] blocks = text.split("======================================");
        assertEquals(119, blocks.length);
        String h = null, fe = null;
        for (int i = 0; i < blocks.length; i++) {
            // The label, the two tabs and the CR LF are all matched, so a name that merely
            // contains "Iron" elsewhere does not match.
            if (blocks[i].contains("Name:\t\tHydrogen\r\n"))
                h = blocks[i];
            if (blocks[i].contains("Name:\t\tIron\r\n"))
                fe = blocks[i];
        }
        // These three lines must be adjacent and in this order, as getAtomInfoAsText writes them.
        assertTrue(h.contains("Type:\t\tNonmetal\r\nClass:\t\tNonmetal\r\nState:\t\tGas\r\n"));
        assertTrue(h.contains("Zeff for 1s:\t\tUnknown\r\n"));
        assertTrue(h.contains("Ionization Enthalpy 1 (kJ/mol):\t\t1312.0\r\n"));
        assertTrue(fe.contains("Type:\t\tTransition metal\r\nClass:\t\tMetal\r\nState:\t\tSolid\r\n"));
        assertTrue(fe.contains("Melting Point (K):\t\t1811\r\n"));
        assertTrue(fe.contains("Date Discovered:\t\tUnknown\r\n"));
    }

    /**
     * Moves the pointer to x at y = 100 first, so that the locator is drawn there. It then paints
     * the graph and counts the pixels of colour c.
     */
    static int count(final BaseGraph graph, int x, Color c) throws Exception {
        final int mx = x;
        ProgramFixture.onEdt(new Runnable() {
            public void run() {
                graph.dispatchEvent(new MouseEvent(graph, MouseEvent.MOUSE_MOVED, 0, 0, mx, 100, 0, false));
            }
        });
        return ProgramFixture.pixels(JPeriod99Test.paint(graph), c);
    }

    @Test
    public void optionsSetTheGraphStyle() throws Exception {
        JPeriod99 frame = ProgramFixture.frame();
        BaseGraph graph = JPeriod99Test.showGraph(frame, "Density");
        JMenuItem locator = ProgramFixture.menuItem(frame.getJMenuBar(), "Options", "Show Locator");
        JMenuItem interpolate = ProgramFixture.menuItem(frame.getJMenuBar(), "Options", "Interpolate Missing Values");
        int x = graph.getWidth() / 2;

        // Show Locator starts ticked, so style bit 2 is set and the locator shows.
        assertTrue(count(graph, x, graph.locatorColor) > 0);
        ProgramFixture.click(locator);
        // Unticking clears bit 2, and no locator pixel is drawn.
        assertEquals(0, count(graph, x, graph.locatorColor));
        ProgramFixture.click(locator);
        assertTrue(count(graph, x, graph.locatorColor) > 0);

        // Bridging the gaps of unknown densities draws more of the curve.
        int broken = count(graph, x, graph.curveColor);
        ProgramFixture.click(interpolate);
        int bridged = count(graph, x, graph.curveColor);
        // Unticked again before the assertion, so the menu ends as it started even if the
        // assertion fails.
        ProgramFixture.click(interpolate);
        // Bridging must add more than 50 curve pixels.
        assertTrue(bridged > broken + 50);
    }

    /**
     * Finds the item by its command, which is the "LookAndFeel " prefix plus the class name.
     */
    static JMenuItem lookAndFeelItem(JPeriod99 frame, String className) {
        JMenu m = (JMenu) ProgramFixture.menuItem(frame.getJMenuBar(), "View", "Look and Feel");
        for (int i = 0; i < m.getItemCount(); i++)
            if (m.getItem(i).getActionCommand().equals("LookAndFeel " + className))
                return m.getItem(i);
        throw new IllegalArgumentException(className);
    }

    @Test
    public void lookAndFeelReachesPagesHeldOffScreen() throws Exception {
        JPeriod99 frame = ProgramFixture.frame();
        // The Panel menu of a graph stays with the graph when another page is shown.
        JPeriod99Test.showGraph(frame, "Density");
        // The menu of the Density page, which goes off screen once another page is shown.
        JMenu hidden = ProgramFixture.menu(frame.getJMenuBar(), "Panel");
        JPeriod99Test.showGraph(frame, "Atomic Mass");
        String first = UIManager.getLookAndFeel().getClass().getName();
        // Picks whichever of Nimbus and Metal is not current; both come with the JDK.
        String other = first.equals("javax.swing.plaf.nimbus.NimbusLookAndFeel")
                ? "javax.swing.plaf.metal.MetalLookAndFeel" : "javax.swing.plaf.nimbus.NimbusLookAndFeel";
        try {
            ProgramFixture.click(lookAndFeelItem(frame, other));
            assertEquals(other, UIManager.getLookAndFeel().getClass().getName());
            // A fresh JMenu takes the current look and feel's UI class, so a matching class shows
            // that the hidden menu was updated too.
            assertEquals(new JMenu().getUI().getClass(), hidden.getUI().getClass());
        } finally {
            // In the finally block, so the original look and feel comes back even when an
            // assertion fails.
            ProgramFixture.click(lookAndFeelItem(frame, first));
        }
        // After the switch back, the hidden menu has followed again.
        assertEquals(new JMenu().getUI().getClass(), hidden.getUI().getClass());
    }

    @Test
    public void systemInformationNamesJavaAndRefreshes() throws Exception {
        JPeriod99 frame = ProgramFixture.frame();
        ProgramFixture.click(ProgramFixture.menuItem(frame.getJMenuBar(), "Help", "System Information..."));
        JDialog dlg = ProgramFixture.dialog("System Information");
        JTextArea ta = (JTextArea) ProgramFixture.find(dlg.getContentPane(), JTextArea.class);
        // The panel's text must hold this line both when the dialog opens and after a refresh.
        String version = "Java version: " + System.getProperty("java.version") + "\n";
        assertTrue(ta.getText().contains(version));
        // Cleared first, so only the Refresh button can put the line back.
        ta.setText("");
        ProgramFixture.click(JPeriod99Test.button(dlg, "Refresh"));
        assertTrue(ta.getText().contains(version));
        dlg.dispose();
    }

    @Test
    public void aboutShowsTheBuild() throws Exception {
        JPeriod99 frame = ProgramFixture.frame();
        // showMessageDialog blocks until its dialog closes, so the click is made without waiting
        // for it.
        ProgramFixture.clickLater(ProgramFixture.menuItem(frame.getJMenuBar(), "Help", "About..."));
        JDialog dlg = ProgramFixture.dialog("About");
        final JOptionPane pane = (JOptionPane) ProgramFixture.find(dlg.getContentPane(), JOptionPane.class);
        assertTrue(pane.getMessage().toString().contains(VerInfo.getBuild()));
        ProgramFixture.onEdt(new Runnable() {
            public void run() {
                // Setting a value on the option pane closes the dialog that JOptionPane built for
                // it.
                pane.setValue(Integer.valueOf(JOptionPane.OK_OPTION));
            }
        });
        assertTrue(!dlg.isShowing());
    }
}
