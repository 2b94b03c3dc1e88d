package com.quadalin.text;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Finds a search pattern in a text, either as a plain match or as a camel-case match.
 * <p>
 * A plain match is the pattern as it stands in the text, where {@code *} is a greedy run of any
 * characters, {@code ?} exactly one character and a space any white space.
 * <p>
 * A camel-case match starts at a word start: the text start, an upper-case letter, the first digit
 * of a number or a character after one that is neither a letter nor a digit. Each next pattern
 * character first tries the next text character. Failing that, a letter jumps to the next
 * upper-case letter, a digit that does not follow a digit to the next number, and any other
 * character to the next place where it stands; after a jump, letters compare ignoring case.
 */
public class TextMatcher
{
	private static final char ANY_RUN = '*';
	private static final char ANY_ONE = '?';
	private static final char ANY_SPACE = ' ';

	private final String pattern;
	private final boolean caseSensitive;
	private final boolean matchAnywhere;

	/**
	 * @param matchAnywhere false to find only matches that start at the text start
	 */
	public TextMatcher(String pattern, boolean caseSensitive, boolean matchAnywhere)
	{
		this.pattern = pattern;
		this.caseSensitive = caseSensitive;
		this.matchAnywhere = matchAnywhere;
	}

	public boolean matches(String text)
	{
		int last = matchAnywhere ? text.length() : 0;
		for (int start = 0; start <= last; start++)
		{
			if (matchAt(text, start) >= 0)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Scans the text from left to right; each next range starts after the previous one ends.
	 *
	 * @return the non-empty ranges that match
	 */
	public Collection<TextRange> findMatchingTextRanges(String text)
	{
		List<TextRange> ranges = new ArrayList<>();
		int last = matchAnywhere ? text.length() : 0;
		int start = 0;
		while (start <= last)
		{
			int end = matchAt(text, start);
			if (end > start)
			{
				ranges.add(new SimpleTextRange(start, end));
				start = end;
			}
			else
			{
				start++;
			}
		}
		return ranges;
	}

	/**
	 * @return one past the last matched character of the first match at the start, -1 when none
	 */
	private int matchAt(String text, int start)
	{
		int end = plainMatch(text, 0, start);
		if (end < 0 && start < text.length() && isWordStart(text, start) && !pattern.isEmpty()
				&& equal(pattern.charAt(0), text.charAt(start), caseSensitive))
		{
			end = camelCaseMatch(text, 1, start + 1);
		}
		return end;
	}

	private int plainMatch(String text, int p, int t)
	{
		if (p == pattern.length())
		{
			return t;
		}
		char c = pattern.charAt(p);
		if (c == ANY_RUN)
		{
			for (int runEnd = text.length(); runEnd >= t; runEnd--)
			{
				int end = plainMatch(text, p + 1, runEnd);
				if (end >= 0)
				{
					return end;
				}
			}
			return -1;
		}
		if (t < text.length() && (c == ANY_ONE || equal(c, text.charAt(t), caseSensitive)))
		{
			return plainMatch(text, p + 1, t + 1);
		}
		return -1;
	}

	/**
	 * @param t the text offset after the last matched character
	 */
	private int camelCaseMatch(String text, int p, int t)
	{
		if (p == pattern.length())
		{
			return t;
		}
		char c = pattern.charAt(p);
		if (t < text.length() && equal(c, text.charAt(t), caseSensitive))
		{
			int end = camelCaseMatch(text, p + 1, t + 1);
			if (end >= 0)
			{
				return end;
			}
		}
		int jump = jumpTarget(text, p, t);
		if (jump >= 0 && equal(c, text.charAt(jump), false))
		{
			return camelCaseMatch(text, p + 1, jump + 1);
		}
		return -1;
	}

	/**
	 * @return where the pattern character at p may jump to from the text offset t, -1 for nowhere
	 */
	private int jumpTarget(String text, int p, int t)
	{
		char c = pattern.charAt(p);
		for (int i = t; i < text.length(); i++)
		{
			char target = text.charAt(i);
			if (Character.isLetter(c) ? Character.isUpperCase(target)
					: Character.isDigit(c) ? !Character.isDigit(pattern.charAt(p - 1)) && isNumberStart(text, i)
					: target == c)
			{
				return i;
			}
		}
		return -1;
	}

	private static boolean isWordStart(String text, int i)
	{
		return i == 0 || Character.isUpperCase(text.charAt(i)) || isNumberStart(text, i)
				|| !Character.isLetterOrDigit(text.charAt(i - 1));
	}

	private static boolean isNumberStart(String text, int i)
	{
		return Character.isDigit(text.charAt(i)) && (i == 0 || !Character.isDigit(text.charAt(i - 1)));
	}

	private static boolean equal(char patternChar, char textChar, boolean caseSensitive)
	{
		if (patternChar == ANY_SPACE && (Character.isWhitespace(textChar) || Character.isSpaceChar(textChar)))
		{
			return true;
		}
		return caseSensitive ? patternChar == textChar
				: Character.toLowerCase(patternChar) == Character.toLowerCase(textChar);
	}
}
