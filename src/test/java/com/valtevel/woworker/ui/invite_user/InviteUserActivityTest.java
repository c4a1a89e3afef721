package com.valtevel.woworker.ui.invite_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.ui.create_user.CreateUserActivity;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;

import app.form.FieldContainer;
import app.net2.ApiClientFactory;
import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import app.ui.createuser.UserInfo2;
import app.util.ResponseParser;
import strings.StringDecoder;

/** The users list of the invitation is filled through CreateUserActivity and sent with the invitation. */
@RunWith(RobolectricTestRunner.class)
public class InviteUserActivityTest {

    private final MockWebServer server = new MockWebServer();
    private InviteUserActivity activity;
    private FieldContainer users;

    private static void resetClient() throws Exception {
        Field client = ApiClientFactory.class.getDeclaredField("sharedClient");
        client.setAccessible(true);
        client.set(null, null);
    }

    private static FieldContainer find(View view, String fieldId) {
        if (view instanceof FieldContainer && fieldId.equals(((FieldContainer) view).getGenericField().getId())) {
            return (FieldContainer) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            FieldContainer found = find(((ViewGroup) view).getChildAt(i), fieldId);
            if (found != null) return found;
        }
        return null;
    }

    @Before
    public void openFromTheMembersScreen() throws Exception {
        server.start();
        System.setProperty("server.url", server.url("/").toString());
        resetClient();
        String d = StringDecoder.decode(-131750366515942L);
        UserSession.restore(SecureCacheDatabase.getInstance(RuntimeEnvironment.getApplication()), ResponseParser.parseUserSession(
                "{\"" + StringDecoder.decode(-130908552925926L) + "\":1,\"" + StringDecoder.decode(-130938617696998L) + "\":1,\""
                        + StringDecoder.decode(-131419654034150L) + "\":1,\"" + d + "\":{\"id\":\"7\",\"session_id\":\"s7\"}}"));
        // MembersFragment.openInviteUser passes the area's id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteUserActivity.class)
                .putExtra(StringDecoder.decode(-324658822615782L), "5");
        ActivityController<InviteUserActivity> screen = Robolectric.buildActivity(InviteUserActivity.class, intent);
        // The form and its field views ask for the layout inflater under hidden service names; it is
        // there under their stand-in texts.
        ShadowContextImpl context = Shadow.extract(screen.get().getBaseContext());
        for (long name : new long[]{-165994140766950L, -168480926831334L, -168553941275366L, -169065042383590L,
                -169408639767270L, -170039999959782L, -170804504138470L, -171199641129702L, -172019979883238L,
                -172720059552486L, -172797368963814L, -173849635951334L, -178814618145510L}) {
            context.setSystemService(StringDecoder.decode(name), LayoutInflater.from(screen.get()));
        }
        activity = screen.setup().get();
        users = find(activity.findViewById(15165654), "15165657");
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
        System.clearProperty("server.url");
        resetClient();
    }

    private void addUser(UserInfo2 user) {
        users.getFields().get(0).getView().performClick();
        IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CreateUserActivity.class.getName(), open.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(open.intent, Activity.RESULT_OK, new Intent().putExtra("subform", user));
    }

    private void send() {
        activity.findViewById(R.id.send_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoUsersAddedThroughCreateUserReachTheServer() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        addUser(new UserInfo2("Ana", "Ruiz", "ana@example.org", null, "1"));
        addUser(new UserInfo2("Bea", "Sanz", "bea@example.org", null, "1"));
        send();
        String body = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(body, body.contains("ana@example.org") && body.contains("bea@example.org"));
    }

    @Test
    public void aUserLeftEmptyOnCreateUserIsNotInvited() {
        // Going back from an empty CreateUserActivity returns a null "subform".
        addUser(null);
        send();
        assertTrue(users.getFilledFields().isEmpty());
        assertEquals(0, server.getRequestCount());
    }
}
