package com.getcapacitor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Stand-in for Capacitor's PluginHandle: a loaded plugin and its @PluginMethod methods. */
public class PluginHandle {
  private final Plugin instance;

  PluginHandle(Bridge bridge, Class<? extends Plugin> pluginClass) {
    try {
      instance = pluginClass.getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot create plugin " + pluginClass.getName(), e);
    }
    instance.bridge = bridge;
    instance.load();
  }

  public Plugin getInstance() {
    return instance;
  }

  /**
   * Unlike Capacitor, which throws InvalidPluginMethodException for an unknown method, this stub
   * throws NoSuchMethodException.
   */
  public void invoke(String methodName, PluginCall call)
      throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
    Method method = instance.getClass().getMethod(methodName, PluginCall.class);
    if (!method.isAnnotationPresent(PluginMethod.class)) {
      throw new NoSuchMethodException(methodName + " is not a plugin method");
    }
    method.invoke(instance, call);
  }
}
