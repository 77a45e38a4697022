/*
 * Turns one tab-separated text record into a TElement holding the physical, chemical and abundance
 * data of one chemical element, and formats that element's effective nuclear charge values as a
 * text table. decode reads the columns strictly by position, so the order of its assignments is
 * the record format. Float columns go through parseFloat, and two quoted text columns lose their
 * enclosing quotes. getZeff accepts either the element itself or an atomic number plus a map from
 * Integer atomic numbers to TElement records.
 */
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Plain data record whose fields are filled only by decode; none of them is validated, so values
 * are whatever the record held.
 */
class TElement {
    int ElementType;
    int AtomicNumber;
    String Symbol;
    String Name;
    float Mass;
    int RelativeMass;
    int Melting;
    int Boiling;
    String Valency;
    int DateDiscovered;
    String Discoverer;
    String NameOrigin;
    String Uses;
    String ObtainedFrom;
    /**
     * Holds the configuration text without its enclosing double quotes when the column was quoted.
     */
    String ElectronConfig;
    float Electronegativity;
    float Density;
    float Ionization;
    float SpecificHeat;
    float Vaporization;

    float AtomicRadii;
    float Frequency;
    /**
     * Holds the half-life text, stripped of enclosing double quotes in the same way as
     * ElectronConfig.
     */
    String HalfLife;
    int ClassType;
    int State;
    float Sanderson;
    float Rochow;
    float Mulliken;
    float Allen;
    float gperkg;
    /**
     * The sixteen zeff fields hold one value per subshell, from 1s through 7s; getZeff prints a
     * stored -1 as Unknown.
     */
    float zeff_s1;
    float zeff_s2;
    float zeff_p2;
    float zeff_s3;
    float zeff_p3;
    float zeff_d3;
    float zeff_s4;
    float zeff_p4;
    float zeff_d4;
    float zeff_f4;
    float zeff_s5;
    float zeff_p5;
    float zeff_d5;
    float zeff_s6;
    float zeff_p6;
    float zeff_s7;
    float affinity;
    float[] enthalpies;
    float molar_volume;
    float sound_velocity;
    float ohms;
    String abundances;
    String hazards;
    float UniverseByWeight;
    float UniverseByAtom;
    float SunByWeight;
    float SunByAtom;
    float MeteoritesByWeight;
    float MeteoritesByAtom;
    float CrustalRocksByWeight;
    float CrustalRocksByAtom;
    float SeaWaterByWeight;
    float SeaWaterByAtom;
    float StreamByWeight;
    float StreamByAtom;
    float HumanByWeight;
    float HumanByAtom;

    float CovalentRadius;

    /**
     * Holds the column with its first character removed.
     */
    String CASRegistry;
    String Crystal;
    float AtomicVol;
    float HVaporization;
    float ThermConductivity;
    float HFusion;
    float PIonPotent;
    float SIonPotent;
    float TIonPotent;


