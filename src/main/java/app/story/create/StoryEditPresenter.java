package app.story.create;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import app.base.BaseActivity;
import app.dialog.DialogUtils2;
import app.response.UserSession;
import app.util.DeviceInfo;
import app.util.MentionHelper;
import app.util.MentionWatcher;
import app.util.StringUtils;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.story.AddPhotoView;
import com.valtevel.woworker.utils.exceptions.HappyException;

import posts.PostContent;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import strings.StringDecoder;

import story.StoryCallback;

/**
 * Drives the create and edit story screen. It acts as the model's LoadingView and as the photo
 * view's callback.
 */
public class StoryEditPresenter implements LoadingView, StoryCallback {
    private final StoryCreateScreen view;
    private final StoryCreateModel model;
    private final UserSession userData;
    private Category category;
    private Story story;
    /**
     * Replaced by the story's id when an existing story is edited; for a new story it keeps its
     * initial value.
     */
    private String storyId = StringDecoder.decode(-512430497829606L);
    private boolean hasMentionsEnabled;
    private MentionHelper mentionsManager;
    private CompanyArea companyArea;

    /**
     * The constructor needs a session. Without one, the extras are never read, so category,
     * companyArea and mentionsManager stay null and later calls that use them will throw.
     */
    public StoryEditPresenter(StoryCreateScreen view, Intent extras) {
        this.view = view;
        model = new StoryCreatePresenter(view.getContext());

        model.setView(this);
        view.getAddPhotoView().setIAddPhoto(this);

        userData = model.getUserData();
        if (userData != null) {
            readIntentExtras(extras);

            view.showTitle(buildStoryTitle());
            view.setUserName(userData.getName());
            // Mentions are enabled only when the company area has a category of type 11.
            hasMentionsEnabled = hasCategoryType11();
            initMentions();
        }
    }

    /**
     * Creates a continuous String warning message for end date and start date inputs
     *
     * @param dateInit initial event date
     * @param dateEnd  final event date
     * @return a summarized warning or an empty string
     */
    private String buildTimeWarnings(Date dateInit, Date dateEnd) {
        // Warnings are appended in a fixed order (past start, reversed range, too short).
        // onDateSelected compares the whole string against one message, so the order and exact
        // text matter.
        StringBuffer warnings = new StringBuffer();
        long offset;

        // Dates should not be more than an hour in the past
        if (dateInit != null && dateInit.before(new Date(System.currentTimeMillis() - 3600000))) {
            warnings.append(StringUtils.translate(StringDecoder.decode(-513568664163046L)));
        }

        // Dates should not collide
        if (dateInit != null && dateEnd != null) {
            if (dateInit.after(dateEnd)) {
                warnings.append(StringUtils.translate(StringDecoder.decode(-513637383639782L)));
            }

            // Dates should be at least 30 mins long
            if (dateEnd.after(dateInit)) {
                offset = TimeUnit.MINUTES.toMillis(30);
                if (dateEnd.getTime() - dateInit.getTime() < offset) {
                    warnings.append(StringUtils.translate(StringDecoder.decode(-513727577952998L)));
                }
            }
        }

        return warnings.toString();
    }

    /**
     * Creates a continuous String error message for all event input attributes
     *
     * @param phrase          nota's phrase
     * @param date            event's date
     * @param eventType       eventType value
     * @param locationEventId eventLocation
     * @param subject         post's subject content
     * @return a summarized error or an empty string
     */
    private String buildValidationErrors(String phrase, Date date,
                                         EventType eventType, LocationEvent locationEventId, String subject) {
        // phrase and subject must not be null because length() is called on them directly.
        StringBuffer errors = new StringBuffer();

        // Post's body is required
        if (phrase.length() == 0) {
            errors.append(StringUtils.translate(StringDecoder.decode(-512890059330278L)))
                    .append(StringDecoder.decode(-512997433512678L));
        }

        // Event date needs to be filled
        if (date == null) {
            errors.append(StringUtils.translate(StringDecoder.decode(-513006023447270L)))
                    .append(StringDecoder.decode(-513139167433446L));
        }

        // Event type needs to be selected
        if (eventType == null) {
            errors.append(StringUtils.translate(StringDecoder.decode(-513147757368038L)))
                    .append(StringDecoder.decode(-513280901354214L));
        }

        // Event location needs to be selected
        if (locationEventId == null) {
            errors.append(StringUtils.translate(StringDecoder.decode(-513289491288806L)))
                    .append(StringDecoder.decode(-513439815144166L));
        }

        // Subject is required
        if (subject.length() == 0) {
            errors.append(StringUtils.translate(StringDecoder.decode(-513448405078758L)));
        }
        return errors.toString();
    }

