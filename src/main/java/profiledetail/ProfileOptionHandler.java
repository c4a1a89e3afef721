/*
 * Read access to a screen's presenter registry and resolved option type.
 */
package profiledetail;

public interface ProfileOptionHandler {

    ProfileOptionPresenterRegistry getPresenters();
    int getOptionType();

}
