/*
 * Animates up to max electrons on one circular orbit. The constructor gives every electron the
 * same start angle and a shared angular step, set_settings sets the radius and dot size and
 * spreads the angles around the circle, move turns angles into x/y offsets, and draw paints the
 * first actual electrons as blue dots around a centre point.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

/**
 *  Класс, описывающий движение электронов
 */

class Electron {
  int max     = 1;             // максимальное кол-во
  int actual = 0;              // текущее кол-во
  double    radius  = 100;   // радиус вращения
  double[] angles   = null;  // угловое положение
  double    d_angles = 1.0;   // скорость вращения
  int[] x,y;                   // расчетные координаты
  int       electron_size;         // размер рисуемого электрона
  int       first  = 1;

  atom parent;

  Electron(atom p, int maxi, double factor, double dfactor) {
    parent = p;
    max = maxi;
    angles = new double[max];
    x = new int[max];
    y = new int[max];

    // выберем начальные позиции, исходя из параметров

    for(int i=0;i<max;i++) {
      angles[i] = factor;
      d_angles = dfactor * (1+0.2 * Math.random());
    }

  }

  public void move() {
    // двигаем электрон

    for(int i=0;i<max;i++) {
      angles[i] += d_angles;
      // The offsets are relative to the orbit centre, so they can be negative; draw adds them to
      // the centre shifted by half the dot size, which centres each dot on its point.
      x[i] = (int)(radius*Math.cos(angles[i]));
      y[i] = (int)(radius*Math.sin(angles[i]));
    }
  }

  public void draw(Graphics2D g, int cx, int cy) {

    int drawx= cx - electron_size/2;
    int drawy= cy - electron_size/2;


    // The first draw always computes positions, so electrons appear before any motion; after that
    // they only advance while parent.start is positive.
    if (first > 0) {
      move();
      first = 0;
    }
    if (parent.start > 0) {
      move();
      first = 0;
    }

    // рисуем ..
    for(int i=0;i < actual;i++) {
      g.setColor(Color.blue);
      g.fill(new Ellipse2D.Double(drawx + x[i], drawy + y[i], electron_size, electron_size));
      g.setColor(Color.white);

    }
  }

  public void set_settings(double radius,int size) {

    this.radius = radius;
    this.electron_size = size;

    for(int i=0;i < max;i++) {
      angles[i] += i* 2 * Math.PI/actual;
    }
  }

}
