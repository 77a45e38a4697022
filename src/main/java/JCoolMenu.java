import javax.swing.JMenu;

/**
 * The menu that a page adds to the main window's menu bar.
 */
class JCoolMenu extends JMenu {
    public JCoolMenu(String s) {
        super(s);
    }
}
