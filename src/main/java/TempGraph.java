/*
 * Configures a BaseGraph subclass with fixed colours and a y granularity of 100. It fills the
 * whole component with a vertical yellow-to-red gradient and overrides paintGrid with an empty
 * body, so no grid is painted. The constructor passes every argument straight to BaseGraph.
 */
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class TempGraph extends BaseGraph {
    public final int n = 256;

    public TempGraph
            (int index,
             PropertyPanelScript pps, PropertyPanelManager ppm,
             ConfigManager cm, DatabaseManager dbm,
             StatusBar sb, String units, float invalid,
             String caption
            ) {
        super(
                index,
                pps, ppm,
                cm, dbm, sb, units, invalid, caption);
        selectedColor = Color.magenta;
        curveColor = Color.black;
        labelColor = Color.black;
        yGranularity = 100;
        axisColor = Color.darkGray;
        this.locatorCaption = Color.black;
    }

    protected void paintBackground(Graphics2D g2d) {
        // The gradient runs from yellow at y = 0 to red at the current height, read on each paint,
        // so after a resize it still spans the whole component.
        GradientPaint gp =
                new GradientPaint(0, 0, Color.yellow, 0, getSize().height, Color.red);
        g2d.setPaint(gp);
        g2d.fill(new Rectangle(0, 0, getSize().width, getSize().height));


    }

    protected void paintGrid(Graphics2D g2d) {
    }
}
