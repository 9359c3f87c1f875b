package com.cydarix.adventcalendar2014.activities;

import java.net.HttpURLConnection;
import java.net.URL;

// Requests the given URL once and ignores the response.
final class UrlPinger implements Runnable
{
	final String url;
	
	UrlPinger(String url)
	{
		this.url = url;
	}
	@Override
	public final void run()
	{
		HttpURLConnection urlConnection = null;
		try
		{
			urlConnection = (HttpURLConnection) new URL(url).openConnection();
			// getResponseCode sends the request and waits for the status line; the body is never
			// read.
			urlConnection.getResponseCode();
			urlConnection.disconnect();
		}
		catch (Exception e)
		{
			// An exception skips the disconnect above, so it is done here.
			if(urlConnection != null)
				urlConnection.disconnect();
			e.printStackTrace();
		}
	}
}
