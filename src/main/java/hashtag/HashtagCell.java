/*
 * Shows a hashtag row with a fixed hashtag icon and a label built in setHashtag. When the company
 * area is interactive, taps go to the FeedActionListener. setHashtag sets directOpen, which
 * decides whether a tap calls the listener straight away or first shows a two-item options dialog.
 * The tap handler reads hashtag, directOpen and listener at tap time, so setHashtag and
 * setIHashtagEvent must run before a tap has any effect.
 */
package hashtag;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Hashtag;

import app.cell.BaseCell;

import app.base.BaseActivity;

import app.feed2.FeedActionListener;

import app.util.StringUtils;

import app.dialog.DialogUtils2;

import strings.StringDecoder;

public class HashtagCell extends BaseCell {

    private FeedActionListener listener;
    private Hashtag hashtag;
    /**
     * Starts true and is recomputed on every setHashtag call.
     */
    private boolean directOpen = true;
    private CompanyArea companyArea;

    /**
     * companyArea must be assigned before setupClickListener, which reads it once to decide
     * whether any click listener is attached.
     */
    public HashtagCell(Context context, CompanyArea companyArea) {
        super(context);
        this.companyArea = companyArea;
        setupClickListener();
    }

    @Override
    protected void setupClickListener() {
        binding.icon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.wallcell_icon_event_hashtag));

        // With no area, or with interaction disabled, no listener is set and the cell ignores
        // taps.
        if(companyArea != null && companyArea.isInteractiveEnabled()){
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(hashtag != null) {

                        if (directOpen)
                            listener.onHashtagLongClicked(hashtag);
                        else {
                            String[] items = new String[2];
                            items[0] = StringUtils.translate(StringDecoder.decode(-221077096338150L));
                            items[1] = StringUtils.translate(StringDecoder.decode(-221120046011110L));

                            // This branch casts the context to BaseActivity. Index 0 maps to
                            // onHashtagClicked and any other index to onHashtagLongClicked, so the
                            // item order above must match.
                            DialogUtils2.showOptionsDialog((BaseActivity)getContext(), items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == 0)
                                        listener.onHashtagClicked(hashtag);
                                    else
                                        listener.onHashtagLongClicked(hashtag);
                                }
                            });
                        }
                    }
                }
            });
        }
    }


    /**
     * hashtag must not be null. Example: a total of 0 in an interactive area sets directOpen true
     * and appends a translated suffix. A total of 5 sets directOpen false and appends a translated
     * label, a separator and 5. A non-interactive area always takes the else branch.
     */
    public void setHashtag(Hashtag hashtag) {
        this.hashtag = hashtag;

        String text = hashtag.getHashtag() + StringDecoder.decode(-221171585618662L);
        if (hashtag.getTotal() <= 0 && companyArea != null && companyArea.isInteractiveEnabled()) {
            directOpen = true;
            text += StringUtils.translate(StringDecoder.decode(-221274664833766L));
        } else {
            directOpen = false;
            text += (StringUtils.translate(StringDecoder.decode(-221180175553254L)) + StringDecoder.decode(-221261779931878L) + hashtag.getTotal());
        }

        binding.text.setText(text);
    }

    public void setIHashtagEvent(FeedActionListener listener) {
        this.listener = listener;
    }

}
