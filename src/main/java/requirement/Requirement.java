package requirement;

/**
 * Indica si la informaci&oacute;n ingresada son requeridos, opcionales o recomendados
 */
public enum Requirement
{
    /**
     * Constants express how strongly a piece of entered information is needed.
     */
    REQUIRED,
    RECOMMENDED,
    OPTIONAL
}
