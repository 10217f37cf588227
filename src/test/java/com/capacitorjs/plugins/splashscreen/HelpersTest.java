/*
 * Checks the thin wrappers over platform calls under Robolectric. It tests that setting one inset
 * type leaves the others empty, that a font taken from a shaped space can be rebuilt, and that the
 * content-info builder hands back each value it was given.
 */
package com.capacitorjs.plugins.splashscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.ClipData;
import android.graphics.Insets;
import android.graphics.Paint;
import android.graphics.fonts.Font;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.WindowInsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode runs Paint, text shaping and fonts on real graphics code, so shaping a
 * space yields a real font.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpersTest {
  @Test
  public void insetsChangeOnlyTheGivenType() {
    WindowInsets.Builder builder = new WindowInsets.Builder();
    WindowInsetsCalls.setInsets(builder, WindowInsets.Type.statusBars(), Insets.of(0, 24, 0, 0));
    WindowInsets insets = builder.build();
    assertEquals(Insets.of(0, 24, 0, 0), insets.getInsets(WindowInsets.Type.statusBars()));
    // Navigation bars were never set, so they read as Insets.NONE.
    assertEquals(Insets.NONE, insets.getInsets(WindowInsets.Type.navigationBars()));
  }

  @Test
  public void fontOfShapedSpaceAndContentInfo() throws Exception {
    Font font = FontAndContentCalls.firstGlyphFont(FontAndContentCalls.shapeSpace(new Paint()));
    // The rebuilt font is compared by style only.
    assertEquals(font.getStyle(), FontAndContentCalls.fontBuilder(font).build().getStyle());

    ClipData clip = ClipData.newPlainText("label", "text");
    ContentInfo.Builder builder =
        FontAndContentCalls.contentInfoBuilder(clip, ContentInfo.SOURCE_CLIPBOARD);
    Bundle extras = new Bundle();
    FontAndContentCalls.setFlags(builder, ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
    FontAndContentCalls.setLinkUri(builder, Uri.parse("https://localhost/a"));
    FontAndContentCalls.setExtras(builder, extras);
    ContentInfo info = builder.build();
    // assertSame expects the very clip and extras instances back.
    assertSame(clip, info.getClip());
    assertEquals(ContentInfo.SOURCE_CLIPBOARD, info.getSource());
    assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, info.getFlags());
    assertEquals("https://localhost/a", info.getLinkUri().toString());
    assertSame(extras, info.getExtras());
  }
}
