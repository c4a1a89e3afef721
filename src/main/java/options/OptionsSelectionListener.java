package options;

/**
 * Told which option an OptionsSpinnerView has selected. Screens name their handler after what the
 * options are (company areas, coin tags); the selection goes to both names, each with an empty
 * default, so a screen overrides the one it uses.
 */
public interface OptionsSelectionListener {

    /**
     * Both handlers always run; overriding this method bypasses both of them.
     */
    default void onOptionSelected(Object item) {
        onCompanyAreaSelected(item);
        coinTagSelected(item);
    }

    default void onCompanyAreaSelected(Object item) {
    }

    default void coinTagSelected(Object tag) {
    }
}
