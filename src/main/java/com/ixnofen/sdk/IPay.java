/*
 * Payment plugin contract: starts a purchase and supplies order extension text.
 */
package com.ixnofen.sdk;

/**
 * Pay plugin.
 */
public interface IPay extends IPlugin {
    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_PAY;

    void pay(PayParams data);

    String getOrderExtension();
}
