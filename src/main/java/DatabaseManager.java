import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 *  Загрузка и сохранение всех используемых таблиц с данными: информация по элементам, классам, состояниям, типам, строению периодической системы
 */
class DatabaseManager {
	public static final String ElementsDB = "Elements.dat";
	public static final String EnthalpyDB = "Enthalpy.dat";
	public static final String LayoutDB = "Layout.dat";
	public static final String ClassesDB = "Class.dat";
	public static final String StatesDB = "State.dat";
	public static final String TypesDB = "Types.dat";

	private IOManager iomgr;
	private Map elements; // Key: Integer, Value: TElement
	private List layout; // содержит поля (String) из файла строения периодической таблицы
	private Map classes; // Key: Integer, Value: TClass
	private Map states; // Key: Integer, Value: TState
	private Map types; // Key: Integer, Value: TElementType

	private LoadStatusManager lsmgr;
	private ConfigManager cfgmgr;

	public final Map getElements() {
		return elements;
	}

	public final List getLayout() {
		return layout;
	}

	public final Map getClasses() {
		return classes;
	}

	public final Map getStates() {
		return states;
	}

	public final Map getTypes() {
		return types;
	}
	public TElement getElement(int AtomicNumber) {
		return (TElement)elements.get(new Integer(AtomicNumber));
	}

	/**
	 *  Создание базы данных с таблицами информации: по элементам, классам, состояниям, типам, строению периодической системы 
	 * @param lsmgr Индикатор хода загрузки
	 * @param iomgr Открытие файлов
	 * @param cfgmgr Конфигурация
	 */
	public DatabaseManager(LoadStatusManager lsmgr, IOManager iomgr, ConfigManager cfgmgr) {
		
		this.iomgr = iomgr;
		this.lsmgr = lsmgr;
		this.cfgmgr = cfgmgr;
		
		try {
			lsmgr.setProgress("Reading atomic database...");
			// Elements.dat and Enthalpy.dat are read in step, so line N of one file belongs to
			// line N of the other. Any exception skips the remaining loads and is only printed, so
			// the tables not yet read stay null.
			elements = getElements(this.iomgr.getInputStream(ElementsDB), this.iomgr.getInputStream(EnthalpyDB));
			lsmgr.setProgress("Reading table layout...");
			layout = getLayout(this.iomgr.getInputStream(LayoutDB));
			lsmgr.setProgress("Reading classes...");
			classes = getClasses(this.iomgr.getInputStream(ClassesDB));
			lsmgr.setProgress("Reading states...");
			states = getStates(this.iomgr.getInputStream(StatesDB));
			lsmgr.setProgress("Reading element types...");
			types = getTypes(this.iomgr.getInputStream(TypesDB));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Таблица элементов вместе с их энтальпиями
	 */
	private Map getElements(InputStream elstm, InputStream enthstm) throws Exception {
		BufferedReader el = new BufferedReader(new InputStreamReader(elstm));
		BufferedReader enth = new BufferedReader(new InputStreamReader(enthstm));
		Map elements = new HashMap();
		// The header gives the column count, and each data line is decoded with it.
		String line = el.readLine(); // read the headers!
		StringTokenizer st = new StringTokenizer(line, "\t", false);
		int fields = st.countTokens();
		int element = 0;
		// The enthalpy header is skipped so that both readers sit on their first data line
		// together.
		line = enth.readLine();	// read the headers!
		while ((line = el.readLine()) != null) {
			element++;
			// Progress is reported only on every tenth element, e.g. at elements 10, 20 and 30.
			if (element % 10 == 0)
				lsmgr.setProgress("Reading element " + element + "...");
			TElement e = TElement.decode(line, fields);
			// Enthalpies are matched to the element by line position, not by atomic number, so
			// both files must list the elements in the same order.
			line = enth.readLine();
			e.enthalpies = decodeEnthalpies(line);
			// Elements are keyed by atomic number, and a repeated number replaces the earlier
			// entry.
			elements.put(new Integer(e.AtomicNumber), e);
		}
		elstm.close();
		enthstm.close();
		return elements;
	}

	/**
	 * Таблица строения периодической системы
	 */
	private List getLayout(InputStream Layoutstm) throws Exception {
		BufferedReader lr = new BufferedReader(new InputStreamReader(Layoutstm));
		List layout = new ArrayList(120);
		String line = lr.readLine(); // only the first two fields of the header line are kept
		StringTokenizer st = new StringTokenizer(line, "\t", false);
		// Indices 0 and 1 hold the two header fields. Every later entry is one data field, taken
		// row by row into a single flat list.
		layout.add(st.nextToken());
		layout.add(st.nextToken());
		while ((line = lr.readLine()) != null) {
			st = new StringTokenizer(line, "\t", false);
			while (st.hasMoreTokens())
				layout.add(st.nextToken());
		}
		Layoutstm.close();
		return layout;
	}

	/**
	 * Разбор строки энтальпий (первое поле пропускается)
	 */
	private float[] decodeEnthalpies(String line) throws Exception {
		StringTokenizer st = new StringTokenizer(line, "\t", false);
		// The first field is dropped. For example, "X\t1.5\t2.0" gives {1.5, 2.0}.
		st.nextToken();
		int fields = st.countTokens();
		float[] theFloats = new float[fields];
		for (int i = 0; i < fields; i++) {
			String val = st.nextToken();
			// A field that is not a number throws NumberFormatException.
			theFloats[i] = Float.valueOf(val).floatValue();
		}
		return theFloats;
	}

	/**
	 * Таблица классов
	 */
	private Map getClasses(InputStream clstm) throws Exception {
		BufferedReader lc = new BufferedReader(new InputStreamReader(clstm));
		Map classes = new HashMap();
		String line = lc.readLine(); // read the headers!
		while ((line = lc.readLine()) != null) {
			TClass f = TClass.decode(line);
			// Keyed by class number, so a duplicate number keeps only the last row.
			classes.put(new Integer(f.number), f);
		}
		clstm.close();
		return classes;
	}
	
	/**
	 * Таблица агрегатных состояний
	 */
	private Map getStates(InputStream ststm) throws Exception {
		BufferedReader st = new BufferedReader(new InputStreamReader(ststm));
		Map states = new HashMap();
		String line = st.readLine(); // read the headers!
		while ((line = st.readLine()) != null) {
			TState e = TState.decode(line);
			states.put(new Integer(e.number), e);
		}
		ststm.close();
		return states;
	}
	
	/**
	 * Таблица типов элементов
	 */
	private Map getTypes(InputStream atype) throws Exception {
		BufferedReader at = new BufferedReader(new InputStreamReader(atype));
		Map types = new HashMap();
		String line = at.readLine(); // read the headers!
		while ((line = at.readLine()) != null) {
			TElementType e = TElementType.decode(line);
			types.put(new Integer(e.number), e);
		}
		atype.close();
		return types;
	}

	/**
	 * Elements come out in HashMap order, which is not defined. Each entry is followed by blank
	 * lines and a separator that use the configured line ending. writeBytes keeps only the low
	 * eight bits of each char.
	 */
	public void saveEverything(DataOutputStream stm) throws IOException {
		for (Iterator it = elements.values().iterator(); it.hasNext();) {
			TElement atom = (TElement) it.next();
			stm.writeBytes(AllElementInfo.getAtomInfoAsText(atom, this));
			stm.writeBytes(cfgmgr.getCrlf());
			stm.writeBytes(cfgmgr.getCrlf());
			stm.writeBytes("======================================");
			stm.writeBytes(cfgmgr.getCrlf());
			stm.writeBytes(cfgmgr.getCrlf());
		}
	}
}
