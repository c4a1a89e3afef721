/*
 * Lets a wiki model hold a reference to its category presenter.
 */
package wiki;

public interface WikiModelCallback {

    void attachPresenter(WikiCategoryPresenter presenter);
}
