/*
 * Shows a bordered label in an undecorated window, centred on screen, as soon as the object is
 * built. The loader updates its text with setProgress, and close disposes the window, so close
 * must be called once loading ends or the window stays up.
 */
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * A small window that shows the loading step while the data loads.
 */
class LoadStatusManager {
    private JWindow window = new JWindow();
    private JLabel label = new JLabel("Loading...", JLabel.CENTER);

    public LoadStatusManager() {
        label.setBorder(BorderFactory.createLineBorder(Color.black));
        window.getContentPane().add(label);
        window.setSize(300, 60);
        window.setLocationRelativeTo(null);
        window.setVisible(true);
    }

    public void setProgress(String s) {
        label.setText(s);
    }

    public void close() {
        window.dispose();
    }
}
