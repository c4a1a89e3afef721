package app.form2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.response.WorkingHoursStatus;
import strings.StringDecoder;

/** Planned working hours form: only planned-type incidences are offered and an invalid form is not sent. */
@RunWith(RobolectricTestRunner.class)
public class PlannedHoursFormPresenterTest {

    private final FakeView view = new FakeView();
    private final PlannedHoursFormPresenter presenter = new PlannedHoursFormPresenter(view);

    @Test
    public void formOpensOnlyWithAStatusAndOffersTypeThreeIncidences() {
        // No status is known before restoreState, so the form is not refreshed.
        presenter.showLoading();
        assertFalse(view.refreshed);
        Bundle state = new Bundle();
        // The status is stored under the key restoreState reads. It has incidences of type 3 and
        // type 1.
        state.putSerializable(StringDecoder.decode(-327399011750630L), new Gson().fromJson(
                "{\"config\":{\"incidences\":[{\"id\":1,\"type\":3,\"name\":\"Leave\"},{\"id\":2,\"type\":1,\"name\":\"Break\"}]}}", WorkingHoursStatus.class));
        presenter.restoreState(state);
        presenter.showLoading();
        assertTrue(view.refreshed);
        ArrayList<GenericField> fields = presenter.getIncidenceFields();
        // Only the type 3 incidence is offered; the type 1 one is dropped.
        assertEquals(1, fields.size());
        // The numeric id becomes the string "1" in the field.
        assertEquals("1", fields.get(0).getId());
        assertEquals("Leave", fields.get(0).getName());
    }

    @Test
    public void formWithErrorsShowsThemInsteadOfSending() {
        // The errors sit on the validation object the view returns. submit shows them as the
        // dialog text instead of sending.
        view.validation.setErrors("date missing");
        presenter.submit();
        assertEquals("date missing", view.dialog);
    }

    private static class FakeView implements ValidationView {
        final GenericFormValidation validation = new GenericFormValidation();
        boolean refreshed;
        String dialog;
        /**
         * getActivity returns null. Neither path under test reaches for the activity, only for the
         * context.
         */
        public Activity getActivity() { return null; }
        public Context getContext() { return RuntimeEnvironment.getApplication(); }
        public void showToast(String message) { }
        public void showDialog(String title, String content) { dialog = content; }
        public void finishLoading() { }
        public GenericFormValidation getValidation() { return validation; }
        public void refreshForm() { refreshed = true; }
        public void onSaveDone() { }
        public void errorService(HappyException exception) { }
    }
}
