package callback;

import app.calendar2.GrottoItemClickListener;

/**
 * The callbacks the grotto screen hands to its list adapter.
 */
public interface AdapterCallbacks extends GrottoItemClickListener {
}
