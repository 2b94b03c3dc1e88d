/*
 * Checks FormatVersion's equality, its serialize and deserialize round trip, and its ordering,
 * using versions made of a version string and an id number.
 */
package com.quadalin.persistence;

import org.junit.Assert;
import org.junit.Test;

public class FormatVersionTest {

    @Test
    public void checkEquals() {
        Assert.assertTrue(new FormatVersion("18.0", 0).equals(new FormatVersion("18.0", 0)));
        Assert.assertTrue(new FormatVersion("18.0", 10).equals(new FormatVersion("18.0", 10)));

        // Equality needs both fields to match, so the same string with ids 0 and 2 is not equal.
        Assert.assertFalse(new FormatVersion("18.0", 0).equals(new FormatVersion("18.0", 2)));
        Assert.assertFalse(new FormatVersion("18.0", 0).equals(new FormatVersion("17.0", 0)));
    }

    @Test
    public void checkSerialization() {
        {
            FormatVersion expected = new FormatVersion("18.0", 0);
            FormatVersion actual = FormatVersion.deserialize(expected.serialize());
            Assert.assertTrue(expected.equals(actual));
        }

        /* Check id number */
        {
            // A nonzero id must survive the round trip as well as the version string.
            FormatVersion expected = new FormatVersion("18.0", 10);
            FormatVersion actual = FormatVersion.deserialize(expected.serialize());
            Assert.assertTrue(expected.equals(actual));
        }

    }

    @Test
    public void checkComparision() {
        // isLaterThan is strict, so a version is not later than an equal one.
        Assert.assertFalse(new FormatVersion("18.0", 0).isLaterThan(new FormatVersion("18.0", 0)));

        /* Check id number behaviour */
        Assert.assertFalse(new FormatVersion("18.0", 0).isLaterThan(new FormatVersion("18.0", 10)));

        /* Check version number behaviour */
        Assert.assertFalse(new FormatVersion("17.0", 10).isLaterThan(new FormatVersion("18.0", 0)));

        // When the strings are equal, the id decides: id 1 is later than id 0.
        Assert.assertTrue(new FormatVersion("18.0", 1).isLaterThan(new FormatVersion("18.0", 0)));

        // The string outranks the id: 18.0 with id 0 is later than 17.0 with id 10, even though 10
        // is the larger id.
        Assert.assertTrue(new FormatVersion("18.0", 0).isLaterThan(new FormatVersion("17.0", 10)));
    }
}
