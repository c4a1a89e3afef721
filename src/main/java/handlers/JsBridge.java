package handlers;

/**
 * Script injected into a web page: the given statements run inside their own function, so their
 * variables do not leak into the page.
 */
public final class JsBridge {

    private JsBridge() {
    }

    public static String buildScript(String statements) {
        // The newline before the closing brace keeps a trailing // comment in the statements from
        // hiding it.
        return "(function() {\n" + statements + "\n})();";
    }
}
