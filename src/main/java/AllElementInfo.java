/**
 * All that is known of one element as text, a labelled line each, for saving.
 */
class AllElementInfo {
    /**
     * Builds one labelled line per field in a fixed order through the add overloads. Type, class
     * and state are stored as codes and are turned into names against the DatabaseManager's
     * tables, so those tables must already be loaded. The overload is chosen by each field's
     * static type: String values print as they are, and int and float values print -1 as Unknown.
     */
    public static String getAtomInfoAsText(TElement e, DatabaseManager dbm) {
        StringBuffer sb = new StringBuffer();
        add(sb, "Name", e.Name);
        add(sb, "Symbol", e.Symbol);
        add(sb, "Atomic Number", e.AtomicNumber);
        // Iron's type code resolves to "Transition metal" here, as MenusTest expects in the saved
        // text.
        add(sb, "Type", TElementType.getTypeName(e.ElementType, dbm.getTypes()));
        add(sb, "Class", TClass.getClassName(e.ClassType, dbm.getClasses()));
        add(sb, "State", TState.getStateName(e.State, dbm.getStates()));
        add(sb, "Atomic Mass (u)", e.Mass);
        add(sb, "Relative Mass", e.RelativeMass);
        add(sb, "Melting Point (K)", e.Melting);
        add(sb, "Boiling Point (K)", e.Boiling);
        add(sb, "Valency", e.Valency);
        add(sb, "Date Discovered", e.DateDiscovered);
        add(sb, "Discoverer", e.Discoverer);
        add(sb, "Name Origin", e.NameOrigin);
        add(sb, "Uses", e.Uses);
        add(sb, "Obtained From", e.ObtainedFrom);
        add(sb, "Electron Configuration", e.ElectronConfig);
        add(sb, "Electronegativity (Pauling)", e.Electronegativity);
        add(sb, "Density (g/cm3)", e.Density);
        add(sb, "First Ionization Energy (eV)", e.Ionization);
        add(sb, "Specific Heat", e.SpecificHeat);
        add(sb, "Vaporization", e.Vaporization);
        add(sb, "Atomic Radius (pm)", e.AtomicRadii);
        add(sb, "Frequency", e.Frequency);
        add(sb, "Half Life", e.HalfLife);
        add(sb, "Sanderson Electronegativity", e.Sanderson);
        add(sb, "Rochow Electronegativity", e.Rochow);
        add(sb, "Mulliken Electronegativity", e.Mulliken);
        add(sb, "Allen Electronegativity", e.Allen);
        add(sb, "g per kg", e.gperkg);
        add(sb, "Electron Affinity", e.affinity);
        add(sb, "Molar Volume", e.molar_volume);
        add(sb, "Sound Velocity", e.sound_velocity);
        add(sb, "Resistivity", e.ohms);
        add(sb, "Abundances", e.abundances);
        add(sb, "Hazards", e.hazards);
        add(sb, "Universe by Weight", e.UniverseByWeight);
        add(sb, "Universe by Atom", e.UniverseByAtom);
        add(sb, "Sun by Weight", e.SunByWeight);
        add(sb, "Sun by Atom", e.SunByAtom);
        add(sb, "Meteorites by Weight", e.MeteoritesByWeight);
        add(sb, "Meteorites by Atom", e.MeteoritesByAtom);
        add(sb, "Crustal Rocks by Weight", e.CrustalRocksByWeight);
        add(sb, "Crustal Rocks by Atom", e.CrustalRocksByAtom);
        add(sb, "Sea Water by Weight", e.SeaWaterByWeight);
        add(sb, "Sea Water by Atom", e.SeaWaterByAtom);
        add(sb, "Stream by Weight", e.StreamByWeight);
        add(sb, "Stream by Atom", e.StreamByAtom);
        add(sb, "Human by Weight", e.HumanByWeight);
        add(sb, "Human by Atom", e.HumanByAtom);
        add(sb, "Covalent Radius (pm)", e.CovalentRadius);
        add(sb, "CAS Registry", e.CASRegistry);
        add(sb, "Crystal", e.Crystal);
        add(sb, "Atomic Volume", e.AtomicVol);
        add(sb, "Heat of Vaporization", e.HVaporization);
        add(sb, "Thermal Conductivity", e.ThermConductivity);
        add(sb, "Heat of Fusion", e.HFusion);
        add(sb, "First Ionization Potential", e.PIonPotent);
        add(sb, "Second Ionization Potential", e.SIonPotent);
        add(sb, "Third Ionization Potential", e.TIonPotent);
        // Nothing labels this text here, so getZeff's result must carry its own labels and CR LF
        // line ends; MenusTest finds "Zeff for 1s:\t\tUnknown" in hydrogen's block.
        sb.append(TElement.getZeff(e));
        // One line is written per entry, counted from 1, and an empty array adds none. Hydrogen's
        // first entry of 1312 goes through the float overload and prints as "Ionization Enthalpy 1
        // (kJ/mol):\t\t1312.0".
        for (int i = 0; i < e.enthalpies.length; i++)
            add(sb, "Ionization Enthalpy " + (i + 1) + " (kJ/mol)", e.enthalpies[i]);
        return sb.toString();
    }

    /**
     * Two tabs separate the label from the value, and each line ends in CR LF whatever
     * ConfigManager.getCrlf returns. StringBuffer.append writes a null String as "null".
     */
    private static void add(StringBuffer sb, String label, String value) {
        sb.append(label).append(":\t\t").append(value).append("\r\n");
    }

    /**
     * As in TElement.getZeff, -1 prints as Unknown.
     */
    private static void add(StringBuffer sb, String label, float value) {
        // Only exactly -1 maps to Unknown. Any other value goes through Float.toString, so 1312
        // becomes "1312.0", never "1312".
        add(sb, label, value == -1 ? "Unknown" : Float.toString(value));
    }

    /**
     * Iron's melting point of 1811 prints as "1811", with no decimal part.
     */
    private static void add(StringBuffer sb, String label, int value) {
        add(sb, label, value == -1 ? "Unknown" : Integer.toString(value));
    }
}
