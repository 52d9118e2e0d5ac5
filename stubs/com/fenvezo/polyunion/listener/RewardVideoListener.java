// Stand-in (ad core) for the app's listener on a reward video AdView; the stand-in shows no reward video.
package com.fenvezo.polyunion.listener;

public interface RewardVideoListener {
}
