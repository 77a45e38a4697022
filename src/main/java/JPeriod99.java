/*
 * Builds the main window and wires its parts. One ConfigManager, LoadStatusManager and IOManager
 * feed a single DatabaseManager, and the table, the page manager and the graphs all share that
 * DatabaseManager. The PropertyPanelManager is given the tree and the host panel, and every page
 * is registered with it. The table and each graph are also handed the manager. Every menu item
 * reports to actionPerformed, which dispatches on the action command string. The loading window
 * stays up until the frame is visible.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.DataOutputStream;
import java.io.FileOutputStream;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

/**
 * The main window: the table of elements on top, the page tree and the shown page below it.
 */
public class JPeriod99 extends JFrame implements ActionListener {
  /**
   * Built before any panel in the constructor, because the table and each graph receive it.
   */
  private DatabaseManager dbm;
  private PropertyPanelManager ppm;
  /**
   * Shared with the table and the graphs, so their messages and the save messages appear in the
   * same label.
   */
  private StatusBar sb = new StatusBar();

  // Graph style bits 1, 2, 4 and 8, ticked as BaseGraph starts.
  private JCheckBoxMenuItem[] miStyle = {
          new JCheckBoxMenuItem("Interpolate Missing Values", false),
          new JCheckBoxMenuItem("Show Locator", true),
          new JCheckBoxMenuItem("Locator Follows Curve", true),
          new JCheckBoxMenuItem("Opaque Coordinates", true)};

