/*
 * Drives a survey screen. The constructor reads the arguments, shows any locally stored survey and
 * asks the repository for the survey's answers. showSurveyAnswers receives the result and, when
 * its status is 1, caches and renders it. It finishes the screen when the result is null, or when
 * autoOpen is set and the status is not 1. Rendering builds feed items, creates the adapter once,
 * may show a first-time hint and makes sure an anonymous survey has a session id. That path leads
 * to updateHeader, a confirmation dialog and finally confirmCancel. The popup's favourite option
 * goes through setFavourite, with a confirmation first when the survey is already a favourite.
 */
package app.survey;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.upload.DocumentCache;
import app.response.LinkPreview;
import app.response.Survey;
import app.response.UserSession;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.Logger;
import app.util.ResponseParser;
import app.prefs.EncryptedPrefs;
import app.storage.CacheKeys;
import notifications.NotificationScheduler;
import popup.PopupItem;
import ui.option.OptionType;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyResponse;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import feeditem.FeedItem;
import feeditem.FeedItemMeta;

import java.util.ArrayList;

import strings.StringDecoder;

public class SurveyPresenterImpl implements SurveyPresenter {


    private static final String TAG = StringDecoder.decode(-363515391742694L);


    private final SurveyView view;
    /**
     * Created in showContent and reused afterwards; setSurveyStatus requires it.
     */
    private FeedAdapter adapter;
    private final UserSession userData;
    private final SurveyDataSource model;
    private Survey survey;
    /**
     * Limits showFirstTimeHint to one attempt per presenter.
     */
    private boolean firstTime = true;

    private String surveyId;
    private String sessionId;
    private boolean autoOpen;
    private String originTag;
    private String originParam;



    /**
     * readArguments must run first, because the local load and the request both use surveyId.
     * sessionId may still be empty when the request is sent.
     */
    public SurveyPresenterImpl(SurveyView view, Bundle arguments) {
        this.view = view;
        model = new SurveyRepository(view.getContext());
        model.attachView(this);
        readArguments(arguments);
        userData = model.getUserData();
        sessionId = model.getUserSession();
        loadLocalSurvey();
        model.sendSurveyAnswers(surveyId, sessionId, false, originTag, originParam);
    }

    private void setFavourite(Survey survey) {
        String id = survey.getId();
        String value = StringDecoder.decode(-363511096775398L);
        // A survey that is already a favourite goes through loadPage; any other goes through
        // sendAnswer with the decoded value. Both calls use the same id with the constants 4 and
        // 0.
        if (survey.isFavourite()) {
            model.loadPage(id, 4, 0);
        } else {
            model.sendAnswer(id, 4, value, 0);
        }
    }

    @Override
    public void showSurveyDetail(Survey survey, View anchor) {
        ArrayList<PopupItem> items = new ArrayList<>();
        OptionType option = OptionType.OPTION_FAVOURITE;
        PopupOption popupOption = new PopupOption(option,
                getSurveyText(survey.isFavourite()),
                StringDecoder.decode(-363158909457126L),
                AppUtils.primaryColor, 25, StringDecoder.decode(-363163204424422L));
        items.add(new PopupItem(popupOption, option, null,
                bundle -> toggleFavourite(survey)));
        view.showMediaMenu(items, anchor);
    }

    @Override
    public void closeSurvey() {
        // An anonymous survey with no session id first obtains one in ensureSessionId, which calls
        // updateHeader itself on success.
        if (survey.isAnonymous() && TextUtils.isEmpty(sessionId)) {
            ensureSessionId();
        } else {
            updateHeader();
        }
    }

    @Override
    public void showPostMessage(String data) {
        if (userData != null) {
            // The session id is md5Hex of the user id followed by data, so user "42" with data
            // "ab" hashes "42ab". The id is saved, and the answers are requested again with it.
            String nameAppAndData = userData.getId() + data;
            sessionId = AppUtils.md5Hex(nameAppAndData);
            model.saveValue(sessionId);
            model.sendSurveyAnswers(surveyId, sessionId, false, originTag, originParam);
        }
    }

    @Override
    public LinkPreview getResponse(String url) {
        String json = model.getDocumentContent(url);
        try {
            return ResponseParser.parseLinkPreview(json);
        } catch (HappyException e) {
            Logger.logError(StringDecoder.decode(-362901211419366L), StringDecoder.decode(-362969930896102L), e);
        }

        // Reached only when parsing fails.
        return null;
    }

    @Override
    public void showSurveyId(String code) {
        Document document = new Document();
        document.setName(StringDecoder.decode(-363115959784166L));
        document.setType(StringDecoder.decode(-363141729587942L));
        document.setUrl(code);
        DocumentCache documentCache = new DocumentCache(view.getContext());
        // The dialog appears only when the document is not cached under its cache name.
        if (!documentCache.isCached(document.getNameCache())) {
            view.showDeleteDialog(document);
        }
    }

