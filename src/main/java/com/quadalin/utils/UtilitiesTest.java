/*
 * Checks that Utilities.getDistance, given a start, a target and a function yielding each
 * element's neighbors, returns the step count, -1 when the target is unreachable and 0 when start
 * equals target.
 */
package com.quadalin.utils;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.junit.Assert;
import org.junit.Test;

public class UtilitiesTest {

	@Test
	public void testDistance() {

		final Function<Integer, Collection<Integer>> neighborsGetEmpty = element -> Collections.emptyList();

		Assert.assertEquals(-1L, Utilities.getDistance(1, 2, neighborsGetEmpty));
		Assert.assertEquals(0L, Utilities.getDistance(1, 1, neighborsGetEmpty));

		// The cap at 100 keeps the chain finite, so the search from 2 toward 1 runs out of
		// neighbors and must yield -1.
		final Function<Integer, Collection<Integer>> neighborsGetIncrement = element -> element < 100 ? Collections.singletonList(element + 1) : Collections.emptyList();

		Assert.assertEquals(-1L, Utilities.getDistance(2, 1, neighborsGetIncrement));

		Assert.assertEquals(10L, Utilities.getDistance(0, 10, neighborsGetIncrement));

		final Map<Integer, Collection<Integer>> adjacencyMap = new HashMap<>();
		adjacencyMap.put(1, Arrays.asList(2, 3));
		adjacencyMap.put(2, Arrays.asList(1, 3));
		adjacencyMap.put(3, Collections.singletonList(4));
		adjacencyMap.put(4, Collections.singletonList(5));

		// Elements missing from the map, such as 0 and 5, get an empty neighbor list rather than
		// null.
		final Function<Integer, Collection<Integer>> neighborsGetMap = element -> {
			final Collection<Integer> collection = adjacencyMap.get(element);
			return collection != null
					? collection
					: Collections.emptyList();
		};

		Assert.assertEquals(-1L, Utilities.getDistance(0, 10, neighborsGetMap));
		// Both 1-2-3-4-5 (4 steps) and 1-3-4-5 (3 steps) exist, and 1 and 2 point at each other,
		// so 3 asserts the fewest steps without looping.
		Assert.assertEquals(3L, Utilities.getDistance(1, 5, neighborsGetMap));
	}
}
