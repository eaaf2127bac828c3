/*
 * Holds one global RequestFactory. createRequest reads it once, so setFactory must run first, or
 * create is called on null and throws NullPointerException.
 */
package unnamed;

public final class RequestHolder {

  public static RequestFactory factory = null;

  public static void setFactory(RequestFactory factory) {
    RequestHolder.factory = factory;
  }

  public static Request createRequest(String str) {
    RequestFactory current = factory;

    return current.create(str);

  }
}
