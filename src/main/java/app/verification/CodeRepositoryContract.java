/*
 * Repository operations: register the result view, send a code change, and resend the code.
 */
package app.verification;

public interface CodeRepositoryContract {

    void setView(CodeView view);

    void sendCode(String code, String repeatCode, String smsCode);
    void resendCode();
}
