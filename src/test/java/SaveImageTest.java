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
        assertEquals(status, sb.getText());

        File bmp = tempFile(".bmp");
        File jpg = tempFile(".jpg");
        ProgramFixture.clickAndChoose(ProgramFixture.menuItem(frame.getJMenuBar(), "Table", "Save Table Image..."), bmp);
        ProgramFixture.clickAndChoose(ProgramFixture.menuItem(frame.getJMenuBar(), "Table", "Save Table Image..."), jpg);
        BufferedImage b = ImageIO.read(bmp);
        BufferedImage j = ImageIO.read(jpg);
        assertEquals(table.getWidth(), b.getWidth());
        assertEquals(table.getHeight(), j.getHeight());
        // The bitmap shows hydrogen's button in its colour.
        JButton h = JPeriod99Test.button(table, "H");
        Rectangle r = h.getBounds();
        assertEquals(h.getBackground().getRGB(), b.getRGB(r.x + 4, r.y + 4));
    }

    @Test
    public void savesAGraphAsBitmapAndJpeg() throws Exception {
        JPeriod99 frame = ProgramFixture.frame();
        final BaseGraph graph = JPeriod99Test.showGraph(frame, "Atomic Radius");
        ProgramFixture.onEdt(new Runnable() {
            public void run() {
                graph.paintImmediately(0, 0, graph.getWidth(), graph.getHeight());
            }
        });
        File bmp = tempFile(".bmp");
        File jpg = tempFile(".jpg");
        ProgramFixture.clickAndChoose(ProgramFixture.menuItem(frame.getJMenuBar(), "Panel", "Save Graph Image..."), bmp);
        ProgramFixture.clickAndChoose(ProgramFixture.menuItem(frame.getJMenuBar(), "Panel", "Save Graph Image..."), jpg);
        BufferedImage b = ImageIO.read(bmp);
        assertEquals(graph.getWidth(), b.getWidth());
        assertEquals(graph.getHeight(), ImageIO.read(jpg).getHeight());
        int curve = 0;
        for (int x = 0; x < b.getWidth(); x++)
            for (int y = 0; y < b.getHeight(); y++)
                if (b.getRGB(x, y) == graph.curveColor.getRGB())
                    curve++;
        assertTrue(curve > b.getWidth() / 2);
    }
}
