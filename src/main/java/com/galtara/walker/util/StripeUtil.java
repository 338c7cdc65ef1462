/*
 * Maps four feature-flag keys, for Stripe setup and the new earnings screen, to boolean checks.
 * Each method passes one fixed key to FeatureFlagsManager.canWalkerSee and returns its answer
 * unchanged. The keys are private, so callers reach the flags only through these methods.
 */
package com.galtara.walker.util;

import com.galtara.walker.manager.FeatureFlagsManager;

public class StripeUtil {

    private static final String MUST_SHOW_STRIPE_SETUP = "mustShowStripeSetup";
    private static final String SHOULD_SHOW_STRIPE_SETUP = "shouldShowStripeSetup";

    private static final String SHOW_NEW_EARNING_SCREEN = "showNewEarningScreen";
    private static final String SHOW_NEW_EARNING_SCREEN_INFO = "showNewEarningScreenInfo";


    /**
     * The "must" key is checked here; isStripeSoftUpgrade checks the "should" key.
     */
    public static boolean isStripeHardUpgrade(FeatureFlagsManager featureFlagsManager) {
        return featureFlagsManager.canWalkerSee(MUST_SHOW_STRIPE_SETUP);
    }

    public static boolean isStripeSoftUpgrade(FeatureFlagsManager featureFlagsManager) {
        return featureFlagsManager.canWalkerSee(SHOULD_SHOW_STRIPE_SETUP);
    }

    public static boolean shouldWalkerSeeNewEarning(FeatureFlagsManager featureFlagsManager) {
        return featureFlagsManager.canWalkerSee(SHOW_NEW_EARNING_SCREEN);
    }

    public static boolean shouldWalkerSeeEarningOverlay(FeatureFlagsManager featureFlagsManager) {
        return featureFlagsManager.canWalkerSee(SHOW_NEW_EARNING_SCREEN_INFO);
    }
}
