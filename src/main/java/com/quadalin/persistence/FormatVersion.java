package com.quadalin.persistence;

import java.util.Objects;

/**
 * The version of a persisted format: a dotted version string and an id number that tells apart
 * formats of the same version.
 */
public class FormatVersion {
    private static final char ID_SEPARATOR = '#';

    private final String version;
    private final int idNumber;

    public FormatVersion(String version, int idNumber) {
        this.version = version;
        this.idNumber = idNumber;
    }

    /**
     * @return a text that {@link #deserialize(String)} reads back
     */
    public String serialize() {
        return version + ID_SEPARATOR + idNumber;
    }

    /**
     * Reads a text written by {@link #serialize()}.
     *
     * @throws IllegalArgumentException when the text has no id number
     */
    public static FormatVersion deserialize(String serialized) {
        int separator = serialized.lastIndexOf(ID_SEPARATOR);
        if (separator < 0) {
            throw new IllegalArgumentException("Not a format version: " + serialized); // NOI18N
        }
        return new FormatVersion(serialized.substring(0, separator), Integer.parseInt(serialized.substring(separator + 1)));
    }

    /**
     * Compares the version strings first, dotted part by dotted part, numerically where both parts
     * are numbers; the id numbers decide only when the version strings are equal.
     *
     * @return true when this format is strictly later than the other
     */
    public boolean isLaterThan(FormatVersion other) {
        int versionComparison = compareVersions(version, other.version);
        return versionComparison != 0 ? versionComparison > 0 : idNumber > other.idNumber;
    }

    private static int compareVersions(String first, String second) {
        String[] firstParts = first.split("\\."); // NOI18N
        String[] secondParts = second.split("\\."); // NOI18N
        for (int i = 0; i < Math.max(firstParts.length, secondParts.length); i++) {
            String firstPart = i < firstParts.length ? firstParts[i] : "0"; // NOI18N
            String secondPart = i < secondParts.length ? secondParts[i] : "0"; // NOI18N
            int comparison = isNumber(firstPart) && isNumber(secondPart)
                    ? Long.compare(Long.parseLong(firstPart), Long.parseLong(secondPart))
                    : firstPart.compareTo(secondPart);
            if (comparison != 0) {
                return comparison;
            }
        }
        return 0;
    }

    private static boolean isNumber(String part) {
        return !part.isEmpty() && part.length() < 19 && part.chars().allMatch(Character::isDigit);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FormatVersion)) {
            return false;
        }
        FormatVersion other = (FormatVersion) obj;
        return idNumber == other.idNumber && version.equals(other.version);
    }

    @Override
    public int hashCode() {
        return Objects.hash(version, idNumber);
    }
}
