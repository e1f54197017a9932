// Stand-in for the app's string decoder, whose hidden strings stay hidden: it decodes nothing.
package h4;

public final class a_2 {
    private a_2() {
    }

    public static String a(byte[] data, byte[] key) {
        return "";
    }
}
