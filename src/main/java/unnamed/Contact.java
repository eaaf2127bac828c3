package unnamed;

/** A person from the device's contacts, called at their main phone number. */
public class Contact {
    private final String name;
    private final String mainPhoneNumber;

    public Contact(String name, String mainPhoneNumber) {
        this.name = name;
        this.mainPhoneNumber = mainPhoneNumber;
    }

    public String getName() {
        return name;
    }

    public String getMainPhoneNumber() {
        return mainPhoneNumber;
    }
}
