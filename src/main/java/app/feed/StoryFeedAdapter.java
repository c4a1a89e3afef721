/*
 * Feeds a RecyclerView from a list of FeedItem rows that mix category headers, a mailbox summary,
 * mood and banner cards, stories, day counters, an empty state and a loading footer. Each row's
 * type chooses the holder in onCreateViewHolder, and onBindViewHolder fills that holder from the
 * row's data. Stories and day counters are handed to binders from a BinderRegistry, and moods and
 * banners go to MoodBinder and BannerBinder. Taps on category, banner and story rows reach the
 * ItemActionListener with the row's type, while footer taps reach the footer listener unless
 * loading is set. The list, the loading flag and the category are shared between binding and the
 * mutators, and each mutator notifies the RecyclerView after changing them.
 */
package app.feed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Banner;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.DaysCounter;
import com.valtevel.woworker.beans.Mood;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Summary;
import com.valtevel.woworker.customviews.GroupStory;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.RoundedImageView;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.TextViewEllipsable;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.customviews.event_view.DateEventSmallView;
import com.valtevel.woworker.customviews.story.actions.ActionsView;
import com.valtevel.woworker.utils.AppUtils;

import app.response.UserSession;

import app.story.binders.BinderRegistry;
import app.story.binders.StoryBinder;

import java.util.ArrayList;

import app.binding.BannerItemBinding;
import app.binding.CategoryItemBinding;
import app.binding.CounterItemBinding;
import app.binding.FooterItemBinding;
import app.binding.MoodItemBinding;
import app.binding.StoryItemBinding;

import app.util.DeviceInfo;
import app.util.ImageUrlBuilder;
import app.util.Logger;
import app.util.StringUtils;

import app.dayscounter.DaysCounterAdapter;
import app.wall2.PostViewHolders;
import app.ui.items2.ItemData;
import mailbox.MailboxView;
import strings.StringDecoder;
import feeditem.FeedItem;
import images.ImageLoader;

/**
 * Rows are FeedItem items whose getType() is used directly as the view type, and onBindViewHolder
 * picks the binding by holder class and then checks the data class, so a row whose data does not
 * match its type is left unbound.
 */
public class StoryFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FeedAdapter {
	/**
	 * The rows shown, kept by reference: setItems swaps the reference, and the remove methods edit
	 * the list in place, so the caller's list changes too.
	 */
	private ArrayList<FeedItem> items;
	/**
	 * Set through setCategory and possibly null; it is given to each new MailboxView and to
	 * setData on every summary bind, and addEmptyView adds nothing while it is null.
	 */
	private Category category;
	private final Activity activity;
	private final UserSession session;
	private final ImageLoader imageLoader;
	private final BinderRegistry storyBinders;

	private final ItemActionListener itemListener;
	private final FeedCallbacks callbacks;
	private View.OnClickListener clickListener;
	/**
	 * Read by the footer bind, by the text-cycling runnable on each tick and by onFooterClick;
	 * setItems clears it.
	 */
	private boolean loading = false;

	/**
	 * Message and icon for rows of type 16; setEmptyState replaces them, and the change shows on
	 * that row's next bind.
	 */
	private String emptyMessage = StringUtils.translate(StringDecoder.decode(-396453495935718L));
	private int emptyIcon = R.drawable.wow_icon_empty_state_posts;

