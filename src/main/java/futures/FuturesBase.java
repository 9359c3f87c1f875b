package futures;

/**
 * The base that Futures extends; it adds nothing.
 */
abstract class FuturesBase {
}
