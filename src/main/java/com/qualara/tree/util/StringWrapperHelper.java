package com.qualara.tree.util;

import com.qualara.vis.util.TextContext;
import com.qualara.vis.util.TextWrapping;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.util.Locale;

/**
 * This is a helper class to create the String arrays needed to display a string
 * using some sort of wrapping algorithm.
 * 
 * Call textToWrappedLines with the text to display, the width to meet and the
 * font, locale and render context involved; it returns the wrapped lines.
 */
public class StringWrapperHelper {
  public static String[] textToWrappedLines(String sourceStr, Font font, float width, Locale locale, FontRenderContext FRC) {
    // A null argument yields a one-element array holding "", so this path always returns at least
    // one line.
    if ((sourceStr != null) && (font != null) && (locale != null) && (FRC != null)) {
      TextContext textContext = new TextContext(font, locale, FRC);
      textContext.setMeasureWhitespace(true);
  
      // Passed to TextWrapping as the line limit.
      int maxLines = 1000;  // Set to an absurdly high number for our use here.
  
      TextWrapping wrapping = new TextWrapping(sourceStr, textContext, width, maxLines);
      return wrapping.getResult();
    } else {
      String[] dummyString = new String[1];
      dummyString[0] = "";
  
      return dummyString;
    }
  }
}
