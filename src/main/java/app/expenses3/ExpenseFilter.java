/*
 * Holds up to three filter values fixed at construction and turns them into the result's data list
 * and display label. Each step skips a value that TextUtils.isEmpty treats as empty, meaning null
 * or zero length. ExpenseFormPresenter creates it from form answers and reads the getters back to
 * prefill its form.
 */
package app.expenses3;

import android.text.TextUtils;

import com.valtevel.woworker.beans.BaseData;

import java.util.ArrayList;

import handlers.BaseResult;

import strings.StringDecoder;

import app.util.StringUtils;

public class ExpenseFilter extends BaseResult {

    private final String secondValue;
    private final String thirdValue;
    private final String firstValue;

    public ExpenseFilter(String firstValue, String secondValue, String thirdValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    /**
     * Emits entries in first, second, third order, one per non-empty value, each under its own
     * decoded key; for values ("a", "", null) the list holds exactly one entry.
     */
    @Override
    public ArrayList<BaseData> getDataList() {
        ArrayList<BaseData> dataList = new ArrayList<>();
        if (!TextUtils.isEmpty(this.firstValue)) {
            dataList.add(new BaseData(StringDecoder.decode(-319633710879462L), this.firstValue));
        }
        if (!TextUtils.isEmpty(this.secondValue)) {
            dataList.add(new BaseData(StringDecoder.decode(-319655185715942L), this.secondValue));
        }
        if (!TextUtils.isEmpty(this.thirdValue)) {
            dataList.add(new BaseData(StringDecoder.decode(-319698135388902L), this.thirdValue));
        }
        return dataList;
    }

    @Override
    public String getLabel() {
        // Starts from a decoded base string and folds each non-empty value through the inherited
        // buildMessage with its translated caption, so an absent value adds nothing to the label.
        String labelString = StringDecoder.decode(-319530631664358L);
        if (!TextUtils.isEmpty(this.firstValue)) {
            labelString = buildMessage(labelString, StringUtils.translate(StringDecoder.decode(-319534926631654L)), this.firstValue);
        }
        if (!TextUtils.isEmpty(this.secondValue)) {
            labelString = buildMessage(labelString, StringUtils.translate(StringDecoder.decode(-319556401468134L)), this.secondValue);
        }
        if (!TextUtils.isEmpty(this.thirdValue)) {
            labelString = buildMessage(labelString, StringUtils.translate(StringDecoder.decode(-319599351141094L)), this.thirdValue);
        }
        return labelString;
    }

    @Override
    public boolean isAvailable() {
        // True only when all three values are empty, which is exactly the case where getDataList
        // returns an empty list.
        return TextUtils.isEmpty(this.firstValue) && TextUtils.isEmpty(this.secondValue) && TextUtils.isEmpty(this.thirdValue);
    }

    public String getSecondValue() {
        return this.secondValue;
    }

    public String getThirdValue() {
        return this.thirdValue;
    }

    public String getFirstValue() {
        return this.firstValue;
    }
}
