import java.awt.Color;
import java.util.Map;
import java.util.StringTokenizer;

public class TClass {

	int number;
	String Name;
	Color clr;

	/**
	 * Decode the TClass table information
	 */
	public static TClass decode(String details) throws Exception {
		StringTokenizer st = new StringTokenizer(details, "\t", false);
		TClass f = new TClass();
		// Each pass reads three fields, so on a longer line the last triple wins. A field count
		// that is not a multiple of three throws NoSuchElementException.
		while (st.hasMoreTokens()) {
			f.number = Integer.valueOf(st.nextToken()).intValue();
			f.Name = st.nextToken();
			// Color.decode accepts decimal, "0x" hex or "#" hex values.
			f.clr = Color.decode(st.nextToken());
		}
		return f;
	}

	/**
	 * Get the color associated with a particular classification
	 */
	public static Color getClassColor(int classNumber, Map class_table) {
		TClass f = (TClass) class_table.get(new Integer(classNumber));
		// An unknown class gives pale grey (204, 204, 204) instead of null.
		if (f == null)
			return new Color(204, 204, 204); // not found - return pale grey
		else
			return f.clr;
	}
	/**
	 * Get the element's classification
	 */
	public static String getClassName(int classNumber, Map class_table) {
		TClass f = (TClass) class_table.get(new Integer(classNumber));
		if (f == null)
			return "Unknown"; // not found - return Unknown
		else
			return f.Name;
	}
}
