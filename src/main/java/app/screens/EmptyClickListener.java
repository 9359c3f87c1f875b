/*
 * A click listener whose clicked handler is empty, so taps it receives trigger no action.
 */
package app.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class EmptyClickListener extends ClickListener {
	@Override
	public void clicked(InputEvent event, float x, float y) {
	}
}
