/*
 * Builds the end-of-round result overlay as a scene2d Group. A constructor stores the skin, stage,
 * game, level and time, then a java.util.Timer fires LayoutTask after a delay. buildLayout builds
 * the actors and chooses an interstitial or present-reward layout from a per-level preference. It
 * picks fonts by device language and shows the time, the best time, a rank message and a
 * StarRatingGroup. For a result that is not failed, it also unlocks tag-based achievements, may
 * show the share or rate dialog, and saves and submits a new best time. Listener classes hold the
 * screen and reach its package-level buttons, while createPulseAction and animatePresent supply
 * the click feedback and the present's opening motion.
 */
package app.game.scene;

import android.content.SharedPreferences;
import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import java.util.Random;
import java.util.Timer;

import app.calendar.AdventCalendarGame;
import callbacks.GameServiceCallback;

public final class ResultScreen extends Group {
    /**
     * The failed flag is assigned twice; the parameter value wins. Level is read from the game
     * once, at construction time.
     */
    public ResultScreen(Skin skin, Stage stage, AdventCalendarGame game, float score, boolean failed) {
        // Starts false and is set only in the non-failed branch of buildLayout; that flag gates
        // saving the best time and adding the share controls.
        newBest = false;
        this.failed = false;
        // Reset here and reassigned in buildLayout from the per-level appId preference.
        interstitial = false;
        this.skin = skin;
        this.stage = stage;
        this.game = game;
        // Read once here, so a later change of the game's number does not move this screen to
        // another level.
        level = game.getGameNumber();
        this.score = score;
        this.failed = failed;
        Timer timer = new Timer();
        // LayoutTask runs 1000 ms after construction.
        timer.schedule(new LayoutTask(this), 1000);
    }

