package app.form;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.TriggerConditionalField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Bookkeeping of conditional fields for FormView. The map is keyed by the field that was shown;
 * each trigger records the source field (section) and the answer option (field) that showed it.
 */
final class ConditionalUtils {

    private ConditionalUtils() {
    }

    /**
     * Records that this option of the source shows the field; the same (source, option) pair is
     * stored only once.
     */
    static void addConditional(HashMap<GenericField, ArrayList<TriggerConditionalField>> map,
                               GenericField shownField, GenericField sourceField, GenericField optionField) {
        ArrayList<TriggerConditionalField> triggers = map.get(shownField);
        if (triggers == null) {
            triggers = new ArrayList<>();
            map.put(shownField, triggers);
        }
        for (TriggerConditionalField trigger : triggers) {
            // Fields are compared with ==, so only the same objects match, never equal copies.
            if (trigger.getSection() == sourceField && trigger.getField() == optionField) {
                return;
            }
        }
        TriggerConditionalField trigger = new TriggerConditionalField();
        trigger.setSection(sourceField);
        trigger.setField(optionField);
        triggers.add(trigger);
    }

    /**
     * False for a field never recorded and for one whose triggers were all withdrawn.
     */
    static boolean hasConditionals(HashMap<GenericField, ArrayList<TriggerConditionalField>> map, GenericField shownField) {
        ArrayList<TriggerConditionalField> triggers = map.get(shownField);
        return triggers != null && !triggers.isEmpty();
    }

    /**
     * The shown fields whose triggers come from the given source, each with those triggers only.
     */
    static HashMap<GenericField, ArrayList<TriggerConditionalField>> findTriggers(
            HashMap<GenericField, ArrayList<TriggerConditionalField>> map, GenericField sourceField,
            ArrayList<GenericField> selectedItems) {
        // Fields with no trigger from this source are left out, so an empty map means the source
        // shows nothing.
        HashMap<GenericField, ArrayList<TriggerConditionalField>> result = new HashMap<>();
        for (Map.Entry<GenericField, ArrayList<TriggerConditionalField>> entry : map.entrySet()) {
            ArrayList<TriggerConditionalField> found = new ArrayList<>();
            for (TriggerConditionalField trigger : entry.getValue()) {
                if (trigger.getSection() == sourceField) {
                    found.add(trigger);
                }
            }
            if (!found.isEmpty()) {
                result.put(entry.getKey(), found);
            }
        }
        return result;
    }

    /**
     * The shown field that the given source and option had shown, or null.
     */
    static GenericField findConditionalSource(HashMap<GenericField, ArrayList<TriggerConditionalField>> map,
                                              GenericField sourceField, GenericField optionField) {
        // The first match wins; when several fields share a pair, the map's iteration order
        // decides which.
        for (Map.Entry<GenericField, ArrayList<TriggerConditionalField>> entry : map.entrySet()) {
            for (TriggerConditionalField trigger : entry.getValue()) {
                if (trigger.getSection() == sourceField && trigger.getField() == optionField) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    /**
     * Withdraws the trigger (source, option) of the shown field. The condition to hide the field is
     * met when no other trigger keeps it shown.
     */
    static boolean isConditionMet(HashMap<GenericField, ArrayList<TriggerConditionalField>> map,
                                  GenericField shownField, GenericField sourceField, GenericField optionField) {
        ArrayList<TriggerConditionalField> triggers = map.get(shownField);
        if (triggers == null) {
            return false;
        }
        Iterator<TriggerConditionalField> iterator = triggers.iterator();
        boolean removed = false;
        while (iterator.hasNext()) {
            TriggerConditionalField trigger = iterator.next();
            if (trigger.getSection() == sourceField && trigger.getField() == optionField) {
                iterator.remove();
                removed = true;
            }
        }
        // An emptied list is dropped, so the map holds only fields that something still shows.
        if (triggers.isEmpty()) {
            map.remove(shownField);
        }
        // False when the pair was not recorded, so an option that never showed the field cannot
        // hide it.
        return removed && !hasConditionals(map, shownField);
    }
}
