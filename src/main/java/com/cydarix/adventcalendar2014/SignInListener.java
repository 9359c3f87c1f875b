/*
 * Receives sign-in outcomes from GameHelper and ignores both success and failure.
 */
package com.cydarix.adventcalendar2014;

import com.google.example.games.basegameutils.GameHelper;

final class SignInListener implements GameHelper.GameHelperListener
{

	@Override
	public void onSignInFailed()
	{
	}

	@Override
	public void onSignInSucceeded()
	{
	}

}