    /**
     * Builds the whole screen in one pass and needs a fully constructed screen, since it reads
     * skin, stage, game, level, score and failed. Steps are ordered so each actor is placed from
     * actors already built, and the group joins the stage only near the end.
     */
    static void buildLayout(final ResultScreen screen) {
        screen.launchSound = Gdx.audio.newSound(Gdx.files.internal("audio/launched_knife.ogg"));
        // Queues an instant fade to full transparency. It must be queued before the fade-in added
        // at the end, so that fade starts from alpha 0 when the group first acts on the stage.
        screen.addAction(Actions.alpha(0.0F));
        // Preferences are kept per level: level 4 reads the file appPref4, opened in private mode
        // (0).
        SharedPreferences preferences = screen.game.getContext().getSharedPreferences((new StringBuilder()).append("appPref").append(screen.level).toString(), 0);
        Log.e("Testtttt", (new StringBuilder()).append("App Id: ").append(preferences.getString("appId", "")).toString());
        // The interstitial layout is chosen only when the stored appId equals this one id,
        // ignoring case; any other value selects the present layout.
        if (preferences.getString("appId", "").equalsIgnoreCase("com.cydarix.adventcalendar2014.interstitial"))
            screen.interstitial = true;
        else
            screen.interstitial = false;
        // The bottom bar is built first, with a fixed height of 146, because the background, share
        // row and replay button are all placed from its height.
        Drawable bottomDrawable = screen.skin.getDrawable("bottom");
        screen.bottomBar = new Image(bottomDrawable);
        screen.bottomBar.setWidth(screen.stage.getWidth());
        screen.bottomBar.setHeight(146F);
        screen.bottomBar.setPosition(0.0F, 0.0F);
        screen.addActor(screen.bottomBar);
        if (screen.interstitial) {
            // Sets the shared static AppState.interstitialDue to yes here and to no in the other
            // branch.
            com.cydarix.adventcalendar2014.AppState.interstitialDue = "yes";
            Drawable backsignDrawable = screen.skin.getDrawable("gameend_backsign");
            screen.backgroundImage = new Image(backsignDrawable);
            screen.backgroundImage.setWidth(screen.stage.getWidth());
            // The background fills the stage above the bottom bar: on a 1280-high stage it is 1134
            // high and starts at y 146.
            screen.backgroundImage.setHeight(screen.stage.getHeight() - screen.bottomBar.getHeight());
            screen.backgroundImage.setPosition(0.0F, screen.bottomBar.getHeight());
            screen.addActor(screen.backgroundImage);
        } else {
            com.cydarix.adventcalendar2014.AppState.interstitialDue = "no";
            // This branch uses the atlas region named background with index 2 instead of a skin
            // drawable.
            TextureAtlas.AtlasRegion backgroundRegion = screen.skin.getAtlas().findRegion("background", 2);
            screen.backgroundImage = new Image(backgroundRegion);
            screen.backgroundImage.setWidth(screen.stage.getWidth());
            screen.backgroundImage.setHeight(screen.stage.getHeight() - screen.bottomBar.getHeight());
            screen.backgroundImage.setPosition(0.0F, screen.bottomBar.getHeight());
            screen.addActor(screen.backgroundImage);
        }
        Drawable topBarDrawable = screen.skin.getDrawable("endgame_topbar");
        screen.topBar = new Image(topBarDrawable);
        screen.topBar.setWidth(screen.stage.getWidth());
        screen.topBar.setHeight(screen.topBar.getHeight());
        // Pins the top bar to the top edge: its y is the stage height minus its own height.
        screen.topBar.setPosition(0.0F, screen.stage.getHeight() - screen.topBar.getHeight());
        screen.addActor(screen.topBar);
        Drawable starBackgroundDrawable = screen.skin.getDrawable("endgame_starbg");
        screen.starBackground = new Image(starBackgroundDrawable);
        screen.starBackground.setWidth(screen.stage.getWidth());
        screen.starBackground.setHeight(screen.starBackground.getHeight());
        // Stacks the star strip directly under the top bar, so topBar must be sized first.
        screen.starBackground.setPosition(0.0F, (screen.stage.getHeight() - screen.topBar.getHeight()) - screen.starBackground.getHeight());
        screen.addActor(screen.starBackground);
        Drawable timeBackgroundDrawable = screen.skin.getDrawable("time_bkg");
        screen.timeBackground = new Image(timeBackgroundDrawable);
        screen.timeBackground.setWidth(screen.stage.getWidth());
        screen.timeBackground.setHeight(screen.timeBackground.getHeight());
        // The time panel sits 25 below the star strip. Example: stage 1280, top bar 100, star
        // strip 200 and panel 150 give y = 1280 - 100 - 200 - 150 - 25 = 805.
        screen.timeBackground.setPosition(0.0F, ((screen.stage.getHeight() - screen.topBar.getHeight()) - screen.starBackground.getHeight()) - screen.timeBackground.getHeight() - 25F);
        screen.addActor(screen.timeBackground);
        // The language code picks a matching font pair. ja matches only in lower case, ko and zh
        // match in any case, and every other code falls back to the arial pair; the fonts must be
        // chosen before any label is made.
        if (screen.game.getDeviceLanguage().equals("ja")) {
            screen.titleFont = screen.skin.getFont("japanese100");
            screen.textFont = screen.skin.getFont("japanese70");
        } else if (screen.game.getDeviceLanguage().equalsIgnoreCase("ko")) {
            screen.titleFont = screen.skin.getFont("korean70");
            screen.textFont = screen.skin.getFont("korean40");
        } else if (screen.game.getDeviceLanguage().equalsIgnoreCase("zh")) {
            screen.titleFont = screen.skin.getFont("chinese70");
            screen.textFont = screen.skin.getFont("chinese40");
        } else {
            screen.titleFont = screen.skin.getFont("arial70");
            screen.textFont = screen.skin.getFont("arial40");
        }
        // The time is shown with two decimals, so 3.456 appears as 3.46 after the localized label
        // and a space. String.format uses the default locale, so the decimal separator follows the
        // device.
        String timeText = (new StringBuilder()).append(screen.game.getLocalized("EXP_COMMON_TIME")).append(" ").append(String.format("%.2f", new Object[] {
            Float.valueOf(screen.score)
        })).toString();
        Label.LabelStyle timeStyle = new Label.LabelStyle(screen.textFont, Color.WHITE);
        screen.scoreLabel = new Label(timeText, timeStyle);
        // Centres the label horizontally and places it 80 below the star strip; with the example
        // sizes above, that is y = 1280 - 100 - 200 - 80 = 900.
        screen.scoreLabel.setPosition((screen.stage.getWidth() / 2.0F) - screen.scoreLabel.getWidth() / 2.0F, (screen.stage.getHeight() - screen.topBar.getHeight() - screen.starBackground.getHeight()) - 80F);
        screen.addActor(screen.scoreLabel);
        // The best time is read before this method may save a new one further down, so this label
        // shows the previous best.
        String bestTimeText = (new StringBuilder()).append(screen.game.getLocalized("EXP_COMMON_BESTTIME")).append(" ").append(String.format("%.2f", new Object[] {
            Float.valueOf(screen.game.getBestResultOf(screen.level))
        })).toString();
        Label.LabelStyle bestTimeStyle = new Label.LabelStyle(screen.textFont, Color.WHITE);
        screen.bestTimeLabel = new Label(bestTimeText, bestTimeStyle);
        // Placed one score-label height below the score label, so scoreLabel must exist first.
        screen.bestTimeLabel.setPosition((screen.stage.getWidth() / 2.0F) - screen.bestTimeLabel.getWidth() / 2.0F, ((screen.stage.getHeight() - screen.topBar.getHeight()) - screen.starBackground.getHeight() - 80F) - screen.scoreLabel.getHeight());
        screen.addActor(screen.bestTimeLabel);
        // Only one of the two centre widgets is built. The interstitial path creates the village
        // label and leaves the present, arrow and reward fields null.
        if (screen.interstitial) {
            String villageText = screen.game.getLocalized("BACK_TO_VILLAGE");
            Label.LabelStyle villageStyle = new Label.LabelStyle(screen.titleFont, Color.BLACK);
            screen.villageButtonLabel = new Label(villageText, villageStyle);
            screen.villageButtonLabel.setPosition(210F, 320F);
            // A fixed width of 400 with wrapping makes long localized text break into lines
            // instead of widening the label.
            screen.villageButtonLabel.setWidth(400F);
            screen.villageButtonLabel.setWrap(true);
            screen.villageButtonLabel.addListener(new VillageClickListener(screen));
            screen.addActor(screen.villageButtonLabel);
        } else {
            // Endless wobble: rotate -2 degrees over 0.2 s, then +2 back, so each 0.4 s cycle
            // returns to the starting angle. It is kept in a field so animatePresent can remove
            // this exact instance.
            screen.presentAction = Actions.repeat(-1, Actions.sequence(Actions.rotateBy(-2F, 0.2F, null), Actions.rotateBy(2.0F, 0.2F, null)));
            Drawable presentTopDrawable = screen.skin.getDrawable("present_top");
            screen.presentTop = new Image(presentTopDrawable);
            screen.presentTop.setScale(1.25F);
            // The present, arrow and reward labels use fixed coordinates, while the bars and time
            // labels are computed from the stage size.
            screen.presentTop.setPosition(310F, 400F);
            // Both present halves get their own PresentClickListener, so tapping either half
            // reacts the same way.
            screen.presentTop.addListener(new PresentClickListener(screen));
            screen.presentTop.addAction(screen.presentAction);
            Drawable presentBottomDrawable = screen.skin.getDrawable("present_bottom");
            screen.presentBottom = new Image(presentBottomDrawable);
            screen.presentBottom.setScale(1.25F);
            screen.presentBottom.setPosition(325F, 250F);
            screen.presentBottom.addListener(new PresentClickListener(screen));
            // The bottom half is added first, so the lid added next draws on top of it.
            screen.addActor(screen.presentBottom);
            screen.addActor(screen.presentTop);
            Drawable arrowDrawable = screen.skin.getDrawable("game_end_arrow");
            screen.arrowImage = new Image(arrowDrawable);
            screen.arrowImage.setScale(1.25F);
            // Turns the arrow 25 degrees about its origin, which at this point is still the
            // default lower-left corner.
            screen.arrowImage.rotateBy(25F);
            screen.arrowImage.setPosition(100F, 300F);
            screen.addActor(screen.arrowImage);
            String rewardText = screen.game.getLocalized("RESULTS_PAGE_REWARD_BUTTON");
            Label.LabelStyle rewardStyle = new Label.LabelStyle(screen.textFont, Color.WHITE);
            screen.rewardLabel = new Label(rewardText, rewardStyle);
            screen.rewardLabel.setPosition(50F, 525F);
            screen.addActor(screen.rewardLabel);
            String rewardGiftText = screen.game.getLocalized("RESULTS_PAGE_REWARD_BUTTON_GIFT");
            Label.LabelStyle rewardGiftStyle = new Label.LabelStyle(screen.titleFont, Color.WHITE);
            screen.rewardGiftLabel = new Label(rewardGiftText, rewardGiftStyle);
            screen.rewardGiftLabel.setPosition(100F, 450F);
            screen.addActor(screen.rewardGiftLabel);
        }
        Random random = new Random();
        // Gives 1, 2 or 3, which selects one of three localized messages for the rank.
        int messageVariant = random.nextInt(3) + 1;
        String failed = String.valueOf(screen.failed);
        Gdx.app.log("Failed", failed);
        if (!screen.failed) {
            // Tags are indexed by level - 1, so level must be 1..tags.length. Level 0 or a larger
            // level throws, and so does a null tag in the string switch. Tags that match no case
            // unlock nothing.
            switch (screen.game.getTags()[screen.level - 1]) {
                case "bounce":
                    screen.game.unlockAchievement(24);
                    break;
                case "expand":
                    screen.game.unlockAchievement(22);
                    break;
                case "melody":
                    screen.game.unlockAchievement(16);
                    // melody, melody2 and melody3 each mark their concert before calling
                    // unlockAchievements, so that method reads the count after the current concert
                    // is marked.
                    screen.game.markConcertOneAttended();
                    screen.unlockAchievements();
                    break;
                case "biscuit":
                    screen.game.unlockAchievement(6);
                    break;
                case "fly":
                    screen.game.unlockAchievement(40);
                    break;
                case "pop":
                    screen.game.unlockAchievement(26);
                    break;
                case "grid":
                    screen.game.unlockAchievement(30);
                    break;
                case "ring":
                    screen.game.unlockAchievement(38);
                    break;
                case "wipe":
                    screen.game.unlockAchievement(18);
                    break;
                case "bounce2":
                    screen.game.unlockAchievement(12);
                    break;
                case "catch":
                    screen.game.unlockAchievement(20);
                    break;
                case "flick":
                    screen.game.unlockAchievement(34);
                    break;
                case "react":
                    screen.game.unlockAchievement(14);
                    break;
                case "trace":
                    screen.game.unlockAchievement(28);
                    break;
                case "decorate":
                    screen.game.unlockAchievement(8);
                    break;
                case "snowball":
                    screen.game.unlockAchievement(10);
                    break;
                case "melody2":
                    screen.game.unlockAchievement(32);
                    screen.game.markConcertTwoAttended();
                    screen.unlockAchievements();
                    break;
                case "melody3":
                    screen.game.unlockAchievement(36);
                    screen.game.markConcertThreeAttended();
                    screen.unlockAchievements();
                    break;
                default:
                    break;
            }
            // The listed tags unlock an extra achievement only when the time is below 2.0.
            switch (screen.game.getTags()[screen.level - 1]) {
                case "bounce":
                    if (screen.score < 2.0F)
                        screen.game.unlockAchievement(25);
                    break;
                case "melody":
                    if (screen.score < 2.0F)
                        screen.game.unlockAchievement(17);
                    break;
                case "biscuit":
                    if (screen.score < 2.0F)
                        screen.game.unlockAchievement(7);
                    break;
                case "react":
                    if (screen.score < 2.0F)
                        screen.game.unlockAchievement(15);
                    break;
                case "decorate":
                    if (screen.score < 2.0F)
                        screen.game.unlockAchievement(9);
                    break;
                default:
                    break;
            }
            // Called on every non-failed result; the returned value is what the rate-dialog checks
            // below compare against 3 and 6.
            long launchCount = screen.game.incrementAppLaunchCount();
            // The rank drives the three-star achievements, the dialogs and the message key; the
            // same call is made again later for the stars and for the final timer.
            int rank = screen.game.getRankForScore(screen.score);
            // A rank of 3 unlocks a per-tag achievement in addition to those already unlocked above.
            if(rank == 3) {
                // Tags with no case here, such as melody, biscuit, react, decorate, bounce2,
                // melody2 and melody3, gain nothing extra at rank 3.
                switch (screen.game.getTags()[screen.level - 1]) {
                    case "bounce":
                        screen.game.unlockAchievement(13);
                        break;
                    case "expand":
                        screen.game.unlockAchievement(23);
                        break;
                    case "fly":
                        screen.game.unlockAchievement(41);
                        break;
                    case "pop":
                        screen.game.unlockAchievement(27);
                        break;
                    case "grid":
                        screen.game.unlockAchievement(31);
                        break;
                    case "ring":
                        screen.game.unlockAchievement(39);
                        break;
                    case "wipe":
                        screen.game.unlockAchievement(19);
                        break;
                    case "catch":
                        screen.game.unlockAchievement(21);
                        break;
                    case "flick":
                        screen.game.unlockAchievement(35);
                        break;
                    case "trace":
                        screen.game.unlockAchievement(29);
                        break;
                    case "snowball":
                        screen.game.unlockAchievement(11);
                        break;
                    default:
                        break;
                }
                // Fewer than 3 three-star results show the share dialog. Otherwise the rate dialog
                // shows, unless the rater was dismissed, only on the 3rd or 6th launch. The same
                // rate-dialog rule applies to lower ranks.
                if(screen.game.incrementThreeStarCount() < 3L) {
                    // incrementThreeStarCount is called only inside this rank-3 branch, so only
                    // three-star results advance that count.
                    screen.game.showShareDialog();
                } else if((launchCount == 3L || launchCount == 6L) && screen.game.isRaterDismissed() == false) {
                    screen.game.showRateDialog();
                }
            } else if((launchCount == 3L || launchCount == 6L) && screen.game.isRaterDismissed() == false) {
                screen.game.showRateDialog();
            }

            String message = "";
            // Example: rank 2 with variant 3 gives the key MINIGAME_RESULT_TWO_STAR_MESSAGE_3,
            // which getLocalized then turns into display text. Rank 0 picks a fail message even
            // though the round was not failed.
            switch(rank) {
                case 0:
                    message = "MINIGAME_RESULT_FAIL_MESSAGE_" + messageVariant;
                    break;
                case 1:
                    message = "MINIGAME_RESULT_ONE_STAR_MESSAGE_" + messageVariant;
                    break;
                case 2:
                    message = "MINIGAME_RESULT_TWO_STAR_MESSAGE_" + messageVariant;
                    break;
                case 3:
                    message = "MINIGAME_RESULT_THREE_STAR_MESSAGE_" + messageVariant;
                    break;
                default:
                    break;
            }
            message = screen.game.getLocalized(message);
            Label.LabelStyle resultStyle = new Label.LabelStyle(screen.titleFont, Color.WHITE);
            screen.resultLabel = new Label(message, resultStyle);
            // Centres the message on the top bar and lowers it by 10. With a 1280 stage, a
            // 100-high bar and a 60-high label, y = 1280 - 50 - 30 - 10 = 1190.
            screen.resultLabel.setPosition((screen.stage.getWidth() / 2.0F) - screen.resultLabel.getWidth() / 2.0F, ((screen.stage.getHeight() - screen.topBar.getHeight() / 2.0F) - screen.resultLabel.getHeight() / 2.0F) - 10F);
            screen.addActor(screen.resultLabel);
            // Recomputed from the same score and passed to StarRatingGroup, which gets 0 on the
            // failed path instead.
            int stars = screen.game.getRankForScore(screen.score);
            screen.starRating = new StarRatingGroup(screen.game, screen.skin, stars);
            // The stars sit 50 below the result label, so resultLabel must be positioned first.
            screen.starRating.setPosition((screen.stage.getWidth() / 2.0F) - screen.starRating.getWidth() / 2.0F, ((screen.resultLabel.getY() - screen.starRating.getHeight()) - 50F));
            screen.addActor(screen.starRating);
            Gdx.app.log("BestResult", (new StringBuilder()).append(screen.level).append(" : ").append(screen.game.getBestResultOf(screen.level)).toString());
            // A lower time is better. A stored best of 0.0 means no best yet, so a first
            // completion counts as a new best without unlocking achievement 3. Example: best 4.20
            // and time 3.10 gives a new best and unlocks achievement 3.
            if (screen.score < screen.game.getBestResultOf(screen.level) || screen.game.getBestResultOf(screen.level) == 0.0F) {
                if (screen.game.getBestResultOf(screen.level) != 0.0F)
                    screen.game.unlockAchievement(3);
                screen.newBest = true;
            }
            if (screen.newBest) {
                // The save happens after bestTimeLabel was built, so the new best appears only on
                // later result screens.
                screen.game.saveBestResult(screen.score, screen.level);
                // The leaderboard gets whole milliseconds, and the cast truncates: a time of 2.5
                // becomes 2500.
                long scoreMillis = (long)(1000F * screen.score);
                int bestLevel = screen.level;
                GameServiceCallback callback = AdventCalendarGame.gameService;
                // When the static callback is null, the best is still saved locally but no score
                // is submitted.
                if (callback != null)
                    callback.submitLeaderboardScore(bestLevel, scoreMillis);
            }
        } else {
            // A failed result shows only the localized error title and zero stars. It unlocks
            // nothing and never counts as a new best.
            String errorText = screen.game.getLocalized("ERROR_TITLE");
            Label.LabelStyle errorStyle = new Label.LabelStyle(screen.titleFont, Color.WHITE);
            screen.resultLabel = new Label(errorText, errorStyle);
            screen.resultLabel.setPosition((screen.stage.getWidth() / 2.0F) - screen.resultLabel.getWidth() / 2.0F, ((screen.stage.getHeight() - screen.topBar.getHeight() / 2.0F) - screen.resultLabel.getHeight() / 2.0F) - 10F);
            screen.addActor(screen.resultLabel);
            screen.starRating = new StarRatingGroup(screen.game, screen.skin, 0);
            screen.starRating.setPosition((screen.stage.getWidth() / 2.0F) - screen.starRating.getWidth() / 2.0F, ((screen.resultLabel.getY() - screen.starRating.getHeight()) - 50F));
            screen.addActor(screen.starRating);
        }
        // The share controls appear only for a new best, which the failed branch never sets.
        if (screen.newBest) {
            String sharingText = screen.game.getLocalized("SHARING_PAGE_TITLE");
            Label.LabelStyle sharingStyle = new Label.LabelStyle(screen.textFont, Color.WHITE);
            screen.sharingTitle = new Label(sharingText, sharingStyle);
            screen.sharingTitle.setOrigin(screen.sharingTitle.getWidth() / 2.0F, screen.sharingTitle.getHeight() / 2.0F);
            // Right-aligned 50 from the edge and 55 below the top of the bar: with the 146-high
            // bar, its y is 91.
            screen.sharingTitle.setPosition((screen.stage.getWidth() - screen.sharingTitle.getWidth()) - 50F, screen.bottomBar.getHeight() - 55F);
            screen.addActor(screen.sharingTitle);
            Drawable shareDrawable = screen.skin.getDrawable("share_icon");
            screen.shareButton = new Image(shareDrawable);
            // The share icon takes the right corner, 25 from the edge and 5 above the bottom, and
            // facebookButton is then placed from its x.
            screen.shareButton.setPosition((screen.stage.getWidth() - screen.shareButton.getWidth()) - 25F, 5F);
            screen.shareButton.addListener(new ShareScoreListener(screen));
            screen.addActor(screen.shareButton);
            Drawable facebookDrawable = screen.skin.getDrawable("share_facebook");
            Image facebookImage = new Image(facebookDrawable);
            screen.facebookButton = facebookImage;
            float facebookHalfWidth = facebookImage.getWidth() / 2.0F;
            ui.CentredOrigin.setOrigin(screen.facebookButton, 2.0F, facebookImage, facebookHalfWidth);
            // Placed 25 to the left of the share icon, so shareButton has to be positioned first.
            screen.facebookButton.setPosition((screen.shareButton.getX() - screen.facebookButton.getWidth()) - 25F, 5F);
            screen.facebookButton.addListener(new FacebookShareListener(screen));
            screen.addActor(screen.facebookButton);
        }
        // The replay button is added for failed and successful results alike.
        Drawable replayDrawable = screen.skin.getDrawable("replay_icon");
        Image replayImage = new Image(replayDrawable);
        screen.replayButton = replayImage;
        float replayHalfWidth = replayImage.getWidth() / 2.0F;
        ui.CentredOrigin.setOrigin(screen.replayButton, 2.0F, replayImage, replayHalfWidth);
        Image image = screen.replayButton;
        float halfWidth = image.getWidth() / 2.0F;
        // Half of the 146-high bar, 73, is passed together with the button's half width to place
        // the button.
        float halfBarHeight = screen.bottomBar.getHeight() / 2.0F;
        ui.CentredPlacement.placeCentredOnY(screen.replayButton, 2.0F, halfBarHeight, image, halfWidth);
        screen.replayButton.addListener(new ReplayClickListener(screen));
        screen.addActor(screen.replayButton);
        // The group joins the stage only here, so its queued actions, the alpha reset first, start
        // acting from this point.
        screen.stage.addActor(screen);
        // Fades from the alpha 0 set at the start to fully opaque over 1 second.
        screen.addAction(Actions.sequence(Actions.alpha(1.0F, 1.0F, null)));
        int finalRank = screen.game.getRankForScore(screen.score);
        // The delay grows with rank: rank 2 gives 1000 × 2 + 500 = 2500 ms. The scheduled task's
        // run does nothing.
        new Timer().schedule(new EmptyTimerTask() ,1000*finalRank+500);
    }

