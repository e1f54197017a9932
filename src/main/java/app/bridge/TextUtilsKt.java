/*
 * Static string checks; each calls a method on its argument, so a null argument throws
 * NullPointerException.
 */
package app.bridge;

public final class TextUtilsKt {

    private TextUtilsKt() {
    }

    public static boolean isNotBlank(String text) {
        return !text.isBlank();
    }

    public static boolean isNotEmpty(String text) {
        return !text.isEmpty();
    }

    // The pages that the WebView shows itself
    public static boolean containsAnyMarker(String url) {
        return url.contains("http://") || url.contains("https://");
    }
}
