package secondaryad

import app.exec.IoDispatcher
import rewardedads.RewardedAdController

/**
 * The second rewarded ad provider of AppActivity's list, tried when the first one fails to load.
 * Written from its callers (built with the main dispatcher, given the activity, told
 * onRewardedClosed as a RewardedTimeout): it loads, times out and grants the reward as
 * [RewardedAdController] does, through the same ad SDK.
 */
class SecondaryRewardedAdProvider(timeout: IoDispatcher) : RewardedAdController(timeout)
