package app.workhours.dialog;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.euromaster.myeuromaster.R;
import com.google.gson.Gson;
import com.valtevel.woworker.beans.WorkingHourIncidence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.response.WorkingHoursStatus;

/** Reopening the incidence dialog shows the incidence the user chose before. */
@RunWith(RobolectricTestRunner.class)
public class IncidenceSelectionDialogTest {

    @Test
    public void theChosenIncidenceIsPreselectedWhenATypeThreeIncidenceComesFirst() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WorkingHoursStatus status = new Gson().fromJson("{\"interval\":{},\"config\":{\"incidences\":["
                + "{\"id\":3,\"name\":\"Automatic\",\"type\":3},{\"id\":5,\"name\":\"Doctor\",\"type\":1},"
                + "{\"id\":7,\"name\":\"Training\",\"type\":1}]}}", WorkingHoursStatus.class);
        WorkingHourIncidence chosen = new WorkingHourIncidence();
        chosen.setId(7);
        status.getInterval().setSelectedIncidence(chosen);

        AlertDialog dialog = new IncidenceSelectionDialog(activity, status, false, null).show();

        Spinner spinner = dialog.findViewById(R.id.incidence_spinner);
        assertEquals(7, ((WorkingHourIncidence) spinner.getSelectedItem()).getId());
    }
}