  /**
   * The menu bar is built before ppm exists. This is sound because only actionPerformed reads ppm,
   * and that runs after construction.
   */
  public JPeriod99() {
    super("Periodic Table");
    setDefaultCloseOperation(EXIT_ON_CLOSE);

    ConfigManager cm = new ConfigManager();
    LoadStatusManager lsm = new LoadStatusManager();
    IOManager iom = new IOManager();
    dbm = new DatabaseManager(lsm, iom, cm);

    setJMenuBar(createMenuBar(cm));

    JTree tree = new JTree();
    JPanel host = new JPanel();
    ppm = new PropertyPanelManager(tree, dbm, host, this);
    // The loading window now shows this text while the table is built from the loaded data.
    lsm.setProgress("Building the table...");
    AtomicTable table = new AtomicTable(lsm, ppm, dbm, cm, this, sb);

    PropertyPanelScript pps = new PropertyPanelScript();
    // The first constructor argument is the index that PropertyPanelScript.getGraphData switches
    // on, so graph i plots case i. For example, 4 is density and 6 is atomic radius.
    BaseGraph[] graphs = {
            new BaseGraph(0, pps, ppm, cm, dbm, sb, "u", -1, "Atomic Mass"),
            new TempGraph(1, pps, ppm, cm, dbm, sb, "K", -1, "Melting Point"),
            new TempGraph(2, pps, ppm, cm, dbm, sb, "K", -1, "Boiling Point"),
            new BaseGraph(3, pps, ppm, cm, dbm, sb, "Pauling", -1, "Electronegativity"),
            new BaseGraph(4, pps, ppm, cm, dbm, sb, "g/cm3", -1, "Density"),
            new BaseGraph(5, pps, ppm, cm, dbm, sb, "eV", -1, "First Ionization Energy"),
            new BaseGraph(6, pps, ppm, cm, dbm, sb, "pm", -1, "Atomic Radius")};
    graphs[3].yGranularity = 0.1f;
    graphs[4].yGranularity = 1;
    graphs[5].yGranularity = 1;
    // The pages are added in array order, and the page tree lists them in that order, as
    // JPeriod99Test's caption list checks.
    for (int i = 0; i < graphs.length; i++)
      ppm.addPropertyPanel("Graphs", graphs[i], graphs[i]);

    AtomAni ani = new AtomAni();
    ppm.addDefaultPropertyPanel(PropertyPanelManager.root, ani, ani);

    JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), host);
    split.setDividerLocation(180);
    getContentPane().add(table, BorderLayout.NORTH);
    getContentPane().add(split, BorderLayout.CENTER);
    getContentPane().add(sb, BorderLayout.SOUTH);
    setSize(900, 750);
    setLocationRelativeTo(null);
    setVisible(true);
    // Dismissed only after the frame is visible, so the loading window covers the whole build.
    lsm.close();
  }

  private JMenuBar createMenuBar(ConfigManager cm) {
    JMenuBar mb = new JMenuBar();

    JMenu mFile = new JMenu("File");
    mFile.setMnemonic('F');
    if (cm.canWriteFiles())
      mFile.add(createItem("Save All Element Data...", KeyEvent.VK_S, "FileSaveAll"));
    mb.add(mFile);

    JMenu mOptions = new JMenu("Options");
    mOptions.setMnemonic('O');
    // All four items share one command. The handler rebuilds the style from every item's tick, not
    // from the item that fired.
    for (int i = 0; i < miStyle.length; i++) {
      miStyle[i].setActionCommand("Style");
      miStyle[i].addActionListener(this);
      mOptions.add(miStyle[i]);
    }
    mb.add(mOptions);

    JMenu mView = new JMenu("View");
    mView.setMnemonic('V');
    JMenu mLaf = new JMenu("Look and Feel");
    UIManager.LookAndFeelInfo[] lafs = UIManager.getInstalledLookAndFeels();
    for (int i = 0; i < lafs.length; i++)
      mLaf.add(createItem(lafs[i].getName(), 0, "LookAndFeel " + lafs[i].getClassName()));
    mView.add(mLaf);
    mb.add(mView);

    JMenu mHelp = new JMenu("Help");
    mHelp.setMnemonic('H');
    mHelp.add(createItem("System Information...", KeyEvent.VK_I, "HelpSystemInfo"));
    mHelp.add(createItem("About...", KeyEvent.VK_A, "HelpAbout"));
    mb.add(mHelp);
    return mb;
  }

  private JMenuItem createItem(String text, int mnemonic, String command) {
    JMenuItem mi = new JMenuItem(text, mnemonic);
    mi.setActionCommand(command);
    mi.addActionListener(this);
    return mi;
  }

  /**
   * Every menu item and the style items arrive here. The branches match exact commands, except the
   * look-and-feel branch, which matches on the prefix.
   */
  public void actionPerformed(ActionEvent e) {
    String cmd = e.getActionCommand();
    if (cmd.equals("FileSaveAll")) {
      OnFileSaveAll();
    } else if (cmd.equals("Style")) {
      // Item i sets bit 1 << i. With the initial ticks (off, on, on, on), the style is 2 | 4 | 8 =
      // 14, and unticking Show Locator gives 12.
      int style = 0;
      for (int i = 0; i < miStyle.length; i++)
        if (miStyle[i].isSelected())
          style |= 1 << i;
      ppm.setStyle(style);
    } else if (cmd.startsWith("LookAndFeel ")) {
      try {
        UIManager.setLookAndFeel(cmd.substring("LookAndFeel ".length()));
        SwingUtilities.updateComponentTreeUI(this);
        // The pages not shown are held off screen and are updated there.
        ppm.updateComponentTreeUI();
      } catch (Exception ex) {
        // A look and feel that fails to load leaves the current one in place.
        ex.printStackTrace();
      }
    } else if (cmd.equals("HelpSystemInfo")) {
      // Built from the two-argument JDialog constructor, so the dialog is not modal. The Refresh
      // button sends its command to the JSystemInfo panel itself.
      JDialog dlg = new JDialog(this, "System Information");
      JSystemInfo si = new JSystemInfo();
      JButton refresh = new JButton("Refresh");
      refresh.setActionCommand("Refresh");
      refresh.addActionListener(si);
      dlg.getContentPane().add(si, BorderLayout.CENTER);
      dlg.getContentPane().add(refresh, BorderLayout.SOUTH);
      dlg.pack();
      dlg.setLocationRelativeTo(this);
      dlg.setVisible(true);
    } else if (cmd.equals("HelpAbout")) {
      // Builds the text as three lines: the build, the long build and the Java version.
      JOptionPane.showMessageDialog(this, new StringBuffer().append("Build ").append(VerInfo.getBuild())
              .append("\n").append(VerInfo.getLongBuild())
              .append("\n").append(VerInfo.getJavaVer()).toString(),
              "About", JOptionPane.INFORMATION_MESSAGE);
    }
  }

  private void OnFileSaveAll() {
    try {
      FileFilter[] ff = {new SimpleFileFilter("txt", "Text file")};
      String sPath = new DoFileDialog(this, "Save All Element Data...", JFileChooser.SAVE_DIALOG, ff).getPath();
      // An empty path means the dialog was cancelled.
      if (sPath.equals(""))
        return;
      sb.setText(new StringBuffer().append("Saving ").append(sPath).append("...").toString());
      // Opening the file may throw. It does so before the stream exists, so there is nothing to
      // close in that case.
      DataOutputStream stm = new DataOutputStream(new FileOutputStream(sPath));
      try {
        dbm.saveEverything(stm);
      } finally {
        // In the finally block, so the file is closed even when saveEverything throws.
        stm.close();
      }
      sb.setText(new StringBuffer().append("Saved ").append(sPath).append(".").toString());
    } catch (Exception e) {
      // As the image saves do, a failure replaces the "Saving" text in the status bar.
      e.printStackTrace();
      // Shows the exception's message, which may be null.
      sb.setText(new StringBuffer().append("Could not save: ").append(e.getMessage()).toString());
    }
  }

  public static void main(String[] args) {
    new JPeriod99();
  }
}
