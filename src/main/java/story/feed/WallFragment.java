/*
 * Hosts the story feed list and acts as the StoryFragmentView that StoryFeedPresenter drives.
 * onCreateView inflates the binding, sets a linear layout manager and creates the presenter from
 * the fragment arguments. It also wires pull-to-refresh and end-of-list paging. The canLoadMore
 * flag is cleared when scrolling reaches the end and set again in finishLoading, so only one
 * scroll-triggered load runs at a time. The recycler's media player follows the fragment lifecycle
 * through pause, resume and release calls.
 */
package story.feed;

import popup.PopupDialogView;
import popup.PopupItem;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.binding.StoryFeedBinding;
import app.dialog.DialogUtils2;
import app.feed.FeedAdapter;
import app.feed.StoryFeedAdapter;
import app.util.StringUtils;

import feeditem.FeedItem;
import popup.OptionsPopup;
import settings.AppSettings;
import strings.StringDecoder;

public class WallFragment extends BaseFragment implements StoryFragmentView {

	public static final String TAG = StringDecoder.decode(-357004221321958L);

	/**
	 * Created in onCreateView, so callbacks that use it need the view to have been created first.
	 */
	private StoryListView presenter;

	private StoryFeedBinding binding;

	/**
	 * Gates scroll-triggered paging: cleared when a load starts from scrolling and restored by
	 * finishLoading.
	 */
	private boolean canLoadMore = true;

	private void onCommentSubmit(View view) {
		// The clicked view is the input dialog's field; its text is handed to the presenter to
		// store as the share key.
		EditTextCF edtKey = (EditTextCF) view;

		String shareValue = edtKey.getText().toString();

		presenter.saveShareKey(shareValue);
	}

	public static BaseFragment newInstance(int position) {
		WallFragment fragment = new WallFragment();

		Bundle args = new Bundle();
		// The position is stored as a Serializable and reaches the presenter through getArguments
		// in onCreateView.
		args.putSerializable(StringDecoder.decode(-355926184530662L), position);

		fragment.setArguments(args);

		return fragment;
	}

	private void onSurveyResult(ActivityResult result) {
		// Acts only on result code 105 with data. Extras replace the decoded defaults, and any
		// empty value falls back to a translated text, so an empty title still shows a translated
		// heading.
		if(result.getResultCode() == 105 && result.getData() != null) {
			String title = StringDecoder.decode(-355990609040102L);
			String message = StringDecoder.decode(-355994904007398L);

			if(result.getData().getExtras() != null) {
				title = result.getData().getExtras().getString(StringDecoder.decode(-355999198974694L));
				message = result.getData().getExtras().getString(StringDecoder.decode(-356033558713062L));
			}

			title = TextUtils.isEmpty(title) ? StringUtils.translate(
					StringDecoder.decode(-356076508386022L)) : title;
			message = TextUtils.isEmpty(message) ? StringUtils.translate(
					StringDecoder.decode(-356132342960870L)) : message;

			DialogUtils2.showMessageDialog((BaseActivity) getActivity(), message,
					title, StringUtils.translate(StringDecoder.decode(-356201062437606L)),
					AppUtils.primaryColor, null);

			// Reloads the feed after the survey dialog is shown.
			presenter.loadMore();
		}
	}

	@Override
	public void openChatScreen(String search, String category) {
		Intent detail = new Intent(getActivity(), GeneralSearchActivity.class);
		detail.putExtra(StringDecoder.decode(-356274076881638L), search);
		detail.putExtra(StringDecoder.decode(-356295551718118L), category);

		getActivity().startActivity(detail);
	}

	@Override
	public void showPopupMenu(View anchor, ArrayList<PopupItem> items) {
		PopupDialogView lang = new PopupDialogView(getActivity(), anchor);
		lang.showList(items);
	}

	@Override
	public void showToast(String message) {
		// Displays the message in the progress dialog rather than as a toast.
		setProgressMessage(message);
		showProgressDialog();
	}

	@Override
	public void errorService(HappyException exception) {
		// Skipped when the fragment is detached; otherwise the activity, cast to BaseActivity,
		// handles the error.
		if(getActivity() != null) {
			((BaseActivity) getActivity()).handleError(exception);
		}
	}

