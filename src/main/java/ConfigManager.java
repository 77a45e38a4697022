/**
 * What the program may do on this machine: the desktop program may save files and print.
 */
class ConfigManager {
    public boolean canWriteFiles() {
        return true;
    }

    public boolean canPrint() {
        return true;
    }

    /**
     * The line ending of exported text.
     */
    public String getCrlf() {
        return System.getProperty("line.separator");
    }
}
