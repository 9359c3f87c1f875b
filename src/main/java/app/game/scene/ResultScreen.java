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
import services.GameServiceCallback;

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
        level = session1.getScreen();
        score = score1;
        failed = failed1;
        Timer timer = new Timer();
        // LoadTask runs 1000 ms after construction.
        timer.schedule(new LoadTask(this), 1000);
    }

    /**
     * bottomBar must be created before the background, sharing title and replay button because
     * their sizes and positions are computed from it. Later labels are stacked below the topBar
     * and starBackground in the same way.
     */
    static void buildLayout(final ResultScreen screen) {
        screen.launchSound = Gdx.c.c(Gdx.e.f("audio/launched_knife.ogg"));
        screen.l(Actions.b(0.0F));
        // The preference file name is "appPref" plus the level, e.g. level 5 gives "appPref5". A
        // missing appId reads as "", which selects the non-interstitial layout.
        SharedPreferences preferences = screen.session.getContext().getSharedPreferences((new StringBuilder()).append("appPref").append(screen.level).toString(), 0);
        Log.e("Testtttt", (new StringBuilder()).append("App Id: ").append(preferences.getString("appId", "")).toString());
        if (preferences.getString("appId", "").equalsIgnoreCase("com.cydarix.adventcalendar2014.interstitial"))
            screen.interstitial = true;
        else
            screen.interstitial = false;
        Drawable drawable = screen.skin.p("bottom");
        screen.bottomBar = new Image(drawable);
        screen.bottomBar.o0(screen.stage.a0());
        screen.bottomBar.b0(146F);
        screen.bottomBar.d0(0.0F, 0.0F);
        screen.v0(screen.bottomBar);
        // Only the non-interstitial branch creates presentTop, presentAction and the reward
        // labels. Only the interstitial branch creates villageButtonLabel.
        if (screen.interstitial) {
            com.facebook.internal.w.d = "yes";
            Drawable drawable1 = screen.skin.p("gameend_backsign");
            screen.backgroundImage = new Image(drawable1);
            screen.backgroundImage.o0(screen.stage.a0());
            screen.backgroundImage.b0(screen.stage.X() - screen.bottomBar.x());
            screen.backgroundImage.d0(0.0F, screen.bottomBar.x());
            screen.v0(screen.backgroundImage);
        } else {
            com.facebook.internal.w.d = "no";
            TextureAtlas.AtlasRegion atlasregion = screen.skin.o().c(2, "background");
            screen.backgroundImage = new Image(atlasregion);
            screen.backgroundImage.o0(screen.stage.a0());
            screen.backgroundImage.b0(screen.stage.X() - screen.bottomBar.x());
            screen.backgroundImage.d0(0.0F, screen.bottomBar.x());
            screen.v0(screen.backgroundImage);
        }
        Drawable drawable2 = screen.skin.p("endgame_topbar");
        screen.topBar = new Image(drawable2);
        screen.topBar.o0(screen.stage.a0());
        screen.topBar.b0(screen.topBar.x());
        screen.topBar.d0(0.0F, screen.stage.X() - screen.topBar.x());
        screen.v0(screen.topBar);
        Drawable drawable3 = screen.skin.p("endgame_starbg");
        screen.starBackground = new Image(drawable3);
        screen.starBackground.o0(screen.stage.a0());
        screen.starBackground.b0(screen.starBackground.x());
        screen.starBackground.d0(0.0F, (screen.stage.X() - screen.topBar.x()) - screen.starBackground.x());
        screen.v0(screen.starBackground);
        Drawable drawable4 = screen.skin.p("time_bkg");
        screen.timeBackground = new Image(drawable4);
        screen.timeBackground.o0(screen.stage.a0());
        screen.timeBackground.b0(screen.timeBackground.x());
        screen.timeBackground.d0(0.0F, ((screen.stage.X() - screen.topBar.x()) - screen.starBackground.x()) - screen.timeBackground.x() - 25F);
        screen.v0(screen.timeBackground);
        // Only "ja" is compared case-sensitively. Any unmatched id falls back to the arial fonts.
        if (screen.session.getUserId().equals("ja")) {
            screen.titleFont = screen.skin.y("japanese100");
            screen.textFont = screen.skin.y("japanese70");
        } else if (screen.session.getUserId().equalsIgnoreCase("ko")) {
            screen.titleFont = screen.skin.y("korean70");
            screen.textFont = screen.skin.y("korean40");
        } else if (screen.session.getUserId().equalsIgnoreCase("zh")) {
            screen.titleFont = screen.skin.y("chinese70");
            screen.textFont = screen.skin.y("chinese40");
        } else {
            screen.titleFont = screen.skin.y("arial70");
            screen.textFont = screen.skin.y("arial40");
        }
        // Formats the time with two decimals, e.g. 3.456 shows as "3.46".
        String s = (new StringBuilder()).append(screen.session.getLocalized("EXP_COMMON_TIME")).append(" ").append(String.format("%.2f", new Object[] {
            Float.valueOf(screen.score)
        })).toString();
        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle labelstyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(screen.textFont, Color.g);
        screen.scoreLabel = new Label(s, labelstyle);
        screen.scoreLabel.d0((screen.stage.a0() / 2.0F) - screen.scoreLabel.G() / 2.0F, (screen.stage.X() - screen.topBar.x() - screen.starBackground.x()) - 80F);
        screen.v0(screen.scoreLabel);
        String s1 = (new StringBuilder()).append(screen.session.getLocalized("EXP_COMMON_BESTTIME")).append(" ").append(String.format("%.2f", new Object[] {
            Float.valueOf(screen.session.getBestResultOf(screen.level))
        })).toString();
        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle labelstyle1 = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(screen.textFont, Color.g);
        screen.bestTimeLabel = new Label(s1, labelstyle1);
        screen.bestTimeLabel.d0((screen.stage.a0() / 2.0F) - screen.bestTimeLabel.G() / 2.0F, ((screen.stage.X() - screen.topBar.x()) - screen.starBackground.x() - 80F) - screen.scoreLabel.x());
        screen.v0(screen.bestTimeLabel);
        if (screen.interstitial) {
            String s2 = screen.session.getLocalized("BACK_TO_VILLAGE");
            com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle labelstyle2 = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(screen.titleFont, Color.f);
            screen.villageButtonLabel = new Label(s2, labelstyle2);
            screen.villageButtonLabel.d0(210F, 320F);
            screen.villageButtonLabel.o0(400F);
            screen.villageButtonLabel.C0();
            screen.villageButtonLabel.n(new VillageClickListener(screen));
            screen.v0(screen.villageButtonLabel);
        } else {
            // A repeat count of -1 runs forever, so animatePresent has to remove this action
            // before replacing it.
            screen.presentAction = Actions.m(-1, Actions.r(Actions.n(-2F, 0.2F, null), Actions.n(2.0F, 0.2F, null)));
            Drawable drawable5 = screen.skin.p("present_top");
            screen.presentTop = new Image(drawable5);
            screen.presentTop.g0(1.25F);
            screen.presentTop.d0(310F, 400F);
            screen.presentTop.n(new PresentTopClickListener(screen));
            screen.presentTop.l(screen.presentAction);
            Drawable drawable6 = screen.skin.p("present_bottom");
            screen.presentBottom = new Image(drawable6);
            screen.presentBottom.g0(1.25F);
            screen.presentBottom.d0(325F, 250F);
            screen.presentBottom.n(new PresentBottomClickListener(screen));
            screen.v0(screen.presentBottom);
            screen.v0(screen.presentTop);
            Drawable drawable7 = screen.skin.p("game_end_arrow");
            screen.arrowImage = new Image(drawable7);
            screen.arrowImage.g0(1.25F);
            screen.arrowImage.W(25F);
            screen.arrowImage.d0(100F, 300F);
            screen.v0(screen.arrowImage);
            String s3 = screen.session.getLocalized("RESULTS_PAGE_REWARD_BUTTON");
            com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle labelstyle3 = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(screen.textFont, Color.g);
            screen.rewardLabel = new Label(s3, labelstyle3);
            screen.rewardLabel.d0(50F, 525F);
            screen.v0(screen.rewardLabel);
            String s4 = screen.session.getLocalized("RESULTS_PAGE_REWARD_BUTTON_GIFT");
            com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle labelstyle4 = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(screen.titleFont, Color.g);
            screen.rewardGiftLabel = new Label(s4, labelstyle4);
            screen.rewardGiftLabel.d0(100F, 450F);
            screen.v0(screen.rewardGiftLabel);
        }
        Random random = new Random();
        // Random variant in 1..3, passed along with the message key prefix below.
        int i = random.nextInt(3) + 1;
        String failed = String.valueOf(screen.failed);
        Gdx.a.b("Failed", failed);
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
                    s5 = android.support.v4.media.a_2.d("MINIGAME_RESULT_FAIL_MESSAGE_", i);
                    break;
                case 1:
                    s5 = android.support.v4.media.a_2.d("MINIGAME_RESULT_ONE_STAR_MESSAGE_", i);
                    break;
                case 2:
                    s5 = android.support.v4.media.a_2.d("MINIGAME_RESULT_TWO_STAR_MESSAGE_", i);
                    break;
                case 3:
                    s5 = android.support.v4.media.a_2.d("MINIGAME_RESULT_THREE_STAR_MESSAGE_", i);
                    break;
                default:
                    break;
            }
            s5 = screen.session.getLocalized(s5);
            com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle labelstyle5 = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(screen.titleFont, Color.g);
            screen.resultLabel = new Label(s5, labelstyle5);
            screen.resultLabel.d0((screen.stage.a0() / 2.0F) - screen.resultLabel.G() / 2.0F, ((screen.stage.X() - screen.topBar.x() / 2.0F) - screen.resultLabel.x() / 2.0F) - 10F);
            screen.v0(screen.resultLabel);
            AdventCalendarGame session1 = screen.session;
            com.badlogic.gdx.scenes.scene2d.ui.Skin skin1 = screen.skin;
            // The rank is recomputed from the same score, so the stars match the message chosen
            // above.
            int i2 = session1.getRankForScore(screen.score);
            screen.starRating = new StarRating(session1, skin1, i2);
            screen.starRating.d0((screen.stage.a0() / 2.0F) - screen.starRating.G() / 2.0F, ((screen.resultLabel.J() - screen.starRating.x()) - 50F));
            screen.v0(screen.starRating);
            Gdx.a.b("BestResult", (new StringBuilder()).append(screen.level).append(" : ").append(screen.session.getBestResultOf(screen.level)).toString());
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
                GameServiceCallback callback = AdventCalendarGame.gameServiceCallback;
                if (callback != null)
                    callback.submitScore(bestLevel, l);
            }
        } else {
            String s6 = screen.session.getLocalized("ERROR_TITLE");
            com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle labelstyle6 = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(screen.titleFont, Color.g);
            screen.resultLabel = new Label(s6, labelstyle6);
            screen.resultLabel.d0((screen.stage.a0() / 2.0F) - screen.resultLabel.G() / 2.0F, ((screen.stage.X() - screen.topBar.x() / 2.0F) - screen.resultLabel.x() / 2.0F) - 10F);
            screen.v0(screen.resultLabel);
            AdventCalendarGame session2 = screen.session;
            com.badlogic.gdx.scenes.scene2d.ui.Skin skin2 = screen.skin;
            int j = 0;
            screen.starRating = new StarRating(session2, skin2, j);
            screen.starRating.d0((screen.stage.a0() / 2.0F) - screen.starRating.G() / 2.0F, ((screen.resultLabel.J() - screen.starRating.x()) - 50F));
            screen.v0(screen.starRating);
        }
        // Sharing controls appear only for a new best, which a failed game never reaches.
        if (screen.newBest) {
            String s7 = screen.session.getLocalized("SHARING_PAGE_TITLE");
            com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle labelstyle7 = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(screen.textFont, Color.g);
            screen.sharingTitle = new Label(s7, labelstyle7);
            screen.sharingTitle.c0(screen.sharingTitle.G() / 2.0F, screen.sharingTitle.x() / 2.0F);
            screen.sharingTitle.d0((screen.stage.a0() - screen.sharingTitle.G()) - 50F, screen.bottomBar.x() - 55F);
            screen.v0(screen.sharingTitle);
            Drawable drawable8 = screen.skin.p("share_icon");
            screen.shareButton = new Image(drawable8);
            screen.shareButton.d0((screen.stage.a0() - screen.shareButton.G()) - 25F, 5F);
            screen.shareButton.n(new ShareClickListener(screen));
            screen.v0(screen.shareButton);
            Drawable drawable9 = screen.skin.p("share_facebook");
            Image facebookImage = new Image(drawable9);
            screen.facebookButton = facebookImage;
            float facebookHalfWidth = facebookImage.G() / 2.0F;
            androidx.concurrent.futures.a_2.j(screen.facebookButton, 2.0F, facebookImage, facebookHalfWidth);
            // Placed 25 units to the left of shareButton, so shareButton must be positioned first.
            screen.facebookButton.d0((screen.shareButton.H() - screen.facebookButton.G()) - 25F, 5F);
            screen.facebookButton.n(new FacebookShareClickListener(screen));
        }
        Drawable drawable10 = screen.skin.p("replay_icon");
        Image replayImage = new Image(drawable10);
        screen.replayButton = replayImage;
        float replayHalfWidth = replayImage.G() / 2.0F;
        androidx.concurrent.futures.a_2.j(screen.replayButton, 2.0F, replayImage, replayHalfWidth);
        Image image = screen.replayButton;
        float halfWidth = image.G() / 2.0F;
        float halfBarHeight = screen.bottomBar.x() / 2.0F;
        android.support.v4.media.a_2.g(screen.replayButton, 2.0F, halfBarHeight, image, halfWidth);
        screen.replayButton.n(new ReplayClickListener(screen));
        screen.v0(screen.replayButton);
        // The group is added to the stage only after all its children exist.
        screen.stage.M(screen);
        screen.l(Actions.u(Actions.c(1.0F, 1.0F, null)));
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
        screen.presentTop.T(screen.presentAction);
        ParallelAction action = Actions.l(Actions.k(350F, 250F, 1.0F, null), Actions.n(100F, 1.0F, null));
        screen.presentTop.l(action);
        Timer timer = new Timer();
        timer.schedule(new PresentAnimationTask(screen), 1000);
    }

    /**
     * Builds a new sequence on every call: a colour change, a quick scale to 0.95 and back to 1.0,
     * then a second colour change.
     */
    static SequenceAction createPulseAction(ResultScreen screen) {
        ColorAction coloraction = Actions.a(ColorAction.class);
        coloraction.l(Color.h);
        coloraction.i(0.0F);
        coloraction.j(null);
        ScaleToAction scaletoaction = Actions.q(0.95F, 0.95F, 0.02F, null);
        ScaleToAction scaletoaction1 = Actions.q(1.0F, 1.0F, 0.02F, null);
        ColorAction coloraction1 = Actions.a(ColorAction.class);
        coloraction1.l(Color.g);
        coloraction1.i(0.0F);
        coloraction1.j(null);
        SequenceAction sequenceaction = Actions.t(coloraction, scaletoaction, scaletoaction1, coloraction1);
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
        level = session1.getScreen();
        score = score1;
        Timer timer = new Timer();
        timer.schedule(new StartTask(this), i);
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
    private StarRating starRating;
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
