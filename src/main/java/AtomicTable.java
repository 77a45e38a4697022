/*
 * Builds a grid of element buttons from a layout list supplied by the database manager, colours
 * each button by element type, class and state, and passes clicks on to the property panel manager
 * as atomic numbers. setAtom receives an element and moves a darkened highlight from the
 * previously selected button to that element's button. A "Table" menu added to the frame's menu
 * bar offers saving and printing, each only when the config manager allows it. Both paint the
 * panel into an off-screen image first.
 */
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;
import javax.swing.filechooser.FileFilter;

/**
 * The visual periodic table
 */
public class AtomicTable extends JPanel implements IPanelListener, ActionListener {
  /**
   * The first two entries are the column and row counts as strings. Each later entry is one grid
   * cell in row order: a digit string is an atomic number (0 for a blank cell), and any other
   * string is a label whose first character is dropped.
   */
  private List layout;
  private Map types;
  private Map classes;
  private Map states;
  private Map elements;
  /**
   * Keyed by Integer atomic number and filled only for non-zero layout cells, so elements absent
   * from the layout have no button.
   */
  private Map buttons = new HashMap();
  private PropertyPanelManager ppmgr;
  private StatusBar sb;
  private JButton btnSelected;
  /**
   * Set together with btnSelected in setAtom; its element type gives the colour that restores the
   * old button when the selection moves.
   */
  private TElement teSelected;

  private JMenuItem
          miSaveTable = new JMenuItem("Save Table Image...", KeyEvent.VK_S),
          miPrintTable = new JMenuItem("Print Table Image...", KeyEvent.VK_P);

  private JMenu pmContext = new JCoolMenu("Table");

  public AtomicTable(LoadStatusManager lsm, PropertyPanelManager ppm, DatabaseManager dbm,
                     ConfigManager cm, JPeriod99 frame, StatusBar sb) {
    this.layout = dbm.getLayout();
    this.elements = dbm.getElements();
    this.types = dbm.getTypes();
    this.classes = dbm.getClasses();
    this.states = dbm.getStates();
    this.ppmgr = ppm;
    this.sb = sb;

    ListIterator it = layout.listIterator();
    // The layout gives the column count first, but GridLayout takes rows first, hence the (H, W)
    // order below.
    final int W = Integer.parseInt((String) it.next());
    final int H = Integer.parseInt((String) it.next());

    setBackground(Color.black);
    setLayout(new GridLayout(H, W, 5, 5));

    Insets margin = new Insets(0, 0, 0, 0);

    // Starting at 2 matches the two entries the iterator has already consumed, so each remaining
    // entry is read exactly once and fills the grid left to right, row by row.
    for (int i = 2; i < layout.size(); i++) {
      String s = (String) it.next();
      if (Character.isDigit(s.charAt(0))) {
        int z = Integer.parseInt(s);
        if (z != 0) {
          // Every non-zero number in the layout must have an entry in elements, because the result
          // is used without a null check.
          TElement e = (TElement) elements.get(new Integer(z));
          JButton b = new JButton(e.Symbol);
          b.setMargin(margin);
          // The atomic number as a string, which actionPerformed parses in its final branch.
          b.setActionCommand(Integer.toString(e.AtomicNumber));
          b.addActionListener(this);
          b.setBackground(TElementType.getTypeColor(e.ElementType, types));
          b.setToolTipText(new StringBuffer().append(e.Name)
                                             .append("(")
                                             .append(e.AtomicNumber)
                                             .append(")")
                                             .toString());
          b.setBorder(new LineBorder(TClass.getClassColor(e.ClassType, classes), 2));

          b.setForeground(TState.getStateColor(e.State, states));

          buttons.put(new Integer(e.AtomicNumber), b);
          add(b);
        } else {
          add(new JLabel());
        }
      } else {
        StringBuffer buffer = new StringBuffer(s);
        JLabel jl;
        // Reversing, cutting the last character and reversing again removes the first character:
        // "xAB" becomes "BAx", then "BA", then "AB".
        buffer.reverse();
        buffer.setLength(buffer.length() - 1);
        buffer.reverse();
        jl = new JLabel(buffer.toString(), JLabel.CENTER);
        jl.setForeground(Color.white);
        add(jl);
      }
    }

    this.ppmgr.addProperty(this);

    if (cm.canWriteFiles()) {
      miSaveTable.addActionListener(this);
      miSaveTable.setActionCommand("FileSaveTable");
      pmContext.add(miSaveTable);
    }

    if (cm.canPrint()) {
      miPrintTable.addActionListener(this);
      miPrintTable.setActionCommand("FilePrintTable");
      pmContext.add(miPrintTable);
    }

    pmContext.setMnemonic('T');
    JMenuBar menuBarFrame = frame.getJMenuBar();
    // invalidate followed by validate lays the menu bar out again so the new menu shows up.
    menuBarFrame.add(pmContext);
    menuBarFrame.invalidate();
    menuBarFrame.validate();
  }

