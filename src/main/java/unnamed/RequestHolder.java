package unnamed;

public final class RequestHolder {

  public static RequestFactory factory = null;

  public static void setFactory(RequestFactory factory2) {
    RequestHolder.factory = factory2;
  }

  public static Request createRequest(String str) {
    RequestFactory current = factory;

    // setFactory must run first; a null factory throws NullPointerException here.
    return current.create(str);

  }
}
