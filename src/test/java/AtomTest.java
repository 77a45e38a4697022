import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AtomTest {
    static String shells(atom a) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < a.max_Electron; i++)
            sb.append(i == 0 ? "" : " ").append(a.electrons[i].actual);
        return sb.toString();
    }

    @Test
    public void drawsTheShellsOfTheAtom() {
        // As AtomAni builds the model at a new size, and as it changes the atom on a selection.
        assertEquals("1", shells(new atom(1, 1, 300, 300)));
        assertEquals("2 8 1", shells(new atom(11, 11, 300, 300)));
        assertEquals("2 8 18 32 32 18 8", shells(new atom(118, 118, 300, 300)));

        atom a = new atom(118, 118, 300, 300);
        a.setAtomicNumber(11);
        assertEquals("2 8 1", shells(a));
        a.setAtomicNumber(1);
        assertEquals("1", shells(a));
    }
}
