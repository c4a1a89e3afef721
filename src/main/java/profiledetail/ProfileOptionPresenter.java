/*
 * Contract for an option presenter: set up its content, then add its action button.
 */
package profiledetail;

public interface ProfileOptionPresenter {

    void initPresenter();
    void addActionButton();

}
