/*
 * Static helpers used across the app: URL query parsing, placeholder substitution with bold and
 * colour spans over localized texts, tinting of input widgets, formatting of numbers, durations,
 * dates and distances, and factories for the built-in areas, categories and banners marked by
 * fixed negative ids. Most methods keep no state and pass data straight through. The shared state
 * is the SecureRandom used by the random helpers and the four colour fields that initColors fills
 * and the tint helpers read, so initColors should run before any default tint, or those helpers
 * paint with colour 0. Texts and patterns come from StringDecoder or StringUtils.getText, and the
 * tail of the class is a set of aliases that only delegate to the helpers above them.
 */
package com.valtevel.woworker.utils;

import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Base64;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.exifinterface.media.ExifInterface;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Banner;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.DocumentProfile;

import app.links.TextMatch;

import app.response.CoworkerIdentity;

import app.util.CompoundSide;
import app.util.DateUtils;
import app.util.Logger;
import app.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.styled.StyledItem;

import settings.AppSettings;

import version.VersionInfo;

import com.google.gson.Gson;

import strings.StringDecoder;

/**
 * Every member is static and the class keeps mutable static fields with no locking, so the colour
 * fields hold whatever the last initColors call wrote, for every caller in the process.
 */
public class AppUtils {

    private static final String logTag = StringDecoder.decode(-38549576192742L);
    /**
     * Shared by randomLetters and randomIntInRange; being public and non-final, any caller may
     * read or replace it.
     */
    public static SecureRandom random = new SecureRandom();

    /**
     * Returns the prefix up to and including the last non-whitespace character, so leading and
     * inner whitespace stay. Example: for "ab  " the index starts at 4, steps back over 3 and 2,
     * stops at 1 ('b') and returns subSequence(0, 2), "ab". An all-whitespace input ends with i =
     * -1 and gives an empty sequence; null returns a fixed StringDecoder text instead of throwing.
     */
    public static CharSequence trimTrailing(CharSequence s) {
        if (s==null)
            return StringDecoder.decode(-34568141509350L);
        int i= s.length();
        // The empty body is intentional: the pre-decrement and the whitespace test in the
        // condition do all the work.
        while (--i>=0 && Character.isWhitespace(s.charAt(i)))
        {
        }
        return s.subSequence(0, i+1);
    }

    /**
     * When the delimiter is absent lastIndexOf gives -1, the +1 makes it 0, and the whole string
     * comes back; a null string throws NullPointerException.
     */
    public static String getSegmentAfterLastDelimiter(String string) {
        return string.substring(string.lastIndexOf(StringDecoder.decode(-34516601901798L)) + 1);
    }

    /**
     * nextFloat is in [0, 1), so 97 + nextFloat() * 26 lies in [97, 123) and the char cast
     * truncates it to 97..122, the lowercase letters 'a' to 'z'; the result is always 20 of them.
     */
    public static String randomLetters() {
        StringBuilder sb = new StringBuilder(20);

        for (int i = 0; i < 20; i++) {
            sb.append((char) (97 + random.nextFloat() * 26));
        }

        return sb.toString();
    }

    /**
     * Compiled once and reused by containsUrl, and through it by isEmailDomainAllowed.
     */
    private static final Pattern caseInsensitivePattern = Pattern.compile(StringDecoder.decode(-38575345996518L), Pattern.CASE_INSENSITIVE);

    /**
     * Any failure, such as a malformed URL or a URL with no query (getQuery returns null and split
     * throws), is only logged and leaves the initial value in place. On success the answer is
     * whether the key exists, so a key with an empty value still counts as present.
     */
    public static boolean urlHasParam(String url, String param) {
        String value = StringDecoder.decode(-38004115346150L);
        try {
            Map<String, String> query_pairs = parseQueryParams(new URL(url));
            value = query_pairs.get(param);
        } catch (Exception e) {
            Log.i(StringDecoder.decode(-38008410313446L), StringDecoder.decode(-38034180117222L));
        }
        return (value != null);
    }

    /**
     * Same lookup as urlHasParam; the test is a case-sensitive substring match on the URL-decoded
     * value, and a missing key gives false.
     */
    public static boolean urlParamContains(String url, String param, String text) {
        String value = StringDecoder.decode(-38141554299622L);
        try {
            Map<String, String> query_pairs = parseQueryParams(new URL(url));
            value = query_pairs.get(param);
        } catch (Exception e) {
            Log.i(StringDecoder.decode(-38145849266918L), StringDecoder.decode(-38171619070694L));
        }
        return (value != null) && value.contains(text);
    }

    /**
     * LinkedHashMap keeps the parameters in query order, and a repeated key keeps the value of its
     * last occurrence. Each pair is cut at its first separator, so the value may itself contain
     * further separators. A URL without a query makes split throw NullPointerException, and a pair
     * without the separator makes substring(0, -1) throw StringIndexOutOfBoundsException; both
     * reach the caller. Key and value are URL-decoded with the charset named by a StringDecoder
     * text.
     */
    public static Map<String, String> parseQueryParams(URL url) throws UnsupportedEncodingException {
        Map<String, String> query_pairs = new LinkedHashMap<>();
        String query = url.getQuery();
        String[] pairs = query.split(StringDecoder.decode(-37471539401446L));
        for (String pair : pairs) {
            int idx = pair.indexOf(StringDecoder.decode(-37480129336038L));
            query_pairs.put(URLDecoder.decode(pair.substring(0, idx), StringDecoder.decode(-37488719270630L)), URLDecoder.decode(pair.substring(idx + 1), StringDecoder.decode(-37514489074406L)));
        }
        return query_pairs;
    }

    /**
     * find() succeeds when the pattern matches anywhere in the text, not only the whole of it;
     * null text throws.
     */
    public static boolean containsUrl(String text) {
        return caseInsensitivePattern.matcher(text).find();
    }

    /**
     * All four start at 0 and are set only by initColors; primaryColor and highlightColor feed the
     * default tint helpers below.
     */
    public static int primaryColor;
    public static int secondaryColor;
    public static int tertiaryColor;
    public static int highlightColor;

    /**
     * Each call first resets all four to the built-in defaults, so a value that fails isHexColor
     * falls back to those defaults rather than to the previous call's colour. A null primary or
     * secondary reaches isHexColor and throws NullPointerException; tertiary is guarded by the
     * isEmpty check.
     */
    public static void initColors(String primary, String secondary, String tertiary) {
        primaryColor = Color.BLUE;
        secondaryColor = Color.GRAY;
        tertiaryColor = Color.GRAY;
        highlightColor = Color.BLUE;
        if (isHexColor(primary)) {
            primaryColor = Color.parseColor(primary);
            // The highlight colour is the primary text with its first character dropped and a
            // fixed StringDecoder prefix put in front, then parsed again.
            highlightColor = Color.parseColor(StringDecoder.decode(-34327623340774L) + primary.substring(1));
            // With a valid primary, an empty tertiary makes tertiary copy the primary; a non-empty
            // tertiary keeps the default here and is parsed below only if it is itself a valid hex
            // colour.
            tertiaryColor = (!TextUtils.isEmpty(tertiary)) ? tertiaryColor : Color.parseColor(primary);
        }
        if (isHexColor(secondary)) {
            secondaryColor = Color.parseColor(secondary);
        }
        if ((!TextUtils.isEmpty(tertiary)) && (isHexColor(tertiary))) {
            tertiaryColor = Color.parseColor(tertiary);
        }
    }

