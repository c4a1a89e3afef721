/*
 * Shows a dashboard tile with a title, an icon and a gradient background, built from an OptionItem
 * and made clickable through a listener on its inner container. The constructor stores the id,
 * item and listener; init then inflates the layout, assigns the id so the parent grid can find the
 * tile again, attaches the listener and binds the item. setTypeOption later rebinds the text, icon
 * and colours but keeps the listener.
 */
package profile;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.euromaster.myeuromaster.R;

import app.binding.ProfileOptionBinding;

import app.util.ImageUrlBuilder;

import images.ImageLoader;

import strings.StringDecoder;

public class ProfileOptionView extends LinearLayout {
	private Context context;
	private ProfileOptionBinding binding;
	private int optionId;
	private OptionItem option;
	private OnClickListener clickListener;
	
	public ProfileOptionView(Context context, int id, OptionItem option,
			OnClickListener clickListener) {
		super(context);
		this.context = context;
		this.optionId = id;
		this.option = option;
		this.clickListener = clickListener;
		init();
	}
	
	/**
	 * colors must be non-empty. Index 0 tints the accent view, and the whole array feeds the
	 * bottom-left to top-right gradient. mutate() gives this tile its own gradient state, so
	 * setting colours here does not change other views that share the background resource.
	 */
	private void bindOption(OptionItem option) {
		this.binding.title.setText(option.getTitle());
		loadIcon(this.binding.icon, option.getIcon());
		this.binding.accent.getBackground().setColorFilter(option.getColors()[0], PorterDuff.Mode.SRC_ATOP);
		GradientDrawable background = (GradientDrawable) this.binding.container.getBackground().mutate();
		background.setOrientation(GradientDrawable.Orientation.BL_TR);
		background.setColors(option.getColors());
		background.setCornerRadius(8);
	}
	
	private void init() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(StringDecoder.decode(-177371509134054L));
		binding = ProfileOptionBinding.inflate(inflater, this,
				true);
		
		// The id is set on the tile itself, which is what the grid's findCell looks up during a
		// rebuild.
		setId(optionId);
		binding.container.setOnClickListener(clickListener);
		setTypeOption(option);
	}
	
	/**
	 * A string that parses as an integer, such as the String.valueOf(R.drawable...) values the
	 * grid passes, is used as a drawable resource id. Any other string, including null (parseInt
	 * throws NumberFormatException for it), is turned into a URL by ImageUrlBuilder, loaded by
	 * ImageLoader and tinted white.
	 */
	private void loadIcon(ImageView imageView, String icon) {
		try {
			Integer drawableId = Integer.parseInt(icon);
			imageView.setImageDrawable(this.getContext().getResources()
					.getDrawable(drawableId));
			
		} catch (NumberFormatException e) {
			new ImageLoader(context).target(imageView)
					.load(ImageUrlBuilder.build(icon, StringDecoder.decode(-177440228610790L)));
			imageView.setColorFilter(getResources().getColor(R.color.colorWhite),
					PorterDuff.Mode.SRC_ATOP);
		}
	}
	
	/**
	 * Changes only the appearance. The view id and click listener set in init stay as they were.
	 */
	public void setTypeOption(OptionItem option) {
		bindOption(option);
	}
	
	/**
	 * Holds a tile's title, icon string and gradient colours. The colors array is stored and
	 * returned as the same reference, so changing it later changes the item.
	 */
	public static class OptionItem {
		private final int[] colors;
		private final String icon;
		private final String title;
		
		public OptionItem(String title, String icon, int[] colors) {
			this.title = title;
			this.icon = icon;
			this.colors = colors;
		}
		
		public int[] getColors() {
			return this.colors;
		}
		
		public String getIcon() {
			return this.icon;
		}
		
		public String getTitle() {
			return this.title;
		}
	}
}
