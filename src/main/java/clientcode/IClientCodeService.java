package clientcode;

/**
 * Looks up the login configuration of a client code and reports back to the presenter.
 */
public interface IClientCodeService {
    /**
     * The result goes to the presenter given to setPresenter.
     */
    void sendCode(String code);

    void setPresenter(IClientCodePresenter presenter);
}
