/*
 * Drives a screen for writing a new story post or editing an existing one: it reads the launch
 * extras, prepares the screen, tracks the user's choices and hands the finished post to the model
 * for publishing. startActivityForIntent fills the fields first: in edit mode it sets story,
 * selection and storyId, otherwise the preset item, share data, share target and preset text.
 * setEditable then loads the user data and, only when that data exists, builds the header, the
 * list of selectable groups, the input setup and the shared card. Most methods read selection, so
 * it has to be set before they run. refreshView reads the anonymous and isPrivate flags, which
 * several handlers toggle, along with the typed text and attachments, and calls
 * model.publishStory.
 */
package app.post.compose;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.DocumentItem;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.Status;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.CompanyAreaGroups;
import app.response.LinkPreview;
import app.response.UserProfile;
import app.response.UserSession;
import app.selection.AreaSelector;

import java.util.ArrayList;
import java.util.Calendar;

import strings.StringDecoder;

import app.chat2.OutgoingMessage;

import app.util.DateUtils;
import app.util.DeviceInfo;
import app.util.Logger;
import app.util.MentionHelper;
import app.util.MentionWatcher;
import app.util.ResponseParser;
import app.util.StringUtils;

import story.StoryCallback;

/**
 * Presenter class for StoryView
 */
public class PostPresenter implements StoryView, StoryCallback {

    private static final String marker = StringDecoder.decode(-427699383014118L);

    /**
     * StoryView
     */
    private final StoryEditView view;

    /**
     * StoryContract
     */
    private final StoryContract model;

    /**
     * Reference to an existing Story
     * that you want to edit
     */
    private Story story;

    /**
     * True if story is private
     */
    private boolean isPrivate = false;

    /**
     * Current user data
     */
    private UserSession userProfile;

    /**
     * Profile of the current user
     */
    private UserProfile ownProfile;

    /**
     * Default message that must be shown
     */
    private String presetText;

    /**
     * Story to show
     */
    private Story sharedStory;

    /**
     * True if a story is shared
     */
    private boolean isShared;

    /**
     * Default text to show
     */
    private String sharedText;

    /**
     * Target's user data
     */
    private UserProfile shareTarget;

    /**
     * Default item
     * to show
     */
    private OutgoingMessage presetItem;

    /**
     * Helper class for handling
     * mentions in the input
     */
    private MentionHelper mentionHelper;
    /**
     * True if story is anonymous
     */
    private boolean anonymous = false;
    /**
     * List of available areas / categories
     */
    private ArrayList<AreaCategory> availableGroups;

    /**
     * Id of the story being edited
     */
    private String storyId = StringDecoder.decode(-425427345314534L);

    /**
     * Filter text
     */
    private String filterText = StringDecoder.decode(-425431640281830L);
    /**
     * User selection
     */
    private AreaCategory selection;

    /**
     * Current status
     */
    private Status selectedStatus;

    /**
     * Current poll
     */
    private Poll poll;

    /**
     * Constructor for presenter
     *
     * @param view view layer
     */
    public PostPresenter(StoryEditView view) {
        this.view = view;
        // The model is built from the view's context, and attachView registers this presenter with
        // it so the model can report back through the callback methods here.
        this.model = new StoryPresenter(view.getContext());
        model.attachView(this);
    }

    /* Util methods */

    /**
     * Set private story
     *
     * @param aPrivate
     */
    private void setPrivate(boolean aPrivate) {
        this.isPrivate = aPrivate;
        // The same flag that marks the story private is also passed to the view's setLoading.
        view.setLoading(aPrivate);
    }

