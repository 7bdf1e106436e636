package com.qualara.vis.util;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.util.Locale;

/**
 * The font, locale and render context that text is measured with.
 */
public class TextContext {
  Font mFont;
  Locale mLocale;
  FontRenderContext mFontRenderContext;
  boolean mMeasureWhitespace = false;

  public TextContext(Font font, Locale locale, FontRenderContext frc) {
    mFont = font;
    mLocale = locale;
    mFontRenderContext = frc;
  }

  /**
   * @param measureWhitespace true if white space at the end of a line counts toward its width
   */
  public void setMeasureWhitespace(boolean measureWhitespace) {
    mMeasureWhitespace = measureWhitespace;
  }

  /**
   * @return the width of one line of text; a line's ending newline is not measured
   */
  float measure(String line) {
    int end = line.length();
    while (end > 0 && (line.charAt(end - 1) == '\n'
        || (!mMeasureWhitespace && Character.isWhitespace(line.charAt(end - 1))))) {
      end--;
    }
    if (end == 0) {
      return 0;
    }
    return (float) mFont.getStringBounds(line, 0, end, mFontRenderContext).getWidth();
  }
}
