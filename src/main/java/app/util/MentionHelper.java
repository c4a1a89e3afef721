package app.util;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

/**
 * The mentions of a text field: which users are mentioned, and where. The places move with the
 * edits before them, and a mention whose text is edited is dropped. Mentions are shown in bold.
 */
public class MentionHelper {

    /** One mention: the user and the range of the text that names them. */
    private static final class Entry {
        final int id;
        final String name;
        int offset;
        int length;

        Entry(int id, int offset, int length, String name) {
            this.id = id;
            this.offset = offset;
            this.length = length;
            this.name = name;
        }
    }

    private static final Gson GSON = new Gson();

    private final EditText input;
    private final MentionWatcher.MentionCallback callback;
    private final ArrayList<Entry> entries = new ArrayList<>();

    public MentionHelper(Activity activity, EditText input, MentionWatcher.MentionCallback callback) {
        this.input = input;
        this.callback = callback;
        input.addTextChangedListener(new MentionWatcher(this, callback));
    }

    public void setMentions(ArrayList<Mention> mentions) {
        entries.clear();
        if (mentions != null) {
            for (Mention mention : mentions) {
                entries.add(toEntry(mention));
            }
        }
        highlight();
        notifyCount();
    }

    public ArrayList<Mention> getMentions() {
        ArrayList<Mention> mentions = new ArrayList<>();
        for (Entry entry : entries) {
            mentions.add(new Mention(entry.id, entry.offset, entry.length, entry.name));
        }
        return mentions;
    }

    int getCursor() {
        return input.getSelectionStart();
    }

    /** Moves the mentions after an edit and drops the ones whose text it touched. */
    void onTextEdited(int start, int removed, int added) {
        int shift = added - removed;
        int before = entries.size();
        for (int i = entries.size() - 1; i >= 0; i--) {
            Entry entry = entries.get(i);
            int end = entry.offset + entry.length;
            if (start >= end) {
                continue;
            }
            if (start + removed <= entry.offset) {
                entry.offset += shift;
            } else {
                entries.remove(i);
            }
        }
        if (entries.size() != before) {
            highlight();
            notifyCount();
        }
    }

    private void highlight() {
        android.text.Editable text = input.getText();
        for (StyleSpan span : text.getSpans(0, text.length(), StyleSpan.class)) {
            text.removeSpan(span);
        }
        for (Entry entry : entries) {
            int end = entry.offset + entry.length;
            if (entry.offset >= 0 && end <= text.length()) {
                text.setSpan(new StyleSpan(Typeface.BOLD), entry.offset, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private void notifyCount() {
        if (callback != null) {
            callback.onCount(entries.size());
        }
    }

    /**
     * Shows the text's mentions as clickable names in the app's colour; a click reports the user
     * to onMentionClick.
     */
    public static void applyClickableMentions(TextView view, ArrayList<Mention> mentions,
                                              MentionWatcher.MentionCallback callback) {
        if (mentions == null || mentions.isEmpty()) {
            return;
        }
        SpannableString text = new SpannableString(view.getText());
        for (Mention mention : mentions) {
            final Entry entry = toEntry(mention);
            int end = entry.offset + entry.length;
            if (entry.offset < 0 || end > text.length()) {
                continue;
            }
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (callback != null) {
                        callback.onMentionClick(entry.id);
                    }
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    paint.setColor(AppUtils.primaryColor);
                    paint.setFakeBoldText(true);
                    paint.setUnderlineText(false);
                }
            }, entry.offset, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(text);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** The mention's values, read through its JSON form. */
    private static Entry toEntry(Mention mention) {
        JsonObject json = GSON.toJsonTree(mention).getAsJsonObject();
        return new Entry(
                json.has("id") ? json.get("id").getAsInt() : 0,
                json.has("offset") ? json.get("offset").getAsInt() : 0,
                json.has("length") ? json.get("length").getAsInt() : 0,
                json.has("name") && !json.get("name").isJsonNull() ? json.get("name").getAsString() : null);
    }
}
