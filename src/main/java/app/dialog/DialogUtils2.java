/*
 * Builds and shows the app's dialogs and popups through static calls that take a BaseActivity:
 * alerts with one to three buttons, text, number, code and PIN inputs, pickers for reactions,
 * statuses, skills, sessions, coworkers and tickets, and cards with icons or an animated award
 * value. Each builder that creates a dialog first checks that the activity is non-null and
 * isAlive(), builds its views, wires listeners and calls show(). Only then does it read and tint
 * the buttons, which exist once the dialog is shown. Choices come back through the listener
 * interfaces at the end, mostly via private handlers that also dismiss. The later public methods
 * forward to these builders.
 */
package app.dialog;

import static display.DisplayUtils.getScreenWidth;
import static display.DisplayUtils.dpToPx;

import adapters.PopupListAdapter;
import adapters.UserSessionAdapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseActivity;
import evaluations.BlockAnswerRepository;
import calendar.CalendarCell;
import app.post.compose.AreaCategory;
import app.area.CoworkerListPresenter;
import app.area.CoworkerListenerAdapter;
import app.binding.AddVoteBinding;
import app.binding.DialogAwardBinding;
import app.binding.DialogCalendarTitleBinding;
import app.binding.DialogColorLegendBinding;
import app.binding.DialogComparativeBinding;
import app.binding.DialogDismissableBinding;
import app.binding.DialogEditTextBinding;
import app.binding.DialogIconBinding;
import app.binding.DialogIconPickerBinding;
import app.binding.DialogListBinding;
import app.binding.DialogPinBinding;
import app.binding.DialogSearchBinding;
import app.binding.DialogSessionsBinding;
import app.binding.DialogSkillBinding;
import app.binding.DialogSpinnerBinding;
import app.binding.DialogTextInputBinding;
import app.binding.DialogTicketOptionsBinding;
import app.binding.ItemDialogOptionBinding;
import app.binding.ItemIconOptionBinding;
import app.evaluation2.EvaluationItemListener;
import images.ImageRequest;
import com.bumptech.glide.request.RequestOptions;
import options.OptionItem;
import app.response.UserSession;
import strings.StringDecoder;
import app.ticket.AssignableTicketList;
import app.util.CoworkerPickListener;
import app.util.DateUtils;
import app.util.ImageLoader;
import app.util.ImageUrlBuilder;
import app.util.OptionsDialog;
import app.util.RandomColorPicker;
import app.util.StringUtils;
import app.wall2.WallFragment;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.AssignableTicket;
import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ComparativeItem;
import com.valtevel.woworker.beans.ComparativeRequest;
import com.valtevel.woworker.beans.ConcurrentDate;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.DefaultContent;
import com.valtevel.woworker.beans.DialogPopupOption;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Skill;
import com.valtevel.woworker.beans.Status;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.customviews.ActionDialog;
import com.valtevel.woworker.customviews.ActionItem;
import com.valtevel.woworker.customviews.QuickActionPopup;
import com.valtevel.woworker.customviews.TagTokenizer;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.utils.AppUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The class has only static methods and nested interfaces and no fields, so dialogs share no
 * state: each one keeps what it needs in its own binding, views and the lambdas captured while it
 * is built. A dialog shown twice is therefore two independent instances with separate button
 * states and watchers.
 */
public class DialogUtils2 {

    /**
     * Shows a searchable coworker list that CoworkerListPresenter fills through its filtered mode
     * for one event name and id. The dialog is created before the list is set up because
     * setupFilteredList receives it, and show() runs last, after every listener is attached.
     * Nothing is returned to the caller; a tapped coworker can only open a profile screen.
     */
    public static void showFilteredCoworkersDialog(final BaseActivity baseActivity, UserSession userSession, String eventName, int id, String title) {
        if (baseActivity!=null && baseActivity.isAlive()){
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            DialogSearchBinding binding = DialogSearchBinding.inflate(baseActivity.getLayoutInflater());
            AppUtils.applyDefaultTint(binding.searchEditText);
            binding.titleText.setText(title);
            // The presenter takes over the RecyclerView passed here, so the list's adapter and
            // contents belong to the presenter from this point on. The layout manager is set right
            // after, on the same view.
            final CoworkerListPresenter coworkerListPresenter = new CoworkerListPresenter(baseActivity,binding.recyclerView,userSession, 3);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(baseActivity, LinearLayoutManager.VERTICAL, false));
            builder.setView(binding.getRoot());
            final AlertDialog dialog = builder.create();
            // The keyboard's search action calls filterByName with the whole field text, whatever
            // its length, so one or two letters can still be searched explicitly. This differs
            // from typing, which the watcher below only turns into a query from three characters.
            binding.searchEditText.setOnEditorActionListener((v, actionId, event) -> onEditorActionFilter(coworkerListPresenter, v, actionId, event));
            binding.searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The two checks split typing into three cases. An emptied field sends a fixed
                    // StringDecoder value as the query. One or two characters change nothing, so
                    // the list keeps its last query. Three or more send the text with false as the
                    // second argument. Typing "a", "ab", then "abc" triggers only one setQuery
                    // call, with "abc".
                    if(s.length() == 0) {
                        coworkerListPresenter.setQuery(StringDecoder.decode(-78527131783910L), false);
                    }
                    if(s.length() >= 3) {
                        coworkerListPresenter.setQuery(s.toString(), false);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // The last argument joins the event name and the id with no separator, so eventName
            // "evt" with id 7 gives "evt7". The same dialog instance is handed over, so the
            // presenter can refer to the dialog that is about to be shown.
            coworkerListPresenter.setupFilteredList(eventName, id, dialog, binding.progressView, new CoworkerListenerAdapter() {
                @Override
                public void onCoworkerChosen(Coworker coworker) {
                    // A tap opens ProfileActivity with the coworker as an extra only when the
                    // session's settings enable profiles. Otherwise the tap does nothing and the
                    // dialog stays open. The dialog is never dismissed here, so returning from the
                    // profile screen finds it still showing.
                    if(userSession.getSettings().isProfileEnabled()) {
                        Intent intent = new Intent(baseActivity, ProfileActivity.class);
                        intent.putExtra(StringDecoder.decode(-72239299662566L), coworker);
                        baseActivity.startActivity(intent);
                    }
                }
            },eventName+id);
            dialog.show();
        }
    }

    /**
     * Runs as the positive button handler of showChangeDataDialog. It passes the EditText view
     * itself rather than its text, so the callback has to read getText() on its own. It then
     * dismisses the dialog.
     */
    private static void onEditTextConfirmed(View.OnClickListener onClickListener, EditText editText, DialogInterface dialog, int which) {
        onClickListener.onClick(editText);
        dialog.dismiss();
    }

    /**
     * Shows a vote card for one coworker: three vote icons, an anonymity switch, and confirm and
     * cancel buttons. Confirm is only reachable after an icon is tapped. It sends a Vote through
     * itemSelectedListener with a null dialog, and the handler closes the dialog itself.
     */
    public static void showVoteDialog(BaseActivity baseActivity, String userId,ItemSelectedListener itemSelectedListener,String coworkerName, String coworkerImage) {
        if (baseActivity!=null && baseActivity.isAlive()){
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            // One ImageRequest serves both the first avatar load and later reloads from
            // onAnonymousToggled, which receives this same instance.
            ImageRequest imageRequest = new ImageRequest(baseActivity);
            AddVoteBinding binding = AddVoteBinding.inflate(baseActivity.getLayoutInflater());

            // Off is drawn in gray and on in the app's primary colour, so the switch looks like
            // the rest of the app instead of the theme default.
            AppUtils.tintSwitchCompat(binding.anonymousSwitch, Color.GRAY, AppUtils.primaryColor);

            // The avatar is requested only for a non-empty image string. Otherwise the image view
            // keeps whatever the layout defines, and the toggle handler also skips the load in
            // that case.
            if(!TextUtils.isEmpty(coworkerImage)) {
                imageRequest
                        .target(binding.avatarImage)
                        .loadUrl(ImageUrlBuilder.build(coworkerImage, StringDecoder.decode(-74554287035110L)), true, true);
            }

            binding.nameText.setText(coworkerName);
            // Toggling swaps the shown identity between the coworker's name and picture and a
            // generic label with a default face. The Vote built on confirm reads the same switch,
            // so what is shown matches what is sent.
            binding.anonymousSwitch.setOnCheckedChangeListener(((buttonView, isChecked) -> onAnonymousToggled(binding, coworkerImage, imageRequest, coworkerName, buttonView, isChecked)));
            // The description line shows the userId argument exactly as passed, with no
            // formatting.
            binding.descriptionText.setText(userId);

            // Confirm reads which icon is selected and whether the switch is checked at the moment
            // of the tap, not at the moment of the last icon tap.
            builder.setPositiveButton(StringUtils.translate(StringDecoder.decode(-74580056838886L)), (dialog, which) -> onVoteConfirmed(binding, itemSelectedListener, dialog, which));
            builder.setNegativeButton(StringUtils.translate(StringDecoder.decode(-74623006511846L)), (dialog, which) -> dismissDialogTwelve(dialog, which));

            builder.setView(binding.getRoot());
            final AlertDialog dialog = builder.create();
            // The three icon listeners need the created dialog so they can enable its positive
            // button. That is why they are attached after create() and not on the builder.
            binding.voteOneIcon.setOnClickListener(v -> onVoteOneClicked(binding, dialog, v));
            binding.voteTwoIcon.setOnClickListener(v -> onVoteTwoClicked(binding, dialog, v));
            binding.voteThreeIcon.setOnClickListener(v -> onVoteThreeClicked(binding, dialog, v));
            dialog.show();
            // The button is disabled right after show(), once it exists. tintSelectedIcons enables
            // it at the first icon tap and nothing disables it again, and after any tap one icon
            // stays selected, so confirm never runs without a vote value.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        }
    }

    /**
     * Lists each string as a tappable row and closes on a tap. The row's tag is the string itself,
     * so the listener receives that String and a null dialog. Duplicate strings give duplicate
     * rows with equal tags, and the listener cannot tell them apart.
     */
    public static void showStringListDialog(BaseActivity baseActivity, String title, List<String> currentSkills, ItemSelectedListener itemSelectedListener ){
        if (baseActivity!=null && baseActivity.isAlive()){
            AlertDialog.Builder dialog = new AlertDialog.Builder(baseActivity);
            LayoutInflater layoutInflater = baseActivity.getLayoutInflater();
            DialogListBinding binding = DialogListBinding.inflate(layoutInflater);
            binding.titleText.setText(title);
            // The subtitle gets a fixed translated text and is made visible, because the shared
            // list layout is also used without one.
            binding.subtitleText.setText(StringUtils.translate(StringDecoder.decode(-74468387689190L)));
            binding.subtitleText.setVisibility(View.VISIBLE);
            dialog.setView(binding.getRoot());
            // Rows are added after create(). The container belongs to the view already set on the
            // builder, so they still show when the dialog opens.
            final AlertDialog dialogCustom = dialog.create();
            for (String currentSkill : currentSkills) {
                ItemDialogOptionBinding currentSkillBinding = ItemDialogOptionBinding.inflate(layoutInflater);
                currentSkillBinding.nameText.setText(currentSkill);
                currentSkillBinding.nameText.setTag(currentSkill);
                currentSkillBinding.nameText.setOnClickListener(v -> onStringOptionClicked(itemSelectedListener, dialogCustom, v));
                // Rows in this list carry text only, so the option layout's icon is hidden.
                currentSkillBinding.iconImage.setVisibility(View.GONE);
                binding.itemsContainer.addView(currentSkillBinding.getRoot());
            }
            dialogCustom.show();
        }
    }

    /** The comparative detail dialog under the name the comparative screens use. */
    public static void showComparativeDetail(BaseActivity baseActivity, ComparativeItem comparativeItem, int color, int type) {
        showComparativeDialog(baseActivity, comparativeItem, color, type);
    }

    /**
     * Shows one person's comparison card: avatar or initials, name, optional email, a type label
     * and one coloured row per requested period. When there are no periods an empty text is shown
     * instead. The card closes from its close icon, by a touch outside or with back.
     */
    public static void showComparativeDialog(BaseActivity baseActivity, ComparativeItem comparativeItem,int color, int type){
        if (baseActivity!=null && baseActivity.isAlive()){
            RandomColorPicker randomColorPicker = new RandomColorPicker();
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            DialogComparativeBinding binding = DialogComparativeBinding.inflate(baseActivity.getLayoutInflater());
            // The close icon takes the caller's colour in SRC_ATOP mode, which recolours the
            // icon's drawn pixels and keeps its shape.
            binding.closeIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            binding.nameText.setText(comparativeItem.getName());
            // The email line is made visible only when there is an email. Otherwise it keeps the
            // visibility the layout gives it.
            if(!TextUtils.isEmpty(comparativeItem.getEmail())) {
                binding.emailText.setVisibility(View.VISIBLE);
                binding.emailText.setText(comparativeItem.getEmail());
            }
            // Initials replace the photo in two cases: there is no image, or the image string
            // contains a fixed StringDecoder marker. Any other value is loaded as a picture. The
            // initials' background colour comes from RandomColorPicker for the name and goes
            // through Color.parseColor, so pickColor must return a form that parseColor accepts,
            // such as "#3F51B5".
            if (TextUtils.isEmpty(comparativeItem.getImage())){
                binding.avatarImage.setVisibility(View.GONE);
                binding.initialsLayout.setVisibility(View.VISIBLE);
                binding.initialsLayout.getBackground().setColorFilter(Color.parseColor(randomColorPicker.pickColor(baseActivity,comparativeItem.getName())), PorterDuff.Mode.SRC_ATOP);
                binding.initialsText.setText(AppUtils.initials(comparativeItem.getName()));
            }else{
                if (comparativeItem.getImage().contains(StringDecoder.decode(-76482727351014L))){
                    binding.avatarImage.setVisibility(View.GONE);
                    binding.initialsLayout.setVisibility(View.VISIBLE);
                    binding.initialsLayout.getBackground().setColorFilter(Color.parseColor(randomColorPicker.pickColor(baseActivity,comparativeItem.getName())), PorterDuff.Mode.SRC_ATOP);
                    binding.initialsText.setText(AppUtils.initials(comparativeItem.getName()));
                }else{
                    binding.avatarImage.setVisibility(View.VISIBLE);
                    binding.initialsLayout.setVisibility(View.GONE);
                    // The load goes through the application context, so the image request is not
                    // tied to this activity's lifecycle.
                    ImageLoader.with(baseActivity.getApplicationContext()).load(comparativeItem.getImage()).into(binding.avatarImage);
                }
            }
            // Only type 1 selects the first label. Every other value, including 0 and negatives,
            // falls to the second.
            if (type == 1) {
                binding.typeText.setText(StringUtils.translate(StringDecoder.decode(-76517087089382L)));
            } else {
                binding.typeText.setText(StringUtils.translate(StringDecoder.decode(-76555741795046L)));
            }

            // Each requested period becomes a horizontal row made in code, holding a coloured
            // circle and up to three lines of text that end in an ellipsis.
            if(comparativeItem.getRequestedPeriods().size() > 0) {
                binding.emptyText.setVisibility(View.GONE);
                for(ComparativeRequest cr : comparativeItem.getRequestedPeriods()) {
                    LinearLayout linearLayout = new LinearLayout(baseActivity);
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.setGravity(Gravity.CENTER_VERTICAL);

                    ImageView imageView = new ImageView(baseActivity);
                    imageView.setImageResource(R.drawable.evaluations_icon_circle_on);
                    // The period's colour string goes straight to Color.parseColor, which throws
                    // IllegalArgumentException for text it cannot parse, so each
                    // ComparativeRequest must carry a colour such as "#FF8800".
                    imageView.setColorFilter(Color.parseColor(cr.getColor()), PorterDuff.Mode.SRC_ATOP);
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                    TextView textView = new TextView(baseActivity);
                    textView.setMaxLines(3);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    // Each date is formatted through DateUtils.formatDate with its own pair of
                    // StringDecoder pattern arguments, and the two results are compared as text.
                    String dateText = DateUtils.formatDate(cr.getStartRequestDate(), StringDecoder.decode(-76641641140966L), StringDecoder.decode(-76688885781222L));
                    String endDateText = DateUtils.formatDate(cr.getEndRequestDate(), StringDecoder.decode(-76736130421478L), StringDecoder.decode(-76783375061734L));
                    // A period that formats to the same text at both ends prints one date.
                    // Otherwise the end is appended after a separator, so a start text A and an
                    // end text B give A, the separator, then B. Info, when present, is added after
                    // either form.
                    if(!dateText.equals(endDateText)) dateText += StringDecoder.decode(-76830619701990L) + endDateText;
                    if(!TextUtils.isEmpty(cr.getInfo())) dateText += StringDecoder.decode(-76847799571174L) + cr.getInfo();
                    textView.setText(dateText);

                    linearLayout.addView(imageView);
                    linearLayout.addView(textView);
                    binding.periodsContainer.addView(linearLayout);
                }
            } else {
                binding.emptyText.setVisibility(View.VISIBLE);
            }

            builder.setView(binding.getRoot());
            AlertDialog dialog = builder.create();
            // The dialog can be closed three ways: by back, by a touch outside, or by the close
            // icon, which only dismisses.
            dialog.setCancelable(true);
            binding.closeIcon.setOnClickListener(v -> dismissOnClickFour(dialog, v));
            dialog.setCanceledOnTouchOutside(true);
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame. The window is null-checked before use.
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }
            dialog.show();

        }
    }

