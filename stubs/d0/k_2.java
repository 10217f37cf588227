package d0;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the launch splash's view provider that exit listeners receive. */
public final class k_2 {
  private final View view;

  public k_2(View view) {
    this.view = view;
  }

  public View getView() {
    return view;
  }

  /** Takes the splash view off the screen. */
  public void remove() {
    if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
  }
}
