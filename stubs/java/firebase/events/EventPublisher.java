// Stand-in for the Firebase SDK's event Publisher, which a data-collection state is handed.
package firebase.events;

/**
 * Empty here, unlike Firebase's Publisher, which declares publish.
 */
public interface EventPublisher {
}
