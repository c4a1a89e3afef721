/*
 * Builds a vertical Android form from a FieldsForm, one FieldContainer per field, and gathers,
 * validates and uploads the user's answers. The constructor inflates the layout, and loadForm must
 * then be called to create the containers; most other methods find containers by field id or type
 * code in the items list. Containers call back through the FormHost methods, which route answer
 * changes into show-conditional logic kept in conditionalMap and reset type-12 fields whenever
 * that state changes. buildFormValidation walks the form's fields, skips conditional ones not
 * currently shown, and collects answers and error text per type code. File picks and uploads go
 * through the hosting BaseActivity, with pendingItem remembering which container asked for a
 * document and removeFiles gathering file names for a remove-files request.
 */
package app.form;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;

import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.beans.TriggerConditionalField;
import com.valtevel.woworker.utils.AppUtils;

import app.base.BaseActivity;
import app.binding.FormViewBinding;
import app.dialog.DialogUtils2;
import app.response.Attachment;
import app.response.FieldsForm;
import app.response.UserSession;
import app.service.NotifyService;
import app.upload.UploadTask;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

import app.document.DocumentInfo;

import events.UploadEvent;

import strings.StringDecoder;

import story.StoryCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Hosts one FieldContainer per form field, in the order of form.getFields(), and is the
 * FormHost every container reports back to. Conditional visibility is tracked in
 * conditionalMap, keyed by the field that was shown.
 */
public class FormView extends LinearLayout implements UploadTask.UploadListener, FormHost, StoryCallback {
    /**
     * Filled only by addSections, in form order; every lookup below scans it from the start.
     */
    private final ArrayList<FieldContainer> items = new ArrayList<>();
    private FormViewBinding binding;
    private Activity activity;
    private FieldsForm form;
    private UserSession formSession;
    private FormListener formEvents;
    private Uri screenshotUri;
    /**
     * Defaults to AppUtils.primaryColor; setColorView overrides it and getViewColor exposes it to
     * the containers.
     */
    private int colorView = AppUtils.primaryColor;
    /**
     * Starts at 1; only the value 3 changes the name getContainer returns.
     */
    private int deliveryType = 1;
    /**
     * Read and written only through ConditionalUtils. hasConditionalValue consults it, which lets
     * buildFormValidation skip conditional fields that nothing has shown.
     */
    private final HashMap<GenericField, ArrayList<TriggerConditionalField>> conditionalMap = new HashMap<>();
    /**
     * Receives progress, notify, retry and completion callbacks, while formEvents handles field
     * actions and intent creation. Either may be null, and each use checks for that.
     */
    private FormCallback listener;
    /**
     * Passed to UploadTask only for confidential uploads.
     */
    private String guid;
    /**
     * Shared by the upload, field-change and removal paths; no method in this class resets it, so
     * entries pile up across calls.
     */
    DataRemoveFiles removeFiles = new DataRemoveFiles();
    /**
     * Set by onFieldClick for type 4 just before the file picker opens, and read by addDocument
     * after the upload finishes, so the document lands in the container that asked for it.
     */
    private FieldContainer pendingItem;

    public FormView(Activity activity, FieldsForm form, UserSession userSession, FormCallback formListener) {
        super(activity);
        this.activity = activity;
        this.form = form;
        this.formSession = userSession;
        this.listener = formListener;
        // Inflating here gives binding a value before loadForm adds containers to
        // binding.container; no field containers exist until loadForm is called.
        inflateLayout();
    }

    /**
     * Hides the item's container. For type 12 it then replaces the answer with a fixed decoded
     * value and resets every type-12 field. If the answer carries an original field with a
     * show-conditional, it re-checks conditions through updateConditionalFields, which can call
     * back here and hide further fields in a chain.
     */
    private void refreshFieldState(FieldAnswerItem fieldAnswerItem) {
        fieldAnswerItem.getContainer().setVisible(false);
        if (fieldAnswerItem.getField().getType() == 12) {
            GenericFieldAnswer answer = new GenericFieldAnswer();
            answer.setValue(StringDecoder.decode(-167810911933158L));
            fieldAnswerItem.setAnswer(answer);
            refreshTriggerFields();
        }
        if (fieldAnswerItem.getAnswer() != null && fieldAnswerItem.getAnswer().getOriginalField() != null &&
                !TextUtils.isEmpty(fieldAnswerItem.getAnswer().getOriginalField().getShowConditional())) {
            updateConditionalFields(fieldAnswerItem.getField(), fieldAnswerItem.getAnswer().getOriginalField());
        }
    }

