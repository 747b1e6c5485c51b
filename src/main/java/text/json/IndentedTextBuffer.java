package text.json;

/**
 * A buffer for generating indented plain text output efficiently.
 *
 * <p>IndentedTextBuffer writes indentation as tab characters and space characters in bulk:
 * first as many tabs as fit into the indent, then spaces for the remainder.
 */
public final class IndentedTextBuffer {
  /** The number of characters that represent one level of indentation. */
  public int indentSize;

  /**
     * The width of a tab character; when not positive, only spaces are written.
     */
  public int tabWidth;

  /** The characters written so far. */
  public char[] chars;
  /** The number of characters in <code>chars</code> that are in use. */
  public int length;

  /**
     * Converts the given integer to an upper-case hexadecimal digit.
     *
     * @param value a value in the range 0 to 15.
     *
     * @return the hex digit.
     */
    public static char toHexDigit(final int value) {
        // Maps 0 to 9 onto '0' to '9' and 10 to 15 onto 'A' to 'F', so 11 gives 'B'. Values
        // outside 0 to 15 give characters that are not hex digits, such as 16 giving 'G'.
        return (char) (value < 10 ? '0' + value : 'A' + value - 10);
    }

  /**
     * Makes sure that there are addLength characters remaining in the buffer.
     *
     * @param addLength the number of additional characters necessary to add.
     *
     * @return the start index of the range that can be populated once storage has been ensured.
     */
    public final int ensureCapacity(final int addLength) {
        final int result = length;
        final int targetLength = result + addLength;
        // Grows to the larger of the needed size and twice the capacity. For example, length 10,
        // capacity 16 and 10 more needed gives a target of 20, so 32 is allocated. Only the used
        // prefix is copied.
        if (targetLength > chars.length) {
            final char[] newChars = new char[targetLength > 2 * chars.length ? targetLength : 2 * chars.length];
            System.arraycopy(chars, 0, newChars, 0, result);
            chars = newChars;
        }
        return result;
    }

  /**
     * Appends an indent whose indentation level corresponds to the argument.
     *
     * @param level the number of indent levels to append.
     */
    public final void appendIndent(final int level) {
        final int indentBytes = indentSize * level;
        int tabs;
        int spaces;
        // With a positive tabWidth, tabs fill whole tab widths and the spaces that follow cover
        // the rest. Here spaces holds the total character count, tabs included. For indentSize 4,
        // level 3 and tabWidth 8, 12 columns become 1 tab and spaces = 5, which writes a tab and
        // then four spaces.
        if (tabWidth <= 0) {
            tabs = 0;
            spaces = indentBytes;
        } else {
            tabs = indentBytes / tabWidth;
            spaces = (indentBytes % tabWidth) + tabs;
        }

        // Reserves the full indent, tabs included, because spaces already counts them.
        final int i = ensureCapacity(spaces);

        // Write tabs
        int j = i + tabs;
        for (int k = i; k != j; k += 1) {
            chars[k] = '\t';
        }
        // Write spaces
        j = i + spaces;
        for (int k = i + tabs; k != j; k += 1) {
            chars[k] = ' ';
        }
        length = j;
    }

  /** Appends a newline character sequence (\n) to the buffer. */
  public final void appendNewLine() {
        appendChar('\n');
    }

  /** Appends a single character to the buffer */
  public final void appendChar(final char value) {
        final int i = ensureCapacity(1);
        length = i + 1;
        chars[i] = value;
    }

  /** Appends a single integer to the buffer */
  public final void appendInt(final int value) {
        appendString(Integer.toString(value));
    }

  /** Appends a string to the buffer */
  public final void appendString(final String value) {
        final int len = value.length();
        final int i = ensureCapacity(len);
        length = i + len;
        value.getChars(0, len, chars, i);
    }

  /**
   * Writes an escaped version of the given (unescaped) character at the specified position.
   *
   * @param i the position in the <code>chars</code> array to begin appending the escape sequence at.
   * @param c the character to append.
   * @param nested whether a double quote is escaped; a single quote is escaped when this is
   *     <code>false</code>.
   *
   * @return the first index in the <code>chars</code> array which follows the escape sequence.
   */
  public final int escapeChar(int i, final int c, boolean nested) {
    // From here nested means "write a backslash escape". Control characters with a short form
    // always take one. A single quote takes one only when nested was false, and a double quote
    // keeps the caller's value. Every other character drops it.
    int n = c;
    switch (c) {
      case '\b':
        nested = true;
        n = 'b';
        break;
      case '\f':
        nested = true;
        n = 'f';
        break;
      case '\n':
        nested = true;
        n = 'n';
        break;
      case '\r':
        nested = true;
        n = 'r';
        break;
      case '\t':
        nested = true;
        n = 't';
        break;
      case '\'':
        nested = !nested;
        break;
      case '\"':
        // Keeps the escape state that was passed in
        break;
      default:
        nested = false;
        break;
    }

    if (nested) {
      chars[i++] = '\\';
      chars[i++] = (char) n;
    } else {
      if (c < 0x20 || 0x7e < c) {
        // Escape as a unicode escape sequence
        chars[i++] = '\\';
        chars[i++] = 'u';
        chars[i++] = toHexDigit((c >> 12) & 0x0f);
        chars[i++] = toHexDigit((c >> 8) & 0x0f);
        chars[i++] = toHexDigit((c >> 4) & 0x0f);
        chars[i++] = toHexDigit(c & 0x0f);
      } else {
        chars[i++] = (char) c;
      }
    }

    return i;
  }

  /**
   * Appends the given character escaped and enclosed in single quotes.
   *
   * @param c the character to append.
   */
  public final void appendQuoted(final int c) {
    final int i = ensureCapacity("'\\uffff'".length());
    chars[i] = '\'';
    int j = escapeChar(i + 1, c, false);
    chars[j] = '\'';
    length = ++j;
  }

  /**
   * Returns all text appended so far.
   *
   * @return a string of all text appended so far.
   */
  @Override
  public final String toString() {
    return new String(chars, 0, length);
  }
}
