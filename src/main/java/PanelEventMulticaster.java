/**
 * Chains panel listeners as java.awt.AWTEventMulticaster does: each call is handed on to both
 * halves, so one setAtom reaches every page.
 */
class PanelEventMulticaster implements IPanelListener {
    /**
     * Never null. add returns the other listener instead of building a node with a null half.
     */
    private final IPanelListener a, b;

    private PanelEventMulticaster(IPanelListener a, IPanelListener b) {
        this.a = a;
        this.b = b;
    }

    /**
     * With a null on either side the other listener comes back unwrapped. Adding A, then B, then C
     * gives the chain ((A, B), C).
     */
    public static IPanelListener add(IPanelListener a, IPanelListener b) {
        if (a == null)
            return b;
        if (b == null)
            return a;
        return new PanelEventMulticaster(a, b);
    }

    /**
     * Removes every occurrence of old from both halves, recursively. An unchanged chain comes back
     * as the same node, and a node left with one half collapses to that half.
     */
    public static IPanelListener remove(IPanelListener l, IPanelListener old) {
        if (l == old || l == null)
            return null;
        if (!(l instanceof PanelEventMulticaster))
            return l;
        PanelEventMulticaster m = (PanelEventMulticaster) l;
        IPanelListener a2 = remove(m.a, old);
        IPanelListener b2 = remove(m.b, old);
        if (a2 == m.a && b2 == m.b)
            return m;
        return add(a2, b2);
    }

    /**
     * Half a is called before half b, so listeners hear each call in the order they were added.
     */
    public void setAtom(PanelEvent pe) {
        a.setAtom(pe);
        b.setAtom(pe);
    }

    public void onActivate(PanelEvent pe) {
        a.onActivate(pe);
        b.onActivate(pe);
    }

    public void onDeactivate(PanelEvent pe) {
        a.onDeactivate(pe);
        b.onDeactivate(pe);
    }

    public void setStyle(PanelEvent pe) {
        a.setStyle(pe);
        b.setStyle(pe);
    }
}