    private void deleteRemovedFiles(DataRemoveFiles removeFiles) {
        // Nothing is sent when there is nothing to remove or no session, since the URL needs the
        // session id; otherwise the URL also carries the delivery-type container name, device id
        // and app version.
        if (removeFiles.hasData() && formSession != null) {
            String url = UrlBuilder.buildRemoveFilesUrl(removeFiles,
                    formSession.getSessionId(), getContainer(),
                    DeviceInfo.getDeviceId(activity),
                    DeviceInfo.getAppVersion(activity)
            );
            NotifyService.notifyRequest(url, null);
        }
    }

    private void handlePickedFile(ActivityResult result, boolean isConfidential) {
        Intent data = result.getData();
        // A cancelled pick can come back with no Intent or no Uri; either case ends quietly
        // without starting an upload.
        if (data == null) return;
        Uri uri = data.getData();
        if (uri != null) {
            uploadFile(uri, isConfidential);
        }
    }

    private void applyShowConditional(GenericField sourceField, GenericField targetField) {
        // targetField.getShowConditional() holds the id of the field to reveal. Only the first
        // matching item is shown and recorded in conditionalMap against source and target.
        ArrayList<FieldAnswerItem> fieldAnswerItems = findFieldsById(targetField.getShowConditional());
        if (fieldAnswerItems.size() > 0) {
            FieldAnswerItem fieldAnswerItem = fieldAnswerItems.get(0);
            fieldAnswerItem.getContainer().setVisible(true);
            ConditionalUtils.addConditional(conditionalMap, fieldAnswerItem.getField(), sourceField, targetField);
            refreshTriggerFields();
            // If the revealed item's own answer names a further show-conditional, the method
            // recurses, so a chain where A shows B and B shows C unfolds in a single call.
            if (fieldAnswerItem.getAnswer() != null && fieldAnswerItem.getAnswer().getOriginalField() != null &&
                    !TextUtils.isEmpty(fieldAnswerItem.getAnswer().getOriginalField().getShowConditional())) {
                applyShowConditional(fieldAnswerItem.getField(), fieldAnswerItem.getAnswer().getOriginalField());
            }
        }
    }