    @Override
    public void clearSurveyState() {
        new NotificationScheduler(view.getActivity())
                .cancelAlarm(Integer.parseInt(surveyId), Integer.parseInt(surveyId));
        model.removePostponedSurvey(surveyId);
    }

    @Override
    public void confirmCancel() {
        // Opens the detail screen first, then saves the last-seen mark, then requests the survey
        // only if it has no local copy.
        view.openDetailSurvey(survey, true, originTag, originParam);
        clearDraft();
        saveSurveyIfNew();
    }

    @Override
    public void onResponseReceived(SurveyResponse response) {
        // Without any responses, nothing is merged or opened.
        Survey mergedSurvey = (survey.getResponses().size() > 0) ? mergeAnswers(response) : null;
        if (mergedSurvey != null) {
            view.openDetailSurvey(mergedSurvey, false, originTag, originParam);
        }
    }

    @Override
    public void showSurveyAnswers(Survey result, String json) {
        survey = result;
        if (survey != null) {
            // Status 1 is the only case that caches the JSON and renders. Another status closes
            // with true only when autoOpen is set, and the buttons are updated either way. A null
            // result closes with false.
            if (survey.getStatus() == 1) {
                model.saveSurveyData(json, surveyId);
                showContent();
            } else if (autoOpen) {
                view.finishWithResult(true);
            }
            view.setSurveyButtons(survey.isMandatory(), survey.isVoted() || survey.isFinished());
        } else {
            view.finishWithResult(false);
        }
    }

    private Survey mergeAnswers(SurveyResponse response) {
        // Works on a copy made with Survey's copy constructor. Each question in every group and
        // level takes the answers of the received question with the same id. With duplicate ids
        // the last one wins, and unmatched questions keep their answers.
        Survey merged = new Survey(survey);
        for (int i = 0; i < merged.getGroups().size(); i++) {
            for (int j = 0; j < merged.getLevels(i).size(); j++) {
                for (int k = 0; k < merged.getQuestions(i, j).size(); k++) {
                    Question questionGlobal = merged.getQuestions(i, j).get(k);
                    for (Question questionReceived : response.getQuestions()) {
                        if (questionGlobal.getId().equals(questionReceived.getId())) {
                            questionGlobal.setAnswers(questionReceived.getAnswers());
                        }
                    }
                }
            }
        }
        return merged;
    }

    private boolean isSavedLocally() {
        // A non-null cache value under the survey-and-user key counts as saved; the user data is
        // fetched again from the model here.
        return model.getDataBase()
                .readValue(CacheKeys.buildSurveyKey(survey.getId(), model.getUserData().getId())) != null;
    }

    private void loadLocalSurvey() {
        survey = model.getSurvey(surveyId);
        // A stored survey with another status stays in the field but is not shown until the server
        // answer arrives.
        if (survey != null && survey.getStatus() == 1) {
            view.setSurveyButtons(survey.isMandatory(), survey.isVoted() || survey.isFinished());
            showContent();
        }
    }

    private void readArguments(Bundle remoteArgs) {
        if (remoteArgs != null) {
            surveyId = remoteArgs.getString(StringDecoder.decode(-362214016652006L));
            autoOpen = remoteArgs.getBoolean(StringDecoder.decode(-362256966324966L), false);
            originTag = remoteArgs.getString(StringDecoder.decode(-362312800899814L));
            originParam = remoteArgs.getString(StringDecoder.decode(-362360045540070L));
        }
    }

    private void showFirstTimeHint() {
        boolean hasMediaContent = !TextUtils.isEmpty(survey.getUrl()) ||
                !TextUtils.isEmpty(survey.getDocumentUrl());
        // Example: a survey with a video url that is not finished passes on the first call.
        // firstTime is cleared before the counter check, so this presenter never tries again.
        if (!firstTime || !hasMediaContent || survey.isFinished()) return;
        firstTime = false;
        int shown = EncryptedPrefs.getInt(view.getActivity(), StringDecoder.decode(-362390110311142L));
        // The hint shows while the stored counter is below 2; reading 0 shows it and writes 1.
        if (shown < 2) {
            view.showAlertDialog();
            shown++;
            EncryptedPrefs.putInt(view.getActivity(), StringDecoder.decode(-362484599591654L), shown);
        }
    }

    private void showContent() {
        // The title resource name is a decoded prefix followed by the survey type number.
        String title = StringUtils.getString(StringDecoder.decode(-362579088872166L) +
                survey.getTypeSurvey());
        view.openSurvey(title);
        showFirstTimeHint();
        ensureSessionId();
        ArrayList<FeedItem> items = buildItems();
        // The saved-locally flag is taken only when the adapter is first built.
        if (adapter == null) {
            adapter = new FeedAdapter(this, view.getActivity(),
                    items, isSavedLocally(), userData);
            view.setSurveysAdapter(adapter);
        } else {
            adapter.setData(items);
        }
        view.showMediaObjects(items);
        view.applyAutoplayStatus(model.getAutoplayStatus());
    }

