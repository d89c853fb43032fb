package com.ixnofen.sdk.notifier;

/**
 * Result of the init check: whether the server moves pay to another pf for all or half.
 */
public interface InitCheckNotifier {
    void ChangedForAll();

    void ChangedForHalf();

    /**
     * Neither change: pay stays on the game's own pf.
     */
    void unChange();
}
