/*
 * Exercises TextMatcher through shared fields: each test sets caseSensitive, matchAnywhere and
 * searchIn, then match or noMatch builds a fresh matcher from them and checks both matches() and
 * findMatchingTextRanges() against expected half-open ranges. The camel-case helpers must run
 * after their callers, as they inherit the callers' flags and start on the last searchIn. Unset
 * flags stay false, as JUnit creates a new instance per test.
 */
package com.quadalin.tests.text;

import com.quadalin.text.SimpleTextRange;
import com.quadalin.text.TextMatcher;
import com.quadalin.text.TextRange;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class TextMatcherTest
{
	private boolean caseSensitive;
	private boolean matchAnywhere;
	private String searchIn;

	@Test
	public void testWildcardMatchesEmptyTest()
	{
		searchIn = "";
		// The wildcard matches empty text, yet no ranges are expected.
		match("*");
	}

	@Test
	public void asteriskMatchesEachLine()
	{
		caseSensitive = false;
		matchAnywhere = true;
		searchIn = "\nAbc def\nghij\n\nkLMnR";
		// The whole 20-character text, newlines included, comes back as the single range r(0,20).
		match("*", r(0,20));
	}

	/**
	 * Tests that the search is case-insensitive. This test expects that the same search is used for the camelCase tests
	 * with the same results.
	 */
    @Test
	public void testCaseInsensitiveAnywhere()
	{
		caseSensitive = false;
		matchAnywhere = true;
		searchIn = "simpleText";
		int length = searchIn.length();
		match("simpletext", r(0,length));
		match("imple", r(1,6));
		// Each occurrence gives its own range: e sits at 5 and 7 in simpleText.
		match("e", r(5,6), r(7,8));
		match("t", r(6,7), r(9,length));
		match("s*t", r(0,length));
		match("e*", r(5,length));
		noMatch("n*");
		match("s?m", r(0,3));
		noMatch("s?p");
		noMatch("s?i");

		testCamelCaseAnywhere();
	}

	@Test
	public void testSpecialSpacesFound()
	{
		caseSensitive = false;
		matchAnywhere = true;
		searchIn = "MagicLibrary\u00A0supports\u00A0three\u00A0types\u00A0of\u00A0users;\u00A0librarian,\u00A0reader,\u00A0and\u00A0administrator.";
		// The typed space matches the no-break space at index 27 after three, giving r(22,28).
		match("three ", r(22,28));
	}

	private void testCamelCaseAnywhere()
	{
		// Capitals in the pattern may skip text: S at 0 and T at 6 give r(0,7).
		match("ST", r(0,7));
		searchIn = "matchMiddlePart";
		match("MP", r(5,12));
		match("mMi", r(0,7));
		noMatch("aM");
		searchIn = "BaDa_Ca";
		match("BD_C", r(0,6));
		match("DaCa", r(2,7));
		noMatch("DiCa");
		searchIn = "Text lowercase 200 other 500";
		noMatch("T25");
		// T at 0 and 20 at 15 and 16 give r(0,17); T25 fails where reaching the 5 would skip other
		// digits, as does c5 against c15.
		match("T20", r(0,17));
		searchIn = "At least 200 KM";
		match("2K", r(9,14));
		searchIn = "c15";
		noMatch("c5");
	}

    @Test
	public void testCaseSensitiveFromStart()
	{
		caseSensitive = true;
		matchAnywhere = false;
		searchIn = "SimpleText";
		int length = searchIn.length();
		match("SimpleText", r(0,length));
		noMatch("simpleText");
		noMatch("SIMPLETEXT");
		match("Si", r(0,2));
		noMatch("T");
		noMatch("Text");
		noMatch("imple");
		match("S*T", r(0,7));
		noMatch("s*T");
		match("?imple", r(0,6));
		match("*T", r(0,7));
		match("*t", r(0,length));
		match("S?m", r(0,3));
		noMatch("S?p");
		noMatch("s?m");

		testCamelCaseFromStart();
	}

	private void testCamelCaseFromStart()
	{
		match("ST", r(0,7));
		searchIn = "OV-1 Free Form";
		// The hyphen between V and 1 is skipped, so OV1 spans r(0,4).
		match("OV1", r(0,4));
		searchIn = "matchMiddlePart";
		// From the start MP fails, as the match must begin at index 0, while mm pairs m at 0 with
		// M at 5.
		noMatch("MP");
		match("mm", r(0,6));
	}

	@Test
	public void testIntersectingRanges()
	{
		caseSensitive = false;
		matchAnywhere = false;
		searchIn = "AdD";
		// Only r(0,2) is expected; the further d at index 2 adds no overlapping range.
		match("ad", r(0,2));
	}

	private void match(String pattern, TextRange... expectedRanges)
	{
		TextMatcher matcher = new TextMatcher(pattern, caseSensitive, matchAnywhere);

		Assert.assertTrue("\"" + pattern + "\" should be found in " + searchIn, matcher.matches(searchIn));

		Collection<TextRange> actualRanges = matcher.findMatchingTextRanges(searchIn);
		List<TextRange> rangeList = Arrays.asList(expectedRanges);
		boolean isEqual = actualRanges.size() == rangeList.size() && actualRanges.containsAll(rangeList);
		Assert.assertTrue("Ranges should be " + rangesText(rangeList) + ", but are " + rangesText(actualRanges), isEqual);
	}

    private void noMatch(String pattern)
    {
		TextMatcher matcher = new TextMatcher(pattern, caseSensitive, matchAnywhere);
        Assert.assertFalse("\"" + pattern + "\" should NOT be found in " + searchIn,
			matcher.matches(searchIn));
        Collection<TextRange> actualRanges = matcher.findMatchingTextRanges(searchIn);
        Assert.assertTrue("Ranges should be empty when searching for \"" + pattern + "\", but are " + rangesText(actualRanges),
			actualRanges.isEmpty());
    }

	private static String rangesText(Collection<? extends TextRange> rangeCol)
	{
		String text = "";
		for (TextRange range : rangeCol)
		{
			text += "[" + range.getStart() + ", " + range.getEnd() + ")";
		}
		return text;
	}

	private static TextRange r(int start, int end)
	{
		return new SimpleTextRange(start, end);
	}
}
