package awards.view;

import com.valtevel.woworker.beans.BaseData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Bundle de datos con una lista de items y los items agrupados por clave.
 */
public class DataBundle implements Serializable {

    /**
     * Lista de items.
     */
    private final ArrayList<BaseData> items;

    /**
     * Items agrupados por clave.
     */
    private final HashMap<String, ArrayList<BaseData>> itemsByKey;

    /**
     * Constructor de la clase.
     *
     * @param items Lista de items
     * @param itemsByKey Items guardados como diccionario
     */
    public DataBundle(ArrayList<BaseData> items, HashMap<String, ArrayList<BaseData>> itemsByKey) {
        // Both collections are kept by reference, not copied, so later changes the caller makes to
        // them show up through the getters.
        this.items = items;
        this.itemsByKey = itemsByKey;
    }

    /**
     * Getter para los items.
     *
     * @return Items guardados
     */
    public ArrayList<BaseData> getItems() {
        // Returns the stored list itself, so callers that change it change this bundle.
        return items;
    }

    /**
     * Getter para los items separados por key.
     *
     * @return Items separados por key
     */
    public HashMap<String, ArrayList<BaseData>> getItemsByKey() {
        // Returns the stored map itself, so callers that change it change this bundle.
        return itemsByKey;
    }
}