    /**
     * Builds the screen title depending on whether a story is being created or edited
     *
     * @return adequate title
     */
    private String buildStoryTitle() {
        String storyTitle;

        // Needs category from the intent, otherwise getCategoryInformative throws. An informative
        // category (value 1) overrides the title in both states.
        if (story != null) {
            // EDITING STATE
            storyTitle = StringUtils.translate(StringDecoder.decode(-512546461946598L)) +
                    StringDecoder.decode(-512567936783078L) +
                    StringUtils.translate(StringDecoder.decode(-512576526717670L)).toLowerCase();
            if (category.getCategoryInformative() == 1) {
                storyTitle = StringUtils.translate(StringDecoder.decode(-512602296521446L));
            }
        } else {
            // NEW STORY STATE
            storyTitle = StringUtils.translate(StringDecoder.decode(-512701080769254L));
            if (category.getCategoryInformative() == 1) {
                storyTitle = StringUtils.translate(StringDecoder.decode(-512756915344102L));
            }
        }

        return storyTitle;
    }

    /**
     * Reads the intent to recover stored serializables for this screen
     * CompanyArea, Category and Story if applies
     *
     * @param intent intent to extract data from
     */
    private void readIntentExtras(Intent intent) {
        companyArea = (CompanyArea) intent.getSerializableExtra(StringDecoder.decode(-512434792796902L));
        category = (Category) intent.getSerializableExtra(StringDecoder.decode(-512456267633382L));
        // An edited story must not be null under this key, because its id is read straight away.
        if (intent.hasExtra(StringDecoder.decode(-512494922339046L))) {
            // An editing Story
            story = (Story) intent.getSerializableExtra(StringDecoder.decode(-512520692142822L));
            storyId = story.getId();
        }
    }

    /**
     * Sends the new Post to the api
     *
     * @param title               title
     * @param hashTag             hashtag
     * @param subject             entity's subject
     * @param phrase              entity's phrase
     * @param locationEvent       location
     * @param photoMode           mode storage
     * @param media               selected media
     * @param video               video
     * @param hasNotificationSent notification flag
     */
    public void sendNewStory(String title, String hashTag, String subject, String phrase,
                             LocationEvent locationEvent, String photoMode, ArrayList<String> media,
                             String video, boolean hasNotificationSent) {
        // companyArea must be set from the intent. A new story always has no coworkers, an empty
        // list and event date 0, and both comments and sharing are disabled.
        PostContent postContent = new PostContent(title, hashTag, subject, phrase, locationEvent, photoMode,
                getMentions(), media, video, hasNotificationSent, false, false, companyArea.getId());

        model.sendStory(
                StringDecoder.decode(-514419067687654L),
                postContent, false, new ArrayList<>(), 0);
    }

    @Override
    public void onCancel() {
        // nothing
    }

    @Override
    public void goBack() {
        finishLoading();
        view.goBack();
    }

    @Override
    public void onDismiss() {
        // nothing
    }

    /**
     * Edits the story in the api with the provided data
     *
     * @param areaId              company area id
     * @param hashTag             hashtag
     * @param subject             entity's subject
     * @param title               title
     * @param photoMode           mode storage
     * @param phrase              entity's phrase
     * @param locationEvent       location
     * @param hasCoworkers        coworkers flag passed with the request
     * @param mentions            coworkers mentions
     * @param hasNotificationSent notification flag
     */
    public void sendEditedStory(String areaId, String hashTag, String subject, String title,
                                String photoMode, String phrase, LocationEvent locationEvent, boolean hasCoworkers,
                                ArrayList<Mention> mentions, boolean hasNotificationSent,
                                boolean commentsEnabled, boolean isSharingEnabled) {
        PostContent postContent = new PostContent(title, hashTag, subject,
                phrase, locationEvent, photoMode, mentions,
                view.getAddPhotoView().getImages(), view.getAddPhotoView().getVideo(), hasNotificationSent,
                commentsEnabled, isSharingEnabled, areaId);

        // Only valid in edit mode, because it needs the story from the intent.
        model.sendStory(storyId, postContent, hasCoworkers,
                this.story.getCoworkersInvited(), this.story.getIdEventDate());
    }

    /**
     * Loading is shown as a toast only, and hasErrorLayout is ignored.
     */
    @Override
    public void startLoading(String message, boolean hasErrorLayout) {
        view.showToast(message);
    }

