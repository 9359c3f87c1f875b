package app.coroutines;

/**
 * The base that CoroutinesKt extends; it adds nothing.
 */
public abstract class CoroutineBase {
}
