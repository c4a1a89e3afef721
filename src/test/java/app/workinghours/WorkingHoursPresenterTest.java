package app.workinghours;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.response.WorkingHourCardsResponse;

/** Working hours introduction: cards are paged with NEXT until the last one, which FINISHes the intro. */
@RunWith(RobolectricTestRunner.class)
public class WorkingHoursPresenterTest {

    /**
     * The presenter reports only to the fake screen, whose fields record what it was told.
     */
    private final FakeScreen screen = new FakeScreen();
    private final WorkingHoursPresenter presenter = new WorkingHoursPresenter(screen);

    @Before
    public void showThreeCards() {
        // Every test starts with a three-card adapter; the empty cards are enough for paging.
        presenter.showCards(new Gson().fromJson("{\"cards\":[{},{},{}]}", WorkingHourCardsResponse.class));
        assertEquals(3, screen.adapter.getCount());
    }

    @Test
    public void earlierCardOffersNextAndAdvances() {
        // From page 0, next shows page 1 and keeps offering NEXT.
        presenter.showPage(0);
        presenter.nextPage();
        assertEquals("NEXT", screen.button);
        assertEquals(1, screen.page);
        assertFalse(screen.finished);
    }

    @Test
    public void lastCardOffersFinishAndClosesIntro() {
        // Page 2 is the last of three, since pages are indexed 0 to 2.
        presenter.showPage(2);
        presenter.nextPage();
        assertEquals("FINISH", screen.button);
        assertTrue(screen.finished);
    }

    /**
     * Records the button text, the page shown and whether the intro finished. All other calls do
     * nothing.
     */
    private static class FakeScreen implements WorkingHoursScreen {
        WorkingHoursPagerAdapter adapter;
        String button;
        /**
         * Starts at -1 so that an unset page cannot pass for page 0.
         */
        int page = -1;
        boolean finished;
        public Activity getActivity() { return null; }
        public Context getContext() { return RuntimeEnvironment.getApplication(); }
        public void showToast(String message) { }
        public void showDialog(String title, String content) { }
        public void finishLoading() { }
        public void showPage(int position) { page = position; }
        public void finishIntro() { finished = true; }
        public void errorService(HappyException exception) { }
        public void showPagerAdapter(WorkingHoursPagerAdapter adapter) { this.adapter = adapter; }
        public void setButtonText(String buttonText) { button = buttonText; }
    }
}
