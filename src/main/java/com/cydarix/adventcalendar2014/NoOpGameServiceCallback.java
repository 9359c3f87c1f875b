/*
 * GameServiceCallback that does nothing: sign-in, sign-out, achievements and leaderboards are
 * ignored, and isSignedIn always returns false.
 */
package com.cydarix.adventcalendar2014;

import callbacks.GameServiceCallback;

final class NoOpGameServiceCallback implements GameServiceCallback {

    @Override
    public void signIn() {
    }

    @Override
    public void signOut() {
    }

    @Override
    public boolean isSignedIn() {
        return false;
    }

    @Override
    public void showAchievements() {
    }

    @Override
    public void showLeaderboards() {
    }

    @Override
    public void submitLeaderboardScore(int presentNumber, long score) {
    }

    @Override
    public void unlockAchievement(int presentNumber) {
    }
}
