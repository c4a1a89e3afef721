package app.content;

import java.util.ArrayList;
import java.util.List;

import app.phone.PhoneEntry;

/**
 * A contact read from a vCard: its formatted name and its telephone numbers.
 */
public class ParsedContent {

    /**
     * The FN property of the card.
     */
    public static class FormattedName {
        private final String value;

        FormattedName(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private FormattedName formattedName;
    /**
     * Numbers keep the order of the card's TEL lines. A card without any gives an empty list,
     * never null.
     */
    private final List<PhoneEntry> phoneNumbers = new ArrayList<>();

    void setFormattedName(String name) {
        // A second FN line replaces the first.
        this.formattedName = new FormattedName(name);
    }

    void addPhoneNumber(String number) {
        phoneNumbers.add(new PhoneEntry(number));
    }

    /**
     * Null when the card has no FN line.
     */
    public FormattedName getFormattedName() {
        return formattedName;
    }

    public List<PhoneEntry> getPhoneNumbers() {
        // Returns the list itself, not a copy.
        return phoneNumbers;
    }
}