	@Override
	public void setEmptyVisible(boolean show) {
		if(show) {
			// We need to create the view
			EmptyView emptyView = findEmptyView(binding.getRoot());

			// An existing EmptyView is reused, and a new one is added only once, at index 0, with
			// MATCH_PARENT (-1) for both dimensions.
			if(emptyView == null) {
				emptyView = new EmptyView(getActivity());
				emptyView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
				binding.getRoot().addView(emptyView, 0);
			}

			emptyView.setup(StringUtils.translate(StringDecoder.decode(-356317026554598L)),
					R.drawable.wow_icon_empty_state_posts);

			// The list is hidden while the empty view shows; the other branch removes the empty
			// view and shows the list again.
			binding.recycler.setVisibility(View.GONE);
		} else {
			removeEmptyView(binding.getRoot());
			binding.recycler.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void finishLoading() {
		// STOP LOADING OPERATIONS
		binding.refresh.setRefreshing(false);
		dismissProgressDialog();
		// Re-enables scroll paging after any load ends, including refreshes.
		canLoadMore = true;
	}

	@Override
	public void openStoryDetail(Story story) {
		if(!isAdded()) return;

		if(getActivity() == null) return;

		Intent surveyIntent = new Intent(getActivity(), SurveyActivity.class);
		surveyIntent.putExtra(StringDecoder.decode(-355947659367142L), story.getId());

		// The survey result returns to onSurveyResult through activityLauncher.
		activityLauncher.launch(surveyIntent, this::onSurveyResult);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		binding = StoryFeedBinding.inflate(inflater, container, false);

		// SET LAYOUT MANAGER
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
		binding.recycler.setLayoutManager(layoutManager);

		presenter = new StoryFeedPresenter(this, getArguments());

		binding.refresh.setColorSchemeColors(AppUtils.primaryColor);
		binding.refresh.setOnRefreshListener(this::onRefresh);

		binding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				// Only downward scrolls can trigger paging.
				if(dy <= 0) return;

				int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
				int totalItemCount = recyclerView.getLayoutManager().getItemCount();
				int pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

				// Load the next page once the end of the list is reached
				if(canLoadMore && (visibleItemCount + pastVisibleItems) >= totalItemCount) {
					// With 5 visible rows, the first visible row at 15 and 20 rows in total, 5 +
					// 15 >= 20 starts a load. When the presenter reports a page that is not full,
					// canLoadMore stays false until the next finishLoading.
					canLoadMore = false;

					if(presenter.isPageFull()) {
						presenter.loadNextPage(false);

						if(recyclerView.getAdapter() != null) {
							FeedAdapter feedAdapter =
									(FeedAdapter) recyclerView.getAdapter();
							// Switches the adapter into its loading state while the next page is
							// fetched.
							feedAdapter.setLoading(true);
						}
					}
				}
			}
		});

		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		//stop player
		binding.recycler.releasePlayer();
		// The player is released before super.onDestroyView, while the binding's views still
		// exist.
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
		//pause player
		binding.recycler.pausePlayer();
	}

	@Override
	public void onResume() {
		super.onResume();
		//resume player
		binding.recycler.resumePlayer();
	}

	@Override
	public void showCompanyArea(CompanyArea area) {
		// Opens the area screen only while the fragment is attached, passing the area as an extra.
		if(isAdded() && getActivity() != null) {
			Intent areaIntent = new Intent(getActivity(), WallActivity.class);
			areaIntent.putExtra(
					StringDecoder.decode(-356248307077862L), area);
			startActivity(areaIntent);
		}
	}

	private void onRefresh() {
		// RELOAD ALL VALUES
		presenter.loadMore();
	}

	/**
	 * Used as the input dialog's dismiss handler; it only closes the dialog.
	 */
	private static void onDialogDismiss(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	@Override
	public void setFeedItems(ArrayList<FeedItem> media) {
		binding.recycler.setMediaObjects(media);
	}

	@Override
	public Fragment getFragment() {
		return this;
	}

	@Override
	public void requestSecurityCode() {
		// Asks for the code in an input dialog whose submit action goes to onCommentSubmit.
		DialogUtils2.showInputDialog((BaseActivity) getActivity(),
				StringUtils.translate(StringDecoder.decode(-356398630933222L)),
				StringUtils.translate(StringDecoder.decode(-356441580606182L)),
				StringUtils.translate(StringDecoder.decode(-356510300082918L)),
				StringUtils.translate(StringDecoder.decode(-356548954788582L)),
				this::onCommentSubmit, WallFragment::onDialogDismiss);
	}

	@Override
	public void showDialog(String title, String message) {
		DialogUtils2.showAlertDialog((BaseActivity) getActivity(),
				title, message);
	}

	@Override
	public void showDeleteConfirmation(DialogInterface.OnClickListener listener) {
		DialogUtils2.showConfirmDialog(
				(BaseActivity) getActivity(),
				StringUtils.translate(StringDecoder.decode(-356772293087974L)),
				StringUtils.translate(StringDecoder.decode(-356849602499302L)),
				StringUtils.translate(StringDecoder.decode(-356974156550886L)),
				listener
		);
	}

	@Override
	public void showShareMenu(View anchorView, String yellowText,
			String redText, String blackText, String name, boolean bookmarks) {
		new OptionsPopup(getContext(), anchorView, yellowText, redText, blackText,
				name, bookmarks);
	}

	@Override
	public void setAdapter(StoryFeedAdapter adapter) {
		binding.recycler.setAdapter(adapter);
	}

	@Override
	public void openDocument(Document document) {
		// The title joins a translated word, a decoded string and a lowercased translated word.
		// Confirming saves the document through the presenter and closes the dialog.
		DialogUtils2.showChoiceDialog(
				(BaseActivity) getActivity(),
				StringUtils.translate(StringDecoder.decode(-356579019559654L))
						+ StringDecoder.decode(-356617674265318L)
						+ StringUtils.translate(StringDecoder.decode(-356626264199910L)).toLowerCase(),

				StringUtils.translate(StringDecoder.decode(-356652034003686L)),

				StringUtils.translate(StringDecoder.decode(-356712163545830L)),

				StringUtils.translate(StringDecoder.decode(-356742228316902L)),

				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						presenter.saveDocument(document);
						dialog.dismiss();
					}
				}
		);
	}

	@Override
	public void setAppSettings(AppSettings autoplayState) {
		binding.recycler.setAutoplayStatus(autoplayState);
	}

}
