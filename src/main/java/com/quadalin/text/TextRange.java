package com.quadalin.text;

/**
 * A range of characters in a text, end exclusive.
 */
public interface TextRange
{
	int getStart();

	int getEnd();
}
