import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * The label along the bottom of the main window.
 */
class StatusBar extends JLabel {
    public StatusBar() {
        super(" ");
        setBorder(BorderFactory.createLoweredBevelBorder());
    }
}
