/*
 * Checks that HtmlTextUtils.removeHtmlBodyTags strips wrapping html and body tags, whether both or
 * only one is present, and returns the inner markup unchanged.
 */
package com.quadalin.tests.text;

import com.quadalin.text.html.HtmlTextUtils;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

public class HtmlTextUtilsTest
{
	@Test
	void testRemoveHtmlBodyTags()
	{
		Assertions.assertEquals("<p>Text</p>", HtmlTextUtils.removeHtmlBodyTags("<html><body><p>Text</p></body></html>"));
		Assertions.assertEquals("<p>Text</p>", HtmlTextUtils.removeHtmlBodyTags("<html><p>Text</p></html>"));
		Assertions.assertEquals("<p>Text</p>", HtmlTextUtils.removeHtmlBodyTags("<body><p>Text</p></body>"));
		// Opening tags that carry attributes, such as lang or xmlns, must still be removed.
		Assertions.assertEquals("<p>Text</p>", HtmlTextUtils.removeHtmlBodyTags("<html><body lang=\"en_US\"><p>Text</p></body></html>"));
		Assertions.assertEquals("<p>Text</p>", HtmlTextUtils.removeHtmlBodyTags("<html xmlns=\"http://www.w3.org/1999/xhtml\"><p>Text</p></html>"));
	}
}