    /**
     * The markers stay in the text; only bold spans are added. Each pass bolds from pos through
     * the character at start, then moves pos one past the next occurrence of its own marker at or
     * after start, and start to the next occurrence of its marker at or after pos. The first span
     * therefore always begins at index 0. The loop ends when either search returns -1; text
     * without the first marker comes back with no spans.
     */
    public static SpannableString boldBetweenMarkers(StringBuilder text) {
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(StringDecoder.decode(-37364165219046L));
        if (start != -1) {
            int pos = 0;
            while (pos != -1 && start != -1) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), pos, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                pos = text.indexOf(StringDecoder.decode(-37372755153638L), start);
                if (pos != -1) {
                    pos++;
                }
                start = text.indexOf(StringDecoder.decode(-37381345088230L), pos);
            }
        }
        return spannable;
    }

    /**
     * True only when the text after the last separator equals one fixed StringDecoder value,
     * ignoring case; with no separator the whole path is compared. A null path throws.
     */
    public static boolean hasExtension(String path) {
        String rightMostSegment = path.substring(path.lastIndexOf(StringDecoder.decode(-34104285041382L)) + 1);
        return rightMostSegment.toLowerCase().equals(StringDecoder.decode(-34112874975974L));
    }

    /**
     * Lower-cases the argument and compares it with four fixed StringDecoder values, so it must
     * already be the bare extension, as getExtension gives it to isImageUrl. Null throws.
     */
    public static boolean isImageExtension(String ext) {
        ext = ext.toLowerCase();
        return ext.equals(StringDecoder.decode(-33949666218726L)) || ext.equals(StringDecoder.decode(-33966846087910L)) ||
                ext.equals(StringDecoder.decode(-33984025957094L)) || ext.equals(StringDecoder.decode(-34005500793574L));
    }

    /**
     * dotPos > 0 rather than >= 0, so a path whose only separator is its first character, or that
     * has none, is not a video. The extension after the last separator is lower-cased before the
     * four comparisons.
     */
    public static boolean isVideoExtension(String path) {
        int dotPos = path.lastIndexOf(StringDecoder.decode(-34022680662758L));
        if (dotPos > 0) {
            String ext = path.substring(dotPos + 1).toLowerCase();
            return ext.equals(StringDecoder.decode(-34031270597350L)) ||
                    ext.equals(StringDecoder.decode(-34048450466534L)) ||
                    ext.equals(StringDecoder.decode(-34069925303014L)) || ext.equals(StringDecoder.decode(-34087105172198L));
        }
        return false;
    }

    /**
     * setDataSource gets an empty header map. getFrameAtTime with no arguments returns a frame the
     * retriever picks as representative, or null when none can be extracted.
     */
    public static Bitmap getVideoFrame(String path) throws Throwable {
        MediaMetadataRetriever mmr = null;
        try {
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(path, new HashMap<>());
            return mmr.getFrameAtTime();
        } catch (Exception e) {
            Logger.error(StringDecoder.decode(-35908171305702L), StringDecoder.decode(-35933941109478L), e);
            // Every failure is logged and rethrown as a plain Throwable that carries only the
            // original message, so callers must catch Throwable and the original exception is not
            // attached as its cause.
            throw new Throwable(
                    StringDecoder.decode(-36019840455398L) + e.getMessage());
        } finally {
            // The finally block frees the retriever on both the success and failure paths; close()
            // exists on MediaMetadataRetriever only from API 29, hence the version check.
            if (mmr != null) {
                mmr.release();
                if (Build.VERSION.SDK_INT >= 29) {
                    mmr.close();
                }
            }
        }
    }

    /**
     * Cuts at the first occurrence of one marker, returns null when the separator never occurs,
     * keeps the text after the last separator, then cuts at two further markers and lower-cases
     * the rest. Each cut keeps the text before its marker, so a marker at index 0 of the name
     * leaves an empty string. Null input throws.
     */
    public static String extractFileName(String mediaUri) {
        if (mediaUri.contains(StringDecoder.decode(-35787912221414L))) {
            mediaUri = mediaUri.substring(0, mediaUri.indexOf(StringDecoder.decode(-35796502156006L)));
        }
        if (mediaUri.lastIndexOf(StringDecoder.decode(-35805092090598L)) == -1) {
            return null;
        }
        String mediaName = mediaUri.substring(mediaUri.lastIndexOf(StringDecoder.decode(-35813682025190L)) + 1);
        if (mediaName.contains(StringDecoder.decode(-35822271959782L))) {
            mediaName = mediaName.substring(0, mediaName.indexOf(StringDecoder.decode(-35830861894374L)));
        }
        if (mediaName.contains(StringDecoder.decode(-35839451828966L))) {
            mediaName = mediaName.substring(0, mediaName.indexOf(StringDecoder.decode(-35848041763558L)));
        }

        return mediaName.toLowerCase();
    }

    /**
     * The extension is whatever follows the last separator, or the whole path if there is none;
     * MimeTypeMap returns null for extensions it does not know, so callers must handle null on
     * both paths.
     */
    public static String getMimeType(String filePath) {
        if (filePath != null) {
            String extension = filePath.substring(filePath.lastIndexOf(StringDecoder.decode(-35182321832678L)) + 1);
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return null;
    }

    /**
     * Empty input or a null item yields a fixed StringDecoder text, not the input. Otherwise
     * String.replace swaps every occurrence of the placeholder token, not just the first. Many
     * aliases at the end of the class delegate here.
     */
    public static String replacePlaceholder(String input, String item1) {
        if (TextUtils.isEmpty(input) || item1 == null) {
            return StringDecoder.decode(-34271788765926L);
        }
        return input.replace(StringDecoder.decode(-34276083733222L), item1);
    }

    /**
     * The first token is replaced before the second, so if item1 itself contains the second token
     * it is rewritten too. With a null item1 the second replacement still runs, on the fixed
     * fallback text returned by replacePlaceholder.
     */
    public static String replaceTwoPlaceholders(String input, String item1, String item2) {
        String result = replacePlaceholder(input, item1);
        if (item2 != null) {
            result = result.replace(StringDecoder.decode(-34293263602406L), item2);
        }
        return result;
    }

    /**
     * Chains on the same pattern, so the first, then second, then third order of replacements
     * holds here as well.
     */
    public static String replaceThreePlaceholders(String input, String item1, String item2, String item3) {
        String result = replaceTwoPlaceholders(input, item1, item2);
        if (item3 != null) {
            result = result.replace(StringDecoder.decode(-34310443471590L), item3);
        }
        return result;
    }

    /**
     * Produces the count, a fixed separator, then a key chosen by amount: exactly 1 takes
     * lngKeyOne, anything above 1 takes lngKeyN, and 0 and every negative take lngKeyZero.
     * Example: amount 3 gives "3", the separator and lngKeyN.
     */
    public static String buildPluralKey(String lngKeyZero, String lngKeyOne, String lngKeyN, int amount) {
        StringBuilder sb = new StringBuilder();
        sb.append(amount);
        sb.append(StringDecoder.decode(-33150802301670L));
        if (amount == 1) {
            sb.append(lngKeyOne);
        } else if (amount > 1) {
            sb.append(lngKeyN);
        } else {
            sb.append(lngKeyZero);
        }
        return sb.toString();
    }

    /**
     * Bold goes on the first occurrence of each value in the finished text, which may lie in the
     * template's own wording rather than where the placeholder was. If a value is not found,
     * indexOf gives -1 and setSpan throws; a null item2 reaches indexOf(null) and throws
     * NullPointerException.
     */
    public static Spannable boldPlaceholders(String input, String item1, String item2) {
        input = replaceTwoPlaceholders(input, item1, item2);
        int item1StartIndex = input.indexOf(item1);
        int item2StartIndex = input.indexOf(item2);
        Spannable spannable = new SpannableString(input);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), item1StartIndex, item1StartIndex + item1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), item2StartIndex, item2StartIndex + item2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Same rule as boldPlaceholders for one value: the first occurrence of item is bolded, and a
     * missing item makes setSpan throw on the -1 start.
     */
    public static Spannable boldPlaceholder(String input, String item) {
        input = replacePlaceholder(input, item);
        int indexBold = input.indexOf(item);
        Spannable spannable = new SpannableString(input);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), indexBold, item.length() + indexBold, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * The pattern is compiled anew on every call. Null or empty input yields an empty list;
     * otherwise each match is added in order of appearance.
     */
    public static ArrayList<String> extractDelimitedTokens(String input) {
        ArrayList<String> tokens = new ArrayList<>();
        if (!TextUtils.isEmpty(input)) {
            Matcher matcher = Pattern.compile(StringDecoder.decode(-33533054391014L)).matcher(input);
            while (matcher.find()) {
                String token = matcher.group();
                // Drops the enclosing delimiters of the match
                if (token.startsWith(StringDecoder.decode(-33906716545766L)) && token.endsWith(StringDecoder.decode(-33915306480358L))) {
                    // Exactly one character is taken off each end, whatever the lengths of the two
                    // markers tested above.
                    token = token.substring(1, token.length() - 1);
                }
                tokens.add(token);
            }
        }
        return tokens;
    }

    /**
     * sideIndex turns the side into an array index. The drawable is forced to fixed 110 by 55
     * pixel bounds, and mutate() gives it its own state so the colour filter does not spread to
     * other users of the same drawable. All four drawables are set back together because
     * setCompoundDrawablesRelative replaces every side at once. A missing drawable leaves the view
     * untouched.
     */
    public static void tintCompoundDrawable(EditText view, CompoundSide side, int color) {
        int index = sideIndex(side);
        Drawable[] drawables = view.getCompoundDrawablesRelative();
        Drawable drawable = view.getCompoundDrawablesRelative()[index];
        if (drawable != null) {
            drawable.setBounds(0, 0, 110, 55);
            drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            drawables[index] = drawable;
            view.setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
    }

    /**
     * Returns -1 only for a side that none of the cases names, which would make the array access
     * in tintCompoundDrawable throw.
     */
    private static int sideIndex(CompoundSide side) {
        switch (side) {
            case START: return 0;
            case TOP:   return 1;
            case BOTTOM:return 2;
            case END:   return 3;
        }
        return -1;
    }

    /**
     * Reaches private fields of TextView and of its editor object through reflection, with field
     * names from StringDecoder: it reads the cursor drawable resource, tints the loaded drawable
     * with SRC_IN, and stores it twice in the editor's two-slot drawable array. Any exception,
     * such as a field that does not exist on the running Android version, is swallowed and the
     * cursor keeps its default colour. A null view does nothing.
     */
    public static void tintCursor(EditText view, int color) {
        if (view != null) {
            try {
                Field fCursorDrawableRes = TextView.class.getDeclaredField(StringDecoder.decode(-33159392236262L));
                fCursorDrawableRes.setAccessible(true);
                int drawableResId = fCursorDrawableRes.getInt(view);
                Field fEditor = TextView.class.getDeclaredField(StringDecoder.decode(-33240996614886L));
                fEditor.setAccessible(true);
                Object editor = fEditor.get(view);
                Drawable drawable = ContextCompat.getDrawable(view.getContext(), drawableResId);
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                Drawable[] drawables = {drawable, drawable};
                Field fCursorDrawable = editor.getClass().getDeclaredField(StringDecoder.decode(-33275356353254L));
                fCursorDrawable.setAccessible(true);
                fCursorDrawable.set(editor, drawables);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Multiplying by 1L first makes the product a long; in int arithmetic, 4096-byte blocks times
     * 1,000,000 blocks (about 4.1e9) would overflow. Dividing by 1024 * 1024 gives mebibytes, e.g.
     * 4096 * 262144 bytes gives 1024.0.
     */
    public static float getFreeStorageMb() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return (1L * statFs.getBlockSize() * statFs.getAvailableBlocks()) / (1024f * 1024f);
    }

    /**
     * Scales only the alpha channel and keeps red, green and blue. Example: an opaque colour
     * (alpha 255) with factor 0.7 gives round(178.5) = 179.
     */
    public static int withAlpha(int color, float factor) {
        return Color.argb(Math.round(Color.alpha(color) * factor), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Thumb and track get the same colour with SRC_ATOP; each drawable is skipped when absent, and
     * a null switch does nothing.
     */
    public static void tintSwitch(Switch switchCtrl, int color) {
        if (switchCtrl != null) {
            if (switchCtrl.getThumbDrawable() != null) {
                switchCtrl.getThumbDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
            if (switchCtrl.getTrackDrawable() != null) {
                switchCtrl.getTrackDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    public static void tintSwitchCompat(SwitchCompat switchCtrl, int colorOff, int colorOn) {
        if (switchCtrl != null) {
            // ColorStateList uses the first spec that matches, so order matters: the negated
            // attribute matches the unchecked state and the positive one the checked state.
            int[][] states = new int[][]{
                    new int[]{-android.R.attr.state_checked}, // unchecked
                    new int[]{android.R.attr.state_checked} // checked
            };
            int[] thumbColors = new int[]{colorOff, colorOn};
            // Tracks use the same colours at 70 percent of their alpha, so an opaque colour gets
            // alpha 179 through withAlpha.
            int[] trackColors = new int[]{withAlpha(colorOff, (float) 0.7), withAlpha(colorOn, (float) 0.7)};
            Drawable thumbDrawable = DrawableCompat.wrap(switchCtrl.getThumbDrawable());
            DrawableCompat.setTintList(thumbDrawable, new ColorStateList(states, thumbColors));
            Drawable trackDrawable = DrawableCompat.wrap(switchCtrl.getTrackDrawable());
            DrawableCompat.setTintList(trackDrawable, new ColorStateList(states, trackColors));
        }
    }

    public static void tintCheckBox(CheckBox checkBox) {
        if (checkBox != null) {
            // The empty state set matches every state; with primaryColor in both slots the box
            // looks the same checked or not, and it reads whatever initColors last stored.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_checked},
                    new int[]{}
            };
            int[] colors = new int[]{primaryColor, primaryColor};
            CompoundButtonCompat.setButtonTintList(checkBox, new ColorStateList(states, colors));
        }
    }

    public static void tintRadioButton(RadioButton radioButton, int color) {
        if (radioButton != null) {
            // Both states get the same colour; invalidate() makes the button redraw with the new
            // tint list.
            radioButton.setButtonTintList(new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_checked},
                            new int[]{android.R.attr.state_checked}},
                    new int[]{
                            color,
                            color
                    }
            ));
            radioButton.invalidate();
        }
    }

    public static void tintSpinner(Spinner spinner) {
        if (spinner != null) {
            // Uses the shared primaryColor; a spinner without a background throws
            // NullPointerException at getBackground().
            spinner.getBackground().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public static void applyDefaultTint(EditText editText) {
        // Depends on initColors having set primaryColor and highlightColor; before that both are
        // 0.
        tintEditText(editText, primaryColor, highlightColor);
    }

    /**
     * Applies several layers in order: EditTextTint.apply, background tint list, background colour
     * filter, selection highlight, cursor through reflection, then the start compound drawable in
     * the accent colour and the end one in the black30 resource colour. An EditTextTintError is
     * logged and skips every later step. On NoSuchMethodError the catch re-applies only background
     * tint, filter and cursor, so highlight and compound drawables depend on how far the try got.
     * A null field does nothing.
     */
    public static void tintEditText(EditText et, int accentColor, int itemHighlightColor) {
        ColorStateList csl = ColorStateList.valueOf(accentColor);
        if (et != null) {
            try {
                EditTextTint.apply(et, accentColor);
                // API 21 calls the platform setter directly; every other level goes through
                // ViewCompat.
                if (Build.VERSION.SDK_INT == 21) {
                    et.setBackgroundTintList(csl);
                } else {
                    ViewCompat.setBackgroundTintList(et,csl);
                }

                et.getBackground().setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
                et.setHighlightColor(itemHighlightColor);
                tintCursor(et, accentColor);
                tintCompoundDrawable(et, CompoundSide.START, accentColor);
                tintCompoundDrawable(et, CompoundSide.END, et.getContext().getResources().getColor(R.color.black30));
            } catch (EditTextTint.EditTextTintError e) {
                Logger.error(StringDecoder.decode(-33344075829990L), StringDecoder.decode(-33369845633766L), e);
            } catch (NoSuchMethodError e) {
                Logger.error(StringDecoder.decode(-33434270143206L), StringDecoder.decode(-33460039946982L), e);
                ViewCompat.setBackgroundTintList(et,csl);
                et.getBackground().setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
                tintCursor(et, accentColor);
            }
        }
    }

    /**
     * setAlphaComponent replaces the alpha with 25 of 255, so the selection highlight is the same
     * hue at about 10 percent opacity.
     */
    public static void applyTint(EditText editText, int color) {
        tintEditText(editText, color, ColorUtils
                .setAlphaComponent(color, 25));
    }

    /**
     * Drops the first character of colorString, puts a fixed StringDecoder prefix and sign in
     * front, and parses the result; Color.parseColor throws IllegalArgumentException when the
     * built text is not a colour it knows.
     */
    public static int parseHexColor(String colorString, String sign) {
        colorString = StringDecoder.decode(-33524464456422L) + sign + colorString.substring(1);
        return Color.parseColor(colorString);
    }

    public static String getDefaultLanguage() {
        Locale loc = Locale.getDefault();
        return loc.getLanguage();
    }

    /**
     * The test is a case-sensitive startsWith on one StringDecoder text; when it fails, another
     * StringDecoder text is prepended. A null url throws.
     */
    public static String ensureHttpPrefix(String url) {
        if (!url.startsWith(StringDecoder.decode(-37411409859302L))) {
            return StringDecoder.decode(-37432884695782L) + url;
        }
        return url;
    }

    public static Spanned fromHtml(String html) {
        Spanned spanned;
        // FROM_HTML_MODE_LEGACY on API 24 and later keeps the parsing behaviour of the
        // single-argument call used on older versions.
        if (Build.VERSION.SDK_INT >= 24) {
            spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(html);
        }
        return spanned;
    }

    /**
     * Each pass takes the first opening marker, the next end marker after it, and the next closing
     * marker after that end. The closing marker is replaced first: it lies at or after openEnd, so
     * openStart and openEnd still point at the same characters when the opening segment is
     * rewritten by three replacements. The first of those replaces the opening marker itself,
     * which is what lets the loop end. Text with an opening marker but no later end or closing
     * marker makes indexOf return -1 and substring throw.
     */
    private static String normalizeMarkup(String tag) {
        while (tag.contains(StringDecoder.decode(-34894559023846L))) {
            int openStart = tag.indexOf(StringDecoder.decode(-34894559023846L));
            int openEnd = tag.indexOf(StringDecoder.decode(-34976163402470L), openStart);
            int closeStart = tag.indexOf(StringDecoder.decode(-34984753337062L), openEnd);

            tag = tag
                    .substring(0, closeStart) + StringDecoder
                    .decode(-35019113075430L) + tag
                    .substring(closeStart + StringDecoder
                            .decode(-35053472813798L)
                            .length());

            int start = openStart;
            int end = openEnd;

            String flag = tag.substring(start, end);
            flag = flag
                    .replace(StringDecoder.decode(-34894559023846L),
                    StringDecoder.decode(-35087832552166L));
            flag = flag
                    .replace(StringDecoder.decode(-35143667127014L),
                    StringDecoder.decode(-35156552028902L));
            flag = flag
                    .replace(StringDecoder.decode(-35165141963494L),
                    StringDecoder.decode(-35173731898086L));

            tag = tag
                    .substring(0, start) +
                            flag + tag
                    .substring(end);
        }
        return tag;
    }

    /**
     * Runs normalizeMarkup first, then five fixed replacements in sequence, each over the output
     * of the one before, so a later pattern also sees text produced by an earlier one; trailing
     * whitespace is removed last. A null html throws inside normalizeMarkup.
     */
    public static String cleanHtml(String html) {
        String result = normalizeMarkup(html)
                .replace(StringDecoder.decode(-34709875430118L), StringDecoder.decode(-34727055299302L))
                .replace(StringDecoder.decode(-34744235168486L), StringDecoder.decode(-34770004972262L))
                .replace(StringDecoder.decode(-34795774776038L), StringDecoder.decode(-34812954645222L))
                .replace(StringDecoder.decode(-34830134514406L), StringDecoder.decode(-34855904318182L))
                .replace(StringDecoder.decode(-34881674121958L), StringDecoder.decode(-34890264056550L));

        // subSequence(0, length) is the whole string.
        return trimTrailing(result.subSequence(0, result.length())).toString();
    }

    // Rewrites every segment that opens with one of two markers and ends at the nearest of three terminators
    public static String replaceWithinSegments(String input) {
        // Positions are found in the unchanged input while edits go to result, so indexes never
        // shift during the scan.
        boolean searching = true;
        int from = 0;
        String result = input;
        while (searching) {
            int start = input.indexOf(StringDecoder.decode(-36333373068006L), from);
            int altStart = input.indexOf(StringDecoder.decode(-36354847904486L), from);
            // altStart is used whenever start is missing or altStart is found at or before it, so
            // the earlier of the two opening markers wins and a tie goes to altStart.
            if (start == -1 || start >= altStart && altStart != -1) {
                start = altStart;
            }
            if (start == -1) {
                searching = false;
                continue;
            }
            List<Integer> ends = new ArrayList<>();
            ends.add(indexOrLength(input, StringDecoder.decode(-36372027773670L), start));
            ends.add(indexOrLength(input, StringDecoder.decode(-36380617708262L), start));
            ends.add(indexOrLength(input, StringDecoder.decode(-36389207642854L), start));
            // Sorting the three candidates puts the nearest terminator first. A missing terminator
            // counts as the input's length, so a segment with none runs to the end, the next
            // search starts at the length, finds nothing, and the loop stops.
            Collections.sort(ends);
            from = ends.get(0);
            String segment = input.substring(start, from);
            // String.replace rewrites every copy of the segment text anywhere in result, not only
            // the one at start, so identical segments elsewhere change too.
            result = result.replace(segment,
                    segment.replace(StringDecoder.decode(-36397797577446L), StringDecoder.decode(-36406387512038L))
                    .replace(StringDecoder.decode(-36423567381222L), StringDecoder.decode(-36432157315814L)));
        }
        return result;
    }

    /**
     * Mapping "not found" to the input length makes missing terminators sort last in
     * replaceWithinSegments.
     */
    private static int indexOrLength(String input, String search, int from) {
        int index = input.indexOf(search, from);
        return index == -1 ? input.length() : index;
    }

    /**
     * The separator given to split is a regular expression. With two or more words the result is
     * the first character of each of the first two, a fixed fallback standing in for an empty
     * word; with one word it is its first two characters, or one if that is all there is. Example:
     * words "ana" and "rosa" give "AR", the single word "jo" gives "JO". A name that is empty
     * after trim() leaves one empty word, and substring(0, 1) on it throws; null or empty names
     * give the uppercased fixed default.
     */
    public static String getInitials(String name) {
        String initials = StringDecoder.decode(-36449337184998L);
        if (!TextUtils.isEmpty(name)) {
            String[] words = name.trim().split(StringDecoder.decode(-36453632152294L));
            if (words.length > 1) {
                String firstFallback = StringDecoder.decode(-36462222086886L);
                String secondFallback = StringDecoder.decode(-36466517054182L);
                initials = (!TextUtils.isEmpty(words[0]) ? words[0].substring(0, 1) : firstFallback)
                        + (!TextUtils.isEmpty(words[1]) ? words[1].substring(0, 1) : secondFallback);
            } else {
                initials = words[0].length() > 1 ? words[0].substring(0, 2) : words[0].substring(0, 1);
            }
        }
        return initials.toUpperCase();
    }

    public static String removeTrailingSuffixes(String input) {
        StringDecoder.decode(-34572436476646L);
        StringDecoder.decode(-34598206280422L);
        // Keeps stripping either recognised suffix from the end, trimming whitespace after each
        // cut, until neither remains, so stacked or mixed suffixes all go. The first suffix is
        // checked first, and continue restarts the test after each removal.
        while (input.endsWith(StringDecoder.decode(-34606796215014L)) || input.endsWith(StringDecoder.decode(-34632566018790L))) {
            if (input.endsWith(StringDecoder.decode(-34641155953382L))) {
                input = input.substring(0, input.length() - StringDecoder.decode(-34666925757158L).length()).trim();
                continue;
            }
            if (input.endsWith(StringDecoder.decode(-34692695560934L))) {
                input = input.substring(0, input.length() - StringDecoder.decode(-34701285495526L).length()).trim();
            }
        }
        return input;
    }

    /**
     * Cycles through 1 to 7, with 7 wrapping back to 1. The map is rebuilt on every call; any
     * other value makes map.get return null, and unboxing it for the int return throws
     * NullPointerException.
     */
    public static int nextValue(int value) {
        Map<Integer, Integer> map = new HashMap<>();
        map.put(1,2);
        map.put(2,3);
        map.put(3,4);
        map.put(4,5);
        map.put(5,6);
        map.put(6,7);
        map.put(7,1);

        return map.get(value);
    }

    /**
     * Each value from 2 to 7 maps to one less and 1 maps to 0; passing 0 or anything outside 1 to
     * 7 gives null, and the unboxing throws NullPointerException.
     */
    public static int previousValue(int value) {
        Map<Integer, Integer> map = new HashMap<>();
        map.put(2,1);
        map.put(3,2);
        map.put(4,3);
        map.put(5,4);
        map.put(6,5);
        map.put(7,6);
        map.put(1,0);

        return map.get(value);
    }

    /**
     * Returns the text after the last separator, or the whole url when there is none; a null or
     * empty url gives a fixed default text.
     */
    public static String getExtension(String url) {
        String resultStr = StringDecoder.decode(-37398524957414L);
        if (!TextUtils.isEmpty(url)) {
            resultStr  =  url.substring(url.lastIndexOf(StringDecoder.decode(-37402819924710L)) + 1);
        }
        return resultStr;
    }

    public static double parseDoubleSafe(String input) {
        // One fixed text is swapped for another before parsing; a null input throws here, outside
        // the try.
        input = input.replace(StringDecoder.decode(-36930373522150L), StringDecoder.decode(-36938963456742L));
        double result = 0;
        // Any unparseable text gives 0, so a real zero and a failed parse look the same to the
        // caller.
        try {
            result = Double.parseDouble(input);
        } catch (NumberFormatException ignored) {}
        return result;
    }

    /**
     * Integer.parseInt also throws NumberFormatException for null and for values beyond the int
     * range, so those, like "12a", return defaultValue.
     */
    public static int parseIntOrDefault(String input, int defaultValue) {
        int result = defaultValue;
        try {
            result = Integer.parseInt(input);
        } catch (NumberFormatException ignored) {}
        return result;
    }

    /**
     * True only for "true" in any letter case; null and every other text give false.
     */
    public static boolean parseBooleanSafe(String input) {
        return Boolean.parseBoolean(input);
    }

    /**
     * Rounds to the nearest minute first, then splits into hours and remaining minutes. Example:
     * 5430 seconds have 30 left over, round up to 5460, which is 1 hour 31 minutes and takes the
     * hours-and-minutes form; 3600 takes the hours-only form; 29 seconds round down to 0 and give
     * "0" with the minutes label. DecimalFormat with the default locale pattern may add grouping
     * separators to large hour counts.
     */
    public static String formatDuration(long secondsIn) {
        secondsIn = roundToMinute(secondsIn);
        long hours = TimeUnit.SECONDS.toHours(secondsIn);
        long minutes = TimeUnit.SECONDS.toMinutes(secondsIn - TimeUnit.HOURS.toSeconds(hours));
        long seconds = TimeUnit.MINUTES.toSeconds(minutes);
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        if (hours > 0 && minutes > 0) {
            return df.format((float) hours) + StringDecoder.decode(-32094240346854L)
                    + df.format((float) minutes) + StringDecoder.decode(-32107125248742L);
        } else if (hours > 0) {
            return df.format((float) hours) + StringDecoder.decode(-32115715183334L);
        }
        return df.format((float) minutes) + StringDecoder.decode(-32124305117926L);
    }

    /**
     * No rounding here: leftover seconds are dropped, so 3725 seconds give 1 hour and 2 minutes;
     * the layout comes from a StringDecoder format string.
     */
    public static String formatHoursMinutes(long secondsIn) {
        long hours = TimeUnit.SECONDS.toHours(secondsIn);
        long minutes = TimeUnit.SECONDS.toMinutes(secondsIn - TimeUnit.HOURS.toSeconds(hours));
        long seconds = TimeUnit.MINUTES.toSeconds(minutes);
        return String.format(StringDecoder.decode(-32141484987110L), hours, minutes);
    }

    /**
     * Rounds half up at 30 seconds: 89 becomes 60 and 90 becomes 120. For negative input the
     * remainder is negative and below 30, so -10 moves to 0.
     */
    public static long roundToMinute(long secondsCount) {
        long aux = secondsCount % 60;
        if (aux >= 30) {
            secondsCount += (60 - aux);
        } else {
            secondsCount -= aux;
        }
        return secondsCount;
    }

    /**
     * The mask drops the alpha byte and keeps the 24 colour bits, so 0x80FF0000 and 0xFFFF0000
     * format the same.
     */
    public static String toHexColor(int color) {
        return String.format(StringDecoder.decode(-34525191836390L), (color & 0x00ffffff));
    }

    /**
     * Both ends are inclusive: for min 3 and max 5, nextInt(3) returns 0 to 2 and the result is 3
     * to 5. A max below min makes the bound non-positive and nextInt throws
     * IllegalArgumentException.
     */
    public static int randomIntInRange(int min, int max) {
        return random.nextInt((max - min) + 1) + min;
    }

    /**
     * The offset is taken at the current instant, so daylight saving is included; integer division
     * truncates, so a zone at +5:30 (19,800,000 ms) reports 5.
     */
    public static int getTimezoneOffsetHours() {
        return TimeZone.getDefault().getOffset(new Date().getTime()) / 3600000;
    }

    /**
     * Weighs the channels with the Rec. 709 luma coefficients on the 0 to 255 scale and calls
     * anything under 190 dark. Example: pure green gives 255 * 0.7152 = 182.4 and counts as dark;
     * white gives 255 and does not.
     */
    public static boolean isDarkColor(int color) {
        return Color.red(color) * 0.2126 + Color.green(color) * 0.7152 + Color.blue(color) * 0.0722 < 190.0;
    }

    /**
     * The text first goes through DateUtils.formatDate with a fixed pattern, then is split; fewer
     * than three parts make the index access throw ArrayIndexOutOfBoundsException.
     */
    public static VersionInfo parseVersion(String pushVersion) {
        pushVersion = DateUtils.formatDate(pushVersion,
                StringDecoder.decode(-31407045579494L));
        String[] versionInArray = pushVersion.split(StringDecoder.decode(-31467175121638L));
        return new VersionInfo(versionInArray[0], versionInArray[1], versionInArray[2]);
    }

    /**
     * The address must first match the shared pattern. Both texts are lower-cased before the
     * emptiness test, so a null formDomains throws. The domain is the second piece after splitting
     * the address; the allowed list is split with another pattern and compared by exact equality,
     * so an entry with surrounding spaces never matches. An empty list allows nothing.
     */
    public static boolean isEmailDomainAllowed(String email, String formDomains) {
        if (!containsUrl(email)) {
            return false;
        }
        formDomains = formDomains.toLowerCase();
        email = email.toLowerCase();
        if (!TextUtils.isEmpty(formDomains)) {
            String emailDomain = email.split(StringDecoder.decode(-38278993253094L))[1];
            String[] domains = formDomains.split(StringDecoder.decode(-38287583187686L));
            List<String> allowedDomains = Arrays.asList(domains);
            return allowedDomains.contains(emailDomain);
        }
        return false;
    }

    /**
     * Builds the day-of-month number, a fixed separator and, uppercased, either a fixed localized
     * text when today is true or the weekday name. The number is bold; the 60 percent size span
     * starts one character after the number and covers text.length() characters; the whole label
     * is white when today is true and gray otherwise.
     */
    public static SpannableString formatDateLabel(String dateStr, boolean today) {
        Calendar calendar = Calendar.getInstance();
        Date date = DateUtils.parseDate(dateStr);
        calendar.setTime(date);
        String number = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        String dayName = getWeekdayName(calendar.get(Calendar.DAY_OF_WEEK));
        String text = (today) ? StringUtils.getText(StringDecoder.decode(-31475765056230L)) : dayName;
        text = text.toUpperCase();
        SpannableString label = new SpannableString(number + StringDecoder.decode(-31540189565670L) + text);
        label.setSpan(new StyleSpan(Typeface.BOLD), 0, number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        label.setSpan(new RelativeSizeSpan(0.6f), number.length() + 1, number.length() + text.length() + 1, 0);
        if (today) {
            label.setSpan(new ForegroundColorSpan(Color.WHITE), 0, label.length(), 0);
        } else {
            label.setSpan(new ForegroundColorSpan(Color.GRAY), 0, label.length(), 0);
        }
        return label;
    }

    /**
     * Maps Calendar's day constants to localized texts through StringUtils.getText; a value that
     * is not one of the seven Calendar day constants gets a fixed fallback text.
     */
    private static String getWeekdayName(int dayOfWeek) {
        return dayOfWeek == Calendar.MONDAY ? StringUtils.getText(StringDecoder.decode(-31608909042406L)) :
                    dayOfWeek == Calendar.TUESDAY ? StringUtils.getText(StringDecoder.decode(-31677628519142L)) :
                    dayOfWeek == Calendar.WEDNESDAY ? StringUtils.getText(StringDecoder.decode(-31746347995878L)) :
                    dayOfWeek == Calendar.THURSDAY ? StringUtils.getText(StringDecoder.decode(-31815067472614L)) :
                    dayOfWeek == Calendar.FRIDAY ? StringUtils.getText(StringDecoder.decode(-31883786949350L)) :
                    dayOfWeek == Calendar.SATURDAY ? StringUtils.getText(StringDecoder.decode(-31952506426086L)) :
                    dayOfWeek == Calendar.SUNDAY ? StringUtils.getText(StringDecoder.decode(-32021225902822L)) :
                    StringDecoder.decode(-32089945379558L);
    }

    /**
     * Bold covers the text before the first occurrence of a fixed marker and the smaller size runs
     * from that marker to the end; if the formatted date lacks the marker, indexOf returns -1 and
     * setSpan throws.
     */
    public static SpannableString formatSectionTitle(String dateStr) {
        String text = DateUtils.formatDate(dateStr, StringDecoder.decode(-31548779500262L)).toUpperCase();
        SpannableString label = new SpannableString(text);
        label.setSpan(new StyleSpan(Typeface.BOLD), 0, text.indexOf(StringDecoder.decode(-31591729173222L)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        label.setSpan(new RelativeSizeSpan(0.6f), text.indexOf(StringDecoder.decode(-31600319107814L)), text.length(), 0);
        label.setSpan(new ForegroundColorSpan(Color.GRAY), 0, label.length(), 0);
        return label;
    }

    /**
     * Replaces every occurrence, not just the first; a null list throws.
     */
    public static String replaceSeparators(String list) {
        return list.replace(StringDecoder.decode(-36470812021478L), StringDecoder.decode(-36479401956070L));
    }

    /**
     * String.split drops trailing empty strings, so a trailing separator does not produce an empty
     * last segment; a path made only of separators yields an empty array and tokens[-1] throws.
     */
    public static String lastPathSegment(String path) {
        String[] tokens = path.split(StringDecoder.decode(-35899581371110L));
        return tokens[tokens.length - 1];
    }

    /**
     * Scales baseSize by the ratio of measure to reference, then clamps it between a quarter and
     * twice baseSize. Example with base 16 and reference 360: measure 720 gives 32, the maximum;
     * 1080 gives 48, clamped to 32; 45 gives 2, raised to 4. Integer division makes the minimum 0
     * for bases under 4.
     */
    public static int clampScaledValue(int baseSize, int referenceSizeDp, int measureInPixelsDp) {
        int scaled = (int) (measureInPixelsDp / (double) referenceSizeDp * baseSize);
        int min = baseSize / 4;
        int max = baseSize * 2;
        return Math.min(Math.max(scaled, min), max);
    }

    /**
     * Id and type are both "-7", matching createHomeCategory's id. The icon is a drawable resource
     * id written as a string unless a non-empty section value is given, which is then used as is.
     * This is the only area factory here that sets an empty category list.
     */
    public static CompanyArea createHomeArea(String sharedMessagesSection) {
        CompanyArea companyArea = new CompanyArea();
        companyArea.setId(String.valueOf(-7));
        companyArea.setType(String.valueOf(-7));
        companyArea.setName(StringUtils.getText(StringDecoder
                .decode(-33129327465190L)));
        if (TextUtils.isEmpty(sharedMessagesSection)) {
            companyArea.setIcon(String.valueOf(R.drawable
                    .grouppickercell_icon_home));
        } else {
            companyArea.setIcon(sharedMessagesSection);
        }
        companyArea.setCategories(new ArrayList<>());
        companyArea.setInteractiveEnabled(1);
        return companyArea;
    }

    /**
     * Sets no type and no categories, leaving those at CompanyArea's defaults; its id "-5" matches
     * createGroupsCategory.
     */
    public static CompanyArea createGroupsArea() {
        CompanyArea area = new CompanyArea();
        area.setId(String.valueOf(-5));
        area.setName(StringUtils.getText(StringDecoder
                .decode(-32987593544422L)));
        area.setIcon(String.valueOf(R.drawable
                .grouppickercell_icon_groups));
        area.setInteractiveEnabled(1);
        return area;
    }

    /**
     * The only area here that also enables reactions, comments and likes; its type "5" is the type
     * number that createHomeCategory and createNetworkCategory use and filterCategoriesByType
     * keeps.
     */
    public static CompanyArea createNetworkArea() {
        CompanyArea area = new CompanyArea();
        area.setId(String.valueOf(-2));
        area.setName(StringUtils.getText(StringDecoder
                .decode(-32940348904166L)));
        area.setIcon(String.valueOf(R.drawable
                .grouppickercell_icon_network));
        area.setInteractiveEnabled(1);
        area.setInteractiveReaction(1);
        area.setInteractiveComment(1);
        area.setInteractiveLike(1);
        area.setType(String.valueOf(5));
        return area;
    }

    /**
     * Id "-8" pairs with createConversationsCategory; like the other built-in areas it is
     * interactive and uses a bundled icon.
     */
    public static CompanyArea createConversationsArea() {
        CompanyArea area = new CompanyArea();
        area.setId(String.valueOf(-8));
        area.setName(StringUtils.getText(StringDecoder
                .decode(-33069197923046L)));
        area.setIcon(String.valueOf(R.drawable
                .grouppickercell_icon_conversations));
        area.setInteractiveEnabled(1);
        return area;
    }

    /**
     * Id "-9", matching createEventsCategory.
     */
    public static CompanyArea createEventsArea() {
        CompanyArea area = new CompanyArea();
        area.setId(String.valueOf(-9));
        area.setName(StringUtils.getText(StringDecoder
                .decode(-32897399231206L)));
        area.setIcon(String.valueOf(R.drawable
                .grouppickercell_icon_events));
        area.setInteractiveEnabled(1);
        return area;
    }

    /**
     * Id "-10", matching createSurveysCategory.
     */
    public static CompanyArea createSurveysArea() {
        CompanyArea area = new CompanyArea();
        area.setId(String.valueOf(-10));
        area.setName(StringUtils.getText(StringDecoder
                .decode(-32850154590950L)));
        area.setIcon(String.valueOf(R.drawable
                .grouppickercell_icon_surveys));
        area.setInteractiveEnabled(1);
        return area;
    }

    /**
     * Integer.parseInt limits the input to the int range, so amounts above 2,147,483,647 or with
     * non-digits throw NumberFormatException. Multiplying by 0.000001 turns millionths into whole
     * units, e.g. "2500000" becomes 2.5 before the fixed DecimalFormat pattern is applied.
     */
    public static String formatMicros(String amount) {
        double finalAmount = Integer.parseInt(amount) * 0.000001;
        DecimalFormat df = new DecimalFormat(StringDecoder.decode(-33923896414950L));
        return df.format(finalAmount);
    }

    /**
     * Marked custom, with type -1 and no id; colour, image and url are fixed texts and only the
     * body text is localized.
     */
    public static Banner createDefaultBanner() {
        Banner banner = new Banner();
        banner.setColor(StringDecoder.decode(-35246746342118L));
        banner.setText(StringUtils.getText(StringDecoder
                .decode(-35281106080486L)));
        banner.setImageSmall(StringDecoder.decode(-35354120524518L));
        banner.setUrl(StringDecoder.decode(-35414250066662L));
        banner.setCustomBanner(true);
        banner.setType(-1);
        return banner;
    }

    /**
     * Differs from the default banner in its id "-2", type -2 and the dismissable flag.
     */
    public static Banner createDismissableBanner() {
        Banner banner = new Banner();
        banner.setId(String.valueOf(-2));
        banner.setColor(StringDecoder.decode(-35620408496870L));
        banner.setText(StringUtils.getText(StringDecoder
                .decode(-35654768235238L)));
        banner.setImageSmall(StringDecoder.decode(-35732077646566L));
        banner.setUrl(StringDecoder.decode(-35783617254118L));
        banner.setDismissable(1);
        banner.setCustomBanner(true);
        banner.setType(-2);
        return banner;
    }

    /**
     * Id and type -6, with no matching area factory; create is not enabled.
     */
    public static Category createFeedCategory() {
        Category category = new Category();

        category.setName(StringUtils.getText(StringDecoder
                .decode(-32807204917990L)));
        category.setImage(StringDecoder.decode(-32845859623654L));
        category.setId(String.valueOf(-6));
        category.setType(-6);
        category.setInteractiveEnabled(1);

        return category;
    }

    /**
     * Shares id "-7" with createHomeArea but carries type 5, so filterCategoriesByType keeps it.
     * Its help message is a fixed text set directly, whereas createNetworkCategory passes its help
     * message through StringUtils.getText.
     */
    public static Category createHomeCategory() {
        Category category = new Category();

        category.setName(StringUtils.getText(StringDecoder
                .decode(-32394888057574L)));
        category.setImage(StringDecoder.decode(-32416362894054L));
        category.setId(String.valueOf(-7));
        category.setType(5);
        category.setInteractiveEnabled(1);
        category.setCreateEnabled(1);
        category.setHelpMsg(StringDecoder.decode(-32420657861350L));

        return category;
    }

    /**
     * Id and type -5; the negative type means filterCategoriesByType drops it.
     */
    public static Category createGroupsCategory() {
        Category category = new Category();

        category.setName(StringUtils.getText(StringDecoder
                .decode(-32656881062630L)));
        category.setImage(StringDecoder.decode(-32738485441254L));
        category.setId(String.valueOf(-5));
        category.setType(-5);
        category.setInteractiveEnabled(1);

        return category;
    }

    /**
     * Id "-2" with type 5 like the home category; create is enabled and the help message is
     * localized.
     */
    public static Category createNetworkCategory() {
        Category category = new Category();

        category.setName(StringUtils.getText(StringDecoder
                .decode(-32523737076454L)));
        category.setImage(StringDecoder.decode(-32570981716710L));
        category.setId(String.valueOf(-2));
        category.setType(5);
        category.setInteractiveEnabled(1);
        category.setCreateEnabled(1);
        category.setHelpMsg(StringUtils.getText(StringDecoder
                .decode(-32575276684006L)));

        return category;
    }

    /**
     * Id and type -8; interactive only, with create left off.
     */
    public static Category createConversationsCategory() {
        Category category = new Category();

        category.setName(StringUtils.getText(StringDecoder
                .decode(-32742780408550L)));
        category.setImage(StringDecoder.decode(-32802909950694L));
        category.setId(String.valueOf(-8));
        category.setType(-8);
        category.setInteractiveEnabled(1);

        return category;
    }

    /**
     * Id and type -9, with create enabled.
     */
    public static Category createEventsCategory() {
        Category category = new Category();

        category.setName(StringUtils.getText(StringDecoder
                .decode(-32476492436198L)));
        category.setImage(StringDecoder.decode(-32519442109158L));
        category.setId(String.valueOf(-9));
        category.setType(-9);
        category.setInteractiveEnabled(1);
        category.setCreateEnabled(1);

        return category;
    }

    /**
     * Id and type -10, with create enabled.
     */
    public static Category createSurveysCategory() {
        Category category = new Category();

        category.setName(StringUtils.getText(StringDecoder
                .decode(-32424952828646L)));
        category.setImage(StringDecoder.decode(-32472197468902L));
        category.setId(String.valueOf(-10));
        category.setType(-10);
        category.setInteractiveEnabled(1);
        category.setCreateEnabled(1);

        return category;
    }

    /**
     * Returns a new list of the categories whose type is 5, 6 or 7, in their original order; the
     * input list is not changed. Of the category factories above, only home and network pass.
     */
    public static ArrayList<Category> filterCategoriesByType(ArrayList<Category> categories) {
        ArrayList<Category> simpleCategories = new ArrayList<>();
        for (Category cat : categories) {
            int value = cat.getType();
            if (value == 7 ||
                    value == 6 ||
                    value == 5) {
                simpleCategories.add(cat);
            }
        }
        return simpleCategories;
    }

    /**
     * Types 4 to 7 each have two localized texts chosen by noLetter; every other type gets one
     * default text whatever noLetter is.
     */
    public static String getTypeIcon(boolean noLetter, int type) {
        switch (type) {
            case 5:
                return (noLetter) ? StringUtils.getText(StringDecoder
                        .decode(-31059153228518L)) : StringUtils.getText(StringDecoder
                        .decode(-31114987803366L));
            case 6:
                return (noLetter) ? StringUtils.getText(StringDecoder
                        .decode(-31213772051174L)) : StringUtils.getText(StringDecoder
                        .decode(-31265311658726L));
            case 7:
                return (noLetter) ? StringUtils.getText(StringDecoder
                        .decode(-31166527410918L)) : StringUtils.getText(StringDecoder
                        .decode(-31192297214694L));
            case 4:
                return (noLetter) ? StringUtils.getText(StringDecoder
                        .decode(-31312556298982L)) : StringUtils.getText(StringDecoder
                        .decode(-31346916037350L));
            default: return StringUtils.getText(StringDecoder
                    .decode(-31376980808422L));
        }
    }

    /**
     * Existing URLSpans are collected before Linkify runs because Linkify.addLinks with a non-zero
     * mask removes URLSpans already on the text; they are put back afterwards at their original
     * positions, so links from HTML survive beside the detected web, email, phone and map links.
     */
    public static SpannableString linkifyPreserveSpans(Spanned spanned) {
        URLSpan[] links = spanned.getSpans(0, spanned.length(), URLSpan.class);
        SpannableString linked = new SpannableString(spanned);
        Linkify.addLinks(linked, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES);
        for (URLSpan span : links) {
            linked.setSpan(span, spanned.getSpanStart(span), spanned.getSpanEnd(span), 0);
        }
        return linked;
    }

    /**
     * The pattern is compiled on each call and matched case-insensitively. Each match becomes a
     * TextMatch with its text, start and exclusive end, in order; null or empty input gives an
     * empty list.
     */
    public static ArrayList<TextMatch> findTextMatches(String input) {
        Pattern pattern = Pattern.compile(StringDecoder.decode(-38300468089574L), Pattern.CASE_INSENSITIVE);
        ArrayList<TextMatch> result = new ArrayList<>();
        if (!TextUtils.isEmpty(input)) {
            Matcher matcher = pattern.matcher(input);
            while (matcher.find()) {
                String match = matcher.group();
                int start = matcher.start();
                int end = matcher.end();
                result.add(new TextMatch(match, start, end));
            }
        }
        return result;
    }

    /**
     * A fixed separator goes between items but not after the last. The bold span ends at start
     * plus the item's own length, so the separator appended right after it stays regular. Example:
     * items "A" (bold) and "BC" give "A", separator, "BC", with bold over 0 to 1.
     */
    public static Spannable joinStyledItems(List<StyledItem> items) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < items.size(); i++) {
            StyledItem item = items.get(i);
            int start = builder.length();
            builder.append(item.getText());
            if (i != items.size() - 1) {
                builder.append(StringDecoder.decode(-37389935022822L));
            }
            if (item.isBold()) {
                int end = item.getText().length() + start;
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    // Prefixes the file name with the start of a hash of the document's name, container and date
    public static String buildDocumentFileName(DocumentProfile document) {
        // Type -1 builds the name from the last segment of the container plus a fixed suffix; any
        // other type uses the document's own file name.
        String fileName = document.getType() == -1
                ? lastPathSegment(document.getContainer()) + StringDecoder.decode(-35856631698150L)
                : document.getFileName();

        if (!TextUtils.isEmpty(fileName)) {
            // The hash input is the unprefixed name, the container and the date-time joined, so
            // the same document always gets the same six hex characters, and another container or
            // date almost always gives a different prefix. If md5Hex returns null the name stays
            // unprefixed; an empty name is returned as is.
            String hash = md5Hex(fileName + document.getContainer() + document.getDateTime());
            if (hash != null) {
                String prefix = hash.substring(0, 6);
                fileName = prefix + fileName;
            }
        }

        return fileName;
    }

    /**
     * The file name is the text after the last occurrence of one separator, and the base name the
     * part before the last occurrence of a second. A name without the second separator makes
     * substring(0, -1) throw StringIndexOutOfBoundsException, which is logged and leaves the fixed
     * default result. Otherwise the base name and item fill a fixed template through
     * replaceTwoPlaceholders.
     */
    public static String buildFileNameText(String path, String item) {
        String result = StringDecoder.decode(-36947553391334L);
        try {
            String fileName = path.substring(path.lastIndexOf(StringDecoder.decode(-36951848358630L)) + 1);
            String baseName = fileName.substring(0, fileName.lastIndexOf(StringDecoder.decode(-36960438293222L)));
            result = replaceTwoPlaceholders(StringDecoder.decode(-36969028227814L), baseName, item);
        } catch (StringIndexOutOfBoundsException e) {
            Logger.error(StringDecoder.decode(-37265380971238L), StringDecoder.decode(-37291150775014L), e);
        }
        return result;
    }

    public static String normalizeText(String input) {
        if (TextUtils.isEmpty(input)) {
            return StringDecoder.decode(-36268948558566L);
        }
        // NFD splits each precomposed character into a base character and separate combining
        // marks, then a fixed regular expression replacement runs over the decomposed text; null
        // or empty input returns a fixed default.
        return Normalizer.normalize(input, Normalizer.Form.NFD)
                .replaceAll(StringDecoder.decode(-36273243525862L), StringDecoder.decode(-36329078100710L));
    }

    /**
     * Both numbers go through padTwoDigits, so any value under 10, negatives included, gets the
     * padding prefix, and the two are joined by a fixed separator.
     */
    public static String formatTimeRange(int newValue, int referenceValue) {
        String newValueStr = padTwoDigits(newValue);
        String referenceValueStr = padTwoDigits(referenceValue);
        return newValueStr + StringDecoder.decode(-34550961640166L) + referenceValueStr;
    }

    /**
     * Computes a digest with the algorithm named by a fixed text over the platform-default bytes
     * of input (UTF-8 on Android) and writes it as lower-case hex. Adding 0x100 to the unsigned
     * byte always yields three hex digits and substring(1, 3) keeps the last two, which zero-pads:
     * byte 0x0A becomes "10a" then "0a", byte -1 becomes "1ff" then "ff". If the algorithm is
     * missing the error is logged and null returned; a null input throws.
     */
    public static String md5Hex(String input) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(-32287513875174L));
            byte[] array = messageDigest.digest(input.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte by : array) {
                sb.append(Integer.toHexString(0x0100 + (by & 0x00FF)).substring(1, 3));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            Logger.error(StringDecoder.decode(-32304693744358L), StringDecoder.decode(-32330463548134L), e);
        }
        return null;
    }

    /**
     * A plain substring test for one fixed marker; null throws.
     */
    public static boolean isEmailDomainAllowedPlaceholder(String emailDomains) {
        return emailDomains.contains(StringDecoder.decode(-36483696923366L));
    }

    /**
     * The buffer is sized from available() and filled by reading until read() returns 0 or less.
     * Any IOException is logged. If open fails the buffer stays null and null is returned; if
     * reading fails after the buffer was allocated, its current bytes are still returned as text.
     * The stream is closed in finally, and the bytes are decoded with the platform default
     * charset.
     */
    public static String readAssetText(AssetManager assetManager, String filepath) {
        InputStream inputStream = null;
        byte[] buffer = null;
        try {
            inputStream = assetManager.open(filepath);
            buffer = new byte[inputStream.available()];
            while (inputStream.read(buffer) > 0);
        } catch (IOException e) {
            Logger.error(StringDecoder.decode(-32184434660070L), StringDecoder.decode(-32210204463846L), e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (buffer != null) {
            return new String(buffer);
        }
        return null;
    }

    /**
     * Location.distanceTo gives metres, rounded to a whole number. Under 1 metre returns a fixed
     * text; under 1000 the double value is concatenated with a unit, which prints a decimal part
     * such as 250.0; from 1000 up it is divided by 1000, so 1530 metres pass 1.53 to a fixed
     * format pattern before the second unit. The provider names given to Location are only labels.
     */
    public static String formatDistance(double originLatitude,
                                        double originLongitude,
                                        double targetLatitude,
                                        double targetLongitude) {
        Location selectedLocation = new Location(StringDecoder.decode(-35190911767270L));
        selectedLocation.setLatitude(originLatitude);
        selectedLocation.setLongitude(originLongitude);

        Location loc = new Location(StringDecoder.decode(-35195206734566L));
        loc.setLatitude(targetLatitude);
        loc.setLongitude(targetLongitude);

        double distance = Math.round(selectedLocation.distanceTo(loc));

        if (distance < 1) {
            return StringDecoder.decode(-35199501701862L);
        } else if (distance < 1000) {
            return  distance + StringDecoder.decode(-35203796669158L);
        }
        String auxDistance = String.format(StringDecoder.decode(-35212386603750L), (double) distance/1000);
        return auxDistance + StringDecoder.decode(-35233861440230L);
    }

    public static AppSettings parseAutoplayState(String autoplayReg) {
        AppSettings autoplayState = AppSettings.AUTOPLAY_STATE_AUTO;
        // The constant is on the left of equals, so a null autoplayReg falls through safely to the
        // default; anything unmatched keeps the automatic state.
        if (StringDecoder.decode(-37346985349862L).equals(autoplayReg)) {
            autoplayState = AppSettings.AUTOPLAY_STATE_FOREVER;
        }
        else if (StringDecoder.decode(-37355575284454L).equals(autoplayReg)) {
            autoplayState = AppSettings.AUTOPLAY_STATE_NEVER;
        }
        return autoplayState;
    }

    /**
     * Reads the orientation tag, 0 if absent, and handles only the EXIF rotation values 3, 6 and 8
     * (180, 90 and 270 degrees); normal, mirrored and unknown orientations return the bitmap
     * unchanged. An IOException is logged and the original bitmap returned. The stream is not
     * closed here, so the caller keeps ownership of it.
     */
    public static Bitmap rotateByExif(InputStream stream, Bitmap myBitmap) {
        try {
            ExifInterface exif = new ExifInterface(stream);
            int orientation = exif.getAttributeInt(StringDecoder.decode(-34130054845158L), 0);
            switch (orientation) {
                case 3:
                    myBitmap = rotateBitmap(myBitmap, 180.0F);
                    break;
                case 6:
                    myBitmap = rotateBitmap(myBitmap, 90.0F);
                    break;
                case 8:
                    myBitmap = rotateBitmap(myBitmap, 270.0F);
                    break;
            }
            return myBitmap;
        } catch (IOException e) {
            Logger.error(StringDecoder.decode(-34181594452710L), StringDecoder.decode(-34207364256486L), e);
            return myBitmap;
        }
    }

    /**
     * filter = true smooths the rotated pixels; for 90 and 270 degrees the new bitmap has width
     * and height swapped. The source bitmap is left as it was.
     */
    private static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Multiplies before dividing so integer division does not lose the ratio: 50 px on a 1000-wide
     * bitmap shown 500 wide gives 25000 / 1000 = 25. A zero bitmapWidth throws
     * ArithmeticException, and large products can overflow int.
     */
    public static int scaleProportionally(int valueInPx, int bitmapWidth, int viewWidth) {
        return valueInPx * viewWidth / bitmapWidth;
    }

    /**
     * A fixed factor; 100 px gives about 33.98.
     */
    public static float scaleByFactor(int valueInPx) {
        return 0.3398058F * valueInPx;
    }

    /**
     * Splits the text with a fixed pattern and tries each piece in order: the piece is
     * Base64-decoded, read as UTF-8, and if it contains either of two fixed markers it is parsed
     * with parseEncodedPayload and the loop stops, even when parsing returns null. Pieces that are
     * not valid Base64 throw IllegalArgumentException, which is logged and skipped. If no piece
     * matches, null is returned.
     */
    public static CoworkerIdentity decodeEncodedPayload(String encodedExtras) {

        String[] categories = encodedExtras.split(StringDecoder.decode(-37540258878182L));
        CoworkerIdentity info = null;
        boolean isEncoded = false;
        for (String category : categories) {
            try {
                byte[] data = Base64.decode(category, Base64.DEFAULT);
                String json = new String(data, StandardCharsets.UTF_8);
                isEncoded = json.contains(StringDecoder.decode(-37553143780070L))
                        || json.contains(StringDecoder.decode(-37621863256806L));
                if (isEncoded) {
                    info = parseEncodedPayload(json);
                    break;
                }
            } catch (IllegalArgumentException e) {
                Log.i(StringDecoder.decode(-37639043125990L), category + StringDecoder.decode(-37669107897062L));
            }
        }
        return info;
    }

    private static boolean isHexColor(String App_primary) {
        StringDecoder.decode(-34344803209958L);
        // The pattern is compiled on every call and matches() must cover the whole string; null
        // throws NullPointerException.
        Pattern pattern = Pattern.compile(StringDecoder.decode(-34430702555878L));
        return pattern.matcher(App_primary).matches();
    }

    public static String padTwoDigits(int newValue) {
        // Any value below 10, negatives included, gets the fixed prefix; others are plain
        // String.valueOf.
        return newValue < 10 ? StringDecoder.decode(-34559551574758L) + newValue : String.valueOf(newValue);
    }

    /**
     * Gson maps the JSON onto CoworkerIdentity; any exception, such as malformed JSON or a field
     * of the wrong type, is logged and turns into null.
     */
    public static CoworkerIdentity parseEncodedPayload(String json) {
        CoworkerIdentity info;
        try {
            Gson mapper = new Gson();
            info = (CoworkerIdentity) mapper.fromJson(json, CoworkerIdentity.class);
        } catch (Exception e) {
            Log.i(StringDecoder.decode(-37793661948646L), StringDecoder.decode(-37823726719718L));
            info = null;
        }
        return info;
    }

    /**
     * Ids 1 to 3 each select a fixed regular expression that must match the whole input; every
     * other id accepts any input.
     */
    public static boolean isValidInput(int id, String input) {
        switch (id) {
            case 1:
                return Pattern.matches(StringDecoder.decode(-36539531498214L), input);
            case 2:
                return Pattern.matches(StringDecoder.decode(-36578186203878L), input);
            case 3:
                return Pattern.matches(StringDecoder.decode(-36711330190054L), input);
            default:
                return true;
        }
    }

    public static boolean isTypeTwo(int type) {
        return type == 1;
    }

    public static boolean isTypeOne(int type) {
        return type == 1;
    }

    // ---- the same helpers under the names some callers use ----

    public static String formatText(String input, String item) {
        // Inherits replacePlaceholder's rules: empty input or a null item returns the fixed
        // fallback text.
        return replacePlaceholder(input, item);
    }

    public static String formatText(String input, String item1, String item2) {
        return replaceTwoPlaceholders(input, item1, item2);
    }

    /** The HTML text with the item in place of its placeholder, as plain text. */
    public static String fromHtml(String html, String item) {
        return fromHtml(replacePlaceholder(html, item)).toString();
    }

    public static String formatString(String input, String item) {
        return replacePlaceholder(input, item);
    }

    public static String format(String input, String item) {
        return replacePlaceholder(input, item);
    }

    public static String replaceParam(String input, String item) {
        return replacePlaceholder(input, item);
    }

    /** The template with the file name in place of its placeholder. */
    public static String buildUrl(String template, String fileName) {
        return replacePlaceholder(template, fileName);
    }

    public static String replaceParams(String input, String item1, String item2) {
        return replaceTwoPlaceholders(input, item1, item2);
    }

    public static String format(String input, String item1, String item2, String item3) {
        return replaceThreePlaceholders(input, item1, item2, item3);
    }

    public static String formatDatePart(int value) {
        return padTwoDigits(value);
    }

    public static int toColor(String colorString, String sign) {
        return parseHexColor(colorString, sign);
    }

    /** The file name of a path, as shown for a picked file. */
    public static String getFileType(String path) {
        // Returns null when the path has no separator; otherwise the name is lower-cased and cut
        // at the markers handled by extractFileName.
        return extractFileName(path);
    }

    public static String getFileExtension(String path) {
        return getExtension(path);
    }

    public static boolean isImageUrl(String url) {
        // An empty or null url returns false before getExtension runs; otherwise the text after
        // the last separator must be one of the four image values.
        return !TextUtils.isEmpty(url) && isImageExtension(getExtension(url));
    }

    public static String normalize(String input) {
        return normalizeText(input);
    }

    public static String removeAccents(String input) {
        return normalizeText(input);
    }

    public static ArrayList<String> extractTokens(String input) {
        return extractDelimitedTokens(input);
    }

    public static String hash(String input) {
        return md5Hex(input);
    }

    /** The text as Base64 of its UTF-8 bytes, on one line. */
    public static String encode(String input) {
        if (input == null) {
            return null;
        }
        return Base64.encodeToString(input.getBytes(java.nio.charset.StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Removes line breaks (new lines and <br> tags) at the end of the text. */
    public static String trimTrailingBreaks(String text) {
        if (text == null) {
            return null;
        }
        String result = text;
        String previous;
        do {
            previous = result;
            // The pattern, case-insensitive, removes a trailing run of whitespace and br tags
            // written as <br>, <br/> or <br />; the loop repeats until a pass changes nothing.
            // Example: "Hi<br> <BR/>\n" becomes "Hi".
            result = result.replaceAll("(?i)(\\s|<br\\s*/?>)+$", "");
        } while (!result.equals(previous));
        return result;
    }

    /** Rewrites tags Html.fromHtml does not know into ones it does (strong, em, paragraph ends). */
    public static String normalizeTags(String html) {
        if (html == null) {
            return null;
        }
        // Only bare tags match, so <strong class="x"> is left alone. The last rule merges a
        // paragraph boundary into one line break while the outer tags stay: "<p>a</p><p>b</p>"
        // becomes "<p>a<br>b</p>".
        return html.replaceAll("(?i)<strong>", "<b>")
                .replaceAll("(?i)</strong>", "</b>")
                .replaceAll("(?i)<em>", "<i>")
                .replaceAll("(?i)</em>", "</i>")
                .replaceAll("(?i)</p>\\s*<p>", "<br>");
    }

    /** Tints a check box or radio button. */
    public static void tintButton(CompoundButton button, int color) {
        // One colour for every state, checked or not.
        CompoundButtonCompat.setButtonTintList(button, ColorStateList.valueOf(color));
    }

    /** Tints the field with the colour, using the current highlight colour. */
    public static void tintEditText(EditText editText, int color) {
        // Reads the shared highlightColor, which is 0 until initColors runs.
        tintEditText(editText, color, highlightColor);
    }

    public static void styleInput(EditText editText) {
        // Same effect as applyDefaultTint, so it also needs initColors to have run.
        applyDefaultTint(editText);
    }

    /**
     * The built-in area of the company's sections (its external content). Like the other built-in
     * areas it has a fixed negative id; it has no local icon, so the menu shows it without one.
     */
    public static CompanyArea createSectionsArea() {
        CompanyArea area = new CompanyArea();
        area.setId(String.valueOf(-3));
        // Unlike the other area factories, its name key is a literal rather than a StringDecoder
        // text and its icon is an empty string instead of a drawable resource id written as a
        // string; id -3 has no matching category factory here.
        area.setName(StringUtils.getText("SECTIONS"));
        area.setIcon("");
        area.setInteractiveEnabled(1);
        return area;
    }

    public static CompanyArea createEventArea() {
        // Alias; like every factory here it returns a new instance on each call.
        return createEventsArea();
    }

    public static CompanyArea createChatArea() {
        return createConversationsArea();
    }

    public static CompanyArea createSocialArea() {
        return createNetworkArea();
    }

    /** The area for stories that belong to no group. */
    public static CompanyArea getGlobalArea() {
        // Builds a new home area with the bundled home icon on each call, so two results are never
        // the same object; compare them by id.
        return createHomeArea(null);
    }

    public static CompanyArea getDefaultCompanyArea() {
        // Identical to getGlobalArea: a new home area on each call.
        return createHomeArea(null);
    }

    public static CompanyArea getCurrentArea() {
        // Also a new home area on each call; it keeps no record of any current selection.
        return createHomeArea(null);
    }

    public static Category getGlobalCategory() {
        // A new home category on each call, with id "-7" and type 5.
        return createHomeCategory();
    }

    public static String formatWithNumber(String input, String number) {
        return replacePlaceholder(input, number);
    }

    public static String initials(String name) {
        return getInitials(name);
    }

    public static String getDocumentFileName(DocumentProfile document) {
        return buildDocumentFileName(document);
    }

    public static String formatFileName(String path, String item) {
        return buildFileNameText(path, item);
    }

    /** The PIN as the hex MD5 digest sent in its place. */
    public static String encryptPin(String pin) {
        // A null pin throws NullPointerException inside md5Hex, which catches only
        // NoSuchAlgorithmException.
        return md5Hex(pin);
    }

    public static boolean isLinkCategory(int type) {
        // True only for type 1, exactly as isShareableCategory.
        return isTypeOne(type);
    }

    public static boolean isShareableCategory(int type) {
        return isTypeOne(type);
    }

    public static String getShareType(boolean noLetter, int type) {
        // Same result as resolveCategoryType; getTypeIcon decides how noLetter picks between the
        // two texts.
        return getTypeIcon(noLetter, type);
    }

    public static String resolveCategoryType(boolean noLetter, int type) {
        return getTypeIcon(noLetter, type);
    }
}
