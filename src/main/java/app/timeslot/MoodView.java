/*
 * Builds a dialog panel that summarises the last attendance check (the check-in or check-out time,
 * plus day and week totals) and can also ask the user for a mood. The constructor stores its
 * inputs, inflates the binding, fills the texts, then decides in setMoodInfo whether the mood row
 * appears. When it does appear and the view is not read-only, a MoodPopup is created with this
 * view as its listener. A chosen mood is sent through MoodRequest with this view as callback. A
 * response refreshes the popup, a failure hides it, and a dismiss closes the host dialog.
 */
package app.timeslot;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import androidx.core.graphics.ColorUtils;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.MoodSettings;
import com.valtevel.woworker.beans.Timeslot;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserSession;
import app.response.WorkingHoursStatus;

import app.feed.MoodListener;
import app.feed.MoodPopup;

import java.util.ArrayList;
import java.util.Date;

import app.base.BaseActivity;

import app.binding.MoodBinding;

import app.network.MoodRequest;

import app.util.StringUtils;
import app.util.DateUtils;
import app.util.DeviceInfo;
import app.util.UrlBuilder;

import app.prefs.ApiResponse;
import app.prefs.EncryptedPrefs;

import app.dialog.DialogUtils2;

import strings.StringDecoder;

public class MoodView extends LinearLayout implements MoodListener, MoodRequest.Callback {

    /**
     * Used as the context for prefs, device info and the popup; failureCall casts it to
     * BaseActivity, so callers must pass one.
     */
    private Activity activity;
    private MoodBinding binding;

    /**
     * bindTexts and submitMood read getLastCheck() with no null check, so the status passed in
     * must carry a last check.
     */
    private WorkingHoursStatus attendance;

    /**
     * 0 for the check-in question and 1 for the check-out one; it stays 0 when neither branch
     * runs, and submitMood sends it as-is.
     */
    private int moodType;

    private boolean moodShown = false;

    private boolean readOnly;


    private AlertDialog dialog;

    /**
     * Created only when the mood row is shown; the request callbacks call it.
     */
    private MoodPopup moodPopup;

    /**
     * Fields are assigned before initView because setMoodInfo and bindTexts read attendance,
     * readOnly and activity.
     */
    public MoodView(Activity activity, AlertDialog dialog, WorkingHoursStatus attendance, boolean readOnly) {
        super(activity);

        this.activity = activity;
        this.dialog = dialog;
        this.attendance = attendance;
        this.readOnly = readOnly;

        initView();
    }

    private void initView(){

        LayoutInflater inflater =
                        (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-197854208168678L));

        // Attaching to this view makes the layout its child; the root is then handed to MoodPopup
        // as its anchor.
        binding = MoodBinding.inflate(inflater,this, true);

        bindTexts();

