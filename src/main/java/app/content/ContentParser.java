package app.content;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads the contact cards (vCard text, as shared by contact apps) in a text.
 */
public class ContentParser {

    private final List<ParsedContent> cards;

    private ContentParser(List<ParsedContent> cards) {
        this.cards = cards;
    }

    public static ContentParser parse(String text) {
        List<ParsedContent> cards = new ArrayList<>();
        ParsedContent current = null;
        for (String line : unfold(text)) {
            // Names are matched on an upper-cased copy, so lower-case begin:vcard or tel also
            // match. Locale.US keeps the device language from changing how letters are
            // upper-cased.
            String upper = line.toUpperCase(Locale.US);
            if (upper.startsWith("BEGIN:VCARD")) {
                // A BEGIN inside an unfinished card drops that card without adding it.
                current = new ParsedContent();
            } else if (upper.startsWith("END:VCARD")) {
                // An END with no open card adds nothing.
                if (current != null) {
                    cards.add(current);
                }
                current = null;
            } else if (current != null) {
                // The value starts after the first colon, so later colons stay in the value.
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                // The property name may carry parameters (TEL;TYPE=CELL) and a group (item1.TEL).
                String name = upper.substring(0, colon);
                int semicolon = name.indexOf(';');
                if (semicolon >= 0) {
                    name = name.substring(0, semicolon);
                }
                // For example, item1.TEL;TYPE=CELL ends up as TEL.
                int dot = name.lastIndexOf('.');
                if (dot >= 0) {
                    name = name.substring(dot + 1);
                }
                String value = line.substring(colon + 1).trim();
                if (name.equals("FN")) {
                    current.setFormattedName(value);
                } else if (name.equals("TEL")) {
                    // A value written as a tel: URI keeps only the number: "tel:+15550100" gives
                    // "+15550100".
                    current.addPhoneNumber(value.startsWith("tel:") ? value.substring(4) : value);
                }
            }
        }
        // A card still open at the end of the text is not kept.
        return new ContentParser(cards);
    }

    /**
     * Joins folded lines: a line that starts with a space or a tab goes on the line before it.
     */
    private static List<String> unfold(String text) {
        List<String> lines = new ArrayList<>();
        if (text == null) {
            return lines;
        }
        // Lines may end in CRLF, LF or CR.
        for (String raw : text.split("\r\n|\n|\r")) {
            if (!lines.isEmpty() && !raw.isEmpty() && (raw.charAt(0) == ' ' || raw.charAt(0) == '\t')) {
                int last = lines.size() - 1;
                // Only the one leading space or tab is dropped: "ab" then " cd" gives "abcd". An
                // indented first line stays on its own.
                lines.set(last, lines.get(last) + raw.substring(1));
            } else {
                lines.add(raw);
            }
        }
        return lines;
    }

    /**
     * The first card, or null when the text has none.
     */
    public ParsedContent getContent() {
        return cards.isEmpty() ? null : cards.get(0);
    }
}
