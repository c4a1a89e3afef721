/*
 * Drives a request form: it supplies the form's fields and summary text from a WorkingHoursStatus
 * config, and on submit turns the validated answers into a request. The constructor creates a
 * RequestPresenter and attaches itself to it, so the network outcome comes back through
 * showMessage, finishLoading, errorService and showSaved, which this class forwards to the
 * ValidationView. status is set only by restoreState here, and the field, summary and max-date
 * methods read its config, so restoreState must run with a saved status before they are called.
 */
package app.form2;

import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.beans.WorkingHourIncidence;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.WorkingHoursStatus;
import strings.StringDecoder;
import app.util.DateUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PlannedHoursFormPresenter implements FormView {

    private final ValidationView view;
    private final RequestContract request;

    /**
     * Restored from the saved Bundle; holds the config with the incidences, the planned limit days
     * and the planned interval.
     */
    private WorkingHoursStatus status;

    public PlannedHoursFormPresenter(ValidationView view) {
        this.view = view;
        this.request = new RequestPresenter(view.getContext());

        // Attaching this object makes the request presenter report back here, and from here on to
        // the ValidationView.
        request.attachView(this);
    }

    /**
     * Scans every answer and keeps the last one whose field id matches, or null if none does;
     * fieldId must not be null because equals is called on it.
     */
    private GenericFieldAnswer findAnswer(ArrayList<GenericFieldAnswer> answers, String fieldId) {
        GenericFieldAnswer answer = null;
        for (GenericFieldAnswer a : answers) {
            if (fieldId.equals(a.getFieldId())) {
                answer = a;
            }

        }

        return answer;
    }

    private String getTodayDate() {
        final Calendar c = Calendar.getInstance();
        Date today = c.getTime();

        return DateUtils.format(today, StringDecoder.decode(-328047551812326L));
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void showLoading() {
        // Refreshes the form only once a status exists, since building its fields reads the
        // config.
        if(status != null) {
            view.refreshForm();
        }
    }

    @Override
    public ArrayList<GenericField> getDefaultFields() {
        ArrayList<GenericField> fields = new ArrayList<>();
        // The single date field gets today's date and getMaxDate as its last two arguments, both
        // formatted through DateUtils.
        fields.add(new GenericField(
            StringDecoder.decode(-327785558807270L),
            StringDecoder.decode(-327828508480230L),
            0, 0,
            getTodayDate(), getMaxDate()
        ));

        return fields;
    }

    @Override
    public void showSaved() {
        view.onSaveDone();
    }

    @Override
    public ArrayList<GenericField> getIncidenceFields() {
        ArrayList<GenericField> fields = new ArrayList<>();
        for(WorkingHourIncidence d : status.getConfig().getIncidences()) {
            // Only incidences of type 3 become fields, each with the incidence id as a string and
            // the incidence name.
            if(d.getType() == 3){
                fields.add(new GenericField(
                    String.valueOf(d.getId()),
                    d.getName(),
                    0, 0,
                    StringDecoder.decode(-327832803447526L),
                    StringDecoder.decode(-327837098414822L)
                ));
            }
        }

        return fields;
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public String getSummary() {
        // The configured duration must be an integer string, since Integer.parseInt throws
        // otherwise; once formatted, it fills a looked-up text's placeholders together with the
        // interval start and end.
        String duration = DateUtils.formatDuration(
            Integer.parseInt(status.getConfig().getPlannedHoursConfig().getPlannedIntervalTimeDuration())
        );
        String start = status.getConfig().getPlannedHoursConfig().getPlannedIntervalTimeStart();
        String end = status.getConfig().getPlannedHoursConfig().getPlannedIntervalTimeEnd();

        return StringUtils.getText(StringDecoder.decode(-327489206063846L)) +
                StringDecoder.decode(-327630939984614L) +
                AppUtils.format(StringUtils.getText(StringDecoder.decode(-327643824886502L)), duration, start, end);
    }

    @Override
    public void submit() {
        GenericFormValidation validation = view.getValidation();
        String errors = validation.getErrors();
        ArrayList<GenericFieldAnswer> genericFieldAnswers = validation.getGenericFieldAnswers();

        // An empty error text means validation passed; otherwise nothing is sent and the errors
        // are shown in a dialog.
        if (TextUtils.isEmpty(errors)) {
            GenericFieldAnswer dateStart = findAnswer(genericFieldAnswers, StringDecoder.decode(-327841393382118L));
            GenericFieldAnswer dateEnd = findAnswer(genericFieldAnswers, StringDecoder.decode(-327884343055078L));
            GenericFieldAnswer type = findAnswer(genericFieldAnswers, StringDecoder.decode(-327927292728038L));
            GenericFieldAnswer comment = findAnswer(genericFieldAnswers, StringDecoder.decode(-327970242400998L));

            request.sendRequest(
                dateStart.getValue(),
                dateEnd.getValue(),
                type.getOptionId(),
                comment.getValue()
            );
        } else {
            view.showDialog(StringUtils.getText(StringDecoder.decode(-328013192073958L)), errors);
        }
    }

    public String getMaxDate() {
        Calendar calendar = Calendar.getInstance();
        // Adds the limit minus one day, so today counts toward the limit: with 30 days allowed and
        // today the 1st, the result is the 30th.
        calendar.add(Calendar.DATE, status.getConfig().getPlannedHoursConfig().getPlannedLimitDays() - 1);
        Date date = calendar.getTime();

        return DateUtils.format(date, StringDecoder.decode(-328133451158246L));
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            // Replaces status only when a Bundle is given; on null the current status, which may
            // itself be null, is kept.
            status = (WorkingHoursStatus) savedInstanceState.getSerializable(StringDecoder.decode(-327399011750630L));
        }
    }
}