    private ArrayList<FeedItem> buildItems() {
        ArrayList<FeedItem> feed = new ArrayList<>();
        // A type-6 header item carrying the survey and its video comes first, then one type-7 item
        // per response, so three responses give four items.
        feed.add(new FeedItem(6, survey, survey.getVideo()));
        for (SurveyResponse response : survey.getResponses()) {
            feed.add(new FeedItem(7,
                    response, new FeedItemMeta(StringDecoder.decode(-362660693250790L), 0, 0)));
        }
        return feed;
    }

    private void ensureSessionId() {
        // Applies only to an anonymous survey that lacks a session id and has user data. If the
        // device-derived id is still empty, the image dialog is shown instead of saving and
        // calling updateHeader.
        if (survey.isAnonymous() && TextUtils.isEmpty(sessionId) && userData != null) {
            sessionId = DeviceInfo.getUserDeviceId(view.getActivity(), userData.getId());
            if (survey.isAnonymous() && TextUtils.isEmpty(sessionId)) {
                view.showImageDialog();
            } else {
                model.saveValue(sessionId);
                updateHeader();
            }
        }
    }

    private void clearDraft() {
        model.saveLastSeen(surveyId);
    }

    private void saveSurveyIfNew() {
        if (!isSavedLocally()) {
            model.requestSurvey(surveyId, sessionId);
        }
    }

    protected void updateHeader() {
        String message = StringDecoder.decode(-362664988218086L);
        // For survey type 2 with getMultiple() equal to 0, a string resource replaces the starting
        // message.
        if (survey.getTypeSurvey() == 2 && survey.getMultiple() == 0){
            message = StringUtils.getString(StringDecoder.decode(-362669283185382L));
        }
        // The limit is divided by 60 into minutes: "150" gives 2 after integer division. A
        // separator is added first when the message already has text.
        if (!TextUtils.isEmpty(survey.getDurationLimit()) &&
                Integer.parseInt(survey.getDurationLimit()) > 0) {
            if (!TextUtils.isEmpty(message)) {
                message += StringDecoder.decode(-362776657367782L);
            }
            int minutes = Integer.parseInt(survey.getDurationLimit()) / 60;
            String placeholder = StringDecoder.decode(-362789542269670L);
            message += AppUtils.replacePlaceholder(StringUtils.getString(placeholder), String.valueOf(minutes));
        }
        // An empty message skips the dialog and confirms at once.
        if (!TextUtils.isEmpty(message)) {
            view.showConfirmDialog(message);
        } else {
            confirmCancel();
        }
    }

    private void toggleFavourite(Survey item) {
        // A current favourite first needs the user's confirmation; otherwise setFavourite runs at
        // once.
        if (item.isFavourite()) {
            confirmFavourite(item);
        } else {
            setFavourite(item);
        }
    }

    private String getSurveyText(boolean remove) {
        return remove ? StringUtils.getString(StringDecoder.decode(-363369362854630L)) :
                StringUtils.getString(StringDecoder.decode(-363446672265958L));
    }

    private void confirmFavourite(Survey model) {
        view.showDialog(StringUtils.getString(StringDecoder.decode(-363167499391718L)),
                StringUtils.getString(StringDecoder.decode(-363244808803046L)),
                (dialog, which) -> setFavourite(model));
    }

    @Override
    public void errorService(HappyException happyException) {
        view.errorService(happyException);
    }

    @Override
    public void setSurveyStatus(int parseInt) {
        // Needs the adapter, so showContent must have run.
        adapter.toggleFavourite(parseInt);
    }

    @Override
    public void setSurveyTitle(String url) {
        view.openWebLink(url);
    }

    @Override
    public Activity getActivity() {
        return view.getActivity();
    }

    @Override
    public void showResultFor(String idVideo, String json) {
        model.saveToCache(idVideo, json);
    }

    @Override
    public String getDocumentId() {
        return StringUtils.getString(StringDecoder.decode(-363021470503654L) + survey.getTypeSurvey());
    }

    @Override
    public void shareSurvey(String viewLink) {
        view.shareText(viewLink);
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        view.showDialog(StringDecoder.decode(-363017175536358L), errorMessage);
    }

    @Override
    public void showSurvey(Survey survey) {
        confirmFavourite(survey);
    }

    @Override
    public String getSurveyId() {
        // Returns the survey's end message; the survey must already be loaded.
        return survey.getMessageEndSurvey();
    }

    @Override
    public void startLoading(String message, boolean trustAll) {
        // Only the message is used; trustAll has no effect here.
        view.showToast(message);
    }

    @Override
    public void showDocumentDialog(Document document) {
        model.openDocumentDialog(document);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }
}
