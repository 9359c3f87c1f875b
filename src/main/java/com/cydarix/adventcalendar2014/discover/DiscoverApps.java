/*
 * Shows a list of apps read from a remote feed and opens the chosen one in a browser. onCreate
 * either reattaches a LoadAppsTask kept across a configuration change or, when online, starts a
 * new one behind a cancelable progress dialog. The task clears and refills the AppsDatabase in the
 * background through AppsXmlHandler, updates the dialog message, then calls populateList, which
 * queries the database and shows either the list or an error text. When no task exists or it has
 * already finished, onCreate and onRestart call populateList directly.
 */
package com.cydarix.adventcalendar2014.discover;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydarix.adventcalendar2014.R;

import app.discover.AppListAdapter;
import app.discover.AppsDatabase;
import transition.TransitionHelper;

import java.net.MalformedURLException;
import java.net.URL;

import util.Utils;

public class DiscoverApps extends Activity implements DialogInterface.OnCancelListener, AdapterView.OnItemClickListener {

	/**
	 * Survives a configuration change through onRetainNonConfigurationInstance and is picked up
	 * again in onCreate.
	 */
	private LoadAppsTask loadTask;

	private final TransitionHelper transitions = TransitionHelper.getInstance();	
	private AppsDatabase database;	
    private Cursor cursor;
	private ListView listView;
	private TextView errorView;
	private AppListAdapter adapter;
	/**
	 * Set to this in onCreate and handed to the list adapter as its activity.
	 */
	private DiscoverApps adventcalendarActivity;
	/**
	 * Package access so the task can update its message; stays null when no load was started.
	 */
	ProgressDialog progressDialog = null;
	
	/**
	 * Inner, not static, so getResources in the message initializer uses the activity that created
	 * the task.
	 */
	final class LoadAppsTask extends AsyncTask<String, Integer, Object> {

		private Context context;
		private DiscoverApps adventcalendarActivity;
		/**
		 * Latest progress text, reused when a recreated activity shows a fresh dialog for a
		 * running task.
		 */
		private String message = (String) getResources().getText(R.string.Loading___);
		
		/**
		 * The task's own database connection, opened on the background thread and closed in
		 * onPostExecute.
		 */
		private AppsDatabase database;		
	
		public LoadAppsTask(Context context) {

			this.context = context;
		}
		
		/**
		 * Exposes the protected publishProgress so AppsXmlHandler can report progress.
		 */
		final void reportProgress(Integer progress) {
			
			publishProgress(progress);
		}
		
		/**
		 * Must point at a live activity before onProgressUpdate or onPostExecute run, since both
		 * dereference it; it is reset whenever the activity is recreated.
		 */
		public final void setActivity(DiscoverApps adventcalendarActivity) {

			this.adventcalendarActivity = adventcalendarActivity;
		}
			
		@Override
		final protected Object doInBackground(String... parameters) {
			
			String urlString = parameters[0]; 

			// open the database 
			database = new AppsDatabase(context);
			database.open();
			// Old entries are removed first, so after a failed parse the table is empty and
			// populateList shows the error text.
			database.clearApps();
			
			// parse the apps feed
			AppsXmlHandler xmlHandler = new AppsXmlHandler(this);
			try {
				// parse logs and swallows its own errors; only the URL constructor's exception
				// reaches the catch here.
				xmlHandler.parse(database, new URL("https://www.discover-apps.example/android/apps/advent_calendar_2020/get_other_apps.php"));
			}
			catch (MalformedURLException e) {
				
				// ignore
			}
			
			// Progress value 2 marks the end of parsing.
			publishProgress(2);

			return null;
		}
		
		@Override
		final protected void onPostExecute(Object result) {
			
			// Runs on the UI thread; populateList then reads through the activity's own database,
			// not this one.
			database.close();
			
			adventcalendarActivity.populateList();
		}

		@Override
		final protected void onProgressUpdate(Integer[] values) {

			String loading = (String) getResources().getText(R.string.LOADING);
			// Value 0 comes before the download, 1 with every text chunk and 2 after parsing.
			switch (values[0]) {
			
				case 0: message = loading; break;
				case 1: message = loading; break;
				case 2: message = (String) getResources().getText(R.string.LOADING); break;
				default : message = loading; break;
			}
			adventcalendarActivity.progressDialog.setMessage(message);
		}
	}
	
	private void populateList() {

    	// startManagingCursor ties the cursor to the activity lifecycle; onItemClick reads from
    	// this same cursor.
    	startManagingCursor(cursor = database.queryApps());
    	// With no rows, for example after an offline start or a failed load, the error text is
    	// shown instead of the list.
    	if (cursor.getCount() > 0) {
    		
    		adapter = new AppListAdapter(adventcalendarActivity, cursor, listView);
    		listView.setAdapter(adapter);
    		listView.setVisibility(View.VISIBLE);
    	}
    	else {

    		errorView.setVisibility(View.VISIBLE);
    		errorView.setText(R.string.ERROR_REGISTERING_NETWORK_MESSAGE);    	    		    		
    	}
	    	
		// Null when the list is filled without a load having been started.
		if (progressDialog != null) {
			
			progressDialog.dismiss();
		}    	
	}
	