    private void showDialog(String title, String message) {
        // Skips the alert when the activity is finishing or destroyed; the cast below requires the
        // activity to be a BaseActivity.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            DialogUtils2.showAlert((BaseActivity) activity, title, message);
        }
    }

    private void uploadFile(Uri uri, boolean isConfidential) {
        // Without a session no upload starts. Results return through onUploadFinished because this
        // view is passed as the listener.
        if (formSession != null) {
            UploadTask uploadTask;
            // Only the confidential branch passes the flag and guid; the other constructor omits
            // both.
            if (isConfidential) {
                uploadTask = new UploadTask(activity, this, formSession.getSessionId(), DeviceInfo.getDeviceId(activity), isConfidential, guid);
            } else {
                uploadTask = new UploadTask(activity, this, formSession.getSessionId(), DeviceInfo.getDeviceId(activity));
            }
            uploadTask.execute(uri, StringDecoder.decode(-167574688731878L), getContainer());
        }
    }

    private void collectAnswers(GenericField field, ArrayList<FieldAnswerItem> fieldAnswerItems, ArrayList<GenericFieldAnswer> fieldAnswers, StringBuilder errors) {
        // A null item list contributes neither answers nor errors. Type codes not listed below,
        // such as 0, 1 and 6 to 10, all use the default collector.
        if (fieldAnswerItems == null) return;
        if (field.getType() == 2) {
            collectDocumentAnswers(field, fieldAnswerItems, fieldAnswers, errors);
        } else if (field.getType() == 3) {
            collectTextAnswers(field, fieldAnswerItems, fieldAnswers, errors);
        } else if (field.getType() == 4) {
            collectMultiAnswers(field, fieldAnswerItems, fieldAnswers, errors);
        } else if (field.getType() == 5) {
            collectPhotoAnswers(field, fieldAnswerItems, fieldAnswers, errors);
        } else if (field.getType() == 11) {
            collectGroupAnswers(field, fieldAnswerItems, fieldAnswers, errors);
        } else {
            collectDefaultAnswers(field, fieldAnswerItems, fieldAnswers, errors);
        }
    }

    /**
     * Items are added without any isValid check. When there are fewer items than field.getMin(),
     * one error is appended and none of the answers are kept; for example, min 2 with one item
     * gives the error, and min 0 with no items adds nothing.
     */
    private void collectMultiAnswers(GenericField field, ArrayList<FieldAnswerItem> items, ArrayList<GenericFieldAnswer> target, StringBuilder errors) {
        if (items.size() < field.getMin()) {
            appendError(errors, StringUtils.localize(StringDecoder.decode(-166689925468902L)), field.getMin(), field.getName());
        } else if (items.size() > 0) {
            for (FieldAnswerItem fieldAnswerItem : items) {
                target.add(fieldAnswerItem.getAnswer());
            }
        }
    }

    /**
     * Unlike the other collectors, it names the field through fieldDisplayName, so an empty name
     * gets a localized fallback. Each invalid item appends its own error plus a decoded separator,
     * while the valid items still contribute their answers.
     */
    private void collectDefaultAnswers(GenericField field, ArrayList<FieldAnswerItem> items, ArrayList<GenericFieldAnswer> target, StringBuilder errors) {
        if (items.size() < field.getMin()) {
            appendError(errors, StringUtils.localize(StringDecoder.decode(-166943328539366L)), field.getMin(), fieldDisplayName(field));
        } else {
            for (FieldAnswerItem fieldAnswerItem : items) {
                if (fieldAnswerItem.isValid()) {
                    target.add(fieldAnswerItem.getAnswer());
                } else {
                    errors.append(fieldAnswerItem.getError()).append(StringDecoder.decode(-167059292656358L));
                }
            }
        }
    }

    /**
     * Checks the minimum twice: once against the number of items and again against each item's
     * answer list. So with min 1, an item holding an empty list adds an error even when the item
     * count passes. Each passing item contributes its whole answer list rather than a single
     * answer.
     */
    private void collectDocumentAnswers(GenericField field, ArrayList<FieldAnswerItem> items, ArrayList<GenericFieldAnswer> target, StringBuilder errors) {
        if (items.size() < field.getMin()) {
            appendError(errors, StringUtils.localize(StringDecoder.decode(-166226069000934L)), field.getMin(), field.getName());
        } else if (items.size() > 0) {
            for (FieldAnswerItem fieldAnswerItem : items) {
                if (fieldAnswerItem.getAnswerList().size() < field.getMin()) {
                    appendError(errors, StringUtils.localize(StringDecoder.decode(-166342033117926L)), field.getMin(), field.getName());
                } else if (fieldAnswerItem.getAnswerList().size() > 0) {
                    target.addAll(fieldAnswerItem.getAnswerList());
                }
            }
        }
    }

    /**
     * Valid items contribute all answers in their list; an invalid item's error is wrapped between
     * two decoded strings before being appended.
     */
    private void collectGroupAnswers(GenericField field, ArrayList<FieldAnswerItem> items, ArrayList<GenericFieldAnswer> target, StringBuilder errors) {
        if (items.size() < field.getMin()) {
            appendError(errors, StringUtils.localize(StringDecoder.decode(-166062860243686L)), field.getMin(), field.getName());
        } else if (items.size() > 0) {
            for (FieldAnswerItem fieldAnswerItem : items) {
                if (fieldAnswerItem.isValid()) {
                    target.addAll(fieldAnswerItem.getAnswerList());
                } else {
                    errors.append(StringDecoder.decode(-166178824360678L)).append(fieldAnswerItem.getError()).append(StringDecoder.decode(-166191709262566L));
                }
            }
        }
    }

    /**
     * Same shape as collectGroupAnswers, but each valid item contributes its single answer instead
     * of a list.
     */
    private void collectPhotoAnswers(GenericField field, ArrayList<FieldAnswerItem> items, ArrayList<GenericFieldAnswer> target, StringBuilder errors) {
        if (items.size() < field.getMin()) {
            appendError(errors, StringUtils.localize(StringDecoder.decode(-166805889585894L)), field.getMin(), field.getName());
        } else if (items.size() > 0) {
            for (FieldAnswerItem fieldAnswerItem : items) {
                if (fieldAnswerItem.isValid()) {
                    target.add(fieldAnswerItem.getAnswer());
                } else {
                    errors.append(StringDecoder.decode(-166921853702886L)).append(fieldAnswerItem.getError()).append(StringDecoder.decode(-166934738604774L));
                }
            }
        }
    }

    /**
     * No isValid check here. An item is kept when its answer value is non-empty or when min is 0
     * or less, so optional fields keep even blank answers. With min 1 and two items, one blank,
     * the blank one adds an error and the other answer is kept.
     */
    private void collectTextAnswers(GenericField field, ArrayList<FieldAnswerItem> items, ArrayList<GenericFieldAnswer> target, StringBuilder errors) {
        if (items.size() < field.getMin()) {
            appendError(errors, StringUtils.localize(StringDecoder.decode(-166457997234918L)), field.getMin(), field.getName());
        } else if (items.size() > 0) {
            for (FieldAnswerItem fieldAnswerItem : items) {
                if (!TextUtils.isEmpty(fieldAnswerItem.getAnswer().getValue()) || field.getMin() <= 0) {
                    target.add(fieldAnswerItem.getAnswer());
                } else {
                    appendError(errors, StringUtils.localize(StringDecoder.decode(-166573961351910L)), field.getMin(), field.getName());
                }
            }
        }
    }

    /**
     * Picks one of two decoded names by deliveryType, with 3 selecting the second; the name goes
     * into both the remove-files URL and each upload call.
     */
    private String getContainer() {
        String container = StringDecoder.decode(-167613343437542L);
        if (deliveryType == 3) {
            container = StringDecoder.decode(-167647703175910L);
        }
        return container;
    }

    private void appendError(StringBuilder errors, String message, int min, String name) {
        // Appends message, min and name with decoded strings between and after them;
        // buildFormValidation later drops the final character of the combined text.
        errors.append(message).append(StringDecoder.decode(-166200299197158L))
                .append(min).append(StringDecoder.decode(-166208889131750L))
                .append(name).append(StringDecoder.decode(-166217479066342L));
    }

    private String fieldDisplayName(GenericField field) {
        String name = field.getName();
        return TextUtils.isEmpty(name) ? StringUtils.localize(StringDecoder.decode(-167067882590950L)) : name;
    }

    /**
     * Scans the whole list without breaking, so when ids repeat the last matching container is
     * returned; null when none match.
     */
    private FieldContainer findItem(String fieldId) {
        FieldContainer result = null;
        for (FieldContainer item : items) {
            if (item.getGenericField().getId().equals(fieldId)) {
                result = item;
            }
        }
        return result;
    }

    /**
     * Same scan as findItem, so duplicate ids also resolve to the last match.
     */
    private FieldContainer findItemById(String fieldId) {
        FieldContainer result = null;
        for (FieldContainer item : items) {
            if (item.getGenericField().getId().equals(fieldId)) {
                result = item;
            }
        }
        return result;
    }

    /**
     * Returns every container with the id, in form order; an empty list rather than null when
     * nothing matches.
     */
    private ArrayList<FieldContainer> findItemsById(String fieldId) {
        ArrayList<FieldContainer> result = new ArrayList<>();
        for (FieldContainer item : items) {
            if (item.getGenericField().getId().equals(fieldId)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Matches on the field's type code instead of its id; an empty list when no container has that
     * type.
     */
    private ArrayList<FieldContainer> findItemsByType(int type) {
        ArrayList<FieldContainer> result = new ArrayList<>();
        for (FieldContainer item : items) {
            if (item.getGenericField().getType() == type) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Asks ConditionalUtils which recorded source revealed targetField through source. If that
     * source field still has items and its condition is now met, its first item is passed to
     * refreshFieldState and hidden.
     */
    private void updateConditionalFields(GenericField targetField, GenericField source) {
        GenericField conditionSource = ConditionalUtils.findConditionalSource(conditionalMap, targetField, source);
        if (conditionSource != null) {
            ArrayList<FieldAnswerItem> sourceItems = findFieldsById(conditionSource.getId());
            if (sourceItems.size() > 0) {
                boolean isMet = ConditionalUtils.isConditionMet(conditionalMap, conditionSource, targetField, source);
                if (isMet) {
                    refreshFieldState(sourceItems.get(0));
                }
            }
        }
    }

    /**
     * Stops at the first container with the id; GONE also frees the space it took in the layout.
     */
    public void hideField(String fieldId) {
        for (FieldContainer item : items) {
            if (item.getGenericField().getId().equals(fieldId)) {
                item.setViewVisibility(GONE);
                break;
            }
        }
    }

    public void inflateLayout() {
        // The third argument true attaches the inflated layout directly to this view.
        binding = FormViewBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(-165994140766950L)), this, true);
    }

    /**
     * Only reads each container's hasError flag and stops at the first one set; it builds no
     * answers, which buildFormValidation does separately.
     */
    public boolean validateForm() {
        boolean hasError = false;
        for (FieldContainer item : items) {
            if (item.hasError()) {
                hasError = true;
                break;
            }
        }
        if (hasError) {
            // The error text is shown through the activity's progress dialog rather than an alert.
            showErrorMessage(StringUtils.localize(StringDecoder.decode(-167188141675238L)));
        }
        return !hasError;
    }

    /**
     * Adds every container's cancelled images and videos to removeFiles, gathers the containers'
     * default document names and removes those from removeFiles' document list, then sends the
     * request.
     */
    public void collectRemovedFiles() {
        ArrayList<String> defaultDocuments = new ArrayList<>();
        for (FieldContainer item : items) {
            DataRemoveFiles filesForRemoveCanceled = item.getFilesForRemoveCanceled();
            if (filesForRemoveCanceled != null) {
                removeFiles.addImages(filesForRemoveCanceled.getImages());
                removeFiles.addVideos(filesForRemoveCanceled.getVideo());
            }
            defaultDocuments.addAll(item.getDefaultDocuments());
        }
        if (defaultDocuments.isEmpty() == false) {
            for (String document : defaultDocuments) {
                removeFiles.getDocuments().remove(document);
            }
        }
        deleteRemovedFiles(removeFiles);
    }

    /**
     * Works like collectRemovedFiles, but reads getFilesForRemove and excludes the caller's
     * document names instead of the containers' defaults.
     */
    public void removeDocuments(ArrayList<String> documentNames) {
        for (FieldContainer item : items) {
            DataRemoveFiles filesForRemove = item.getFilesForRemove();
            if (filesForRemove != null) {
                removeFiles.addImages(filesForRemove.getImages());
                removeFiles.addVideos(filesForRemove.getVideo());
            }
        }
        if (documentNames.isEmpty() == false) {
            for (String document : documentNames) {
                removeFiles.getDocuments().remove(document);
            }
        }
        deleteRemovedFiles(removeFiles);
    }

    /**
     * Only the first container with the id is reset.
     */
    public void resetField(String fieldId) {
        for (FieldContainer item : items) {
            if (item.getGenericField().getId().equals(fieldId)) {
                item.reset();
                break;
            }
        }
    }

    public void resetAll() {
        for (FieldContainer item : items) {
            item.reset();
        }
    }

    /**
     * A null answer resets the item instead of storing null; the container is refreshed in both
     * cases.
     */
    public void setAnswer(FieldContainer container, FieldAnswerItem field, GenericFieldAnswer answer) {
        if (answer != null) {
            field.setAnswer(answer);
        } else {
            field.reset();
        }
        container.refresh();
    }

    /**
     * Only the first container with the id is changed, and reset runs after the new value is
     * stored.
     */
    public void setFieldValue(String fieldId, String value) {
        for (FieldContainer item : items) {
            if (item.getGenericField().getId().equals(fieldId)) {
                item.setValue(value);
                item.reset();
                break;
            }
        }
    }

    /**
     * Changes the field's options in place, makes the container visible even if it was hidden,
     * then resets it.
     */
    public void setFieldOptions(String fieldId, ArrayList<GenericField> options) {
        GenericField genericField;
        for (FieldContainer item : items) {
            genericField = item.getGenericField();
            if (genericField.getId().equals(fieldId)) {
                genericField.setOptions(options);
                item.setVisibility(VISIBLE);
                item.reset();
                break;
            }
        }
    }

    /**
     * Options and values are stored on the field before reset, and setPreviousAnswers runs last
     * with this view as host.
     */
    public void setFieldOptionsAndValues(String fieldId, ArrayList<GenericField> options, ArrayList<GenericFieldAnswer> values) {
        GenericField genericField;
        for (FieldContainer item : items) {
            genericField = item.getGenericField();
            if (genericField.getId().equals(fieldId)) {
                genericField.setOptions(options);
                genericField.setValues(values);
                item.setVisibility(VISIBLE);
                item.reset();
                item.setPreviousAnswers(this);
                break;
            }
        }
    }

    /**
     * Same steps as setFieldOptionsAndValues, leaving the options as they are.
     */
    public void setFieldValues(String fieldId, ArrayList<GenericFieldAnswer> values) {
        GenericField genericField;
        for (FieldContainer item : items) {
            genericField = item.getGenericField();
            if (genericField.getId().equals(fieldId)) {
                genericField.setValues(values);
                item.setVisibility(VISIBLE);
                item.reset();
                item.setPreviousAnswers(this);
                break;
            }
        }
    }

    /**
     * Sets a global pick mode on the application before launching, then sends the result to
     * onGalleryResult with isConfidential captured in the lambda.
     */
    public void pickFile(boolean isConfidential) {
        AndroidApplication.filePickMode = 1;
        Intent pickIntent = new Intent();
        pickIntent.setType(StringDecoder.decode(-167261156119270L));
        pickIntent.setAction(StringDecoder.decode(-167278335988454L));
        pickIntent.addCategory(StringDecoder.decode(-167432954811110L));
        ((BaseActivity) activity).launchForResult(pickIntent, result -> onGalleryResult(isConfidential, result));
    }

    /**
     * hideProgress dismisses the same dialog.
     */
    public void showErrorMessage(String message) {
        ((BaseActivity) activity).setProgressMessage(message);
        ((BaseActivity) activity).showProgressDialog();
    }

    @Override
    public void onUploadProgress(long bytes) {
    }

    @Override
    public void onUploadFinished(UploadEvent event) {
        // The success branch runs only when an attachment is present and isEnabled() returns
        // false. The file is then attached to pendingItem and its name added to removeFiles; any
        // other outcome shows an alert.
        if (event.getAttachment() != null && event.getAttachment().isEnabled() == false) {
            Attachment attachment = event.getAttachment();
            addDocument(attachment.getFileName(), null, attachment.getFileUrl(), attachment.getUri());
            removeFiles.addDocument(event.getAttachment().getFileName());
        } else {
            showDialog(StringUtils.localize(StringDecoder.decode(-167686357881574L)),
                    StringUtils.localize(StringDecoder.decode(-167712127685350L)));
        }
    }

    /**
     * Walks fields in form order. A field with getConditional() == 1 is skipped unless
     * conditionalMap records it as shown, so answers in hidden fields are neither collected nor
     * checked. Errors are set only when some collector wrote text, while the answer list is always
     * set, possibly empty.
     */
    public GenericFormValidation buildFormValidation() {
        GenericFormValidation validation = new GenericFormValidation();
        ArrayList<GenericFieldAnswer> values = new ArrayList<>();
        StringBuilder errors = new StringBuilder();
        for (GenericField item : form.getFields()) {
            if (item.getConditional() == 1 && !hasConditionalValue(item)) {
                continue;
            }
            // Every form field has a container once loadForm has run, which getFilledItemFields
            // relies on since it calls the container directly.
            FieldContainer fieldContainer = findItemById(item.getId());
            ArrayList<FieldAnswerItem> filledFields = getFilledItemFields(fieldContainer);
            collectAnswers(item, filledFields, values, errors);
        }
        if (!TextUtils.isEmpty(errors.toString())) {
            // drop the trailing separator
            errors.setLength(errors.length() - 1);
            validation.setErrors(errors.toString());
        }
        validation.setGenericFieldAnswers(values);
        return validation;
    }

    private void onGalleryResult(boolean isConfidential, ActivityResult result) {
        handlePickedFile(result, isConfidential);
    }

    private ArrayList<FieldAnswerItem> getFilledItemFields(FieldContainer fieldContainer) {
        return fieldContainer.getFilledFields();
    }

    public void loadForm() {
        addSections(form);
    }

    /**
     * For each field: setField, then load with false, then store it and add it to the layout.
     * Containers therefore appear in the same order buildFormValidation walks.
     */
    private void addSections(FieldsForm fieldsForm) {
        for (GenericField genericField : fieldsForm.getFields()) {
            FieldContainer fieldContainer = new FieldContainer(activity);
            fieldContainer.setField(genericField, this);
            fieldContainer.load(this, false);
            items.add(fieldContainer);
            binding.container.addView(fieldContainer);
        }
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public Intent createIntent(GenericField genericField) {
        // Returns null when no FormListener was set.
        return formEvents != null ? formEvents.createIntent(genericField) : null;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFieldAction(GenericField genericField) {
        if (formEvents != null) {
            formEvents.onFieldAction(genericField);
        }
    }

    @Override
    public void onConditionsChanged(GenericField sourceItem, ArrayList<GenericField> otherItems) {
        if (otherItems != null) {
            HashMap<GenericField, ArrayList<TriggerConditionalField>> conditionals = ConditionalUtils.findTriggers(conditionalMap, sourceItem, otherItems);
            if (conditionals.size() > 0) {
                for (Map.Entry<GenericField, ArrayList<TriggerConditionalField>> entry : conditionals.entrySet()) {
                    GenericField field = entry.getKey();
                    ArrayList<TriggerConditionalField> itemConditionals = entry.getValue();
                    for (TriggerConditionalField itemConditional : itemConditionals) {
                        boolean result = ConditionalUtils.isConditionMet(conditionalMap, field, itemConditional.getSection(), itemConditional.getField());
                        if (result) {
                            ArrayList<FieldAnswerItem> items = findFieldsById(field.getId());
                            if (items.size() > 0) {
                                refreshFieldState(items.get(0));
                            }
                        }
                    }
                }

            }
            for (GenericField item : otherItems) {
                if (!TextUtils.isEmpty(item.getShowConditional())) {
                    applyShowConditional(sourceItem, item);
                }
            }
        }
    }

    @Override
    public boolean hasConditionalValue(GenericField genericField) {
        return ConditionalUtils.hasConditionals(conditionalMap, genericField);
    }

    /**
     * Updates every item in every container with the id, not only the first.
     */
    @Override
    public void refreshById(String fieldId) {
        ArrayList<FieldAnswerItem> fields = findFieldsById(fieldId);
        for (FieldAnswerItem field : fields) {
            field.getContainer().updateItem(field);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // hide the keyboard when touching outside the focused text field
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only an EditText with focus is handled; other focused views and touches inside the
            // field fall through untouched.
            View v = activity.getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // Raw coordinates are screen-based, matching the rectangle getGlobalVisibleRect
                // fills in.
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(StringDecoder.decode(-165938306192102L));
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // The event always continues to the children afterwards, so the touch still reaches its
        // target.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onFieldItemChanged(FieldContainer fieldContainer, FieldAnswerItem fieldAnswerItem) {
        if (fieldAnswerItem.getAnswer() != null) {
            updateConditionalFields(fieldAnswerItem.getField(), fieldAnswerItem.getAnswer().getOriginalField());
        }
        if (fieldAnswerItem.getField().getType() == 11) {
            fieldContainer.updateItem(fieldAnswerItem);
            if (fieldContainer.getNumFieldsInSection() == 0) {
                FieldAnswerItem item = fieldContainer.addField(fieldAnswerItem.getField(), this, false);
                item.getContainer().setVisible(true);
            }
        } else {
            fieldContainer.updateItem(fieldAnswerItem);
            fieldContainer.refresh();
            if (fieldAnswerItem.getField().getType() == 4) {
                removeFiles.addDocument(fieldAnswerItem.getField().getImage());
            }
        }
    }

    @Override
    public void onProgress(int current) {
        if (listener != null) {
            listener.onProgress(current);
        }
    }

    @Override
    public void onFieldClick(FieldContainer fieldContainer, GenericField field, GenericFieldAnswer answer) {
        if (field.getType() == 4) {
            pendingItem = fieldContainer;
            pickFile(field.getConfidential() == 1);
        } else {
            FieldAnswerItem fieldItem = fieldContainer.addField(field, this, true);
            if (field.getType() == 997) {
                fieldItem.reset();
            } else {
                if (answer != null) {
                    fieldItem.setAnswer(answer);
                } else {
                    fieldItem.reset();
                }
                fieldContainer.refresh();
            }
        }
    }

    @Override
    public String getSessionId() {
        // Falls back to a decoded default when no session exists.
        String sessionId = StringDecoder.decode(-167806616965862L);
        if (formSession != null) {
            sessionId = formSession.getSessionId();
        }
        return sessionId;
    }

    @Override
    public void onFormComplete() {
        // Forwards only when the form allows validation, getCanValidate() == 1, and a listener is
        // set.
        if (form.getCanValidate() == 1 && listener != null) {
            listener.onFormComplete();
        }
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void addRepeatedFields(ArrayList<GenericField> fields, FieldAnswerItem fieldItem) {
        for (int i = 0; fields.size() > i; i++) {
            FieldAnswerItem field = fieldItem.getContainer().addField(fieldItem.getField(), this, true);
            field.getContainer().setVisible(true);
            GenericFieldAnswer fieldAnswer = new GenericFieldAnswer();
            fieldAnswer.setOriginalField(fields.get(i));
            setAnswer(fieldItem.getContainer(), field, fieldAnswer);
        }
    }

    @Override
    public ArrayList<FieldAnswerItem> findFieldsById(String fieldId) {
        ArrayList<FieldAnswerItem> result = new ArrayList<>();
        for (FieldContainer item : findItemsById(fieldId)) {
            if (item != null) {
                result.addAll(item.getFields());
            }
        }
        return result;
    }

    @Override
    public void refreshTriggerFields() {
        for (FieldAnswerItem fieldItem : findFieldsByType(12)) {
            fieldItem.reset();
        }
    }

    public ArrayList<FieldAnswerItem> findFieldsByType(int type) {
        ArrayList<FieldAnswerItem> result = new ArrayList<>();
        for (FieldContainer item : findItemsByType(type)) {
            if (item != null) {
                result.addAll(item.getFields());
            }
        }
        return result;
    }

    public void addDocument(String displayName, String publicName, String fileType, Uri uri) {
        // Picks the stored name: with an activity and no publicName, the display name DocumentInfo
        // reads from the Uri, or a decoded default when that lookup returns null; otherwise
        // publicName as given. pendingItem must have been set by onFieldClick before this runs.
        String name = StringDecoder.decode(-167256861151974L);
        if (activity != null && TextUtils.isEmpty(publicName)) {
            DocumentInfo info = DocumentInfo.fromUri(activity, uri);
            if (info != null) {
                name = info.getDisplayName();
            }
        } else {
            name = publicName;
        }
        pendingItem.attachDocument(displayName, name, fileType, this);
        pendingItem.refresh();
    }

    /**
     * Matches each result to a container by field id, where the last match wins, and then to an
     * item by alias, setting its error and badge. Results with no matching container or alias are
     * skipped.
     */
    public void setApiValidation(ArrayList<GenericFieldAnswer> validations) {
        for (GenericFieldAnswer validation : validations) {
            FieldContainer container = findItem(validation.getFieldId());
            if (container != null) {
                FieldAnswerItem fieldAnswer = container.findItemByAlias(validation.getAlias());
                if (fieldAnswer != null) {
                    fieldAnswer.setError(validation.getValidationApiMsg());
                    fieldAnswer.setBadge(validation.getBadge());
                }
            }
        }
    }

    @Override
    public void onNotify(String text) {
        if (listener != null) {
            listener.onNotify(text);
        }
    }

    @Override
    public void onRetry() {
        // The progress dialog is dismissed even when no listener is set.
        hideProgress();
        if (listener != null) {
            listener.onRetry();
        }
    }

    @Override
    public int getDeliveryType() {
        return deliveryType;
    }

    @Override
    public int getViewColor() {
        return colorView;
    }

    @Override
    public Uri getUriScreenshot() {
        return screenshotUri;
    }

    @Override
    public StoryCallback getIAddPhoto() {
        return this;
    }

    public void hideProgress() {
        ((BaseActivity) activity).dismissProgressDialog();
    }

    public void setColorView(int colorView) {
        this.colorView = colorView;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setFormEvents(FormListener formEvents) {
        this.formEvents = formEvents;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setUriScreenshot(Uri uriScreenshot) {
        this.screenshotUri = uriScreenshot;
    }
}
