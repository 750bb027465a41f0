/*
 * Abstract callback type passed through the loader into the ad load; declares nothing itself.
 */
package ads.rewarded;

public abstract class RewardedAdLoadCallback extends D.c_2 {}