    /**
     * Asks for one numeric value and returns it in a Bundle under a fixed StringDecoder key.
     * Confirm stays disabled until the field holds at least one character, and cancel only closes.
     */
    public static void showPhoneInputDialog(BaseActivity baseActivity, String phoneInputTitle, String description, final BundleResultListener listener){
        if (baseActivity!=null && baseActivity.isAlive()){
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            DialogEditTextBinding binding = DialogEditTextBinding.inflate(baseActivity.getLayoutInflater());

            binding.titleText.setText(phoneInputTitle);
            binding.helpText.setText(description);
            // TYPE_CLASS_NUMBER brings up the number keyboard. The result is still returned as a
            // String in the bundle, not parsed.
            binding.inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            AppUtils.applyDefaultTint(binding.inputEditText);
            builder.setView(binding.getRoot());

            builder.setPositiveButton(StringUtils.translate(StringDecoder.decode(-77827052114662L)), (dialog, which) -> onBundleConfirmed(binding, listener, dialog, which));
            builder.setNegativeButton(StringUtils.translate(StringDecoder.decode(-77900066558694L)), (dialog, which) -> dismissDialogNine(dialog, which));

            final AlertDialog dialog = builder.create();
            // SOFT_INPUT_STATE_VISIBLE asks the window to show the keyboard as soon as the dialog
            // appears. It is set before show() so it applies to the first layout.
            if(dialog.getWindow() != null) dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            dialog.show();
            // Starts disabled after show(), when the button exists, and is toggled only by the
            // watcher. A field filled some other way before any typing would leave the button
            // disabled.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
            binding.inputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    boolean isEnabled = false;
                    // The button is enabled for any non-empty text and disabled again when the
                    // field is cleared.
                    if (binding.inputEditText.getText() != null) isEnabled = !TextUtils.isEmpty(binding.inputEditText.getText().toString());
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(isEnabled);
                }
                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        }
    }

    /**
     * Asks for multi-line free text, prefilled with text and the cursor at its end, and saves it
     * through blockAnswerRepository on confirm. The date flag picks the path: answerWithDate with
     * the current time, or answerQuestion with pos and the question list. Confirm is never
     * disabled here, so empty text can be saved.
     */
    public static void showMultilineDialog(BaseActivity baseActivity, boolean date, String text, String title, String message, String buttonText, BlockAnswerRepository blockAnswerRepository,int pos, ArrayList<BlockQuestion> blockQuestions){
        if (baseActivity!=null && baseActivity.isAlive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            builder.setTitle(title);
            builder.setMessage(message);
            LinearLayout layout = new LinearLayout(baseActivity);
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(dpToPx(20), dpToPx(10), dpToPx(20), 0);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            final EditText editTextView = new EditText(baseActivity);
            // Prefill happens only for non-empty text. setSelection then moves the cursor after
            // the last character so typing appends.
            if (!TextUtils.isEmpty(text)){
                editTextView.setText(text);
                editTextView.setSelection(editTextView.getText().length());
            }
            // The hint is a translated phrase placed between a fixed StringDecoder prefix and
            // suffix.
            editTextView.setHint(StringDecoder.decode(-77199986889446L) + StringUtils.translate(StringDecoder.decode(-77208576824038L)) + StringDecoder.decode(-77247231529702L));
            editTextView.setBackground(ResourcesCompat.getDrawable(baseActivity.getResources(), R.drawable.background_layout_white_border, null));
            editTextView.setSingleLine(false);
            editTextView.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            // The multi-line flag together with setSingleLine(false) lets Enter insert a newline.
            // IME_FLAG_NO_ENTER_ACTION stops the keyboard from turning Enter into an action key.
            editTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            editTextView.setGravity(Gravity.TOP | Gravity.START);
            // setLines(5) with setMaxLines(5) fixes the box at five lines. Longer text scrolls
            // inside it through ScrollingMovementMethod and the inset scrollbar instead of growing
            // the dialog.
            editTextView.setLines(5);
            editTextView.setMaxLines(5);
            editTextView.setPadding(dpToPx(12), dpToPx(12), dpToPx(12), dpToPx(12));
            editTextView.setVerticalScrollBarEnabled(true);
            editTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
            editTextView.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
            editTextView.setLayoutParams(lp);

            layout.addView(editTextView);
            builder.setView(layout);

            // The handler reads the text at the moment of the tap, so whatever is in the box then,
            // even empty, is what gets saved.
            builder.setPositiveButton(buttonText, (dialog, which) -> onDateRangeConfirmed(editTextView, date, blockAnswerRepository, pos, blockQuestions, dialog, which));
            // Cancel calls cancel() rather than dismiss(), which would also fire an
            // OnCancelListener if one were set; none is set on this dialog.
            builder.setNegativeButton(StringUtils.translate(StringDecoder.decode(-77255821464294L)), (dialog, which) -> cancelDialog(dialog, which));

            final AlertDialog dialog = builder.create();
            dialog.show();
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        }
    }

    /**
     * Shows a five-line text box whose confirm button hands the EditText to onClickListener and
     * then closes. With mandatory set, confirm is grayed and disabled while the box is empty. Both
     * buttons use color, except that a re-enabled confirm takes the default primary colour.
     */
    public static void showTextAreaDialog(BaseActivity baseActivity, String title, String message, String buttonText, int color, boolean mandatory, View.OnClickListener onClickListener){
        if (baseActivity!=null && baseActivity.isAlive()){
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            builder.setTitle(title);
            builder.setMessage(message);
            LinearLayout layout = new LinearLayout(baseActivity);
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(dpToPx(20), dpToPx(10), dpToPx(20), 0);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);

            final EditText editTextView = new EditText(baseActivity);
            // The hint is a translated lead text, a fixed StringDecoder piece, one of two
            // translated labels chosen by mandatory, and a fixed closing piece.
            StringBuilder hint = new StringBuilder();
            hint.append(StringUtils.translate(StringDecoder.decode(-77358900679398L)));
            hint.append(StringDecoder.decode(-77440505058022L));
            if (mandatory) hint.append(StringUtils.translate(StringDecoder.decode(-77453389959910L)));
            else hint.append(StringUtils.translate(StringDecoder.decode(-77496339632870L)));
            hint.append(StringDecoder.decode(-77534994338534L));
            editTextView.setHint(hint.toString());
            editTextView.setBackground(ResourcesCompat.getDrawable(baseActivity.getResources(), R.drawable.background_layout_white_border, null));
            editTextView.setSingleLine(false);
            editTextView.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            editTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            editTextView.setGravity(Gravity.TOP | Gravity.START);
            editTextView.setLines(5);
            editTextView.setMaxLines(5);
            editTextView.setPadding(dpToPx(12), dpToPx(12), dpToPx(12), dpToPx(12));
            editTextView.setVerticalScrollBarEnabled(true);
            editTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
            editTextView.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
            editTextView.setLayoutParams(lp);

            layout.addView(editTextView);
            builder.setView(layout);

            // The listener gets the EditText view, not a String, so it reads the text itself.
            builder.setPositiveButton(buttonText, (dialog, which) -> onEditTextClicked(onClickListener, editTextView, dialog, which));
            builder.setNegativeButton(StringUtils.translate(StringDecoder.decode(-77543584273126L)), (dialog, which) -> cancelDialogTwo(dialog, which));

            final AlertDialog dialog = builder.create();
            dialog.show();
            // The box starts empty, so with mandatory set confirm starts gray and disabled while
            // cancel takes color. Without mandatory both buttons take color and confirm stays
            // enabled, so empty text can be submitted.
            if (mandatory){
                if (TextUtils.isEmpty(editTextView.getText().toString())){
                    // setButtonColor ignores a colour of 0, so a caller passing 0 as color leaves
                    // that button in its theme colour.
                    setButtonColor(dialog.getButton(DialogInterface.BUTTON_POSITIVE), Color.GRAY);
                    setButtonColor(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), color);
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                }else{
                    setButtonColor(dialog.getButton(DialogInterface.BUTTON_POSITIVE), color);
                    setButtonColor(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), color);
                }
            }else{
                setButtonColor(dialog.getButton(DialogInterface.BUTTON_POSITIVE), color);
                setButtonColor(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), color);
            }

            editTextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Only mandatory dialogs react to typing. Text re-enables confirm with
                    // tintButtonDefault, which is AppUtils.primaryColor and may differ from color.
                    // Clearing the box disables it and turns it gray again.
                    if (mandatory){
                        if (TextUtils.isEmpty(editTextView.getText().toString())) {
                            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                            DialogUtils2.setButtonColor(dialog.getButton(DialogInterface.BUTTON_POSITIVE), Color.GRAY);
                        }
                        else {
                            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                            DialogUtils2.tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
                        }
                    }

                }
                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * Shows a text card that can be closed with back, by a touch outside or, when requested, with
     * a close button. No dialog appears at all when the description is empty.
     */
    public static void showDismissableDialog(BaseActivity baseActivity, String description, final DialogCallbacks callbacks, boolean hasCloseButton){
        if (baseActivity!=null && baseActivity.isAlive() && !TextUtils.isEmpty(description)){
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            DialogDismissableBinding binding = DialogDismissableBinding.inflate(baseActivity.getLayoutInflater());

            // The close button's visibility is set both ways, so the layout default does not
            // matter.
            if(hasCloseButton) binding.closeButton.setVisibility(View.VISIBLE);
            else binding.closeButton.setVisibility(View.GONE);
            binding.descriptionText.setText(description);
            builder.setView(binding.getRoot());

            AlertDialog dialog = builder.create();
            dialog.setCancelable(true);
            // The dismiss listener fires on every way of closing, so onDismissed always runs. The
            // close button adds onCancelled as well. Back or a touch outside therefore gives only
            // onDismissed, while the button gives both.
            dialog.setOnDismissListener(dialog1 -> onDismissCallback(callbacks, dialog1));
            // The close button dismisses first and then calls onCancelled, so callbacks must
            // accept onCancelled arriving for a dialog that is already dismissed.
            binding.closeButton.setOnClickListener(v -> onDismissAndNotify(dialog, callbacks, v));
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    /**
     * Shows a fixed translated title and message with an OK button that only closes. The OK label
     * comes from android.R.string.ok, not from the app's translations.
     */
    public static void showInfoDialog(BaseActivity activity) {
        if(activity!=null && activity.isAlive()) {
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.setTitle(StringUtils.translate(StringDecoder.decode(-72277954368230L)));
            dialog.setMessage(StringUtils.translate(StringDecoder.decode(-72303724172006L)));
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(android.R.string.ok), (dialog1, which) -> dismissDialogTwo(dialog1, which));
            dialog.show();
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        }
    }

    /**
     * Shows a title and message with an OK button that only closes. The message is a CharSequence,
     * so styled text such as an Html.fromHtml result keeps its spans.
     */
    public static void showMessageDialog(BaseActivity baseActivity, String title, CharSequence message) {
        if(baseActivity!=null && baseActivity.isAlive()) {
            AlertDialog dialog = new AlertDialog.Builder(baseActivity).create();
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, baseActivity.getString(android.R.string.ok), (dialog1, which) -> dismissDialogThree(dialog1, which));
            dialog.show();
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        }
    }

    /**
     * Shows a text field, an optional switch and a custom confirm button, and returns the text and
     * the switch state. The confirm button belongs to the layout and is not an AlertDialog button,
     * so pressing it closes the dialog only when onSubmitText succeeds.
     */
    public static void showTextInputDialog(BaseActivity baseActivity, String hintTitle, String messageButton, String hintDialog,
                                           String messageSwitch, boolean messageSwitchIsVisible, int colorFlags, int colorBackground,
                                           final TextAndFlagListener listener, final boolean cancelable){
        if (baseActivity!=null && baseActivity.isAlive()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            DialogTextInputBinding binding = DialogTextInputBinding.inflate(baseActivity.getLayoutInflater());

            binding.titleText.setText(hintTitle);

            // colorFlags tints both the field and the switch's on state, while colorBackground
            // only fills the confirm button.
            AppUtils.applyTint(binding.inputEditText,colorFlags);
            binding.inputEditText.setHint(hintDialog);
            binding.confirmButton.setText(messageButton);
            binding.confirmButton.setColorButton(colorBackground);

            // The switch is hidden when not requested, but onSubmitText still reads its checked
            // state, which is then whatever the layout starts it with.
            if(messageSwitchIsVisible){
                binding.optionSwitch.setVisibility(View.VISIBLE);
                binding.optionSwitch.setText(messageSwitch);
                AppUtils.tintSwitchCompat(binding.optionSwitch, Color.GRAY, colorFlags);
            } else {
                binding.optionSwitch.setVisibility(View.GONE);
            }

            builder.setView(binding.getRoot());
            AlertDialog dialog = builder.create();
            // With a null listener the confirm button gets no click handler. The dialog can then
            // only be closed by back or a touch outside, and only if cancelable is true.
            if (listener != null) {
                binding.confirmButton.setOnButtonClickListener((view) -> onSubmitText(binding, listener, dialog, view));
            }
            // With cancelable false, and no listener given, nothing in this method closes the
            // dialog.
            dialog.setCancelable(cancelable);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }
            dialog.show();

        }
    }

    /**
     * Shows an award card with its image, title and either a pending label or the formatted date.
     * A coin row appears for awards worth more than zero, and its text counts up from zero once
     * the dialog is on screen. Closing works with the close icon, back or a touch outside.
     */
    public static void showAwardDialog(BaseActivity baseActivity, Award award, Coin coin, int color, boolean isPending) {
        if(baseActivity!=null && baseActivity.isAlive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            DialogAwardBinding binding = DialogAwardBinding.inflate(baseActivity.getLayoutInflater());

            binding.closeIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            // A pending award shows a translated label and the pending view. Otherwise the award
            // date is formatted with two StringDecoder pattern arguments and the pending view is
            // hidden.
            if (isPending){
                binding.dateText.setText(StringUtils.translate(StringDecoder.decode(-77573649044198L)));
                binding.pendingView.setVisibility(View.VISIBLE);
            } else {
                binding.dateText.setText(DateUtils.formatDate(award.getDate(), StringDecoder.decode(-77642368520934L), StringDecoder.decode(-77728267866854L)));
                binding.pendingView.setVisibility(View.GONE);
            }
            binding.titleText.setText(award.getTitle());
            ImageLoader.with(baseActivity.getApplicationContext()).load(award.getImage()).into(binding.awardImage);

            // For a value of 0 or below the coin row is hidden and animateAwardValue does nothing
            // either. For a positive value the coin icon loads and the text turns green before the
            // counter fills it.
            if(award.getValue() > 0) {
                binding.coinLayout.setVisibility(View.VISIBLE);
                ImageLoader.with(baseActivity.getApplicationContext()).load(coin.getCoinIcon()).into(binding.coinIcon);

                binding.coinText.setTextColor(baseActivity.getResources().getColor(R.color.green));

            } else {
                binding.coinLayout.setVisibility(View.GONE);
            }

            builder.setView(binding.getRoot());

            AlertDialog dialog = builder.create();
            dialog.setCancelable(true);
            binding.closeIcon.setOnClickListener(v -> dismissOnClick(dialog,v));
            // The counter starts in the show listener, so it runs only when the dialog is actually
            // on screen rather than while it is being built.
            dialog.setOnShowListener(d -> animateAwardValue(award, coin, binding, d));
            dialog.setCanceledOnTouchOutside(true);
            if(dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.show();

        }
    }

    /**
     * Shows a title, message and one positive button that runs listener. AlertDialog closes after
     * a button listener runs, so the listener does not need to dismiss.
     */
    public static void showConfirmDialog(BaseActivity baseActivity, String title, String message, String positiveButtonText, DialogInterface.OnClickListener listener) {
        if(baseActivity!=null && baseActivity.isAlive()) {
            AlertDialog dialog = new AlertDialog.Builder(baseActivity).create();
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, listener);
            dialog.show();
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        }
    }

    /**
     * Same as showConfirmDialog, with cancelable deciding whether back and a touch outside can
     * close it.
     */
    public static void showCancelableDialog(BaseActivity baseActivity, String title, String message, String positiveButtonText, DialogInterface.OnClickListener listener, boolean cancelable) {
        if(baseActivity!=null && baseActivity.isAlive()) {
            AlertDialog dialog = new AlertDialog.Builder(baseActivity).create();
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setCancelable(cancelable);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, listener);
            dialog.show();
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        }
    }

    /**
     * Shows a positive button that runs listener and a negative one that only closes, both
     * coloured with color. A color of 0 leaves both in their theme colour, because setButtonColor
     * skips 0.
     */
    public static void showTwoButtonDialog(BaseActivity baseActivity, String title, String message, String positiveButtonText, String negativeButtonText, int color, DialogInterface.OnClickListener listener) {
        if(baseActivity!=null && baseActivity.isAlive()) {
            AlertDialog dialog = new AlertDialog.Builder(baseActivity).create();
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, listener);
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, (dialog1, which) -> dismissDialogFive(dialog1, which));
            dialog.show();
            setButtonColor(dialog.getButton(DialogInterface.BUTTON_POSITIVE), color);
            setButtonColor(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), color);
        }
    }

    /**
     * Shows two buttons: positive runs listener and negative only closes. Both take the default
     * primary colour.
     */
    public static void showThreeButtonDialog(BaseActivity baseActivity, String title, String message, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener listener) {
        if(baseActivity!=null && baseActivity.isAlive()) {
            AlertDialog dialog = new AlertDialog.Builder(baseActivity).create();
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, listener);
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, (dialog1, which) -> dismissDialogFour(dialog1, which));
            dialog.show();
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        }
    }

    /**
     * Shows exactly one action button next to a closing neutral button. origin "2" selects the
     * positive button, and any other value, null included, selects the negative one. So origin "2"
     * gives positive and neutral, and "1" gives negative and neutral. The tint calls run for all
     * three buttons whichever were set.
     */
    public static void showThreeChoiceDialog(BaseActivity baseActivity, String title
            , String message, String positive, String negative, DialogInterface.OnClickListener positiveClick,
                                             DialogInterface.OnClickListener negativeClick, String origin) {
        if(baseActivity!=null && baseActivity.isAlive()) {
            AlertDialog dialog = new AlertDialog.Builder(baseActivity).create();
            dialog.setTitle(title);
            dialog.setMessage(message);
            if(String.valueOf(2).equals(origin)) dialog.setButton(DialogInterface.BUTTON_POSITIVE, positive, positiveClick);
            else dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negative, negativeClick);
            // The neutral button has a fixed translated label and only closes.
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, StringUtils.translate(StringDecoder.decode(-72466932929254L)), (dialog1, which) -> dismissDialogEight(dialog1, which));
            dialog.show();
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_NEUTRAL));
        }
    }

    /**
     * Shows three buttons: positive and negative run the caller's listeners, and the neutral
     * button with a fixed translated label only closes.
     */
    public static void showThreeButtonDialogAlt(BaseActivity baseActivity, String title, String message, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        if(baseActivity!=null && baseActivity.isAlive()) {
            AlertDialog dialog = new AlertDialog.Builder(baseActivity).create();
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, positiveListener);
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, negativeListener);
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, StringUtils.translate(StringDecoder.decode(-72492702733030L)), (dialog1, which) -> dismissDialogTen(dialog1, which));
            dialog.show();
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_NEUTRAL));
        }
    }

    /**
     * Like showThreeButtonDialogAlt, but the caller supplies the neutral text, and that neutral
     * button, which only closes, is coloured red instead of the primary colour.
     */
    public static void showThreeButtonDialogListeners(BaseActivity baseActivity, String title, String message, String positiveButtonText, String negativeButtonText, String neutralButtonText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        if(baseActivity!=null && baseActivity.isAlive()) {
            AlertDialog dialog = new AlertDialog.Builder(baseActivity).create();
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, positiveListener);
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, negativeListener);
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, neutralButtonText, (dialog1, which) -> dismissDialogSeven(dialog1, which));
            dialog.show();
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
            setButtonColor(dialog.getButton(DialogInterface.BUTTON_NEUTRAL), Color.RED);
        }
    }

    /**
     * Two buttons, each running its own caller listener, with both tinted in the primary colour.
     */
    public static void showDialogTwoListeners(BaseActivity baseActivity, String title, String message, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        if(baseActivity!=null && baseActivity.isAlive()) {
            AlertDialog dialog = new AlertDialog.Builder(baseActivity).create();
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, positiveListener);
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, negativeListener);
            dialog.show();
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        }
    }

    /**
     * Two buttons with caller listeners. cancelable is applied before show(), so it is in force
     * from the first frame.
     */
    public static void showCancelableDialogTwo(BaseActivity baseActivity, String title, String message, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, boolean cancelable) {
        if(baseActivity!=null && baseActivity.isAlive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            AlertDialog dialog = builder.create();
            dialog.setCancelable(cancelable);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, positiveListener);
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, negativeListener);
            dialog.show();
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        }
    }

    /**
     * Positive runs positiveListener and negative only closes. cancelable decides whether back and
     * a touch outside can close it.
     */
    public static void showCancelableDialogThree(BaseActivity baseActivity, String title, String message, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener positiveListener, boolean cancelable) {
        if(baseActivity!=null && baseActivity.isAlive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            AlertDialog dialog = builder.create();
            dialog.setCancelable(cancelable);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, positiveListener);
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, (dialog1, which) -> dismissDialogSix(dialog1, which));
            dialog.show();
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        }
    }

    /**
     * Uses message as the title and description, converted from HTML, as the body. Links in the
     * body become tappable.
     */
    public static void showHtmlMessage(BaseActivity baseActivity, String message, String description) {
        if(baseActivity!=null && baseActivity.isAlive()) {
            AlertDialog dialog = new AlertDialog.Builder(baseActivity).create();
            dialog.setTitle(message);
            dialog.setMessage(AppUtils.fromHtml(description));
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, baseActivity.getString(android.R.string.ok), (dialog1, which) -> dismissDialogEleven(dialog1, which));
            dialog.show();

            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            // The message TextView exists only after show(), so the lookup comes after it.
            // LinkMovementMethod lets taps on link spans open them. A null result, for example
            // when the body is empty, is skipped.
            TextView textView = dialog.findViewById(android.R.id.message);
            if(textView != null) textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Inflates R.layout.dialog_change_data and asks for one value. Confirm hands the EditText to
     * callback and closes. Cancel shows a short translated toast before closing.
     */
    public static void showChangeDataDialog(BaseActivity baseActivity, String title, String positiveButtonText, final View.OnClickListener callback) {
        if(baseActivity!=null && baseActivity.isAlive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            LayoutInflater layoutInflater = baseActivity.getLayoutInflater();
            View view = layoutInflater.inflate(R.layout.dialog_change_data, null);
            final TextView dialog_title = view.findViewById(R.id.title);
            final TextView dialog_help = view.findViewById(R.id.help);
            final EditText editTextView = view.findViewById(R.id.actv);
            AppUtils.applyDefaultTint(editTextView);
            dialog_title.setText(title);
            dialog_title.setGravity(Gravity.START);
            dialog_help.setText(StringUtils.translate(StringDecoder.decode(-77285886235366L)));
            dialog_help.setGravity(Gravity.START);

            builder.setView(view);

            // The callback receives the EditText view, so it reads the typed text itself.
            builder.setPositiveButton(positiveButtonText, (dialog, which) -> onEditTextConfirmed(callback, editTextView, dialog, which));
            builder.setNegativeButton(StringUtils.translate(StringDecoder.decode(-77328835908326L)), (dialog, which) -> onToastConfirmed(baseActivity, dialog, which));

            final AlertDialog dialog = builder.create();

            // The keyboard is requested before show() so it appears together with the dialog.
            if(dialog.getWindow() != null) dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            dialog.show();
            // setCancelable(false) runs after show() but still applies. From then on back and a
            // touch outside no longer close the dialog, so only its two buttons do.
            dialog.setCancelable(false);
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            // Confirm starts disabled and the watcher enables it for any non-empty text, so
            // callback never receives an empty field.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
            editTextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    boolean isEnabled = !TextUtils.isEmpty(editTextView.getText().toString());
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(isEnabled);
                }
                @Override
                public void afterTextChanged(Editable s) {

                }

            });
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));

        }
    }

    /**
     * Shows reaction icons in a bottom-anchored window 95% of the screen width. A tap passes the
     * Reaction and the dialog to the listener. This handler never dismisses, so the listener
     * decides when the picker closes.
     */
    public static void showReactionsDialog(final BaseActivity baseActivity, String title, ArrayList<Reaction> reactions, final ItemSelectedListener itemSelectedListener){
        if (baseActivity!=null && baseActivity.isAlive()) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(baseActivity);
            LayoutInflater layoutInflater = baseActivity.getLayoutInflater();
            DialogIconPickerBinding binding = DialogIconPickerBinding.inflate(layoutInflater);
            binding.headerView.setVisibility(View.GONE);
            binding.titleText.setText(title);
            dialogBuilder.setView(binding.getRoot());
            final AlertDialog dialog = dialogBuilder.create();

            // Integer arithmetic, multiplication first: if getScreenWidth returns 1080, then 1080
            // * 95 = 102600 and 102600 / 100 = 1026.
            int width = getScreenWidth(baseActivity) * 95 / 100;

            // The rounded background replaces the default window frame. setCornerRadius takes
            // pixels, so the corners are 20 px on any density.
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setCornerRadius(20);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(gd);
            }
            // The window's current attributes are copied first, so only gravity, width and the
            // animation style change and the other window settings stay as they were.
            WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
            wlp.copyFrom(dialog.getWindow().getAttributes());
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = width;
            wlp.windowAnimations = R.style.DialogAnimation;
            dialog.getWindow().setAttributes(wlp);

            // Leaves room for four icons across the dialog width. With width 1026, 1026 / 4 = 256,
            // and if dpToPx(10) returns 30 each icon becomes 226 px square.
            int iconSize = (width/4) - dpToPx(10);
            for (Reaction reaction:reactions) {
                ItemIconOptionBinding currentReactionBinding = ItemIconOptionBinding.inflate(layoutInflater);
                currentReactionBinding.nameText.setText(reaction.getName());
                // The Reaction is stored as the root view's tag, and onReactionClicked reads it
                // back from the tapped view, so each row carries its own item.
                currentReactionBinding.getRoot().setTag(reaction);
                // The icon is looked up by R.id.icon from the row's root instead of through the
                // binding field, then sized to iconSize before its image loads.
                ImageView iconImageView = currentReactionBinding.getRoot().findViewById(R.id.icon);
                iconImageView.getLayoutParams().width = iconSize;
                iconImageView.getLayoutParams().height = iconSize;
                ImageLoader.with(baseActivity.getApplicationContext()).load(reaction.getImage()).into(iconImageView);
                currentReactionBinding.getRoot().setOnClickListener(v -> onReactionClicked(itemSelectedListener, dialog, v));
                binding.itemsContainer.addView(currentReactionBinding.getRoot());
            }
            dialog.show();
        }
    }

    /**
     * Same layout as showReactionsDialog, for statuses. Unlike reactions, a tap passes the Status
     * with a null dialog and then closes the picker.
     */
    public static void showStatusesDialog(final BaseActivity baseActivity, String title, ArrayList<Status> statuses, final ItemSelectedListener itemSelectedListener) {
        if (baseActivity != null && baseActivity.isAlive()) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(baseActivity);
            LayoutInflater layoutInflater = baseActivity.getLayoutInflater();
            DialogIconPickerBinding binding = DialogIconPickerBinding.inflate(layoutInflater);
            binding.headerView.setVisibility(View.GONE);
            binding.titleText.setText(title);
            dialogBuilder.setView(binding.getRoot());
            final AlertDialog dialog = dialogBuilder.create();
            int width = getScreenWidth(baseActivity) * 95 / 100;
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setCornerRadius(20);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(gd);
            }
            WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
            wlp.copyFrom(dialog.getWindow().getAttributes());
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = width;
            wlp.windowAnimations = R.style.DialogAnimation;
            dialog.getWindow().setAttributes(wlp);
            int iconSize = (width / 4) - dpToPx(10);
            for (Status status : statuses) {
                ItemIconOptionBinding currentStatusBinding = ItemIconOptionBinding.inflate(layoutInflater);
                currentStatusBinding.nameText.setText(status.getName());
                // The label is as wide as the icon, so long status names wrap under their own icon
                // instead of widening the row.
                currentStatusBinding.nameText.getLayoutParams().width = iconSize;
                currentStatusBinding.iconImage.getLayoutParams().width = iconSize;
                currentStatusBinding.iconImage.getLayoutParams().height = iconSize;
                currentStatusBinding.getRoot().setTag(status);
                ImageLoader.with(baseActivity.getApplicationContext()).load(status.getImage()).into(currentStatusBinding.iconImage);
                currentStatusBinding.getRoot().setOnClickListener(v -> onStatusClicked(itemSelectedListener, dialog, v));
                binding.itemsContainer.addView(currentStatusBinding.getRoot());
            }
            dialog.show();

        }
    }

    /**
     * Shows session cards in a two-column grid, with the current user's session first, and an
     * action button that reports null. A card tap passes its tag with a null dialog, and the
     * dialog then closes.
     */
    public static void showSortedCoworkersDialog(final BaseActivity baseActivity, ArrayList<UserSession> coworkers, final String currentUserId, final ItemSelectedListener itemSelectedListener) {
        if (baseActivity != null && baseActivity.isAlive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            DialogSessionsBinding binding = DialogSessionsBinding.inflate(baseActivity.getLayoutInflater());
            binding.titleText.setText(StringUtils.translate(StringDecoder.decode(-74219279586022L)));
            builder.setView(binding.getRoot());
            final AlertDialog dialog = builder.create();

            binding.actionButton.setText(StringUtils.translate(StringDecoder.decode(-74283704095462L)));
            // The action button reports a null item, which the listener gets as a clear request,
            // and then closes the dialog.
            binding.actionButton.setOnButtonClickListener(v -> onCoworkerCleared(itemSelectedListener, dialog, v));
            binding.actionButton.setColorButton(AppUtils.primaryColor);

            ImageRequest imageRequest = new ImageRequest(baseActivity);

            // The current user's session is listed first
            Collections.sort(coworkers, (o1, o2) -> compareCoworkerOrder(currentUserId, o1, o2));

            // Collections.sort above reorders the caller's own list in place, so the caller sees
            // the new order after this call. The adapter also gets currentUserId to mark that
            // session.
            UserSessionAdapter adapter = new UserSessionAdapter(binding.sessionsGrid.getContext(), coworkers, v -> onSessionClicked(itemSelectedListener, dialog, v), imageRequest, currentUserId);
            // Two sessions per row.
            binding.sessionsGrid.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(baseActivity, 2));
            binding.sessionsGrid.setAdapter(adapter);
            // Runs once after the first layout and removes itself straight away, when the grid has
            // a measured width. More than two sessions caps the grid at 60% of its width; with a
            // 900 px wide grid that is (int)(900 * 0.6f) = 540 px. Two or fewer sessions wrap
            // their content.
            binding.sessionsGrid.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.sessionsGrid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The cast assumes the grid's parent is a LinearLayout. The updated params are
                    // set back on the grid so the new height takes effect.
                    LinearLayout.LayoutParams dialogLayoutParams = (LinearLayout.LayoutParams)binding.sessionsGrid.getLayoutParams();
                    if (coworkers.size()>2){
                        dialogLayoutParams.height = (int) (binding.sessionsGrid.getMeasuredWidth() * 0.6f);
                    }else{
                        dialogLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    }
                    binding.sessionsGrid.setLayoutParams(dialogLayoutParams);
                }
            });
            dialog.show();
            // ColorDrawable(0) is fully transparent, so only the layout's own background shows. It
            // is set after show(), when the window exists.
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }
        }
    }

    /**
     * Asks for a skill name with autocompletion from the known skills. Confirm wraps the typed
     * text in a new Skill and sends it with a null dialog, then closes. Confirm is disabled while
     * the field is empty.
     */
    public static void showSkillsDialog(BaseActivity baseActivity, String title, ArrayList<Skill> skills, final ItemSelectedListener itemSelectedListener){
        if (baseActivity!=null && baseActivity.isAlive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            DialogSkillBinding binding = DialogSkillBinding.inflate(baseActivity.getLayoutInflater());

            binding.skillEditText.setHint(StringUtils.translate(StringDecoder.decode(-74889294484198L)));
            AppUtils.applyDefaultTint(binding.skillEditText);

            binding.titleText.setText(title);

            builder.setView(binding.getRoot());

            builder.setPositiveButton(StringUtils.translate(StringDecoder.decode(-74983783764710L)), (dialog, which) -> onSkillEntered(binding, itemSelectedListener, dialog, which));
            builder.setNegativeButton(StringUtils.translate(StringDecoder.decode(-75000963633894L)), (dialog, which) -> dismissDialogFifteen(dialog, which));

            final AlertDialog dialog = builder.create();

            // The suggestion array holds the names in the same order as skills. The adapter
            // resolves a picked suggestion by position in this array.
            String[] skillsString = new String[skills.size()];
            for(int i = 0; i< skills.size(); i++) skillsString[i] = skills.get(i).getName();

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(baseActivity, android.R.layout.simple_list_item_1, skillsString);

            binding.skillEditText.setAdapter(adapter);
            // TagTokenizer decides where one token ends and the next begins in this multi-token
            // field, which is what the suggestions complete against.
            binding.skillEditText.setTokenizer( new TagTokenizer());
            // Picking a suggestion replaces the field's whole text with that name, so typing "jav"
            // and picking "Java" leaves exactly "Java".
            binding.skillEditText.setOnItemClickListener((parent, view, position, id) -> onSuggestionSelected(adapter, binding, parent, view, position, id));

            dialog.show();
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));

            binding.skillEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The check uses the CharSequence the watcher receives, so any character, a
                    // space included, enables confirm.
                    boolean isEnabled = !TextUtils.isEmpty(s);
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(isEnabled);
                }
                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Disabled after show(), once the button exists, so the dialog opens with confirm off
            // until the first typed character.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows a text field prefilled with message. The caller's hint picks the button label. Some
     * titles swap the help line for a fixed text. Confirm sends the text to callback with a null
     * second value, and it stays disabled until the text changes.
     */
    public static void showEditTextDialog(BaseActivity baseActivity, String title, String hint, String message, final WallFragment.TextCallback callback){
        if (baseActivity!=null && baseActivity.isAlive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            DialogEditTextBinding binding = DialogEditTextBinding.inflate(baseActivity.getLayoutInflater());
            binding.inputEditText.setText(message);

            String buttonText = StringUtils.translate(StringDecoder.decode(-75031028404966L));
            // The label is chosen before the hint is replaced below, so it depends only on whether
            // the caller passed a null hint.
            if(hint == null) buttonText = StringUtils.translate(StringDecoder.decode(-75061093176038L));

            AppUtils.applyDefaultTint(binding.inputEditText);

            // The title is compared against four fixed StringDecoder values. Three of them give a
            // translated help line, and the fourth gives a fixed untranslated one. Any other title
            // keeps the caller's hint. The title must be non-null, because equals is called on it.
            if(title.equals(StringDecoder.decode(-75082568012518L)) || title.equals(StringDecoder.decode(-75121222718182L)) || title.equals(StringDecoder.decode(-75155582456550L))) {
                hint = StringUtils.translate(StringDecoder.decode(-75181352260326L));
            }

            else if(title.equals(StringDecoder.decode(-75220006965990L))) {
                hint = StringDecoder.decode(-75258661671654L);
            }

            binding.titleText.setText(title);
            binding.helpText.setText(hint);
            builder.setView(binding.getRoot());
            builder.setPositiveButton(buttonText, (dialog, which) -> onDialogTextConfirmed(binding, callback, dialog, which));
            builder.setNegativeButton(StringUtils.translate(StringDecoder.decode(-75275841540838L)), (dialog, which) -> dismissDialogSixteen(dialog, which));
            final AlertDialog dialog = builder.create();
            if(dialog.getWindow() != null) dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            dialog.show();
            // Confirm starts disabled even when message prefills the field, so an unchanged value
            // cannot be confirmed. Editing it back to the same text still enables the button,
            // because only emptiness is checked.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
            binding.inputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (binding.inputEditText.getText() != null) {
                        boolean isEnabled = !TextUtils.isEmpty(binding.inputEditText.getText().toString());
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(isEnabled);
                    }
                }
                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        }
    }

    /**
     * Passes the field's text with a null second argument and then dismisses. When getText() is
     * null the callback is not called, and the dialog still closes.
     */
    private static void onDialogTextConfirmed(DialogEditTextBinding binding, WallFragment.TextCallback callback, DialogInterface dialog, int which) {
        if (binding.inputEditText.getText() != null) callback.onResult(binding.inputEditText.getText().toString(), null);
        dialog.dismiss();
    }

    /**
     * Shows a text field with the caller's input type and prefilled message. Confirm is always
     * enabled. onPickerConfirmed checks the text, so an empty confirm shows an explanation dialog
     * instead of calling back.
     */
    public static void showInputDialog (BaseActivity baseActivity, String hintTitle, String hintDialog, String message, int contentType, final WallFragment.TextCallback callback){
        if (baseActivity!=null && baseActivity.isAlive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            DialogEditTextBinding binding = DialogEditTextBinding.inflate(baseActivity.getLayoutInflater());
            binding.inputEditText.setText(message);
            // contentType is passed straight to setInputType, so callers pass InputType flags such
            // as TYPE_CLASS_TEXT.
            binding.inputEditText.setInputType(contentType);

            String buttonText = StringUtils.translate(StringDecoder.decode(-75387510690534L));
            AppUtils.applyDefaultTint(binding.inputEditText);

            binding.titleText.setText(hintTitle);
            binding.helpText.setText(hintDialog);

            builder.setView(binding.getRoot());
            builder.setPositiveButton(buttonText, (dialog, which) -> onPickerConfirmed(binding, callback, baseActivity, dialog, which));
            builder.setNegativeButton(StringUtils.translate(StringDecoder.decode(-75417575461606L)), (dialog, which) -> dismissDialogAlt(dialog, which));

            AlertDialog dialog = builder.create();
            dialog.show();
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        }
    }

    /**
     * A non-empty text goes to callback with a null second argument. Empty text opens a message
     * dialog with fixed translated title and body on the same activity. This dialog closes in both
     * cases, so after an empty confirm the user sees only the message.
     */
    private static void onPickerConfirmed(DialogEditTextBinding binding, WallFragment.TextCallback callback, BaseActivity baseActivity, DialogInterface dialog, int which) {
        if(binding.inputEditText.getText() != null && !TextUtils.isEmpty(binding.inputEditText.getText().toString())) {
            callback.onResult(binding.inputEditText.getText().toString(), null);
        }
        else showMessageDialog(baseActivity, StringUtils.translate(StringDecoder.decode(-78166354531046L)), StringUtils.translate(StringDecoder.decode(-78192124334822L)));

        dialog.dismiss();
    }

    /**
     * Asks for multi-line text for one evaluation item and sends it to
     * evaluationItemListener.onScoreClick together with the section and item positions. A
     * non-empty highlightWord prefills the box. isRequired disables confirm while the box is
     * empty.
     */
    public static void showEditDialogMulti (BaseActivity baseActivity, int pos, String highlightWord, int sectionPos, boolean isRequired, String hintTitle, String hintDialog, EvaluationItemListener evaluationItemListener){
        if (baseActivity!=null && baseActivity.isAlive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            builder.setTitle(hintTitle);
            builder.setMessage(hintDialog);
            LinearLayout layout = new LinearLayout(baseActivity);
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(dpToPx(20), dpToPx(10), dpToPx(20), 0);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            final EditText editTextView = new EditText(baseActivity);
            if (!TextUtils.isEmpty(highlightWord)){
                // The prefill joins highlightWord, a System.getProperty value, a fixed
                // StringDecoder piece and the same kind of property value again. Each property
                // name is a StringDecoder value. The cursor then goes to the end so the user types
                // after the prefilled text.
                String textIsCritical = highlightWord+ System.getProperty(StringDecoder.decode(-76856389505766L)) + StringDecoder.decode(-76920814015206L)+ System.getProperty(StringDecoder.decode(-76968058655462L));
                editTextView.setText(textIsCritical);
                editTextView.setSelection(editTextView.getText().length());
            }
            // Required items get one translated hint. Optional items get a translated phrase
            // wrapped in fixed StringDecoder pieces.
            if(isRequired) editTextView.setHint(StringUtils.translate(StringDecoder.decode(-77032483164902L)));
            else {
                editTextView.setHint(StringDecoder.decode(-77114087543526L) + StringUtils.translate(StringDecoder.decode(-77122677478118L)) + StringDecoder.decode(-77161332183782L));
            }
            editTextView.setBackground(ResourcesCompat.getDrawable(baseActivity.getResources(), R.drawable.background_layout_white_border, null));
            editTextView.setSingleLine(false);
            editTextView.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            editTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            editTextView.setGravity(Gravity.TOP | Gravity.START);
            editTextView.setLines(5);
            editTextView.setMaxLines(5);
            editTextView.setPadding(dpToPx(12), dpToPx(12), dpToPx(12), dpToPx(12));
            editTextView.setVerticalScrollBarEnabled(true);
            editTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
            editTextView.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
            editTextView.setLayoutParams(lp);
            layout.addView(editTextView);
            builder.setView(layout);
            // onScoreClick receives sectionPos first and pos last, with the text between them, an
            // order that differs from this method's own parameters.
            builder.setPositiveButton(StringUtils.translate(StringDecoder.decode(-77169922118374L)), (dialog, which) -> onEvaluationTextConfirmed(editTextView, evaluationItemListener, sectionPos, pos, dialog, which));
            builder.setNegativeButton(StringUtils.translate(StringDecoder.decode(-77187101987558L)), (dialog, which) -> cancelDialogAlt(dialog, which));
            final AlertDialog dialog = builder.create();
            dialog.show();
            // A required item with a prefill starts enabled, because the box already has text. A
            // required item with an empty box starts gray and disabled. Optional items start
            // enabled in the primary colour.
            if (isRequired){
                if (TextUtils.isEmpty(editTextView.getText().toString())){
                    DialogUtils2.setButtonColor(dialog.getButton(DialogInterface.BUTTON_POSITIVE), Color.GRAY);
                    tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                }else{
                    tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
                    tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
                }
            }else{
                tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
                tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
            }

            editTextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Only required items react to typing: empty turns confirm gray and off, and
                    // any text turns it back on in the primary colour.
                    if(isRequired) {
                        if (TextUtils.isEmpty(editTextView.getText().toString())) {
                            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                            DialogUtils2.setButtonColor(dialog.getButton(DialogInterface.BUTTON_POSITIVE), Color.GRAY);
                        } else {
                            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                            DialogUtils2.tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

        }
    }

    /**
     * Asks for a whole number. hintDialog is both the title and the field hint. On confirm the
     * parsed value goes to listener together with secondText and secondHint unchanged, and confirm
     * stays disabled and gray while the field is empty.
     */
    public static void showNumberInputDialog(BaseActivity baseActivity, String hintDialog, String message, String secondText, String secondHint, final NumberInputListener listener){
        if (baseActivity!=null && baseActivity.isAlive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            builder.setTitle(hintDialog);
            builder.setMessage(message);
            LinearLayout layout = new LinearLayout(baseActivity);
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(dpToPx(20), dpToPx(10), dpToPx(20), 0);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);

            final EditText editTextView = new EditText(baseActivity);
            editTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
            // DigitsKeyListener with false, false accepts only 0 to 9, with no sign and no decimal
            // point, so parseInt sees digits only. "007" parses to 7.
            editTextView.setKeyListener(DigitsKeyListener.getInstance(false, false));
            editTextView.setHint(hintDialog);
            editTextView.setSingleLine(true);
            editTextView.setMaxLines(1);
            editTextView.setLines(1);
            editTextView.setLayoutParams(lp);

            layout.addView(editTextView);
            AppUtils.applyDefaultTint(editTextView);
            builder.setView(layout);

            builder.setPositiveButton(StringUtils.translate(StringDecoder.decode(-75447640232678L)), (dialog, which) -> onNumberInputConfirmed(editTextView, listener, secondText, secondHint, dialog, which));
            // The negative label is a fixed StringDecoder value passed without translation, unlike
            // the positive label.
            builder.setNegativeButton(StringDecoder.decode(-75477705003750L), (dialog, which) -> cancelDialogFive(dialog, which));

            final AlertDialog dialog = builder.create();
            dialog.show();

            // Confirm starts gray and disabled. The watcher switches it to the primary colour and
            // enabled as soon as a digit is typed, and back when the field is cleared.
            DialogUtils2.setButtonColor(dialog.getButton(DialogInterface.BUTTON_POSITIVE), Color.GRAY);
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));

            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
            editTextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!TextUtils.isEmpty(editTextView.getText().toString())) {
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                        DialogUtils2.tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
                    }
                    else {
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                        DialogUtils2.setButtonColor(dialog.getButton(DialogInterface.BUTTON_POSITIVE), Color.GRAY);
                    }
                }
                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * Asks for two single-line values for a document, using the document's name as the title, and
     * returns both with the document. Only the first field must be non-empty for confirm to
     * enable, so the second may come back empty.
     */
    public static void showDocumentRenameDialog(BaseActivity baseActivity, Document doc, final DocumentRenameListener listener){
        if (baseActivity!=null && baseActivity.isAlive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            builder.setTitle(doc.getName());
            builder.setMessage(StringUtils.translate(StringDecoder.decode(-75507769774822L)));
            LinearLayout layout = new LinearLayout(baseActivity);
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(dpToPx(20), dpToPx(10), dpToPx(20), 0);
            // Both fields share this one LayoutParams object and so fill the width in the same
            // way.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);

            final EditText editTextView = new EditText(baseActivity);
            editTextView.setHint(StringUtils.translate(StringDecoder.decode(-75589374153446L)));
            editTextView.setSingleLine(true);
            editTextView.setMaxLines(1);
            editTextView.setLines(1);
            editTextView.setLayoutParams(lp);

            layout.addView(editTextView);
            AppUtils.applyDefaultTint(editTextView);

            final EditText editTextNameView = new EditText(baseActivity);
            editTextNameView.setHint(StringUtils.translate(StringDecoder.decode(-75683863433958L)));
            editTextNameView.setSingleLine(true);
            editTextNameView.setMaxLines(1);
            editTextNameView.setLines(1);
            editTextNameView.setLayoutParams(lp);
            layout.addView(editTextNameView);
            AppUtils.applyDefaultTint(editTextNameView);

            builder.setView(layout);

            builder.setPositiveButton(StringUtils.translate(StringDecoder.decode(-75761172845286L)), (dialog, which) -> onDocumentEdited(editTextView, editTextNameView, listener, doc, dialog, which));
            // The negative label is a fixed StringDecoder value, not passed through
            // StringUtils.translate.
            final String message = StringDecoder.decode(-75782647681766L);
            builder.setNegativeButton(message, (dialog, which) -> cancelDialogFour(dialog, which));

            final AlertDialog dialog = builder.create();
            dialog.show();
            DialogUtils2.setButtonColor(dialog.getButton(DialogInterface.BUTTON_POSITIVE), Color.GRAY);
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
            // Only the first field is watched. Confirm follows its emptiness, and the second field
            // never affects the button.
            editTextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!TextUtils.isEmpty(editTextView.getText().toString())) {
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                        DialogUtils2.tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
                    } else {
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                        DialogUtils2.setButtonColor(dialog.getButton(DialogInterface.BUTTON_POSITIVE), Color.GRAY);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }
    }

    /**
     * Shows four options in an OptionsDialog, each in the primary colour. The first three run the
     * caller's listeners, and the fourth runs noopClick and does nothing.
     */
    public static void showOptionsPopup(BaseActivity baseActivity, String title, View.OnClickListener listener1, View.OnClickListener listener2, View.OnClickListener listener3) {
        if(baseActivity!=null && baseActivity.isAlive()) {
            ArrayList<DialogPopupOption> options = new ArrayList<>();
            options.add(new DialogPopupOption(-1, StringUtils.translate(StringDecoder.decode(-73751128150758L)), AppUtils.primaryColor, listener1));
            options.add(new DialogPopupOption(-1, StringUtils.translate(StringDecoder.decode(-73837027496678L)), AppUtils.primaryColor, listener2));
            options.add(new DialogPopupOption(-1, StringUtils.translate(StringDecoder.decode(-73897157038822L)), AppUtils.primaryColor, listener3));
            options.add(new DialogPopupOption(-1, StringUtils.translate(StringDecoder.decode(-73944401679078L)), AppUtils.primaryColor, v -> noopClick(v)));
            // The second argument is built by joining a translated text, a fixed piece and the app
            // name from R.string.app_name, then filling a placeholder in that text with title. The
            // three false flags are passed unchanged to OptionsDialog.
            OptionsDialog dialog = new OptionsDialog(baseActivity, StringDecoder.decode(-74013121155814L),
                    AppUtils.replacePlaceholder(StringUtils.translate(StringDecoder.decode(-74017416123110L)) + StringDecoder.decode(-74150560109286L) + baseActivity.getString(R.string.app_name), title), options, false, false, false);
            dialog.show();
        }
    }

    /**
     * Shows a modal ListPopupWindow anchored to view, rendering objects through PopupListAdapter
     * with a header. width is in dp. Nothing is shown when objects is empty.
     */
    public static void showPopupList(final BaseActivity baseActivity, View view, ArrayList<Object> objects, String header, int width, boolean showLead, final AdapterView.OnItemClickListener onItemClickListener){
        if (baseActivity!=null && baseActivity.isAlive() && objects.size()>0) {
            final ListPopupWindow listPopupWindow = new ListPopupWindow(baseActivity);
            final PopupListAdapter popupListAdapter = new PopupListAdapter(baseActivity,
                    R.layout.popupwindow,objects,header,
                    showLead);
            listPopupWindow.setAdapter(popupListAdapter);
            listPopupWindow.setAnchorView(view);
            // width is converted from dp, so a width of 250 becomes 250 dp in pixels on any
            // density.
            listPopupWindow.setWidth(dpToPx(width));
            // A modal popup keeps touches and keys to itself until it closes, so taps behind it do
            // not reach the screen.
            listPopupWindow.setModal(true);
            // The handler closes the popup before forwarding the click, so the caller's listener
            // runs with the popup already gone.
            listPopupWindow.setOnItemClickListener((parent, view1, position, id) -> forwardPopupItemClick(listPopupWindow, onItemClickListener, parent, view1, position, id));
            listPopupWindow.show();
        }
    }

    /**
     * Like showPopupList with a fixed width of 250 dp and showLead false, but without the
     * empty-list check.
     */
    public static void showPopupListSimple(final BaseActivity baseActivity, View view, ArrayList<Object> objects, String header, final AdapterView.OnItemClickListener onItemClickListener){
        if (baseActivity!=null && baseActivity.isAlive()) {
            final ListPopupWindow listPopupWindow = new ListPopupWindow(baseActivity);
            final PopupListAdapter popupListAdapter = new PopupListAdapter(baseActivity,
                    R.layout.popupwindow,objects,header, false);
            listPopupWindow.setAdapter(popupListAdapter);
            listPopupWindow.setAnchorView(view);
            listPopupWindow.setWidth(dpToPx(250));
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener((parent, view1, position, id) -> forwardPopupItemClickAlt(listPopupWindow, onItemClickListener, parent, view1, position, id));
            listPopupWindow.show();
        }
    }

    /**
     * Shows a spinner of DefaultContent values, preselecting the one whose key equals defaultText.
     * Confirm sends the key of the selected item, not its shown value. Confirm stays disabled
     * until the spinner reports a selection, and cancel only closes.
     */
    public static void showDefaultContentDialog(BaseActivity baseActivity, String title, String hintDialog,
                                                String defaultText, ArrayList<DefaultContent> defaultContents, final WallFragment.TextCallback callback){
        if (baseActivity!=null && baseActivity.isAlive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);

            final DialogSpinnerBinding binding = DialogSpinnerBinding.inflate(baseActivity.getLayoutInflater());

            String buttonText = StringUtils.translate(StringDecoder.decode(-75305906311910L));
            // A null hintDialog swaps the confirm label for a second translated text, so the label
            // depends on whether a hint was given.
            if(hintDialog == null) buttonText = StringUtils.translate(StringDecoder.decode(-75335971082982L));

            // The spinner shows values while keys stay in defaultContents at the same index.
            // position records the last key equal to defaultText, so keys [a, b, a] with
            // defaultText a give 2, and no match leaves -1.
            String[] itemList = new String[defaultContents.size()];
            int position = -1;
            for(int i = 0; i < defaultContents.size(); i++) {
                DefaultContent content = defaultContents.get(i);

                itemList[i] = content.getValue();
                if(content.getKey().equals(defaultText)) position = i;

            }

            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(baseActivity, android.R.layout.simple_dropdown_item_1line, itemList);
            binding.spinner.setAdapter(arrayAdapter);
            binding.spinner.setSelection(position);

            binding.titleText.setText(title);
            binding.helpText.setText(hintDialog);

            builder.setView(binding.getRoot());
            builder.setPositiveButton(buttonText, (dialog, which) -> onDefaultContentConfirmed(callback, defaultContents, binding, dialog, which));
            builder.setNegativeButton(StringUtils.translate(StringDecoder.decode(-75357445919462L)), (dialog, which) -> dismissDialog(dialog, which));

            final AlertDialog dialog = builder.create();
            if(dialog.getWindow() != null) dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            dialog.show();
            // Disabled after show(). The spinner's selection callback enables it, and nothing
            // disables it afterwards.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
            binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        }
    }

    /**
     * Looks up the selected index in defaultContents, which lines up with the adapter built from
     * the same list, and returns that item's key. The dialog closes on its own after a button
     * listener, so no dismiss is needed here.
     */
    private static void onDefaultContentConfirmed(WallFragment.TextCallback callback, ArrayList<DefaultContent> defaultContents, DialogSpinnerBinding binding, DialogInterface dialog, int which) {
        callback.onResult(defaultContents.get(binding.spinner.getSelectedItemPosition()).getKey(), null);
    }

    /** The colour legend dialog under the name some screens use. */
    public static void showInfoDialog(BaseActivity baseActivity, String title, ArrayList<BaseData> items, int color) {
        showColorListDialog(baseActivity, title, items, color);
    }

    /** The colour legend dialog, with the items before the title. */
    public static void showInfoDialog(BaseActivity baseActivity, ArrayList<BaseData> items, String title, int color) {
        showColorListDialog(baseActivity, title, items, color);
    }

    /**
     * Shows a colour legend: one row per BaseData item, a circle tinted with the item's key as a
     * colour, then its value as text. The close icon takes colorKey. The legend closes with the
     * icon, back or a touch outside.
     */
    public static void showColorListDialog(BaseActivity baseActivity, String description, ArrayList<BaseData> list, int colorKey){
        if (baseActivity!=null && baseActivity.isAlive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);

            DialogColorLegendBinding binding = DialogColorLegendBinding.inflate(baseActivity.getLayoutInflater());
            binding.closeIcon.setColorFilter(colorKey, PorterDuff.Mode.SRC_ATOP);
            binding.titleText.setText(description);
            for (BaseData str : list) {
                LinearLayout linearLayout = new LinearLayout(baseActivity);
                // Each row gets weight 1, so inside a weighted parent the rows share extra height
                // equally.
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setPadding(dpToPx(20), dpToPx(10), dpToPx(20), dpToPx(10));
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);

                ImageView imageView = new ImageView(baseActivity);
                imageView.setImageResource(R.drawable.evaluations_icon_circle_on);
                // The key is read as a colour string and the value as the label. Keys must be
                // forms Color.parseColor accepts, such as "#4CAF50", or building the dialog
                // throws.
                imageView.setColorFilter(Color.parseColor(str.getKey()), PorterDuff.Mode.SRC_ATOP);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                TextView textView = new TextView(baseActivity);
                textView.setText(str.getValue());

                linearLayout.addView(imageView);
                linearLayout.addView(textView);
                binding.itemsContainer.addView(linearLayout);
            }
            builder.setView(binding.getRoot());
            AlertDialog dialog = builder.create();
            dialog.setCancelable(true);
            binding.closeIcon.setOnClickListener(v -> dismissOnClickFull(dialog,v));
            dialog.setCanceledOnTouchOutside(true);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }
            dialog.show();
        }
    }

    /**
     * Lists the short titles of a calendar cell's stories under an upper-cased month-and-year
     * title. Tapping a title calls onClickListener with its index, which matches the story's
     * position in cell.getStories(). A list tap also closes the dialog, since AlertDialog closes
     * plain item lists on click.
     */
    public static void showStoriesDialog(BaseActivity baseActivity, CalendarCell cell, DialogInterface.OnClickListener onClickListener){
        if (baseActivity!=null && baseActivity.isAlive()) {
            ArrayList<String> titles = new ArrayList<>();
            for(int i = 0; i < cell.getStories().size(); i++) {
                Story story = cell.getStories().get(i);
                titles.add(story.getShortTitle());
            }
            String[] titlesArray = new String[titles.size()];
            titlesArray = titles.toArray(titlesArray);


            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            // Not cancelable, so back and a touch outside do nothing, and only an item tap or the
            // negative button closes it.
            builder.setCancelable(false);
            // The title is a translated label, a fixed separator and the month and year formatted
            // with a StringDecoder pattern. toUpperCase then applies the default locale's case
            // rules.
            String title = StringUtils.translate(StringDecoder.decode(-72518472536806L)) + StringDecoder.decode(-72582897046246L) + DateUtils.formatMonthYear(cell.getMonth(), cell.getYear(), StringDecoder.decode(-72591486980838L));
            title = title.toUpperCase();
            DialogCalendarTitleBinding binding = DialogCalendarTitleBinding.inflate(baseActivity.getLayoutInflater());
            binding.titleText.setText(title);
            binding.subtitleText.setText(StringUtils.translate(StringDecoder.decode(-72643026588390L)));
            builder.setCustomTitle(binding.getRoot());
            builder.setItems(titlesArray, onClickListener);
            builder.setNegativeButton(StringUtils.translate(StringDecoder.decode(-72703156130534L)), (dialog, which) -> dismissDialogThirteen(dialog, which));
            AlertDialog dialog = builder.create();
            dialog.show();
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        }
    }

    /**
     * Lists one line per CalendarDay under a month-and-year title, and item taps report the day's
     * index in days. With half_days each line is built from dates, a half-day marker and the
     * status. Without it each line is just the day's info text.
     */
    public static void showCalendarDaysDialog(BaseActivity baseActivity, ArrayList<CalendarDay> days, int month, int year, boolean half_days, DialogInterface.OnClickListener onClickListener){
        if (baseActivity!=null && baseActivity.isAlive()) {
            String[] descriptionsArray = new String[days.size()];

            for(int i = 0; i < days.size(); i++) {
                CalendarDay day = days.get(i);

                StringBuilder text = new StringBuilder();
                if(half_days) {
                    // A single-day entry shows a translated label, a separator and one formatted
                    // date. A span fills a translated two-placeholder text with the formatted
                    // start and end. Both checks use the same StringDecoder pattern arguments.
                    if(DateUtils.isSameDay(day.getStartDate(), day.getEndDate(), StringDecoder.decode(-72733220901606L))) {
                        text.append(StringUtils.translate(StringDecoder.decode(-72780465541862L)));
                        text.append(StringDecoder.decode(-72797645411046L));
                        text.append(DateUtils.formatDate(day.getStartDate(), StringDecoder.decode(-72806235345638L), StringDecoder.decode(-72853479985894L)));
                    }
                    else {
                        text.append(AppUtils.replaceTwoPlaceholders(StringUtils.translate(StringDecoder.decode(-72900724626150L)),
                                DateUtils.formatDate(day.getStartDate(), StringDecoder.decode(-72935084364518L), StringDecoder.decode(-72982329004774L)),
                                DateUtils.formatDate(day.getEndDate(), StringDecoder.decode(-73029573645030L), StringDecoder.decode(-73076818285286L))));
                    }

                    // Half days get a translated marker placed between two fixed StringDecoder
                    // pieces. Every line then gets a separator and the status description.
                    if(day.isHalfDay()) {
                        text.append(StringDecoder.decode(-73124062925542L));
                        text.append(StringUtils.translate(StringDecoder.decode(-73136947827430L)));
                        text.append(StringDecoder.decode(-73175602533094L));
                    }
                    text.append(StringDecoder.decode(-73184192467686L));
                    text.append(day.getStatusDesc());
                }
                else text.append(day.getInfo());

                descriptionsArray[i] = text.toString();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            builder.setCancelable(false);
            String title = StringUtils.translate(StringDecoder.decode(-73192782402278L)) + StringDecoder.decode(-73287271682790L) + DateUtils.formatMonthYear(month, year, StringDecoder.decode(-73295861617382L));
            title = title.toUpperCase();
            DialogCalendarTitleBinding binding = DialogCalendarTitleBinding.inflate(baseActivity.getLayoutInflater());
            binding.titleText.setText(title);
            binding.subtitleText.setText(StringUtils.translate(StringDecoder.decode(-73347401224934L)));
            builder.setCustomTitle(binding.getRoot());
            builder.setItems(descriptionsArray, onClickListener);
            builder.setNegativeButton(StringUtils.translate(StringDecoder.decode(-73407530767078L)), (dialog, which) -> dismissDialogFourteen(dialog, which));
            AlertDialog dialog = builder.create();
            dialog.show();
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        }
    }

    /**
     * Lists area and category pairs with icons, and closes on a tap, passing the tapped
     * AreaCategory with a null dialog. A category with id "-2" shows only its own name. Every
     * other row shows the area name, a separator and the category name.
     */
    public static void showAreaCategoriesDialog(BaseActivity baseActivity, String title, List<AreaCategory> areaCategories, final ItemSelectedListener itemSelectedListener) {
        if (baseActivity != null && baseActivity.isAlive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            ImageRequest imageRequest = new ImageRequest(baseActivity);
            LayoutInflater layoutInflater = baseActivity.getLayoutInflater();
            DialogListBinding binding = DialogListBinding.inflate(layoutInflater);
            binding.titleText.setText(title);
            builder.setView(binding.getRoot());
            final AlertDialog dialog = builder.create();
            for (AreaCategory areaCategory : areaCategories) {
                ItemDialogOptionBinding optionBinding = ItemDialogOptionBinding.inflate(layoutInflater);
                StringBuilder text = new StringBuilder();
                // The id is compared as the text "-2", so a category id of " -2" or "-02" takes
                // the combined label.
                if (String.valueOf(-2).equals(areaCategory.getCategory().getId())) {
                    text.append(areaCategory.getCategory().getName());
                } else {
                    text.append(areaCategory.getArea().getName());
                    text.append(StringDecoder.decode(-74335243703014L));
                    text.append(areaCategory.getCategory().getName());
                }
                optionBinding.nameText.setText(text);
                optionBinding.nameText.setTag(areaCategory);
                optionBinding.nameText.setOnClickListener(v -> onAreaCategoryClicked(itemSelectedListener, dialog, v));
                // The icon is either a drawable resource id or an image url
                try {
                    // An icon string that parses as an int is used as a drawable resource and
                    // tinted with the primary colour. Anything else, such as a URL, throws in
                    // parseInt and is loaded as an image URL with the tint cleared. The catch
                    // takes any Exception, so a null icon also ends in the URL path.
                    int resIcon = Integer.parseInt(areaCategory.getCategory().getIcon());
                    imageRequest.target(optionBinding.iconImage).loadResource(resIcon);
                    optionBinding.iconImage.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                } catch (Exception e) {
                    imageRequest.target(optionBinding.iconImage).loadUrl(ImageUrlBuilder.build(areaCategory.getCategory().getIcon(), StringDecoder.decode(-74343833637606L)), true, true);
                    optionBinding.iconImage.setColorFilter(null);
                }
                optionBinding.iconImage.setVisibility(View.VISIBLE);
                binding.itemsContainer.addView(optionBinding.getRoot());
            }
            dialog.show();
        }
    }

    /**
     * Shows a coworker search list and calls onClickListener with the dialog's root view when the
     * dialog goes away, whichever way it closes. The presenter is built with the argument 5 and
     * loads through setupSecondaryList.
     */
    public static void showCoworkerSearchDialog(BaseActivity baseActivity, UserSession session, View.OnClickListener onClickListener) {
        if(baseActivity != null && baseActivity.isAlive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            DialogSearchBinding binding = DialogSearchBinding.inflate(baseActivity.getLayoutInflater());
            binding.titleText.setText(StringUtils.translate(StringDecoder.decode(-74747560563430L)));
            AppUtils.applyDefaultTint(binding.searchEditText);
            final CoworkerListPresenter coworkerListPresenter = new CoworkerListPresenter(baseActivity, binding.recyclerView, session, 5);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(baseActivity, LinearLayoutManager.VERTICAL, false));
            builder.setView(binding.getRoot());
            Dialog dialog = builder.create();
            binding.searchEditText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(coworkerListPresenter, v, actionId, event));
            // The field's own listener callback sends a fixed StringDecoder value as the query
            // with true as the second argument, unlike typing, which passes false.
            binding.searchEditText.setListener(() -> enableSearchItem(coworkerListPresenter));
            binding.searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // An empty field sends a fixed StringDecoder query. Three or more characters
                    // send the text. One or two characters send nothing.
                    if (s.length() == 0) {
                        coworkerListPresenter.setQuery(StringDecoder.decode(-78509951914726L), false);
                    } else if (s.length() >= 3) {
                        coworkerListPresenter.setQuery(s.toString(), false);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // The dismiss listener fires on every close, by back, a touch outside or code, so the
            // caller's click listener runs exactly once per shown dialog.
            dialog.setOnDismissListener(d -> onShowListenerClicked(onClickListener,binding,d));
            coworkerListPresenter.setupSecondaryList(binding.progressView, null, StringDecoder.decode(-74790510236390L), false, StringDecoder.decode(-74794805203686L));
            dialog.show();
        }
    }

    /**
     * Shows a fixed list of coworkers with the search field hidden, so showCoworkers supplies the
     * whole contents and nothing filters them.
     */
    public static void showCoworkerSelectDialog(BaseActivity baseActivity, String title, UserSession session, ArrayList<Coworker> coworkers) {
        if(baseActivity != null && baseActivity.isAlive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            DialogSearchBinding binding = DialogSearchBinding.inflate(baseActivity.getLayoutInflater());
            binding.titleText.setText(title);
            final CoworkerListPresenter coworkerListPresenter = new CoworkerListPresenter(baseActivity, binding.recyclerView, session, 3);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(baseActivity, LinearLayoutManager.VERTICAL, false));
            builder.setView(binding.getRoot());
            Dialog dialog = builder.create();
            binding.searchEditText.setVisibility(View.GONE);
            coworkerListPresenter.showCoworkers(coworkers);
            dialog.show();
        }
    }

    /**
     * Shows a coworker search that opens with the keyboard up. Picking a coworker whose block type
     * is 0 sends it with requestCode to callbacks and closes the dialog. Coworkers with any other
     * block type are ignored and the dialog stays open.
     */
    public static void showCoworkerPickDialog(BaseActivity baseActivity, String title, UserSession userSession, final CoworkerPickListener callbacks, int requestCode) {
        if (baseActivity != null && baseActivity.isAlive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            DialogSearchBinding binding = DialogSearchBinding.inflate(baseActivity.getLayoutInflater());
            binding.titleText.setText(title);
            AppUtils.applyDefaultTint(binding.searchEditText);
            final CoworkerListPresenter coworkerListPresenter = new CoworkerListPresenter(baseActivity, binding.recyclerView, userSession, 0);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(baseActivity, LinearLayoutManager.VERTICAL, false));
            builder.setView(binding.getRoot());
            final AlertDialog dialog = builder.create();
            if(dialog.getWindow() != null) dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            binding.searchEditText.setOnEditorActionListener((v, actionId, event) -> onEditorActionSearch(coworkerListPresenter, v, actionId, event));
            binding.searchEditText.setListener(() -> onEmptySearchClicked(coworkerListPresenter));
            binding.searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The same three cases as the other searches, but TextUtils.isEmpty is used
                    // for the empty check.
                    if (TextUtils.isEmpty(s)) coworkerListPresenter.setQuery(StringDecoder.decode(-78363923026662L), false);
                    else if (s.length() >= 3) coworkerListPresenter.setQuery(s.toString(), false);
                }
                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Focus is requested and the keyboard shown before the dialog appears, together with
            // SOFT_INPUT_STATE_VISIBLE set above, so the user can type straight away.
            binding.searchEditText.requestFocus();
            // The system service named by a StringDecoder value is cast to InputMethodManager. If
            // that service returned something else, the cast would throw.
            InputMethodManager imm = (InputMethodManager) baseActivity.getSystemService(StringDecoder.decode(-74653071282918L));
            imm.showSoftInput(binding.searchEditText, InputMethodManager.SHOW_IMPLICIT);
            coworkerListPresenter.setupWithProgress(binding.progressView, new CoworkerListenerAdapter() {
                @Override
                public void onCoworkerChosen(Coworker coworker) {
                    if(coworker.getBlockType() == 0) {
                        callbacks.onCoworkerPicked(coworker, requestCode);
                        dialog.dismiss();
                    }
                }

            }, StringDecoder.decode(-74708905857766L),binding.emptyView);
            dialog.show();
        }
    }

    /**
     * Shows assignable tickets with a search field tinted in color. A tap sends the ticket and the
     * dialog to the listener and does not dismiss, so the listener decides when to close.
     */
    public static void showAssignableTicketsDialog(BaseActivity baseActivity, int filterType, String title, ArrayList<AssignableTicket> tickets, int color, final ItemSelectedListener listener) {
        if(baseActivity != null && baseActivity.isAlive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            final DialogSearchBinding binding = DialogSearchBinding.inflate(baseActivity.getLayoutInflater());
            AppUtils.applyTint(binding.searchEditText, color);
            binding.titleText.setText(title);
            LinearLayoutManager layoutManager = new LinearLayoutManager(baseActivity);
            binding.recyclerView.setLayoutManager(layoutManager);
            builder.setView(binding.getRoot());
            final AlertDialog dialog = builder.create();
            AssignableTicketList assignableTicketList = new AssignableTicketList(filterType, binding.recyclerView, binding.progressView, tickets, v -> onTicketSelected(listener, dialog, v));
            binding.searchEditText.setOnEditorActionListener((v, actionId, event) -> onEditorActionTicket(assignableTicketList, v, actionId, event));
            binding.searchEditText.setListener(() -> onSearchEmpty(assignableTicketList));
            binding.searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Filtering runs in afterTextChanged, with the same three cases as the
                    // coworker searches: empty sends a fixed value, one or two characters do
                    // nothing, three or more filter with false.
                    if (s.toString().length() == 0) {
                        assignableTicketList.filterTickets(StringDecoder.decode(-78514246882022L), false);
                    } else if (s.toString().length() >= 3) {
                        assignableTicketList.filterTickets(s.toString(), false);
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * Shows a card with an optional title, HTML text with tappable links, an optional logo, an
     * optional close text and one row per OptionItem. A row tap closes the card first and then
     * sends the option's value to listener. Back and a touch outside do nothing.
     */
    public static void showTicketsDialog(BaseActivity baseActivity, String title, String hintDialog, String logo, String message_buttons, int color, ArrayList<OptionItem> buttons_info, final ItemPickedListener listener) {
        if(baseActivity != null && baseActivity.isAlive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            DialogTicketOptionsBinding binding = DialogTicketOptionsBinding.inflate(baseActivity.getLayoutInflater(), null, false);

            // Without a title the title is hidden and the description moves down to a 50 dp top
            // margin, taking the space the title would use.
            if(TextUtils.isEmpty(title)){
                binding.titleText.setVisibility(View.GONE);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)binding.descriptionText.getLayoutParams();
                lp.setMargins(dpToPx(12),dpToPx(50),dpToPx(12),dpToPx(20));
            } else {
                binding.titleText.setText(title);
            }

            // Html.fromHtml converts the markup, and linkifyPreserveSpans then runs over the
            // result. The text is selectable, and LinkMovementMethod makes links tappable in the
            // primary and highlight colours.
            binding.descriptionText.setText(AppUtils.linkifyPreserveSpans(Html.fromHtml(hintDialog)));
            binding.descriptionText.setLinkTextColor(AppUtils.primaryColor);
            binding.descriptionText.setHighlightColor(AppUtils.highlightColor);
            binding.descriptionText.setTextIsSelectable(true);
            binding.descriptionText.setMovementMethod(LinkMovementMethod.getInstance());

            if (!TextUtils.isEmpty(message_buttons)) {
                binding.closeText.setText(message_buttons);
                binding.closeText.setTextColor(color);
                binding.closeText.setVisibility(View.VISIBLE);
            } else {
                binding.closeText.setVisibility(View.GONE);
            }

            // INVISIBLE keeps the logo's space in the layout while it is hidden, so the reveal
            // animation does not shift the text.
            binding.iconImage.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(logo)) {
                RequestOptions options = new RequestOptions()
                        .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop());

                // Center crop and then 30 dp rounded corners, loaded at 60 by 60 dp. With those
                // sizes the corners round the picture into a circle.
                options = options.transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(dpToPx(30)));

                // The logo is either a drawable resource id or an image url
                try {
                    // A logo that parses as an int is loaded as a drawable resource. Any other
                    // text, such as a URL, throws NumberFormatException and is loaded as an image
                    // address.
                    int resIcon = Integer.parseInt(logo);
                    ImageLoader.with(baseActivity.getApplicationContext()).loadResource(resIcon)
                            .apply(options)
                            .override(dpToPx(60), dpToPx(60))
                            .into(binding.iconImage);
                } catch (NumberFormatException e) {
                    ImageLoader.with(baseActivity.getApplicationContext()).load(logo)
                            .apply(options)
                            .override(dpToPx(60), dpToPx(60))
                            .into(binding.iconImage);
                }
            } else {
                ((ConstraintLayout.LayoutParams)binding.titleText.getLayoutParams()).setMargins(0, dpToPx(60), 0, dpToPx(30));
            }

            builder.setView(binding.getRoot());
            final AlertDialog dialog = builder.create();
            binding.closeText.setOnClickListener(v -> dismissOnClickThree(dialog,v));

            // Each option row is preceded by a 1 dp divider in the hint colour, so the first row
            // also has a line above it.
            for(OptionItem option : buttons_info) {
                View view = new View(baseActivity);
                view.setBackgroundColor(baseActivity.getResources().getColor(R.color.text_hint));
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(1)));
                binding.optionsContainer.addView(view);

                ItemDialogOptionBinding currentTicketInfoBinding = ItemDialogOptionBinding.inflate(baseActivity.getLayoutInflater(), null, false);
                currentTicketInfoBinding.iconImage.setVisibility(View.GONE);
                currentTicketInfoBinding.nameText.setText(option.getLabel());
                currentTicketInfoBinding.nameText.setGravity(Gravity.CENTER);
                currentTicketInfoBinding.nameText.setTextColor(color);
                currentTicketInfoBinding.getRoot().setOnClickListener(v -> onItemConfirmed(dialog, listener, option, v));
                binding.optionsContainer.addView(currentTicketInfoBinding.getRoot());
            }

            // Not cancelable, so only an option row or the close text can close this card.
            dialog.setCancelable(false);
            // The logo reveal is started from the show listener, so the scale animation plays only
            // once the card is on screen.
            dialog.setOnShowListener(d -> onShowRequestFocusAlt(logo, binding, d));
            if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
        }
    }

    /**
     * Asks for a four-digit PIN, once when isInitial and twice otherwise. On confirm the PIN goes
     * to listener in a Bundle under a fixed key. In initial mode a neutral button calls
     * listenerSkip with a null bundle.
     */
    public static void showPinDialog(BaseActivity baseActivity,boolean isInitial, final BundleResultListener listener, final BundleResultListener listenerSkip) {
        if(baseActivity!=null && baseActivity.isAlive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);

            DialogPinBinding binding = DialogPinBinding.inflate(baseActivity.getLayoutInflater());
            if (isInitial){
                builder.setTitle(StringUtils.translate(StringDecoder.decode(-75812712452838L)));
                binding.messageText.setText(StringUtils.translate(StringDecoder.decode(-75898611798758L)));
            }else{
                builder.setTitle(StringUtils.translate(StringDecoder.decode(-75980216177382L)));
                binding.messageText.setText(StringUtils.translate(StringDecoder.decode(-76066115523302L)));
            }

            binding.pinEditText.setHint(StringDecoder.decode(-76130540032742L));
            binding.pinEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            // The length filter cuts input at four characters. Extra typed or pasted digits are
            // dropped, so the field never holds more than four.
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(4);
            binding.pinEditText.setFilters(FilterArray);
            // One Drawable instance, tinted black30, is placed at the end of both fields, so any
            // tint change to it shows in both.
            Drawable d = ResourcesCompat.getDrawable(baseActivity.getResources(),R.drawable.visibility_off,null);
            if(d!=null) d.setColorFilter(baseActivity.getResources().getColor(R.color.black30), PorterDuff.Mode.SRC_ATOP);
            binding.pinEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
            AppUtils.applyDefaultTint(binding.pinEditText);
            if (!isInitial){
                binding.pinRepeatEditText.setVisibility(View.VISIBLE);
                binding.pinRepeatEditText.setHint(StringUtils.translate(StringDecoder.decode(-76147719901926L)));
                binding.pinRepeatEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                InputFilter[] FilterArrayRepeat = new InputFilter[1];
                FilterArrayRepeat[0] = new InputFilter.LengthFilter(4);
                binding.pinRepeatEditText.setFilters(FilterArrayRepeat);
                binding.pinRepeatEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
                AppUtils.applyDefaultTint(binding.pinRepeatEditText);
            }
            // The mismatch error is prepared here in red. The watcher shows and hides it.
            binding.errorText.setText(StringUtils.translate(StringDecoder.decode(-76194964542182L)));
            binding.errorText.setTextColor(Color.RED);

            builder.setView(binding.getRoot());
            // isInitial picks which StringDecoder key is translated for the confirm label.
            String space = StringUtils.translate(StringDecoder.decode((isInitial ? -76319518593766L : -76340993430246L)));
            builder.setPositiveButton(space, (dialog, which) -> onBundleWithTextConfirmed(binding, listener, dialog, which));
            String cancel_result = StringUtils.translate(StringDecoder.decode(-76379648135910L));
            builder.setNegativeButton(cancel_result, (dialog, which) -> cancelDialogThree(dialog, which));

            if (isInitial){
                String skip = StringUtils.translate(StringDecoder.decode(-76409712906982L));
                builder.setNeutralButton(skip, (dialog, which) -> onNeutralClicked(listenerSkip, dialog, which));
            }

            final AlertDialog dialog = builder.create();
            dialog.show();
            DialogUtils2.setButtonColor(dialog.getButton(DialogInterface.BUTTON_POSITIVE), Color.GRAY);
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_NEUTRAL));
            // Confirm starts gray and disabled after show(), and only updateConfirmButton or the
            // watcher change it.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Both strings start from fixed StringDecoder defaults and are replaced by the
                    // fields' texts whenever getText() is non-null.
                    String pinEditText = StringDecoder.decode(-78518541849318L);
                    String pinEditRepeatText = StringDecoder.decode(-78522836816614L);
                    if (binding.pinEditText.getText() != null) {
                        pinEditText = binding.pinEditText.getText().toString();
                    }
                    if (binding.pinRepeatEditText.getText() != null) {
                        pinEditRepeatText = binding.pinRepeatEditText.getText().toString();
                    }
                    // In initial mode confirm is on only at exactly four characters, so "123"
                    // keeps it off and "1234" turns it on.
                    if (isInitial) {
                        boolean completed = pinEditText.length() == 4;
                        updateConfirmButton(dialog, completed);
                    } else {
                        binding.errorText.setVisibility(View.GONE);
                        // When both PINs reach four characters: "1234" and "1234" enable confirm,
                        // while "1234" and "1235" show the error without changing the button. Any
                        // shorter entry disables confirm. The error is hidden on every change
                        // before this check.
                        if (pinEditText.length() == 4 && pinEditRepeatText.length() == 4) {
                            if (!pinEditText.equals(pinEditRepeatText)) {
                                binding.errorText.setVisibility(View.VISIBLE);
                            } else {
                                updateConfirmButton(dialog, true);
                            }
                        } else updateConfirmButton(dialog, false);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            // The same watcher instance serves both fields, so a change in either one re-checks
            // the pair.
            binding.pinEditText.addTextChangedListener(watcher);
            binding.pinRepeatEditText.addTextChangedListener(watcher);

        }
    }

    /**
     * A plain list under a translated header. A tap calls listener with the item's index and, as
     * AlertDialog does for simple item lists, closes the dialog.
     */
    public static void showSingleChoiceDialog(BaseActivity baseActivity, String[] items, DialogInterface.OnClickListener listener) {
        if (baseActivity!=null && baseActivity.isAlive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            String header = StringUtils.translate(StringDecoder.decode(-72406803387110L));
            builder.setTitle(header)
                    .setItems(items, listener);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Same shape as showSingleChoiceDialog with a different translated header, and the listener
     * comes before the items.
     */
    public static void showSimpleChoiceDialog(BaseActivity baseActivity, DialogInterface.OnClickListener listener, String[] btns) {
        if (baseActivity!=null && baseActivity.isAlive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            String header = StringUtils.translate(StringDecoder.decode(-74438322918118L));
            builder.setTitle(header)
                    .setItems(btns, listener);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * A plain item list like showSingleChoiceDialog, explicitly cancelable, shown directly from
     * the builder with builder.show().
     */
    public static void showMultiChoiceDialog(BaseActivity baseActivity, String[] items, DialogInterface.OnClickListener listener) {
        if (baseActivity!=null && baseActivity.isAlive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            builder.setCancelable(true);
            String header = StringUtils.translate(StringDecoder.decode(-74159150043878L));
            builder.setTitle(header)
                    .setItems(items, listener);
            builder.show();
        }
    }

    /**
     * Shows a QuickActionPopup titled with a translated text. It closes on any action tap and
     * animates. The listener receives the tapped ActionItem.
     */
    public static void showFilterDialog(BaseActivity baseActivity, ArrayList<ActionItem> colorsList, final QuickActionPopup.OnActionItemClickListener listener) {
        if (baseActivity!=null && baseActivity.isAlive()) {
            QuickActionPopup customQuickActionPopup = new QuickActionPopup(baseActivity);
            customQuickActionPopup.setDismissOnClick(true);
            customQuickActionPopup.setAnimated(true);
            customQuickActionPopup.setTitle(StringUtils.translate(StringDecoder.decode(-74829164942054L)));
            customQuickActionPopup.addActionItems(colorsList);
            customQuickActionPopup.setOnActionItemClickListener(listener);
            customQuickActionPopup.show();
        }
    }

    /**
     * Asks for a four-digit numeric code with an HTML help line. Confirm hands the EditText to
     * onClickListener and closes. Cancel runs cancelListener. Back and a touch outside do nothing.
     */
    public static void showCodeDialog(BaseActivity baseActivity, String msgPinDialog, String hintPinDialog, String msgHtml, String buttonTxt,
                                      View.OnClickListener onClickListener, DialogInterface.OnClickListener cancelListener) {
        if(baseActivity!=null && baseActivity.isAlive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            DialogEditTextBinding binding = DialogEditTextBinding.inflate(baseActivity.getLayoutInflater());

            binding.inputEditText.setHint(hintPinDialog);
            binding.inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The filter caps the code at four characters. The watcher requires at least four, so
            // confirm is enabled only at exactly four.
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(4);
            binding.inputEditText.setFilters(FilterArray);
            AppUtils.applyDefaultTint(binding.inputEditText);

            binding.titleText.setText(msgPinDialog);
            // Html.fromHtml renders the help markup, but no movement method is set on this view,
            // so links in it are not tappable.
            binding.helpText.setText(Html.fromHtml(msgHtml));


            builder.setView(binding.getRoot());

            builder.setPositiveButton(buttonTxt, (dialog, which) -> onConfirmClicked(onClickListener, binding, dialog, which));

            builder.setNegativeButton(StringUtils.translate(StringDecoder.decode(-72436868158182L)), cancelListener);
            builder.setCancelable(false);

            final AlertDialog dialog = builder.create();

            dialog.show();
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
            binding.inputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // "123" keeps confirm off and "1234" turns it on. A fifth digit cannot be
                    // typed because of the length filter.
                    boolean isEnabled = false;
                    if (binding.inputEditText.getText() != null) {
                        isEnabled = binding.inputEditText.getText().toString().length() >= 4;
                    }
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(isEnabled);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Disabled after the watcher is attached, so the code dialog always opens with confirm
            // off.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        }
    }

    public static void showDialogWithIcon(BaseActivity baseActivity, String title, String description, String buttonDescription, String buttonText, int color, View.OnClickListener onClickListener) {
        // Forwards with the icon argument in the icon slot, a fixed StringDecoder value as
        // buttonCancel and a null secondaryListener. The secondary text therefore never shows from
        // this entry point.
        showIconDialog(baseActivity, title, description, buttonDescription, buttonText, StringDecoder.decode(-77818462180070L), color, onClickListener, null, true);
    }

    public static void showRegisterOkDialog(BaseActivity baseActivity, String title, String description, String buttonText, int color, View.OnClickListener onClickListener) {
        // The drawable id is turned into text, so showIconDialog's parseInt path loads it as a
        // resource.
        showIconDialog(baseActivity, title, description, String.valueOf(R.drawable.wh_register_ok), buttonText, StringDecoder.decode(-77809872245478L), color, onClickListener, null, true);
    }

    public static void showDialogWithIconCancelable(BaseActivity baseActivity, String title, String description, String buttonDescription, String buttonText, int color, View.OnClickListener onClickListener, boolean isCancelable) {
        showIconDialog(baseActivity, title, description, buttonDescription, buttonText, StringDecoder.decode(-77822757147366L), color, onClickListener, null, isCancelable);
    }

    /**
     * Shows a card with an optional icon, an optional title, HTML text with links, a coloured
     * confirm button and an optional secondary text. Confirm runs onClickListener and closes, or
     * only closes when the listener is null. The icon scales in shortly after the card appears.
     */
    public static void showIconDialog(BaseActivity baseActivity, String title, String description, String buttonDescription, String buttonText, String buttonCancel, int color, View.OnClickListener onClickListener, View.OnClickListener secondaryListener, boolean isCancelable) {
        if (baseActivity!=null && baseActivity.isAlive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            DialogIconBinding binding = DialogIconBinding.inflate(baseActivity.getLayoutInflater());
            // A missing title is hidden, and the description gets a 50 dp top margin in its place.
            if (TextUtils.isEmpty(title)){
                binding.titleText.setVisibility(View.GONE);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)binding.descriptionText.getLayoutParams();
                lp.setMargins(dpToPx(12),dpToPx(50),dpToPx(12),dpToPx(20));
            } else {
                binding.titleText.setText(title);
            }
            binding.descriptionText.setText(AppUtils.linkifyPreserveSpans(Html.fromHtml(description)));
            binding.descriptionText.setLinkTextColor(AppUtils.primaryColor);
            binding.descriptionText.setHighlightColor(AppUtils.highlightColor);
            binding.descriptionText.setTextIsSelectable(true);
            binding.descriptionText.setMovementMethod(LinkMovementMethod.getInstance());

            binding.confirmButton.setText(buttonText);
            binding.confirmButton.setColorButton(color);

            // The secondary text shows only when buttonCancel is non-empty and secondaryListener
            // is non-null. Its label is a fixed translated text, and buttonCancel serves only as
            // the on switch.
            if (!TextUtils.isEmpty(buttonCancel) && secondaryListener!= null) {
                binding.secondaryText.setText(StringUtils.translate(StringDecoder.decode(-77779807474406L)));
                binding.secondaryText.setTextColor(color);
                binding.secondaryText.setVisibility(View.VISIBLE);
            } else {
                binding.secondaryText.setVisibility(View.GONE);
            }

            // GONE removes the icon's space until delayedRevealIcon makes it visible, unlike the
            // ticket card, which keeps the space.
            binding.iconImage.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(buttonDescription)) {
                RequestOptions options = new RequestOptions()
                        .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop());

                options = options.transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(dpToPx(30)));

                // The icon is either a drawable resource id or an image url
                try {
                    // buttonDescription carries the icon. A number is a drawable resource id, and
                    // any other text is loaded as an image address after NumberFormatException.
                    int resIcon = Integer.parseInt(buttonDescription);
                    ImageLoader.with(baseActivity.getApplicationContext()).loadResource(resIcon)
                            .apply(options)
                            .override(dpToPx(60), dpToPx(60))
                            .into(binding.iconImage);
                } catch (NumberFormatException e) {
                    ImageLoader.with(baseActivity.getApplicationContext()).load(buttonDescription)
                            .apply(options)
                            .override(dpToPx(60), dpToPx(60))
                            .into(binding.iconImage);
                }
            } else {
                // Without an icon the title gets fresh LinearLayout params with 20 dp above and
                // below, replacing the layout's own margins.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0,dpToPx(20),0,dpToPx(20));
                binding.titleText.setLayoutParams(lp);
            }

            builder.setView(binding.getRoot());
            final AlertDialog dialog = builder.create();
            // The confirm button is part of the layout, not an AlertDialog button, so both
            // branches dismiss explicitly.
            if (onClickListener != null){
                binding.confirmButton.setOnButtonClickListener(v -> onListenerClicked(onClickListener, dialog, v));
            } else {
                binding.confirmButton.setOnButtonClickListener(v -> dismissOnClickAlt(dialog,v));
            }

            if (secondaryListener != null) {
                binding.secondaryText.setOnClickListener(v -> onCustomClicked(secondaryListener, dialog, v));
            }

            // isCancelable decides whether back and a touch outside close the card.
            dialog.setCancelable(isCancelable);
            dialog.setOnShowListener(d -> onShowRequestFocus(buttonDescription, binding, d));
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }
            dialog.show();
        }
    }

    /**
     * Same plain list as showSingleChoiceDialog with its own translated header.
     */
    public static void showChoiceDialog(BaseActivity baseActivity, DialogInterface.OnClickListener listener, String[] categories) {
        if(baseActivity != null && baseActivity.isAlive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            String header = StringUtils.translate(StringDecoder.decode(-74369603441382L));
            builder.setTitle(header).setItems(categories, listener);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Lists concurrent dates by their formatted text, and closes on a tap, passing the
     * ConcurrentDate with a null dialog. Every row, including the last, is followed by a
     * separator.
     */
    public static void showConcurrentDatesDialog(BaseActivity baseActivity, String titleKey, List<ConcurrentDate> dates, final ItemSelectedListener itemSelectedListener) {
        if (baseActivity!=null && baseActivity.isAlive()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            LayoutInflater inflater = baseActivity.getLayoutInflater();
            DialogListBinding binding = DialogListBinding.inflate(inflater);

            binding.titleText.setText(titleKey);
            builder.setView(binding.getRoot());
            final AlertDialog dialog = builder.create();

            for (ConcurrentDate concurrentDate:dates){
                ItemDialogOptionBinding currentCoworkerBinding = ItemDialogOptionBinding.inflate(inflater);
                currentCoworkerBinding.nameText.setText(concurrentDate.getDateFormatted());
                currentCoworkerBinding.iconImage.setVisibility(View.GONE);

                currentCoworkerBinding.getRoot().setTag(concurrentDate);
                currentCoworkerBinding.getRoot().setOnClickListener(v -> onOptionClicked(itemSelectedListener, dialog, v));
                binding.itemsContainer.addView(currentCoworkerBinding.getRoot());

                View separator = new View(baseActivity);
                // The separator height is 1 raw pixel rather than 1 dp, so it stays a hairline on
                // dense screens.
                separator.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                separator.setBackgroundColor(Color.LTGRAY);
                binding.itemsContainer.addView(separator);
            }

            dialog.show();

        }

    }

    /**
     * Builds a fresh Skill with only the typed name set, sends it with a null dialog, then
     * dismisses. Text picked from suggestions arrives the same way, as plain text.
     */
    private static void onSkillEntered(DialogSkillBinding binding,final ItemSelectedListener itemSelectedListener, DialogInterface dialog, int which) {
        Skill newSkill = new Skill();
        newSkill.setName(binding.skillEditText.getText().toString());
        itemSelectedListener.onItemSelected(newSkill, null);
        dialog.dismiss();
    }

    /**
     * A non-empty logo starts the reveal. Without one the icon stays INVISIBLE for the ticket
     * card.
     */
    private static void onShowRequestFocusAlt(String buttonDescription, DialogTicketOptionsBinding binding, DialogInterface dialogInterface) {
        if(!TextUtils.isEmpty(buttonDescription)) delayedRevealIcon(binding.iconImage);
    }

    /**
     * Same rule for the icon card: the reveal runs only when an icon was given.
     */
    private static void onShowRequestFocus(String buttonDescription, DialogIconBinding binding, DialogInterface dlgInterface) {
        if(!TextUtils.isEmpty(buttonDescription)) delayedRevealIcon(binding.iconImage);
    }

    /**
     * new Handler() binds to the calling thread's Looper, which is the main thread here, since it
     * runs from a show listener. After 150 ms the icon appears and scales in.
     */
    private static void delayedRevealIcon(ImageView imageView) {
        new Handler().postDelayed(() -> animateRevealIcon(imageView), 150);
    }

    /**
     * Makes the icon visible and scales it from 0 to 1 on both axes over 150 ms, the two animators
     * played together. The property names are StringDecoder values.
     */
    private static void animateRevealIcon(ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, StringDecoder.decode(-77951606166246L), 0f,1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, StringDecoder.decode(-77981670937318L), 0f,1f);
        scaleX.setDuration(150);
        scaleY.setDuration(150);
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.play(scaleX).with(scaleY);
        scaleDown.start();
    }

    /**
     * Replaces the whole field with the picked suggestion, which is read from the adapter by
     * position.
     */
    private static void onSuggestionSelected(ArrayAdapter<String> adapter, DialogSkillBinding binding, AdapterView<?> parent, View view, int position, long id) {
        String selection = adapter.getItem(position);
        binding.skillEditText.setText(selection);
    }

    /**
     * Queries with the full text and true on the keyboard's search action. It returns false, so
     * the event is not consumed and the editor's default handling still runs.
     */
    private static boolean onEditorAction(CoworkerListPresenter coworkerListPresenter, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            coworkerListPresenter.setQuery(v.getText().toString(), true);
        }
        return false;
    }

    /**
     * The ticket version of the search action: filters with the full text and true, and returns
     * false so the default handling continues.
     */
    private static boolean onEditorActionTicket(AssignableTicketList assignableTicketList, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            assignableTicketList.filterTickets(v.getText().toString(), true);
        }
        return false;
    }

    /**
     * Same as onEditorAction, used by the coworker pick dialog.
     */
    private static boolean onEditorActionSearch(CoworkerListPresenter coworkerListPresenter, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            coworkerListPresenter.setQuery(v.getText().toString(), true);
        }
        return false;
    }

    /**
     * Unlike the other search handlers, this one calls filterByName instead of setQuery, for the
     * filtered coworker list.
     */
    private static boolean onEditorActionFilter(CoworkerListPresenter coworkerListPresenter, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            coworkerListPresenter.filterByName(v.getText().toString());
        }
        return false;
    }

    /**
     * Called from the search field's own listener. It sends a fixed StringDecoder query with true.
     */
    private static void enableSearchItem(CoworkerListPresenter coworkerListPresenter) {
        coworkerListPresenter.setQuery(StringDecoder.decode(-78265138778854L), true);
    }

    /**
     * Refilters tickets with a fixed StringDecoder value and false when the field's listener
     * fires.
     */
    private static void onSearchEmpty(AssignableTicketList assignableTicketList) {
        assignableTicketList.filterTickets(StringDecoder.decode(-78037505512166L), false);
    }

    /**
     * Same as enableSearchItem, used by the coworker pick dialog.
     */
    private static void onEmptySearchClicked(CoworkerListPresenter coworkerListPresenter) {
        coworkerListPresenter.setQuery(StringDecoder.decode(-78269433746150L), true);
    }

    /**
     * Calls the caller's listener with the search dialog's root view as the clicked view, whatever
     * the reason for the dismissal.
     */
    private static void onShowListenerClicked(View.OnClickListener onClickListener, DialogSearchBinding binding, DialogInterface d){
        onClickListener.onClick(binding.getRoot());
    }

    /**
     * isSick carries showMultilineDialog's date flag. When true the text is saved with the current
     * time formatted by DateUtils.formatDateTime, so the stored time is the moment of the tap.
     * Otherwise the text is saved against pos in blocksQuestion.
     */
    private static void onDateRangeConfirmed(EditText editTextView, boolean isSick,
                                             BlockAnswerRepository blockAnswerRepository, int pos, ArrayList<BlockQuestion> blocksQuestion, DialogInterface dialog, int which) {
        String text = editTextView.getText().toString();
        if (isSick){
            String dateResult = DateUtils.formatDateTime(Calendar.getInstance().getTime());
            blockAnswerRepository.answerWithDate(text,dateResult);
        }else {
            blockAnswerRepository.answerQuestion(text,pos, blocksQuestion);
        }
        dialog.dismiss();
    }

    /**
     * Sends the row's tag, a ConcurrentDate, with a null dialog and closes afterwards.
     */
    private static void onOptionClicked(ItemSelectedListener itemSelectedListener, AlertDialog dialog, View view) {
        itemSelectedListener.onItemSelected(view.getTag(), null);
        dialog.dismiss();
    }

    /**
     * Sends the tapped AreaCategory with a null dialog, then closes the list.
     */
    private static void onAreaCategoryClicked(ItemSelectedListener itemSelectedListener, AlertDialog dialog, View view) {
        itemSelectedListener.onItemSelected(view.getTag(), null);
        dialog.dismiss();
    }

    /**
     * A null item from the sessions dialog's action button, followed by closing. Receivers must
     * handle null as a real answer.
     */
    private static void onCoworkerCleared(ItemSelectedListener itemSelectedListener, AlertDialog dialog, View view) {
        itemSelectedListener.onItemSelected(null, null);
        dialog.dismiss();
    }

    /**
     * Passes the dialog and does not dismiss, so the ticket listener keeps the list open or closes
     * it. The cast requires the row's tag to be an AssignableTicket.
     */
    private static void onTicketSelected(ItemSelectedListener itemSelectedListener, AlertDialog dialog, View view) {
        itemSelectedListener.onItemSelected((AssignableTicket)view.getTag(), dialog);
    }

    /**
     * Passes the dialog and leaves it open, so the reaction listener decides whether to close it.
     */
    private static void onReactionClicked(DialogUtils2.ItemSelectedListener itemSelectedListener, AlertDialog dialog, View view) {
        itemSelectedListener.onItemSelected(view.getTag(), dialog);
    }

    /**
     * Sends the Status with a null dialog and closes the picker itself.
     */
    private static void onStatusClicked(DialogUtils2.ItemSelectedListener itemSelectedListener, AlertDialog dialog, View view) {
        itemSelectedListener.onItemSelected(view.getTag(), null);
        dialog.dismiss();
    }

    /**
     * Sends the tapped card's tag with a null dialog and closes the session grid.
     */
    private static void onSessionClicked(DialogUtils2.ItemSelectedListener itemSelectedListener, AlertDialog dialog, View view) {
        itemSelectedListener.onItemSelected(view.getTag(), null);
        dialog.dismiss();
    }

    /**
     * Empty text is ignored and the dialog stays open. Otherwise the text and the switch state go
     * to the listener, and then the dialog closes. The order means the listener runs while the
     * dialog is still showing.
     */
    private static void onSubmitText(DialogTextInputBinding binding,final TextAndFlagListener listener, AlertDialog dialog, View view) {
        String text = binding.inputEditText.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            listener.onTextAndFlagConfirmed(text, binding.optionSwitch.isChecked());
            dialog.dismiss();
        }
    }

    /**
     * Sends the document with the first field's text, then the second's, in that order.
     */
    private static void onDocumentEdited(EditText editTextView, EditText etName, final DocumentRenameListener listener, Document doc, DialogInterface dialog, int which) {
        listener.onDocumentRenamed(doc, editTextView.getText().toString(), etName.getText().toString());
        dialog.dismiss();
    }

    /**
     * Shows a short translated toast and then closes. It is the negative button of
     * showChangeDataDialog, which cannot be closed any other way.
     */
    private static void onToastConfirmed(BaseActivity baseActivity, DialogInterface dialog, int which) {
        Toast.makeText(baseActivity, StringUtils.translate(StringDecoder.decode(-78041800479462L)), Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    /**
     * Every dismissDialog variant from here on, with the two further ones below, only calls
     * dismiss(). Each serves one dialog's close-only button.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissDialogAlt(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissDialogTwo(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissDialogThree(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissDialogFour(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissDialogFive(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissDialogSix(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissDialogSeven(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissDialogEight(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissDialogNine(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissDialogTen(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissDialogEleven(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissDialogTwelve(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissDialogFifteen(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissDialogSixteen(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Hands the code field's EditText to the listener and then closes. Used by showCodeDialog and
     * by the later showInputDialog.
     */
    private static void onConfirmClicked(View.OnClickListener onClickListener, DialogEditTextBinding binding, DialogInterface dialog, int which) {
        onClickListener.onClick(binding.inputEditText);
        dialog.dismiss();
    }

    private static void dismissDialogThirteen(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissDialogFourteen(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Sends the tapped string, read from the row's tag, with a null dialog and then closes.
     */
    private static void onStringOptionClicked(final ItemSelectedListener itemSelectedListener, AlertDialog dialog, View view){
        itemSelectedListener.onItemSelected(view.getTag(), null);
        dialog.dismiss();
    }

    /**
     * Maps the selected icon to "1", "2" or "3", checked in that order. The Vote's first argument
     * is the inverse of the switch: switch off gives true. Confirm is only enabled after an icon
     * tap, so value is one of the three.
     */
    private static void onVoteConfirmed(AddVoteBinding binding,final ItemSelectedListener itemSelectedListener, DialogInterface dialog, int which) {
        String value = null;
        if(binding.voteOneIcon.isSelected()) value = String.valueOf(1);
        else if(binding.voteTwoIcon.isSelected()) value = String.valueOf(2);
        else if(binding.voteThreeIcon.isSelected()) value = String.valueOf(3);

        itemSelectedListener.onItemSelected(new Vote(!binding.anonymousSwitch.isChecked(),value), null);
        dialog.dismiss();
    }

    /**
     * The bundle gets the field's text under a fixed StringDecoder key when getText() is non-null.
     * The listener then receives it and the dialog closes.
     */
    private static void onBundleConfirmed(DialogEditTextBinding binding, BundleResultListener listener, DialogInterface dialog, int which) {
        Bundle bundle = new Bundle();
        if (binding.inputEditText.getText() != null) bundle.putString(StringDecoder.decode(-77930131329766L), binding.inputEditText.getText().toString());
        listener.onBundleResult(bundle);
        dialog.dismiss();
    }

    /**
     * The PIN is put under a fixed StringDecoder key. It starts from a fixed StringDecoder default
     * and is replaced by the field's text when getText() is non-null.
     */
    private static void onBundleWithTextConfirmed(DialogPinBinding binding, BundleResultListener listener, DialogInterface dialog, int which) {
        Bundle bundle = new Bundle();
        String empty = StringDecoder.decode(-78119109890790L);
        if (binding.pinEditText.getText() != null) empty = binding.pinEditText.getText().toString();
        bundle.putString(StringDecoder.decode(-78123404858086L), empty);
        listener.onBundleResult(bundle);
        dialog.dismiss();
    }

    /**
     * Enabled means primary colour and clickable, disabled means gray and not clickable, so the
     * look always matches the state.
     */
    private static void updateConfirmButton(AlertDialog dialog, boolean enabled) {
        if (enabled) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        } else {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
            setButtonColor(dialog.getButton(DialogInterface.BUTTON_POSITIVE), Color.GRAY);
        }
    }

    /**
     * The cancelDialog variants call cancel(), which fires an OnCancelListener if one is set and
     * then dismisses, unlike the dismiss helpers above.
     */
    private static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private static void cancelDialogAlt(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private static void cancelDialogTwo(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private static void cancelDialogThree(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private static void cancelDialogFour(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private static void cancelDialogFive(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * The skip button sends a null bundle, so BundleResultListener must accept null. AlertDialog
     * still closes the dialog after this listener.
     */
    private static void onNeutralClicked(BundleResultListener listener, DialogInterface dialog, int which) {
        listener.onBundleResult(null);
    }

    /**
     * Passes the text area's EditText to the listener, then dismisses.
     */
    private static void onEditTextClicked(View.OnClickListener onClickListener, EditText editTextView, DialogInterface dialog, int which) {
        onClickListener.onClick(editTextView);
        dialog.dismiss();
    }

    /**
     * Passes the section, the text and the item position, in that order, then dismisses.
     */
    private static void onEvaluationTextConfirmed(EditText editText, EvaluationItemListener evaluationItemListener, int sectionPos, int pos, DialogInterface dialog, int which) {
        evaluationItemListener.onScoreClick(sectionPos, editText.getText().toString(), pos);
        dialog.dismiss();
    }

    /**
     * Parses the digit-only field. Because confirm is enabled only for non-empty text, the parse
     * sees at least one digit. "42" reaches the listener as 42.
     */
    private static void onNumberInputConfirmed(EditText editTextView, final NumberInputListener listener, String secondText, String secondHint, DialogInterface dialog, int which) {
        try {
            listener.onValueConfirmed(Integer.parseInt(editTextView.getText().toString()), secondText, secondHint);
        } catch (NumberFormatException e) {
            // A value too large for an int is not reported, and the dialog still closes.
        }
        dialog.dismiss();
    }

    /**
     * The fourth popup option's action: a tap runs it and nothing else happens.
     */
    private static void noopClick(View view) {

    }

    /**
     * Dismisses first, so the dismiss listener's onDismissed is also triggered, then calls
     * onCancelled.
     */
    private static void onDismissAndNotify(AlertDialog dialog, final DialogCallbacks callbacks, View view){
        dialog.dismiss();
        callbacks.onCancelled();
    }

    /**
     * The dismissOnClick variants here and below only close their dialog, each from one view's
     * click.
     */
    private static void dismissOnClick(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    private static void dismissOnClickAlt(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    private static void dismissOnClickThree(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    private static void dismissOnClickFour(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    private static void dismissOnClickFull(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Runs the secondary listener with the tapped view, then closes the icon card.
     */
    private static void onCustomClicked(View.OnClickListener onClickListener, AlertDialog dialog, View v) {
        onClickListener.onClick(v);
        dialog.dismiss();
    }

    /**
     * Closes before notifying, so the listener runs with the card already dismissed and can open
     * another dialog without overlap.
     */
    private static void onItemConfirmed(AlertDialog dialog, final ItemPickedListener listener, OptionItem option, View v) {
        dialog.dismiss();
        listener.onItemChosen(option.getValue());
    }

    /**
     * A colour of 0 leaves the button as it is. Any other value becomes its text colour, so
     * Color.GRAY grays it and AppUtils.primaryColor restores it.
     */
    private static void setButtonColor(Button v, @ColorInt int colorId) {
        if (colorId!=0){
            v.setTextColor(colorId);
        }
    }

    /**
     * Colours the button with AppUtils.primaryColor, the default tint used across these dialogs.
     */
    private static void tintButtonDefault(Button v) {
        setButtonColor(v, AppUtils.primaryColor);
    }

    /**
     * Closes the popup before forwarding the click to the caller's listener. Used by the simple
     * popup list.
     */
    private static void forwardPopupItemClickAlt(ListPopupWindow listPopupWindow, AdapterView.OnItemClickListener onItemClickListener,
                                                 AdapterView<?> parent, View view, int position, long id) {
        listPopupWindow.dismiss();
        onItemClickListener.onItemClick(parent,view,position,id);
    }

    /**
     * The session whose id equals currentUserId sorts first: -1 when it is the first argument, 1
     * when it is the second, 0 otherwise. Collections.sort is stable, so [B, A, C] with current A
     * becomes [A, B, C], and the other sessions keep their order.
     */
    private static int compareCoworkerOrder(String currentUserId, UserSession userSession1, UserSession userSession2){
        if (userSession1.getId().equals(currentUserId)) return -1;
        else if (userSession2.getId().equals(currentUserId)) return 1;
        else return 0;
    }

    /**
     * Runs the confirm listener with the tapped view, then closes the icon card.
     */
    private static void onListenerClicked(View.OnClickListener onClickListener, AlertDialog dialog, View view) {
        onClickListener.onClick(view);
        dialog.dismiss();
    }

    /**
     * Runs on every dismissal of the dismissable dialog and tells the callbacks.
     */
    private static void onDismissCallback(final DialogCallbacks callbacks, DialogInterface d) {
        callbacks.onDismissed();
    }

    /**
     * tintSelectedIcons takes the tapped icon first and the other two after it. Each vote handler
     * passes its own icon first in this way.
     */
    private static void onVoteOneClicked(AddVoteBinding binding, AlertDialog dialog, View v) {
        tintSelectedIcons(binding.voteOneIcon, binding.voteTwoIcon, binding.voteThreeIcon, dialog);
    }

    private static void onVoteThreeClicked(AddVoteBinding binding, AlertDialog dialog, View v) {
        tintSelectedIcons(binding.voteThreeIcon, binding.voteOneIcon, binding.voteTwoIcon, dialog);
    }

    private static void onVoteTwoClicked(AddVoteBinding binding, AlertDialog dialog, View v) {
        tintSelectedIcons(binding.voteTwoIcon, binding.voteOneIcon, binding.voteThreeIcon, dialog);
    }

    /**
     * Unchecked shows a translated generic name and the default face. Checked restores the
     * coworker's name and reloads the picture through the same ImageRequest, but only when the
     * image string is non-empty.
     */
    private static void onAnonymousToggled(AddVoteBinding binding, String coworkerImage, ImageRequest imageRequest, String coworkerName, CompoundButton buttonView, boolean isChecked) {
        if(!isChecked) {
            binding.nameText.setText(StringUtils.translate(StringDecoder.decode(-78273728713446L)));
            binding.avatarImage.setImageResource(R.drawable.wow_icon_face);
        } else {
            if(!TextUtils.isEmpty(coworkerImage)) {
                imageRequest
                        .target(binding.avatarImage)
                        .loadUrl(ImageUrlBuilder.build(coworkerImage, StringDecoder.decode(-78338153222886L)), true, true);
            }
            binding.nameText.setText(coworkerName);
        }
    }

    /**
     * Updates the three icons and enables confirm. Once enabled it is never disabled again.
     */
    private static void tintSelectedIcons(ImageView icon1, ImageView icon2, ImageView icon3, AlertDialog dialog){
        animateSelectedImages(icon1, icon2, icon3);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
    }
    /**
     * The selected state is set at once, before the 100 ms scale to 1.4 ends, so a confirm tap
     * during the animation already reads the new vote.
     */
    private static void animateSelectedImages(ImageView icon1, ImageView icon2, ImageView icon3) {
        // When the growth ends, setIconAlphas dims the other two icons and shrinks them back.
        // Tapping icon two and then icon three leaves three large and opaque, and two back at
        // scale 1 with alpha 0.5.
        icon1.animate().scaleX(1.4f).scaleY(1.4f).setDuration(100).withEndAction(() -> setIconAlphas(icon1, icon2, icon3));
        icon1.setSelected(true);
        icon2.setSelected(false);
        icon3.setSelected(false);
    }
    /**
     * The selected icon gets full alpha. The others drop to 0.5 and scale back to 1 over 100 ms,
     * undoing any earlier growth.
     */
    private static void setIconAlphas(ImageView icon1, ImageView icon2, ImageView icon3){
        icon1.setAlpha(1f);

        icon2.setAlpha(0.5f);
        icon2.animate().scaleX(1f).scaleY(1f).setDuration(100);

        icon3.setAlpha(0.5f);
        icon3.animate().scaleX(1f).scaleY(1f).setDuration(100);
    }

    private static void forwardPopupItemClick(ListPopupWindow listPopupWindow, AdapterView.OnItemClickListener onItemClickListener,
                                              AdapterView<?> parent, View view, int position, long id) {
        listPopupWindow.dismiss();
        onItemClickListener.onItemClick(parent,view,position,id);
    }

    /**
     * Counts from 0 up to the award value: 500 ms for a value of 1 and 1000 ms for any larger
     * value. A value of 0 or below starts no animator and leaves the coin text as the layout set
     * it.
     */
    private static void animateAwardValue(Award award, Coin coin, DialogAwardBinding binding, DialogInterface d){
        if(award.getValue() > 0) {
            int duration = award.getValue() == 1 ? 500 : 1000;
            ValueAnimator animator = ValueAnimator.ofInt(0, award.getValue());
            animator.setDuration(duration);
            animator.addUpdateListener((a) -> updateAwardCoinText(award, coin, binding, a));
            animator.start();
        }
    }
    /**
     * Rebuilds the coin text on each frame: a fixed prefix, the current count, a separator and the
     * coin name. A value of 1 uses the singular name and the raw number. Larger values use the
     * plural name and a locale number format, so 1500 shows as "1,500" in an English locale.
     */
    private static void updateAwardCoinText(Award award, Coin coin, DialogAwardBinding binding, ValueAnimator a){
        StringBuilder finalTextBuilder = new StringBuilder();
        finalTextBuilder.append(StringDecoder.decode(-78011735708390L));
        if(award.getValue() == 1) {
            finalTextBuilder.append(a.getAnimatedValue().toString());
            finalTextBuilder.append(StringDecoder.decode(-78020325642982L));
            finalTextBuilder.append(coin.getCoinName());
        } else {
            finalTextBuilder.append(NumberFormat.getNumberInstance(Locale.getDefault()).format(a.getAnimatedValue()));
            finalTextBuilder.append(StringDecoder.decode(-78028915577574L));
            finalTextBuilder.append(coin.getCoinNamePlural());
        }
        binding.coinText.setText(finalTextBuilder.toString());
    }
    /**
     * Receives the value of the option row that was tapped, after the dialog has closed.
     */
    // ---------------------------------------------------------------------------------------
    // Shorter entry points. Each one hands its arguments to the builder above that shows the
    // same dialog, so every variant keeps the same null/isAlive guard and button tinting.
    // ---------------------------------------------------------------------------------------

    /** Title, message and an OK button that only closes. */
    public static void showAlert(BaseActivity baseActivity, String title, CharSequence message) {
        // The showAlert, showAlertDialog, showMessage, showInfo, showInfoDialog and showDialog
        // overloads with a CharSequence message below all forward to showMessageDialog unchanged.
        showMessageDialog(baseActivity, title, message);
    }

    public static void showAlertDialog(BaseActivity baseActivity, String title, CharSequence message) {
        showMessageDialog(baseActivity, title, message);
    }

    public static void showMessage(BaseActivity baseActivity, String title, CharSequence message) {
        showMessageDialog(baseActivity, title, message);
    }

    public static void showInfo(BaseActivity baseActivity, String title, CharSequence message) {
        showMessageDialog(baseActivity, title, message);
    }

    public static void showInfoDialog(BaseActivity baseActivity, String title, CharSequence message) {
        showMessageDialog(baseActivity, title, message);
    }

    public static void showDialog(BaseActivity baseActivity, String title, CharSequence message) {
        showMessageDialog(baseActivity, title, message);
    }

    /** The fixed network error dialog. */
    public static void showNetworkError(BaseActivity baseActivity) {
        // Resolves to the one-argument showInfoDialog, which shows the fixed translated title and
        // message.
        showInfoDialog(baseActivity);
    }

    /** Closes the activity's progress dialog, if the activity is still there. */
    public static void dismissProgress(BaseActivity baseActivity) {
        // Only a null check, no isAlive(): the activity's own dismissProgressDialog handles
        // whatever state it is in.
        if (baseActivity != null) {
            baseActivity.dismissProgressDialog();
        }
    }

    /** Title, message and one button that runs the listener. */
    public static void showAlert(BaseActivity baseActivity, String title, String message, String positiveButtonText, DialogInterface.OnClickListener listener) {
        // These single-listener overloads forward to showConfirmDialog: one positive button that
        // runs the listener and closes.
        showConfirmDialog(baseActivity, title, message, positiveButtonText, listener);
    }

    public static void showInfoDialog(BaseActivity baseActivity, String title, String message, String positiveButtonText, DialogInterface.OnClickListener listener) {
        showConfirmDialog(baseActivity, title, message, positiveButtonText, listener);
    }

    public static void showMessage(BaseActivity baseActivity, String title, String message, String positiveButtonText, DialogInterface.OnClickListener listener) {
        showConfirmDialog(baseActivity, title, message, positiveButtonText, listener);
    }

    public static void showDialogWithButton(BaseActivity baseActivity, String title, String message, String positiveButtonText, DialogInterface.OnClickListener listener) {
        showConfirmDialog(baseActivity, title, message, positiveButtonText, listener);
    }

    public static void showConfirmationDialog(BaseActivity baseActivity, String title, String message, String positiveButtonText, DialogInterface.OnClickListener listener) {
        showConfirmDialog(baseActivity, title, message, positiveButtonText, listener);
    }

    public static void showSimpleDialog(BaseActivity baseActivity, String title, String message, String positiveButtonText, DialogInterface.OnClickListener listener) {
        showConfirmDialog(baseActivity, title, message, positiveButtonText, listener);
    }

    public static void showSingleActionDialog(BaseActivity baseActivity, String title, String message, String positiveButtonText, DialogInterface.OnClickListener listener) {
        showConfirmDialog(baseActivity, title, message, positiveButtonText, listener);
    }

    public static void showActionDialog(BaseActivity baseActivity, String title, String message, String positiveButtonText, DialogInterface.OnClickListener listener) {
        showConfirmDialog(baseActivity, title, message, positiveButtonText, listener);
    }

    /** Lists the actions; the listener's answer decides whether the dialog closes. */
    public static void showActionDialog(BaseActivity baseActivity, ArrayList<ActionItem> items, ActionDialog.OnActionSelectedListener listener) {
        if (baseActivity != null && baseActivity.isAlive()) {
            // The ActionDialog receives the items and the listener directly, and is shown only for
            // a live activity.
            new ActionDialog(baseActivity, items, listener).show();
        }
    }

    /** Same as showConfirmDialog, and always cancelable. */
    public static void showCancelableDialog(BaseActivity baseActivity, String title, String message, String positiveButtonText, DialogInterface.OnClickListener listener) {
        // Passes true as cancelable.
        showCancelableDialog(baseActivity, title, message, positiveButtonText, listener, true);
    }

    public static void showAlertDialog(BaseActivity baseActivity, String title, String message, String positiveButtonText, DialogInterface.OnClickListener listener, boolean cancelable) {
        showCancelableDialog(baseActivity, title, message, positiveButtonText, listener, cancelable);
    }

    /** Positive button runs the listener, negative button only closes. */
    public static void showConfirmDialog(BaseActivity baseActivity, String title, String message, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener listener) {
        // These overloads forward to showThreeButtonDialog: positive runs the listener and
        // negative only closes.
        showThreeButtonDialog(baseActivity, title, message, positiveButtonText, negativeButtonText, listener);
    }

    public static void showConfirmation(BaseActivity baseActivity, String title, String message, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener listener) {
        showThreeButtonDialog(baseActivity, title, message, positiveButtonText, negativeButtonText, listener);
    }

    public static void showConfirm(BaseActivity baseActivity, String title, String message, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener listener) {
        showThreeButtonDialog(baseActivity, title, message, positiveButtonText, negativeButtonText, listener);
    }

    public static void showDeleteDialog(BaseActivity baseActivity, String title, String message, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener listener) {
        showThreeButtonDialog(baseActivity, title, message, positiveButtonText, negativeButtonText, listener);
    }

    public static void showDialogWithButtons(BaseActivity baseActivity, String title, String message, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener listener) {
        showThreeButtonDialog(baseActivity, title, message, positiveButtonText, negativeButtonText, listener);
    }

    public static void showConfirmCancelDialog(BaseActivity baseActivity, String title, String message, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener listener) {
        showThreeButtonDialog(baseActivity, title, message, positiveButtonText, negativeButtonText, listener);
    }

    public static void showTwoButtonDialog(BaseActivity baseActivity, String title, String message, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener listener) {
        showThreeButtonDialog(baseActivity, title, message, positiveButtonText, negativeButtonText, listener);
    }

    /** Both buttons carry the caller's listeners. */
    public static void showConfirmDialog(BaseActivity baseActivity, String title, String message, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        // These overloads forward to showDialogTwoListeners, each button running its own listener.
        showDialogTwoListeners(baseActivity, title, message, positiveButtonText, negativeButtonText, positiveListener, negativeListener);
    }

    public static void showChoice(BaseActivity baseActivity, String title, String message, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        showDialogTwoListeners(baseActivity, title, message, positiveButtonText, negativeButtonText, positiveListener, negativeListener);
    }

    public static void showChoiceDialog(BaseActivity baseActivity, String title, String message, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        showDialogTwoListeners(baseActivity, title, message, positiveButtonText, negativeButtonText, positiveListener, negativeListener);
    }

    public static void showOptionsDialog(BaseActivity baseActivity, String title, String message, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        showDialogTwoListeners(baseActivity, title, message, positiveButtonText, negativeButtonText, positiveListener, negativeListener);
    }

    public static void showEventDialog(BaseActivity baseActivity, String title, String message, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        showDialogTwoListeners(baseActivity, title, message, positiveButtonText, negativeButtonText, positiveListener, negativeListener);
    }

    /** Positive, negative and a neutral button. The neutral one only closes. */
    public static void showChoiceDialog(BaseActivity baseActivity, String title, String message, String positiveButtonText, String negativeButtonText, String neutralButtonText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        showThreeButtonDialogListeners(baseActivity, title, message, positiveButtonText, negativeButtonText, neutralButtonText, positiveListener, negativeListener);
    }

    /** Both buttons carry listeners, with the cancelable flag. */
    public static void showConfirmDialog(BaseActivity baseActivity, String title, String message, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, boolean cancelable) {
        // These overloads forward to showCancelableDialogTwo, keeping the cancelable flag.
        showCancelableDialogTwo(baseActivity, title, message, positiveButtonText, negativeButtonText, positiveListener, negativeListener, cancelable);
    }

    public static void showConfirm(BaseActivity baseActivity, String title, String message, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, boolean cancelable) {
        showCancelableDialogTwo(baseActivity, title, message, positiveButtonText, negativeButtonText, positiveListener, negativeListener, cancelable);
    }

    public static void showOptions(BaseActivity baseActivity, String title, String message, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, boolean cancelable) {
        showCancelableDialogTwo(baseActivity, title, message, positiveButtonText, negativeButtonText, positiveListener, negativeListener, cancelable);
    }

    /** One of positive or negative, chosen by origin, plus a closing neutral button. */
    public static void showEventOptionsDialog(BaseActivity baseActivity, String title, String message, String positive, String negative, DialogInterface.OnClickListener positiveClick, DialogInterface.OnClickListener negativeClick, String origin) {
        showThreeChoiceDialog(baseActivity, title, message, positive, negative, positiveClick, negativeClick, origin);
    }

    /** Two buttons in the given colour. The negative one only closes. */
    public static void showResultDialog(BaseActivity baseActivity, String title, String message, String positiveButtonText, String negativeButtonText, int color, DialogInterface.OnClickListener listener) {
        // A color of 0 leaves both buttons in their theme colour.
        showTwoButtonDialog(baseActivity, title, message, positiveButtonText, negativeButtonText, color, listener);
    }

    /** The icon dialog. The icon is a drawable id written as text, or an image url. */
    public static void showAlert(BaseActivity baseActivity, String title, String description, String icon, String buttonText, int color, View.OnClickListener onClickListener) {
        // These icon overloads pass icon in the buttonDescription slot, so a numeric string loads
        // a drawable and anything else loads an image address.
        showDialogWithIcon(baseActivity, title, description, icon, buttonText, color, onClickListener);
    }

    public static void showIconAlert(BaseActivity baseActivity, String title, String description, String icon, String buttonText, int color, View.OnClickListener onClickListener) {
        showDialogWithIcon(baseActivity, title, description, icon, buttonText, color, onClickListener);
    }

    public static void showIconDialog(BaseActivity baseActivity, String title, String description, String icon, String buttonText, int color, View.OnClickListener onClickListener) {
        showDialogWithIcon(baseActivity, title, description, icon, buttonText, color, onClickListener);
    }

    public static void showNumberDialog(BaseActivity baseActivity, String title, String description, String icon, String buttonText, int color, View.OnClickListener onClickListener, boolean isCancelable) {
        // Despite the number in its name, this shows the icon card through
        // showDialogWithIconCancelable, with isCancelable passed on.
        showDialogWithIconCancelable(baseActivity, title, description, icon, buttonText, color, onClickListener, isCancelable);
    }

    /** The icon dialog without an icon: title, text and one coloured button. */
    public static void showColorDialog(BaseActivity baseActivity, String title, String description, String buttonText, int color, View.OnClickListener onClickListener) {
        // Null icon and null buttonCancel: no icon, the title gets 20 dp margins and no secondary
        // text. The overloads below with the same arguments forward here.
        showIconDialog(baseActivity, title, description, null, buttonText, null, color, onClickListener, null, true);
    }

    public static void showColoredDialog(BaseActivity baseActivity, String title, String description, String buttonText, int color, View.OnClickListener onClickListener) {
        showColorDialog(baseActivity, title, description, buttonText, color, onClickListener);
    }

    public static void showMessageDialog(BaseActivity baseActivity, String title, String description, String buttonText, int color, View.OnClickListener onClickListener) {
        showColorDialog(baseActivity, title, description, buttonText, color, onClickListener);
    }

    public static void showInfoDialog(BaseActivity baseActivity, String title, String description, String buttonText, int color, View.OnClickListener onClickListener) {
        showColorDialog(baseActivity, title, description, buttonText, color, onClickListener);
    }

    public static void showDialog(BaseActivity baseActivity, String title, String description, String buttonText, int color, View.OnClickListener onClickListener) {
        showColorDialog(baseActivity, title, description, buttonText, color, onClickListener);
    }

    public static void showAlert(BaseActivity baseActivity, String title, String description, String buttonText, int color, View.OnClickListener onClickListener) {
        showColorDialog(baseActivity, title, description, buttonText, color, onClickListener);
    }

    /** The icon dialog with a confirm and a secondary text button. */
    public static void showImageDialog(BaseActivity baseActivity, String title, String description, String image, String buttonText, String buttonCancel, int color, View.OnClickListener onClickListener) {
        // A null secondaryListener keeps the secondary text hidden even when buttonCancel is
        // given.
        showIconDialog(baseActivity, title, description, image, buttonText, buttonCancel, color, onClickListener, null, true);
    }

    public static void showConfirmDialog(BaseActivity baseActivity, String title, String description, String image, String buttonText, String buttonCancel, int color, View.OnClickListener onClickListener) {
        showIconDialog(baseActivity, title, description, image, buttonText, buttonCancel, color, onClickListener, null, true);
    }

    public static void showConfirmDialog(BaseActivity baseActivity, String title, String description, String image, String buttonText, String buttonCancel, int color, View.OnClickListener onClickListener, View.OnClickListener secondaryListener, boolean isCancelable) {
        // With secondaryListener set and a non-empty buttonCancel, the secondary text appears and
        // runs that listener before closing.
        showIconDialog(baseActivity, title, description, image, buttonText, buttonCancel, color, onClickListener, secondaryListener, isCancelable);
    }

    public static void showImageDialog(BaseActivity baseActivity, String title, String description, String image, String buttonText, String buttonCancel, int color, View.OnClickListener onClickListener, View.OnClickListener secondaryListener) {
        showIconDialog(baseActivity, title, description, image, buttonText, buttonCancel, color, onClickListener, secondaryListener, true);
    }

    public static void showImageDialog(BaseActivity baseActivity, String title, String description, String image, String buttonText, String buttonCancel, int color, View.OnClickListener onClickListener, View.OnClickListener secondaryListener, boolean isCancelable) {
        showIconDialog(baseActivity, title, description, image, buttonText, buttonCancel, color, onClickListener, secondaryListener, isCancelable);
    }

    public static void showActionDialog(BaseActivity baseActivity, String title, String description, String image, String buttonText, String buttonCancel, int color, View.OnClickListener onClickListener, View.OnClickListener secondaryListener, boolean isCancelable) {
        showIconDialog(baseActivity, title, description, image, buttonText, buttonCancel, color, onClickListener, secondaryListener, isCancelable);
    }

    /** The dismissable text dialog. */
    public static void showActionDialog(BaseActivity baseActivity, String description, final DialogCallbacks callbacks, boolean hasCloseButton) {
        // No dialog appears when description is empty, as showDismissableDialog checks.
        showDismissableDialog(baseActivity, description, callbacks, hasCloseButton);
    }

    /** The multi-line text dialog: the confirm button hands the EditText to the listener. */
    public static void showCommentDialog(BaseActivity baseActivity, String title, String message, String buttonText, int color, boolean mandatory, View.OnClickListener onClickListener) {
        // onClickListener receives the EditText, not its text.
        showTextAreaDialog(baseActivity, title, message, buttonText, color, mandatory, onClickListener);
    }

    public static void showCommentDialog(BaseActivity baseActivity, boolean date, String text, String title, String message, String buttonText, BlockAnswerRepository blockAnswerRepository, int pos, ArrayList<BlockQuestion> blockQuestions) {
        showMultilineDialog(baseActivity, date, text, title, message, buttonText, blockAnswerRepository, pos, blockQuestions);
    }

    /** A text field with its title and confirm button; the listener gets the EditText. */
    public static void showConfirm(BaseActivity baseActivity, String title, String positiveButtonText, View.OnClickListener callback) {
        // The callback receives the EditText. Confirm is enabled only for non-empty text, and
        // cancel shows a toast.
        showChangeDataDialog(baseActivity, title, positiveButtonText, callback);
    }

    /** Two text fields; the values go back with the document. */
    public static void showEditDocumentDialog(BaseActivity baseActivity, Document doc, final DocumentRenameListener listener) {
        // The first field must be non-empty to confirm, and both values come back with doc.
        showDocumentRenameDialog(baseActivity, doc, listener);
    }

    public static void showDocumentDialog(BaseActivity baseActivity, Document doc, final DocumentRenameListener listener) {
        showDocumentRenameDialog(baseActivity, doc, listener);
    }

    public static void showSendDialog(BaseActivity baseActivity, Document doc, final DocumentRenameListener listener) {
        showDocumentRenameDialog(baseActivity, doc, listener);
    }

    /** Two text values handed back with the choice. */
    public static void showCredentialsDialog(BaseActivity baseActivity, String hintDialog, String message, String secondText, String secondHint, final NumberInputListener listener) {
        // Forwards to showNumberInputDialog: the typed digits come back as an int, with secondText
        // and secondHint unchanged.
        showNumberInputDialog(baseActivity, hintDialog, message, secondText, secondHint, listener);
    }

    /** A single input field; the typed text comes back in the bundle. */
    public static void showInputDialog(BaseActivity baseActivity, String title, String description, final BundleResultListener listener) {
        // The typed value comes back in a Bundle under a fixed key, as a String.
        showPhoneInputDialog(baseActivity, title, description, listener);
    }

    /** Plain item lists. */
    public static void showListDialog(BaseActivity baseActivity, String[] items, DialogInterface.OnClickListener listener) {
        // These list overloads forward to showSingleChoiceDialog, showSimpleChoiceDialog,
        // showStoriesDialog or showStringListDialog according to their argument types.
        showSingleChoiceDialog(baseActivity, items, listener);
    }

    public static void showOptionsDialog(BaseActivity baseActivity, String[] items, DialogInterface.OnClickListener listener) {
        showSingleChoiceDialog(baseActivity, items, listener);
    }

    public static void showOptionsDialog(BaseActivity baseActivity, DialogInterface.OnClickListener listener, String[] items) {
        showSimpleChoiceDialog(baseActivity, listener, items);
    }

    public static void showOptionsDialog(BaseActivity baseActivity, CalendarCell cell, DialogInterface.OnClickListener onClickListener) {
        showStoriesDialog(baseActivity, cell, onClickListener);
    }

    public static void showOptionsDialog(BaseActivity baseActivity, String title, List<String> options, ItemSelectedListener itemSelectedListener) {
        showStringListDialog(baseActivity, title, options, itemSelectedListener);
    }

    public static void showListDialog(final BaseActivity baseActivity, View view, ArrayList<Object> objects, String header, final AdapterView.OnItemClickListener onItemClickListener) {
        // The simple popup list: 250 dp wide, and shown even when objects is empty.
        showPopupListSimple(baseActivity, view, objects, header, onItemClickListener);
    }

    public static void showOptionsDialog(BaseActivity baseActivity, String title, String hintDialog, String logo, String messageButtons, int color, ArrayList<OptionItem> options, final ItemPickedListener listener) {
        // Forwards to showTicketsDialog: a row tap closes the card and sends the option's value.
        showTicketsDialog(baseActivity, title, hintDialog, logo, messageButtons, color, options, listener);
    }

    public static void showTypeChooserList(BaseActivity baseActivity, String title, String hintDialog, String logo, String messageButtons, int color, ArrayList<OptionItem> options, final ItemPickedListener listener) {
        showTicketsDialog(baseActivity, title, hintDialog, logo, messageButtons, color, options, listener);
    }

    public static void showDatePickerDialog(BaseActivity baseActivity, ArrayList<CalendarDay> days, int month, int year, boolean halfDays, DialogInterface.OnClickListener onClickListener) {
        // Forwards to showCalendarDaysDialog. halfDays chooses between date-based lines and the
        // info text.
        showCalendarDaysDialog(baseActivity, days, month, year, halfDays, onClickListener);
    }

    public static void showDaysDialog(BaseActivity baseActivity, ArrayList<CalendarDay> days, int month, int year, boolean halfDays, DialogInterface.OnClickListener onClickListener) {
        showCalendarDaysDialog(baseActivity, days, month, year, halfDays, onClickListener);
    }

    public static void showSelectionDialog(BaseActivity baseActivity, String title, ArrayList<Reaction> reactions, final ItemSelectedListener itemSelectedListener) {
        // A tap passes the dialog along and does not dismiss it, so the listener must close the
        // picker.
        showReactionsDialog(baseActivity, title, reactions, itemSelectedListener);
    }

    public static void showSingleChoiceDialog(BaseActivity baseActivity, String title, ArrayList<Skill> skills, final ItemSelectedListener itemSelectedListener) {
        showSkillsDialog(baseActivity, title, skills, itemSelectedListener);
    }

    public static void showUserPicker(BaseActivity baseActivity, ArrayList<UserSession> users, String currentUserId, final ItemSelectedListener itemSelectedListener) {
        // Sorts the caller's list in place, with the current user's session first.
        showSortedCoworkersDialog(baseActivity, users, currentUserId, itemSelectedListener);
    }

    public static void showListDialog(BaseActivity baseActivity, ArrayList<UserSession> users, String currentUserId, final ItemSelectedListener itemSelectedListener) {
        showSortedCoworkersDialog(baseActivity, users, currentUserId, itemSelectedListener);
    }

    public static void showValidations(BaseActivity baseActivity, String title, UserSession session, ArrayList<Coworker> coworkers) {
        showCoworkerSelectDialog(baseActivity, title, session, coworkers);
    }

    public static void showAssignList(BaseActivity baseActivity, int filterType, String title, ArrayList<AssignableTicket> tickets, int color, final AssignListener listener) {
        // AssignListener extends ItemSelectedListener, so it can be passed where the ticket dialog
        // expects one.
        showAssignableTicketsDialog(baseActivity, filterType, title, tickets, color, listener);
    }

    /** The user card dialog with its action. */
    public static void showMenu(BaseActivity baseActivity, UserSession session, View.OnClickListener onClickListener) {
        // Forwards to showCoworkerSearchDialog, which calls onClickListener with the root view
        // when the dialog closes.
        showCoworkerSearchDialog(baseActivity, session, onClickListener);
    }

    public static void showRetryDialog(BaseActivity baseActivity, UserSession session, View.OnClickListener onClickListener) {
        showCoworkerSearchDialog(baseActivity, session, onClickListener);
    }

    public static void showCoworkerPicker(BaseActivity baseActivity, String title, UserSession userSession, final CoworkerPickListener callbacks, int requestCode) {
        // Only coworkers with block type 0 are returned, together with requestCode.
        showCoworkerPickDialog(baseActivity, title, userSession, callbacks, requestCode);
    }

    public static void showApprovalDialog(BaseActivity baseActivity, UserSession userSession, String eventName, int id, String title) {
        // Opens the filtered coworker list for eventName and id, with no result returned to the
        // caller.
        showFilteredCoworkersDialog(baseActivity, userSession, eventName, id, title);
    }

    /** The text dialog: the field starts with the current value, the callback gets the typed text. */
    public static void showTextDialog(BaseActivity baseActivity, String title, String hint, String value, final WallFragment.TextCallback callback) {
        // Confirm starts disabled even when value prefills the field.
        showEditTextDialog(baseActivity, title, hint, value, callback);
    }

    /** The spinner dialog over the given values: the callback gets the key of the chosen one. */
    public static void showTextWithValuesDialog(BaseActivity baseActivity, String title, String hint, String value, ArrayList<DefaultContent> values, final WallFragment.TextCallback callback) {
        // The callback gets the key of the chosen DefaultContent, not its shown value.
        showDefaultContentDialog(baseActivity, title, hint, value, values, callback);
    }

    public static void show(BaseActivity baseActivity, String title, CharSequence message) {
        showMessageDialog(baseActivity, title, message);
    }

    public static void showChoiceDialog(BaseActivity baseActivity, String title, String message, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener listener) {
        showThreeButtonDialog(baseActivity, title, message, positiveButtonText, negativeButtonText, listener);
    }

    public static void showConfirmCancelDialog(BaseActivity baseActivity, String title, String message, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        showDialogTwoListeners(baseActivity, title, message, positiveButtonText, negativeButtonText, positiveListener, negativeListener);
    }

    public static void showConfirmCancelDialog(BaseActivity baseActivity, String title, String message, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, boolean cancelable) {
        showCancelableDialogTwo(baseActivity, title, message, positiveButtonText, negativeButtonText, positiveListener, negativeListener, cancelable);
    }

    public static void showChoice(BaseActivity baseActivity, String title, String message, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, boolean cancelable) {
        showCancelableDialogTwo(baseActivity, title, message, positiveButtonText, negativeButtonText, positiveListener, negativeListener, cancelable);
    }

    /** The evaluation text dialog: the typed text goes back with its section and item positions. */
    public static void showCommentDialog(BaseActivity baseActivity, int pos, String highlightWord, int sectionPos, boolean isRequired, String hintTitle, String hintDialog, EvaluationItemListener evaluationItemListener) {
        // onScoreClick receives sectionPos, then the text, then pos.
        showEditDialogMulti(baseActivity, pos, highlightWord, sectionPos, isRequired, hintTitle, hintDialog, evaluationItemListener);
    }

    public static void showOptionsList(BaseActivity baseActivity, String title, String message, String buttonText, int color, boolean mandatory, View.OnClickListener onClickListener) {
        showTextAreaDialog(baseActivity, title, message, buttonText, color, mandatory, onClickListener);
    }

    /**
     * A free text input: title, hint and an html help line. Confirm hands the EditText to the
     * listener, the negative button runs cancelListener. Confirm is enabled once there is text.
     */
    public static void showInputDialog(BaseActivity baseActivity, String title, String hint, String helpHtml, String buttonText,
                                       View.OnClickListener onClickListener, DialogInterface.OnClickListener cancelListener) {
        // Unlike showCodeDialog, the field has no length limit and no number keyboard. Confirm is
        // enabled only by text that is non-empty after trimming. The help line is set only when
        // helpHtml is non-empty, so an empty help keeps the layout's text.
        if (baseActivity != null && baseActivity.isAlive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            DialogEditTextBinding binding = DialogEditTextBinding.inflate(baseActivity.getLayoutInflater());

            binding.inputEditText.setHint(hint);
            AppUtils.applyDefaultTint(binding.inputEditText);
            binding.titleText.setText(title);
            if (!TextUtils.isEmpty(helpHtml)) binding.helpText.setText(Html.fromHtml(helpHtml));

            builder.setView(binding.getRoot());
            builder.setPositiveButton(buttonText, (dialog, which) -> onConfirmClicked(onClickListener, binding, dialog, which));
            builder.setNegativeButton(StringUtils.translate(StringDecoder.decode(-72436868158182L)), cancelListener);

            final AlertDialog dialog = builder.create();
            if (dialog.getWindow() != null) dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            dialog.show();
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            tintButtonDefault(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
            binding.inputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Trimming means that spaces alone keep confirm off: "  " stays disabled, and
                    // " a " enables it. The listener still receives the EditText with the
                    // untrimmed text.
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(!TextUtils.isEmpty(s.toString().trim()));
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    public static void showDialog(BaseActivity baseActivity, String title, String message, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener listener) {
        showThreeButtonDialog(baseActivity, title, message, positiveButtonText, negativeButtonText, listener);
    }

    public static void showChoice(BaseActivity baseActivity, String title, String message, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener listener) {
        showThreeButtonDialog(baseActivity, title, message, positiveButtonText, negativeButtonText, listener);
    }

    public static void showListMenu(final BaseActivity baseActivity, View view, ArrayList<Object> objects, String header, final AdapterView.OnItemClickListener onItemClickListener) {
        showPopupListSimple(baseActivity, view, objects, header, onItemClickListener);
    }

    /** The text input dialog with its optional switch; the listener gets the text and the switch state. */
    public static void showInputDialog(BaseActivity baseActivity, String hintTitle, String messageButton, String hintDialog,
                                       String messageSwitch, boolean messageSwitchIsVisible, int colorFlags, int colorBackground,
                                       final TextAndFlagListener listener, final boolean cancelable) {
        // Forwards all ten arguments to showTextInputDialog in the same order.
        showTextInputDialog(baseActivity, hintTitle, messageButton, hintDialog, messageSwitch, messageSwitchIsVisible, colorFlags, colorBackground, listener, cancelable);
    }

    public static void showOptionsDialog(BaseActivity baseActivity, String hintTitle, String messageButton, String hintDialog,
                                         String messageSwitch, boolean messageSwitchIsVisible, int colorFlags, int colorBackground,
                                         final TextAndFlagListener listener, final boolean cancelable) {
        showTextInputDialog(baseActivity, hintTitle, messageButton, hintDialog, messageSwitch, messageSwitchIsVisible, colorFlags, colorBackground, listener, cancelable);
    }

    /** Same shape as ItemSelectedListener, for assignment pickers. */
    public interface AssignListener extends ItemSelectedListener {
    }


    /**
     * Receives the option's value after the card has already closed. It is called from
     * onItemConfirmed only.
     */
    public interface ItemPickedListener {
        void onItemChosen(Object item);
    }
    /**
     * dialog is non-null only from the reaction picker and the ticket list, and there the receiver
     * decides whether to close. Every other caller passes null and closes the dialog right after
     * the call. item is null when the sessions dialog's action button is used.
     */
    public interface ItemSelectedListener {
        void onItemSelected(Object item, AlertDialog dialog);
    }
    /**
     * onDismissed follows every close of the dismissable dialog. onCancelled comes only from its
     * close button, together with onDismissed.
     */
    public interface DialogCallbacks {
        void onDismissed();
        void onCancelled();
    }
    /**
     * flag is the switch's checked state, read even when the switch is hidden.
     */
    public interface TextAndFlagListener {
        void onTextAndFlagConfirmed(String text, boolean flag);
    }
    /**
     * value is the parsed digits, and secondText and secondHint are the caller's, passed back
     * unchanged.
     */
    public interface NumberInputListener {
        void onValueConfirmed(int value, String secondText, String secondHint);
    }
    /**
     * text is the first field and text2 the second. Only text is guaranteed non-empty by the
     * button rule.
     */
    public interface DocumentRenameListener {
        void onDocumentRenamed(Document document, String text, String text2);
    }
    /**
     * data is null when the PIN dialog's skip button is used. Otherwise it holds a single String
     * under a fixed key.
     */
    public interface BundleResultListener {
        void onBundleResult(Bundle data);
    }
}
