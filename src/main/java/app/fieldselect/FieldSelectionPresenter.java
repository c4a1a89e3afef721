package app.fieldselect;

import android.view.View;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;

import java.util.ArrayList;

import app.cache.ObjectCache;
import strings.StringDecoder;
import app.util.StringUtils;

/**
 * Keeps the selection state for one level of options. parentField sets the type and the limits,
 * and rootField supplies the options shown.
 */
public class FieldSelectionPresenter implements FieldSelectionContract {

    private final FieldSelectionView view;
    private FieldAdapter adapter;

    // Campos seleccionados en la jerarquía actual.
    private final ArrayList<GenericField> selectedFields = new ArrayList<>();
    // Opciones actualmente seleccionadas
    private final ArrayList<GenericField> selectedOptions = new ArrayList<>();
    // Respuestas
    private ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
    // Opciones mostradas actualmente en la lista
    private ArrayList<GenericField> allOptions = new ArrayList<>();
    // Color base para iconos y elementos activos.
    private int tintColor;
    // Campo padre que define el tipo de selección y sus límites.
    private GenericField parentField;
    // Campo cuyas opciones se muestran.
    private GenericField rootField;

    /**
     * Constructor principal del Presenter.
     *
     * @param view vista responsable de la UI de selección.
     */
    public FieldSelectionPresenter(FieldSelectionView view) {
        this.view = view;
        // Arguments must be loaded first, since tintColor and rootField are read in the lines that
        // follow.
        loadArguments();
        view.setColor(tintColor);
        view.setTitle(rootField.getName());
        // Saved answers are restored before the list is built, so restored options already show as
        // selected.
        restoreAnswers();
        // parentField define el comportamiento de selección; rootField define las opciones visibles.
        showOptions(rootField.getOptions());
    }

    /**
     * Busca el índice del campo seleccionado con el identificador indicado.
     *
     * @param id identificador buscado.
     * @return índice encontrado o 0 si no existe en la colección seleccionada.
     */
    private int indexOfId(String id) {
        // When the id is missing this returns 0, not -1, so a caller that removes at that index
        // would remove the first element.
        int output = 0;
        for (int i = 0; selectedFields.size() > i; i++) {
            if (selectedFields.get(i).getId().equals(id)) {
                output = i;
                break;
            }
        }
        return output;
    }

    /**
     * Busca una opción por ID dentro de las opciones del campo raíz actual.
     *
     * @param id identificador de la opción.
     * @return opción encontrada o {@code null}.
     */
    private GenericField findOption(String id) {
        GenericField output = null;
        // Searches only rootField's options, not the filtered list, so selection changes reach the
        // objects the adapter shows.
        for (GenericField field : rootField.getOptions()) {
            if (field.getId().equals(id)) {
                output = field;
                break;
            }
        }
        return output;
    }

    /**
     * Gestiona el clic sobre una opción mostrada en el RecyclerView.
     *
     * @param view vista pulsada.
     */
    private void onItemClick(View view) {
        GenericField field = (GenericField) view.getTag();
        // An option that has sub-options always opens a new level, whatever the selection type.
        if (field.getOptions().size() > 0) {
            this.view.openSubOptions(parentField, field, answers);
        } else if (parentField.getType() == 11) {
            // el tipo 11 admite selección múltiple
            toggleOption(field);
        } else {
            this.view.onOptionSelected(field);
        }
    }

    /**
     * Muestra las opciones proporcionadas en el RecyclerView.
     *
     * @param fields opciones a representar.
     */
    private void showOptions(ArrayList<GenericField> fields) {
        if (fields.size() > 0) {
            // allOptions holds only what is shown at the moment, so select all and deselect all
            // act on the filtered list.
            allOptions = fields;
            view.setEmptyMessage(StringUtils.translate(StringDecoder.decode(-237672849969894L)), false);
            adapter = new FieldAdapter(view.getActivity(), fields, tintColor, this::onItemClick);
            view.getRecyclerView().setAdapter(adapter);
        } else {
            // With an empty list the old adapter stays in place and only the empty message is
            // shown.
            view.setEmptyMessage(StringUtils.translate(StringDecoder.decode(-237750159381222L)), true);
        }
    }

    /**
     * Alterna una opción en modo selección múltiple.
     * <p>
     * Si la opción ya estaba seleccionada se elimina. Si no estaba, se añade siempre que no se supere
     * el máximo configurado por el campo padre.
     *
     * @param field opción pulsada por el usuario.
     */
    private void toggleOption(GenericField field) {
        // Matches by the list's equality, while removal from selectedFields goes by id.
        if (selectedOptions.contains(field)) {
            selectedFields.remove(indexOfId(field.getId()));
            selectedOptions.remove(field);
            findOption(field.getId()).setSelected(!field.isSelected());
        } else if(selectedOptions.size() == parentField.getMax()){
            view.showError(StringUtils.translate(StringDecoder.decode(-237930548007654L)) + StringDecoder.decode(-238020742320870L) + parentField.getMax());
        } else {
            selectedFields.add(field);
            selectedOptions.add(field);
            findOption(field.getId()).setSelected(!field.isSelected());
        }

        // Redraws the options currently shown, keeping any active filter.
        adapter.setData(allOptions);
    }

