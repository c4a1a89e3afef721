/*
 * Connects WorkingHoursRepository to WorkingHoursFragment. It starts the load on construction, and
 * when data arrives it caches the config, adds tabs and builds one WorkingHoursDetailFragment page
 * per visible view. The first page always exists, while the daily and weekly pages appear only
 * when the config does not hide them, and tab indices are chosen to match page positions. It also
 * acts as the WorkingHoursView given to each page, so pages can swap the shared status object and
 * the fragment can refresh pages from the cached config on resume.
 */
package working.hours;

import androidx.fragment.app.Fragment;

import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.ui.working_hours.wh_detail.wh_detail_fragment.WorkingHoursDetailFragment;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.prefs.EncryptedPrefs;
import app.response.WorkingHoursStatus;
import strings.StringDecoder;
import app.util.StringUtils;

public class WorkingHoursPresenter implements WorkingHoursListener, WorkingHoursView {

    private final WorkingHoursFragment view;
    private final WorkingHoursModel repository;
    /**
     * Latest status, from the network or from a page; createTabs, refreshTabs and refresh all need
     * it set, which onDataLoaded does before calling them.
     */
    private WorkingHoursStatus document;
    private WorkingHoursPagerAdapter pagerAdapter;
    private WorkingHoursConfig config;

    private app.workhours.dialog.WorkingHoursListener model;

    public WorkingHoursPresenter(WorkingHoursFragment view, app.workhours.dialog.WorkingHoursListener model) {
        this.view = view;
        this.model = model;
        this.repository = new WorkingHoursRepository(view.getContext());
        // The repository reports back through this presenter, so the listener is registered before
        // loadConfig starts the request.
        repository.setListener(this);
        repository.loadConfig();

        final String title = StringUtils.translate(StringDecoder.decode(-340567381480166L));
        // Tab 0 is added at once so that the fragment can select it before any data arrives.
        this.view.addTab(0, title, true);
    }

    private void createTabs() {
        if (view.isAdded()) {


            // Uses the child fragment manager because the pages live inside the fragment.
            pagerAdapter = new WorkingHoursPagerAdapter(view.getChildFragmentManager());

            final String dayTitle = StringUtils.translate(StringDecoder.decode(-340584561349350L));
            // Page 0 is always created; each page gets its index, whether it is the first, the
            // shared status, the model and this presenter.
            pagerAdapter.addFragment(WorkingHoursDetailFragment.newInstance(dayTitle, 0, true, document, model, this), StringUtils.translate(StringDecoder.decode(-340601741218534L)));

            if (!document.getConfig().isHideDaily()) {
                final String approxTitle = StringUtils.translate(StringDecoder.decode(-340618921087718L));
                pagerAdapter.addFragment(WorkingHoursDetailFragment.newInstance(approxTitle, 1, false, document, model, this),
                        StringUtils.translate(StringDecoder.decode(-340644690891494L)));
            }

            // Only the pages that the config does not hide are added, in daily-then-weekly order
            // after page 0.
            if (!document.getConfig().isHideWeekly()) {
                final String weekTitle = StringUtils.translate(StringDecoder.decode(-340670460695270L));
                pagerAdapter.addFragment(WorkingHoursDetailFragment.newInstance(weekTitle, 2, false, document, model, this),
                        StringUtils.translate(StringDecoder.decode(-340700525466342L)));
            }

            view.setupPager(pagerAdapter);
        }
    }


    private void refreshTabs() {
        if (!document.getConfig().isHideDaily()) {
            // Crear tab diario si aplica
            final String currentDayTitle = StringUtils.translate(StringDecoder.decode(-340850849321702L));
            view.addTab(1, currentDayTitle, false);
        }

        if (!document.getConfig().isHideWeekly()) {
            // Crear tab semanal si aplica
            final String currentWeekTitle = StringUtils.translate(StringDecoder.decode(-340876619125478L));
            // Example: with hideDaily true and hideWeekly false, tabs 0 and 1 are created, and the
            // weekly page is adapter position 1, matching this tag.
            view.addTab(document.getConfig().isHideDaily() ? 1 : 2, currentWeekTitle, false);
        }

        // The first successful load builds the adapter; later loads only notify it.
        if (pagerAdapter == null) {
            createTabs();
        } else {
            pagerAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void refresh() {
        if (pagerAdapter != null) {

            // The config comes from the secure cache written in onDataLoaded, so a config saved
            // there reaches every page.
            document.setConfig(repository.getConfig());
            // Every page in the adapter is a WorkingHoursDetailFragment, which the cast relies on.
            for (Fragment fragment : pagerAdapter.getFragments()) {
                ((WorkingHoursDetailFragment) fragment).updateWorkingHours(document);
            }

        }
    }


    @Override
    public void setWorkingHours(WorkingHoursStatus document) {
        // Only replaces the shared status; the pages receive it on the next refresh.
        this.document = document;
    }

    @Override
    public void onDataLoaded(WorkingHoursStatus document) {
        // A null response changes nothing, and existing tabs and pages stay as they are.
        if (document != null) {
            this.document = document;
            view.setReminderHidden(document.getConfig().isHideReminderWorkingHours());
			// Stores whether introduction equals 1 as an encrypted boolean preference.
			EncryptedPrefs.putBoolean(view.getActivity(), StringDecoder.decode(-340730590237414L), document.getIntroduction() == 1);

            config = document.getConfig();
            // Cached so that getConfig, used by refresh, returns this config later.
            repository.saveConfig(document.getConfig());

            refreshTabs();
        }
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String msg, boolean isBlocking) {
        // Shows the message in the fragment's progress dialog; the blocking flag is not used.
        view.showToast(msg);
    }
}
