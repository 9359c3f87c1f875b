package app.screens;

import app.util.TypeToken;
import java.util.List;

/**
 * Subclassing records List<String> in the superclass signature, which survives erasure.
 */
final class StringListTypeToken extends TypeToken<List<String>> {}
