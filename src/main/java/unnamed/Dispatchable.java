/*
 * Marker type for events, with a listener that receives one event of type T.
 */
package unnamed;

public interface Dispatchable {

  public interface Listener<T extends Dispatchable> {
    public void onEvent(T event);
  }

}
