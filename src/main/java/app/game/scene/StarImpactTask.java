/*
 * A Runnable, run as a star's last action, that plays the impact sound through
 * StarRatingGroup.playImpactSound, which checks the sound setting.
 */
package app.game.scene;

final class StarImpactTask implements Runnable {
    final StarRatingGroup group;

    StarImpactTask(StarRatingGroup group) {
        this.group = group;
    }

    @Override
    public final void run() {
        StarRatingGroup.playImpactSound(group);
    }
}
