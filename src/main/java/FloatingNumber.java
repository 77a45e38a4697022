/**
 * Reads numbers written in Java's float syntax.
 */
class FloatingNumber {
    public static Float readJavaFormatString(String s) {
        return Float.valueOf(s);
    }
}
