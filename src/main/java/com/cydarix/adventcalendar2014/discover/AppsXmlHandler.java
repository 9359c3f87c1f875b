/*
 * Parses an apps feed with SAX and writes each complete app into the AppsDatabase. parse sets up
 * the reader, reports progress to the owning LoadAppsTask and streams the URL through this
 * handler. startElement and endElement flip one flag per recognised element name, and characters
 * appends text to the AppEntry field those flags select. After every end tag, once all five fields
 * are filled, the entry is inserted and cleared for reuse. A cancelled task makes endElement
 * throw, which stops the parse.
 */
package com.cydarix.adventcalendar2014.discover;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import app.discover.AppsDatabase;
import util.Utils;

public final class AppsXmlHandler extends DefaultHandler {

	/**
	 * Supplies the cancellation checks and receives progress: 0 before the download starts, 1 for
	 * every text chunk.
	 */
	private DiscoverApps.LoadAppsTask task;
	/**
	 * Text outside a feeds element is ignored, whatever the other flags say.
	 */
	private boolean inFeeds = false;
	private boolean inTitle = false;
	private boolean inLink = false;
	private boolean inDescription = false;
	private boolean inImage = false;
	private boolean inUrl = false;
	private boolean inAppType = false;

	/**
	 * One entry is reused for every app; endElement nulls its fields after each insert.
	 */
	private AppEntry entry = new AppEntry();	
	private AppsDatabase database;

	public AppsXmlHandler(DiscoverApps.LoadAppsTask task) {
		
		this.task = task;
	}
	
	public final void parse(AppsDatabase database, URL url) {

		try {
  		
			// Stored before parsing because endElement, not parse, does the inserts.
			this.database = database;

			SAXParserFactory spf = SAXParserFactory.newInstance();
			// Android's parser reports local names by default; other parsers only when namespace aware
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();

			XMLReader xr = sp.getXMLReader();

			// the feed needs no external entities
			try {
				// A parser that does not recognise these features throws, and the empty catch lets
				// parsing continue without them.
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			}
			catch (SAXException e) {
			}
			
			xr.setContentHandler(this);

			// Throwing lands in the SAXException catch below, so a task cancelled before the
			// download skips it and is only logged.
			if (task.isCancelled()) throw new SAXException();
			task.reportProgress(new Integer(0));
			InputStream stream = url.openStream();
			try {
				xr.parse(new InputSource(stream));
			}
			finally {
				// Closed in finally so the stream is released even when parsing throws.
				stream.close();
			}
			if (task.isCancelled()) throw new SAXException();
		}
		catch (IOException e) {

			// Each failure is logged and parse returns normally; apps inserted before the error
			// stay in the database.
			Utils.Logger.log("XMLDiscoverAppsHandler", e.toString());			
		}
		catch (SAXException e) {

			Utils.Logger.log("XMLDiscoverAppsHandler", e.toString());	
		}
		catch (ParserConfigurationException e) {

			Utils.Logger.log("XMLDiscoverAppsHandler", e.toString());	
		}
	}

	@Override
	public final void characters(char[] ch, int start, int length)  {

		// Fires for every chunk of text the parser reports, whitespace between tags included.
		task.reportProgress(new Integer(1));
		// Builds a string from the whole buffer, then keeps only this chunk: start 3 and length 4
		// keep characters 3 to 6.
		String text = new String(ch);
		text = text.substring(start, start+length);

		if (inFeeds) {

			// The parser may split one element's text over several calls, so each field appends to
			// what it already holds.
			if (inLink) {
				
				if (entry.link == null) entry.link = text;
				else                   entry.link = entry.link + text;
			}
			else if (inTitle) {
				
				if (entry.title == null) entry.title = text;
				else                     entry.title = entry.title + text;
			}
			else if (inDescription) {
				
				if (entry.description == null) entry.description = text;
				else                   		   entry.description = entry.description + text;

			}
			else if (inImage && inUrl) {
				
				// The image URL is taken only from a url element nested inside an image element.
				if (entry.imageUrl == null) entry.imageUrl = text;
				else                        entry.imageUrl = entry.imageUrl + text;
			}
			else if (inAppType) {
			
				// Assigned rather than appended, so only the last chunk of appType text is kept.
				entry.appType = text;
			}
		}
	}
	
	@Override
	public final void endElement(String uri, String localName, String qName) throws SAXException  {

		// Throwing aborts the parse; parse catches and logs the exception.
		if (task.isCancelled()) throw new SAXException();
		
		if (localName.trim().equals("title")) {

			inTitle = false;
		}
		else if (localName.trim().equals("link")) {

			inLink = false;
		}
		else if (localName.trim().equals("description")) {

			inDescription = false;
		}
		else if (localName.trim().equals("image")) {

			inImage = false;
		}
		else if (localName.trim().equals("url")) {

			inUrl = false;
		}
		else if (localName.trim().equals("feeds")) {
			
			inFeeds = false;
		}
		else if (localName.trim().equals("appType")) {
			
			inAppType = false;
		}
		
		
		// Checked after every end tag, so an app is inserted as soon as its last missing field
		// closes, in whatever order the fields arrive.
		if (entry.link != null && entry.title != null && entry.imageUrl != null && entry.description != null && entry.appType != null) {
			
			try {
					// A malformed image URL skips the insert and is only logged.
					database.insertApp(entry.title, entry.description, new URL(entry.imageUrl), entry.link, entry.appType);
				
			} catch (MalformedURLException e) {
				
				Utils.Logger.log("XMLDiscoverAppsHandler", e.toString());				
			}
			
			// Cleared even when the insert failed, so one app's fields never carry over into the
			// next.
			entry.title = null;
			entry.link = null;
			entry.imageUrl = null;
			entry.description = null;
			entry.appType = null;
		}
	}

	@Override
	public final void startElement(String uri, String localName, String qName, Attributes attributes)  {

		// Trimmed local names select a flag; unrecognised names change nothing.
		if (localName.trim().equals("title")) {
			inTitle = true;
		}
		else if (localName.trim().equals("link")) {

			inLink = true;
		}
		else if (localName.trim().equals("description")) {

			inDescription = true;
		}
		else if (localName.trim().equals("image")) {

			inImage = true;
		}
		else if (localName.trim().equals("url")) {

			inUrl = true;
		}
		else if (localName.trim().equals("feeds")) {
			
			inFeeds = true;
		}
		else if (localName.trim().equals("appType")) {
			
			inAppType = true;
		}
	}
}
