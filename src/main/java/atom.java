/*
 * Lays out and draws a simple shell model of an atom. The atomic number decides how many electrons
 * go into each of up to seven Electron shell objects. draw paints each occupied shell as a circle
 * around a point, lets the shell draw itself, then paints a red nucleus on top. Both constructors
 * end in init, which must run before setAtomicNumber because it allocates the shell array; it also
 * clamps the number to 1..118 and fills the shells through initSystem. All drawing sizes derive
 * from radius.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

class atom {
    int AtomicNumber = -1;	//ZahleSoetiyun ya Shomare taranavi
    int mass = 1;			//Kolle jerm
    int width = 100;		//Pahnay fizici
    int height = 100;		//Bolandy fizici
    double radius = 100;
    Electron[] electrons = null;
    int max_Electron = 0;
    int electron_size;
    int nucleon_size;
    int start = 1;
    int iRadius;

    atom() {
        init();
    }

    atom(int atomicNumber, int mass, int width, int height) {
        this.AtomicNumber = atomicNumber;
        this.mass = mass;
        this.height = height;
        this.width = width;
        // radius and iRadius take the smaller of width and height; the no-argument constructor
        // keeps radius at 100 and the number at -1, which init clamps to 1.
        radius = Math.min(this.height, this.width);
        iRadius = Math.min(this.height, this.width);
        init();
    }

    public void init() {
        // A fresh array discards any earlier shells. The clamp keeps the number within the range
        // whose subshells fit in seven shells.
        electrons = new Electron[7];
        this.AtomicNumber = Math.max(1, Math.min(this.AtomicNumber, 118));
        this.initSystem();
        // With radius 100, 100 / 7 / 2 = 7.14, which truncates to 7; the cap of 25 applies from
        // radius 350 upward.
        nucleon_size = Math.min((int) (radius / 7 / 2), 25);
    }

    private void initSystem() {
        int AsNo = AtomicNumber;

        // setAtomicNumber ignores an unchanged value, so the number is cleared first to make
        // the call fill the shells.
        this.AtomicNumber = 0;
        this.setAtomicNumber(AsNo);
    }

    public void setAtomicNumber(int anum) {
        // An unchanged number returns early, which is why initSystem clears it first; any other
        // value rebuilds every shell.
        if (anum == AtomicNumber)
            return;
        AtomicNumber = anum;
        max_Electron = 0;
        int layer = 0;
        int modder = 0;
        int i = 0, j, k;
        // Shell i is created with 2(i+1)^2 as its second argument, giving 2, 8, 18, 32, 50, 72 and
        // 98.
        for (i = 0; i < 7; i++) {
            k = 0;
            for (j = 0; j <= i; j++)
                k += -2 + (j + 1) * 4;
            electrons[i] = new Electron(this, k, 0.0, 0.1);
        }
        // distribute the electrons over the shells, one subshell at a time
        for (i = 0; i < anum; ) {
            // layer is the principal shell and modder the subshell index (1 = s, 2 = p, 3 = d, 4 =
            // f). The branches walk the subshells in the order 1s 2s 2p 3s 3p 4s 3d 4p 5s and
            // onward. For example, after 4s (layer 4, modder 1) the else branch gives layer 3 and
            // modder 3, which is 3d.
            if (layer == 0) {
                layer = 1;
                modder = 1;
            } else {
                if (modder > 1) {
                    layer++;
                    modder--;
                } else {
                    int templayer = layer;

                    layer = (1 + layer) / 2 + 1;
                    modder = templayer / 2 + 1;
                }
            }
            // k is the subshell capacity 4 * modder - 2, giving 2, 6, 10 or 14. The inner loop
            // stops when anum runs out, so the last subshell can be partly filled. For example,
            // anum 11 gives shell counts 2, 8, 1 and max_Electron 3.
            k = -2 + modder * 4;
            max_Electron = Math.max(layer, max_Electron);
            for (; i < anum && k > 0; i++, k--)
                electrons[layer - 1].actual++;
        }
        // Only occupied shells get settings. With radius 100 and max_Electron 3, the first
        // arguments are 15, 22.5 and 45 from inner to outer, and the second is min(16, 8) = 8.
        for (i = 0; i < max_Electron; i++) {
            electrons[i].set_settings(
                    (0.9 *
                            radius / (max_Electron - i) /
                            2),
                    Math.min(
                            (int) (radius /
                                    (max_Electron * max_Electron) *
                                    1.5), 8)
                                        );
        }
    }

    public void draw(Graphics2D g, int x, int y) {
        // Each shell circle is centred on (x, y) with the shell's own radius; array slots beyond
        // max_Electron are skipped.
        for (int i = 0; i < max_Electron; i++) {
            g.draw(new Ellipse2D.Double(
                    x - electrons[i].radius, y - electrons[i].radius,
                    2.0d * electrons[i].radius, 2.0d * electrons[i].radius));
            electrons[i].draw(g, x, y);
        }
        // The nucleus is drawn last so it covers the shells, and the graphics colour stays red
        // after return. nucleon_size / 2 is integer division, so an odd size puts the disc half a
        // pixel off centre.
        g.setColor(Color.red);
        g.fill(new Ellipse2D.Double(
                x - nucleon_size / 2, y - nucleon_size / 2,
                nucleon_size, nucleon_size));
    }
}
