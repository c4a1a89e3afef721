package app.phone;

/**
 * One telephone number of a contact card.
 */
public class PhoneEntry {

    private final String number;

    /**
     * Stored as given, with no format or null check.
     */
    public PhoneEntry(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
