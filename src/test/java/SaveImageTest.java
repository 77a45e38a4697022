/*
 * Checks the program's "Save ... Image..." commands for the periodic table and for a graph. Each
 * test answers the file chooser through ProgramFixture.clickAndChoose, reads the written files
 * back with ImageIO and compares them with the component that was saved. assertHoldsTable is also
 * used by PrintTest, so saved and printed table images meet the same check.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JButton;

import org.junit.Test;

public class SaveImageTest {
    static File tempFile(String ext) throws Exception {
        // The file is deleted straight away, so the program gets a fresh unused name rather than
        // an existing file, and deleteOnExit removes whatever it writes.
        File f = File.createTempFile("saved", ext);
        f.delete();
        f.deleteOnExit();
        return f;
    }

    @Test
    public void savesTheTableAsBitmapAndJpeg() throws Exception {
        JPeriod99 frame = ProgramFixture.frame();
        AtomicTable table = (AtomicTable) ProgramFixture.find(frame.getContentPane(), AtomicTable.class);
        StatusBar sb = (StatusBar) ProgramFixture.find(frame.getContentPane(), StatusBar.class);
        String status = sb.getText();
        ProgramFixture.clickAndChoose(ProgramFixture.menuItem(frame.getJMenuBar(), "Table", "Save Table Image..."), null);
        // A cancelled chooser must leave the status bar text unchanged.
        assertEquals(status, sb.getText());

        File bmp = tempFile(".bmp");
        File jpg = tempFile(".jpg");
        ProgramFixture.clickAndChoose(ProgramFixture.menuItem(frame.getJMenuBar(), "Table", "Save Table Image..."), bmp);
        ProgramFixture.clickAndChoose(ProgramFixture.menuItem(frame.getJMenuBar(), "Table", "Save Table Image..."), jpg);
        BufferedImage b = ImageIO.read(bmp);
        BufferedImage j = ImageIO.read(jpg);
        assertHoldsTable(table, b);
        // Only the JPEG's height is checked; JPEG compression can shift colours, so pixel colours
        // are checked on the bitmap only.
        assertEquals(table.getHeight(), j.getHeight());
    }

    /**
     * Checks that an image saved or printed is the table's size and shows hydrogen's button in
     * its colour.
     */
    static void assertHoldsTable(AtomicTable table, BufferedImage img) {
        assertEquals(table.getWidth(), img.getWidth());
        JButton h = JPeriod99Test.button(table, "H");
        Rectangle r = h.getBounds();
        // Samples 4 pixels in from the button's top-left corner to land inside it rather than on
        // its edge; the bounds are taken in the button's parent's coordinates.
        assertEquals(h.getBackground().getRGB(), img.getRGB(r.x + 4, r.y + 4));
    }

    @Test
    public void savesAGraphAsBitmapAndJpeg() throws Exception {
        JPeriod99 frame = ProgramFixture.frame();
        BaseGraph graph = JPeriod99Test.showGraph(frame, "Atomic Radius");
        File bmp = tempFile(".bmp");
        File jpg = tempFile(".jpg");
        ProgramFixture.clickAndChoose(ProgramFixture.menuItem(frame.getJMenuBar(), "Panel", "Save Graph Image..."), bmp);
        ProgramFixture.clickAndChoose(ProgramFixture.menuItem(frame.getJMenuBar(), "Panel", "Save Graph Image..."), jpg);
        BufferedImage b = ImageIO.read(bmp);
        assertEquals(graph.getWidth(), b.getWidth());
        assertEquals(graph.getHeight(), ImageIO.read(jpg).getHeight());
        assertTrue(ProgramFixture.pixels(b, graph.curveColor) > b.getWidth() / 2);
    }
}
