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

/**
 * Layout is not built here. It is built later by a timer task, so every view field stays null
 * until buildLayout runs.
 */
public final class ResultScreen extends Group {
    /**
     * The failed flag is assigned twice; the parameter value wins. Level is read from the session
     * once, at construction time.
     */
    public ResultScreen(Skin skin1, Stage stage1, AdventCalendarGame session1, float score1, boolean failed1) {
        newBest = false;
        failed = false;
        interstitial = false;
        skin = skin1;
        stage = stage1;
        session = session1;
        level = session1.getAppVariant();
        score = score1;
        failed = failed1;
        Timer timer = new Timer();
        // LoadTask runs 1000 ms after construction.
        timer.schedule(new FirstDismissTask(this), 1000);
    }

    /**
     * bottomBar must be created before the background, sharing title and replay button because
     * their sizes and positions are computed from it. Later labels are stacked below the topBar
     * and starBackground in the same way.
     */
    static void buildLayout(final ResultScreen screen) {
        screen.launchSound = Gdx.audio.newSound(Gdx.files.internal("audio/launched_knife.ogg"));
        screen.addAction(Actions.alpha(0.0F));
        // The preference file name is "appPref" plus the level, e.g. level 5 gives "appPref5". A
        // missing appId reads as "", which selects the non-interstitial layout.
        SharedPreferences preferences = screen.session.getContext().getSharedPreferences((new StringBuilder()).append("appPref").append(screen.level).toString(), 0);
        Log.e("Testtttt", (new StringBuilder()).append("App Id: ").append(preferences.getString("appId", "")).toString());
        if (preferences.getString("appId", "").equalsIgnoreCase("com.cydarix.adventcalendar2014.interstitial"))
            screen.interstitial = true;
        else
            screen.interstitial = false;
        Drawable drawable = screen.skin.getDrawable("bottom");
        screen.bottomBar = new Image(drawable);
        screen.bottomBar.setWidth(screen.stage.getWidth());
        screen.bottomBar.setHeight(146F);
        screen.bottomBar.setPosition(0.0F, 0.0F);
        screen.addActor(screen.bottomBar);
        // Only the non-interstitial branch creates presentTop, presentAction and the reward
        // labels. Only the interstitial branch creates villageButtonLabel.
        if (screen.interstitial) {
            com.cydarix.adventcalendar2014.AppState.interstitialDue = "yes";
            Drawable drawable1 = screen.skin.getDrawable("gameend_backsign");
            screen.backgroundImage = new Image(drawable1);
            screen.backgroundImage.setWidth(screen.stage.getWidth());
            screen.backgroundImage.setHeight(screen.stage.getHeight() - screen.bottomBar.getHeight());
            screen.backgroundImage.setPosition(0.0F, screen.bottomBar.getHeight());
            screen.addActor(screen.backgroundImage);
        } else {
            com.cydarix.adventcalendar2014.AppState.interstitialDue = "no";
            TextureAtlas.AtlasRegion atlasregion = screen.skin.getAtlas().findRegion("background", 2);
            screen.backgroundImage = new Image(atlasregion);
            screen.backgroundImage.setWidth(screen.stage.getWidth());
            screen.backgroundImage.setHeight(screen.stage.getHeight() - screen.bottomBar.getHeight());
            screen.backgroundImage.setPosition(0.0F, screen.bottomBar.getHeight());
            screen.addActor(screen.backgroundImage);
        }
        Drawable drawable2 = screen.skin.getDrawable("endgame_topbar");
        screen.topBar = new Image(drawable2);
        screen.topBar.setWidth(screen.stage.getWidth());
        screen.topBar.setHeight(screen.topBar.getHeight());
        screen.topBar.setPosition(0.0F, screen.stage.getHeight() - screen.topBar.getHeight());
        screen.addActor(screen.topBar);
        Drawable drawable3 = screen.skin.getDrawable("endgame_starbg");
        screen.starBackground = new Image(drawable3);
        screen.starBackground.setWidth(screen.stage.getWidth());
        screen.starBackground.setHeight(screen.starBackground.getHeight());
        screen.starBackground.setPosition(0.0F, (screen.stage.getHeight() - screen.topBar.getHeight()) - screen.starBackground.getHeight());
        screen.addActor(screen.starBackground);
        Drawable drawable4 = screen.skin.getDrawable("time_bkg");
        screen.timeBackground = new Image(drawable4);
        screen.timeBackground.setWidth(screen.stage.getWidth());
        screen.timeBackground.setHeight(screen.timeBackground.getHeight());
        screen.timeBackground.setPosition(0.0F, ((screen.stage.getHeight() - screen.topBar.getHeight()) - screen.starBackground.getHeight()) - screen.timeBackground.getHeight() - 25F);
        screen.addActor(screen.timeBackground);
        // Only "ja" is compared case-sensitively. Any unmatched id falls back to the arial fonts.
        if (screen.session.getUserId().equals("ja")) {
            screen.titleFont = screen.skin.getFont("japanese100");
            screen.textFont = screen.skin.getFont("japanese70");
        } else if (screen.session.getUserId().equalsIgnoreCase("ko")) {
            screen.titleFont = screen.skin.getFont("korean70");
            screen.textFont = screen.skin.getFont("korean40");
        } else if (screen.session.getUserId().equalsIgnoreCase("zh")) {
            screen.titleFont = screen.skin.getFont("chinese70");
            screen.textFont = screen.skin.getFont("chinese40");
        } else {
            screen.titleFont = screen.skin.getFont("arial70");
            screen.textFont = screen.skin.getFont("arial40");
        }
        // Formats the time with two decimals, e.g. 3.456 shows as "3.46".
        String s = (new StringBuilder()).append(screen.session.getLocalized("EXP_COMMON_TIME")).append(" ").append(String.format("%.2f", new Object[] {
            Float.valueOf(screen.score)
        })).toString();
        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle labelstyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(screen.textFont, Color.WHITE);
        screen.scoreLabel = new Label(s, labelstyle);
        screen.scoreLabel.setPosition((screen.stage.getWidth() / 2.0F) - screen.scoreLabel.getWidth() / 2.0F, (screen.stage.getHeight() - screen.topBar.getHeight() - screen.starBackground.getHeight()) - 80F);
        screen.addActor(screen.scoreLabel);
        String s1 = (new StringBuilder()).append(screen.session.getLocalized("EXP_COMMON_BESTTIME")).append(" ").append(String.format("%.2f", new Object[] {
            Float.valueOf(screen.session.getBestResultOf(screen.level))
        })).toString();
        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle labelstyle1 = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(screen.textFont, Color.WHITE);
        screen.bestTimeLabel = new Label(s1, labelstyle1);
        screen.bestTimeLabel.setPosition((screen.stage.getWidth() / 2.0F) - screen.bestTimeLabel.getWidth() / 2.0F, ((screen.stage.getHeight() - screen.topBar.getHeight()) - screen.starBackground.getHeight() - 80F) - screen.scoreLabel.getHeight());
        screen.addActor(screen.bestTimeLabel);
        if (screen.interstitial) {
            String s2 = screen.session.getLocalized("BACK_TO_VILLAGE");
            com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle labelstyle2 = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(screen.titleFont, Color.BLACK);
            screen.villageButtonLabel = new Label(s2, labelstyle2);
            screen.villageButtonLabel.setPosition(210F, 320F);
            screen.villageButtonLabel.setWidth(400F);
            screen.villageButtonLabel.setWrap(true);
            screen.villageButtonLabel.addListener(new PlayClickListener(screen));
            screen.addActor(screen.villageButtonLabel);
        } else {
            // A repeat count of -1 runs forever, so animatePresent has to remove this action
            // before replacing it.
            screen.presentAction = Actions.repeat(-1, Actions.sequence(Actions.rotateBy(-2F, 0.2F, null), Actions.rotateBy(2.0F, 0.2F, null)));
            Drawable drawable5 = screen.skin.getDrawable("present_top");
            screen.presentTop = new Image(drawable5);
            screen.presentTop.setScale(1.25F);
            screen.presentTop.setPosition(310F, 400F);
            screen.presentTop.addListener(new HomeClickListener(screen));
            screen.presentTop.addAction(screen.presentAction);
            Drawable drawable6 = screen.skin.getDrawable("present_bottom");
            screen.presentBottom = new Image(drawable6);
            screen.presentBottom.setScale(1.25F);
            screen.presentBottom.setPosition(325F, 250F);
            screen.presentBottom.addListener(new RetryClickListener(screen));
            screen.addActor(screen.presentBottom);
            screen.addActor(screen.presentTop);
            Drawable drawable7 = screen.skin.getDrawable("game_end_arrow");
            screen.arrowImage = new Image(drawable7);
            screen.arrowImage.setScale(1.25F);
            screen.arrowImage.rotateBy(25F);
            screen.arrowImage.setPosition(100F, 300F);
            screen.addActor(screen.arrowImage);
            String s3 = screen.session.getLocalized("RESULTS_PAGE_REWARD_BUTTON");
            com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle labelstyle3 = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(screen.textFont, Color.WHITE);
            screen.rewardLabel = new Label(s3, labelstyle3);
            screen.rewardLabel.setPosition(50F, 525F);
            screen.addActor(screen.rewardLabel);
            String s4 = screen.session.getLocalized("RESULTS_PAGE_REWARD_BUTTON_GIFT");
            com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle labelstyle4 = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(screen.titleFont, Color.WHITE);
            screen.rewardGiftLabel = new Label(s4, labelstyle4);
            screen.rewardGiftLabel.setPosition(100F, 450F);
            screen.addActor(screen.rewardGiftLabel);
        }
        Random random = new Random();
        // Random variant in 1..3, passed along with the message key prefix below.
        int i = random.nextInt(3) + 1;
        String failed = String.valueOf(screen.failed);
        Gdx.app.log("Failed", failed);
        // Everything up to the error branch runs only for a completed game. A failed game shows
        // zero stars and never sets newBest.
        if (!screen.failed) {
            String[] tags = screen.session.getTags();
            int returnCode = screen.level;
            // Tags are indexed by level - 1, so level must be 1..tags.length. Level 0 or a larger
            // level throws, and so does a null tag in the string switch. Tags that match no case
            // report nothing.
            switch (tags[returnCode - 1]) {
                case "bounce":
                    screen.session.reportDay(24);
                    break;
                case "expand":
                    screen.session.reportDay(22);
                    break;
                case "melody":
                    screen.session.reportDay(16);
                    screen.session.showAchievements();
                    screen.unlockAchievements();
                    break;
                case "biscuit":
                    screen.session.reportDay(6);
                    break;
                case "fly":
                    screen.session.reportDay(40);
                    break;
                case "pop":
                    screen.session.reportDay(26);
                    break;
                case "grid":
                    screen.session.reportDay(30);
                    break;
                case "ring":
                    screen.session.reportDay(38);
                    break;
                case "wipe":
                    screen.session.reportDay(18);
                    break;
                case "bounce2":
                    screen.session.reportDay(12);
                    break;
                case "catch":
                    screen.session.reportDay(20);
                    break;
                case "flick":
                    screen.session.reportDay(34);
                    break;
                case "react":
                    screen.session.reportDay(14);
                    break;
                case "trace":
                    screen.session.reportDay(28);
                    break;
                case "decorate":
                    screen.session.reportDay(8);
                    break;
                case "snowball":
                    screen.session.reportDay(10);
                    break;
                case "melody2":
                    screen.session.reportDay(32);
                    screen.session.loadAds();
                    screen.unlockAchievements();
                    break;
                case "melody3":
                    screen.session.reportDay(36);
                    screen.session.flushAnalytics();
                    screen.unlockAchievements();
                    break;
                default:
                    break;
            }
            // The listed tags report an extra day only when the time is below 2.0.
            String[] tags2 = screen.session.getTags();
            int returnCode2 = screen.level;
            switch (tags2[returnCode2 - 1]) {
                case "bounce":
                    if (screen.score < 2.0F)
                        screen.session.reportDay(25);
                    break;
                case "melody":
                    if (screen.score < 2.0F)
                        screen.session.reportDay(17);
                    break;
                case "biscuit":
                    if (screen.score < 2.0F)
                        screen.session.reportDay(7);
                    break;
                case "react":
                    if (screen.score < 2.0F)
                        screen.session.reportDay(15);
                    break;
                case "decorate":
                    if (screen.score < 2.0F)
                        screen.session.reportDay(9);
                    break;
                default:
                    break;
            }
            long long1 = screen.session.getTotalTime();
            int i1 = screen.session.getRankForScore(screen.score);
            // A rank of 3 reports a per-tag day in addition to those already reported above.
            if(i1 == 3) {
                String[] tags3 = screen.session.getTags();
                int returnCode3 = screen.level;
                switch (tags3[returnCode3 - 1]) {
                    case "bounce":
                        screen.session.reportDay(13);
                        break;
                    case "expand":
                        screen.session.reportDay(23);
                        break;
                    case "fly":
                        screen.session.reportDay(41);
                        break;
                    case "pop":
                        screen.session.reportDay(27);
                        break;
                    case "grid":
                        screen.session.reportDay(31);
                        break;
                    case "ring":
                        screen.session.reportDay(39);
                        break;
                    case "wipe":
                        screen.session.reportDay(19);
                        break;
                    case "catch":
                        screen.session.reportDay(21);
                        break;
                    case "flick":
                        screen.session.reportDay(35);
                        break;
                    case "trace":
                        screen.session.reportDay(29);
                        break;
                    case "snowball":
                        screen.session.reportDay(11);
                        break;
                    default:
                        break;
                }
                // Play time under 3 hides the ad. Otherwise, a banner is shown to unsubscribed
                // players only when total time is exactly 3 or 6. The same banner rule applies to
                // lower ranks.
                if(screen.session.getPlayTime() < 3L) {
                    screen.session.hideAd();
                } else if((long1 == 3L || long1 == 6L) && screen.session.isSubscribed() == false) {
                    screen.session.showBanner();
                }
            } else if((long1 == 3L || long1 == 6L) && screen.session.isSubscribed() == false) {
                screen.session.showBanner();
            }

            String s5 = "";
            // A rank outside 0..3 leaves the message key unset.
            switch(i1) {
                case 0:
                    s5 = "MINIGAME_RESULT_FAIL_MESSAGE_" + i;
                    break;
                case 1:
                    s5 = "MINIGAME_RESULT_ONE_STAR_MESSAGE_" + i;
                    break;
                case 2:
                    s5 = "MINIGAME_RESULT_TWO_STAR_MESSAGE_" + i;
                    break;
                case 3:
                    s5 = "MINIGAME_RESULT_THREE_STAR_MESSAGE_" + i;
                    break;
                default:
                    break;
            }
            s5 = screen.session.getLocalized(s5);
            com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle labelstyle5 = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(screen.titleFont, Color.WHITE);
            screen.resultLabel = new Label(s5, labelstyle5);
            screen.resultLabel.setPosition((screen.stage.getWidth() / 2.0F) - screen.resultLabel.getWidth() / 2.0F, ((screen.stage.getHeight() - screen.topBar.getHeight() / 2.0F) - screen.resultLabel.getHeight() / 2.0F) - 10F);
            screen.addActor(screen.resultLabel);
            AdventCalendarGame session1 = screen.session;
            com.badlogic.gdx.scenes.scene2d.ui.Skin skin1 = screen.skin;
            // The rank is recomputed from the same score, so the stars match the message chosen
            // above.
            int i2 = session1.getRankForScore(screen.score);
            screen.starRating = new StarRatingGroup(session1, skin1, i2);
            screen.starRating.setPosition((screen.stage.getWidth() / 2.0F) - screen.starRating.getWidth() / 2.0F, ((screen.resultLabel.getY() - screen.starRating.getHeight()) - 50F));
            screen.addActor(screen.starRating);
            Gdx.app.log("BestResult", (new StringBuilder()).append(screen.level).append(" : ").append(screen.session.getBestResultOf(screen.level)).toString());
            // A lower time is better. A stored best of 0.0 means no best yet, so a first
            // completion counts as a new best without reporting day 3. Example: best 4.20 and time
            // 3.10 gives a new best and reports day 3.
            if (screen.score < screen.session.getBestResultOf(screen.level) || screen.session.getBestResultOf(screen.level) == 0.0F) {
                if (screen.session.getBestResultOf(screen.level) != 0.0F)
                    screen.session.reportDay(3);
                screen.newBest = true;
            }
            if (screen.newBest) {
                screen.session.submitScore(screen.score, screen.level);
                // Seconds become whole milliseconds, truncated, e.g. 3.4567 gives 3456. The
                // external callback is skipped when none is registered.
                long l = (long)(1000F * screen.score);
                int bestLevel = screen.level;
                GameServiceCallback callback = AdventCalendarGame.screens;
                if (callback != null)
                    callback.submitLeaderboardScore(bestLevel, l);
            }
        } else {
            String s6 = screen.session.getLocalized("ERROR_TITLE");
            com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle labelstyle6 = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(screen.titleFont, Color.WHITE);
            screen.resultLabel = new Label(s6, labelstyle6);
            screen.resultLabel.setPosition((screen.stage.getWidth() / 2.0F) - screen.resultLabel.getWidth() / 2.0F, ((screen.stage.getHeight() - screen.topBar.getHeight() / 2.0F) - screen.resultLabel.getHeight() / 2.0F) - 10F);
            screen.addActor(screen.resultLabel);
            AdventCalendarGame session2 = screen.session;
            com.badlogic.gdx.scenes.scene2d.ui.Skin skin2 = screen.skin;
            int j = 0;
            screen.starRating = new StarRatingGroup(session2, skin2, j);
            screen.starRating.setPosition((screen.stage.getWidth() / 2.0F) - screen.starRating.getWidth() / 2.0F, ((screen.resultLabel.getY() - screen.starRating.getHeight()) - 50F));
            screen.addActor(screen.starRating);
        }
        // Sharing controls appear only for a new best, which a failed game never reaches.
        if (screen.newBest) {
            String s7 = screen.session.getLocalized("SHARING_PAGE_TITLE");
            com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle labelstyle7 = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(screen.textFont, Color.WHITE);
            screen.sharingTitle = new Label(s7, labelstyle7);
            screen.sharingTitle.setOrigin(screen.sharingTitle.getWidth() / 2.0F, screen.sharingTitle.getHeight() / 2.0F);
            screen.sharingTitle.setPosition((screen.stage.getWidth() - screen.sharingTitle.getWidth()) - 50F, screen.bottomBar.getHeight() - 55F);
            screen.addActor(screen.sharingTitle);
            Drawable drawable8 = screen.skin.getDrawable("share_icon");
            screen.shareButton = new Image(drawable8);
            screen.shareButton.setPosition((screen.stage.getWidth() - screen.shareButton.getWidth()) - 25F, 5F);
            screen.shareButton.addListener(new ShareScoreListener(screen));
            screen.addActor(screen.shareButton);
            Drawable drawable9 = screen.skin.getDrawable("share_facebook");
            Image facebookImage = new Image(drawable9);
            screen.facebookButton = facebookImage;
            float facebookHalfWidth = facebookImage.getWidth() / 2.0F;
            ui.CentredOrigin.setOrigin(screen.facebookButton, 2.0F, facebookImage, facebookHalfWidth);
            // Placed 25 units to the left of shareButton, so shareButton must be positioned first.
            screen.facebookButton.setPosition((screen.shareButton.getX() - screen.facebookButton.getWidth()) - 25F, 5F);
            screen.facebookButton.addListener(new FacebookShareListener(screen));
            screen.addActor(screen.facebookButton);
        }
        Drawable drawable10 = screen.skin.getDrawable("replay_icon");
        Image replayImage = new Image(drawable10);
        screen.replayButton = replayImage;
        float replayHalfWidth = replayImage.getWidth() / 2.0F;
        ui.CentredOrigin.setOrigin(screen.replayButton, 2.0F, replayImage, replayHalfWidth);
        Image image = screen.replayButton;
        float halfWidth = image.getWidth() / 2.0F;
        float halfBarHeight = screen.bottomBar.getHeight() / 2.0F;
        ui.CentredPlacement.placeCentredOnY(screen.replayButton, 2.0F, halfBarHeight, image, halfWidth);
        screen.replayButton.addListener(new ReplayClickListener(screen));
        screen.addActor(screen.replayButton);
        // The group is added to the stage only after all its children exist.
        screen.stage.addActor(screen);
        screen.addAction(Actions.sequence(Actions.alpha(1.0F, 1.0F, null)));
        int i2 = screen.session.getRankForScore(screen.score);
        // The delay grows with the rank, e.g. rank 2 gives 1000*2+500 = 2500 ms. The scheduled
        // task does nothing.
        new Timer().schedule(new EmptyTimerTask() ,1000*i2+500);
    }

