package com.quadalin.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * An iterator over several sources, drained in the order they were added. Elements that a skip
 * filter matches are dropped, and a value already returned is never returned again.
 */
public class CompositeFilterableIterator<T> implements Iterator<T> {
	private final List<Iterator<? extends T>> sources = new ArrayList<>();
	private final List<SkipFilter<T>> filters = new ArrayList<>();
	private final SetSkipFilter<T> defaultSkipFilter = new SetSkipFilter<>();
	private final Set<T> returned = new HashSet<>();
	private int sourceIndex;
	private boolean started;
	private boolean prepared;
	private T nextElement;

	public CompositeFilterableIterator() {
		filters.add(defaultSkipFilter);
	}

	/**
	 * Adds a source to drain after the ones added before.
	 *
	 * @throws IllegalStateException when the iteration has already started
	 */
	public void add(Iterator<? extends T> source) {
		if (started) {
			throw new IllegalStateException("Cannot add a source once the iteration has started"); // NOI18N
		}
		sources.add(source);
	}

	/**
	 * Drops every source added so far.
	 */
	public void clear() {
		sources.clear();
		sourceIndex = 0;
		prepared = false;
		nextElement = null;
		started = false;
	}

	/**
	 * @return the filter that skips every value in its set
	 */
	public SetSkipFilter<T> defaultSkipFilter() {
		return defaultSkipFilter;
	}

	public void addFilter(SkipFilter<T> filter) {
		filters.add(filter);
	}

	@Override
	public boolean hasNext() {
		if (!prepared) {
			prepared = findNext();
		}
		return prepared;
	}

	@Override
	public T next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		started = true;
		prepared = false;
		T element = nextElement;
		nextElement = null;
		returned.add(element);
		return element;
	}

	private boolean findNext() {
		while (sourceIndex < sources.size()) {
			Iterator<? extends T> source = sources.get(sourceIndex);
			while (source.hasNext()) {
				T element = source.next();
				if (!isSkipped(element)) {
					nextElement = element;
					return true;
				}
			}
			sourceIndex++;
		}
		return false;
	}

	private boolean isSkipped(T element) {
		if (returned.contains(element)) {
			return true;
		}
		for (SkipFilter<T> filter : filters) {
			if (filter.skip(element)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Decides which elements the iterator drops.
	 */
	public interface SkipFilter<T> {
		/**
		 * @return true when the element must not be returned
		 */
		boolean skip(T element);
	}

	/**
	 * Skips the values of a set.
	 */
	public static class SetSkipFilter<T> implements SkipFilter<T> {
		private final Set<T> values = new HashSet<>();

		public void addThese(Collection<? extends T> newValues) {
			values.addAll(newValues);
		}

		@Override
		public boolean skip(T element) {
			return values.contains(element);
		}
	}
}
