/*
 * Parses element-type lines of number, name and colour. It also looks up a type's colour or name
 * in a map keyed by Integer type numbers, returning light grey or Unknown when a number is
 * missing.
 */
import java.awt.Color;
import java.util.Map;
import java.util.StringTokenizer;

public class TElementType {
    int number;
    String Name;
    Color clr;

    public static TElementType decode(String line) throws Exception {
        StringTokenizer st = new StringTokenizer(line, "\t", false);

        TElementType en = new TElementType();

        // Each pass consumes three columns, so a line holding several triples keeps only the last
        // one. A line with fewer than three columns throws NoSuchElementException.
        while (st.hasMoreTokens()) {
            en.number = Integer.valueOf(st.nextToken()).intValue();
            en.Name = st.nextToken();
            // Color.decode accepts integer text such as #CCCCCC or 0xCCCCCC and throws
            // NumberFormatException otherwise.
            en.clr = Color.decode(st.nextToken());
        }
        return en;
    }

    public static Color getTypeColor(int typeNumber, Map elementTypes) {
        Object obj = elementTypes.get(new Integer(typeNumber));
        if (obj == null)
            return new Color(204, 204, 204);
        return ((TElementType) obj).clr;
    }

    public static String getTypeName(int typeNumber, Map elementTypes) {
        Object obj = elementTypes.get(new Integer(typeNumber));
        if (obj == null)
            return "Unknown";
        return ((TElementType) obj).Name;
    }

}
