package app.renderers;

import android.app.Activity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;

import java.util.ArrayList;

import app.binding.QuestionNumericBinding;

/**
 * A question answered with a number typed in a field.
 */
public class NumericQuestionRenderer extends QuestionRenderer {

    private final QuestionNumericBinding binding;

    public NumericQuestionRenderer(Activity activity, QuestionRendererListener listener) {
        super(activity, listener);
        // Inflated without a parent, so the caller must add getView() to its own layout.
        binding = QuestionNumericBinding.inflate(activity.getLayoutInflater(), null, false);
    }

    @Override
    public void bind(Question question, SurveyGroup group, boolean canEdit) {
        this.question = question;
        binding.questionTitle.setText(question.getTitle());
        String groupTitle = group != null ? group.getTitle() : null;
        if (TextUtils.isEmpty(groupTitle)) {
            binding.questionGroup.setVisibility(View.GONE);
        } else {
            binding.questionGroup.setVisibility(View.VISIBLE);
            binding.questionGroup.setText(groupTitle);
        }
        // This renderer never uses the info line, so it always stays hidden.
        binding.info.setVisibility(View.GONE);
        // Allows signed decimals such as "-2.5". The text is stored as typed and is never parsed
        // into a number.
        binding.answer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                | InputType.TYPE_NUMBER_FLAG_SIGNED);
        binding.answer.setEnabled(canEdit);
    }

    @Override
    public void setAnswers(ArrayList<Answer> answers) {
        // Only the first answer is shown. When there is no usable answer, the field keeps the text
        // it already holds.
        if (answers != null && !answers.isEmpty() && answers.get(0).getValue() != null) {
            binding.answer.setText(answers.get(0).getValue());
        }
    }

    @Override
    public ArrayList<Answer> getAnswers() {
        ArrayList<Answer> answers = new ArrayList<>();
        // Surrounding spaces are dropped, so a blank entry counts as unanswered and gives an empty
        // list.
        String value = binding.answer.getText().toString().trim();
        if (!value.isEmpty()) {
            answers.add(new Answer(question.getId(), value));
        }
        return answers;
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }
}
