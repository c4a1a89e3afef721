/*
 * Drives the add-question screen through AddQuestionView. The constructor reads the intent, sets
 * up the block spinner when the selected block has type 2, fills the fields when a question extra
 * is present, and records the initial inputs. save validates the current inputs, and hasChanges
 * compares them with the recorded values. buildQuestion either updates the question passed in or
 * creates a new custom one. The view is called during construction, so it must be ready before the
 * presenter is created.
 */
package com.valtevel.woworker.ui.profile.evaluations.add_question;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.util.StringUtils;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;

import java.util.ArrayList;

import strings.StringDecoder;

class AddQuestionPresenterImpl implements AddQuestionPresenter {

    /**
     * Stays -1 unless the selected block has type 2. In that case hasChanges also uses -1 for the
     * current id, so the block comparison never differs.
     */
    private int initialBlockId = -1;
    private String initialTitle;
    private String initialDescription;

    private final AddQuestionView view;
    /**
     * Backing list of the spinner: index 0 is the placeholder with id -1, followed by the eligible
     * period blocks.
     */
    private ArrayList<PeriodBlock> blocks = new ArrayList<>();
    /**
     * Set in readIntent: false when a question extra is present, true otherwise.
     */
    boolean newQuestion;

    private UserPeriodComplete userPeriod;
    private PeriodBlock selectedBlock;
    private BlockQuestion question;


    public AddQuestionPresenterImpl(AddQuestionView view, Intent intent) {
        this.view = view;
        readIntent(intent);
    }

    /**
     * Linear scan that keeps the last matching index and returns 0 (the placeholder) when nothing
     * matches. For example, ids -1, 5, 8 with a block reference of 8 give 2.
     */
    private int findSelectedBlockIndex() {
        int pos = 0;
        for (int i = 0; i < blocks.size(); i++) {
            PeriodBlock block = blocks.get(i);
            if (block.getId() == question.getBlockReference()) pos = i;
        }
        return pos;
    }

    /**
     * Appends to blocks, so it relies on running once per presenter, as readIntent ensures.
     */
    private void setupBlockSpinner() {
        view.showFields();
        final PeriodBlock header = new PeriodBlock();
        header.setId(-1);
        header.setTitle(StringUtils.translate(StringDecoder.decode(-274558029107942L)) +
                StringDecoder.decode(-274588093879014L) +
                StringUtils.translate(StringDecoder.decode(-274596683813606L)).toLowerCase());
        blocks.add(header);
        if (userPeriod != null) {
            for (final PeriodBlock block : userPeriod.getPeriodBlocks()) {
                // Blocks of type 2 and 3 are not offered as choices.
                if (block.getType() != 2 && block.getType() != 3) {
                    blocks.add(block);
                }
            }
        }
        // Both overrides show getTitle rather than toString, at 16sp in the evaluations color; the
        // closed view is also centred.
        final ArrayAdapter<PeriodBlock> adapter = new ArrayAdapter<PeriodBlock>(
                view.getContext(),
                R.layout.working_hours_incidence_type_view,
                blocks) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // This local shadows the view field, which is why the color lookup below qualifies
                // it with AddQuestionPresenterImpl.this.
                final View view = super.getDropDownView(position, convertView, parent);
                ((TextView) view).setText(blocks.get(position).getTitle());
                ((TextView) view).setTextSize(16);
                ((TextView) view).setTextColor(AddQuestionPresenterImpl.this.view.getContext().getResources().getColor(R.color.other_evaluations_1));
                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final View view = super.getView(position, convertView, parent);
                ((TextView) view).setText(blocks.get(position).getTitle());
                ((TextView) view).setTextSize(16);
                ((TextView) view).setTextColor(AddQuestionPresenterImpl.this.view.getContext().getResources().getColor(R.color.other_evaluations_1));
                ((TextView) view).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                return view;
            }
        };
        view.getBlockSpinner().setAdapter(adapter);
    }

    private void readIntent(Intent intent) {
        if (intent.getExtras() != null) {
            userPeriod = (UserPeriodComplete) intent.getSerializableExtra(StringDecoder.decode(-274167187084006L));
            selectedBlock = (PeriodBlock) intent.getSerializableExtra(StringDecoder.decode(-274257381397222L));
            // The spinner is filled here, before the edit branch, so setSelectedPosition has items
            // to point at.
            if (selectedBlock.getType() == 2) setupBlockSpinner();

            // The presence of the question extra alone switches to edit mode.
            if (intent.hasExtra(StringDecoder.decode(-274313215972070L))) {
                newQuestion = false;
                question = (BlockQuestion) intent.getSerializableExtra(StringDecoder.decode(-274377640481510L));
                view.setToolbarTitle(StringUtils.translate(StringDecoder.decode(-274442064990950L)));
                view.setQuestionData(question);
                if (selectedBlock.getType() == 2) {
                    int pos = findSelectedBlockIndex();
                    view.setSelectedPosition(pos);
                }
            } else {
                newQuestion = true;
                view.setToolbarTitle(StringUtils.translate(StringDecoder.decode(-274502194533094L)));
            }
        }
        // Runs after the fields are filled, so loaded edit data counts as unchanged.
        saveInitialValues();
    }

    private void saveInitialValues() {
        if (selectedBlock.getType() == 2) initialBlockId = view.getSelectedBlockId();
        initialTitle = view.getQuestionTitle();
        initialDescription = view.getQuestionDescription();
    }

    /**
     * Rejects an empty title or description and, for type-2 blocks, the placeholder with id -1;
     * otherwise hands off to returnResult.
     */
    @Override
    public void save() {
        if (TextUtils.isEmpty(view.getQuestionTitle()) || TextUtils.isEmpty(view.getQuestionDescription()) || (selectedBlock.getType() == 2 && view.getSelectedBlockId() == -1)) {
            view.showDialog(StringUtils.translate(StringDecoder.decode(-274669698257638L)), StringUtils.translate(StringDecoder.decode(-274695468061414L)));
        } else {
            view.returnResult();
        }
    }

    @Override
    public boolean hasChanges() {
        int currentBlockId = -1;
        if (selectedBlock.getType() == 2) currentBlockId = view.getSelectedBlockId();
        return !view.getQuestionTitle().equals(initialTitle) ||
                !view.getQuestionDescription().equals(initialDescription) ||
                currentBlockId != initialBlockId;
    }

    /**
     * In edit mode, mutates and returns the same question read from the intent. Otherwise it
     * creates one with custom 1 and selected option -1. The block reference is set only for type-2
     * blocks.
     */
    @Override
    public BlockQuestion buildQuestion() {
        if (question == null) {
            final BlockQuestion bq = new BlockQuestion();
            bq.setTitle(view.getQuestionTitle());
            bq.setDescription(view.getQuestionDescription());
            bq.setCustom(1);
            bq.setSelectedOptionId(-1D);
            if (selectedBlock.getType() == 2) {
                final PeriodBlock block = (PeriodBlock) view.getBlockSpinner().getSelectedItem();
                bq.setBlockReference(block.getId());
            }
            return bq;
        } else {
            question.setTitle(view.getQuestionTitle());
            question.setDescription(view.getQuestionDescription());
            if (selectedBlock.getType() == 2) {
                final PeriodBlock block = (PeriodBlock) view.getBlockSpinner().getSelectedItem();
                question.setBlockReference(block.getId());
            }
            return question;
        }
    }

    @Override
    public boolean isNewQuestion() {
        return newQuestion;
    }

}
