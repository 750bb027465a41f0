/*
 * Tests the colour and resource helpers against the framework's resources and states. R here is
 * android.R, so every colour and state attribute is a framework one.
 */
package ui;

import static org.junit.Assert.*;

import android.R;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import app.compat.resources.ResourceCompat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ui.colors.ColorStateUtils;

@RunWith(RobolectricTestRunner.class)
public class UiResourcesTest {
  @Test public void ensureNonTransparentDefaultKeepsListOrGivesTransparent() {
    ColorStateList red = ColorStateList.valueOf(Color.RED);
    assertSame(red, ColorStateUtils.ensureNonTransparentDefault(red));
    // A null list gives one whose default colour is transparent, while a non-null list comes back
    // as the same object.
    assertEquals(Color.TRANSPARENT, ColorStateUtils.ensureNonTransparentDefault(null).getDefaultColor());
  }

  @Test public void interactiveStateNeedsEnabledAndFocusPressOrHover() {
    int enabled = R.attr.state_enabled;
    for (int state : new int[] {R.attr.state_focused, R.attr.state_pressed, R.attr.state_hovered}) {
      // Enabled together with focused, pressed or hovered counts as interactive; the interactive
      // state alone does not.
      assertTrue(ColorStateUtils.hasEnabledAndInteractiveState(new int[] {enabled, state}));
      assertFalse(ColorStateUtils.hasEnabledAndInteractiveState(new int[] {state}));
    }
    // A state other than focus, press or hover does not count, even when enabled.
    assertFalse(ColorStateUtils.hasEnabledAndInteractiveState(new int[] {enabled, R.attr.state_checked}));
  }

  @Test public void resourceCompatLooksUpThemedResources() {
    Context context = RuntimeEnvironment.getApplication();
    assertEquals(Color.WHITE, ResourceCompat.getColorStateList(context, R.color.white).getDefaultColor());
    // A colour resource read as a drawable comes back as a ColorDrawable of that colour.
    assertEquals(Color.BLACK, ((ColorDrawable) ResourceCompat.getDrawable(context, R.color.black)).getColor());
    // The framework's themed list is the reference; the default and the selected colours must
    // match.
    ColorStateList expected = context.getResources().getColorStateList(R.color.tab_indicator_text, context.getTheme());
    ColorStateList list = ResourceCompat.getColorStateList(context, R.color.tab_indicator_text);
    int[] selected = {R.attr.state_selected};
    assertEquals(expected.getDefaultColor(), list.getDefaultColor());
    assertEquals(expected.getColorForState(selected, 0), list.getColorForState(selected, 0));
  }
}