    /**
     * Requires the non-interstitial layout; otherwise presentTop and presentAction are null. The
     * endless wobble is removed first so it cannot run alongside the new motion.
     * DelayedResultTask follows 1000 ms later.
     */
    static void animatePresent(ResultScreen screen) {
        screen.presentTop.removeAction(screen.presentAction);
        // Slides the lid to (350, 250) while turning it 100 degrees, both over 1 second.
        ParallelAction action = Actions.parallel(Actions.moveTo(350F, 250F, 1.0F, null), Actions.rotateBy(100F, 1.0F, null));
        screen.presentTop.addAction(action);
        Timer timer = new Timer();
        // The 1000 ms delay matches the 1-second motion, so the task fires as the lid comes to
        // rest.
        timer.schedule(new DelayedResultTask(screen), 1000);
    }

    /**
     * Builds the press feedback used before a replay: tint light grey at once, shrink to 95% in
     * 0.02 s, grow back to 100% in 0.02 s, then restore white, 0.04 s in all. Each call returns a
     * new sequence.
     */
    static SequenceAction createPulseAction(ResultScreen screen) {
        ColorAction coloraction = Actions.action(ColorAction.class);
        coloraction.setEndColor(Color.LIGHT_GRAY);
        coloraction.setDuration(0.0F);
        coloraction.setInterpolation(null);
        ScaleToAction scaletoaction = Actions.scaleTo(0.95F, 0.95F, 0.02F, null);
        ScaleToAction scaletoaction1 = Actions.scaleTo(1.0F, 1.0F, 0.02F, null);
        ColorAction coloraction1 = Actions.action(ColorAction.class);
        coloraction1.setEndColor(Color.WHITE);
        coloraction1.setDuration(0.0F);
        coloraction1.setInterpolation(null);
        SequenceAction sequenceaction = Actions.sequence(coloraction, scaletoaction, scaletoaction1, coloraction1);
        return sequenceaction;
    }