    /**
     * Requires the non-interstitial layout; otherwise presentTop and presentAction are null. The
     * endless wobble is removed first so it cannot run alongside the new motion.
     * PresentAnimationTask follows 1000 ms later.
     */
    static void animatePresent(ResultScreen screen) {
        screen.presentTop.removeAction(screen.presentAction);
        ParallelAction action = Actions.parallel(Actions.moveTo(350F, 250F, 1.0F, null), Actions.rotateBy(100F, 1.0F, null));
        screen.presentTop.addAction(action);
        Timer timer = new Timer();
        timer.schedule(new DelayedResultTask(screen), 1000);
    }

    /**
     * Builds a new sequence on every call: a colour change, a quick scale to 0.95 and back to 1.0,
     * then a second colour change.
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
     * A count of 2 reports day 33. A count of 3 reports days 33 and 37. Any other count reports
     * nothing. This is reached from the melody, melody2 and melody3 tags.
     */
    private void unlockAchievements() {
        int i = session.getCount();
        if (i == 2)
            session.reportDay(33);
        else if (i == 3) {
            session.reportDay(33);
            session.reportDay(37);
        }
    }

    /**
     * Unlike the other constructor, failed always stays false here, and layout starts after a
     * caller-given delay of i milliseconds via StartTask.
     */
    public ResultScreen(Skin skin1, Stage stage1, AdventCalendarGame session1, float score1, int i) {
        newBest = false;
        failed = false;
        interstitial = false;
        skin = skin1;
        stage = stage1;
        session = session1;
        level = session1.getAppVariant();
        score = score1;
        Timer timer = new Timer();
        timer.schedule(new SecondDismissTask(this), i);
    }

    /**
     * A game time where lower is better; it is compared against the session's stored best.
     */
    private final float score;
    int level;
    AdventCalendarGame session;
    private Stage stage;
    private Skin skin;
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
    private boolean failed;
    private boolean interstitial;
    private Sound launchSound;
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
