/*
 * Sends an advanced-ticket request and routes the parsed reply to one of three callbacks. The
 * choice depends on the caller's itemType and on the body. itemType 1 always yields text through
 * onTextLoaded. Any other type yields either a list of answers, tagged with the caller's position,
 * or a single ticket result, as decided by ResponseParser.isSuccess. A rejected URL, a bad status
 * and a transport failure reach failureCall as BadRequestException, the raised HappyException and
 * ConnectionServiceException respectively.
 */
package app.remote.calls2;

import app.api.TicketApi;
import app.response.TicketResponse;
import app.util.ResponseParser;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.Response;

public class AnswerLoader extends BaseRequest {

    public interface AnswerCallback extends BaseCallback {
        void onTextLoaded(String itemText);

        void onTicketLoaded(TicketResponse itemTicketResponse);

        void onAnswersLoaded(ArrayList<GenericFieldAnswer> itemGenericFieldAnswer, int itemPosition);
    }

    /**
     * position plays no part in the request; it is echoed back only by onAnswersLoaded, and the
     * text and ticket outcomes drop it.
     */
    public static void load(String url, final int itemType, final int position, final AnswerCallback answerCallback) {

        TicketApi service = ApiClientFactory.getClient().create(TicketApi.class);

        if (ApiClientFactory.isValidRequest(true, url)) {

            service.addAdvancedTicket(ApiClientFactory.buildUrl(url)).enqueue(new ApiCallback() {

                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        checkResponseCode(response.code());

                        // itemType is tested before the body is looked at, so isSuccess is never
                        // consulted for type 1. For example, itemType 2 with a body that isSuccess
                        // accepts gives onAnswersLoaded(list, position), and the same type with a
                        // rejected body gives onTicketLoaded.
                        if (itemType == 1) {

                            String parsedResponse = ResponseParser.parseStringField(response.body());
                            answerCallback.onTextLoaded(parsedResponse);

                        } else if (ResponseParser.isSuccess(response.body())) {

                            ArrayList<GenericFieldAnswer> parsedResponse = ResponseParser.parseGenericFieldAnswerList(response.body());
                            answerCallback.onAnswersLoaded(parsedResponse, position);

                        } else {

                            // This branch receives the bodies that isSuccess rejected and parses
                            // them as a custom ticket result instead of as an answer list.
                            TicketResponse parsedResponse = ResponseParser.parseCustomResult(response.body());
                            answerCallback.onTicketLoaded(parsedResponse);

                        }
                    } catch (HappyException e) {
                        answerCallback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                    answerCallback.failureCall(new ConnectionServiceException());
                }
            });

        } else {
            answerCallback.failureCall(new BadRequestException());
        }
    }
}
