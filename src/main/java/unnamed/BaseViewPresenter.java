package unnamed;

/**
 * Presenter base that fixes the model and view types to InvitationModel and BaseView.
 */
public abstract class BaseViewPresenter extends Presenter<InvitationModel, BaseView> {
    public BaseViewPresenter(BaseView view) {
        super(new InvitationModel(), view);
    }
}
