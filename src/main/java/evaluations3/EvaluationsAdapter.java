/*
 * Feeds an expandable list where each group is an evaluation header and its children are the
 * periods mapped to that header. Group rows show the header title in sentence case and, when a
 * help document link exists, a tinted icon that opens it. Child rows show a period's title,
 * translated labels filled with its unfinished-evaluation count, formatted objective and result
 * date ranges, and a state label coloured by a numeric state code. Rows are recycled through
 * tagged view holders, and updateData swaps both collections at once before asking the list to
 * redraw.
 */
package evaluations3;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.EvaluationChildBinding;
import app.binding.ItemHeaderBinding;
import strings.StringDecoder;
import app.util.DateUtils;
import app.util.DeviceInfo;
import app.util.StringUtils;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.EvaluationHeader;
import com.valtevel.woworker.beans.Period;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Esta clase es el adaptador utilizado por el explist de evaluaciones, permite
 * poder mostrar información de una lista de elementos de una manera más
 * estructurada.
 ***/
public class EvaluationsAdapter extends BaseExpandableListAdapter {

    /**
     * Ordered headers; a group's position is its index in this list.
     */
    private ArrayList<EvaluationHeader> groups;
    /**
     * Period lists keyed by the header objects from groups, so every header in groups needs an
     * entry here or getChild and getChildrenCount call methods on a null list and throw.
     */
    private HashMap<EvaluationHeader, ArrayList<Period>> children;
    /**
     * Supplies the layout inflater service, colour resources and the context for opening help
     * links.
     */
    private Activity activity;

