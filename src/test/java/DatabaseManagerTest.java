/*
 * Loads the real data files through the same managers the program uses. It then compares iron's
 * parsed fields with the raw columns of its row in the elements file. It also checks that the
 * lookup tables and the layout are filled, and that a missing resource raises
 * FileNotFoundException.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;

import org.junit.Test;

public class DatabaseManagerTest {
    @Test
    public void loadsTheSixDataFiles() throws Exception {
        IOManager iom = new IOManager();
        LoadStatusManager lsm = new LoadStatusManager();
        DatabaseManager dbm = new DatabaseManager(lsm, iom, new ConfigManager());
        // The constructor shows the loading window, so the test closes it once loading is done.
        lsm.close();
        assertEquals(118, dbm.getElements().size());

        BufferedReader r = new BufferedReader(new InputStreamReader(iom.getInputStream(DatabaseManager.ElementsDB)));
        String line = null;
        // Reads 27 lines and keeps the last one, which the test pairs with element 26.
        for (int i = 0; i <= 26; i++)
            line = r.readLine();
        r.close();
        // The row is split on tabs into 76 columns, and the indices below pick iron's fields out
        // of them.
        String[] f = line.split("\t");
        TElement fe = dbm.getElement(26);
        assertEquals(76, f.length);
        assertEquals("Fe", fe.Symbol);
        assertEquals(f[2], fe.Name);
        assertEquals(Float.parseFloat(f[4]), fe.Mass, 0);
        assertEquals(Integer.parseInt(f[6]), fe.Melting);
        // The file column is in double quotes, while the parsed configuration has no quotes.
        assertEquals(f[14], "\"" + fe.ElectronConfig + "\"");
        assertEquals(Float.parseFloat(f[16]), fe.Density, 0);
        // The parsed CAS number is the file column without its first character.
        assertEquals(f[67].substring(1), fe.CASRegistry);
        assertEquals(Float.parseFloat(f[75]), fe.TIonPotent, 0);
        assertEquals("Transition metal", TElementType.getTypeName(fe.ElementType, dbm.getTypes()));
        assertEquals("Metal", TClass.getClassName(fe.ClassType, dbm.getClasses()));
        assertEquals("Solid", TState.getStateName(fe.State, dbm.getStates()));
        assertEquals(1, fe.enthalpies.length);
        assertEquals(763, fe.enthalpies[0], 0);
        // The column and row counts, then 19 by 11 cells.
        assertEquals(2 + 19 * 11, dbm.getLayout().size());
    }

    @Test(expected = FileNotFoundException.class)
    public void aMissingDataFileIsNotFound() throws Exception {
        // getResourceAsStream returns null for an unknown name, and IOManager turns that into this
        // exception.
        new IOManager().getInputStream("Missing.dat");
    }
}
