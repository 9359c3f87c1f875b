package app.handler;

import database.MiniGameScreen;

/**
 * A single-method callback that receives the MiniGameScreen model.
 */
public interface ResultHandler{
    void handle(MiniGameScreen model);
}
