package app.fieldselect;

// Contrato del Presenter de selección de campos.
public interface FieldSelectionContract {

    // Confirma la selección y devuelve el resultado.
    void confirm();

    // Alterna entre seleccionar todo y deseleccionar todo.
    void toggleAll();

    /**
     * True when the parent field allows picking more than one option.
     */
    boolean isMultiple();

    // Filtra la lista de opciones según el texto indicado.
    void filter(String text, boolean controlState);

    /**
     * True when the parent's maximum is at least the number of options shown.
     */
    boolean canSelectMore();
}
