/*
 * A handler for a denied permission request whose call method has an empty body.
 */
package com.cydarix.adventcalendar2014;

import permissions.PermissionRequest;

final class PermissionDeniedCallback implements PermissionRequest.DeniedCallback
{

	@Override
	public void call()
	{
	}

}
