/*
 * Keeps a list of property pages, shows them as nodes in a JTree under named group nodes, and
 * displays the page selected in the tree inside a host container. Pages not on display are parked
 * in the content pane of a hidden JFrame. On a new selection the current page moves back there and
 * the chosen one moves into the host, with onDeactivate and onActivate calls around the swap. Each
 * registered page is also chained into panelListener through PanelEventMulticaster, which setAtom
 * and setStyle use to send PanelEvents. The selected element is looked up in the element map taken
 * from the DatabaseManager.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 *  Класс, управляющий списком доступных страниц свойств. Связь между деревом страниц и панелью страниц
 * выполнена через TreeSelectionListener.
 * Корневой узел дерева - «Root».
 */
class PropertyPanelManager implements TreeSelectionListener{
  private DatabaseManager dbmgr;
  private JTree tree;
  private DefaultTreeModel dtm;             	// модель дерева страниц свойств
  /**
   * Maps group names to their tree nodes, including "Root" itself, so addPropertyPanel can find or
   * create a group by name.
   */
  private Map rootNodes;             			// Key: String, Value: DefaultMutableTreeNode
  private List properties;             			// все страницы свойств
  
  private Container host;              		// контейнер для показа текущей страницы
  private JPeriod99 parent;
  private Map elements; 	// Key: Integer, Value: TElement
  private int iSelection = -1;         		// текущий атомный номер
  private TElement teSelection = null;      // текущий выбранный атом

  private JFrame frmHolder;            		// скрытое окно-хранилище страниц свойств
  /**
   * Parking inactive pages here keeps them inside a component tree, which updateComponentTreeUI
   * can then reach.
   */
  private Container cmpHolder;         			// контейнер для неактивных страниц свойств
  
  private IPanelListener currA;        		// актуальная показываемая страница свойств
  private java.awt.Component currC;    		// актуальный компонент показываемой страницы свойств 

  /**
   * Stays null until the first page is registered; setAtom and setStyle return early while it is
   * null.
   */
  private IPanelListener panelListener = null;

  public static final String root = "Root";
  private DefaultMutableTreeNode tnRoot = new DefaultMutableTreeNode(root);

  public PropertyPanelManager(JTree tree, DatabaseManager dbmgr, Container host, JPeriod99 parent) {
	  this.tree = tree;
	  this.dbmgr = dbmgr;
	  this.host = host;
	  this.parent = parent;

	  rootNodes = new HashMap();
	  properties = new ArrayList(50);
	  
	  frmHolder = new JFrame("Holder");
	  cmpHolder = frmHolder.getContentPane();

	  elements = this.dbmgr.getElements();

	  this.host.setLayout(new BorderLayout());

	  dtm = new DefaultTreeModel(tnRoot);
	  this.tree.setModel(dtm);
	  rootNodes.put(root, tnRoot);

	  this.tree.addTreeSelectionListener(this);
	  this.tree.setEditable(false);
	  this.tree.expandRow(0);		// нулевая строчка - корень
  }


  public void addRootNode(String text) {
	  DefaultMutableTreeNode dmtn = new DefaultMutableTreeNode(text);
	  tnRoot.add(dmtn);
	  rootNodes.put(text, dmtn);
  }

  public void addProperty(IPanelListener ep) {
	  properties.add(ep);
	  addPanelListener(ep);
  }

