/*
 * Single-method interface that supplies the combined user-agent string.
 */
package app.useragent;

public interface UserAgentSource {
    String getUserAgent();
}
