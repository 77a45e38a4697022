import java.awt.AWTEvent;

/**
 * Event sent by PropertyPanelManager to its pages. Ids: 2000 deactivate, 2001 activate, 2002
 * atom change, 2003 style change.
 */
class PanelEvent extends AWTEvent {
    private TElement element;
    private int style;

    public PanelEvent(int id, Object source, TElement element, int style) {
        super(source, id);
        this.element = element;
        this.style = style;
    }

    public TElement getElement() {
        return element;
    }

    public int getStyle() {
        return style;
    }
}
