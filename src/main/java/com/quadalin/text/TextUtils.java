package com.quadalin.text;

import com.quadalin.text.html.HtmlTextUtils;
import com.quadalin.text.rich.ColorFragment;
import com.quadalin.text.rich.ReferenceFragment;
import com.quadalin.text.rich.RichText;
import com.quadalin.text.rich.RichTextFragment;
import com.quadalin.text.rich.parser.RichTextParser;
import com.quadalin.text.rich.parser.RichTextParser.Markup;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tells apart and converts the four text formats:
 * <ul>
 * <li>plain text;</li>
 * <li>rich text: text with {@code <a href=...>} and {@code <font color=...>} runs, {@code <br>}
 * for a line break and {@code &nbsp;} for a space, and no html wrapper;</li>
 * <li>light HTML: {@code <html light="true"><body>...</body></html>} around rich-text markup, with
 * line breaks as {@code <br>} and a {@code <} of the text as {@code &lt;};</li>
 * <li>full HTML: any other document that starts with an html tag.</li>
 * </ul>
 * Reading full HTML keeps only the references whose link starts with {@code mdel}. Going from full
 * HTML to light HTML drops the font colours and keeps a line break for each paragraph, while going
 * from full HTML to rich text keeps the colours; plain and rich text read from full HTML end
 * without white space.
 */
public final class TextUtils
{
	private static final Pattern HTML_TAG = Pattern.compile("^\\s*<html(\\s[^>]*)?>", Pattern.CASE_INSENSITIVE); // NOI18N
	private static final Pattern LIGHT_ATTRIBUTE = Pattern.compile("\\blight\\s*=\\s*[\"']?true\\b", Pattern.CASE_INSENSITIVE); // NOI18N
	private static final String LIGHT_HTML_START = "<html light=\"true\"><body>"; // NOI18N
	private static final String FULL_HTML_START = "<html><body>"; // NOI18N
	private static final String HTML_END = "</body></html>"; // NOI18N

	private TextUtils()
	{
	}

	public static boolean isHtml(String text)
	{
		return HTML_TAG.matcher(text).lookingAt();
	}

	public static boolean isLightHtml(String text)
	{
		Matcher matcher = HTML_TAG.matcher(text);
		return matcher.lookingAt() && matcher.group(1) != null && LIGHT_ATTRIBUTE.matcher(matcher.group(1)).find();
	}

	public static boolean isFullHtml(String text)
	{
		return isHtml(text) && !isLightHtml(text);
	}

	/**
	 * @return true for text without an html wrapper that holds rich-text markup
	 */
	public static boolean isRichText(String text)
	{
		if (isHtml(text))
		{
			return false;
		}
		RichText richText = RichText.toRichText(text);
		return !richText.getFragments().isEmpty() || !richText.getPlainText().equals(text);
	}

	public static boolean isPlainText(String text)
	{
		return !isHtml(text) && !isRichText(text);
	}

	public static String toPlainText(String text)
	{
		return readStripped(text, false).getPlainText();
	}

	public static String toPlainTextIfHtml(String text)
	{
		return isHtml(text) ? toPlainText(text) : text;
	}

	public static String toPlainTextIfLightHtml(String text)
	{
		return isLightHtml(text) ? toPlainText(text) : text;
	}

	public static String toPlainTextIfFullHtml(String text)
	{
		return isFullHtml(text) ? toPlainText(text) : text;
	}

	public static String toRichText(String text)
	{
		return isHtml(text) ? write(readStripped(text, true), false, false) : text;
	}

	public static String toRichTextIfLightHtml(String text)
	{
		return isLightHtml(text) ? toRichText(text) : text;
	}

	public static String toLightHtml(String text)
	{
		return isLightHtml(text) ? text : LIGHT_HTML_START + write(read(text, false), true, false) + HTML_END;
	}

	public static String toLightHtmlIfRichText(String text)
	{
		return isRichText(text) ? toLightHtml(text) : text;
	}

	public static String toLightHtmlIfFullHtml(String text)
	{
		return isFullHtml(text) ? toLightHtml(text) : text;
	}

	public static String toFullHtml(String text)
	{
		return isFullHtml(text) ? text : FULL_HTML_START + write(read(text, true), true, true) + HTML_END;
	}

