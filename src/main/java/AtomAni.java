import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Runs its own repaint thread. While it runs, the atom is redrawn every delay milliseconds.
 */
public class AtomAni extends JPanel implements IPanelListener, Runnable, ActionListener, ChangeListener {
  public atom model;

  private JButton start = new JButton("Start");
  private JButton stop = new JButton("Stop");
  /**
   * The range is 0 to 2000 ms. At 0 the thread repaints with no pause between frames.
   */
  private JSlider speed = new JSlider(JSlider.HORIZONTAL, 0, 2000, 500);
  private JLabel lSpeed = new JLabel("500ms");

  private volatile Thread t;
  private BufferedImage iBuffer;
  private int delay = 500;
  private int radius;

  private volatile boolean killNow = false;

  public AtomAni() {
    super();

    setLayout(new FlowLayout(FlowLayout.LEFT));
    add(start);
    start.addActionListener(this);
    add(stop);
    stop.addActionListener(this);
    add(lSpeed);
    add(speed);
    speed.addChangeListener(this);

    lSpeed.setForeground(Color.white);
    setBackground(Color.black);

    // Before layout getSize() is 0 by 0, so r is usually 0 here. paint() replaces the model once
    // the real size differs from radius.
    int r = Math.min(getSize().width, getSize().height);
    model = new atom(1, 1, r, r);

    startDraw();
  }

  /**
   * Returns the name of this property
   */
  public String toString() {
    return "Electron Animation";
  }

  public void stateChanged(ChangeEvent e) {
    delay = speed.getValue();
    lSpeed.setText(new StringBuffer().append(delay).append("ms").toString());
  }

  private void fixG2D(Graphics2D g) {
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
    g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
    g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
    g.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_SPEED);
    g.setFont(getFont());
  }

  /**
   * Creates a BufferedImage of the specified dimensions and
   * with the specified type.
   *
   * @param width  The width in pixels for the new image
   * @param height The height in pixels for the new image
   * @param type   One of the image types listed in the description
   *               of the BufferedImage constructor.
   * @return The new BufferedImage
   */
  public BufferedImage createBufferedImage(int width, int height, int type) {
    return new BufferedImage(width, height, type);
  }

  public void paint(Graphics g) {
    super.paint(g);

    // find suitable height and width
    Dimension d = getSize();
    // The square side is the shorter panel edge: 800x600 gives r = 600.
    int r = Math.min(d.width, d.height);

    // recreate buffer if necessary
    if (iBuffer == null || radius != r) {
      iBuffer = createBufferedImage(r, r, BufferedImage.TYPE_3BYTE_BGR);
      int z = model.AtomicNumber;
      // The model is rebuilt at the new size and keeps the current atomic number.
      model = new atom(z, z, r, r);
      radius = r;
    }

    Graphics2D g2d = (Graphics2D) iBuffer.getGraphics();
    fixG2D(g2d);

    g2d.setColor(Color.black);
    g2d.fill(new Rectangle(0, 0, d.width, d.height));

    g2d.setColor(Color.white);
    model.draw(g2d, r / 2, r / 2);

    // The square is right-aligned and centred vertically. For 800x600 it is drawn at (200, 0).
    g.drawImage(iBuffer, d.width - r, (d.height - r) / 2, null, null);
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == start) {
      startDraw();
    } else if (e.getSource() == stop) {
      stopDraw();
    }
  }

  public void run() {
    // stopDraw() only sets the flag, so the thread ends after its current sleep, up to delay ms
    // later. A thread that startDraw() has since replaced ends the same way.
    while (!killNow && t == Thread.currentThread()) {
      repaint();
      try {
        Thread.sleep(delay);
      } catch (Exception e) {
      }
    }
  }

  /**
   * @param pe Event containing information about the element
   */
  public void setAtom(PanelEvent pe) {
    // The existing model keeps its size; only the atomic number changes.
    model.setAtomicNumber(pe.getElement().AtomicNumber);
  }

  /**
   * Called when the panel is activated
   *
   * @param pe Event containing information about the element and style
   */
  public void onActivate(PanelEvent pe) {
    startDraw();
  }

  /**
   * Called when the panel is deactivated
   *
   * @param pe Event containing information about the element and style
   */
  public void onDeactivate(PanelEvent pe) {
    stopDraw();
  }

  /**
   * @param pe Event containing information about the style
   */
  public void setStyle(PanelEvent pe) {
  }

  private void startDraw() {
    killNow = false;
    t = new Thread(this);
    // As a daemon, this thread does not keep the JVM running on exit.
    t.setDaemon(true);
    t.start();
  }

  private void stopDraw() {
    killNow = true;
  }

}