        setMoodInfo(binding.getRoot());

    }

    /**
     * Sends nothing when no session can be read from prefs. The URL combines the session image,
     * moodType, the chosen mood id, the last check day, the locale and the app version.
     */
    private void submitMood(MoodPopup.Choice reaction) {

        UserSession session = UserSession.fromPrefs(activity);

        if (session != null) {
            MoodRequest.send(
                    UrlBuilder.buildMoodUrl(
                            session.getImage(),
                            moodType,
                            reaction.getMoodId(),
                            attendance.getLastCheck().getDay(),
                            DeviceInfo.getLocale(activity),
                            DeviceInfo.getAppVersion(activity)
                    ),
                    this
            );
        }

    }

    private void bindTexts() {
        GradientDrawable shape = new GradientDrawable();
        // An alpha of 25 out of 255 gives roughly 10% of the green; GradientDrawable takes corner
        // radii in pixels.
        shape.setColor(ColorUtils.setAlphaComponent(getContext().getResources().getColor(R.color.green), 25));
        shape.setCornerRadii(new float[]{12, 12, 12, 12, 12, 12, 12, 12});
        binding.infoLayout.setBackground(shape);

        // A checked-in status shows the check-in time, and any other status shows the check-out
        // time.
        if (attendance.isCheckedIn()) {
            binding.checkText.setText(
                    AppUtils.replacePlaceholder(StringUtils.resolveString(StringDecoder.decode(-197922927645414L)), DateUtils.formatDateTime(attendance.getLastCheck().getDateIn(), StringDecoder.decode(-198026006860518L)))
            );
        } else {
            binding.checkText.setText(
                    AppUtils.replacePlaceholder(StringUtils.resolveString(StringDecoder.decode(-198051776664294L)), DateUtils.formatDateTime(attendance.getLastCheck().getDateOut(), StringDecoder.decode(-198159150846694L)))
            );
        }

        binding.dayHoursText.setText(
                AppUtils.replacePlaceholder(StringUtils.resolveString(StringDecoder.decode(-198184920650470L)), AppUtils.formatDuration(attendance.getDaySeconds()))
        );

        binding.weekHoursText.setText(
                AppUtils.replacePlaceholder(StringUtils.resolveString(StringDecoder.decode(-198313769669350L)), AppUtils.formatDuration(attendance.getWeekSeconds()))
        );

    }

    private void setMoodInfo(View moodContainer)
    {
        // With no mood icons configured, moodShown stays false and the row is hidden.
        if(attendance.getSettings().getMoodIcons() != null)
        {
            if(attendance.isCheckedIn())
            {
                moodType = 0;
                binding.questionText.setText(StringUtils.resolveString(StringDecoder.decode(-198438323720934L)));
                // On check-in, the row needs both the per-status flag and a random roll; a hit
                // stores false in encrypted prefs.
                if(attendance.isMoodOnCheckIn() && isRandomMoodHit())
                {
                    moodShown = true;
                    EncryptedPrefs.putBoolean(activity,StringDecoder.decode(-198532813001446L),false);
                }
            }
            else if(!EncryptedPrefs.getBoolean(activity,StringDecoder.decode(-198661662020326L)))
            {
                moodType = 1;
                binding.questionText.setText(StringUtils.resolveString(StringDecoder.decode(-198790511039206L)));
                // The weekday index of the last check day goes through AppUtils.previousValue, and
                // the timeslots for the resulting index are looked up.
                int beforeDay = AppUtils.previousValue(DateUtils.weekdayIndex(DateUtils.parseDate(attendance.getLastCheck().getDay(), StringDecoder.decode(-198889295287014L))));
                ArrayList<Timeslot> yesterdayTs = attendance.getSettings().getTimeslotsByDay(beforeDay);

                if(yesterdayTs.size() > 0)
                {
                    // Obtengo el horario de fin del dia anterior.
                    int lastTimeslot = yesterdayTs.size() - 1;
                    Date nextDayStart = yesterdayTs.get(lastTimeslot).hourOutToCurrentDate();
                    // Comprobamos que ese dia se encuentre dentro del rango anterior
                    if((DateUtils.isWithinDays(5,nextDayStart,DateUtils.parseDate(attendance.getLastCheck().getDateOut(),StringDecoder.decode(-198936539927270L))) || DateUtils.isSameDay(nextDayStart, DateUtils.parseDate(attendance.getLastCheck().getDateOut(), StringDecoder.decode(-199022439273190L)))))
                    {
                        // A check-out mood also requires the server flag to equal 1; a hit stores
                        // true in prefs.
                        if(attendance.getCheckOutMoodFlag() == 1 )
                        {
                            moodShown = true;
                            EncryptedPrefs.putBoolean(activity,StringDecoder.decode(-199108338619110L),true);
                        }
                    }

                }

            }

        }

        // readOnly hides the row even when a mood was picked to be shown.
        if(moodShown && !readOnly)
        {
            binding.moodLayout.setVisibility(VISIBLE);
            MoodSettings moodSettings = attendance.getSettings().getMoodIcons();
            moodPopup = new MoodPopup(activity, moodContainer, moodSettings,-1,this);
        }else {
            binding.moodLayout.setVisibility(GONE);
        }

    }

    /**
     * One 100 ms fade-in instance is shared by all three views; fillAfter keeps them at full alpha
     * afterwards.
     */
    @Override
    public void onShow() {

        AlphaAnimation alphaAnimation = new AlphaAnimation(0,1 );

        alphaAnimation.setDuration(100);
        alphaAnimation.setFillAfter(true);

        binding.infoLayout.startAnimation(alphaAnimation);
        binding.questionText.startAnimation(alphaAnimation);
        binding.footerView.startAnimation(alphaAnimation);

    }

    /**
     * The 200 ms fade-out keeps the views at alpha 0 afterwards, because fillAfter is set.
     */
    @Override
    public void onHide() {

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);

        alphaAnimation.setDuration(200);
        alphaAnimation.setFillAfter(true);

        binding.infoLayout.startAnimation(alphaAnimation);
        binding.questionText.startAnimation(alphaAnimation);
        binding.footerView.startAnimation(alphaAnimation);
    }

    @Override
    public void failureCall(HappyException failure) {
        // Closes the progress dialog of the hosting BaseActivity, then hides the popup.
        DialogUtils2.dismissProgress(((BaseActivity) activity));
        moodPopup.hide();

    }

    private boolean isRandomMoodHit()
    {
        // The check passes when the roll falls below the configured percent; with a percent of 30,
        // any roll from 0 to 29 shows the question.
        return (AppUtils.randomIntInRange(0,100) < attendance.getSettings().getMoodPercent() );
    }

    @Override
    public void onDismiss() {
        dialog.dismiss();
    }

    @Override
    public void onMoodSelected(MoodPopup.Choice choice) {
        submitMood(choice);
    }

    /**
     * The response body is not read; only the popup is refreshed.
     */
    @Override
    public void onResponse(ApiResponse response) {
        moodPopup.refresh();
    }
}
