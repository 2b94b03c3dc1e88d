package com.quadalin.text;

/**
 * A text range given by its two offsets. Equal to every other SimpleTextRange with the same
 * offsets.
 */
public class SimpleTextRange implements TextRange
{
	private final int start;
	private final int end;

	public SimpleTextRange(int start, int end)
	{
		this.start = start;
		this.end = end;
	}

	@Override
	public int getStart()
	{
		return start;
	}

	@Override
	public int getEnd()
	{
		return end;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof SimpleTextRange))
		{
			return false;
		}
		SimpleTextRange other = (SimpleTextRange) obj;
		return start == other.start && end == other.end;
	}

	@Override
	public int hashCode()
	{
		return 31 * start + end;
	}
}
