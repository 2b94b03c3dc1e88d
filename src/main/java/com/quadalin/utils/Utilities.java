package com.quadalin.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;
import java.util.function.Function;

import javax.swing.SwingUtilities;

public final class Utilities {
	private Utilities() {
	}

	/**
	 * Searches the graph breadth first, visiting each node once.
	 *
	 * @param neighbours gives the nodes one hop away from a node
	 * @return the fewest hops from start to target, 0 when they are equal, -1 when the target cannot
	 *         be reached
	 */
	public static <T> long getDistance(T start, T target, Function<T, Collection<T>> neighbours) {
		Set<T> visited = new HashSet<>();
		Queue<T> level = new ArrayDeque<>();
		visited.add(start);
		level.add(start);
		long distance = 0;
		while (!level.isEmpty()) {
			Queue<T> nextLevel = new ArrayDeque<>();
			for (T node : level) {
				if (node.equals(target)) {
					return distance;
				}
				for (T neighbour : neighbours.apply(node)) {
					if (visited.add(neighbour)) {
						nextLevel.add(neighbour);
					}
				}
			}
			level = nextLevel;
			distance++;
		}
		return -1;
	}

	/**
	 * Copies everything from the input to the output, then closes both.
	 */
	public static void copy(InputStream in, OutputStream out) throws IOException {
		try (InputStream input = in; OutputStream output = out) {
			input.transferTo(output);
		}
	}

	/**
	 * Reads the stream to its end and closes it.
	 */
	public static byte[] toByteArray(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copy(in, out);
		return out.toByteArray();
	}

	/**
	 * Runs the runnable on the event dispatch thread and waits for it; directly when already there.
	 * An Error or RuntimeException thrown inside reaches the caller unwrapped.
	 */
	public static void invokeAndWaitOnDispatcher(Runnable runnable) {
		if (SwingUtilities.isEventDispatchThread()) {
			runnable.run();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(runnable);
		}
		catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			throw new IllegalStateException(cause);
		}
		catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IllegalStateException(e);
		}
	}
}
