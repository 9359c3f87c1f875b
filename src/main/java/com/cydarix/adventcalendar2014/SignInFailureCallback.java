package com.cydarix.adventcalendar2014;

import permissions.PermissionRequest;

final class SignInFailureCallback implements PermissionRequest.DeniedCallback
{

	@Override
	public void call()
	{
	}

}
