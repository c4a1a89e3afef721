/*
 * Checks the three code fields of a code-change screen and sends them through a CodeRepository,
 * passing the repository's results back to the screen. The constructor builds the repository and
 * registers itself as its view, so success, failure and loading calls come back here and are
 * forwarded to CodeScreenView. An error-state flag restored from a Bundle decides whether the
 * inputs are locked and which request argument the first field fills.
 */
package app.verification;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

import app.util.StringUtils;

public class CodePresenter implements CodeView {

    private final CodeScreenView view;

    /**
     * Set only by restoreState; it stays false when there is no saved state.
     */
    private boolean isErrorState = false;

    private final CodeRepositoryContract codeRepository;

    public CodePresenter(CodeScreenView view) {
        this.view = view;
        this.codeRepository = new CodeRepository(view.getContext());

        codeRepository.setView(this);
    }


    /**
     * Returns every failed check joined together, or an empty string when all pass. For example,
     * 1234, 5678, 5678 passes; 123 in any field fails the length check; an empty field fails both
     * the empty and the length checks.
     */
    private String validate(String code, String repeatcode, String smscode) {
        StringBuilder errors = new StringBuilder();


        if (code.length() == 0 || repeatcode.length() == 0 || smscode.length() == 0) {
            errors.append(StringUtils.translate(StringDecoder.decode(-228215331984102L)));
            errors.append(StringDecoder.decode(-228314116231910L));
        }

        if (code.length() != 4 || repeatcode.length() != 4 || smscode.length() != 4) {
            errors.append(StringUtils.translate(StringDecoder.decode(-228322706166502L)));
            errors.append(StringDecoder.decode(-228460145119974L));
        }

        if (!repeatcode.equals(smscode)) {
            errors.append(StringUtils.translate(StringDecoder.decode(-228468735054566L)));
        }

        // Fails when all three fields hold the same code.
        if (code.equals(repeatcode) && code.equals(smscode)) {
            errors.append(StringUtils.translate(StringDecoder.decode(-228593289106150L)));
        }

        return errors.toString();
    }


    @Override
    public void updateFields() {
        view.clearErrors();
        view.clearFields();

        if (isErrorState) {
            view.lockInputs();
        }

        // Submit is enabled only outside the error state.
        view.setSubmitEnabled(!isErrorState);
    }

    @Override
    public void submit() {

        // Argument order matters: the third field goes in as repeatcode and the second as smscode,
        // and validation requires those two to match.
        String errors = validate(view.getFirstCode(), view.getThirdCode(), view.getSecondCode());

        if (errors.length() == 0) {

            String baseCode = StringDecoder.decode(-228103662834406L);
            String smsCode = StringDecoder.decode(-228107957801702L);
            // Because validation made the second and third fields equal, the third field alone
            // carries the new code.
            String repeatCode = view.getThirdCode();

            // In the error state, the first field fills the second argument and the first argument
            // keeps its default; otherwise the first field fills the first argument.
            if (isErrorState) {
                smsCode = view.getFirstCode();
            } else {
                baseCode = view.getFirstCode();
            }

            codeRepository.sendCode(baseCode, smsCode, repeatCode);
        } else {

            view.showDialog(
                    StringUtils.translate(StringDecoder.decode(-228112252768998L)) + StringDecoder.decode(-228176677278438L)
                            + StringUtils.translate(StringDecoder.decode(-228189562180326L)),
                    errors
            );
        }
    }

    @Override
    public void showMessage(String message) {
        view.showToast(message);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

        if (savedInstanceState != null) {

            // A missing key defaults to false.
            isErrorState = savedInstanceState.getBoolean(StringDecoder.decode(-228056418194150L), false);
        }
    }

    @Override
    public void showSuccess() {
        view.showSuccessMessage();
    }

    @Override
    public void errorService(HappyException errorBody) {
        view.errorService(errorBody);
    }

    @Override
    public void resendCode() {
        codeRepository.resendCode();
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void hideDialog() {
        view.hideProgress();
    }

    @Override
    public void showLoading() {
        view.showProgress();
    }
}