	/**
	 * The registry is built last so it shares the ImageLoader created here, along with the same
	 * callbacks and session, so every row type loads images through one loader.
	 */
	public StoryFeedAdapter(final Activity activity, final UserSession session, final ArrayList<FeedItem> items, ItemActionListener listener, FeedCallbacks callbacks) {
		this.activity = activity;
		this.session = session;
		this.items = new ArrayList<>();
		this.imageLoader = new ImageLoader(activity);
		this.itemListener = listener;
		this.callbacks = callbacks;
		this.items = items;

		this.storyBinders = new BinderRegistry(activity, callbacks, imageLoader, session);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The view type is the FeedItem type: 8 category, 11 summary, 13 footer, 12 story, 9 mood,
		// 10 banner and 16 empty state; any other value falls through to a day-counter holder,
		// whose bind only fills it when the data is a DaysCounter.
		if (viewType == 8) {
			CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent,
					false);
			return new CategoryHolder(binding);
		} else if (viewType == 11) {
			// Built with the category known at creation time and an empty list; the real entries
			// arrive through setData in onBindViewHolder.
			MailboxView summaryView = new MailboxView(activity, category, new ArrayList<ItemData>());
			return new SummaryHolder(summaryView);
		} else if (viewType == 13) {
			FooterItemBinding binding = FooterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent,
					false);
			return new LoadingHolder(binding);
		} else if (viewType == 12) {
			StoryItemBinding storyBinding = StoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent,
					false);
			return new StoryHolder(storyBinding);
		} else if (viewType == 9) {
			MoodItemBinding binding = MoodItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
			return new MoodHolder(binding);
		} else if (viewType == 10) {
			BannerItemBinding binding = BannerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent,
					false);
			return new BannerHolder(binding);
		} else if (viewType == 16) {
			EmptyView emptyView = new EmptyView(parent.getContext());
			emptyView.setLayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// Converts 50 dp to pixels for the current screen density, giving the empty state
			// space below it.
			emptyView.setPadding(0, 0, 0, DeviceInfo.dpToPx(50));
			return new PostViewHolders.EmptyStateHolder(emptyView);
		} else {
			CounterItemBinding binding = CounterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent,
					false);
			return new DaysCounterAdapter.DaysCounterViewHolder(binding);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		// Each branch tags the item view with its holder before checking the data class, so the
		// tag is set even when nothing else is bound.
		if (holder instanceof MoodHolder) {
			final MoodHolder moodHolder = (MoodHolder) holder;
			moodHolder.tagView();
			if (items.get(position).getData() instanceof Mood) {
				Mood mood = (Mood) items.get(position).getData();
				new MoodBinder(activity, mood, session, moodHolder, imageLoader, callbacks).bind();
			}
		} else if (holder instanceof SummaryHolder) {
			final SummaryHolder summaryHolder = (SummaryHolder) holder;
			summaryHolder.tagView();
			if (items.get(position).getData() instanceof Summary) {
				Summary summary = (Summary) items.get(position).getData();
				MailboxView summaryView = (MailboxView) summaryHolder.root;
				// This local list shadows the field, so the adapter's own list is reached below as
				// this.items.
				ArrayList<ItemData> items = new ArrayList<>();
				items.add(new ItemData(0, String.valueOf(summary.getSent()), StringUtils.translate(StringDecoder.decode(-396500740575974L))));
				items.add(new ItemData(0, String.valueOf(summary.getPublished()), StringUtils.translate(StringDecoder.decode(-396556575150822L))));
				items.add(new ItemData(0, String.valueOf(summary.getReviewed()), StringUtils.translate(StringDecoder.decode(-396633884562150L))));
                // The fourth entry uses type 1 where the first three use 0, and it is held in a
                // variable so the same object can be passed to expandItem.
                ItemData summaryMonthAction = new ItemData(1, StringDecoder.decode(-396706899006182L),
                        StringUtils.translate(StringDecoder.decode(-396715488940774L)));
				items.add(summaryMonthAction);
				summaryView.setData(category, items);
                // expandir sumario de forma automatica en vista de sumario de buzon
                if (this.items.size() == 0) {
                    summaryView.expandItem(summaryMonthAction);
                }
			}
		} else if (holder instanceof CategoryHolder) {
			final CategoryHolder categoryHolder = (CategoryHolder) holder;
			categoryHolder.tagView();
			if (items.get(position).getData() instanceof Category) {
				Category category = (Category) items.get(position).getData();
				imageLoader.with(categoryHolder.icon)
						.load(ImageUrlBuilder.build(category.getImage(), StringDecoder.decode(-396758438613734L)));
				// The icon is tinted white and the container background is tinted with the primary
				// color; the cast requires the container's background to be a GradientDrawable, or
				// the bind throws ClassCastException.
				categoryHolder.icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
				((GradientDrawable) categoryHolder.container.getBackground())
						.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
				categoryHolder.name.setText(category.getName());
				// The position is read from the holder at click time, so removals without a rebind
				// still report the row that was tapped.
				categoryHolder.clickArea.setOnClickListener(view -> onCategoryClick(categoryHolder.getAdapterPosition(), view));
			}
		} else if (holder instanceof LoadingHolder) {
			final LoadingHolder loadingHolder = (LoadingHolder) holder;
			loadingHolder.tagView();
			// The tap listener is set on every bind, and onFooterClick decides at tap time whether
			// anything happens.
			loadingHolder.root.setOnClickListener(this::onFooterClick);
			loadingHolder.loadingText.setTextColor(AppUtils.primaryColor);
			// With no footer listener, the text depends on whether the list has rows: rows remove
			// the empty view and no rows add one, subject to the category rules in addEmptyView.
			if (clickListener == null) {
				if (items.size() > 0) {
					loadingHolder.loadingText.setText(StringUtils.translate(StringDecoder.decode(-396784208417510L)));
					removeEmptyView((LinearLayout) loadingHolder.root);
				} else {
					loadingHolder.loadingText.setText(StringDecoder.decode(-396835748025062L));
					addEmptyView((LinearLayout) loadingHolder.root);
				}
			} else if (loading) {
				// Cycles the loading text through three steps while loading
				Handler handler = new Handler();
				// The first update comes after 300 ms and each later one 600 ms after the last;
				// step goes 1, 2, 3 and is reset to 0 after 3. Once loading is false, the runnable
				// stops posting itself and the last text stays.
				handler.postDelayed(new Runnable() {
					int step = 0;

					@Override
					public void run() {
						step++;
						if (loading) {
							if (step == 1) {
								loadingHolder.loadingText.setText(
										StringUtils.translate(StringDecoder.decode(-397445633381094L)) + StringDecoder.decode(-397479993119462L));
							} else if (step == 2) {
								loadingHolder.loadingText.setText(
										StringUtils.translate(StringDecoder.decode(-397488583054054L)) + StringDecoder.decode(-397522942792422L));
							} else if (step == 3) {
								loadingHolder.loadingText.setText(
										StringUtils.translate(StringDecoder.decode(-397535827694310L)) + StringDecoder.decode(-397570187432678L));
							}

							if (step == 3) {
								step = 0;
							}
							handler.postDelayed(this, 600);
						}
					}
				}, 300);

			} else {
				loadingHolder.loadingText.setText(StringUtils.translate(StringDecoder.decode(-396840042992358L)));
			}
		} else if (holder instanceof BannerHolder) {
			final BannerHolder bannerHolder = (BannerHolder) holder;
			bannerHolder.tagView();
			if (items.get(position).getData() instanceof Banner) {
				Banner banner = (Banner) items.get(position).getData();
				new BannerBinder(activity, banner, bannerHolder, imageLoader, callbacks).bind();
				// The banner is captured in the lambda at bind time, while the position is read
				// from the holder at tap time.
				bannerHolder.root.setOnClickListener(view -> onBannerClick(bannerHolder.getAdapterPosition(), banner, view));
			}
		} else if (holder instanceof StoryHolder) {
			final StoryHolder storyHolder = (StoryHolder) holder;
			storyHolder.tagItemView();

			// The author and body views keep their text watchers in their tags; removing them
			// before the binder sets new text keeps an earlier row's watcher from being called on
			// this row's text.
			TextWatcher textWatcher = (TextWatcher) storyHolder.author.getTag();
			storyHolder.author.removeTextChangedListener(textWatcher);

			textWatcher = (TextWatcher) storyHolder.body.getTag();
			storyHolder.body.removeTextChangedListener(textWatcher);

			if (items.get(position).getData() instanceof Story) {
				Story story = (Story) items.get(position).getData();

				// The story's category type maps to a layout type and then to a binder; when the
				// registry has no binder for it, the views keep whatever an earlier bind left in
				// them.
				int layoutType = storyBinders.getLayoutTypeFor(story.getCategoryType());
				StoryBinder binder = storyBinders.getBinder(layoutType);
				if (binder != null) {
					binder.bindStory(story, storyHolder);
				}

				// Holder and story handed to the item listener on click
				final feed.StoryHolder listenerHolder = new feed.StoryHolder();
				listenerHolder.setListener(storyHolder);
				listenerHolder.setStory(story);

				storyHolder.root.setOnClickListener(view -> onStoryClick(storyHolder.getAdapterPosition(), listenerHolder, view));
			}
		} else if (holder instanceof DaysCounterAdapter.DaysCounterViewHolder) {
			((DaysCounterAdapter.DaysCounterViewHolder) holder).bindTag();
			if (items.get(position).getData() instanceof DaysCounter) {
				DaysCounter counter = (DaysCounter) items.get(position).getData();

				// Day counters always use the binder registered under layout type 6 and receive
				// the holder as a plain ViewHolder.
				StoryBinder binder = storyBinders.getBinder(6);
				if (binder != null) {
					binder.bindStory(counter, holder);
				}
			}
		} else if (holder instanceof PostViewHolders.EmptyStateHolder) {
			((PostViewHolders.EmptyStateHolder) holder).bind(emptyMessage, emptyIcon);
		}
	}

	@Override
	public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
		super.onViewDetachedFromWindow(holder);
		if (holder instanceof StoryHolder) {
			// Only the first child of the footer layout is checked, and a MediaPost found there is
			// paused when the row leaves the window.
			View v = ((StoryHolder) holder).footerLayout.getChildAt(0);
			if (v instanceof MediaPost) {
				((MediaPost) v).pause();
			}
		}
	}

	private void onCategoryClick(int position, View v) {
		// getAdapterPosition returns NO_POSITION while an adapter change waits for layout;
		// returning early avoids calling items.get with -1.
		if (position == RecyclerView.NO_POSITION) {
			return;
		}
		itemListener.onItemClick(v, items.get(position).getType(), null);
	}

	private void onBannerClick(int position, Banner banner, View v) {
		if (position == RecyclerView.NO_POSITION) {
			return;
		}
		// The object passed is the Banner captured when the row was bound.
		itemListener.onItemClick(v, items.get(position).getType(), banner);
	}

	private void onStoryClick(int position, feed.StoryHolder listenerHolder, View v) {
		if (position == RecyclerView.NO_POSITION) {
			return;
		}
		// The object passed is the listener holder built at bind time, holding both this row's
		// story and its StoryHolder.
		itemListener.onItemClick(v, items.get(position).getType(), listenerHolder);
	}

	@Override
	public void setFooterClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	private void onFooterClick(View view) {
		// The footer listener is not called while loading is true, and nothing happens when no
		// listener is set.
		if (!loading) {
			if (clickListener != null) {
				clickListener.onClick(view);
			}
		}
	}

	private void removeEmptyView(LinearLayout v) {
		EmptyView emptyView = findEmptyView(v);
		if (emptyView != null) {
			v.removeView(emptyView);
		}
	}

	private void addEmptyView(LinearLayout v) {
		if (category != null) {
			// Only categories of type 6 or 7 get an empty view; an anonymity type of 1 swaps in
			// the ideas icon, and any other value keeps the default icon.
			if (category.getType() == 6 ||
					category.getType() == 7) {
				int iconId = R.drawable.privategroups_icon_empty;
				if (category.getAnonymityType() != 0) {
					if (category.getAnonymityType() == 1) {
						iconId = R.drawable.ideas_icon_empty;
					}
				}

				// The view is added only when none exists, so repeated binds do not stack copies,
				// and it goes in at index 0, above the footer's other children.
				EmptyView emptyView = findEmptyView(v);
				if (emptyView == null) {
					emptyView = new EmptyView(activity);
					emptyView.setMessage(StringUtils.translate(StringDecoder.decode(-396882992665318L)), iconId);
					v.addView(emptyView, 0);
				}
			}
		}
	}

	/**
	 * Returns the first EmptyView child or null; both addEmptyView and removeEmptyView rely on it
	 * so that each acts on a single view.
	 */
	private EmptyView findEmptyView(LinearLayout v) {
		EmptyView emptyView = null;
		for (int i = 0; i < v.getChildCount(); i++) {
			View child = v.getChildAt(i);
			if (child instanceof EmptyView) {
				emptyView = (EmptyView) child;
				break;
			}
		}
		return emptyView;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The same value drives onCreateViewHolder and is what the click handlers report to the
		// item listener.
		return items.get(position).getType();
	}

	@Override
	public void setCategory(Category cat) {
		category = cat;
	}

	@Override
	public boolean hasFooterClickListener() {
		return clickListener != null;
	}

	public int indexOfEmptyRow() {
		// Starts at 0, so the result is 0 both when the first row has type 16 and when no row has
		// it.
		int index = 0;
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getType() == 16) {
				index = i;
				break;
			}
		}
		return index;
	}

	public void setEmptyState(String message, int icon) {
		this.emptyMessage = message;
		this.emptyIcon = icon;
	}

	/**
	 * A position outside the list throws from ArrayList.get; rows whose data is not a Story are
	 * left unchanged and not notified.
	 */
	public void toggleFavourite(int position) {
		Object data = items.get(position).getData();
		if (data instanceof Story) {
			Story story = (Story) data;
			story.setIsFavourite(!story.isFavourite());
			notifyItemChanged(position);
		}
	}

	@Override
	public void setLoading(boolean show) {
		loading = show;
		notifyItemRangeChanged(getItemCount(), 1);
		Logger.log(StringDecoder.decode(-396943122207462L), StringDecoder.decode(-397041906455270L));
	}

	@Override
	public void setItems(ArrayList items) {
		// Also resets loading, so a running text cycle stops at its next tick, and every row is
		// rebound.
		this.items = items;
		loading = false;
		notifyDataSetChanged();
		Logger.log(StringDecoder.decode(-397265244754662L), StringDecoder.decode(-397364029002470L));
	}

	@Override
	public void removeMood() {
		// If no Mood row exists, nothing is removed and no removal is notified.
		int index = -1;
		// Only the first Mood row is removed; the loop breaks right after the removal, so it never
		// visits the shifted indices.
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getData() instanceof Mood) {
				index = i;
				items.remove(i);
				break;
			}
		}
		if (index >= 0) {
			notifyItemRemoved(index);
		}
	}

	/**
	 * Removes the row at the given position.
	 */
	public void removeItem(int position) {
		// Negative or too-large positions are ignored and nothing is notified.
		if (position >= 0 && position < items.size()) {
			items.remove(position);
			notifyItemRemoved(position);
		}
	}

	@Override
	public void removeStory(Story story) {
		boolean found = false;
		// Story.compare decides the match; found ends the loop after the first removal, before i
		// moves on over the shifted rows.
		for (int i = 0; i < items.size() && !found; i++) {
			Object data = items.get(i).getData();
			if (data instanceof Story) {
				if (((Story) data).compare(story)) {
					found = true;
					items.remove(i);
					notifyItemRemoved(i);
				}
			}
		}
	}

	@Override
	public int indexOfStory(String storyId) {
		// Returns 0 when no story has the id, the same as a match at row 0; rows whose data is not
		// a Story are skipped.
		int index = 0;
		for (int i = 0; i < items.size(); i++) {
			FeedItem item = items.get(i);
			if (item.getData() instanceof Story) {
				if (((Story) item.getData()).getId().equals(storyId)) {
					index = i;
					break;
				}
			}
		}
		return index;
	}

	/**
	 * The view fields are public so that code given the holder, such as the story binders, can
	 * fill them directly.
	 */
	public static class StoryHolder extends RecyclerView.ViewHolder implements StoryListener {
		private final View root;

		public ImageView avatar, coverImage, menuIcon, downloadIcon, favouriteIcon, shareIcon;
		public TextViewCF title, subtitle, info, commentCount;
		public TextViewEllipsable body, author;
		public RelativeLayout mediaLayout, footerLayout;
		public LinearLayout mediaContainer, bodyLayout, actionsLayout, headerLayout, tagLayout;

		public GroupStory groupStory;
		public DateEventSmallView eventView;
        public ActionsView actionsView;

		public StoryHolder(StoryItemBinding binding) {
			super(binding.getRoot());

			root = itemView;

			avatar = binding.content.avatar;
			coverImage = binding.content.coverImage;
			title = binding.content.title;
			subtitle = binding.content.subtitle;
			body = binding.content.body;
			author = binding.content.author;
			info = binding.content.info;
			footerLayout = binding.content.footerLayout;
			bodyLayout = binding.content.bodyLayout;
			menuIcon = binding.menuIcon;
			mediaLayout = binding.content.mediaLayout;
			groupStory = binding.content.groupStory;
			eventView = binding.content.eventView;
			commentCount = binding.content.commentCount;
			actionsLayout = binding.content.actionsLayout;
			headerLayout = binding.content.headerLayout;
			tagLayout = binding.content.tagLayout;
			shareIcon = binding.content.shareIcon;
			mediaContainer = binding.content.mediaContainer;
			favouriteIcon = binding.content.favouriteIcon;
			downloadIcon = binding.content.downloadIcon;
            actionsView = binding.content.actionsView;
		}

		public View getRoot() {
			return root;
		}

		/**
		 * Tags the item view with this holder, just as tagView does on the other holders.
		 */
		public void tagItemView() {
			itemView.setTag(this);
		}
	}

	/**
	 * The footer row; the bind casts its root to LinearLayout to add or remove the empty view, so
	 * the footer layout's root must be a LinearLayout.
	 */
	public static class LoadingHolder extends RecyclerView.ViewHolder {
		private final View root;
		TextViewCF loadingText;

		public LoadingHolder(FooterItemBinding binding) {
			super(binding.getRoot());
			root = itemView;
			loadingText = binding.loadingText;
		}

		public void tagView() {
			itemView.setTag(this);
		}
	}

	/**
	 * Only clickArea gets the tap listener, while container carries the background that the bind
	 * tints.
	 */
	public static class CategoryHolder extends RecyclerView.ViewHolder {
		private final View root;
		ImageView icon;
		TextViewCF name;
		LinearLayout container, clickArea;

		public CategoryHolder(CategoryItemBinding binding) {
			super(binding.getRoot());
			root = itemView;
			container = binding.container;
			icon = binding.icon;
			name = binding.name;
			clickArea = binding.clickArea;
		}

		public void tagView() {
			itemView.setTag(this);
		}
	}

	/**
	 * The whole holder is handed to BannerBinder, which reaches these views through it.
	 */
	public static class BannerHolder extends RecyclerView.ViewHolder {
		private final View root;
		RoundedImageView bannerImage;
		ImageView bannerIcon, bannerAction;
		TextViewCF bannerTitle;
		LinearLayout textLayout;
		RelativeLayout overlay;

		public BannerHolder(BannerItemBinding binding) {
			super(binding.getRoot());
			root = itemView;
			bannerImage = binding.content.bannerImage;
			bannerIcon = binding.content.bannerIcon;
			bannerAction = binding.bannerAction;
			bannerTitle = binding.content.bannerTitle;
			overlay = binding.content.overlay;
			textLayout = binding.content.textLayout;
		}

		public void tagView() {
			itemView.setTag(this);
		}
	}

	/**
	 * Holds the mood card and its settings panel; the bind passes the whole holder to MoodBinder.
	 */
	public static class MoodHolder extends RecyclerView.ViewHolder {
		private final View root;
		ImageView avatar, image;
		TextViewCF text;
		LinearLayout footer;
		ImageView settingsIcon, settingsImage, settingsClose;
		TextView settingsTitle, settingsSubtitle, settingsButton;

		public MoodHolder(MoodItemBinding binding) {
			super(binding.getRoot());
			root = itemView;
			avatar = binding.content.imageBig;
			image = binding.content.imageSmall;
			text = binding.content.textView;
			footer = binding.content.textLayout;
			settingsIcon = binding.content.moodSettings.settingsIcon;
			settingsImage = binding.content.moodSettings.settingsImage;
			settingsClose = binding.content.moodSettings.settingsClose;
			settingsTitle = binding.content.moodSettings.settingsTitle;
			settingsSubtitle = binding.content.moodSettings.settingsSubtitle;
			settingsButton = binding.content.moodSettings.settingsButton;
		}

		public View getRoot() {
			return root;
		}

		public void tagView() {
			itemView.setTag(this);
		}
	}

	/**
	 * Wraps the MailboxView created in onCreateViewHolder, and the bind casts root back to
	 * MailboxView to set its entries.
	 */
	public static class SummaryHolder extends RecyclerView.ViewHolder {
		private final View root;

		public SummaryHolder(View view) {
			super(view);
			this.root = view;
		}

		public void tagView() {
			itemView.setTag(this);
		}
	}

	/**
	 * A row whose story can be clicked.
	 */
	public interface StoryListener {
	}

	/**
	 * type is the tapped row's FeedItem type; obj is null for category rows, the Banner for banner
	 * rows and a feed.StoryHolder for story rows.
	 */
	public interface ItemActionListener {
		void onItemClick(View view, int type, Object obj);
	}
}
