/*
 * Single contract for validating the poll form, implemented by PollPresenter.
 */
package app.poll;

public interface PollActions {

    void validate();

}
