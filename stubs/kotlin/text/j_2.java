// Stand-in for the app's shrunk copy of Kotlin's string functions; each hands on to kotlin.text.StringsKt.
// The int and Object parameters are Kotlin's default-argument mask and marker, unused.
package kotlin.text;

public final class j_2 {
    private j_2() {
    }

    public static boolean o(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean z(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean E(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
