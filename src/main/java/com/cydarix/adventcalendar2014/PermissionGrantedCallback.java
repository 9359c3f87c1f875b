/*
 * A handler for a granted permission request whose call method has an empty body.
 */
package com.cydarix.adventcalendar2014;

import permissions.PermissionRequest;

final class PermissionGrantedCallback implements PermissionRequest.GrantedCallback
{

	@Override
	public void call()
	{
	}

}
