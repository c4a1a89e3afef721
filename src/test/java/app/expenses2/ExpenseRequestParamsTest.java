package app.expenses2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valtevel.woworker.beans.BaseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import strings.StringDecoder;

/** Expense list filter: only the criteria set become request parameters, picked values by their key. */
@RunWith(RobolectricTestRunner.class)
public class ExpenseRequestParamsTest {

    @Test
    public void onlySetCriteriaAreSentAndPickersSendTheirKey() {
        // An empty string and null are skipped. The picked category sends its key c7 rather than
        // its label Travel, and the date goes as written.
        ExpenseRequestParams params = new ExpenseRequestParams("", null, new BaseData("c7", "Travel"), "01/02/2024", null);
        ArrayList<BaseData> data = params.getDataList();
        assertEquals(2, data.size());
        assertEquals(StringDecoder.decode(-321514906555110L), data.get(0).getKey());
        assertEquals("c7", data.get(0).getValue());
        assertEquals("01/02/2024", data.get(1).getValue());
        assertTrue(params.getLabel().contains("Travel"));
        // Any criterion set makes isAvailable false.
        assertFalse(params.isAvailable());
    }

    @Test
    public void noCriteriaMeansNoFilter() {
        // Null and empty strings both count as unset, leaving no parameters.
        ExpenseRequestParams params = new ExpenseRequestParams(null, null, null, "", "");
        assertTrue(params.getDataList().isEmpty());
        assertTrue(params.isAvailable());
    }
}
