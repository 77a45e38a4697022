import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Opens the data files that ship inside the program.
 */
class IOManager {
    public InputStream getInputStream(String name) throws FileNotFoundException {
        InputStream is = IOManager.class.getResourceAsStream("/" + name);
        if (is == null)
            throw new FileNotFoundException(name);
        return is;
    }
}
