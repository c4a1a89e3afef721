/*
 * Shows a survey feed in a RecyclerView and carries out the view side of the survey screen.
 * onCreateView inflates the binding and builds a SurveyPresenterImpl from the fragment arguments,
 * so both are null until then and the other methods rely on them. The presenter then drives the
 * fragment through SurveyView calls: progress and dialogs, media lists, links and sharing. It also
 * launches the detail screen, whose outcome becomes a result code on the hosting activity. The
 * recycler's media player is paused, resumed and released along with the fragment lifecycle.
 */
package app.survey;

import popup.PopupDialogView;
import popup.PopupItem;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.binding.FragmentSurveyBinding;
import app.dialog.DialogUtils2;
import app.util.Logger;
import app.util.StringUtils;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.survey.detail_survey.DetailSurveyActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.Survey;

import feeditem.FeedItem;

import java.util.ArrayList;

import settings.AppSettings;

import strings.StringDecoder;

public class SurveyFragment extends BaseFragment implements SurveyView {
	private static final String TAG = StringDecoder.decode(-362149592142566L);

	/**
	 * Assigned in onCreateView; the lifecycle methods below dereference it, so they assume the
	 * view has been created.
	 */
	private FragmentSurveyBinding binding;
	/**
	 * Created in onCreateView from the fragment arguments; dialog listeners and the detail
	 * screen's result handler call into it.
	 */
	private SurveyPresenter presenter;

	/**
	 * Receives the input dialog's view, which must be an EditTextCF or the cast throws
	 * ClassCastException. A null text skips the presenter, while an empty string is still passed
	 * on.
	 */
	private void sendText(View view) {
		EditTextCF editText = (EditTextCF) view;
		if (editText.getText() != null) {
			String text = editText.getText().toString();
			presenter.showPostMessage(text);
		}
	}

	/**
	 * Packs the four values into the arguments Bundle that onCreateView hands to the presenter;
	 * null ids or types are stored as null.
	 */
	public static SurveyFragment newInstance(String surveyId, boolean goToResult, String referenceType, String objType) {

		SurveyFragment fragment = new SurveyFragment();

		Bundle args = new Bundle();
		args.putString(StringDecoder.decode(-360577634112230L), surveyId);
		args.putBoolean(StringDecoder.decode(-360620583785190L), goToResult);
		args.putString(StringDecoder.decode(-360676418360038L), referenceType);
		args.putString(StringDecoder.decode(-360723663000294L), objType);
		fragment.setArguments(args);
		return fragment;
	}

	// Passes the detail screen's outcome on to the hosting activity and closes it
	private void handleResult(ActivityResult result) {
		// On RESULT_OK the host gets result code 105 with the survey and document ids. Any other
		// outcome, including a back press, becomes code 108 with no data, and the activity
		// finishes in both cases.
		if (result.getResultCode() == Activity.RESULT_OK) {
			Intent surveyResult = new Intent();
			surveyResult.putExtra(StringDecoder.decode(-360989950972646L), presenter.getSurveyId());
			surveyResult.putExtra(StringDecoder.decode(-361024310711014L), presenter.getDocumentId());
			if (getActivity() != null) {
				getActivity().setResult(105, surveyResult);
			}
			// The ids were already copied into the intent, so whatever this resets cannot change
			// the values in the result.
			presenter.clearSurveyState();

		} else {
			if (getActivity() != null) {
				getActivity().setResult(108);
			}
		}
		getActivity().finish();
	}

	/**
	 * Positive action of the delete dialog: the presenter handles the document first, then the
	 * dialog is closed.
	 */
	private void onDocumentConfirmed(Document document, DialogInterface dialog, int which) {
		presenter.showDocumentDialog(document);
		dialog.dismiss();
	}

	@Override
	public void openDetailSurvey(Survey survey, boolean goToResult, String referenceType, String objType) {
		Intent intent = new Intent(getActivity(), DetailSurveyActivity.class);
		intent.putExtra(StringDecoder.decode(-360822447248102L), survey);
		intent.putExtra(StringDecoder.decode(-360852512019174L), goToResult);
		intent.putExtra(StringDecoder.decode(-360912641561318L), referenceType);
		intent.putExtra(StringDecoder.decode(-360959886201574L), objType);
		// The detail screen's outcome comes back to handleResult, so how that screen finishes
		// decides the result code this fragment's host returns.
		activityLauncher.launch(intent, result -> handleResult(result));
	}

