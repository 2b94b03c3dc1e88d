/*
 * Shared HTML fixtures for the builder tests: a light-marked document wrapping a bare body
 * fragment, and a full document with a paragraph.
 */
package com.quadalin.tests.text.builders;

public class AbstractTextBuilderTestCase {

    static final String LIGHT_HTML_BODY = "text with <a href=\"mdel://eee_1045467100313_135436_1\" erit:display=\"NAME\" erit:update=\"AUTOMATIC_UPDATE\">333</a>";
    static final String LIGHT_HTML_TEXT = "<html light=\"true\"><body>" + LIGHT_HTML_BODY + "</body></html>";
    static final String HTML_TEXT = "<html><body><p>text with <a href=\"mdel://eee_1045467100313_135436_1\">333</a></p></body></html>";
}
