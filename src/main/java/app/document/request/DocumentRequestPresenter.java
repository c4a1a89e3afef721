/*
 * Turns an action's link template into a final address and hands it on, either straight to a
 * LinkCallback or through a ServiceCallback helper that fetches by id or by URL. Callers use
 * submit, which picks a template from the action's slots with normalizeItem and passes it to
 * dispatch. resolvePlaceholders, applyFirstMatch and fillFromUsers substitute wrapped slot names
 * in the URL with session, function or user values. The presenter and its helper hold references
 * to each other, and the presenter closes its own progress dialog when a link opens without a
 * fetch.
 */
package app.document.request;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.links.LinkCallback;
import app.links.LinkTarget;
import app.response.FunctionValue;
import app.response.UserProfile;
import app.response.UserSession;
import app.util.Logger;
import app.util.StringUtils;

import app.links.LinkActionHandler.Action;

import strings.StringDecoder;

import java.util.ArrayList;

/**
 * Builds link addresses from an action by filling placeholder slots with user, session and
 * function values, then sends them directly or through ServiceCallback.
 */
public class DocumentRequestPresenter {

    protected static final String TOKEN_G = StringDecoder.decode(-557531949404902L);
    protected static final String TOKEN_H = StringDecoder.decode(-557540539339494L);
    protected static final String TOKEN_I = StringDecoder.decode(-557549129274086L);
    protected static final String TOKEN_J = StringDecoder.decode(-557566309143270L);
    private static final String TOKEN_K = StringDecoder.decode(-557583489012454L);
    private static final String TOKEN_L = StringDecoder.decode(-557604963848934L);
    private static final String TOKEN_M = StringDecoder.decode(-557643618554598L);
    private static final String TOKEN_N = StringDecoder.decode(-557677978292966L);
    private static final String TOKEN_O = StringDecoder.decode(-557712338031334L);
    private static final String TOKEN_P = StringDecoder.decode(-557733812867814L);
    private static final String TOKEN_Q = StringDecoder.decode(-557759582671590L);
    private static final String TOKEN_R = StringDecoder.decode(-557815417246438L);
    /**
     * Used as an Activity for the progress dialog and as a BaseActivity for errors, so it must be
     * one on those paths.
     */
    protected final Context context;
    private final String displayName;
    private final String displayDetail;
    /**
     * Supplies the id, token and company id that resolvePlaceholders substitutes, and is passed to
     * every helper fetch.
     */
    private final UserSession listener;
    private final ServiceCallback helper;
    /**
     * Created lazily by showProgress and reused afterwards.
     */
    private ProgressDialog progressDialog;

    public DocumentRequestPresenter(
            Context context,
            String displayName,
            String displayDetail,
            UserSession listener) {
        this.displayName = displayName;
        this.displayDetail = displayDetail;
        this.listener = listener;
        this.context = context;
        // The helper gets a reference back to this presenter, so the two are created together and
        // work as a pair.
        this.helper = new ServiceCallback(context);
        helper.setPresenter(this);
    }

    /**
     * Chooses the route from the template. With none, an action without slots opens at once with
     * its own URL and title, while one that still has slots is fetched by id. With a template, it
     * is rewritten and fetched by URL.
     */
    protected void dispatch(Action action, LinkCallback callback, String template) {
        if (template.isEmpty()) {
            if (action.getParams()
                    .isEmpty()) {
                // Nothing will be fetched on this path, so any progress dialog is closed before
                // the link opens.
                hideProgress();
                callback.onLinkClicked(new LinkTarget(action.getUrl(), action.getTitle()));
            } else {
                helper.fetchById(listener, action, callback);
            }
        } else {
            // The first rewrite only runs when the template contains its marker; the second runs
            // on every template before the URL fetch.
            if (template.contains(StringDecoder.decode(-557020848296678L))) {
                template = template.replace(StringDecoder.decode(-557076682871526L),
                        StringDecoder.decode(-557132517446374L));
            }
            template = template.replace(StringDecoder.decode(-557136812413670L), StringDecoder.decode(-557162582217446L));
            helper.fetchByUrl(listener, template, action, callback);
        }
    }

