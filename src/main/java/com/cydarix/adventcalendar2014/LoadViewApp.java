/*
 * Host activity that gets a present number from saved state or from its launch extras, builds a
 * CalendarController for it with game services stubbed out, and asks the controller to reveal that
 * door. The libGDX configuration is built, but the activity then finishes instead of starting a
 * view. Pressing Back finishes the activity with a fade transition.
 */
package com.cydarix.adventcalendar2014;

import android.os.Bundle;
import android.view.KeyEvent;

import app.calendar2.CalendarController;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import util.Utils.Logger;
import transition.TransitionHelper;

public class LoadViewApp extends AndroidApplication {

    private final TransitionHelper transitionHelper = TransitionHelper.getInstance();
    private int presentNumber=0;

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();

        try
        {
        if (savedInstanceState != null) {
            // If the key is missing, unboxing null throws. The catch then logs and calls finish,
            // but onCreate still runs on with presentNumber still 0.
            presentNumber = (Integer) savedInstanceState.getSerializable("presentNumber");
        } else if (extras != null) {
            // getInt returns 0 when the extra is absent.
            presentNumber = extras.getInt("presentNumber");
        }
        } catch (Exception e)
        {
            e.printStackTrace();
            Logger.log("AdventCalendar2014", "Error. savedInstanceState not returning present number");
            finish();
        }

        // NoOpGameServiceCallback makes every sign-in, achievement and leaderboard call from the
        // controller do nothing.
        CalendarController controller = new CalendarController(this, presentNumber, new NoOpGameServiceCallback());

        controller.revealDoorAndView(presentNumber);


        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useWakelock = false;
        cfg.disableAudio = false;
        cfg.useImmersiveMode = true;
        // Nothing is shown here (initialize is never called): it closes, ViewApp stays
        finish();
    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            // The transition is applied right after finish so that it animates this activity's
            // exit.
            transitionHelper.applyTransition(this, R.anim.infofadeout);
        }
        // The default key handling still runs after the custom Back handling.
        return super.onKeyDown(keyCode, event);
    }
}
