/*
 * Bundles the font, wrapping width, locale, render context and metrics that describe how text is
 * wrapped, all in public mutable fields.
 */
package com.qualara.tree.util;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.font.FontRenderContext;
import java.util.Locale;

public class TextWrappingSpecs {
  public Font mFont = null;
  /**
   * The default of 100 never survives construction, because the only constructor always overwrites
   * it.
   */
  public int mWrappingWidth = 100;
  public Locale mLocale = null;
  public FontRenderContext mFontRenderContext = null;
  public FontMetrics mFontMetrics = null;

  public TextWrappingSpecs(Font font, int wrappingWidth, Locale locale, FontRenderContext curRenderContext, FontMetrics fontMetrics) {
    this.mFont = font;
    this.mWrappingWidth = wrappingWidth;
    this.mLocale = locale;
    this.mFontRenderContext = curRenderContext;
    this.mFontMetrics = fontMetrics;
  }
}