    /**
     * The tokenizer merges adjacent tabs into one separator, so an empty column is skipped rather
     * than read as blank, and every later value shifts one field. Too few columns make nextToken
     * throw NoSuchElementException. Text in an integer column makes Integer.parseInt throw
     * NumberFormatException. Columns after the last one read are ignored.
     */
    public static TElement decode(String line, int fields) throws Exception {
        StringTokenizer st = new StringTokenizer(line, "\t", false);

        TElement en = new TElement();

        en.AtomicNumber = Integer.parseInt(st.nextToken());
        en.Symbol = st.nextToken();
        en.Name = st.nextToken();
        en.ElementType = Integer.parseInt(st.nextToken());
        en.Mass = parseFloat(st.nextToken());
        en.RelativeMass = Integer.parseInt(st.nextToken());
        en.Melting = Integer.parseInt(st.nextToken());
        en.Boiling = Integer.parseInt(st.nextToken());
        en.Valency = st.nextToken();
        en.DateDiscovered = Integer.parseInt(st.nextToken());
        en.Discoverer = st.nextToken();
        en.NameOrigin = st.nextToken();
        en.Uses = st.nextToken();
        en.ObtainedFrom = st.nextToken();
        StringBuffer sb = new StringBuffer(st.nextToken());
        // strip the enclosing quotes
        if (sb.charAt(0) == 34) {
            // When the first character is a double quote, reverse, truncate, reverse, truncate
            // drops first the leading character and then the trailing one; a quoted 1s2 becomes
            // 1s2. The last character is removed whether or not it is a quote.
            sb.reverse();
            sb.setLength(sb.length() - 1);
            sb.reverse();
            sb.setLength(sb.length() - 1);
        }
        en.ElectronConfig = sb.toString();
        en.Electronegativity = parseFloat(st.nextToken());
        en.Density = parseFloat(st.nextToken());
        en.Ionization = parseFloat(st.nextToken());
        en.SpecificHeat = parseFloat(st.nextToken());
        en.Vaporization = parseFloat(st.nextToken());
        en.AtomicRadii = parseFloat(st.nextToken());
        en.Frequency = parseFloat(st.nextToken());
        sb = new StringBuffer(st.nextToken());
        // Same two-sided strip as above, applied to the half-life column.
        if (sb.charAt(0) == 34) {
            sb.reverse();
            sb.setLength(sb.length() - 1);
            sb.reverse();
            sb.setLength(sb.length() - 1);
        }
        en.HalfLife = sb.toString();

        en.ClassType = Integer.parseInt(st.nextToken());
        en.State = Integer.parseInt(st.nextToken());
        en.Sanderson = parseFloat(st.nextToken());
        en.Rochow = parseFloat(st.nextToken());
        en.Mulliken = parseFloat(st.nextToken());
        en.Allen = parseFloat(st.nextToken());
        en.gperkg = parseFloat(st.nextToken());
        en.zeff_s1 = parseFloat(st.nextToken());
        en.zeff_s2 = parseFloat(st.nextToken());
        en.zeff_p2 = parseFloat(st.nextToken());
        en.zeff_s3 = parseFloat(st.nextToken());
        en.zeff_p3 = parseFloat(st.nextToken());
        en.zeff_d3 = parseFloat(st.nextToken());
        en.zeff_s4 = parseFloat(st.nextToken());
        en.zeff_p4 = parseFloat(st.nextToken());
        en.zeff_d4 = parseFloat(st.nextToken());
        en.zeff_f4 = parseFloat(st.nextToken());
        en.zeff_s5 = parseFloat(st.nextToken());
        en.zeff_p5 = parseFloat(st.nextToken());
        en.zeff_d5 = parseFloat(st.nextToken());
        en.zeff_s6 = parseFloat(st.nextToken());
        en.zeff_p6 = parseFloat(st.nextToken());
        en.zeff_s7 = parseFloat(st.nextToken());
        en.affinity = parseFloat(st.nextToken());
        en.molar_volume = parseFloat(st.nextToken());
        en.sound_velocity = parseFloat(st.nextToken());
        en.ohms = parseFloat(st.nextToken());
        en.abundances = st.nextToken();
        en.hazards = st.nextToken();
        en.UniverseByWeight = parseFloat(st.nextToken());
        en.UniverseByAtom = parseFloat(st.nextToken());
        en.SunByWeight = parseFloat(st.nextToken());
        en.SunByAtom = parseFloat(st.nextToken());
        en.MeteoritesByWeight = parseFloat(st.nextToken());
        en.MeteoritesByAtom = parseFloat(st.nextToken());
        en.CrustalRocksByWeight = parseFloat(st.nextToken());
        en.CrustalRocksByAtom = parseFloat(st.nextToken());
        en.SeaWaterByWeight = parseFloat(st.nextToken());
        en.SeaWaterByAtom = parseFloat(st.nextToken());
        en.StreamByWeight = parseFloat(st.nextToken());
        en.StreamByAtom = parseFloat(st.nextToken());
        en.HumanByWeight = parseFloat(st.nextToken());
        en.HumanByAtom = parseFloat(st.nextToken());

        en.CovalentRadius = parseFloat(st.nextToken());

        // The first character is dropped unconditionally. StringTokenizer never returns an empty
        // token, so substring(1) always has a character to skip.
        en.CASRegistry = st.nextToken().substring(1);

        en.Crystal = st.nextToken();
        en.AtomicVol = parseFloat(st.nextToken());
        en.HVaporization = parseFloat(st.nextToken());
        en.ThermConductivity = parseFloat(st.nextToken());
        en.HFusion = parseFloat(st.nextToken());
        en.PIonPotent = parseFloat(st.nextToken());
        en.SIonPotent = parseFloat(st.nextToken());
        en.TIonPotent = parseFloat(st.nextToken());

        return en;
    }

