package com.quadalin.text;

import java.util.regex.Pattern;

/**
 * Matches a whole text against a pattern in which {@code *} is any run of characters, {@code ?}
 * exactly one character and every other character itself.
 */
public final class WildCardMatcher
{
	private static final char ANY_RUN = '*';
	private static final char ANY_ONE = '?';

	private WildCardMatcher()
	{
	}

	/**
	 * Walks the pattern and the text together, going back to the last {@code *} when a character
	 * does not fit.
	 */
	public static boolean matches(String pattern, String text)
	{
		int p = 0;
		int t = 0;
		int lastStar = -1;
		int textAtLastStar = 0;
		while (t < text.length())
		{
			if (p < pattern.length() && pattern.charAt(p) == ANY_RUN)
			{
				lastStar = p++;
				textAtLastStar = t;
			}
			else if (p < pattern.length() && (pattern.charAt(p) == ANY_ONE || pattern.charAt(p) == text.charAt(t)))
			{
				p++;
				t++;
			}
			else if (lastStar >= 0)
			{
				p = lastStar + 1;
				t = ++textAtLastStar;
			}
			else
			{
				return false;
			}
		}
		while (p < pattern.length() && pattern.charAt(p) == ANY_RUN)
		{
			p++;
		}
		return p == pattern.length();
	}

	/**
	 * The same as {@link #matches(String, String)}, through a regular expression.
	 */
	public static boolean matchesRegex(String pattern, String text)
	{
		StringBuilder regex = new StringBuilder();
		StringBuilder literal = new StringBuilder();
		for (char c : pattern.toCharArray())
		{
			if (c == ANY_RUN || c == ANY_ONE)
			{
				if (literal.length() > 0)
				{
					regex.append(Pattern.quote(literal.toString()));
					literal.setLength(0);
				}
				regex.append(c == ANY_RUN ? ".*" : "."); // NOI18N
			}
			else
			{
				literal.append(c);
			}
		}
		if (literal.length() > 0)
		{
			regex.append(Pattern.quote(literal.toString()));
		}
		return Pattern.compile(regex.toString(), Pattern.DOTALL).matcher(text).matches();
	}
}
