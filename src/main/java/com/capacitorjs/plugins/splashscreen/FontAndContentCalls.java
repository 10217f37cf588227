/*
 * Static one-line wrappers over the platform font, text-shaping and ContentInfo builder APIs,
 * holding no state. The font helpers chain: shapeSpace yields glyphs, firstGlyphFont takes a Font
 * from them, and fontBuilder copies that Font into a new builder. contentInfoBuilder starts a
 * builder that the three setters then fill before the caller builds it.
 */
package com.capacitorjs.plugins.splashscreen;

import android.content.ClipData;
import android.graphics.Paint;
import android.graphics.fonts.Font;
import android.graphics.text.PositionedGlyphs;
import android.graphics.text.TextRunShaper;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public abstract class FontAndContentCalls {
  public static Font.Builder fontBuilder(Font font) {
    return new Font.Builder(font);

  }

  public static Font firstGlyphFont(PositionedGlyphs glyphs) {
    // Index 0 is the first glyph, so the run must hold at least one glyph.
    return glyphs.getFont(0);

  }

  /** Shapes a single space with the given paint. */
  public static PositionedGlyphs shapeSpace(Paint paint) {
    // Start 0 and count 1 cover the whole one-character string, as does the context range. The run
    // is placed at origin (0, 0) and shaped left-to-right.
    return TextRunShaper.shapeTextRun(" ", 0, 1, 0, 1, 0f, 0f, false, paint);

  }

  public static ContentInfo.Builder contentInfoBuilder(ClipData clip, final int source) {
    return new ContentInfo.Builder(clip, source);

  }

  public static void setFlags(ContentInfo.Builder builder, final int flags) {
    builder.setFlags(flags);

  }

  public static void setLinkUri(ContentInfo.Builder builder, Uri linkUri) {
    builder.setLinkUri(linkUri);

  }

  public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
    builder.setExtras(extras);

  }
}
