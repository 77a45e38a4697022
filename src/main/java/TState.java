/*
 * Parses state lines of number, name and colour. It also looks up a state's colour or name in a
 * map keyed by Integer state numbers, falling back to light grey or Unknown.
 */
import java.awt.Color;
import java.util.Map;
import java.util.StringTokenizer;

public class TState {
    int number;
    String Name;
    Color clr;

    public static TState decode(String line) throws Exception {
        StringTokenizer st = new StringTokenizer(line, "\t", false);

        TState en = new TState();

        // Each pass reads three columns, so only the last triple on a line is kept.
        // Integer.valueOf is auto-unboxed into number.
        while (st.hasMoreTokens()) {
            en.number = Integer.valueOf(st.nextToken());
            en.Name = st.nextToken();
            en.clr = Color.decode(st.nextToken());
        }

        return en;
    }

    public static Color getStateColor(int stateNumber, Map states) {
        Object obj = states.get(new Integer(stateNumber));
        if (obj == null)
            return new Color(204, 204, 204);
        return ((TState) obj).clr;
    }

    public static String getStateName(int stateNumber, Map states) {
        Object obj = states.get(new Integer(stateNumber));
        if (obj == null)
            return "Unknown";
        return ((TState) obj).Name;
    }
}
