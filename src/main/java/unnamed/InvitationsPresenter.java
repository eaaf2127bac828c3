/*
 * Adds nothing to BaseViewPresenter beyond passing the view through.
 */
package unnamed;

/** The presenter of the invitations page, which sends its request itself. */
public final class InvitationsPresenter extends BaseViewPresenter {
    public InvitationsPresenter(BaseView view) {
        super(view);
    }
}
