package app.renderers;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.QuestionOption;
import com.valtevel.woworker.beans.SurveyGroup;

import java.util.ArrayList;

import app.binding.QuestionItemBinding;

/**
 * A question answered by picking one of its options; its answer holds the index of the option.
 * A question without options is answered with free text instead.
 */
public class OptionsQuestionRenderer extends QuestionRenderer {

    private final QuestionItemBinding binding;
    private RadioGroup optionsGroup;
    private EditText textInput;
    private int selectedIndex = -1;

    public OptionsQuestionRenderer(Activity activity, QuestionRendererListener listener) {
        super(activity, listener);
        binding = QuestionItemBinding.inflate(activity.getLayoutInflater(), null, false);
    }

    @Override
    public void bind(Question question, SurveyGroup group, boolean canEdit) {
        this.question = question;
        binding.questionText.setText(question.getTitle());
        binding.optionsLayout.removeAllViews();
        selectedIndex = -1;

        ArrayList<QuestionOption> options = question.getOptions();
        if (options == null || options.isEmpty()) {
            optionsGroup = null;
            textInput = new EditText(activity);
            textInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            textInput.setEnabled(canEdit);
            binding.optionsLayout.addView(textInput);
            return;
        }

        textInput = null;
        optionsGroup = new RadioGroup(activity);
        optionsGroup.setOrientation(RadioGroup.VERTICAL);
        for (int i = 0; i < options.size(); i++) {
            RadioButton button = new RadioButton(activity);
            button.setId(View.generateViewId());
            button.setTag(i);
            button.setText(options.get(i).getText());
            button.setEnabled(canEdit);
            optionsGroup.addView(button);
        }
        optionsGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            View checked = radioGroup.findViewById(checkedId);
            if (checked != null) {
                selectedIndex = (int) checked.getTag();
                listener.onOptionSelected(question, selectedIndex);
            }
        });
        binding.optionsLayout.addView(optionsGroup);
    }

    /**
     * Checks the option saved in the first answer, which reports it like a pick of the user.
     */
    @Override
    public void setAnswers(ArrayList<Answer> answers) {
        if (answers == null || answers.isEmpty() || answers.get(0).getValue() == null) {
            return;
        }
        String value = answers.get(0).getValue();
        if (textInput != null) {
            textInput.setText(value);
        } else if (optionsGroup != null) {
            try {
                int index = Integer.parseInt(value);
                if (index >= 0 && index < optionsGroup.getChildCount()) {
                    ((RadioButton) optionsGroup.getChildAt(index)).setChecked(true);
                }
            } catch (NumberFormatException ignored) {
                // Not an option index: nothing is checked.
            }
        }
    }

    @Override
    public ArrayList<Answer> getAnswers() {
        ArrayList<Answer> answers = new ArrayList<>();
        if (textInput != null) {
            String text = textInput.getText().toString().trim();
            if (!text.isEmpty()) {
                answers.add(new Answer(question.getId(), text));
            }
        } else if (selectedIndex >= 0) {
            answers.add(new Answer(question.getId(), String.valueOf(selectedIndex)));
        }
        return answers;
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }
}
