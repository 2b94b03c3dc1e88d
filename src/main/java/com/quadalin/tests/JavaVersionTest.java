/*
 * Checks that JavaVersion splits a string of the form major.middle.minor_update into four numbers,
 * reading any absent part as 0. It also checks that isEqualOrGreater compares those numbers in
 * that order, major first and update last.
 */
package com.quadalin.tests;

import com.quadalin.runtime.JavaVersion;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class JavaVersionTest {

    @Test
    public void test180_10() throws Exception {
        JavaVersion version = new JavaVersion("1.8.0_10");
        assertEquals(1, version.getMajor());
        assertEquals(8, version.getMiddle());
        assertEquals(0, version.getMinor());
        assertEquals(10, version.getUpdate());
    }

    @Test
    public void test180() throws Exception {
        // There is no underscore suffix, so the update reads as 0.
        JavaVersion version = new JavaVersion("1.8.0");
        assertEquals(1, version.getMajor());
        assertEquals(8, version.getMiddle());
        assertEquals(0, version.getMinor());
        assertEquals(0, version.getUpdate());
    }

    @Test
    public void test19() throws Exception {
        // Only two parts are given, so minor and update both default to 0.
        JavaVersion version = new JavaVersion("1.9");
        assertEquals(1, version.getMajor());
        assertEquals(9, version.getMiddle());
        assertEquals(0, version.getMinor());
        assertEquals(0, version.getUpdate());
    }

    @Test
    public void test1() throws Exception {
        // A lone major number leaves the other three parts at 0.
        JavaVersion version = new JavaVersion("1");
        assertEquals(1, version.getMajor());
        assertEquals(0, version.getMiddle());
        assertEquals(0, version.getMinor());
        assertEquals(0, version.getUpdate());
    }

    @Test
    public void test180_10GreaterThan180() throws Exception {
        assertTrue(new JavaVersion("1.8.0_10").isEqualOrGreater(1, 8, 0, 0));
    }

    @Test
    public void test190GreaterThan180_100() throws Exception {
        // A higher middle number wins, even though update 0 is below 100.
        assertTrue(new JavaVersion("1.9.0").isEqualOrGreater(1, 8, 0, 100));
    }

    @Test
    public void test11010_1GreaterThan181_100() throws Exception {
        // Parts compare as numbers, not text: middle 10 beats 8 here, though "10" sorts before "8"
        // as a string.
        assertTrue(new JavaVersion("1.10.10_1").isEqualOrGreater(1, 8, 0, 100));
    }

    @Test
    public void test180_100GreaterThan180_99() throws Exception {
        // Update 100 beats 99 numerically, where a text comparison would order them the other way.
        assertTrue(new JavaVersion("1.8.0_100").isEqualOrGreater(1, 8, 0, 99));
    }

    @Test
    public void test180_99NotGreaterThan180_100() throws Exception {
        assertFalse(new JavaVersion("1.8.0_99").isEqualOrGreater(1, 8, 0, 100));
    }

    @Test
    public void test17100_100NotGreaterThan180_100() throws Exception {
        // Middle 7 is below 8, so the larger minor and update never come into play.
        assertFalse(new JavaVersion("1.7.100_100").isEqualOrGreater(1, 8, 0, 100));
    }

}
