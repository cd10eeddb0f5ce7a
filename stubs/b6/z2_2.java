// Stand-in for a library's element-name enum: names match case-insensitively, others are UNKNOWN.
package b6;

public enum z2_2 {
    UNKNOWN, ID, NAME, TYPE, VALUE;

    public static z2_2 fromString(String name) {
        for (z2_2 value : values()) {
            if (value.name().equalsIgnoreCase(name)) return value;
        }
        return UNKNOWN;
    }
}
