package invitation;

/**
 * Contract for loading an event's invitations and changing a guest's assistance; results come
 * back through the view set with setView.
 */
public interface InvitationDataSource {

    /**
     * Set this first: the calls below report their results only through this view.
     */
    void setView(InvitationView view);

    void loadInvitations(int eventId, int eventDate, int offset, int pageSize, String filter);

    /**
     * With show set, a message is shown while the change is sent.
     */
    void updateAssistance(String coworkerId, int eventId, int eventDate, int assistance, boolean show);
}
