package com.qualara.vis.util;

import java.text.BreakIterator;
import java.util.ArrayList;

/**
 * Cuts a text into lines that fit a width when measured with a TextContext.
 * Lines break where the context's locale allows a line break; a piece wider than
 * the width on its own is cut between characters, and a newline ends a line.
 * No character is dropped: the lines joined give back the text.
 */
public class TextWrapping {
  private String[] mResult;

  /**
   * @param text the text to wrap
   * @param context the font, locale and render context to measure with
   * @param width the width each line must fit in
   * @param maxLines the most lines to make; the last one takes the rest of the text
   */
  public TextWrapping(String text, TextContext context, float width, int maxLines) {
    ArrayList<String> lines = new ArrayList<String>();
    BreakIterator breaks = BreakIterator.getLineInstance(context.mLocale);
    breaks.setText(text);
    int start = 0;
    while (start < text.length()) {
      if (lines.size() >= maxLines - 1) {
        lines.add(text.substring(start));
        break;
      }
      int newline = text.indexOf('\n', start);
      int limit = (newline < 0) ? text.length() : newline + 1;
      int end = start;
      for (int next = breaks.following(start); next != BreakIterator.DONE && next <= limit; next = breaks.next()) {
        if (context.measure(text.substring(start, next)) > width) {
          break;
        }
        end = next;
      }
      if (end == start) {
        // nothing up to a break fits: cut between characters, at least one
        end = start + 1;
        while (end < limit && context.measure(text.substring(start, end + 1)) <= width) {
          end++;
        }
      }
      lines.add(text.substring(start, end));
      start = end;
    }
    mResult = lines.toArray(new String[lines.size()]);
  }

  /**
   * @return the wrapped lines
   */
  public String[] getResult() {
    return mResult;
  }
}
