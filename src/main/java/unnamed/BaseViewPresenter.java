package unnamed;

/**
 * Presenter base that fixes the model and view types to Model and PresenterView.
 */
public abstract class BaseViewPresenter extends BasePresenter<Model, PresenterView> {
    public BaseViewPresenter(PresenterView view) {
        super(view);
    }
}
