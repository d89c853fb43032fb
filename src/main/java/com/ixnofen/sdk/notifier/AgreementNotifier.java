package com.ixnofen.sdk.notifier;

import com.ixnofen.sdk.bean.AgreementBean;

/**
 * Result of the privacy agreement request.
 */
public interface AgreementNotifier {
    void onSuccess(AgreementBean result);

    /**
     * A failure comes as a state and a message, not as a numeric code.
     */
    void onFailed(String state, String msg);
}
