// Stand-in for a codec library's hex digit table: lower-case hex digits.
package hex;

public final class HexDigits {
    public static final char[] DIGITS = "0123456789abcdef".toCharArray();
}