    /**
     * Finishes loading first, then reuses the screen's empty fields message.
     */
    @Override
    public void onRetry() {
        finishLoading();
        view.showEmptyFieldsError();
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    /**
     * Checks whether any field of the form has content
     *
     * @param subject subject content
     * @return true if any content was entered
     */
    public boolean hasContent(String subject, LocationEvent locationEventId, String hashTag, AddPhotoView addPhotoView) {
        // The video is read from the passed view, but the images come from the screen's own photo
        // view.
        return !TextUtils.isEmpty(subject)
                || locationEventId != null || !TextUtils.isEmpty(hashTag)
                || !TextUtils.isEmpty(addPhotoView.getVideo()) || view.getAddPhotoView().getImages().size() > 0;
    }

    /**
     * Validates a newly selected start or end date
     *
     * @param startDate start date
     * @param endDate   end date
     * @param type      0 for the start date, otherwise the end date
     */
    public void onDateSelected(final Date startDate, Date endDate, int type) {
        // With no warnings, the date is accepted: type 0 reports the start, any other type the
        // end.
        String warnings = buildTimeWarnings(startDate, endDate);
        if (warnings.length() == 0) {
            if (type == 0) {
                view.showDateWarning(startDate);
            } else {
                view.showEndDateError(endDate);
            }
        } else if (warnings.equals(StringUtils.translate(StringDecoder.decode(-513787707495142L)))) {
            DialogUtils2.showConfirmDialog((BaseActivity) view.getActivity(),
                    StringUtils.translate(StringDecoder.decode(-513877901808358L)),
                    StringUtils.translate(StringDecoder.decode(-513903671612134L)),
                    StringUtils.translate(StringDecoder.decode(-514011045794534L)),
                    StringUtils.translate(StringDecoder.decode(-514041110565606L)),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            view.showDateWarning(startDate);
                            view.showPublishConfirmed();
                        }
                    });
        } else {
            DialogUtils2.showMessageDialog((BaseActivity) view.getActivity(),
                    StringUtils.translate(StringDecoder.decode(-514071175336678L)) +
                            StringDecoder.decode(-514135599846118L) +
                            StringUtils.translate(StringDecoder.decode(-514148484748006L)), warnings);
        }
    }

    /**
     * Validates the event fields and either continues publishing or shows the errors
     *
     * @param phrase    nota's phrase
     * @param date      event date
     * @param eventType eventType
     * @param locationEventId eventLocation
     * @param subject   post subject content
     */
    public void publishStory(String phrase, Date date,
                             EventType eventType, LocationEvent locationEventId, String subject) {
        String errors = buildValidationErrors(phrase, date, eventType, locationEventId, subject);

        // Even when validation passes, a pending upload blocks publishing. The toast depends on
        // data type 0 versus any other value.
        if (errors.length() == 0) {
            if (view.getAddPhotoView().isUploadPending()) {
                if (view.getAddPhotoView().getDataType() == 0) {
                    view.showToast(StringUtils.translate(StringDecoder.decode(-514174254551782L)));
                } else {
                    view.showToast(StringUtils.translate(StringDecoder.decode(-514247268995814L)));
                }
            } else {
                // This branch means the form is ready to publish, even though the method name
                // suggests an error.
                view.showEmptyFieldsError();
            }
        } else {
            DialogUtils2.showMessageDialog((BaseActivity) view.getActivity(),
                    StringUtils.translate(StringDecoder.decode(-514315988472550L)) +
                            StringDecoder.decode(-514380412981990L) +
                            StringUtils.translate(StringDecoder.decode(-514393297883878L)), errors);
        }
    }

    public CompanyArea getCompanyArea() {
        return companyArea;
    }

    public Category getCategory() {
        return category;
    }

    public Story getStory() {
        return story;
    }

    public boolean isMentionsEnabled() {
        return hasMentionsEnabled;
    }

    /**
     * Only valid when editing, because story must be set.
     */
    public void refreshMentions() {
        mentionsManager.setMentions(story.getMentions());
    }

    private boolean hasCategoryType11() {
        Category testCategory = companyArea.findCategoryByType(11);
        return testCategory != null;
    }

    private void initMentions() {
        this.mentionsManager = DeviceInfo.createMentionHelper(view.getActivity(), view.getMentionsInput(), new MentionWatcher.MentionCallback() {
            @Override
            public void onItemSelected(int position) {

            }

            @Override
            public void onLinkClicked(String url) {

            }
        });
    }

    public ArrayList<Mention> getMentions() {
        return mentionsManager.getMentions();
    }
}
