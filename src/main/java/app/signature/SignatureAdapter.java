/*
 * Shows a list of Signature items in a RecyclerView and turns taps into listener calls. Each bound
 * row wires three click targets: a document view, an action view and the row itself. A document
 * tap reports the Signature along with the document held in the tapped view's tag, while the other
 * two taps report only the Signature through onItemClicked.
 */
package app.signature;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SignatureBinding;

import com.valtevel.woworker.beans.AttachedDocument;
import com.valtevel.woworker.beans.Signature;

import java.util.ArrayList;

public class SignatureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final AdapterListener listener;
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly, so a
     * change to the list must be followed by a notify call or setData.
     */
    private ArrayList<Signature> signatures;

    public SignatureAdapter(ArrayList<Signature> signatures, AdapterListener listener) {
        this.signatures = signatures;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SignatureBinding binding = SignatureBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SignatureViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder returns a SignatureViewHolder for every view
        // type.
        final SignatureViewHolder signatureViewHolder = (SignatureViewHolder) holder;
        final Signature signature = signatures.get(position);
        signatureViewHolder.bind(
            signature,
            view -> onDocumentClicked(signature, view),
            view -> onSignatureActionClicked(signature, view)
        );

        signatureViewHolder.getRootView().setOnClickListener(v -> onItemClicked(signature, v));
    }

    @Override
    public int getItemCount() {
        return signatures.size();
    }

    public void setData(final ArrayList<Signature> signatures) {
        this.signatures = signatures;
        // Rebinds every visible row, since no per-item difference is computed.
        notifyDataSetChanged();
    }

    /* Listener Interface */

    interface AdapterListener {

        void onDocumentClicked(Signature signature, @Nullable final AttachedDocument document) ;

        void onItemClicked(Signature item);
    }

    /* Private Methods */

    private void onDocumentClicked(final Signature signature, final View view) {
        // The tapped view's tag must be an AttachedDocument or null; any other tag type throws
        // ClassCastException here.
        listener.onDocumentClicked(signature, (AttachedDocument) view.getTag());
    }

    private void onSignatureActionClicked(final Signature signature, final View view) {
        listener.onItemClicked(signature);
    }

    private void onItemClicked(final Signature signature, final View view) {
        listener.onItemClicked(signature);
    }
}
