/*
 * Immutable value for one contact: a name, the number used to call it, and an optional photo URI.
 * The shorter constructors chain down to the three-argument one.
 */
package unnamed;

import java.util.List;

/** A person from the device's contacts, called at their main phone number. */
public class Contact {
    private final String name;
    private final String mainPhoneNumber;
    private final String photoUri;

    public Contact(String name, String mainPhoneNumber) {
        // Leaves the photo URI null.
        this(name, mainPhoneNumber, null);
    }

    /** A contact of the device's address book, with the URI of its photo (null for none). */
    public Contact(String name, String mainPhoneNumber, String photoUri) {
        this.name = name;
        this.mainPhoneNumber = mainPhoneNumber;
        this.photoUri = photoUri;
    }

    /** A contact with its phone numbers, the first being the main one. */
    public Contact(String name, List<String> phoneNumbers) {
        // Only the first number is kept. An empty list makes get(0) throw
        // IndexOutOfBoundsException.
        this(name, phoneNumbers.get(0));
    }

    public String getName() {
        return name;
    }

    public String getMainPhoneNumber() {
        return mainPhoneNumber;
    }

    /** Null when no photo is known, as for a contact built from a name and numbers. */
    public String getPhotoUri() {
        return photoUri;
    }
}
