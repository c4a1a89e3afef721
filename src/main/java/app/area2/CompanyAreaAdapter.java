/*
 * Feeds a RecyclerView with one row per CompanyArea, plus one trailing footer row that exists only
 * while a footer listener is set. Type 1 rows show an area's name, its date or description, its
 * last message, a comment badge, avatar, availability and recommended badges, and a meeting-room
 * button. The type 2 footer shows a cycling label while loading and passes clicks on otherwise.
 * Clicks reach the caller's listeners through view tags that hold the bound CompanyArea. The
 * loading flag and the area list are shared by binding, setLoading and setAreas, and each of those
 * changes calls notifyDataSetChanged to rebind every row.
 */
package app.area2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.customviews.TextViewCF;

import app.response.UserSession;

import java.util.ArrayList;
import java.util.HashSet;

import app.binding.AreaItemBinding;
import app.binding.FooterItemBinding;

import app.util.DeviceInfo;
import app.util.DateUtils;
import app.util.ImageUrlBuilder;
import app.util.StringUtils;

import com.valtevel.woworker.utils.AppUtils;

import images.ImageLoader;
import strings.StringDecoder;

public class CompanyAreaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Caches the views of one area row from its binding, so binding does not look them up each
	 * time.
	 */
	public static class AreaViewHolder extends RecyclerView.ViewHolder {

		private final View rootView;
		ImageView recommendedIcon;
		ImageView avatar;
		ImageView availabilityIcon;
		TextViewCF nameText;
		TextViewCF descriptionText;
		TextViewCF lastMessageText;
		TextViewCF commentCount;

		TextView meetingRoomButton;

		LinearLayout textContainer;

		public AreaViewHolder(final AreaItemBinding areaItemBinding) {
			super(areaItemBinding.getRoot());
			rootView = areaItemBinding.getRoot();
			avatar = areaItemBinding.avatarImage;
			recommendedIcon = areaItemBinding.recommendedImage;
			nameText = areaItemBinding.nameText;
			descriptionText = areaItemBinding.descriptionText;
			commentCount = areaItemBinding.commentCountText;
			lastMessageText = areaItemBinding.lastMessageText;
			textContainer = areaItemBinding.textContainer;
			availabilityIcon = areaItemBinding.availabilityImage;
			meetingRoomButton = areaItemBinding.meetingRoomButton;
		}

		/**
		 * The root view carries the tag because it is also the view that receives itemListener.
		 */
		public void setTag(Object tag) {
			rootView.setTag(tag);
		}

	}

	public static class FooterViewHolder extends RecyclerView.ViewHolder {

		private final View rootView;
		TextViewCF labelText;

		public FooterViewHolder(final FooterItemBinding footerItemBinding) {
			super(footerItemBinding.getRoot());
			rootView = footerItemBinding.getRoot();
			labelText = footerItemBinding.labelText;
		}
	}

	private final LayoutInflater inflater;
	private final Context context;
	/**
	 * This is the very list passed to the constructor, and setAreas changes it in place instead of
	 * replacing it, so the caller's list changes too.
	 */
	private ArrayList<CompanyArea> areas;
	private final UserSession currentUser;
	/**
	 * When true, rows without a date may show the area description and the last-message line is
	 * left untouched. When false, the description is hidden and the last message is shown.
	 */
	private final boolean showDetails;

	/**
	 * Attached to every meeting-room button, whose tag is that row's CompanyArea.
	 */
	private final View.OnClickListener meetingRoomListener;

	private View.OnClickListener itemListener;
	/**
	 * Non-null means the list has a footer row; it is also the target of footer clicks.
	 */
	private View.OnClickListener footerListener;

	/**
	 * While true, footer clicks are dropped and the footer label animates.
	 */
	private boolean loading = false;

	private final ImageLoader imageLoader;

	public CompanyAreaAdapter(Context context, UserSession userSession,
							  ArrayList<CompanyArea> areas, boolean showDetails,
							  View.OnClickListener listener, View.OnClickListener listenerMR) {

		this.inflater = LayoutInflater.from(context);
		this.areas = areas;
		this.context = context;
		this.currentUser = userSession;
		this.showDetails = showDetails;
		this.imageLoader = new ImageLoader(context);
		this.itemListener = listener;
		this.meetingRoomListener = listenerMR;
	}

	/**
	 * Type 2 marks the footer and type 1 an area row; onCreateViewHolder relies on these same
	 * numbers.
	 */
	@Override
	public int getItemViewType(int position) {
		if (isFooterPosition(position)) {
			return 2;
		}
		return 1;
	}

	@Override
	public int getItemCount() {
		final int dataSize = areas.size();
		// Example: five areas with a footer listener give six rows, and the last of them is the
		// footer.
		return (footerListener != null) ? (dataSize + 1) : dataSize;
	}

	private boolean isFooterPosition(int position) {
		// The footer sits at index areas.size(), one past the last area; with five areas that is
		// position 5.
		return footerListener != null && position == areas.size();
	}

	private void onFooterClicked(View view) {
		if (!loading && footerListener != null) {
			footerListener.onClick(view);
		}
	}

	/**
	 * Rebinding every row starts or stops the footer's loading animation, which checks this flag
	 * on each tick.
	 */
	public void setLoading(boolean loading) {

		this.loading = loading;
		notifyDataSetChanged();
	}

	public void setAreas(ArrayList<CompanyArea> areas) {

		// Old and new contents are compared as sets, by CompanyArea's equals and hashCode, so
		// order and duplicates are ignored: a reordered list of the same areas leaves the old
		// order in place.
		final HashSet<CompanyArea> currentAreas = new HashSet<CompanyArea>(this.areas);
		final HashSet<CompanyArea> newAreas = new HashSet<CompanyArea>(areas);

		// If the caller passes the very list this adapter holds, the sets match and the clear is
		// skipped, which keeps the list from being emptied before it is copied.
		if (!currentAreas.equals(newAreas)) {
			this.areas.clear();
			this.areas.addAll(areas);
		}

		// Loading ends and the view rebinds on every call, even when the contents did not change.
		this.loading = false;
		this.notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof AreaViewHolder) {
			final AreaViewHolder itemHolder = (AreaViewHolder) holder;
			// itemListener, attached to this same root in onCreateViewHolder, gets this area back
			// from the clicked view's tag.
			itemHolder.setTag(areas.get(position));
			final CompanyArea area = areas.get(position);

			itemHolder.nameText.setText(area.getName());
			// A non-empty formatted date takes the second line. Otherwise, with showDetails, the
			// description takes it if it is non-empty. Top gravity fits two lines of text, and
			// centre gravity fits the name alone.
			String date = DateUtils.formatUtcDate(area.getDatetimeUtc());
			if (TextUtils.isEmpty(date)) {
				if (showDetails) {
					itemHolder.descriptionText.setText(area.getDescription());
					if(area.getDescription() != null) {
						if (area.getDescription().length() > 0) {
							itemHolder.descriptionText.setVisibility(View.VISIBLE);
							itemHolder.textContainer.setGravity(Gravity.TOP);
						} else {
							itemHolder.descriptionText.setVisibility(View.GONE);
							itemHolder.textContainer.setGravity(Gravity.CENTER_VERTICAL);
						}
					} else {
						itemHolder.descriptionText.setVisibility(View.GONE);
						itemHolder.textContainer.setGravity(Gravity.CENTER_VERTICAL);
					}

				} else {
					itemHolder.descriptionText.setVisibility(View.GONE);
					itemHolder.textContainer.setGravity(Gravity.CENTER_VERTICAL);
				}
			} else {
				itemHolder.descriptionText.setVisibility(View.VISIBLE);
				itemHolder.descriptionText.setText(date);
				itemHolder.textContainer.setGravity(Gravity.TOP);
			}
			// The last-message line is set only in the compact mode, when showDetails is false.
			if (!showDetails) {
				if (!TextUtils.isEmpty(area.getLastMessage())) {

					StringDecoder.decode(-244050876404454L);

					// The text depends on the sender. The current user's own message gets a
					// localized label in front, an individual area shows the bare message, and a
					// group shows the sender's name in front. The date variable is reused to hold
					// this line.
					if (currentUser.getId().equals(area.getUserIdLastMessage())) {
						date = StringUtils.localize(StringDecoder.decode(-244055171371750L)) + StringDecoder.decode(-244072351240934L) + area.getLastMessage();
					} else if (area.isIndividual()) {
						date = area.getLastMessage();
					} else {
						date = area.getUserNameLastMessage() + StringDecoder.decode(-244085236142822L) + area.getLastMessage();
					}
					itemHolder.lastMessageText.setText(date);

					itemHolder.lastMessageText.setVisibility(View.VISIBLE);
				} else {
					itemHolder.lastMessageText.setVisibility(View.GONE);
				}
			}
			// A zero or negative count hides the badge; when shown, its background is tinted with
			// the app's primary colour.
			if (area.getNumComments() > 0) {
				itemHolder.commentCount.setVisibility(View.VISIBLE);
				itemHolder.commentCount.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
				itemHolder.commentCount.setText(String.valueOf(area.getNumComments()));
			} else {
				itemHolder.commentCount.setVisibility(View.GONE);
			}

			imageLoader.target(itemHolder.avatar).loadUrl(ImageUrlBuilder.build(area.getIcon(), StringDecoder.decode(-244098121044710L)), true, true);
			Drawable userBadgeIcon;
			// Availability 0 hides the badge. Any other value is mapped to a drawable by
			// DeviceInfo, and the badge is made visible only when a drawable comes back.
			if (area.getUserAvailability() != 0) {

				userBadgeIcon = DeviceInfo.getAvailabilityDrawable(context, area.getUserAvailability());

				if (userBadgeIcon != null) {
					itemHolder.availabilityIcon.setVisibility(View.VISIBLE);
					imageLoader.target(itemHolder.availabilityIcon).loadDrawable(userBadgeIcon);
				}
			} else {
				itemHolder.availabilityIcon.setVisibility(View.GONE);
			}

			// The tint is applied on every bind, whether or not the icon ends up visible.
			itemHolder.recommendedIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

			if (area.isRecommendedGroup()) {
				itemHolder.recommendedIcon.setVisibility(View.VISIBLE);
			} else {
				itemHolder.recommendedIcon.setVisibility(View.GONE);
			}

			// The button's tag carries the area, so meetingRoomListener can tell which room was
			// pressed; its background is tinted like the comment badge.
			if (area.isMeetingRoom()) {
				String meetingRoomText = StringUtils.localize(StringDecoder.decode(-244123890848486L));

				itemHolder.meetingRoomButton.setTag(area);
				itemHolder.meetingRoomButton.setText(meetingRoomText);
				itemHolder.meetingRoomButton.setVisibility(View.VISIBLE);
				itemHolder.meetingRoomButton.setOnClickListener(meetingRoomListener);
				itemHolder.meetingRoomButton.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
			} else {
				itemHolder.meetingRoomButton.setVisibility(View.GONE);
			}


		} else if (holder instanceof FooterViewHolder) {
			final FooterViewHolder footerHolder = (FooterViewHolder) holder;
			// Every footer click goes through onFooterClicked, which ignores it while loading.
			footerHolder.rootView.setOnClickListener(view -> onFooterClicked(view));
			footerHolder.labelText.setTextColor(AppUtils.primaryColor);
			// Without a footer listener, the label shows one localized text when areas exist and a
			// different, unlocalized text when the list is empty.
			if (footerListener == null) {

				if (areas.size() > 0) {
					footerHolder.labelText.setText(
							StringUtils.localize(StringDecoder.decode(-244201200259814L))
					);
				} else {
					footerHolder.labelText.setText(StringDecoder.decode(-244252739867366L));
				}
			} else {

				if (loading) {
					// A Handler built this way is bound to the thread running onBindViewHolder, so
					// the runnable updates the label on that thread.
					final Handler handler = new Handler();

					// Cycles the footer label through three steps while loading
					final Runnable run = new Runnable() {

						// Counts 1, 2, 3 and then wraps to 0, so the label repeats a three-frame
						// cycle.
						int step = 0;

						@Override
						public void run() {
							this.step++;
							// Once loading turns false the runnable stops posting itself, which
							// ends the loop at the next tick.
							if (loading) {
								String text;
								if (this.step == 1) {
									text = StringUtils.localize(StringDecoder.decode(-244299984507622L)) + StringDecoder.decode(-244334344245990L);
									footerHolder.labelText.setText(text);
								} else if (this.step == 2) {
									text = StringUtils.localize(StringDecoder.decode(-244342934180582L)) + StringDecoder.decode(-244377293918950L);
									footerHolder.labelText.setText(text);
								} else if (this.step == 3) {
									text = StringUtils.localize(StringDecoder.decode(-244390178820838L)) + StringDecoder.decode(-244424538559206L);
									footerHolder.labelText.setText(text);
								}
								if (this.step == 3) {
									this.step = 0;
								}

								// Timing: the first frame shows 300 ms after binding and then one
								// every 600 ms, so frame 1 appears at 300 ms, frame 2 at 900 ms,
								// frame 3 at 1500 ms and frame 1 again at 2100 ms.
								handler.postDelayed(this, 600);
							}
						}
					};
					handler.postDelayed(run, 300);
				} else {
					// When not loading, the footer shows its idle localized label.
					footerHolder.labelText.setText(StringUtils.localize(StringDecoder.decode(-244257034834662L)));
				}
			}
		}

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
		// Footer holders get their click handler at bind time, while area rows get itemListener
		// once, here at creation.
		if (viewType == 2) {
			final FooterItemBinding footerItemBinding = FooterItemBinding.inflate(inflater, viewGroup, false);
			return new FooterViewHolder(footerItemBinding);
		} else {
			final AreaItemBinding areaItemBinding = AreaItemBinding.inflate(inflater, viewGroup, false);
			areaItemBinding.getRoot().setOnClickListener(itemListener);
			return new AreaViewHolder(areaItemBinding);
		}
	}

	/**
	 * getItemCount reads this field directly, so the footer row appears or vanishes only after the
	 * next notifyDataSetChanged, for example from setLoading or setAreas.
	 */
	public void setFooterListener(View.OnClickListener listener) {
		this.footerListener = listener;
	}

	@Override
	public long getItemId(int position) {
		// Item ids are positions, so an id names a slot in the list, not a particular area.
		return position;
	}

}