    /**
     * Builds the subtitle mentioning the share target
     */
    private void showStoryHeader() {
        // The display name is the target's first and last name joined by decoded separators, and
        // the same name is placed into the placeholder text on the next line.
        String name = StringDecoder.decode(-425856842044134L)
                + shareTarget.getName()
                + StringDecoder.decode(-425865431978726L)
                + shareTarget.getLastName();

        String text = AppUtils.replacePlaceholder(StringUtils.toText(StringDecoder.decode(-425874021913318L)), name);

        ArrayList<Mention> mentions = new ArrayList<>();
        // The target id is parsed as an int, so a non-numeric id throws here. The mention starts
        // where a decoded marker appears in the text and spans the whole name.
        mentions.add(new Mention(Integer.parseInt(shareTarget.getId()),
                text.indexOf(StringDecoder.decode(-425959921259238L)), name.length(), name));
        // showAddPhoto creates mentionHelper if needed, and setMentions on the next line
        // dereferences it.
        showAddPhoto();
        setMentions(mentions);

        String nameStr = shareTarget.getName().replace(StringDecoder.decode(-425968511193830L), StringDecoder.decode(-425977101128422L));

        String modificable = StringDecoder.decode(-425981396095718L);

        UserInfo info = shareTarget.getPrimaryUserInfo();

        String format = StringDecoder.decode(-426041525637862L);

        int type = info.getType();
        String fm = format;
        // The pattern used to parse the target's primary info value depends on that info's type,
        // and type 11 uses a separate pattern.
        if (type == 11) {
            fm = StringDecoder.decode(-426088770278118L);
        }

        Calendar cal = DateUtils.toCalendar(shareTarget.getPrimaryUserInfo().getValue(), fm);

        // When the value cannot be parsed into a calendar, the day and month suffix is left out
        // and only the mention text is shown. Months are zero-based in Calendar, so January,
        // stored as 0, is written as 1.
        if (cal != null) {
            text = text
                    + StringDecoder.decode(-426114540081894L)
                    + modificable + nameStr
                    + StringDecoder.decode(-426127424983782L)
                    + cal.get(Calendar.DAY_OF_MONTH)
                    + StringDecoder.decode(-426136014918374L)
                    + (cal.get(Calendar.MONTH) + 1);
        }

        view.setSubtitle(text);
    }
    
