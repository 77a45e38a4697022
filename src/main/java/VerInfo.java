/**
 * Returns fixed build and platform strings and reports Java 3D support as false; nothing is
 * computed at run time.
 */
public class VerInfo {
    public static final String getJavaVer() {
        return "Java 2";
    }

    public static final String getBuild() {
        return "20041031012718";
    }

    public static final String getLongBuild() {
        return "Sunday, 31 October 2004 at 01:27:18";
    }

    public static final boolean isJava3D() {
        return false;
    }


}