	@Override
	public void showDialog(String title, String message) {
		// isAdded guards getContext and getView. The translated default text is used whenever
		// message is null or empty, and the view is added at index 0 so it appears first in the
		// root, which is assumed to be a LinearLayout.
		if (isAdded()) {
			String finalMessage = StringUtils.translate(StringDecoder.decode(-360753727771366L));
			if (!TextUtils.isEmpty(message)) {
				finalMessage = message;
			}

			EmptyView mEmpty = new EmptyView(getContext());
			mEmpty.setLayoutParams(new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

			LinearLayout layout = (LinearLayout) getView();
			if (layout != null) {
				mEmpty.setContent(finalMessage, R.drawable.wow_icon_404);
				layout.addView(mEmpty, 0);
			}
		}
	}

	/**
	 * Tries to open the given link; logs when no activity can handle it
	 *
	 * @param url url to open
	 */
	@Override
	public void openWebLink(String url) {
		try {
			Intent i = new Intent(StringDecoder.decode(-361067260383974L));
			// Uri.parse accepts any string without checking it, so an unusable url is only noticed
			// when startActivity finds no handler.
			i.setData(Uri.parse(url));
			startActivity(i);
		} catch
		(ActivityNotFoundException e) {
			Logger.error(StringDecoder.decode(-361183224500966L), StringDecoder.decode(-361247649010406L), e);
		}
	}

	/**
	 * Finish the current activity, setting the return code first when requested
	 *
	 * @param newSurvey whether the return code is set
	 */
	@Override
	public void finishWithResult(boolean newSurvey) {
		// Without an attached activity nothing happens. With newSurvey false the activity finishes
		// with whatever result was set earlier, which by default is RESULT_CANCELED.
		if (getActivity() != null) {
			if (newSurvey) {
				getActivity().setResult(1555);
			}
			getActivity().finish();
		}
	}

	@Override
	public void showToast(String message) {
		// The message goes into the progress dialog rather than a toast; finishLoading closes it.
		setProgressMessage(message);
		showProgressDialog();
	}

	@Override
	public void errorService(HappyException e) {
		// Error display is delegated to the host, which must be a BaseActivity for the cast to
		// succeed.
		if (getActivity() != null) {
			((BaseActivity) getActivity()).handleError(e);
		}
	}

	@Override
	public void openSurvey(String surveyId) {
		// Only a SurveyActivity host can open another survey; any other host silently ignores the
		// call.
		if (getActivity() instanceof SurveyActivity) {
			((SurveyActivity) getActivity()).openSurvey(surveyId);
		}
	}

	@Override
	public void setSurveyButtons(boolean dislikeAllowed, boolean showAnswers) {
		// Unlike openSurvey, there is no instanceof check here, so this assumes the host is a
		// SurveyActivity.
		if (getActivity() != null) {
			((SurveyActivity) getActivity()).setSurveyButtons(dislikeAllowed, showAnswers);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentSurveyBinding.inflate(inflater, container, false);

		// RecyclerView initializations
		final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

		binding.recyclerView.setLayoutManager(linearLayoutManager);
		// Built with each new view rather than once per fragment, so it holds this fragment and
		// the current arguments.
		presenter = new SurveyPresenterImpl(this, getArguments());
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		// Frees the recycler's media player when the view goes away; onPause and onResume only
		// pause and resume it.
		binding.recyclerView.releasePlayer();
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
		binding.recyclerView.pausePlayer();
	}

	@Override
	public void onResume() {
		super.onResume();
		binding.recyclerView.resumePlayer();
	}

	/**
	 * Offers the link through a chooser when some activity can handle it
	 *
	 * @param url link to offer
	 */
	@Override
	public void shareText(String url) {
		Intent sharingIntent = new Intent(StringDecoder.decode(-361277713781478L), Uri.parse(url));
		Intent sharingChooserIntent = Intent.createChooser(sharingIntent, StringUtils.translate(StringDecoder.decode(-361393677898470L)));
		// Resolution is checked on the plain intent because a chooser always resolves. Without a
		// host or a matching handler nothing is shown, and the url travels as the intent data.
		if (getActivity() != null && sharingIntent.resolveActivity(getActivity().getPackageManager()) != null) {
			startActivity(sharingChooserIntent);
		}
	}

	@Override
	public void showMediaMenu(ArrayList<PopupItem> items, View view) {
		// The popup is anchored to the given view and lists the items in order.
		new PopupDialogView(getActivity(), view).showList(items);
	}

	/**
	 * Negative action of the input dialog: it closes without sending any text.
	 */
	private static void dismissDialog(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	/**
	 * Positive action of showConfirmDialog; the dialog arguments are not used and the presenter
	 * decides what confirming means.
	 */
	private void onConfirmed(DialogInterface dialog, int which) {
		presenter.confirmCancel();
	}

	@Override
	public void showConfirmDialog(String errorMessage) {
		// The error message is the body. The title string is used as decoded without translation,
		// while both button labels go through StringUtils.translate.
		DialogUtils2.showConfirm((BaseActivity) getActivity(), StringDecoder.decode(-361866124301030L), errorMessage, StringUtils.translate(StringDecoder.decode(-361870419268326L)), StringUtils.translate(StringDecoder.decode(-361896189072102L)), (dialog, which) -> onConfirmed(dialog, which));
	}

	@Override
	public void showMediaObjects(ArrayList<FeedItem> media) {
		binding.recyclerView.setMediaObjects(media);
	}

	@Override
	public void showAlertDialog() {
		// The icon is passed as the drawable's resource id converted to a String, and the null
		// listener gives the button no extra action.
		DialogUtils2.showIconAlert((BaseActivity) getActivity(), StringUtils.translate(StringDecoder.decode(-361625606132454L)), StringUtils.translate(StringDecoder.decode(-361694325609190L)), String.valueOf(R.drawable.wall_icon_alert_url), StringUtils.translate(StringDecoder.decode(-361823174628070L)), AppUtils.primaryColor, null);
	}

	@Override
	public void setSurveysAdapter(FeedAdapter surveysAdapter) {
		binding.recyclerView.setAdapter(surveysAdapter);
	}

	@Override
	public void finishLoading() {
		// Closes the progress dialog that showToast opens.
		dismissProgressDialog();
	}

	@Override
	public void showDeleteDialog(Document document) {
		// The title joins two translated strings with a decoded separator and lower-cases the
		// second. Confirming routes this document to onDocumentConfirmed.
		DialogUtils2.showConfirm((BaseActivity) getActivity(), StringUtils.translate(StringDecoder.decode(-361926253843174L)) + StringDecoder.decode(-361964908548838L) + StringUtils.translate(StringDecoder.decode(-361973498483430L)).toLowerCase(), StringUtils.translate(StringDecoder.decode(-361999268287206L)), StringUtils.translate(StringDecoder.decode(-362059397829350L)), StringUtils.translate(StringDecoder.decode(-362089462600422L)), (dialog, which) -> onDocumentConfirmed(document, dialog, which));
	}

	@Override
	public void showImageDialog() {
		// The positive handler receives the input view and forwards its text through sendText; the
		// negative handler only dismisses.
		DialogUtils2.showInputDialog((BaseActivity) getActivity(), StringUtils.translate(StringDecoder.decode(-361449512473318L)), StringUtils.translate(StringDecoder.decode(-361492462146278L)), StringUtils.translate(StringDecoder.decode(-361531116851942L)), StringUtils.translate(StringDecoder.decode(-361569771557606L)), view -> sendText(view), (dialog, which) -> dismissDialog(dialog, which));
	}

	@Override
	public void showDialog(String title, String message, DialogInterface.OnClickListener positiveClick) {
		// Only the button label is translated; the title and message appear as given, and
		// positiveClick runs when the button is pressed.
		DialogUtils2.showMessage((BaseActivity) getActivity(), title, message, StringUtils.translate(StringDecoder.decode(-362119527371494L)), positiveClick);
	}

	@Override
	public void applyAutoplayStatus(AppSettings setting) {
		// Forwards the stored autoplay setting to the recycler, which controls its own playback.
		binding.recyclerView.setAutoplayStatus(setting);
	}

}
