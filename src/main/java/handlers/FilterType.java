package handlers;

/**
 * Which filter screen FilterActivity hosts; HandlerRegistry maps each type to its handler.
 */
public enum FilterType {
    /**
     * A new constant also needs a handler in HandlerRegistry, which maps each type.
     */
    FILTER,
    EXPENSES,
    EXPENSE_REPORTS,
    SETTLEMENTS
}
