package com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes;

/**
 * Saves the notes of an evaluation, or creates the evaluation of a period, reporting to the
 * attached callback.
 */
interface AddNotesInteractor {

    void attachView(AddNotesCallback view);

    void updateNotes(int evaluationId, String notes);

    void createEvaluation(String evaluationId, String period, int year, int month, boolean draft);

    /**
     * The value cached under the given key, or null.
     */
    String getCached(String key);
}
