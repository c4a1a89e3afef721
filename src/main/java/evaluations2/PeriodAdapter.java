/*
 * Binds a list of UserPeriod items to RecyclerView rows that show the evaluated person's name and
 * avatar and a state label coloured by state. One click listener is shared by every row. Each
 * bound row carries its UserPeriod as the root view's tag, so the listener can read the clicked
 * period from the view it receives. setData swaps in a whole new list and redraws every row.
 */
package evaluations2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.PeriodItemBinding;
import app.util.ImageLoader;
import app.util.StringUtils;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.UserPeriod;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import strings.StringDecoder;

public class PeriodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Held by reference, not copied, and must be non-null because getItemCount and onBindViewHolder
   * read it directly.
   */
  private ArrayList<UserPeriod> periods;
  private final Context context;
  private final View.OnClickListener itemClickListener;

  public PeriodAdapter(Context context, ArrayList<UserPeriod> periods, View.OnClickListener itemClickListener) {
    this.context = context;
    this.periods = periods;
    this.itemClickListener = itemClickListener;
  }

  /**
   * Keeps the binding's child views in fields, so binding a row does not look them up again.
   */
  public static class PeriodViewHolder extends RecyclerView.ViewHolder {
    private final View rootView = this.itemView;
    CircleImageView avatarImage;
    TextView nameText;
    TextView stateText;
    ImageView stateIcon;

    public PeriodViewHolder(PeriodItemBinding binding) {
      super(binding.getRoot());

      this.avatarImage = binding.avatarImage;
      this.nameText = binding.nameText;
      this.stateText = binding.stateText;
      this.stateIcon = binding.stateIcon;
    }

    /**
     * Tags the row root, which is the view the shared click listener receives.
     */
    public void setTag(Object object) {
      rootView.setTag(object);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated without attaching to the parent, because RecyclerView adds the row itself.
    PeriodItemBinding binding = PeriodItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    // The same listener goes on every row, so rows are told apart only by the tag set in
    // onBindViewHolder.
    binding.getRoot().setOnClickListener(itemClickListener);

    return new PeriodViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // RecyclerView passes positions below getItemCount, which is periods.size().
    UserPeriod period = periods.get(position);

    PeriodViewHolder periodViewHolder = (PeriodViewHolder) holder;
    // The tag is set again on every bind, so a recycled row reports its current period when
    // clicked.
    periodViewHolder.setTag(period);

    periodViewHolder.nameText.setText(period.getEvaluatedName());
    // The state icon gets the same tint for every state; SRC_ATOP paints the colour only over the
    // icon's opaque pixels.
    periodViewHolder.stateIcon.setColorFilter(context.getResources().getColor(R.color.black30), PorterDuff.Mode.SRC_ATOP);

    if (context != null) {
      // Loads the avatar into the round image view using the application context.
      ImageLoader.with(context.getApplicationContext())
              .load(period.getEvaluatedImage())
              .into((periodViewHolder.avatarImage));
    }

    // States 0 to 9 each set a translated label and a colour. States 3 and 7, 4 and 9, and 5 and 8
    // share colours. Any other state matches no case, so stateText is not set by this bind.
    switch (period.getState()) {
      case 0:
        periodViewHolder.stateText.setText(StringUtils.translate(StringDecoder.decode(-280923170640614L)));
        periodViewHolder.stateText.setTextColor(context.getResources().getColor(R.color.blue));
        break;
      case 1:
        periodViewHolder.stateText.setText(StringUtils.translate(StringDecoder.decode(-280957530378982L)));
        periodViewHolder.stateText.setTextColor(context.getResources().getColor(R.color.turquoise));
        break;
      case 2:
        periodViewHolder.stateText.setText(StringUtils.translate(StringDecoder.decode(-281030544823014L)));
        periodViewHolder.stateText.setTextColor(context.getResources().getColor(R.color.orange));
        break;
      case 3:
        periodViewHolder.stateText.setText(StringUtils.translate(StringDecoder.decode(-281112149201638L)));
        periodViewHolder.stateText.setTextColor(context.getResources().getColor(R.color.my_evaluations_1));
        break;
      case 4:
        periodViewHolder.stateText.setText(StringUtils.translate(StringDecoder.decode(-281193753580262L)));
        periodViewHolder.stateText.setTextColor(context.getResources().getColor(R.color.green));
        break;
      case 5:
        periodViewHolder.stateText.setText(StringUtils.translate(StringDecoder.decode(-281232408285926L)));
        periodViewHolder.stateText.setTextColor(context.getResources().getColor(R.color.red));
        break;
      case 6:
        periodViewHolder.stateText.setText(StringUtils.translate(StringDecoder.decode(-281275357958886L)));
        periodViewHolder.stateText.setTextColor(context.getResources().getColor(R.color.pink));
        break;
      case 7:
        periodViewHolder.stateText.setText(StringUtils.translate(StringDecoder.decode(-281305422729958L)));
        periodViewHolder.stateText.setTextColor(context.getResources().getColor(R.color.my_evaluations_1));
        break;
      case 8:
        periodViewHolder.stateText.setText(StringUtils.translate(StringDecoder.decode(-281369847239398L)));
        periodViewHolder.stateText.setTextColor(context.getResources().getColor(R.color.red));
        break;
      case 9:
        periodViewHolder.stateText.setText(StringUtils.translate(StringDecoder.decode(-281460041552614L)));
        periodViewHolder.stateText.setTextColor(context.getResources().getColor(R.color.green));
        break;
    }

  }

  public void setData(ArrayList<UserPeriod> periods) {
    // Replaces the reference and redraws all rows; no per-item change is worked out.
    this.periods = periods;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return periods.size();
  }

}
