/*
 * Shows a list of user log entries in a RecyclerView, one row per entry, each row binding its text
 * and a reformatted date through the generated item binding. onCreateViewHolder inflates the
 * binding and wraps it in the nested ViewHolder, and onBindViewHolder casts back to that holder,
 * so the two must keep creating and expecting the same holder type.
 */
package mitevel;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.UserInfoLog;

import java.util.List;

import app.binding.ItemUserLogBinding;

import app.util.DateUtils;
import app.util.StringUtils;

import strings.StringDecoder;

public class UserInfoLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * The caller's list is kept by reference, not copied, so the adapter reads whatever that list
	 * holds at bind time.
	 */
	private List<UserInfoLog> logs;

	public static class ViewHolder extends RecyclerView.ViewHolder {
		public final ItemUserLogBinding binding;

		public ViewHolder(ItemUserLogBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}

	public UserInfoLogAdapter(List<UserInfoLog> userInfoLogs) {
		this.logs = userInfoLogs;
	}

	// Replace the contents of a view with that element (invoked by the layout manager)
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder is the only place holders are made, and it
		// always returns this ViewHolder.
		ViewHolder vh = (ViewHolder) holder;
		UserInfoLog info = logs.get(position);

		vh.binding.textView.setText(info.getText());

		// The stored date is read with this first pattern and rewritten with a display pattern
		// assembled from fixed pieces and two localized texts.
		String serverFormat = StringDecoder.decode(-306194758210278L);
		String dateFormat = StringDecoder.decode(-306280657556198L)
				+ StringUtils.getText(StringDecoder.decode(-306302132392678L))
				+ StringDecoder.decode(-306315017294566L)
				+ StringUtils.getText(StringDecoder.decode(-306349377032934L))
				+ StringDecoder.decode(-306362261934822L);
		String format = DateUtils.formatDate(info.getDate(), serverFormat, dateFormat);
		vh.binding.dateView.setText(format);
	}

	// create new views (invoked by the layout manager)
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		final ItemUserLogBinding binding = ItemUserLogBinding.inflate(
				LayoutInflater.from(parent.getContext()), parent, false);
		return new ViewHolder(binding);
	}

	// Return the size of your dataset (invoked by the layout manager)
	@Override
	public int getItemCount() {
		return logs.size();
	}
}