    /**
     * Configure username for input text
     * And disable / enable anonymousity
     */
    private void setupInput() {

        // Categories of type 6 or 7 hide the extra options and switch on the anonymity display.
        // Anonymity type 1 flips the anonymous flag, so the flag ends up the opposite of what it
        // was before this call.
        if (selection.getCategory().getType() == 7
                || selection.getCategory().getType() == 6) {
            view.hideExtraOptions();
            view.setAnonymous(true);
            if (selection.getCategory().getAnonymityType() == 1) {

                anonymous = !anonymous;

                String draft = model.getDraftKey();

                view.setHeader(StringUtils.toText(StringDecoder.decode(-426144604852966L)));
                // When the model holds no draft key, the view is told the field is not required.
                if (draft == null) {
                    view.setRequired(false);
                }

            } else if (selection.getCategory().getAnonymityType() == 0) {
                view.setAnonymous(false);
            }
        } else {
            view.setAnonymous(false);
        }

        // The view is made visible only for type 5 categories in an area that allows interactive
        // reactions.
        if (selection.getCategory().getType() == 5
                && selection.getArea().isInteractiveReaction()) {
            view.setVisible(true);
        } else {
            view.setVisible(false);
        }

        // This check runs after the branches above so that a preset item overrides them, hiding
        // options and visibility even where they were just shown.
        if (presetItem != null) {
            view.hideExtraOptions();
            view.setVisible(false);
        }

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable text) {
                boolean imageEmpty = TextUtils.isEmpty(text.toString());

                // imageEmpty holds whether the typed text is empty. The poll option stays visible
                // while there is either text or photo content.
                boolean hideMessage = imageEmpty && !view.getPhotoView().hasContent();
                view.setPollVisibility(!hideMessage, anonymous);
            }
        };

        view.getMentionInput().addTextChangedListener(watcher);

        // The watcher is attached first so that setting the preset text already updates poll
        // visibility. The cursor is then moved to the end of the inserted text.
        if (!TextUtils.isEmpty(presetText)) {
            view.getMentionInput().setText(presetText + StringDecoder.decode(-426269158904550L));
            view.getMentionInput().setSelection(view.getMentionInput().length());
        }
    }
    
    /**
     * Helper function
     * To parse areas and categories of a user
     */
    private void buildAvailableGroups() {

        // When no user data is loaded nothing is built, and availableGroups stays null.
        if (userProfile != null) {

            AreaSelector selector = new AreaSelector();

            // Starts from the company's areas, filtered by the type of the currently selected
            // category.
            ArrayList<AreaCategory> myList = selector.getInteractiveItems(
                    userProfile.getCompany().getAreas(), selection.getCategory().getType());

            String userData = model.getUserKey();

            if (userData != null) {

                CompanyAreaGroups groups = new CompanyAreaGroups();

                // If parsing fails the error is logged and groups keeps the freshly constructed
                // instance, whose groups are still read below. A null result from the parser skips
                // the coworker groups.
                try {
                    groups = ResponseParser.parseAreaGroups(userData);
                } catch (HappyException e) {
                    Logger.logError(StringDecoder.decode(-426277748839142L), StringDecoder.decode(-426355058250470L), e);
                }

                if (groups != null) {
                    ArrayList<AreaCategory> myCoworkers = selector.getInteractiveItems(groups
                            .getGroups(), selection.getCategory().getType());
                    if (myCoworkers.size() > 0) {
                        myList.addAll(myCoworkers);
                    }
                }
            }

            // When the personal wall is enabled and the category has type 5, a network area and
            // category pair from AppUtils is added as an extra choice.
            if (userProfile.getConfig().isPersonalWallEnabled()
                    && selection.getCategory().getType() == 5) {

                CompanyArea area = AppUtils.createNetworkArea();
                Category category = AppUtils.createNetworkCategory();

                myList.add(new AreaCategory(area, category));
            }

            availableGroups = new ArrayList<>();

            // The final filter keeps only items whose category allows both interaction and
            // creation. If the user's config disables interaction, the result is an empty list.
            for (AreaCategory item : myList) {
                if (item.getCategory().isInteractiveEnabled()
                        && userProfile.getConfig().isInteractiveEnabled() &&
                        item.getCategory().isCreateEnabled()) {
                    availableGroups.add(item);
                }
            }
        }
    }

    /**
     * Show shared story
     */
    private void showSharedStory() {
        // The shared story card is shown only when the intent marked the post as shared.
        if (isShared) {
            view.showStoryCard(sharedStory);
        }
    }

    /* Presenter methods */

    /**
     * Finishes loading and enables sending
     */
    @Override
    public void clearStory() {
        // Ends the loading state and enables sending again.
        view.finishLoading();
        view.setSendEnabled(Boolean.TRUE);
    }

    /**
     * Shows the anonymity prompt when anonymity
     * is mandatory, otherwise clears anonymity
     */
    @Override
    public void hideKeyboard() {

        // When anonymity type is 1 the view's loading indicator is hidden. Otherwise the anonymous
        // flag is reset to false.
        if (selection.getCategory().getAnonymityType() == 1) {
            view.hideLoading();
        } else {
            anonymous = false;
        }
    }

    /**
     * Stores and shows the selected status
     * @param status
     */
    @Override
    public void showStatus(Status status) {
        this.selectedStatus = status;
        view.showStatusCard(status);
    }

    /**
     * Returns whether the input text includes the filter text
     * @return
     */
    @Override
    public boolean isAnonymous() {
        // Compares the current input against filterText, which setAuthorName last stored.
        return view.getMentionInput().getText().toString().contains(filterText);
    }
    
    /**
     * Loads the user data and sets up the screen
     */
    @Override
    public void setEditable() {

        PhotoOptions options = new PhotoOptions();

        // The photo view is wired to this presenter before the user data is checked, so the wiring
        // happens even when the rest of the setup is skipped.
        view.getPhotoView().setIAddPhoto(this);
        this.userProfile = this.model.getUserData();

        // Everything below is skipped when the model returns no user data.
        if (userProfile != null) {

            ownProfile = this.model.getSession();

            view.showCounter(userProfile.getImage(), options.getCount());

            if (presetItem != null) {
                view.setMentionAdapter(presetItem);
                // A preset item is passed to the view's mention adapter, and the model marks its
                // tutorial as shown.
                model.markTutorialShown();
            }

            if (shareTarget != null) {
                showStoryHeader();
            }

            view.showNotice(sharedText);

            // buildAvailableGroups and setupInput both read selection, so startActivityForIntent
            // must already have set it.
            buildAvailableGroups();

            model.refreshCategories();

            setupInput();

            showSharedStory();
        }
    }

    @Override
    public boolean hasAttachments() {
        // Returns true if there is any text, video, image or document, or if the post shares
        // another story. For example, an empty post that shares a story still returns true.
        return !TextUtils.isEmpty(view.getMentionInput().getText().toString()) ||
                !TextUtils.isEmpty(view.getPhotoView().getVideo()) ||
                view.getPhotoView().getImages().size() > 0 ||
                view.getPhotoView().getDocument() != null || this.isShared;
    }

    /**
     * Reads the values passed in the intent
     * @param intent
     */
    @Override
    public void startActivityForIntent(Intent intent) {

        // The presence of this extra selects edit mode. The story, its category and its area come
        // from the intent, and storyId is taken from the story.
        if (intent.hasExtra(StringDecoder.decode(-425435935249126L))) {

            this.story = (Story) intent.getSerializableExtra(StringDecoder.decode(-425461705052902L));
            Category category = (Category) intent.getSerializableExtra(StringDecoder.decode(-425487474856678L));
            CompanyArea area = (CompanyArea) intent.getSerializableExtra(StringDecoder.decode(-425526129562342L));
            selection = new AreaCategory(area, category);
            storyId = story.getId();
        } else {

            // Compose mode: the preset item, share flag, shared story, category and area come from
            // the intent.
            this.presetItem = (OutgoingMessage) intent.getSerializableExtra(StringDecoder.decode(-425547604398822L));
            this.isShared = intent.getBooleanExtra(StringDecoder.decode(-425603438973670L), false);
            this.sharedStory = (Story) intent.getSerializableExtra(StringDecoder.decode(-425629208777446L));

            Category category = (Category) intent.getSerializableExtra(StringDecoder.decode(-425650683613926L));
            CompanyArea area = (CompanyArea) intent.getSerializableExtra(StringDecoder.decode(-425689338319590L));

            // An area whose id is -7 is swapped for the network area built by AppUtils, the same
            // helper buildAvailableGroups uses.
            if (area != null && area.getId().equals(String.valueOf(-7))) {
                area = AppUtils.createNetworkArea();
            }

            this.shareTarget = (UserProfile) intent.getSerializableExtra(StringDecoder.decode(-425710813156070L));

            selection = new AreaCategory(area, category);

            // This local variable hides the sharedText field and only fills presetText. The field
            // itself is filled on the line after the branch, from a different extra, in both
            // modes.
            String sharedText = intent.getStringExtra(StringDecoder.decode(-425796712501990L));
            this.presetText = sharedText;
        }

        this.sharedText = intent.getStringExtra(StringDecoder.decode(-425831072240358L));
    }

    /**
     * Event handler for services failure
     *
     * @param ex exception thrown
     */
    @Override
    public void errorService(HappyException ex) {
        // The send button is enabled again after a failure, since refreshView disabled it before
        // publishing.
        view.errorService(ex);
        view.setSendEnabled(true);
    }

    /**
     * Event handler for getting current poll
     *
     * @return
     */
    @Override
    public Poll getPoll() {

        // A poll set through setPoll takes priority over the poll of the story being edited. The
        // result is null if neither exists.
        if (poll != null) {
            return poll;
        } else if (story != null && story.getPoll() != null) {
            return story.getPoll();
        }

        return null;
    }

    /**
     * Validates the input and publishes the story
     */
    @Override
    public void refreshView() {

        // Sending is disabled first to block repeat taps. It is enabled again here only for empty
        // input, and later by errorService, clearStory or setStory.
        view.setSendEnabled(false);

        String message = view.getMentionInput().getText().toString();

        if (TextUtils.isEmpty(message) && !view.getPhotoView().hasContent()) {
            view.setSendEnabled(true);
            return;
        }

        // While an upload is still pending, a toast chosen by the photo view's data type (0 or any
        // other value) is shown and nothing is published.
        if (view.getPhotoView().isUploadPending()) {
            if (view.getPhotoView().getDataType() == 0) {
                view.showToast(StringUtils.toText(StringDecoder.decode(-426750195241702L)));
            } else {
                view.showToast(StringUtils.toText(StringDecoder.decode(-426823209685734L)));
            }
            return;
        }

        String status = selectedStatus != null ? selectedStatus.getId() : null;

        ArrayList<String> images = view.getPhotoView().getImages();
        String videos = view.getPhotoView().getVideo();
        DocumentItem document = view.getPhotoView().getDocument();
        // The model's draft key is sent only for anonymous posts, and null is sent otherwise.
        String draft = anonymous ? model.getDraftKey() : null;

        int isPrivate = this.isPrivate ? 1 : 0;
        // The area with id -2 always publishes as private (1), whatever the toggle says.
        if (selection.getArea().getId().equals(String.valueOf(-2))) {
            isPrivate = 1;
        }

        String sharedIdE = isShared ? sharedStory.getId() : null;
        String groupId = null, categoryId = null;

        // For area -2 both the group id and the category id stay null, while the category type is
        // still sent.
        if (!selection.getArea().getId().equals(String.valueOf(-2))) {
            groupId = selection.getArea().getId();
            categoryId = selection.getCategory().getId();
        }

        // mentionHelper must already exist here. It is created through showAddPhoto, for example
        // from setAnonymous or showStoryHeader.
        model.publishStory(draft, storyId, categoryId, selection.getCategory().getType(), status,
                message, images, videos, document, groupId, isPrivate,
                mentionHelper.getMentions(), getPoll(), sharedIdE);
    }

    /**
     * Helper function
     * used for saving a story on a temporal
     * state
     *
     * @param draft
     */
    @Override
    public void setDraft(Draft draft) {
        // Drafts are saved only for new stories and only once user data is loaded. They are keyed
        // by user id, area id and category id.
        if (story == null && this.userProfile != null) {
            model.saveDraft(draft, userProfile.getId(), getSelectedUser().getArea().getId(),
                    getSelectedUser().getCategory().getId());
        }
    }

    /**
     * Creates the mention helper
     * if it does not exist yet
     */
    @Override
    public void showAddPhoto() {

        // The helper is created once and reused. Its callback ignores both query and count events.
        if (mentionHelper == null) {
            mentionHelper = DeviceInfo.createMentionHelper(view.getActivity(),
                    view.getMentionInput(), new MentionWatcher.MentionCallback() {
                        @Override
                        public void onQuery(String title) {

                        }

                        @Override
                        public void onCount(int count) {

                        }
                    });
        }

    }

    /**
     * Shows the author icon for the selected area
     */
    @Override
    public void hideAddPhoto() {
        // Area -2 shows the user's own header, and any other area shows its icon.
        if (selection.getArea().getId().equals(String.valueOf(-2))) {
            view.setAuthorName(ownProfile.getHeader());
        } else {
            view.setAuthorName(selection.getArea().getIcon());
        }
    }

    /**
     * Hides the poll option
     * when the input is empty
     */
    @Override
    public void onCancel() {
        // Hides the poll option only when the input is empty.
        if (TextUtils.isEmpty(view.getMentionInput().getText().toString())) {
            view.setPollVisibility(false, anonymous);
        }
    }

    @Override
    public void setAuthorName(String text) {
        // The text becomes the new filterText checked by isAnonymous. A link preview is parsed by
        // the model and shown together with the user's image, so userProfile must be loaded.
        filterText = text;
        LinkPreview link = model.parseResponse(text);
        view.showLink(text, link, userProfile.getImage());
    }

    /**
     * Event handler for retrying sending
     * an story
     */
    @Override
    public void onRetry() {
        // Clears the loading state, then runs the full publish path again, including its checks.
        view.finishLoading();
        refreshView();
    }

    @Override
    public void clearPoll() {

        // For a new story outside area -2, each call toggles privacy and shows the matching
        // header: false becomes true and shows the private header. Area -2 is left unchanged, and
        // edit mode shows a fixed header.
        if (story == null) {

            if (!selection.getArea().getId().equals(String.valueOf(-2))) {
                setPrivate(!isPrivate);

                if (isPrivate) {
                    view.setHeader(StringUtils.toText(StringDecoder.decode(-426402302890726L)));
                } else {
                    String header = AppUtils.replacePlaceholder(StringUtils.toText(StringDecoder.decode(-426513972040422L)),
                            selection.getArea().getName());
                    view.setHeader(header);
                }
            }
        } else {
            String header = StringUtils.toText(StringDecoder.decode(-426638526092006L));
            view.setHeader(header);
        }

    }

    @Override
    public void setEnabled(boolean other) {

        // In compose mode, passing true flips the anonymous flag before the header is chosen. In
        // edit mode only a fixed title is shown.
        if (story == null) {

            if (other) {
                anonymous = !anonymous;
            }

            if (anonymous) {

                String draft = model.getDraftKey();
                String name;
                // An empty model draft key falls back to the draft stored on the device for this
                // user. If both are empty the field is marked required. Otherwise the device value
                // is saved into the model and the anonymous header is shown with count 0.
                if (TextUtils.isEmpty(draft)) {
                    draft = DeviceInfo.getStoredDraft(view.getActivity(), userProfile.getId());
                    if (TextUtils.isEmpty(draft)) {
                        view.setRequired(true);
                    } else {
                        model.saveDraftMessage(draft);
                        name = StringUtils.toText(StringDecoder.decode(-426891929162470L));
                        view.setHeader(name);
                        view.setCount(0);
                    }
                } else {
                    name = StringUtils.toText(StringDecoder.decode(-427016483214054L));
                    view.setHeader(name);
                    view.setCount(0);
                }

            } else {
                // The non-anonymous header is shown with count 1.
                view.setHeader(StringUtils.toText(StringDecoder.decode(-427141037265638L)));
                view.setCount(1);
            }
        } else {
            String title = StringUtils.toText(StringDecoder.decode(-427278476219110L));
            view.setHeader(title);
        }
    }

    @Override
    public int getStoryType() {
        // Returns a color value: the app's primary color for area -2, otherwise the profile
        // background color resource.
        return selection.getArea().getId().equals(String.valueOf(-2)) ?
                AppUtils.primaryColor : view.getContext().getResources().getColor(R.color.background_profile_data);
    }

    /**
     * Clears the input and shows the story
     *
     * @param story
     */
    @Override
    public void setStory(Story story) {
        // Clears the input, ends loading, re-enables sending and shows the published story.
        view.clearFields();
        view.finishLoading();
        view.setSendEnabled(true);
        view.showEditStory(story);
    }

    @Override
    public void clearInput() {
        // Statuses are shown only when the model returns a list.
        ArrayList<Status> items = model.getStatusList();

        if (items != null) {
            view.showStatuses(items);
        }
    }

    @Override
    public void setAnonymous(boolean other) {

        // The saved draft for the current area and category is restored only for a new story when
        // the argument is false. It is then deleted so it is not restored a second time.
        Draft draft = model.loadDraft(getSelectedUser().getArea().getId(),
                getSelectedUser().getCategory().getId());

        if (draft != null && !other && getStory() == null) {

            view.showDraft(draft);
            showAddPhoto();

            if (draft.getMentions().size() > 0) {
                setMentions(draft.getMentions());
            }

            model.deleteDraft(getSelectedUser().getArea().getId(),
                    getSelectedUser().getCategory().getId());

        } else if (getStory() == null) {
            showAddPhoto();
        }

    }

    /**
     * Applies the selected area and category
     */
    @Override
    public void setSelectedUser(AreaCategory areaCategory) {

        // The new selection is stored first because the hint at the end reads it. An area whose
        // name matches the decoded text is treated as private and shows the user's own header.
        this.selection = areaCategory;

        if (areaCategory.getArea().getName()
                .equals(StringUtils.toText(StringDecoder.decode(-427407325237990L)))) {
            setPrivate(true);
            view.setAuthorName(ownProfile.getHeader());
        } else {
            setPrivate(false);
            view.setAuthorName(selection.getArea().getIcon());
            if (areaCategory.getCategory().getAnonymityType() == 0) {

                view.setAnonymous(false);
                // Passing the current flag clears anonymity. If anonymous is true, true is passed
                // and flipped to false; if it is false, nothing flips. Either way type 0 ends
                // non-anonymous.
                setEnabled(anonymous);

            } else if (areaCategory.getCategory().getAnonymityType() == 1) {

                view.setAnonymous(false);
                // Passing the inverse sets anonymity. If anonymous is false, true is passed and
                // flipped to true; if it is already true, it stays true.
                setEnabled(!anonymous);

            } else if (areaCategory.getCategory().getAnonymityType() == 2) {

                // Anonymity type 2 switches on the anonymity display and shows a header built from
                // three decoded texts placed into a placeholder.
                String title = AppUtils.replacePlaceholder(StringUtils.toText(StringDecoder.decode(-427454569878246L)),
                        StringUtils.toText(StringDecoder.decode(-427549059158758L))
                                + StringDecoder.decode(-427613483668198L)
                                + StringUtils.toText(StringDecoder.decode(-427622073602790L))
                                + StringDecoder.decode(-427639253471974L)
                                + StringUtils.toText(StringDecoder.decode(-427647843406566L)));

                view.setAnonymous(true);
                view.setHeader(title);
            }
        }

        // The hint is set after the branches so it reflects the anonymous flag as setEnabled left
        // it.
        view.setHint(selection.getCategory().getName(), anonymous);

    }

    @Override
    public boolean isPollEnabled() {
        // Polls are offered only when composing a new story.
        return story == null;
    }

    @Override
    public boolean isEditMode() {
        // True for any anonymity type other than 0 and 1, for example 2.
        return selection.getCategory().getAnonymityType() != 0 &&
                selection.getCategory().getAnonymityType() != 1;
    }

    @Override
    public boolean isCommentEnabled() {
        // The area must be personal or include everyone, a personal area must not also be private,
        // and the category type must not be 6 or 7. For example, an include-all, non-personal area
        // with a type 5 category returns true.
        return (selection.getArea().isPersonal() || selection.getArea().isIncludeAll()) &&
                (!selection.getArea().isPersonal() || !selection.getArea().isPrivate()) &&
                selection.getCategory().getType() != 7 &&
                selection.getCategory().getType() != 6;
    }

    @Override
    public void showMessage(String description) {
        // Passes the description to the model's saveDraftMessage.
        model.saveDraftMessage(description);
    }

    @Override
    public Status getStatus() {
        return selectedStatus;
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public String getGroupId() {
        // Returns the raw area id, including -2, whereas refreshView sends null as the group for
        // that area.
        return selection.getArea().getId();
    }

    @Override
    public AreaCategory getSelectedUser() {
        return selection;
    }

    @Override
    public void setMentions(ArrayList<Mention> result) {
        // mentionHelper must already have been created by showAddPhoto.
        mentionHelper.setMentions(result);
    }

    @Override
    public Story getStory() {
        return story;
    }

    @Override
    public void setPair(String tag, String title) {
        // Stores the pair through the model's saveString.
        model.saveString(tag, title);
    }

    @Override
    public ArrayList<AreaCategory> getMentionsList() {
        // Holds null until buildAvailableGroups has run with loaded user data.
        return availableGroups;
    }

    @Override
    public void setPoll(Poll newPoll) {
        // A poll set here takes priority over the edited story's poll in getPoll.
        this.poll = newPoll;
    }

    @Override
    public void showSendButton() {
        // Asks the photo view to refresh itself.
        view.getPhotoView().refresh();
    }

    @Override
    public void startLoading(String description, boolean finish) {
        // Only the description is shown, as a toast.
        view.showToast(description);
    }

    /**
     * Returns mentionhelper helper class
     * @return
     */
    @Override
    public MentionHelper getAddPhotoView() {
        // May be null until showAddPhoto has run.
        return this.mentionHelper;
    }

    @Override
    public void onDismiss() {
        // Shows the poll option again, passing the current anonymous flag.
        view.setPollVisibility(true, anonymous);
    }
}
