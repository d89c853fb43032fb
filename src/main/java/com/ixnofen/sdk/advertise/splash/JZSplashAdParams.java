package com.ixnofen.sdk.advertise.splash;

/**
 * What a splash ad is shown with; handed on to the splash plugin.
 */
public class JZSplashAdParams {
}
