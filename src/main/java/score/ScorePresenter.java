/*
 * Fills the profile detail's score section. initPresenter stops the refresh indicator and then
 * passes the model's activity sums to showScores. showScores creates and attaches a ScoreAdapter
 * on its first call and only swaps data on later calls.
 */
package score;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Score;

import app.response.UserProfile;

import java.util.ArrayList;

import profiledetail.ProfileOptionPresenter;
import profiledetail.ProfileOptionView;

public class ScorePresenter implements ProfileOptionPresenter {

	private final ProfileOptionView view;

	private RecyclerView recyclerView;

	private ScoreAdapter adapter;

	private UserProfile model;

	private int position;

	public ScorePresenter(ProfileOptionView view, RecyclerView recyclerView, UserProfile model, int position) {
		super();
		this.view = view;
		this.recyclerView = recyclerView;
		this.model = model;
		this.position = position;
	}

	private void showScores(ArrayList<Score> scores){
		// A null list is ignored and leaves the current rows in place; the total is read only when
		// the adapter is first created.
		if(scores != null) {
			if(adapter == null){
				this.adapter = new ScoreAdapter(view.getContext(), scores , model.getScoreDetail().getTotalScore());
				recyclerView.setAdapter(adapter);
			}else{
				adapter.setData(scores);
			}
		}
	}

	@Override
	public void initPresenter() {
		this.view.setRefreshing(false);
		showScores(model.getScoreDetail().getActivitySum());
	}

	@Override
	public void addActionButton() {

	}

}