  /**
   * Добавляем новую страницу свойств в узел rootNode
   */
  public DefaultMutableTreeNode addPropertyPanel(String rootNode, IPanelListener props, java.awt.Component comp) {

	  // An unknown group name creates a new group node under the root on first use.
	  if (rootNodes.get(rootNode) == null)
		  addRootNode(rootNode);

	  DefaultMutableTreeNode root = (DefaultMutableTreeNode)rootNodes.get(rootNode);
	  // The node's user object is the page component itself; valueChanged casts it both to
	  // IPanelListener and to Component, so comp needs to implement IPanelListener for the page to
	  // be shown.
	  DefaultMutableTreeNode dmtn = new DefaultMutableTreeNode(comp);

	  // Pages added straight to "Root" go before the group nodes; adding root pages A and then B
	  // gives the order B, A.
	  if (root == tnRoot)
		  tnRoot.insert(dmtn, 0);	// страницы корня - в начало списка
	  else
		  root.add(dmtn);
	  
	  cmpHolder.add(comp);
	  addProperty(props);
	  return dmtn;
  }

  
  /**
   * Добавляем и тут же показываем страницу свойств
   */
  public void addDefaultPropertyPanel(String rootNode, IPanelListener pc, java.awt.Component comp) {

	  DefaultMutableTreeNode dmtn = addPropertyPanel(rootNode, pc, comp);
	  tree.setSelectionPath(new TreePath(dmtn.getPath()));
	  // valueChanged ignores its argument and reads the selection from the tree, so calling it
	  // directly ensures the new page is shown.
	  valueChanged(null);
  }


  /**
   * Показ выбранной в дереве страницы свойств
   */
  public void valueChanged(TreeSelectionEvent tse) {
	  TreePath tp = tree.getSelectionPath();
	  if (tp == null)
		  return;

	  DefaultMutableTreeNode tn = (DefaultMutableTreeNode)tp.getLastPathComponent();
	  // Selecting a group node, whose user object is a String, throws ClassCastException at the
	  // first cast; it is caught, so the current page stays shown.
	  try {
		  IPanelListener newA = (IPanelListener)tn.getUserObject();
		  java.awt.Component newC = (java.awt.Component)tn.getUserObject();
	  
		  // The new component leaves the holder before the current one returns to it; if the same
		  // page is selected again, it is deactivated, parked, moved back and activated again.
		  cmpHolder.remove(newC);
		  if (currA != null) {
			  currA.onDeactivate(new PanelEvent(2000, this, null, 0));
			  host.remove(currC);
			  cmpHolder.add(currC);
		  }

		  host.add("Center", newC);
		  newA.onActivate(new PanelEvent(2001, this, null, 0));
		  currA = newA;
		  currC = newC;

		  newC.invalidate();
		  newC.repaint();
		  host.invalidate();
		  host.validate();
	  }
	  catch (java.lang.ClassCastException cce) {	
		  }  
	  catch (java.lang.NullPointerException npe) {
	  }

	  }

  public TElement getSelection() {
	  return this.teSelection;
  }

  public void setSelection(TElement sele) {
	  setAtom(sele.AtomicNumber);
  }

  public int getAtom() {
	  return iSelection;
  }

  public void setAtom(int Atom) {
	  if (null == this.panelListener)
		  return;

	  iSelection = Atom;
	  // teSelection is null when the atomic number is not in the map, and the event is still sent
	  // with that null element.
	  teSelection = (TElement)(elements.get(new Integer(Atom)));
	  PanelEvent pe = new PanelEvent(2002, this, teSelection, 0);
	  panelListener.setAtom(pe);
  }

  public void setStyle(int newStyle){
	  if (null == this.panelListener)
		  return;

	  // A style event carries no element, only the new style value.
	  PanelEvent pe = new PanelEvent(2003, this, null, newStyle);
	  panelListener.setStyle(pe);
  }

  public void addPanelListener(IPanelListener ael) {
	  this.panelListener = PanelEventMulticaster.add(this.panelListener, ael);
  }

  public void removePanelListener(IPanelListener ael) {
	  this.panelListener = PanelEventMulticaster.remove(this.panelListener, ael);
  }

  public void addMenu(JMenu menu) {
	  // After adding a menu the bar is validated so the new menu is laid out; removeMenu only
	  // repaints.
	  JMenuBar jmb = parent.getJMenuBar();
	  jmb.add(menu);
	  jmb.invalidate();
	  jmb.validate();
  }

  public void removeMenu(JMenu menu) {
	  JMenuBar jmb = parent.getJMenuBar();
	  jmb.remove(menu);
	  jmb.repaint();
  }

  public void updateComponentTreeUI() {
    // Only the hidden holder's component tree is refreshed here; the host container is not
    // included.
    SwingUtilities.updateComponentTreeUI(frmHolder);
  }
}
