package com.ixnofen.sdk;

/**
 * Base of every plugin interface: lets a manager ask whether the plugin implements a method.
 */
public interface IPlugin {
    /**
     * Takes the method name as a string, so a manager can check it before making that call.
     */
    boolean isSupportMethod(String methodName);
}
