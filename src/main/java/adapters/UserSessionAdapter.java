package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.response.UserSession;
import images.ImageRequest;

import java.util.ArrayList;

/**
 * The signed-in accounts as a grid of avatar and name. Each cell carries its session as tag for
 * the click listener; the current account's name is shown in bold.
 */
public class UserSessionAdapter extends RecyclerView.Adapter<UserSessionAdapter.SessionHolder> {

    private final Context context;
    private final ArrayList<UserSession> sessions;
    private final View.OnClickListener listener;
    private final ImageRequest imageRequest;
    private final String currentUserId;

    public UserSessionAdapter(Context context, ArrayList<UserSession> sessions, View.OnClickListener listener,
                              ImageRequest imageRequest, String currentUserId) {
        this.context = context;
        // A null list is kept as an empty one, so getItemCount is never called on null.
        this.sessions = sessions != null ? sessions : new ArrayList<>();
        this.listener = listener;
        this.imageRequest = imageRequest;
        this.currentUserId = currentUserId;
    }

    private int dp(int value) {
        // Converts dp to pixels for this screen's density and drops the fraction: 8 dp at density
        // 2.625 is 21 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    @NonNull
    @Override
    public SessionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cells are built in code, one view type for all rows.
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(dp(8), dp(8), dp(8), dp(8));
        // RecyclerView.LayoutParams because the parent is the RecyclerView itself.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView avatar = new ImageView(context);
        avatar.setLayoutParams(new LinearLayout.LayoutParams(dp(56), dp(56)));
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(avatar);

        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER_HORIZONTAL);
        name.setMaxLines(2);
        name.setPadding(0, dp(4), 0, 0);
        cell.addView(name);
        return new SessionHolder(cell, avatar, name);
    }

    @Override
    public void onBindViewHolder(@NonNull SessionHolder holder, int position) {
        UserSession session = sessions.get(position);
        holder.name.setText(session.getDisplayName());
        // The current account is matched by id; without a current id no name is bold.
        boolean current = currentUserId != null && currentUserId.equals(session.getId());
        // Set back to normal every time, since a recycled cell may have been bold.
        holder.name.setTypeface(null, current ? Typeface.BOLD : Typeface.NORMAL);
        if (imageRequest != null && !TextUtils.isEmpty(session.getImage())) {
            imageRequest.target(holder.avatar).loadUrl(session.getImage(), true, true);
        } else {
            // Cleared so a recycled cell does not keep another account's avatar when this one has
            // no image.
            holder.avatar.setImageDrawable(null);
        }
        // The click listener reads the session from the tag; both are set on every bind because
        // cells are reused.
        holder.itemView.setTag(session);
        holder.itemView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return sessions.size();
    }

    static class SessionHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;

        SessionHolder(@NonNull View itemView, ImageView avatar, TextView name) {
            super(itemView);
            this.avatar = avatar;
            this.name = name;
        }
    }
}
