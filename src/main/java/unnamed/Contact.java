package unnamed;

import java.util.List;

/** A person from the device's contacts, called at their main phone number. */
public class Contact {
    private final String name;
    private final String mainPhoneNumber;

    public Contact(String name, String mainPhoneNumber) {
        this.name = name;
        this.mainPhoneNumber = mainPhoneNumber;
    }

    /** A contact with its phone numbers, the first being the main one. */
    public Contact(String name, List<String> phoneNumbers) {
        this(name, phoneNumbers.get(0));
    }

    public String getName() {
        return name;
    }

    public String getMainPhoneNumber() {
        return mainPhoneNumber;
    }

    /** No photo is known for a contact built from a name and numbers. */
    public String getPhotoUri() {
        return null;
    }
}
