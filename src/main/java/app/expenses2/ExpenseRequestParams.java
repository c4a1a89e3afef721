/*
 * Holds an immutable expense filter request and turns its five values into request pairs, a
 * readable label and an emptiness check. Text values count as unset when null or empty; the cost
 * center and category count as unset when null.
 */
package app.expenses2;

import android.text.TextUtils;

import com.valtevel.woworker.beans.BaseData;

import app.util.StringUtils;
import handlers.BaseResult;
import strings.StringDecoder;

import java.util.ArrayList;

/**
 * Stored by ExpenseFormPresenter in answerData and read back through the getters to prefill its
 * form.
 */
public class ExpenseRequestParams extends BaseResult {
    private final String searchText;
    private final BaseData costCenter;
    private final BaseData category;
    private final String fromDate;
    private final String toDate;

    public ExpenseRequestParams(String searchText,
                                BaseData costCenter,
                                BaseData category,
                                String fromDate,
                                String toDate) {
        this.searchText = searchText;
        this.costCenter = costCenter;
        this.category = category;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    /**
     * Adds a pair only for values that are set, in fixed order; cost center and category
     * contribute their keys, not their display names. Example: search text "x" plus a cost center
     * keyed "12" gives two pairs.
     */
    @Override
    public ArrayList<BaseData> getDataList() {
        ArrayList<BaseData> datas = new ArrayList<>();
        if (!TextUtils.isEmpty(searchText)) {
            datas.add(new BaseData(StringDecoder.decode(-321433302176486L), searchText));
        }
        if (costCenter != null) {
            datas.add(new BaseData(StringDecoder.decode(-321454777012966L), costCenter.getKey()));
        }
        if (category != null) {
            datas.add(new BaseData(StringDecoder.decode(-321514906555110L), category.getKey()));
        }
        if (!TextUtils.isEmpty(fromDate)) {
            datas.add(new BaseData(StringDecoder.decode(-321566446162662L), fromDate));
        }
        if (!TextUtils.isEmpty(toDate)) {
            datas.add(new BaseData(StringDecoder.decode(-321609395835622L), toDate));
        }
        return datas;
    }

    /**
     * Starts from a constant and passes the running label through buildMessage with a translated
     * caption and value for each set filter. Here cost center and category use their display
     * values.
     */
    @Override
    public String getLabel() {
        String label = StringDecoder.decode(-321240028648166L);
        if (!TextUtils.isEmpty(searchText)) {
            label = buildMessage(label, StringUtils.translate(StringDecoder.decode(-321244323615462L)), searchText);
        }
        if (costCenter != null) {
            label = buildMessage(label, StringUtils.translate(StringDecoder.decode(-321265798451942L)), costCenter.getValue());
        }
        if (category != null) {
            label = buildMessage(label, StringUtils.translate(StringDecoder.decode(-321317338059494L)), category.getValue());
        }
        if (!TextUtils.isEmpty(fromDate)) {
            label = buildMessage(label, StringUtils.translate(StringDecoder.decode(-321355992765158L)), fromDate);
        }
        if (!TextUtils.isEmpty(toDate)) {
            label = buildMessage(label, StringUtils.translate(StringDecoder.decode(-321398942438118L)), toDate);
        }
        return label;
    }

    /**
     * True only when no filter is set: all nulls or empty strings give true, while a from date
     * alone gives false.
     */
    @Override
    public boolean isAvailable() {
        return TextUtils.isEmpty(searchText)
                && costCenter == null
                && category == null
                && TextUtils.isEmpty(fromDate)
                && TextUtils.isEmpty(toDate);
    }

    public BaseData getCategory() {
        return category;
    }

    public BaseData getCostCenter() {
        return costCenter;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getSearchText() {
        return searchText;
    }
}
