/*
 * Hosts the signature screen: it inflates the layout, builds a SignaturePresenter on itself and
 * carries out the presenter's view calls by starting activities, showing dialogs and styling two
 * tabs. Input flows back the other way: tab taps, the confirm dialog, the PIN dialog and the
 * return from the external web page each call a presenter method. A new presenter is created with
 * each new view and started at once, so the binding must already be set when start runs.
 */
package app.signature;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.binding.FragmentSignatureBinding;
import app.documents.DocumentOpener;
import app.dialog.DialogUtils2;
import app.util.StringUtils;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.AttachedDocument;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.ui.external_content.ExternalContentWebviewActivity;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.DetailTicketActivity;
import com.valtevel.woworker.ui.settings.security.change_pin.ChangePinActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

public class SignatureFragment extends BaseFragment implements SignatureView {

    private FragmentSignatureBinding binding;

    private SignatureCallback presenter;

    public SignatureFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentSignatureBinding.inflate(inflater, container, false);

        // Created only after binding is assigned, because start immediately calls back into
        // initTabs and setupRecyclerView, which both touch the binding.
        presenter = new SignaturePresenter(this);
        presenter.start();

        return binding.getRoot();
    }

    public static SignatureFragment newInstance() {
        return new SignatureFragment();
    }

    /* Private Methods */

    private void selectTab(final int option) {

        // Child index i is compared with the requested tab index, so 0 styles the first child as
        // selected and every other child as unselected; each child must be a TextView or the cast
        // fails.
        for (int i = 0;i < binding.tabContainer.getChildCount(); i++) {
            if (i == option) {
                styleSelectedTab((TextView) binding.tabContainer.getChildAt(i));
            } else {
                styleUnselectedTab((TextView) binding.tabContainer.getChildAt(i));
            }
        }
    }

    private void setPinAndSign(final AttachedDocument document,
                               final String requestToken,
                               final boolean highSecurity,
                               final Bundle params) {

        // Reads the PIN the dialog put into its result bundle, falling back to the second argument
        // when the key is absent.
        final String pin = params.getString(StringDecoder.decode(-294392188080870L), StringDecoder.decode(-294435137753830L));
        document.setSecurityPin(pin);
        // The flag is inverted before the call: a dialog shown with highSecurity true makes the
        // presenter download directly, while one shown with false makes it send the hashed PIN
        // through signDocument first.
        presenter.sign(requestToken, document, !highSecurity);
    }

    /* View Interface */

    @Override
    public void openExternalContent(final String link, final String requestToken) {
        final Intent intent = new Intent(getActivity(), ExternalContentWebviewActivity.class);
        intent.putExtra(StringDecoder.decode(-293924036645606L), link);

        // Whatever result the web page returns, closing it triggers handleSignatureRequest with
        // the same token, because onExternalResult ignores the ActivityResult.
        activityLauncher.launch(intent,
                result -> onExternalResult(requestToken, result)
        );
    }

    @Override
    public void openAddTicket(TypeTicket ticketCategory) {
        Intent intent = new Intent(getActivity(), AddTicketActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(-294121605141222L),ticketCategory);
        bundle.putString(StringDecoder.decode(-294173144748774L), StringUtils.get(StringDecoder.decode(-294241864225510L)));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void openDocument(final String filename, final Uri uri) {
        new DocumentOpener(getActivity()).openDocument(filename, uri);
    }

    @Override
    public void initTabs() {
        binding.tabOne.setText(StringUtils.get(StringDecoder.decode(-293687813444326L)));
        binding.tabTwo.setText(StringUtils.get(StringDecoder.decode(-293722173182694L)));

        binding.tabOne.setOnClickListener(this::onTabOneClick);
        binding.tabTwo.setOnClickListener(this::onTabTwoClick);
    }

    @Override
    public void openTicketDetail(final String signatureId) {
        final Intent intent = new Intent(getContext(), DetailTicketActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(-293855317168870L), signatureId);
        bundle.putString(StringDecoder.decode(-293902561809126L), String.valueOf(10));

        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showToast(String message) {
        // The message goes to the progress dialog rather than a toast; finishLoading later
        // dismisses it.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void setupRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(manager);
    }

    @Override
    public void openChangePin() {
        final Intent intent = new Intent(getActivity(), ChangePinActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode(-294344943440614L), true);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    @Override
    public void errorService(HappyException e) {
        // Skipped while the fragment is detached and getActivity is null; otherwise the host must
        // be a BaseActivity for the cast to succeed.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(e);
        }
    }

    @Override
    public void showEmptyState(boolean visible) {

        if (visible) {
            final SpannableString string = new SpannableString(StringUtils.get(StringDecoder.decode(-293765122855654L)));
            binding.emptyState.setVisibility(View.VISIBLE);
            binding.emptyState.setEmptyState(string, R.drawable.wow_icon_empty_state_docs);
        } else {
            binding.emptyState.setVisibility(View.GONE);
        }
    }

    /* Call Backs */

    private void onExternalResult(final String requestToken, final ActivityResult result) {
        onDocumentUrlReady(requestToken);
    }

    private void onTabOneClick(final View v) {
        // Tab indexes match SignaturePresenter.getListForTab: 0 shows the pending list and 1 the
        // completed list.
        onTabSelected(0);
    }

    private void onTabTwoClick(final View v) {
        onTabSelected(1);
    }

    private void onTabSelected(final int listType) {
        // The presenter swaps the adapter data first, then the tab styling follows with the same
        // index.
        presenter.showTab(listType);
        selectTab(listType);
    }

    private void onDocumentUrlReady(final String guid) {
        presenter.handleSignatureRequest(guid);
    }

    @Override
    public void showSignConfirmDialog() {
        // Confirming calls onSignConfirmed, which asks the presenter to check permission and so
        // requests the signature status from the data source.
        DialogUtils2.showConfirmDialog((BaseActivity) getActivity(),
                StringDecoder.decode(-293958396383974L),
                StringUtils.get(StringDecoder.decode(-293962691351270L)),
                StringUtils.get(StringDecoder.decode(-294052885664486L)),
                StringUtils.get(StringDecoder.decode(-294091540370150L)),
                (dialog, which) -> onSignConfirmed(dialog, which));
    }

    @Override
    public void showDialog(final String title, final String message) {
        DialogUtils2.showInfoDialog((BaseActivity) getActivity(), title, message);
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public void setAdapter(SignatureAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void requestPin(final String requestToken, final AttachedDocument document, final boolean highSecurity) {
        // The first lambda handles a confirmed PIN and the second a cancel; cancelling runs
        // verifyAccess, which offers either the signing confirm dialog or a ticket flow.
        DialogUtils2.showPinDialog((BaseActivity) getActivity(),
                highSecurity,
                (params) -> setPinAndSign(document, requestToken, highSecurity, params),
                (params) -> onPinCancelled(params));
    }

    @Override
    public void selectTabAt(int tabIndex) {
        selectTab(tabIndex);
    }

    private void onSignConfirmed(DialogInterface dialog, int which) {
        presenter.checkPermission();
    }

    private void onPinCancelled(final Bundle params) {
        presenter.verifyAccess();
    }

    /* Styling */

    private void styleSelectedTab(@NonNull final TextView textView) {
        final Context context = getContext();

        // Without an attached context the tab keeps its current look.
        if (context != null) {
            textView.setTextColor(context.getResources().getColor(R.color.text_white));

            Drawable background = ResourcesCompat.getDrawable(getResources(), R.drawable.background_button, null);

            if (background != null) {
                // SRC_ATOP tints only the drawable's drawn pixels with the colour, keeping the
                // button shape.
                background.setColorFilter(getResources().getColor(R.color.profile_signature_1), PorterDuff.Mode.SRC_ATOP);
                textView.setBackground(background);
            }
        }
    }

    private void styleUnselectedTab(@NonNull final TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.profile_signature_1));
        // Clearing the background undoes styleSelectedTab, leaving only the coloured text.
        textView.setBackground(null);
    }
}
