/*
 * Backs a RecyclerView of chat rows. Each row in items wraps a MsgChat, and getItemViewType sorts
 * it into a date header, an announcement, an own message or another user's message.
 * onCreateViewHolder and onBindViewHolder then build and fill the matching holder. Message rows
 * are drawn by constructing an OwnMessageView or OtherMessageView with the recycled holder, the
 * neighbour-grouping flags and this adapter as callback. The adapter also serves the sticky-header
 * decoration through isHeader, getHeaderPosition and bindHeader. It offers lookups and in-place
 * edits by guid, and each edit notifies the list of the rows it changed.
 */
package app.chat;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Announcement;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import app.binding.AnnouncementBinding;
import app.binding.ChatBubbleLeftBinding;
import app.binding.HeaderBinding;
import app.binding.OwnMessageBinding;

import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import app.util.DateUtils;
import app.util.DeviceInfo;
import app.util.ImageLoader;
import app.util.Logger;
import app.util.MentionWatcher;
import app.util.StringUtils;

import feeditem.FeedItem;
import app.links.LinkSpanner;
import share.ShareCallback;
import strings.StringDecoder;
import messages.OtherMessageView;
import messages.OwnMessageView;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ShareCallback, StickyHeaderDecoration.HeaderProvider, MentionWatcher.MentionCallback {
    // View types returned by getItemViewType
    private static final int TYPE_SELF = 100;
    private static final int TYPE_OTHER = 200;
    private static final int TYPE_HEADER = 400;
    private static final int TYPE_ANNOUNCEMENT = 500;

    private final LayoutInflater inflater;
    private final UserSession userData;
    /**
     * Compared with each message's user id to split own rows from other rows; getItemViewType and
     * onBindViewHolder both make this test.
     */
    private final String currentUserId;
    private final ChatCallback presenter;
    private final boolean readOnly;
    private final ChatListener listener;
    private final OnVideoClickListener videoListener;
    /**
     * Holds the caller's list itself, not a copy, so removeMessage and the replace methods change
     * the list the caller passed in. Most methods cast each element's getItem() to MsgChat without
     * a check, so every row must hold one.
     */
    private ArrayList<FeedItem> items;
    private Activity activity;
    /**
     * Together with lastMessageGuid, this turns on the justSeen flag in onBindViewHolder; it stays
     * false until setHighlightPrevious is called.
     */
    private boolean highlightPrevious = false;
    private final SecureCacheDatabase chatStorage;
    /**
     * Guid compared with the previous row's guid in onBindViewHolder; the row directly after the
     * match is bound with justSeen.
     */
    private String lastMessageGuid;
    private boolean loadMore = false;
    /**
     * Position drawn as selected, or NO_POSITION when no row is.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public ChatAdapter(
            Activity activity,
            UserSession userData,
            ArrayList<FeedItem> messages,
            String currentUserId,
            ChatCallback presenter,
            boolean readOnly,
            String lastMessageGuid,
            ChatListener listener,
            OnVideoClickListener videoListener) {

        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.userData = userData;
        this.items = messages;
        this.currentUserId = currentUserId;
        // Instance obtained once here and used by share() to store text under a message guid.
        this.chatStorage = SecureCacheDatabase.getInstance(this.activity);
        this.presenter = presenter;
        this.readOnly = readOnly;
        this.lastMessageGuid = lastMessageGuid;
        this.listener = listener;
        this.videoListener = videoListener;

        LinkSpanner.loadUrls(activity, userData.getId());
    }

    @Override
    public boolean isHeader(int position) {
        // Casts without a type check, so position must hold a MsgChat; getHeaderPosition calls
        // this for each step it walks back.
        return ((MsgChat) items.get(position).getItem()).isHeader();
    }

    /**
     * True only when this row and the next are both non-header, type 0 messages with the same user
     * id. The last row has no next and gives false. Example: rows 3 and 4 both type 0 from the
     * same user give true for row 3, but if row 4 is a header or has another type the result is
     * false. The value reaches the message views as sameSenderAsNext.
     */
    private boolean isSameSenderAsNext(MsgChat msg, int position) {
        boolean resultado = false;
        if (position + 1 < items.size()) {
            MsgChat siguiente = (MsgChat) items.get(position + 1).getItem();
            resultado =
                    !msg.isHeader() && !siguiente.isHeader() &&
                            (msg.getType() == 0 && siguiente.getType() == 0 && msg.getUser().getId().equals(siguiente.getUser().getId()));
        }
        return resultado;
    }

    /**
     * Same test against the row before. Only rows at position 2 or later are compared, because
     * position - 1 must exceed 0; positions 0 and 1 give false.
     */
    private boolean isSameSenderAsPrevious(MsgChat msg, int position) {
        boolean resultado = false;
        if (position - 1 > 0) {
            MsgChat anterior = (MsgChat) items.get(position - 1).getItem();
            resultado = !msg.isHeader() && !anterior.isHeader() &&
                            (msg.getType() == 0 && anterior.getType() == 0 && msg.getUser().getId().equals(anterior.getUser().getId()));
        }
        return resultado;
    }


    /**
     * Linear scan for the first MsgChat row with this guid; rows holding other types are skipped.
     * Returns 0 when nothing matches, while findPositionByGuid returns -1 in the same case.
     */
    public int indexOfGuid(String guid) {
        int result = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItem() instanceof MsgChat && ((MsgChat) items.get(i).getItem()).getGuid().equals(guid)) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Walks from the last row toward the start and keeps the first message without an error; the
     * break runs on the iteration after one is found. Index 0 is never examined, and null comes
     * back when no examined row qualifies. Example: with 5 rows where rows 4 and 3 have errors,
     * row 2 is returned.
     */
    public MsgChat findLastValidMessage() {
        MsgChat lastGoodMessage = null;
        for (int i = (getItemCount() - 1); i > 0; i--) {
            if (lastGoodMessage == null) {
                MsgChat msg = (MsgChat) items.get(i).getItem();
                if (!msg.hasError()) {
                    lastGoodMessage = msg;
                }
            } else {
                break;
            }
        }
        return lastGoodMessage;
    }

    /**
     * Same scan as indexOfGuid, but every row is cast to MsgChat and -1 is returned when no guid
     * matches.
     */
    public int findPositionByGuid(String guid) {
        int result = -1;
        for (int i = 0; i < items.size(); i++) {
            if (((MsgChat) items.get(i).getItem()).getGuid().equals(guid)) {
                result = i;
                break;
            }
        }
        return result;
    }


    public void removeMessage(MsgChat chat) {
        // The index is read before removal because notifyItemRemoved needs the old position. If
        // chat is not in the list, pos is -1 and nothing is removed. Rows equal rows with the same
        // data, so the list is searched with a row holding chat.
        FeedItem row = new FeedItem(0, chat, null);
        int pos = items.indexOf(row);
        items.remove(row);
        notifyItemRemoved(pos);
        Logger.log(StringDecoder.decode(-460616012370662L), StringDecoder.decode(-460671846945510L));
    }

    /**
     * Finds the first message with errorGuid, sets both setSended and setHasError to false and
     * re-binds that row. The error flag ends the loop after that match, so later rows with the
     * same guid are left alone, and no match changes nothing.
     */
    public void clearErrorByGuid(String errorGuid) {
        boolean error = false;
        for (int i = 0; i < items.size() && !error; i++) {
            MsgChat msg = (MsgChat) items.get(i).getItem();
            if (msg.getGuid().equals(errorGuid)) {
                msg.setSended(false);
                msg.setHasError(false);
                notifyItemChanged(i);
                error = true;
                Logger.log(StringDecoder.decode(-460474278449894L), StringDecoder.decode(-460530113024742L));
            }
        }
    }

    public void replaceMessages(ArrayList<FeedItem> groups, int position) {
        // The whole list is swapped, so the whole data set is reported changed, including any
        // size difference.
        items.clear();
        // Refilled in place, so items stays the same object the constructor received and the
        // caller sees the new contents.
        items.addAll(groups);
        notifyDataSetChanged();
        Logger.log(StringDecoder.decode(-460315364659942L), StringDecoder.decode(-460371199234790L));
    }

    public void replaceMessagesRange(ArrayList<FeedItem> groups, int positionStart, int itemCount) {
        items.clear();
        items.addAll(groups);
        // Every item was replaced, so a full refresh is notified whatever the start.
        notifyDataSetChanged();
        Logger.log(StringDecoder.decode(-460229465314022L), StringDecoder.decode(-460285299888870L));
    }



    /**
     * Rows that do not hold a MsgChat are ignored; otherwise the favourite flag flips and only
     * that row is re-bound.
     */
    public void toggleFavourite(int position) {
        Object abstractItem = items.get(position).getItem();
        if (abstractItem instanceof MsgChat) {
            MsgChat msg = (MsgChat) abstractItem;
            msg.setIsFavourite(!msg.isFavourite());
            notifyItemChanged(position);
        }
    }


    /**
     * The checks run in this order, so a header is never asked for its user, and a type 3 message
     * becomes an announcement even when the current user sent it. Example: a type 0 message whose
     * user id equals currentUserId gives TYPE_SELF, and the same message from another id gives
     * TYPE_OTHER.
     */
    @Override
    public int getItemViewType(int position) {
        MsgChat message = (MsgChat) items.get(position).getItem();
        if (message.isHeader()) {
            return TYPE_HEADER;
        } else if (message.getType() == 3) {
            return TYPE_ANNOUNCEMENT;
        } else if (message.getUser().getId().equals(currentUserId)) {
            return TYPE_SELF;
        }
        return TYPE_OTHER;
    }


    /**
     * Own and other rows get full-width, wrap-content params here, while the header and
     * announcement holders set their own params in their constructors. Any viewType other than
     * TYPE_SELF, TYPE_OTHER and TYPE_HEADER builds an announcement holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup.LayoutParams wrapContent = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        if (viewType == TYPE_SELF) {
            OwnMessageBinding binding = OwnMessageBinding.inflate(inflater, parent, false);
            View itemView = binding.getRoot();
            itemView.setLayoutParams(wrapContent);
            return new OwnMessageView.ViewHolder(binding);
        } else if (viewType == TYPE_OTHER) {
            ChatBubbleLeftBinding binding = ChatBubbleLeftBinding.inflate(inflater, parent, false);
            View itemView = binding.getRoot();
            itemView.setLayoutParams(wrapContent);
            return new OtherMessageView.ViewHolder(binding);
        } else if(viewType == TYPE_HEADER) {
            HeaderBinding binding = HeaderBinding.inflate(inflater,parent,false);
            return new HeaderHolder(binding);
        } else {
            AnnouncementBinding binding = AnnouncementBinding.inflate(inflater,parent,false);
            return new AnnouncementHolder(binding);
        }
    }


    /**
     * The same layout for every position; bindHeader fills the view built from it.
     */
    @Override
    public int getHeaderLayout(int position) {
        return R.layout.item_header_chat;
    }

    /**
     * The holder class chosen through getItemViewType decides the branch. Headers get the row's
     * date, announcements get their content, and message rows get a new OwnMessageView or
     * OtherMessageView that draws into the holder. Example: if lastMessageGuid belongs to the row
     * at position 4 and highlightPrevious is on, position 5 binds with justSeen true.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MsgChat message = (MsgChat) items.get(position).getItem();
        boolean justSeen = lastMessageGuid != null && highlightPrevious && position > 0 && lastMessageGuid.equals(((MsgChat) items.get(position - 1).getItem()).getGuid());
        boolean sameSenderAsPrevious = isSameSenderAsPrevious(message, position);
        boolean sameSenderAsNext = isSameSenderAsNext(message, position);
        // Set on every bind so a recycled holder drops a stale selection; setSelected relies on
        // this when it re-binds the old and new rows.
        holder.itemView.setSelected(position == selectedPosition);
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder)holder).bindDate(message.getDate());
        } else if (holder instanceof AnnouncementHolder) {
            AnnouncementHolder viewHolder = (AnnouncementHolder) holder;
            Announcement announcement = message.getAnnouncement();
            // Tagged before the null check, so the tag is set even when the message has no
            // announcement.
            viewHolder.tagView();

            if(announcement!=null) {
                viewHolder.bindAnnouncement(announcement, videoListener);
            }
        } else if (message.getUser().getId().equals(currentUserId)) {
            OwnMessageView.ViewHolder viewHolder = (OwnMessageView.ViewHolder) holder;
            // Holders are recycled, so state left from the row shown before is cleared before the
            // new message view draws.
            viewHolder.reset();
            // Passes this adapter, which implements the share and mention callbacks, together with
            // the shared items list and the grouping flags.
            new OwnMessageView(activity, userData, message, items, viewHolder, readOnly, sameSenderAsPrevious, sameSenderAsNext, justSeen, listener, presenter, this);
        } else {
            OtherMessageView.ViewHolder viewHolder = (OtherMessageView.ViewHolder) holder;
            viewHolder.reset();
            new OtherMessageView(activity, userData, message, items, viewHolder, readOnly, sameSenderAsPrevious, sameSenderAsNext, justSeen, listener, presenter, this);
        }
    }


    /**
     * Fills a header view handed over by the decoration with the date of the row at position,
     * formatted with a decoded pattern and put in the view with id date.
     */
    @Override
    public void bindHeader(View header, int position) {

        MsgChat message = (MsgChat) items.get(position).getItem();
        TextView dateView = header.findViewById(R.id.date);

        String date = DateUtils.formatDate(message.getDate(), StringDecoder.decode(-460427033809638L));
        dateView.setText(date);
    }

    /**
     * Example: with headers at positions 0 and 5, itemPosition 7 checks 7, 6 and then 5, and
     * returns 5. If no header is met, the loop ends at -1 and 0 is returned.
     */
    @Override
    public int getHeaderPosition(int itemPosition) {
        // Walks back to the nearest header, falling back to the first position
        int headerPosition = itemPosition;
        do {
            if (isHeader(headerPosition)) {
                break;
            }
            headerPosition--;
        } while (headerPosition >= 0);
        return headerPosition < 0 ? 0 : headerPosition;
    }

    /**
     * Only stored; no rows are notified, so rows already bound keep their old justSeen state until
     * they are bound again.
     */
    public void setHighlightPrevious(boolean highlight) {
        this.highlightPrevious = highlight;
    }

    /**
     * Whether older messages can still be paged in above the first row.
     */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /**
     * Marks the row at the given position as selected, clearing the previous selection.
     */
    public void setSelected(int position) {
        int previous = selectedPosition;
        selectedPosition = position;
        if (previous != RecyclerView.NO_POSITION) {
            notifyItemChanged(previous);
        }
        if (position != RecyclerView.NO_POSITION) {
            notifyItemChanged(position);
        }
    }


    /**
     * Mention callback; the guid goes unchanged to presenter.onSuccess.
     */
    @Override
    public void onMessageSelected(String guid) {
        presenter.onSuccess(guid);
    }


    /**
     * The position is forwarded as a decimal string to presenter.onFailure.
     */
    @Override
    public void onMessagePositionClick(int i) {
        presenter.onFailure(String.valueOf(i));
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    /**
     * Pauses media when the first child of a message container is a MediaPost, so playback stops
     * once its row leaves the window; other children are not checked.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        if(holder instanceof OwnMessageView.ViewHolder) {
            View root = ((OwnMessageView.ViewHolder) holder).container.getChildAt(0);

            if(root instanceof MediaPost) {
                ((MediaPost)root).pause();
            }
        }

        if(holder instanceof OtherMessageView.ViewHolder) {
            View root = ((OtherMessageView.ViewHolder) holder).container.getChildAt(0);

            if(root instanceof MediaPost) {
                ((MediaPost)root).pause();
            }
        }
    }


    /**
     * Share callback; the text is stored under the message guid in the secure cache.
     */
    @Override
    public void share(String text, String guid) {
        chatStorage.storeValue(guid, text);
    }


    /**
     * Header rows get a fixed height of 40 dp here instead of in onCreateViewHolder.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {
        TextViewCF dateView;

        public HeaderHolder(HeaderBinding binding) {
            super(binding.getRoot());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DeviceInfo.dpToPx(40));

            binding.getRoot().setLayoutParams(params);
            dateView = binding.textView;
        }

        /**
         * Tags the row with its holder and formats dateString with a decoded pattern before
         * showing it.
         */
        public void bindDate(String dateString) {
            itemView.setTag(this);

            String date = DateUtils.formatDate(
                    dateString, StringDecoder.decode(-452382560064230L));
            dateView.setText(date);
        }
    }


    /**
     * Invoked when a type 10 announcement row is tapped.
     */
    public interface OnVideoClickListener {
        public void onClick();
    }


    public static class AnnouncementHolder extends RecyclerView.ViewHolder {
        View root;
        TextViewCF textView;
        ImageView avatar,
                icon;

        public AnnouncementHolder(AnnouncementBinding binding) {
            super(binding.getRoot());
            root = itemView;
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            root.setLayoutParams(params);
            textView = binding.textView;
            avatar = binding.avatar;
            icon = binding.icon;
        }


        /**
         * A null or empty avatarPath hides the avatar, and an iconDrawable of 0 hides the icon;
         * otherwise each one is loaded through ImageLoader and shown.
         */
        private void bindContent(Spannable textContent, String avatarPath, int iconDrawable) {
            textView.setText(textContent);

            if (TextUtils.isEmpty(avatarPath)) {
                avatar.setVisibility(View.GONE);
            } else {
                avatar.setVisibility(View.VISIBLE);
                ImageLoader.with(root.getContext()).load(avatarPath).into(avatar);
            }

            if(iconDrawable == 0) {
                icon.setVisibility(View.GONE);
            } else {
                icon.setVisibility(View.VISIBLE);
                ImageLoader.with(root.getContext()).loadResource(iconDrawable).into(icon);
            }
        }


        /**
         * Each type from 0 to 11 picks its own localized template. Types 2 and 4 fill two names,
         * the user's and the second user's, and the other types fill at most one. Types 10 and 11
         * add a video icon, and type 9 reads no user data. A type outside 0 to 11 leaves the text,
         * avatar image and icon from the holder's last bind, apart from making the avatar visible.
         */
        public void bindAnnouncement(Announcement announcement, OnVideoClickListener videoListener) {
            // Shown first; bindContent hides it again when the avatar path is empty.
            avatar.setVisibility(View.VISIBLE);

            if (0 == announcement.getType()) {
                String template = StringUtils.localize(StringDecoder.decode(-450273731121894L));
                bindContent(
                        AppUtils.boldPlaceholder(template, announcement.getUser().getName()),
                        announcement.getUser().getImage(),
                        0);
            }

            if (1 == announcement.getType()) {
                String template = StringUtils.localize(StringDecoder.decode(-450333860664038L));
                bindContent(
                        AppUtils.boldPlaceholder(template, announcement.getUser().getName()),
                        announcement.getUser().getImage(),
                        0);
            }

            if (2 == announcement.getType()) {
                String template = StringUtils.localize(StringDecoder.decode(-450393990206182L));
                bindContent(
                        AppUtils.boldPlaceholders(
                                template,
                                announcement.getUser().getName(),
                                announcement.getSecondUser().getName()),
                        announcement.getUser().getImage(),
                        0);
            }

            if (3 == announcement.getType()) {
                String template = StringUtils.localize(StringDecoder.decode(-450454119748326L));
                bindContent(
                        AppUtils.boldPlaceholder(template, announcement.getUser().getName()),
                        announcement.getUser().getImage(),
                        0);
            }

            if (4 == announcement.getType()) {
                String template = StringUtils.localize(StringDecoder.decode(-450514249290470L));
                bindContent(
                        AppUtils.boldPlaceholders(template, announcement.getUser().getName(), announcement.getSecondUser().getName()),
                        announcement.getUser().getImage(),
                        0);
            }

            if (5 == announcement.getType()) {
                String template = StringUtils.localize(StringDecoder.decode(-450574378832614L));
                bindContent(
                        AppUtils.boldPlaceholder(template, announcement.getUser().getName()),
                        announcement.getUser().getImage(),
                        0);
            }

            if (6 == announcement.getType()) {
                String template = StringUtils.localize(StringDecoder.decode(-450634508374758L));
                bindContent(AppUtils.boldPlaceholder(template, announcement.getUser().getName()),
                        announcement.getUser().getImage(),
                        0);
            }

            if (7 == announcement.getType() ) {
                String template = StringUtils.localize(StringDecoder.decode(-450694637916902L));
                bindContent(AppUtils.boldPlaceholder(template, announcement.getUser().getName()),
                        announcement.getUser().getImage(),
                        0);
            }

            if (8 == announcement.getType()) {
                String template = StringUtils.localize(StringDecoder.decode(-450754767459046L));
                bindContent(AppUtils.boldPlaceholder(template, announcement.getUser().getName()),
                        announcement.getUser().getImage(),
                        0);
            }

            if (9 == announcement.getType()) {
                String template = StringUtils.localize(StringDecoder.decode(-450814897001190L));
                // Shows the template as plain text with a fixed decoded avatar path, so getUser()
                // is not called for type 9.
                bindContent(new SpannableString(template), StringDecoder.decode(-450875026543334L), 0);

            }

            if (10 == announcement.getType()) {
                String template = StringUtils.localize(StringDecoder.decode(-450879321510630L));
                bindContent(AppUtils.boldPlaceholder(template, announcement.getUser().getName()),
                        announcement.getUser().getImage(),
                        R.drawable.chat_notice_video_on);

                // Type 10 sets a click listener on the whole row that forwards taps to
                // videoListener.
                root.setOnClickListener(view -> onVideoClick(videoListener, view));
            }

            if (11 == announcement.getType()) {
                String template = StringUtils.localize(StringDecoder.decode(-450943746020070L));
                bindContent(AppUtils.boldPlaceholder(template, announcement.getUser().getName()),
                        announcement.getUser().getImage(),
                        R.drawable.chat_notice_video_off);
            }
        }


        private static void onVideoClick(OnVideoClickListener videoListener, View view) { videoListener.onClick(); }


        public void tagView() { itemView.setTag(this); }
    }
}