    /**
     * A count of 2 unlocks achievement 33. A count of 3 unlocks achievements 33 and 37. Any
     * other count unlocks nothing. This is reached from the melody, melody2 and melody3 tags.
     */
    private void unlockAchievements() {
        // Reads the count after the calling case has already marked the current concert as
        // attended.
        int i = game.getConcertCount();
        if (i == 2)
            game.unlockAchievement(33);
        else if (i == 3) {
            game.unlockAchievement(33);
            game.unlockAchievement(37);
        }
    }

    /**
     * Unlike the other constructor, failed always stays false here, and layout starts after a
     * caller-given delay of delayMillis milliseconds via LayoutTask.
     */
    public ResultScreen(Skin skin, Stage stage, AdventCalendarGame game, float score, int delayMillis) {
        newBest = false;
        failed = false;
        interstitial = false;
        this.skin = skin;
        this.stage = stage;
        this.game = game;
        level = game.getGameNumber();
        this.score = score;
        Timer timer = new Timer();
        timer.schedule(new LayoutTask(this), delayMillis);
    }

    /**
     * A game time where lower is better; it is compared against the game's stored best.
     */
    private final float score;
    /**
     * 1-based game number. It indexes getTags() at level - 1, names the appPref preference file,
     * and keys the stored best result and the leaderboard score.
     */
    int level;
    AdventCalendarGame game;
    private Stage stage;
    private Skin skin;
    /**
     * titleFont and textFont are set together by the language check in buildLayout.
     */
    private BitmapFont titleFont;
    private BitmapFont textFont;
    private Image backgroundImage;
    private Image bottomBar;
    private Image topBar;
    private Image starBackground;
    private Image timeBackground;
    private Label scoreLabel;
    private Label bestTimeLabel;
    private Label sharingTitle;
    private Label resultLabel;
    private Label villageButtonLabel;
    private StarRatingGroup starRating;
    private boolean newBest;
    /**
     * True only when the first constructor receives true; it skips achievements, dialogs and
     * best-time saving.
     */
    private boolean failed;
    /**
     * Set by buildLayout; true selects the back-sign background and the village label instead of
     * the present.
     */
    private boolean interstitial;
    private Sound launchSound;
    /**
     * Package-visible because ReplayClickListener adds the press pulse to it.
     */
    Image replayButton;
    Image facebookButton;
    Image shareButton;
    private RepeatAction presentAction;
    private Image presentTop;
    private Image presentBottom;
    private Image arrowImage;
    private Label rewardLabel;
    private Label rewardGiftLabel;

}
