import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Panel to display textual information about the configuration of the system we're running on.
 */
class JSystemInfo extends JScrollPane implements ActionListener {
    private JTextArea ta = new JTextArea();

    /** Create a SystemInfo panel */
    public JSystemInfo() {
        // Set up the panel
        this.setViewportView(ta);
        ta.setEditable(false); // read only

        Dimension screensize = Toolkit.getDefaultToolkit().getScreenSize();
        // Half the screen in each direction, e.g. 1920x1080 gives 960x540.
        this.setPreferredSize(new Dimension(screensize.width/2, screensize.height/2));

        refresh();
    }

    /**
     * Refreshes information displayed in the System Properties viewer
     */
    public void refresh() {
        // Get the Toolkit and its screen resolution
        Toolkit tk = Toolkit.getDefaultToolkit();
        int resolution = tk.getScreenResolution();
        Dimension screensize = tk.getScreenSize();

        // Prepare to build up the text
        StringBuffer out = new StringBuffer();

        // print the screen's resolution and what size it is.
        out.append(
                "Screen Resolution (in dpi): " + String.valueOf(resolution) + " Screen size: " + screensize.width + "x" + screensize.height + "\n");

        String[] alist = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        out.append("Fonts Available:\n");
        for (int i = 0; i < alist.length; i++) {
            out.append("     \"" + alist[i] + "\"\n");
        }
        long milliseconds = System.currentTimeMillis();

        // Milliseconds since the Unix epoch, in UTC.
        out.append("It has been " + milliseconds + " milliseconds since January 1st, 1970\n");

        // find out a few things about what JVM we're running in, what kind of system this is ...
        try {
            // An exception ends this section silently and keeps whatever was already appended.
            out.append("System Properties:\n");
            out.append("     Java version: " + System.getProperty("java.version") + "\n");
            out.append("     Java vendor: " + System.getProperty("java.vendor") + "\n");
            out.append("     Java vendor's URL: " + System.getProperty("java.vendor.url") + "\n");
            out.append("     Home Java folder: " + System.getProperty("java.home") + "\n");
            out.append("     Java class version: " + System.getProperty("java.class.version") + "\n");
            out.append("     Java class path: " + System.getProperty("java.class.path") + "\n");
            out.append("     Operating System: " + System.getProperty("os.name") + "\n");
            out.append("     Operating system architecture: " + System.getProperty("os.arch") + "\n");
            out.append("     Operating system version: " + System.getProperty("os.version") + "\n");
            out.append("     File separator: " + System.getProperty("file.separator") + "\n");
            out.append("     Path separator: " + System.getProperty("path.separator") + "\n");
            out.append("     User name: " + System.getProperty("user.name") + "\n");
            out.append("     User's home directory: " + System.getProperty("user.home") + "\n");
            out.append("     Current working directory: " + System.getProperty("user.dir") + "\n");

            out.append("File Properties:\n");
            out.append("     Path Separator String: " + File.pathSeparator + "\n");
            out.append("     Path Separator char: " + File.pathSeparatorChar + "\n");
            out.append("     Separator String: " + File.separator + "\n");
            out.append("     Separator char: " + File.separatorChar + "\n");
        } catch (Exception e) {}

        // try to get system memory information.
        out.append("System Memory Information:\n");
        Runtime current = Runtime.getRuntime();

        // Before final memory stats, call the garbage collector
        current.gc();

        // report the memory usage in bytes
        out.append("     Free memory: " + current.freeMemory() + " bytes\n");
        out.append("     Total memory: " + current.totalMemory() + " bytes\n");
        // Memory in use is total minus free, both taken from the same Runtime.
        out.append("     Memory in use: " + (current.totalMemory() - current.freeMemory()) + " bytes\n");


        // try to get a dump of all the System Properties
        try {
            out.append("Dump of all defined properties:\n");
            Enumeration e = System.getProperties().propertyNames();
            while (e.hasMoreElements()) {
                try {
                    // The inner try lets one bad property be skipped without ending the whole
                    // dump.
                    String name = (String)e.nextElement();

                    // 'line.separator' is dumped separately below
                    if (name.equals("line.separator")) {
                        continue;
                    }

                    String value = System.getProperty(name);
                    out.append("     \"" + name+ "\" = \"" + value+ "\"\n");
                } catch (Exception e2) {
                    // ignore ...
                }
            }
        } catch (Exception e2) {}

        // do a manual dump of the line separator property by breaking it apart a bit.
        String ls = System.getProperty("line.separator");
        String ls_out = "";
        // CR and LF are shown as escapes, so a value of "\r\n" appears as the four characters
        // \r\n. All other characters are copied as they are.
        for (int i = 0; i < ls.length(); i++) {
            char c = ls.charAt(i);

            if (c == '\r') {
                ls_out += "\\r";
            } else if (c == '\n') {
                ls_out += "\\n";
            } else {
                ls_out += c;
            }
        }
        out.append("     \"line.separator\" = \"" + ls_out+ "\"\n");

        // add all the defaults that Swing currently uses
        try {
            out.append("Dump of Swing properties:\n");


            // The defaults are fetched by reflection, so any failure drops only this section.
            // getDefaults is static, hence the null target on invoke.
            Class UIManagerClass = Class.forName("javax.swing.UIManager");
            Method getDefaultsMethod = UIManagerClass.getMethod("getDefaults", new Class[0]);

            Hashtable defaultsTable = (Hashtable)getDefaultsMethod.invoke(null, (Object[])null);

            Enumeration e3 = defaultsTable.keys();
            while (e3.hasMoreElements()) {
                Object key = e3.nextElement();
                Object o = defaultsTable.get(key);

                out.append("     \"" + key+ "\" = \"" + o+ "\"\n");
            }
        } catch (Exception e4) {}



        out.append("=== End of output ===\n");

        // update our window with text and a BEEP!
        ta.setText(out.toString());

        // Beeps on every refresh, including the first one from the constructor.
        tk.beep();
    }

    /**
     * Handle the "Refresh" command
     *
     */
    public void actionPerformed(ActionEvent ae) {
        // Only the "Refresh" command triggers a refresh. Any other action command is ignored.
        if (ae.getActionCommand().equals("Refresh")) {
            this.refresh();
        }
    }
}
