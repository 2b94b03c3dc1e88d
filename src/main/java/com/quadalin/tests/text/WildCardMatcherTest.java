/*
 * Runs each pattern through both WildCardMatcher.matches and matchesRegex, which must agree: ?
 * stands for exactly one character, * for any run including none, and other characters, '.' and
 * '$' among them, match only themselves.
 */
package com.quadalin.tests.text;

import com.quadalin.text.WildCardMatcher;

import junit.framework.TestCase;

import org.junit.Test;

public class WildCardMatcherTest
{
	@Test
	public void testWildCardMatches()
	{
		match("a", "a");
		match("abc", "abc");
		match("?", "z");
		match("?", " ");
		match("*", "1");
		match("*abc*", "dabcd");
		match("a?c", "abc");
		// Text characters such as * and ? are absorbed by the pattern's * like any other.
		match("first*second*.third", "firstWord second12*?-|}..#@$%^&*!><3.third");
		// The * after the dot matches nothing here.
		match("first*second.*third", "firstsecond.third");
		match("?ombine?Wildcard*?", "CombinedWildcards");
		match("*$dollarSign", "has$dollarSign");
	}

	@Test
	public void testWildCardNotMatches()
	{
		noMatch("a", "b");
		noMatch("abc", "ab c");
		// ? needs a character, so empty input fails.
		noMatch("?", "");
		noMatch("a?c", "ac");
		noMatch("a?c", "abbc");
		noMatch("a*", "b");
		// The dot is literal, so B in its place fails.
		noMatch("first*second*.third", "firstAsecondBthird");
		noMatch("?ombine?wildcard*?", "CombinedWildcard");
	}

	private void match(String pattern, String searchIn)
	{
		TestCase.assertTrue("pattern " + pattern + " should match string " + searchIn, WildCardMatcher.matches(pattern, searchIn));
		TestCase.assertTrue("pattern " + pattern + " should match string " + searchIn, WildCardMatcher.matchesRegex(pattern, searchIn));
	}

    private void noMatch(String pattern, String searchIn)
    {
        TestCase.assertFalse("pattern " + pattern + " should NOT match string " + searchIn, WildCardMatcher.matches(pattern, searchIn));
        TestCase.assertFalse("pattern " + pattern + " should NOT match string " + searchIn, WildCardMatcher.matchesRegex(pattern, searchIn));
    }
}
