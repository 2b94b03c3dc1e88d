/*
 * Exercises CompositeFilterableIterator, which chains the iterators given to add and yields their
 * elements in the order they were added, passing over empty sources. The tests also fix its rules.
 * next throws once all elements are used up, and add is refused once iteration has started. clear
 * drops every source. Values in the default skip set, or matched by any added SkipFilter, are left
 * out, and a value already returned is not returned again.
 */
package com.quadalin.tests;

import com.quadalin.utils.CompositeFilterableIterator;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Assert;
import org.junit.Test;

public class CompositeFilterableIteratorTest {
    @Test
    public void testEmpty() {
        CompositeFilterableIterator<String> target = new CompositeFilterableIterator<String>();
        Assert.assertTrue(!target.hasNext());
        try {
            target.next();
            // Assert.fail throws AssertionError, which is an Error and not an Exception, so the
            // catch below cannot hide a next call that wrongly succeeds.
            Assert.fail("Should fail on next");
        }
        catch (Exception e) {
            /* OK*/
        }
    }

    @Test
    public void testOneEmptyIterator() {
        CompositeFilterableIterator<String> target = new CompositeFilterableIterator<String>();
        // A single empty source must not make hasNext true.
        target.add(Collections.emptyIterator());
        Assert.assertTrue(!target.hasNext());
    }

    @Test
    public void testTwoEmptyIterator() {
        CompositeFilterableIterator<String> target = new CompositeFilterableIterator<String>();
        target.add(Collections.emptyIterator());
        target.add(Collections.emptyIterator());
        Assert.assertTrue(!target.hasNext());
    }

    @Test
    public void testEmptyAndNotIterator() {
        CompositeFilterableIterator<String> target = new CompositeFilterableIterator<String>();
        target.add(Collections.emptyIterator());
        // The empty first source is passed over, so the element of the second is reached.
        target.add(Collections.singletonList("1").iterator());
        Assert.assertTrue(target.hasNext());
        Assert.assertEquals(target.next(), "1");
        Assert.assertTrue(!target.hasNext());
    }

    @Test
    public void testTwoNotEmptyIterator() {
        CompositeFilterableIterator<String> target = new CompositeFilterableIterator<String>();
        target.add(Collections.singletonList("1").iterator());
        target.add(Collections.singletonList("2").iterator());
        Assert.assertTrue(target.hasNext());
        Assert.assertEquals(target.next(), "1");
        // When the first source ends, hasNext moves on to the second instead of reporting the end.
        Assert.assertTrue(target.hasNext());
        Assert.assertEquals(target.next(), "2");
        Assert.assertTrue(!target.hasNext());
    }

    @Test
    public void testEmptyAndNotEmptyIterator() {
        CompositeFilterableIterator<String> target = new CompositeFilterableIterator<String>();
        target.add(Collections.emptyIterator());
        target.add(Arrays.asList("1", "2").iterator());
        Assert.assertTrue(target.hasNext());
        Assert.assertEquals(target.next(), "1");
        Assert.assertTrue(target.hasNext());
        Assert.assertEquals(target.next(), "2");
        Assert.assertTrue(!target.hasNext());
    }

    @Test
    public void testNotEmptyAndEmptyIterator() {
        CompositeFilterableIterator<String> target = new CompositeFilterableIterator<String>();
        target.add(Arrays.asList("1", "2").iterator());
        target.add(Collections.emptyIterator());
        Assert.assertTrue(target.hasNext());
        Assert.assertEquals(target.next(), "1");
        Assert.assertTrue(target.hasNext());
        Assert.assertEquals(target.next(), "2");
        // A trailing empty source must not leave hasNext true after the last real element.
        Assert.assertTrue(!target.hasNext());
    }

    @Test
    public void testTwoLargeIterators() {
        CompositeFilterableIterator<String> target = new CompositeFilterableIterator<String>();
        target.add(Arrays.asList("1", "2").iterator());
        target.add(Arrays.asList("3", "4").iterator());
        Assert.assertTrue(target.hasNext());
        Assert.assertEquals(target.next(), "1");
        Assert.assertTrue(target.hasNext());
        Assert.assertEquals(target.next(), "2");
        Assert.assertTrue(target.hasNext());
        Assert.assertEquals(target.next(), "3");
        Assert.assertTrue(target.hasNext());
        Assert.assertEquals(target.next(), "4");
        Assert.assertTrue(!target.hasNext());
    }

