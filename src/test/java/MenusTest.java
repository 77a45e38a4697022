import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JMenuItem;

import org.junit.Test;

public class MenusTest {
    @Test
    public void savesAllElementData() throws Exception {
        JPeriod99 frame = ProgramFixture.frame();
        File txt = SaveImageTest.tempFile(".txt");
        ProgramFixture.clickAndChoose(ProgramFixture.menuItem(frame.getJMenuBar(), "File", "Save All Element Data..."), txt);
        String text = new String(Files.readAllBytes(txt.toPath()), "ISO-8859-1");
        String[] blocks = text.split("======================================");
        assertEquals(119, blocks.length);
        String h = null, fe = null;
        for (int i = 0; i < blocks.length; i++) {
            if (blocks[i].contains("Name:\t\tHydrogen\r\n"))
                h = blocks[i];
            if (blocks[i].contains("Name:\t\tIron\r\n"))
                fe = blocks[i];
        }
        assertTrue(h.contains("Type:\t\tNonmetal\r\nClass:\t\tNonmetal\r\nState:\t\tGas\r\n"));
        assertTrue(h.contains("Zeff for 1s:\t\tUnknown\r\n"));
        assertTrue(h.contains("Ionization Enthalpy 1 (kJ/mol):\t\t1312.0\r\n"));
        assertTrue(fe.contains("Type:\t\tTransition metal\r\nClass:\t\tMetal\r\nState:\t\tSolid\r\n"));
        assertTrue(fe.contains("Melting Point (K):\t\t1811\r\n"));
        assertTrue(fe.contains("Date Discovered:\t\tUnknown\r\n"));
    }

    static int count(final BaseGraph graph, int x, Color c) throws Exception {
        final BufferedImage img = new BufferedImage(graph.getWidth(), graph.getHeight(), BufferedImage.TYPE_INT_RGB);
        final int mx = x;
        ProgramFixture.onEdt(new Runnable() {
            public void run() {
                graph.dispatchEvent(new MouseEvent(graph, MouseEvent.MOUSE_MOVED, 0, 0, mx, 100, 0, false));
                graph.paint(img.getGraphics());
            }
        });
        int n = 0;
        for (int i = 0; i < img.getWidth(); i++)
            for (int j = 0; j < img.getHeight(); j++)
                if (img.getRGB(i, j) == c.getRGB())
                    n++;
        return n;
    }

    static void click(final JMenuItem item) throws Exception {
        ProgramFixture.onEdt(new Runnable() {
            public void run() {
                item.doClick();
            }
        });
    }

    @Test
    public void optionsSetTheGraphStyle() throws Exception {
        JPeriod99 frame = ProgramFixture.frame();
        BaseGraph graph = JPeriod99Test.showGraph(frame, "Density");
        JMenuItem locator = ProgramFixture.menuItem(frame.getJMenuBar(), "Options", "Show Locator");
        JMenuItem interpolate = ProgramFixture.menuItem(frame.getJMenuBar(), "Options", "Interpolate Missing Values");
        int x = graph.getWidth() / 2;

        assertTrue(count(graph, x, graph.locatorColor) > 0);
        click(locator);
        assertEquals(0, count(graph, x, graph.locatorColor));
        click(locator);
        assertTrue(count(graph, x, graph.locatorColor) > 0);

        // Bridging the gaps of unknown densities draws more of the curve.
        int broken = count(graph, x, graph.curveColor);
        click(interpolate);
        int bridged = count(graph, x, graph.curveColor);
        click(interpolate);
        assertTrue(bridged > broken + 50);
    }
}