    /**
     * All float columns pass through here, while integer columns use Integer.parseInt. The
     * conversion is delegated to FloatingNumber.readJavaFormatString and narrowed with floatValue.
     */
    private static float parseFloat(String str) {
        return FloatingNumber.readJavaFormatString(str).floatValue();
    }

    /**
     * The lookup key is a boxed Integer, so the map must be keyed by Integer atomic numbers. A
     * number missing from the map gives null, and the overload below then throws
     * NullPointerException on its first field read.
     */
    public static String getZeff(int atomicNumber, Map elements) {
        return getZeff((TElement) elements.get(new Integer(atomicNumber)));
    }

    /**
     * Emits sixteen lines in subshell order, each made of a label, two tabs, then the value or
     * Unknown when the value is exactly -1, and ending in CRLF. For example, zeff_s1 = 1.0 gives
     * "Zeff for 1s:\t\t1.0".
     */
    public static String getZeff(TElement element) {
        StringBuffer sb = new StringBuffer();
        sb.append("Zeff for 1s:\t\t" + (element.zeff_s1 == -1 ? "Unknown" : Float.toString(element.zeff_s1)) + "\r\n");
        sb.append("Zeff for 2s:\t\t" + (element.zeff_s2 == -1 ? "Unknown" : Float.toString(element.zeff_s2)) + "\r\n");
        sb.append("Zeff for 2p:\t\t" + (element.zeff_p2 == -1 ? "Unknown" : Float.toString(element.zeff_p2)) + "\r\n");
        sb.append("Zeff for 3s:\t\t" + (element.zeff_s3 == -1 ? "Unknown" : Float.toString(element.zeff_s3)) + "\r\n");
        sb.append("Zeff for 3p:\t\t" + (element.zeff_p3 == -1 ? "Unknown" : Float.toString(element.zeff_p3)) + "\r\n");
        sb.append("Zeff for 3d:\t\t" + (element.zeff_d3 == -1 ? "Unknown" : Float.toString(element.zeff_d3)) + "\r\n");
        sb.append("Zeff for 4s:\t\t" + (element.zeff_s4 == -1 ? "Unknown" : Float.toString(element.zeff_s4)) + "\r\n");
        sb.append("Zeff for 4p:\t\t" + (element.zeff_p4 == -1 ? "Unknown" : Float.toString(element.zeff_p4)) + "\r\n");
        sb.append("Zeff for 4d:\t\t" + (element.zeff_d4 == -1 ? "Unknown" : Float.toString(element.zeff_d4)) + "\r\n");
        sb.append("Zeff for 4f:\t\t" + (element.zeff_f4 == -1 ? "Unknown" : Float.toString(element.zeff_f4)) + "\r\n");
        sb.append("Zeff for 5s:\t\t" + (element.zeff_s5 == -1 ? "Unknown" : Float.toString(element.zeff_s5)) + "\r\n");
        sb.append("Zeff for 5p:\t\t" + (element.zeff_p5 == -1 ? "Unknown" : Float.toString(element.zeff_p5)) + "\r\n");
        sb.append("Zeff for 5d:\t\t" + (element.zeff_d5 == -1 ? "Unknown" : Float.toString(element.zeff_d5)) + "\r\n");
        sb.append("Zeff for 6s:\t\t" + (element.zeff_s6 == -1 ? "Unknown" : Float.toString(element.zeff_s6)) + "\r\n");
        sb.append("Zeff for 6p:\t\t" + (element.zeff_p6 == -1 ? "Unknown" : Float.toString(element.zeff_p6)) + "\r\n");
        sb.append("Zeff for 7s:\t\t" + (element.zeff_s7 == -1 ? "Unknown" : Float.toString(element.zeff_s7)) + "\r\n");

        return sb.toString();
    }


}
