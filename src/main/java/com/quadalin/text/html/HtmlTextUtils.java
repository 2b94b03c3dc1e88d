package com.quadalin.text.html;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HtmlTextUtils
{
	private static final Pattern START_TAGS = Pattern.compile("^\\s*(<html(\\s[^>]*)?>\\s*)?(<head(\\s[^>]*)?>.*?</head>\\s*)?(<body(\\s[^>]*)?>)?", // NOI18N
			Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	private static final Pattern END_TAGS = Pattern.compile("(</body>)?(\\s*</html>)?\\s*$", Pattern.CASE_INSENSITIVE); // NOI18N

	private HtmlTextUtils()
	{
	}

	/**
	 * Removes the outer html and body tags, whether both or only one is there, and the head before
	 * the body.
	 */
	public static String removeHtmlBodyTags(String html)
	{
		String result = html;
		Matcher start = START_TAGS.matcher(result);
		if (start.lookingAt() && (start.group(1) != null || start.group(5) != null))
		{
			result = result.substring(start.end());
		}
		Matcher end = END_TAGS.matcher(result);
		if (end.find() && (end.group(1) != null || end.group(2) != null))
		{
			result = result.substring(0, end.start());
		}
		return result;
	}
}
