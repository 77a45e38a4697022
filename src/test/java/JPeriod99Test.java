/*
 * Drives the real main window through ProgramFixture helpers, which find components by type, click
 * them and run work on the event thread. The tests check that the table has 118 buttons and that
 * the page tree has its expected layout. They also check that a selection made in the table
 * reaches the animation and the graph, and that a click on the graph selects the element back in
 * the table.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

public class JPeriod99Test {
    /**
     * Returns the first button found under c whose text matches exactly. If there is none, it
     * throws instead of returning null.
     */
    static JButton button(Container c, String text) {
        for (Iterator it = ProgramFixture.findAll(c, JButton.class).iterator(); it.hasNext();) {
            JButton b = (JButton) it.next();
            if (b.getText().equals(text))
                return b;
        }
        throw new IllegalArgumentException(text);
    }

    /**
     * Shows the graph page with the given caption, as a click in the page tree does, and paints
     * it, so that the image it saves and prints holds the graph.
     */
    static BaseGraph showGraph(JPeriod99 frame, String caption) throws Exception {
        final JTree tree = (JTree) ProgramFixture.find(frame.getContentPane(), JTree.class);
        // The root's second child is the Graphs node, as startShowsTableTreeAndStatusBar checks.
        TreeNode graphs = ((TreeNode) tree.getModel().getRoot()).getChildAt(1);
        for (int i = 0; i < graphs.getChildCount(); i++) {
            final DefaultMutableTreeNode n = (DefaultMutableTreeNode) graphs.getChildAt(i);
            if (n.toString().equals(caption)) {
                // Selecting the path on the event thread is what makes the manager show the page.
                ProgramFixture.onEdt(new Runnable() {
                    public void run() {
                        tree.setSelectionPath(new TreePath(n.getPath()));
                    }
                });
                // The tree node's user object is the registered graph page itself.
                final BaseGraph graph = (BaseGraph) n.getUserObject();
                ProgramFixture.onEdt(new Runnable() {
                    public void run() {
                        // Painting right away, on the event thread, makes the page lay out and
                        // draw before the caller inspects it.
                        graph.paintImmediately(0, 0, graph.getWidth(), graph.getHeight());
                    }
                });
                return graph;
            }
        }
        throw new IllegalArgumentException(caption);
    }

    static BufferedImage paint(final BaseGraph graph) throws Exception {
        // Draws the graph into an off-screen image at its current size. A graph of width or height
        // 0 would make the BufferedImage constructor throw.
        final BufferedImage img = new BufferedImage(graph.getWidth(), graph.getHeight(), BufferedImage.TYPE_INT_RGB);
        ProgramFixture.onEdt(new Runnable() {
            public void run() {
                graph.paint(img.getGraphics());
            }
        });
        return img;
    }

    @Test
    public void startShowsTableTreeAndStatusBar() throws Exception {
        JPeriod99 frame = ProgramFixture.frame();
        AtomicTable table = (AtomicTable) ProgramFixture.find(frame.getContentPane(), AtomicTable.class);
        // One button per element, 1 to 118.
        assertEquals(118, ProgramFixture.findAll(table, JButton.class).size());
        assertEquals("Iron(26)", button(table, "Fe").getToolTipText());

        JTree tree = (JTree) ProgramFixture.find(frame.getContentPane(), JTree.class);
        TreeNode root = (TreeNode) tree.getModel().getRoot();
        assertEquals(2, root.getChildCount());
        assertEquals("Electron Animation", root.getChildAt(0).toString());
        assertEquals("Graphs", root.getChildAt(1).toString());
        String[] captions = {"Atomic Mass", "Melting Point", "Boiling Point", "Electronegativity",
                "Density", "First Ionization Energy", "Atomic Radius"};
        assertEquals(captions.length, root.getChildAt(1).getChildCount());
        for (int i = 0; i < captions.length; i++)
            assertEquals(captions[i], root.getChildAt(1).getChildAt(i).toString());
        assertTrue(ProgramFixture.find(frame.getContentPane(), StatusBar.class) != null);
    }

    @Test
    public void selectionReachesEveryPageBothWays() throws Exception {
        JPeriod99 frame = ProgramFixture.frame();
        AtomicTable table = (AtomicTable) ProgramFixture.find(frame.getContentPane(), AtomicTable.class);
        JTree tree = (JTree) ProgramFixture.find(frame.getContentPane(), JTree.class);
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
        AtomAni ani = (AtomAni) ((DefaultMutableTreeNode) root.getChildAt(0)).getUserObject();
        final JButton fe = button(table, "Fe");
        final JButton hg = button(table, "Hg");
        final Color feColor = fe.getBackground();
        final Color hgColor = hg.getBackground();

        ProgramFixture.click(fe);
        // The selected button takes its old colour, darkened.
        assertEquals(feColor.darker(), fe.getBackground());
        assertEquals(26, ani.model.AtomicNumber);

        // The graph marks the selection with a red line at iron's place on the x axis.
        final BaseGraph graph = showGraph(frame, "Atomic Mass");
        BufferedImage img = paint(graph);
        // The x axis spans the width minus the left margin minus 1, and it has 117 gaps between
        // 118 elements; iron has index 25. For example, with a width of 600 and a margin of 50,
        // the step is 549 / 117 ≈ 4.692, so x = round(50 + 117.3) = 167.
        float step = (graph.getWidth() - graph.xLeftMargin - 1f) / 117;
        int x = Math.round(graph.xLeftMargin + 25 * step);
        int red = 0;
        for (int y = 0; y < img.getHeight(); y++)
            if (img.getRGB(x, y) == Color.red.getRGB())
                red++;
        // A red column covering more than half the image's height marks the selected element.
        assertTrue(red > img.getHeight() / 2);

        // A click at mercury's place on the graph selects it in the table.
        final int hx = Math.round(graph.xLeftMargin + 79 * (graph.getWidth() - graph.xLeftMargin) / 117f);
        ProgramFixture.onEdt(new Runnable() {
            public void run() {
                // The move and the click are sent in that order, at the same point, on the event
                // thread.
                graph.dispatchEvent(new MouseEvent(graph, MouseEvent.MOUSE_MOVED, 0, 0, hx, 100, 0, false));
                graph.dispatchEvent(new MouseEvent(graph, MouseEvent.MOUSE_CLICKED, 0, 0, hx, 100, 1, false));
            }
        });
        assertEquals(hgColor.darker(), hg.getBackground());
        // Iron's button is back to its first colour, so only one element stays selected.
        assertEquals(feColor, fe.getBackground());
        assertEquals(80, ani.model.AtomicNumber);
    }
}