  /**
   * Called when the panel is deactivated
   *
   * @param pe Event containing information about the element and style
   */
  public void onDeactivate(PanelEvent pe) {
  }

  public void onActivate(PanelEvent pe) {
  }

  /**
   * @param pe Event containing information about the element
   */
  public void setAtom(PanelEvent pe) {
    TElement te = pe.getElement();

    // An element with no button leaves the current selection and its highlight unchanged.
    JButton btn = (JButton) buttons.get(new Integer(te.AtomicNumber));
    if (btn == null) {
      return;
    }

    // The old button gets its type colour back instead of an undarkened colour. Selecting the same
    // element twice therefore resets the button before darkening it, so the darkening never builds
    // up.
    if (btnSelected != null) {
      btnSelected.setBackground(TElementType.getTypeColor(teSelected.ElementType, types));
      btnSelected.repaint();
    }

    btnSelected = btn;
    teSelected = te;

    btn.setBackground(btn.getBackground().darker());
    btn.repaint();
  }

  public void actionPerformed(ActionEvent e) {
    String cmd = e.getActionCommand();
    // Menu commands are checked first, and any other command is taken as an atomic number from a
    // table button.
    if (cmd.equals("FileSaveTable")) {
      OnFileSaveTable();
    } else if (cmd.equals("FilePrintTable")) {
      OnFilePrintTable();
    } else {
      ppmgr.setAtom(Integer.parseInt(cmd));
    }
  }

  /**
   * @param pe Event containing information about the style
   */
  public void setStyle(PanelEvent pe) {
  }

  /**
   * Paints the table into an off-screen image, or gives null where it cannot.
   */
  private Image paintTableImage() {
    Dimension dim = getSize();
    // Component.createImage gives null while the panel is not displayable, so callers must handle
    // a null result.
    Image ibuffer = createImage(dim.width, dim.height);
    if (ibuffer == null) {
      System.err.println("ibuffer = null");
      return null;
    }
    Graphics gBuffer = ibuffer.getGraphics();
    if (gBuffer == null) {
      System.err.println("gBuffer = null");
      return null;
    }
    gBuffer.setClip(0, 0, dim.width, dim.height);
    // The table is painted into the off-screen image that gets saved or printed.
    paint(gBuffer);
    return ibuffer;
  }

  private void OnFilePrintTable() {
    try {
      Image ibuffer = paintTableImage();
      if (ibuffer != null)
        new ImagePrinter(ibuffer).print();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void OnFileSaveTable() {
    String sPath;

    try {
      SimpleFileFilter fjpg = new SimpleFileFilter("jpg", "JPEG image");
      SimpleFileFilter fbmp = new SimpleFileFilter("bmp", "Windows Bitmap");
      FileFilter[] ff = {fjpg, fbmp};
      sPath = new DoFileDialog(this, "Save Graph Image...", JFileChooser.SAVE_DIALOG, ff).getPath();
      // An empty path ends the save with nothing written.
      if (sPath.equals(""))
        return;

      String sExt = DoFileDialog.getExtension(sPath);

      Image ibuffer = paintTableImage();
      if (ibuffer == null)
        return;

      sb.setText(new StringBuffer().append("Saving ").append(sPath).append("...").toString());

      // The extension is compared with its leading dot. Any other extension paints the image but
      // writes no file.
      if (sExt.equals(".bmp")) {
        BitmapCodec bc = new BitmapCodec(this);
        bc.saveBitmap(sPath, ibuffer);
      } else if (sExt.equals(".jpg")) {
        OutputStream os = new FileOutputStream(sPath);
        try {
          JPEGImageEncoder jie = JPEGCodec.createJPEGEncoder(os);
          jie.encode((BufferedImage) ibuffer);
          os.flush();
        } finally {
          os.close();
        }
      }

      sb.setText(new StringBuffer().append("Saved ").append(sPath).append(".").toString());
    } catch (Exception e) {
      // Failures are printed and replace the "Saving" text in the status bar.
      e.printStackTrace();
      sb.setText(new StringBuffer().append("Could not save: ").append(e.getMessage()).toString());
    }
  }

  public void updateUI() {
    super.updateUI();
    // The JPanel constructor calls updateUI before field initializers run, so pmContext can still
    // be null on that first call.
    if (pmContext != null) {
      pmContext.updateUI();
    }
  }
}
