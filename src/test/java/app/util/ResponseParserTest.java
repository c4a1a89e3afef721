package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.valtevel.woworker.utils.exceptions.AuthorizationException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;
import com.valtevel.woworker.utils.exceptions.VersionRequirementException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.ApiResponse;
import strings.StringDecoder;

// The server envelope: status 1 gives the payload, every other status its own exception.
@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {

    /**
     * Every status key gets the same value, so the tests hold whichever of these keys the parser
     * reads. MSG works the same way for the message.
     */
    private static final long[] STATUS = {-130908552925926L, -130938617696998L, -130968682468070L,
            -130998747239142L, -131045991879398L, -132033834357478L};
    private static final long[] MSG = {-131028812010214L, -131076056650470L, -131093236519654L, -132063899128550L};

    private static String envelope(int status, String msg) throws Exception {
        JSONObject json = new JSONObject();
        for (long id : STATUS) json.put(StringDecoder.decode(id), status);
        for (long id : MSG) json.put(StringDecoder.decode(id), msg);
        // Payload with two signatures, g1 then g2.
        json.put(StringDecoder.decode(-146383320093414L),
                new JSONObject("{\"signatures\":[{\"guid\":\"g1\",\"status\":\"1\"},{\"guid\":\"g2\",\"status\":\"0\"}]}"));
        return json.toString();
    }

    /**
     * Returns the exception thrown for this status and fails if the status was accepted. The
     * return after fail is never reached, but the compiler needs it.
     */
    private static HappyException failureOf(int status) throws Exception {
        try {
            ResponseParser.parseSignatures(envelope(status, "server says no"));
        } catch (HappyException e) {
            return e;
        }
        fail("status " + status + " was accepted");
        return null;
    }

    @Test
    public void statusOneMapsThePayload() throws Exception {
        // Index 1 being g2 shows the payload order is kept.
        assertEquals("g2", ResponseParser.parseSignatures(envelope(1, "")).getSignatures().get(1).getGuid());
    }

    @Test
    public void failedStatusesRaiseTheirOwnErrorsWithTheServerMessage() throws Exception {
        // 0 and an unlisted status such as 5 both give ServiceBadResponseException. -1 gives
        // AuthorizationException and -2 gives VersionRequirementException.
        HappyException bad = failureOf(0);
        assertTrue(bad instanceof ServiceBadResponseException);
        assertEquals("server says no", bad.getMessage());
        HappyException auth = failureOf(-1);
        assertTrue(auth instanceof AuthorizationException);
        assertEquals("server says no", auth.getMessage());
        assertTrue(failureOf(-2) instanceof VersionRequirementException);
        assertTrue(failureOf(5) instanceof ServiceBadResponseException);
    }

    @Test
    public void unreadableOrStatuslessRepliesGiveTheDefaultWithoutThrowing() throws Exception {
        // Non-JSON and null both give an empty signature list rather than an exception. An object
        // without a status gives a null document.
        assertTrue(ResponseParser.parseSignatures("<html>502</html>").getSignatures().isEmpty());
        assertTrue(ResponseParser.parseSignatures(null).getSignatures().isEmpty());
        assertNull(ResponseParser.parseDocument("{}"));
    }

    @Test
    public void statusMessageCarriesTheEnvelopeStatus() throws Exception {
        ApiResponse ok = ResponseParser.parseStatusMessage(envelope(1, "saved"));
        assertTrue(ok.isStatusOk());
        assertEquals("saved", ok.getMsg());
        // A freshly built response is not ok until a status is set.
        assertFalse(new ApiResponse().isStatusOk());
    }

    @Test
    public void isSuccessMatchesTheSuccessPrefixOnly() throws Exception {
        String key = StringDecoder.decode(-130861308285670L);
        String ok = StringDecoder.decode(-130899962991334L);
        // The success value followed by "!" matches. The same value after a leading "x" does not,
        // so only a prefix counts.
        assertTrue(ResponseParser.isSuccess(new JSONObject().put(key, ok + "!").toString()));
        assertFalse(ResponseParser.isSuccess(new JSONObject().put(key, "x" + ok).toString()));
        assertFalse(ResponseParser.isSuccess("not json"));
        assertFalse(ResponseParser.isSuccess(null));
    }

    @Test
    public void formAnswersComeFromTheAnswerArrayAndAMissingArrayGivesNone() throws Exception {
        // An envelope without the answers array gives an empty list, not an exception.
        JSONObject reply = new JSONObject(envelope(1, ""));
        assertTrue(ResponseParser.parseGenericFieldAnswers(reply.toString()).isEmpty());
        reply.put(StringDecoder.decode(-137462673019622L), new org.json.JSONArray("[{\"value\":\"42\"}]"));
        assertEquals("42", ResponseParser.parseGenericFieldAnswers(reply.toString()).get(0).getValue());
    }
}
