package com.getcapacitor;

import android.os.Bundle;
import g.l_2;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Capacitor's host activity: builds the bridge in onCreate through load(). */
public class BridgeActivity extends l_2 {
  protected Bridge bridge;
  private final List<Class<? extends Plugin>> initialPlugins = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    load();
  }

  public void registerPlugin(Class<? extends Plugin> pluginClass) {
    initialPlugins.add(pluginClass);
  }

  protected void load() {
    bridge = new Bridge(this, initialPlugins);
  }
}
