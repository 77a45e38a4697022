/*
 * Drives the program's print commands end to end and checks the PostScript they produce. Printers
 * is a PrintServiceLookup that offers one stream printer writing PostScript into a static buffer,
 * so printing never reaches a real device. print clicks a menu item, picks that printer in the
 * "Print" dialog, answers it, waits for the job and returns the buffer's text. pageImage then
 * rebuilds the single page's raster from that text, using ascii85 and a run-length decoder, so the
 * tests can compare pixels with what is on screen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintService;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.AttributeSet;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;

import org.junit.Test;

public class PrintTest {
    /**
     * Offers the print dialog one printer, Java's own PostScript writer, which prints into a
     * buffer.
     */
    public static class Printers extends PrintServiceLookup {
        /**
         * Shared by every print call; print resets it first, so its text holds only the latest
         * job.
         */
        static ByteArrayOutputStream out = new ByteArrayOutputStream();
        /**
         * Takes the first factory that turns a Pageable into PostScript; with none, indexing [0]
         * throws and the class fails to load.
         */
        static StreamPrintService printer = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
                DocFlavor.SERVICE_FORMATTED.PAGEABLE, "application/postscript")[0].getPrintService(out);

        public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
            return new PrintService[] {printer};
        }

        public PrintService[] getPrintServices() {
            return new PrintService[] {printer};
        }

        public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) {
            // No multi-document services are offered, only the single stream printer.
            return new MultiDocPrintService[0];
        }

        public PrintService getDefaultPrintService() {
            return printer;
        }
    }

    /**
     * Clicks the menu item and answers the print dialog with the given button; gives the
     * PostScript printed.
     */
    static String print(JMenuItem item, String answer) throws Exception {
        // Clears the previous job so a cancelled dialog leaves the buffer empty.
        Printers.out.reset();
        // Clicked later, because the modal print dialog would block a click made through
        // invokeAndWait.
        ProgramFixture.clickLater(item);
        JDialog dlg = ProgramFixture.dialog("Print");
        // The first combo box in the dialog is taken to be the printer list.
        final JComboBox printers = (JComboBox) ProgramFixture.find(dlg.getContentPane(), JComboBox.class);
        ProgramFixture.onEdt(new Runnable() {
            public void run() {
                printers.setSelectedItem(Printers.printer.getName());
            }
        });
        // Fails if the dialog does not list the stream printer by its name.
        assertEquals(Printers.printer.getName(), printers.getSelectedItem());
        ProgramFixture.click(JPeriod99Test.button(dlg, answer));
        // Only a printed job is awaited: polls every 100 ms, at most 100 times (about 10 s), until
        // the PostScript ends with the %%EOF trailer.
        if (answer.equals("Print"))
            for (int tries = 0; tries < 100 && !Printers.out.toString("ISO-8859-1").endsWith("%%EOF\n"); tries++)
                Thread.sleep(100);
        // Waits until the menu item's handler has returned.
        ProgramFixture.onEdt(new Runnable() {
            public void run() {
            }
        });
        // Read as ISO-8859-1 so each byte maps to one char; after "Cancel" this is "".
        return Printers.out.toString("ISO-8859-1");
    }

    /**
     * Reads the one page's image back: its rows follow the colorimage line, each as ASCII85 of
     * run-length encoded RGB.
     */
    static BufferedImage pageImage(String ps) {
        // Splitting on "%%Page: " gives one more piece than there are pages, so this demands
        // exactly one page.
        assertEquals(1, ps.split("%%Page: ").length - 1);
        // Finds the image operator's "width height 8 [matrix]" arguments; the width and height are
        // the words from the start of that line up to " 8[".
        int start = ps.indexOf(" 8[");
        String[] size = ps.substring(ps.lastIndexOf('\n', start) + 1, start).split(" ");
        BufferedImage img = new BufferedImage(Integer.parseInt(size[0]), Integer.parseInt(size[1]), BufferedImage.TYPE_INT_RGB);
        // Row data runs from the line after the image arguments to "imSave restore"; each row ends
        // with the ASCII85 end marker "~>", so splitting on it gives one piece per row.
        String[] rows = ps.substring(ps.indexOf('\n', start) + 1, ps.indexOf("imSave restore")).split("~>");
        for (int y = 0; y < img.getHeight(); y++) {
            // Whitespace and line breaks inside the ASCII85 text are dropped before decoding.
            byte[] rle = ascii85(rows[y].replaceAll("\\s", ""));
            ByteArrayOutputStream rgb = new ByteArrayOutputStream();
            // PostScript run-length data: byte 128 ends the row, 0 to 127 copies the next n+1
            // bytes, 129 to 255 repeats the next byte 257-n times.
            for (int i = 0; (rle[i] & 0xff) != 128;) {
                int n = rle[i++] & 0xff;
                if (n < 128) {
                    rgb.write(rle, i, n + 1);
                    i += n + 1;
                } else {
                    // For example n = 254 writes the following byte 3 times.
                    for (int k = 0; k < 257 - n; k++)
                        rgb.write(rle[i]);
                    i++;
                }
            }
            byte[] b = rgb.toByteArray();
            for (int x = 0; x < img.getWidth(); x++)
                img.setRGB(x, y, (b[3 * x] & 0xff) << 16 | (b[3 * x + 1] & 0xff) << 8 | (b[3 * x + 2] & 0xff));
        }
        return img;
    }

    /**
     * Decodes ASCII85: each group of five characters, each minus '!', is a base-85 number holding
     * four bytes, and 'z' stands for four zero bytes. A short last group of n characters is padded
     * with digit 84 and yields n-1 bytes; for example 3 characters give 2 bytes.
     */
    static byte[] ascii85(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length();) {
            if (s.charAt(i) == 'z') {
                out.write(new byte[4], 0, 4);
                i++;
                continue;
            }
            int n = Math.min(5, s.length() - i);
            long v = 0;
            for (int k = 0; k < 5; k++)
                v = v * 85 + (k < n ? s.charAt(i + k) - '!' : 84);
            for (int k = 0; k < n - 1; k++)
                out.write((int) (v >> (24 - 8 * k)));
            i += n;
        }
        return out.toByteArray();
    }

    @Test
    public void printsTheTableUnlessTheDialogIsCancelled() throws Exception {
        JPeriod99 frame = ProgramFixture.frame();
        AtomicTable table = (AtomicTable) ProgramFixture.find(frame.getContentPane(), AtomicTable.class);
        JMenuItem item = ProgramFixture.menuItem(frame.getJMenuBar(), "Table", "Print Table Image...");
        // Cancelling must print nothing at all.
        assertEquals("", print(item, "Cancel"));

        SaveImageTest.assertHoldsTable(table, pageImage(print(item, "Print")));
    }

    @Test
    public void printsAGraph() throws Exception {
        JPeriod99 frame = ProgramFixture.frame();
        BaseGraph graph = JPeriod99Test.showGraph(frame, "Boiling Point");
        BufferedImage page = pageImage(print(ProgramFixture.menuItem(frame.getJMenuBar(), "Panel", "Print Graph Image..."), "Print"));
        // More pixels in the exact curve colour than the page is wide shows that the curve was
        // drawn.
        assertTrue(ProgramFixture.pixels(page, graph.curveColor) > page.getWidth() / 2);
    }
}
