/*
 * Pairs a position with a vote count; getPosition returns the vote count.
 */
package app.poll.view;

public class PollResult {

    int position;
    int votes;

    public PollResult(int position, int votes) {
        this.position = position;
        this.votes = votes;
    }

    public int getPosition() {
        return this.votes;
    }
}