	/**
	 * The dialog is created cancelable with this listener, so cancelling it stops the task, whose
	 * parser checks isCancelled, and closes the screen.
	 */
	@Override
	public final void onCancel(DialogInterface dialog) {
		   
		loadTask.cancel(true);
		if (progressDialog != null) {

			progressDialog.dismiss();
		}
		this.finish();
		transitions.applyTransition(this, R.anim.slide_out_down);
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// flag for asynchronous task execution
		boolean asyncTaskStarted = false;
		
		setContentView(R.layout.discoverapps);
		
		// create the database adapter, and open the database
		database = new AppsDatabase(this);
		// Opened here because populateList may query it before any task has run.
		database.open();
		
		adventcalendarActivity = this;
		listView = (ListView) findViewById(R.id.list);
		errorView = (TextView) findViewById(R.id.textview);
		listView.setOnItemClickListener(this);
		// Both views stay hidden until populateList chooses one of them.
		errorView.setVisibility(View.INVISIBLE);
		listView.setVisibility(View.INVISIBLE);

		// detect existing async task (if any)
		if (getLastNonConfigurationInstance() != null) {

			// get the existing instance
			loadTask = (LoadAppsTask) getLastNonConfigurationInstance();
			
			// A finished retained task is left alone and the list is filled from the database
			// below; a running one gets a fresh dialog showing its last message.
			if (loadTask.getStatus() == AsyncTask.Status.RUNNING) {

				// show a new progress dialog
				progressDialog = ProgressDialog.show(this, "", loadTask.message, true, true, this);

				// attach task to the new activity
			    loadTask.setActivity(this);
			}
			// Set for a retained task in any state, so a second load never starts after a
			// rotation.
			asyncTaskStarted = true;
		}	
		 		
	    if (!asyncTaskStarted) {

	    	if (Utils.isOnline(this)) {

	        	// start a new background thread for making the server request		
				loadTask = new LoadAppsTask(this);
				loadTask.setActivity(this);
			    
		   		// The array element becomes parameters[0] in doInBackground.
		   		loadTask.execute(new String [] {"https://www.discover-apps.example/android/apps/advent_calendar_2020/get_other_apps.php"});

				// create a new progress dialog
				progressDialog = ProgressDialog.show(this, "", getResources().getText(R.string.Loading___), true, true, this);
	    	}
	    	else {
	    		
	    		// loadTask stays null, so the check below shows whatever an earlier load left in
	    		// the database.
	    		Toast.makeText(this, getResources().getText(R.string.CONNECTION_REQUIRED_MESSAGE), Toast.LENGTH_LONG).show();
	    	} 	
	    }
	    
	    // A running task calls populateList itself from onPostExecute, so only a missing or
	    // finished task is handled here.
	    if ((loadTask != null && loadTask.getStatus() == AsyncTask.Status.FINISHED) || loadTask == null) {
    		
    		this.populateList();
    	}
	}
	
	@Override
	public final Object onRetainNonConfigurationInstance() {

	    // return the reference to the existing async task
	    return loadTask;
	}
	
	@Override
	public final void onDestroy() {

		if (progressDialog != null) {

			progressDialog.dismiss();
		}
		
		// The list is visible only after populateList set an adapter, so the adapter is non-null
		// inside this branch.
		if (listView.getVisibility() == View.VISIBLE) {

			adapter.imageCache.worker.interrupt();		// stop the image loading worker Thread
			listView.setAdapter(null);					// clear the adapter
		}
		
		// close the database
		database.close();
		
		super.onDestroy();
	}

	@Override
	protected final void onStart() {
	
		super.onStart();
	}
	
	@Override
	protected final void onRestart() {

		super.onRestart();
		
		// Refills the list when the user returns, for example from the browser opened by
		// onItemClick.
		if ((loadTask != null && loadTask.getStatus() == AsyncTask.Status.FINISHED) || loadTask == null) {
    		
    		this.populateList();
    	}		
	}
	
	@Override
	protected final void onResume() {
	
		super.onResume();
	}
	
	@Override
	protected final void onPause() {
	
		super.onPause();
	}
	
	@Override
	protected final void onStop() {
	
		super.onStop();
	}
	
	@Override
	protected final void onSaveInstanceState(Bundle savedInstanceState) {

		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {

		// Acts only on the first press, not on key repeats, and still passes the event to the
		// superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {

			this.finish();
			transitions.applyTransition(this, R.anim.slide_out_down);
		}
		return super.onKeyDown(keyCode, event);
	}	
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		
		// List positions match cursor rows, since the adapter is built on this cursor.
		cursor.moveToPosition(position);
		
		String link = cursor.getString(cursor.getColumnIndex("url"));
				
		// open market links through the Play Store web address
		if (link.startsWith("market://")) {
			
			// Only the scheme prefix is swapped; the rest of the link, such as details?id=..., is
			// kept as is.
			link = link.replace("market://", "https://play.google.com/store/apps/");
		}
		
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		
		browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		
		startActivity(browserIntent);
	}
}
