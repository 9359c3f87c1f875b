/*
 * Mutable holder for one app's feed fields while the parser fills them.
 */
package com.cydarix.adventcalendar2014.discover;

final class AppEntry {
	
	public String title;
	public String link;
	public String imageUrl;
	public String description;
	public String appType;
}
