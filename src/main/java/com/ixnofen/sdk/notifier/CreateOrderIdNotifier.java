package com.ixnofen.sdk.notifier;

import com.ixnofen.sdk.order.JZOrder;

/**
 * Result of the order request.
 */
public interface CreateOrderIdNotifier {
    void onSuccess(JZOrder jzOrder);

    /**
     * JZSDKImpl passes -1 when the answer could not be read, else the request's code.
     */
    void onFailed(int code, Throwable throwable);
}