    @Test
    public void testOneLargeIterators() {
        CompositeFilterableIterator<String> target = new CompositeFilterableIterator<String>();
        target.add(Arrays.asList("1", "2", "3", "4").iterator());
        Assert.assertTrue(target.hasNext());
        Assert.assertEquals(target.next(), "1");
        Assert.assertTrue(target.hasNext());
        Assert.assertEquals(target.next(), "2");
        Assert.assertTrue(target.hasNext());
        Assert.assertEquals(target.next(), "3");
        Assert.assertTrue(target.hasNext());
        Assert.assertEquals(target.next(), "4");
        Assert.assertTrue(!target.hasNext());
    }

    @Test
    public void testAddInTheMiddleOfIteration() {
        CompositeFilterableIterator<String> target = new CompositeFilterableIterator<String>();
        target.add(Arrays.asList("1", "2").iterator());
        target.add(Arrays.asList("3", "4").iterator());
        Assert.assertTrue(target.hasNext());
        Assert.assertEquals(target.next(), "1");
        try {
            // One next call is enough to count as iterating, so adding a third source now must
            // throw.
            target.add(Arrays.asList("3", "4").iterator());
            Assert.fail("Exception should be thrown inside iteration");
        }
        catch (Exception e) {
            /* OK */
        }
    }

    @Test
    public void testClear() {
        CompositeFilterableIterator<String> target = new CompositeFilterableIterator<String>();
        target.add(Arrays.asList("1", "2").iterator());
        target.add(Arrays.asList("3", "4").iterator());
        // clear removes both sources before any element is read, leaving nothing to return.
        target.clear();
        Assert.assertTrue(!target.hasNext());
    }

    @Test
    public void testOneLargeIteratorsWithDefaultSkip() {
        CompositeFilterableIterator<String> target = new CompositeFilterableIterator<String>();
        target.add(Arrays.asList("1", "2", "3", "4").iterator());
        // The skip set is filled after the source is added, so filters are applied while iterating
        // rather than when a source is added.
        target.defaultSkipFilter().addThese(Arrays.asList("2", "4"));
        Assert.assertTrue(target.hasNext());
        Assert.assertEquals(target.next(), "1");
        Assert.assertTrue(target.hasNext());
        Assert.assertEquals(target.next(), "3");
        Assert.assertTrue(!target.hasNext());
    }

    @Test
    public void testTwoLargeIteratorsWithDefaultSkip() {
        CompositeFilterableIterator<String> target = new CompositeFilterableIterator<String>();
        target.add(Arrays.asList("1", "2").iterator());
        target.add(Arrays.asList("3", "4").iterator());
        // Skipping applies across every source: "2" ends the first and "4" ends the second, so
        // only 1 and 3 remain.
        target.defaultSkipFilter().addThese(Arrays.asList("2", "4"));
        Assert.assertTrue(target.hasNext());
        Assert.assertEquals(target.next(), "1");
        Assert.assertTrue(target.hasNext());
        Assert.assertEquals(target.next(), "3");
        Assert.assertTrue(!target.hasNext());
    }

    @Test
    public void testTwoLargeIteratorsWithCustomSkipFilter() {
        CompositeFilterableIterator<String> target = new CompositeFilterableIterator<String>();
        target.add(Arrays.asList("1", "2").iterator());
        target.add(Arrays.asList("3", "4").iterator());
        // A custom SkipFilter that returns true for a value drops it, giving the same result as
        // the default skip set above.
        target.addFilter(new CompositeFilterableIterator.SkipFilter<String>() {
            @Override
            public boolean skip(String s) {
                return "2".equals(s) || "4".equals(s);
            }
        });
        Assert.assertTrue(target.hasNext());
        Assert.assertEquals(target.next(), "1");
        Assert.assertTrue(target.hasNext());
        Assert.assertEquals(target.next(), "3");
        Assert.assertTrue(!target.hasNext());
    }

    @Test
    public void testOneLargeIteratorWithDuplications() {
        CompositeFilterableIterator<String> target = new CompositeFilterableIterator<String>();
        // Duplicates are dropped even when not adjacent: the input 1,2,3,3,4,4,2 yields 1,2,3,4,
        // and the final 2 is skipped because it was already returned.
        target.add(Arrays.asList("1", "2", "3", "3", "4", "4", "2").iterator());
        Assert.assertTrue(target.hasNext());
        Assert.assertEquals(target.next(), "1");
        Assert.assertTrue(target.hasNext());
        Assert.assertEquals(target.next(), "2");
        Assert.assertTrue(target.hasNext());
        Assert.assertEquals(target.next(), "3");
        Assert.assertTrue(target.hasNext());
        Assert.assertEquals(target.next(), "4");
        Assert.assertTrue(!target.hasNext());
    }
}
