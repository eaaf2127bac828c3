/*
 * Declares a test of text against a PhoneNumberDesc, with a boundary flag.
 */
package unnamed;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneNumberDesc;

public interface CharSequenceMatcher {
  boolean matches(CharSequence text, PhoneNumberDesc key, boolean includeBoundaries);
}