    /**
     * Carga los argumentos necesarios para inicializar la pantalla.
     */
    private void loadArguments() {
        tintColor = (int) ObjectCache.getOrDefault(StringDecoder.decode(-237462396572390L), view.getContext().getResources().getColor(R.color.profile_incidences_1));
        parentField = (GenericField) ObjectCache.get(StringDecoder.decode(-237488166376166L));
        rootField = (GenericField) ObjectCache.get(StringDecoder.decode(-237535411016422L));
        // With no separate root, the parent field supplies its own options.
        if (rootField == null) rootField = parentField;
        answers = (ArrayList<GenericFieldAnswer>) ObjectCache.get(StringDecoder.decode(-237595540558566L));
    }

    /**
     * Selecciona todas las opciones mostradas.
     */
    private void selectAll() {
        // Adds options without checking the maximum.
        for (GenericField field : allOptions) {
            if (!selectedOptions.contains(field)) {
                selectedFields.add(field);
                selectedOptions.add(field);
                findOption(field.getId()).setSelected(!field.isSelected());
            }
        }

        adapter.setData(allOptions);
    }

    /***
     * Restaurar las respuestas guardadas
     */
    private void restoreAnswers(){
        // A null or empty answers list restores nothing.
        if(answers != null && answers.size() > 0){
            for(GenericFieldAnswer answer : answers){
                // The original field is added even when its option is not at this level, so
                // selectedFields can hold more entries than selectedOptions.
                selectedFields.add(answer.getOriginalField());
                GenericField option = findOption(answer.getOptionId());
                if(option != null){
                    selectedOptions.add(option);
                    option.setSelected(true);
                }
            }
        }
    }

    /**
     * Elimina la selección de todas las opciones mostradas.
     */
    private void deselectAll() {
        for (GenericField field : allOptions) {
            if (selectedOptions.contains(field)) {
                selectedFields.remove(indexOfId(field.getId()));
                selectedOptions.remove(field);
                findOption(field.getId()).setSelected(!field.isSelected());
            }
        }

        if (adapter != null) adapter.setData(allOptions);
    }

    /**
     * Confirma la selección actual y la entrega a la vista.
     * <p>
     * Valida que se haya elegido el mínimo de opciones configurado por el campo padre.
     */
    @Override
    public void confirm() {
        // Only the options chosen at this level count toward the minimum.
        if(selectedOptions.size() < parentField.getMin()){
            view.showError(StringUtils.translate(StringDecoder.decode(-237827468792550L)));
            return;
        }
        // Returns selectedFields, which can also hold fields restored from answers on other
        // levels.
        view.returnSelection(selectedFields);
    }

    @Override
    public void toggleAll() {
        // When everything shown is already selected, it clears all; otherwise it fills in the
        // rest.
        if (selectedOptions.containsAll(allOptions)) {
            deselectAll();
        } else {
            selectAll();
        }
    }

    @Override
    public void filter(String text, boolean isSelectOption) {
        if(adapter != null){
            // With exactly one result and the select flag on, that result is acted on directly
            // instead of filtering again.
            if(adapter.getItemCount() == 1 && isSelectOption){
                if(adapter.getFields().get(0).getOptions().size() > 0){
                    // The parent field is kept and the result is passed as root here.
                    view.openSubOptions(parentField, adapter.getFields().get(0), answers);
                } else if (parentField.getType() == 11) {
                    toggleOption(adapter.getFields().get(0));
                } else {
                    view.onOptionSelected(adapter.getFields().get(0));
                }
            } else {
                ArrayList<GenericField> filtered = new ArrayList<>();
                for (GenericField option : rootField.getOptions()) {
                    // Matching ignores case and checks both the name and the description.
                    if (option.getName().toLowerCase().contains(text.toLowerCase()) || option.getDescription().toLowerCase().contains(text.toLowerCase())) {
                        filtered.add(option);
                    }
                }
                showOptions(filtered);
            }
        }
    }

    @Override
    public boolean isMultiple() {
        return parentField.getType() == 11;
    }

    @Override
    public boolean canSelectMore() {
        // Compares the maximum with the full option count, not with how many are selected.
        return parentField.getMax() >= rootField.getOptions().size();
    }
}
