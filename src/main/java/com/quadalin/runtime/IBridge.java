package com.quadalin.runtime;

import java.awt.Frame;

import javax.swing.JButton;

import org.apache.log4j.Logger;

/**
 * What the library needs from the program that hosts it: its main window, its log, its look and
 * feel, its help and its button styling.
 */
public interface IBridge
{
    Frame getMainFrameActiveFrame();

    Logger getLog();

    String getPreferredLookAndFeel();

    void showHelp(String[] helpOwnerNode);

    void GUIUtilitiesconfigureButton(JButton button, String sKey);

    boolean isMainFrameShowing();

    boolean isSilentMode();
}
