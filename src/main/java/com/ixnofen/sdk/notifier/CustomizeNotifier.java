/*
 * Callback pair that reports an event's type and data as either success or failure.
 */
package com.ixnofen.sdk.notifier;

public interface CustomizeNotifier
{
    public void onSuccess(String eventType, String eventData);
    public void onFailed(String eventType, String eventData);
}
