package com.quadalin.runtime;

/**
 * A Java version of the form {@code major.middle.minor_update}; missing parts read as 0.
 */
public class JavaVersion {
    private final int major;
    private final int middle;
    private final int minor;
    private final int update;

    /**
     * @throws NumberFormatException when a part is not a number
     */
    public JavaVersion(String version) {
        int updateSeparator = version.indexOf('_');
        String numbers = updateSeparator < 0 ? version : version.substring(0, updateSeparator);
        update = updateSeparator < 0 ? 0 : Integer.parseInt(version.substring(updateSeparator + 1));
        String[] parts = numbers.split("\\."); // NOI18N
        major = part(parts, 0);
        middle = part(parts, 1);
        minor = part(parts, 2);
    }

    private static int part(String[] parts, int index) {
        return index < parts.length ? Integer.parseInt(parts[index]) : 0;
    }

    public int getMajor() {
        return major;
    }

    public int getMiddle() {
        return middle;
    }

    public int getMinor() {
        return minor;
    }

    public int getUpdate() {
        return update;
    }

    /**
     * Compares part by part, from major down to update.
     *
     * @return true when this version is the given one or later
     */
    public boolean isEqualOrGreater(int major, int middle, int minor, int update) {
        int[] these = {this.major, this.middle, this.minor, this.update};
        int[] others = {major, middle, minor, update};
        for (int i = 0; i < these.length; i++) {
            if (these[i] != others[i]) {
                return these[i] > others[i];
            }
        }
        return true;
    }
}