    public void hideProgress() {
        // The cast to Activity is only reached when a dialog exists. Dismissing is skipped for a
        // destroyed Activity or for a dialog that is not showing.
        if (progressDialog != null &&
                !(((Activity) context).isDestroyed()) &&
                progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void submit(Action action, LinkCallback listener) {
        String template = normalizeItem(action);
        dispatch(action, listener, template);
    }

    /**
     * Copies the slots into a new list and drops each one it resolves. Afterwards the action's URL
     * holds the five known values in place of their slots, and its list keeps only the slots still
     * to fill. A slot matches in either wrapped form, and the same action instance is changed and
     * returned.
     */
    public Action resolvePlaceholders(Action action) {
        String url = action.getUrl();
        ArrayList<String> params = new ArrayList<>();
        for (String slot : action.getParams()) {
            params.add(slot);
            if (wrapPrimary(StringDecoder.decode(-556621416338150L))
                    .equals(slot) || (wrapAlternate(StringDecoder.decode(-556642891174630L)).equals(slot))) {
                url = replaceToken(url, slot, displayName);
                // remove takes out one equal entry from the copy just added to, so each of two
                // identical slots is dropped in its own turn. The loop itself walks the action's
                // own list, which is not changed until setParams below.
                params.remove(slot);
            }
            if (wrapPrimary(StringDecoder.decode(-556664366011110L)).equals(slot) || (wrapAlternate(
                    StringDecoder.decode(-556703020716774L)
            )).equals(slot)) {
                url = replaceToken(url, slot, displayDetail);
                params.remove(slot);
            }
            if (wrapPrimary(StringDecoder.decode(-556741675422438L)).equals(slot) || (wrapAlternate(
                    StringDecoder.decode(-556776035160806L)
            )).equals(slot)) {
                url = replaceToken(url, slot, listener.getId());
                params.remove(slot);
            }
            if (wrapPrimary(StringDecoder.decode(-556810394899174L)).equals(slot) || (wrapAlternate(
                    StringDecoder.decode(-556844754637542L)
            )).equals(slot)) {
                url = replaceToken(url, slot, listener.getToken());
                params.remove(slot);
            }
            if (wrapPrimary(StringDecoder.decode(-556879114375910L)).equals(slot) ||
                    (wrapAlternate(StringDecoder.decode(-556900589212390L)).equals(slot))) {
                url = replaceToken(url, slot, listener.getCompanyId());
                params.remove(slot);
            }
        }
        action.setUrl(url);
        action.setParams(params);
        return action;
    }

    /**
     * Only the first slot containing key is filled. The loop stops right after that slot is
     * removed from the list being walked, so iteration never resumes over the changed list. submit
     * runs whether or not any slot matched.
     */
    public void applyFirstMatch(FunctionValue function, String key, Action action,
                                LinkCallback listener) {
        for (String slot : action.getParams()) {
            String template;
            if (slot.contains(key)) {
                template = action.getUrl();
                // A slot with this marker gets a fixed text in the URL, and the function value
                // goes into an extra on the action instead of the address.
                if (slot.contains(StringDecoder.decode(-557411690320614L))) {
                    String fieldName = function.getValue();
                    ArrayList<String> params = action.getParams();
                    template = replaceToken(template, slot, StringDecoder.decode(-557467524895462L));
                    params.remove(slot);
                    action.putExtra(StringDecoder.decode(-557471819862758L), fieldName);
                    action.setParams(params);
                } else {
                    ArrayList<String> params = action.getParams();
                    template = replaceToken(template, slot, function.getValue());
                    params.remove(slot);
                    action.setParams(params);
                }
                action.setUrl(template);
                break;
            }
        }
        submit(action, listener);
    }

    /**
     * Each slot is checked against every user field in both wrapped forms, and slots with no
     * matching key stay in the URL as they are. The action itself is not updated, and the callback
     * gets a target holding only the URL.
     */
    public void fillFromUsers(UserProfile user, Action action, LinkCallback callback) {
        ArrayList<UserInfo> userInfo = user.getUserInfo();
        String url = action.getUrl();
        for (String token : action.getParams()) {
            for (UserInfo field : userInfo) {
                if (wrapPrimary(field.getKey()).equals(token) || (wrapAlternate(field.getKey())
                        .equals(token))) {
                    url = replaceToken(url, token, field.getValue());
                }
            }
        }
        callback.onLinkClicked(new LinkTarget(url));
    }

    /**
     * String.replace throws on a null token or replacement. That failure is logged and the source
     * comes back unchanged, so a missing value leaves its slot in the URL.
     */
    protected String replaceToken(String source, String token, String replacement) {
        try {
            source = source.replace(token, replacement);
        } catch (Exception e) {
            Logger.error(StringDecoder.decode(-557218416792294L),
                    StringDecoder.decode(-557334380909286L),
                    e);
        }
        return source;
    }

    public String passThrough(String value) {
        return value;
    }

    /**
     * Returns the first slot containing the marker, rewritten by four replacements in order, as
     * the template for dispatch. Later slots are ignored, and with no such slot the default string
     * is returned.
     */
    protected String normalizeItem(Action action) {
        String template = StringDecoder.decode(-556922064048870L);
        for (String slot : action.getParams()) {
            if (slot.contains(StringDecoder.decode(-556926359016166L))) {
                template = slot.replace(StringDecoder.decode(-556952128819942L),
                        StringDecoder.decode(-556960718754534L))
                        .replace(StringDecoder.decode(-556965013721830L),
                                StringDecoder.decode(-556973603656422L))
                        .replace(StringDecoder.decode(-556977898623718L),
                                StringDecoder.decode(-556995078492902L))
                        .replace(StringDecoder.decode(-556999373460198L),
                                StringDecoder.decode(-557016553329382L));
                break;
            }
        }
        return template;
    }

    /**
     * The dialog is built once and only shown when not already visible, so repeated calls neither
     * stack dialogs nor reset the message. setCancelable(false) keeps the back key from closing
     * it.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.setMessage(StringUtils.translate(StringDecoder.decode(-557368740647654L)));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Errors go to the hosting screen, so the context must be a BaseActivity here.
     */
    public void onError(HappyException e) {
        ((BaseActivity) this.context).handleError(e);
    }

    /**
     * wrapAlternate and wrapPrimary give the two wrapped spellings of a key that slots are
     * compared against; a slot matches when it equals either one.
     */
    protected String wrapAlternate(String key) {
        return StringDecoder.decode(-557184057053926L) + key +
                StringDecoder.decode(-557201236923110L);
    }

    protected String wrapPrimary(String key) {
        return StringDecoder.decode(-557166877184742L) + key + StringDecoder.decode(-557175467119334L);
    }

}
