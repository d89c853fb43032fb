/*
 * Contract for a plugin with type code 10 that receives named events, each with a text label.
 */
package com.ixnofen.sdk;

public interface ICustomize extends IPlugin {
    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_CUSTOMIZE;

    void event(String eventName, String label);
}
