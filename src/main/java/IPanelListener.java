import java.util.EventListener;

/**
 * A property page. PropertyPanelManager sends it the selected atom, its activation and the
 * graph style.
 */
interface IPanelListener extends EventListener {
    public void setAtom(PanelEvent pe);

    public void onActivate(PanelEvent pe);

    public void onDeactivate(PanelEvent pe);

    public void setStyle(PanelEvent pe);
}
