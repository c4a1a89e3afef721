package operations;

import android.text.TextUtils;

import com.valtevel.woworker.beans.GenericFieldAnswer;

import java.util.ArrayList;

import app.form.FieldAnswerItem;

/**
 * Applies one step of a formula field to the running result. The operands are the numeric answers
 * of the given items followed by the constant; operator 1 adds them, 2 subtracts them, 3 multiplies
 * by them and 4 divides by them (a zero divisor is skipped). Any other operator leaves the result.
 */
public class OperationEvaluator {
    public static final int SUM = 1;
    public static final int SUBTRACT = 2;
    public static final int MULTIPLY = 3;
    public static final int DIVIDE = 4;

    /**
     * The result is folded left to right over every operand, so operator 2 on 10 with answers 3
     * and 2 and constant 1 gives 10-3-2-1 = 4. Blank or non-numeric answers and items without an
     * answer are dropped rather than counted as zero.
     */
    public float evaluate(int operator, ArrayList<FieldAnswerItem> items, Float constant, float result) {
        ArrayList<Float> operands = new ArrayList<>();
        for (FieldAnswerItem item : items) {
            GenericFieldAnswer answer = item.getAnswer();
            Float value = answer != null ? parse(answer.getValue()) : null;
            if (value != null) {
                operands.add(value);
            }
        }
        if (constant != null) {
            operands.add(constant);
        }
        for (Float operand : operands) {
            switch (operator) {
                case SUM:
                    result += operand;
                    break;
                case SUBTRACT:
                    result -= operand;
                    break;
                case MULTIPLY:
                    result *= operand;
                    break;
                case DIVIDE:
                    // Skipping a zero divisor keeps the result finite instead of turning it into
                    // infinity or NaN.
                    if (operand != 0f) {
                        result /= operand;
                    }
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    /**
     * A decimal comma is read as a point; text that is not a number gives null.
     */
    private static Float parse(String text) {
        if (TextUtils.isEmpty(text)) return null;
        try {
            return Float.parseFloat(text.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