    /**
     * Keeps the given list and map by reference; nothing is copied here.
     */
    public EvaluationsAdapter(Activity activity, ArrayList<EvaluationHeader> groups, HashMap<EvaluationHeader, ArrayList<Period>> children) {
        this.activity = activity;
        this.groups = groups;
        this.children = children;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Two-step lookup: position to header through groups, header to its period list through
        // children, then the period at childPosition.
        return children.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, matching hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        EvaluationChildHolder holder;
        final Period p = (Period) getChild(groupPosition, childPosition);

        // A null view means no recycled row exists, so a new one is inflated and its holder stored
        // in the tag; recycled rows take the holder back from the tag instead of looking views up
        // again.
        if (view == null) {
            // The inflater comes from the activity's system service, and the row is inflated with
            // no parent and not attached.
            EvaluationChildBinding b = EvaluationChildBinding.inflate((LayoutInflater) activity.getSystemService(StringDecoder.decode(-282782891479782L)), null, false);
            view = b.getRoot();
            holder = new EvaluationChildHolder(b);
            view.setTag(holder);
        } else {
            holder = (EvaluationChildHolder) view.getTag();
        }

        // Each label below is a translated template whose placeholder AppUtils.replacePlaceholder
        // fills with the unfinished-evaluation count; the two date labels then append a start and
        // an end date, each formatted by DateUtils.formatDate, joined by separator strings.
        holder.title.setText(p.getTitle());

        //unfinished objectives
        holder.unfinishedCount.setText(AppUtils.replacePlaceholder(StringUtils.translate(StringDecoder.decode(-282851610956518L)), String.valueOf(p.getUnfinishedEvaluations())));

        //objectives dates
        holder.objectivesDates.setText(AppUtils.replacePlaceholder(StringUtils.translate(StringDecoder.decode(-282950395204326L)), String.valueOf(p.getUnfinishedEvaluations())) + StringDecoder.decode(-282984754942694L) + DateUtils.formatDate(p.getDateStartObjectives(), StringDecoder.decode(-282997639844582L), StringDecoder.decode(-283044884484838L)) + StringDecoder.decode(-283092129125094L) + DateUtils.formatDate(p.getDateFinishObjectives(), StringDecoder.decode(-283109308994278L), StringDecoder.decode(-283156553634534L)));

        //Result dates
        holder.resultDates.setText(AppUtils.replacePlaceholder(StringUtils.translate(StringDecoder.decode(-283203798274790L)), String.valueOf(p.getUnfinishedEvaluations())) + StringDecoder.decode(-283281107686118L) + DateUtils.formatDate(p.getDateStartResult(), StringDecoder.decode(-283293992588006L), StringDecoder.decode(-283341237228262L)) + StringDecoder.decode(-283388481868518L) + DateUtils.formatDate(p.getDateFinishResult(), StringDecoder.decode(-283405661737702L), StringDecoder.decode(-283452906377958L)));

        // The state icon gets the same neutral tint on every row; only the state text varies with
        // the state.
        holder.stateIcon.setColorFilter(activity.getResources().getColor(R.color.black30), PorterDuff.Mode.SRC_ATOP);
        // State codes 0 to 9 each set a translated label and a colour, and some share a colour (3
        // and 7, 4 and 9, 5 and 8); a code outside that range changes neither, so a recycled row
        // keeps the label and colour it showed before.
        switch (p.getState()) {
            case 0:
                holder.stateText.setText(StringUtils.translate(StringDecoder.decode(-283500151018214L)));
                holder.stateText.setTextColor(activity.getResources().getColor(R.color.blue));
                break;
            case 1:
                holder.stateText.setText(StringUtils.translate(StringDecoder.decode(-283534510756582L)));
                holder.stateText.setTextColor(activity.getResources().getColor(R.color.turquoise));
                break;
            case 2:
                holder.stateText.setText(StringUtils.translate(StringDecoder.decode(-283607525200614L)));
                holder.stateText.setTextColor(activity.getResources().getColor(R.color.orange));
                break;
            case 3:
                holder.stateText.setText(StringUtils.translate(StringDecoder.decode(-283689129579238L)));
                holder.stateText.setTextColor(activity.getResources().getColor(R.color.my_evaluations_1));
                break;
            case 4:
                holder.stateText.setText(StringUtils.translate(StringDecoder.decode(-283770733957862L)));
                holder.stateText.setTextColor(activity.getResources().getColor(R.color.green));
                break;
            case 5:
                holder.stateText.setText(StringUtils.translate(StringDecoder.decode(-283809388663526L)));
                holder.stateText.setTextColor(activity.getResources().getColor(R.color.red));
                break;
            case 6:
                holder.stateText.setText(StringUtils.translate(StringDecoder.decode(-283852338336486L)));
                holder.stateText.setTextColor(activity.getResources().getColor(R.color.pink));
                break;
            case 7:
                holder.stateText.setText(StringUtils.translate(StringDecoder.decode(-283882403107558L)));
                holder.stateText.setTextColor(activity.getResources().getColor(R.color.my_evaluations_1));
                break;
            case 8:
                holder.stateText.setText(StringUtils.translate(StringDecoder.decode(-283946827616998L)));
                holder.stateText.setTextColor(activity.getResources().getColor(R.color.red));
                break;
            case 9:
                holder.stateText.setText(StringUtils.translate(StringDecoder.decode(-284037021930214L)));
                holder.stateText.setTextColor(activity.getResources().getColor(R.color.green));
                break;
        }

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Same two-step lookup as getChild; a header without a map entry throws rather than
        // counting as zero children.
        return children.get(groups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {

        final EvaluationHeader g = (EvaluationHeader) getGroup(groupPosition);
        EvaluationGroupHolder holder;
        // Unlike child rows, header rows take their inflater from the parent's context.
        if (view == null) {
            ItemHeaderBinding b = ItemHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), null, false);
            holder = new EvaluationGroupHolder(b);
            view = b.getRoot();
            view.setTag(holder);
        } else {
            holder = (EvaluationGroupHolder) view.getTag();
        }
        // Sentence-cases the title, for example "ANNUAL REVIEW" becomes "Annual review"; an empty
        // title makes substring(0, 1) throw, so titles must have at least one character.
        String title = g.getTitle().substring(0, 1).toUpperCase() + g.getTitle().substring(1).toLowerCase();
        holder.title.setText(title);
        // A single float argument to setTextSize is read as scaled pixels.
        holder.title.setTextSize(17.0F);

        // The help icon hides for a null or empty URL; both branches set visibility because header
        // rows are recycled.
        if (TextUtils.isEmpty(g.getHelpDocumentUrl())) {
            holder.helpIcon.setVisibility(View.GONE);
        } else {
            holder.helpIcon.setColorFilter(activity.getResources().getColor(R.color.Grey_500), PorterDuff.Mode.SRC_ATOP);
            holder.helpIcon.setVisibility(View.VISIBLE);
            // A new listener is attached on each bind and captures this row's header, so a tap
            // opens the URL of the header currently shown.
            holder.helpIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeviceInfo.openUrl(activity, g.getHelpDocumentUrl());
                }
            });
        }

        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Positions serve as ids, so ids do not follow items when the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every period row accepts selection, which lets the list deliver child clicks.
        return true;
    }

    /**
     * Replaces both structures together because getChild and getChildrenCount depend on them
     * matching, then asks the list to redraw.
     */
    public void updateData(ArrayList<EvaluationHeader> groups, HashMap<EvaluationHeader, ArrayList<Period>> children) {
        this.groups = groups;
        this.children = children;
        notifyDataSetChanged();
    }

    /**
     * Caches a child row's views taken from its binding; stored as the row's tag by getChildView.
     */
    public static class EvaluationChildHolder {
        private final View root;
        TextView title;
        TextView unfinishedCount;
        TextView objectivesDates;
        TextView resultDates;
        TextView stateText;
        ImageView stateIcon;

        public EvaluationChildHolder(EvaluationChildBinding binding) {
            root = binding.getRoot();
            title = binding.title;
            unfinishedCount = binding.unfinishedCount;
            objectivesDates = binding.objectivesDates;
            resultDates = binding.resultDates;
            stateText = binding.stateText;
            stateIcon = binding.stateIcon;
        }
    }

    /**
     * Caches a header row's title and help icon; stored as the row's tag by getGroupView.
     */
    public static class EvaluationGroupHolder {
        TextViewCF title;
        ImageView helpIcon;

        public EvaluationGroupHolder(ItemHeaderBinding binding) {
            title = binding.title;
            helpIcon = binding.helpIcon;
        }
    }
}
