package unnamed;

/** The presenter of the invitations page, which sends its request itself. */
public final class InvitationsPresenter extends Presenter<InvitationModel, BaseView> {
    public InvitationsPresenter(BaseView view) {
        super(new InvitationModel(), view);
    }
}
