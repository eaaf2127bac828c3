package unnamed;

import com.google.protobuf.ByteString;

/** Helpers to escape bytes as text, writing non-printable bytes as octal. */
public final class TextFormatEscaper {


  /**
   * Helper to convert a String into UTF-8 bytes, escape them, and return the result as a String.
   * All non-ASCII characters are expanded as multiple UTF-8 bytes.
   */
  public static String escapeText(final String input) {
    // Escapes the UTF-8 bytes, so é becomes two octal escapes, \303\251.
    return escapeByteString(ByteString.copyFromUtf8(input));
  }

  /** Helper to convert a ByteString to escaped text. */
  public static String escapeByteString(ByteString input) {
    // Adapter that lets escapeBytes read any byte source.
    ByteSequence bb = new ByteSequence() {
      @Override
      public byte byteAt(int offset) {
        return input.byteAt(offset);
      }

      @Override
      public int size() {
        return input.size();
      }
    };

    return escapeBytes(bb);
  }

  public interface ByteSequence {

    int size();

    byte byteAt(int offset);
  }

  public static String escapeBytes(ByteSequence input) {
    // Capacity is only a lower bound; escapes make the output longer.
    StringBuilder builder = new StringBuilder(input.size());
    for (int i = 0; i < input.size(); i++) {
      byte b = input.byteAt(i);
      switch (b) {
        // Java does not recognize \a or \v, apparently.
        case 0x07:
          builder.append("\\a");
          break;
        case '\b':
          builder.append("\\b");
          break;
        case '\f':
          builder.append("\\f");
          break;
        case '\n':
          builder.append("\\n");
          break;
        case '\r':
          builder.append("\\r");
          break;
        case '\t':
          builder.append("\\t");
          break;
        case 0x0b:
          builder.append("\\v");
          break;
        case '\\':
          builder.append("\\\\");
          break;
        case '\'':
          builder.append("\\\'");
          break;
        case '"':
          builder.append("\\\"");
          break;
        default:
          // Printable ASCII is copied as is; negative bytes, 0x80 and up, fall through to octal.
          if (b >= 0x20 && b <= 0x7e) {
            builder.append((char) b);
          } else {
            builder.append('\\');
            // Three octal digits of the unsigned byte, from the top two bits down, e.g. 0x1B gives
            // \033 and 0xFF gives \377.
            builder.append((char) ('0' + ((b >>> 6) & 3)));
            builder.append((char) ('0' + ((b >>> 3) & 7)));
            builder.append((char) ('0' + (b & 7)));
          }
          break;
      }
    }
    return builder.toString();
  }
}