	/**
	 * @param htmlColors whether full HTML keeps its font colours
	 */
	private static RichText read(String text, boolean htmlColors)
	{
		if (isLightHtml(text))
		{
			return new RichTextParser(HtmlTextUtils.removeHtmlBodyTags(text), Markup.LIGHT_HTML).getRichText();
		}
		if (isHtml(text))
		{
			return new RichTextParser(text, htmlColors ? Markup.HTML : Markup.HTML_WITHOUT_COLORS).getRichText();
		}
		return RichText.toRichText(text);
	}

	/**
	 * @return the text read, without the white space at the end of full HTML
	 */
	private static RichText readStripped(String text, boolean htmlColors)
	{
		RichText richText = read(text, htmlColors);
		return isFullHtml(text) ? new RichText(richText.getPlainText().stripTrailing(), richText.getFragments()) : richText;
	}

	/**
	 * Writes the text with a tag for each fragment; a fragment that crosses the end of another is
	 * closed there and opened again, and one that runs past the end of the text is closed there.
	 *
	 * @param html whether to write line breaks as {@code <br>} and escape {@code <}, {@code >} and
	 *            {@code &}
	 * @param keepSpaces whether to write a run of spaces as one space and {@code &#160;} for each
	 *            further one
	 */
	private static String write(RichText richText, boolean html, boolean keepSpaces)
	{
		String text = richText.getPlainText();
		List<RichTextFragment> fragments = new ArrayList<>(richText.getFragments());
		fragments.removeIf(fragment -> fragment.getTo() <= fragment.getFrom() || fragment.getFrom() >= text.length());
		fragments.sort(Comparator.comparingInt(RichTextFragment::getFrom).thenComparing(RichTextFragment::getTo, Comparator.reverseOrder()));
		List<RichTextFragment> open = new ArrayList<>();
		StringBuilder result = new StringBuilder();
		int next = 0;
		for (int i = 0; i <= text.length(); i++)
		{
			closeEnded(open, i, result);
			while (next < fragments.size() && fragments.get(next).getFrom() == i)
			{
				open.add(fragments.get(next));
				writeStartTag(fragments.get(next++), result);
			}
			if (i == text.length())
			{
				for (int k = open.size() - 1; k >= 0; k--)
				{
					writeEndTag(open.get(k), result);
				}
				break;
			}
			char c = text.charAt(i);
			if (html && c == '\n')
			{
				result.append("<br>"); // NOI18N
			}
			else if (html && c == '<')
			{
				result.append("&lt;"); // NOI18N
			}
			else if (html && c == '>')
			{
				result.append("&gt;"); // NOI18N
			}
			else if (html && c == '&')
			{
				result.append("&amp;"); // NOI18N
			}
			else if (keepSpaces && c == ' ' && i > 0 && text.charAt(i - 1) == ' ')
			{
				result.append("&#160;"); // NOI18N
			}
			else
			{
				result.append(c);
			}
		}
		return result.toString();
	}

	private static void closeEnded(List<RichTextFragment> open, int offset, StringBuilder result)
	{
		for (int index = 0; index < open.size(); index++)
		{
			if (open.get(index).getTo() <= offset)
			{
				List<RichTextFragment> above = new ArrayList<>(open.subList(index + 1, open.size()));
				for (int k = open.size() - 1; k >= index; k--)
				{
					writeEndTag(open.remove(k), result);
				}
				for (RichTextFragment fragment : above)
				{
					if (fragment.getTo() > offset)
					{
						open.add(fragment);
						writeStartTag(fragment, result);
					}
				}
				index--;
			}
		}
	}

	private static void writeStartTag(RichTextFragment fragment, StringBuilder result)
	{
		if (fragment instanceof ColorFragment)
		{
			result.append("<font color=\"").append(toHex(((ColorFragment) fragment).getColor())).append("\">"); // NOI18N
		}
		else
		{
			result.append("<a"); // NOI18N
			for (Map.Entry<String, String> attribute : ((ReferenceFragment) fragment).getReferenceAttributes().entrySet())
			{
				result.append(' ').append(attribute.getKey()).append("=\"").append(attribute.getValue().replace("\"", "&quot;")).append('"'); // NOI18N
			}
			result.append('>');
		}
	}

	private static void writeEndTag(RichTextFragment fragment, StringBuilder result)
	{
		result.append(fragment instanceof ColorFragment ? "</font>" : "</a>"); // NOI18N
	}

	/**
	 * @return the colour as {@code #RRGGBB}
	 */
	public static String toHex(Color color)
	{
		return String.format("#%02X%02X%02X", color.getRed(), color.getGreen(), color.getBlue()); // NOI18N
	}
}
