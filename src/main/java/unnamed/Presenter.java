/*
 * Keeps a screen's model for its whole life and its view until detach. After detach, getView
 * returns null, so callbacks check isAttached first.
 */
package unnamed;

/** The presenter of a screen: its model, and its view until it is detached. */
public abstract class Presenter<M, V> {
    protected final M model;
    private V view;

    public Presenter(M model, V view) {
        this.model = model;
        this.view = view;
    }

    public final V getView() {
        return view;
    }

    public final boolean isAttached() {
        return view != null;
    }

    public void detach() {
        view = null;
    }
}
