package app.areas;

import com.valtevel.woworker.beans.CompanyArea;

import java.util.ArrayList;

/**
 * Small helpers for working with company areas.
 */
public class CompanyAreaFilter {

    /**
     * Keeps only the entries marked as individual.
     */
    public static ArrayList<CompanyArea> filterIndividual(ArrayList<CompanyArea> areas) {
        // Returns a new list in input order and leaves the input untouched; null input throws
        // NullPointerException.
        ArrayList<CompanyArea> result = new ArrayList<>();
        for (CompanyArea area : areas) {
            if (area.isIndividual()) {
                result.add(area);
            }
        }
        return result;
    }

    /**
     * Keeps only the entries not marked as individual.
     */
    public static ArrayList<CompanyArea> filterCompanies(ArrayList<CompanyArea> areas) {
        // Complement of filterIndividual: together the two results split the input with no
        // overlap.
        ArrayList<CompanyArea> result = new ArrayList<>();
        for (CompanyArea area : areas) {
            if (!area.isIndividual()) {
                result.add(area);
            }
        }
        return result;
    }
}
