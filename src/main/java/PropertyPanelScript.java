/**
 * Supplies the value that each graph plots for an element. -1 is the graphs' invalid value and
 * stands for a number that is not known.
 */
class PropertyPanelScript {
    public float getGraphData(int index, TElement e) {
        if (e == null)
            return -1;
        switch (index) {
            case 0: return e.Mass;
            case 1: return e.Melting;
            case 2: return e.Boiling;
            case 3: return e.Electronegativity;
            case 4: return e.Density;
            case 5: return e.Ionization;
            case 6: return e.AtomicRadii;
        }
        return -1;
    }
}
