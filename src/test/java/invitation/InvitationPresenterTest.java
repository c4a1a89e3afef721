package invitation;

import android.app.Activity;

import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.net2.LocalServer;

// Answers the repository gives before the first page of invitations has arrived.
@RunWith(RobolectricTestRunner.class)
public class InvitationPresenterTest {

    @Test
    public void answersBeforeTheFirstPageDoNotCrash() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InvitationPresenter presenter = new InvitationPresenter(LocalServer.view(InvitationScreen.class, activity));
        // As for a guest's QR code scanned before the list loaded: its update succeeds, or fails.
        presenter.onAssistanceUpdated("7", true);
        presenter.showListError(new ConnectionServiceException());
    }
}
