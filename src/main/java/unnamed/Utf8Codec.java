package unnamed;

/**
 * Utilities for encoding and decoding UTF-8.
 */
public final class Utf8Codec {

  /**
   * Returns the number of UTF-8 bytes needed to encode the given {@link String}.
   *
   * @throws UnpairedSurrogateException if the string contains an unpaired surrogate
   */
  public static int encodedLength(String sequence) {
    int utf16Length = sequence.length();
    int generalLength = 0;
    int i;

    // This loop optimizes for pure ASCII.
    for (i = 0; i < utf16Length && sequence.charAt(i) < '\u0080'; i++) {}

    int utf8Length = utf16Length;

    // This loop optimizes for chars less than 0x800.
    while (i < utf16Length) {
      char c = sequence.charAt(i);
      if (c < '\u0800') {
        // (127 - c) >>> 31 is 1 for c in 0x80..0x7FF and 0 for ASCII, adding the second byte
        // without a branch; e.g. c = 0xE9 gives -106, whose sign bit is 1.
        utf8Length += (127 - c) >>> 31;
        i++;
        continue;
      }
      // General case, including surrogate pairs.
      int utf16LengthCap = sequence.length();
      for (; i < utf16LengthCap; i++) {
        char ch = sequence.charAt(i);
        if (ch < '\u0800') {
          generalLength += (127 - ch) >>> 31;
        } else {
          // Chars from 0x800 up take three bytes, one already counted in utf16Length; a surrogate
          // pair adds two here for its four bytes, one per char.
          generalLength += 2;
          if ('\ud800' <= ch && ch <= '\udfff') {
            // A surrogate has to start a supplementary code point.
            if (Character.codePointAt(sequence, i) < 65536) {
              throw new UnpairedSurrogateException(i, utf16LengthCap);
            }
            // Skips the low surrogate so the pair is counted once.
            i++;
          }
        }
      }
      utf8Length += generalLength;
      break;
    }

    // Adding extra bytes can only grow the sum, so a result below the UTF-16 length means int
    // wrapped; adding 2^32 recovers the true count for the message.
    if (utf8Length < utf16Length) {
      // The length overflowed int.
      throw new IllegalArgumentException(
          "UTF-8 length does not fit in int: " + (utf8Length + (1L << 32)));
    }
    return utf8Length;
  }

  // Processor used for encoding, decoding and validation.
  public static final Utf8Processor impl;

  static {
    // The probe runs before the processor is chosen, but the processor chosen is the default
    // either way.
    if (PlatformSupport.isAvailable()) {
      PlatformSupport.probe();
    }
    impl = new DefaultUtf8Processor();
  }

  /** Translates a {@link String} to UTF-8 into the {@code bytes} array. */
  public static int encode(String in, byte[] outBytes, int offset, int length) {
    return impl.encodeUtf8(in, outBytes, offset, length);
  }

  /** Decodes a UTF-8 byte sequence into a number of chars and returns them in a String. */
  public static String decode(byte[] buffer, int offset, int length) throws InvalidDataException {
    return impl.decodeUtf8(buffer, offset, length);
  }

  /**
   * Indicates whether a byte array is a well-formed UTF-8 byte sequence. The entire {@code bytes}
   * array is considered.
   *
   * @param bytes the input byte sequence
   * @return {@code true} if the byte sequence is a well-formed UTF-8 byte sequence
   */
  public static boolean isValidUtf8(byte[] bytes) {
    return impl.isValidUtf8(bytes, 0, bytes.length);
  }

  /**
   * Indicates whether a part of a byte array is a well-formed UTF-8 byte sequence.
   *
   * @param bytes the input byte sequence
   * @param index the starting offset of the byte sequence
   * @param limit the end of the byte sequence
   * @return {@code true} if the byte sequence is a well-formed UTF-8 byte sequence
   */
  public static boolean isValidUtf8(byte[] bytes, int index, int limit) {
    return impl.isValidUtf8(bytes, index, limit);
  }

  /**
   * Checks the incomplete code point at the end of a byte sequence.
   *
   * @param bytes array containing the byte sequence
   * @param index offset just past the lead byte
   * @param limit end of the byte sequence
   * @return -1 if the bytes are illegal as the start of a code point, otherwise the bytes packed
   *     into an int
   */
  public static int trailingPartialCodePoint(byte[] bytes, int index, int limit) {
    byte byte1 = bytes[index - 1];

    // Only zero to two bytes may follow the lead byte; any other count is treated as a caller
    // error.
    switch (limit - index) {
      case 0:
        // Signed bytes above -12 are 0xF4 and higher, which cannot start a code point.
        if (byte1 > -12) {
          return -1;
        }
        return byte1;
      case 1: {
        byte byte2 = bytes[index];
        // A signed value of -65 or below is 0x80..0xBF, the continuation-byte range.
        if (byte1 <= -12 && byte2 <= -65) {
          // Packs the lead byte in the low 8 bits and the next byte above it.
          return byte2 << 8 ^ byte1;
        }
        return -1;
      }
      case 2: {
        byte byte2 = bytes[index];
        byte byte3 = bytes[index + 1];
        if (byte1 <= -12 && byte2 <= -65 && byte3 <= -65) {
          return byte3 << 16 ^ (byte2 << 8 ^ byte1);
        }
        return -1;
      }
      default:
        throw new AssertionError();
    }
  }
}
