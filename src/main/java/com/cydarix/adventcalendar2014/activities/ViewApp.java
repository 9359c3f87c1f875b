/*
 * Shows one calendar present, an app's title, developer, description, icon and screenshots, with
 * buttons to open its store link and share it. Presents 1 to 25 come only from per-present
 * SharedPreferences files, while present 26 is downloaded through AppInfoDownloadTask when online
 * and is otherwise served from its cache only if that cache was written today. Both paths end in
 * showAppContent, which fills the views and caches present 26, or in showError, which swaps in the
 * error layout. Views and link opens are reported to the server on a background UrlPinger thread
 * and logged to Flurry and Facebook. Music and sound effects follow the shared "muted" preference;
 * music is rebuilt on every resume and released on every pause.
 */
package com.cydarix.adventcalendar2014.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.share.ShareHelper;

import com.cydarix.adventcalendar2014.AppUtils;
import com.cydarix.adventcalendar2014.CloseApp;
import com.cydarix.adventcalendar2014.R;
import com.flurry.android.FlurryAgent;

import app.analytics.StatsCollector;
import app.download.AppData;
import app.download.AppInfoDownloadTask;
import app.download.ImageLoader;
import transition.TransitionHelper;
import util.MusicPlayer;
import util.SoundEffectPlayer;
import util.Utils;
import util.Utils.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class ViewApp extends Activity implements DialogInterface.OnCancelListener, View.OnClickListener{
	private final TransitionHelper mTransitionHelper = TransitionHelper.getInstance(); 
	private ImageLoader mImageLoader;
	/**
	 * Base query for the present-26 download; onCreate appends present, language and country only
	 * when presentNumber is 26, giving for example "&present=26&lang=en&locale=GB" on an English
	 * UK device.
	 */
	private String appUrl = "https://www.advent-server.example/android/apps/advent_calendar_2020/get_all_app_data_sdk.php?currency=GBP&version=1.2&udid=testudid\"";
	/**
	 * Valid range is 1 to 26; presents 1 to 25 read mJsonData at presentNumber-1, while 26 reads
	 * selectedJsonData instead.
	 */
	private int presentNumber = 0;
    public ProgressDialog mDialog = null;
    /**
     * Slot x holds present x+1; slots after the first may be null, and the whole list is null when
     * the first slot could not be loaded.
     */
    public ArrayList<AppData> mJsonData;
    /**
     * Data for present 26, set in onAppLoaded; the present-26 branches of display, caching,
     * sharing and link opening all read it.
     */
    private AppData selectedJsonData;
    private AppInfoDownloadTask task;
    
    private RelativeLayout overlayLayout;
    
    private RelativeLayout headerLayout;
	private ScrollView scrollView;
	private LinearLayout scrollviewChild;
	private RelativeLayout errorLayout;
    private TextView errorMessageField;
    private ImageView logo;
    private TextView titleField;
    private TextView developerField; 
    private TextView descriptionField; 
    
    private RelativeLayout sharingView;
    private RelativeLayout shareDownPart;
    
    private RelativeLayout downloadView;
    
    private ImageButton facebookButton;
    private ImageButton twitterButton;
    private ImageButton emailButton;
    private ImageButton shareButton;
    private ImageButton closeButton;

    private MusicPlayer mMusicPlayer;
    private SoundEffectPlayer mSoundPlayer;
    private boolean muted = false;
    /**
     * Global layout callbacks fire on every layout pass, so this flag keeps the slide animation
     * from restarting each time.
     */
    private boolean animationStarted = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        AppUtils.logActivityStart(this);
        setContentView(R.layout.viewapp);
        mImageLoader = new ImageLoader(this);
        Bundle extras = getIntent().getExtras();
        // A restored instance takes priority over the intent extras; a missing saved value fails
        // the cast to int, lands in the catch and closes the screen.
        if(savedInstanceState != null){
        	try {
        		presentNumber = (Integer) savedInstanceState.getSerializable("presentNumber");
        	} catch (Exception e) {
        		e.printStackTrace();
        		Logger.log("ViewApp", "Error. savedInstanceState not returning present number");
        		finish();
        	}
        }else if(extras != null){
        	// getInt yields 0 when the extra is absent, which the bounds check below rejects.
        	presentNumber = extras.getInt("presentNumber");
        }
        // Only present 26 is fetched from the network, so only its URL needs the present and
        // locale parameters.
        if(presentNumber == 26){
        	Locale curLocale = Locale.getDefault(); 
        	appUrl = appUrl + "&present=" + presentNumber + "&lang=" + curLocale.getLanguage() + "&locale=" + curLocale.getCountry();
        }else if(presentNumber < 1 || presentNumber >26 ) {
        	Logger.log("ViewApp", "Error. Present number out of bounds.");
      		finish();
        }
        // The same "Present View" event goes to both analytics services: Flurry takes string
        // values, the Facebook bundle the number itself.
        HashMap<String, String> bundle = new HashMap<String, String>();
        bundle.put("presentNumber", presentNumber+"");
        Bundle bundleFB = new Bundle();
        bundleFB.putSerializable("presentNumber", this.presentNumber);
        AppUtils.logFacebookEventWithBundle(this, "Present View", bundleFB);
        
        FlurryAgent.logEvent("Present View", bundle);
        Logger.log("ViewApp", "presentNumber:" + presentNumber);
        this.overlayLayout=(RelativeLayout) this.findViewById(R.id.overlayGraveLayout);
        this.headerLayout=(RelativeLayout) this.findViewById(R.id.headerlayout);
        this.scrollView=(ScrollView) this.findViewById(R.id.scrollview);
        this.scrollviewChild=(LinearLayout) this.findViewById(R.id.scrollviewChild);
        this.errorLayout=(RelativeLayout) this.findViewById(R.id.errorlayout);
        this.errorMessageField=(TextView) this.findViewById(R.id.errormessage);
        this.logo=(ImageView) this.findViewById(R.id.logo);
        this.titleField=(TextView) this.findViewById(R.id.title);
        this.developerField=(TextView) this.findViewById(R.id.developer);
        this.descriptionField=(TextView) this.findViewById(R.id.description);
 
        this.sharingView=(RelativeLayout) this.findViewById(R.id.sharingView);
        this.shareDownPart=(RelativeLayout) this.findViewById(R.id.shareDownPart);
        
        this.downloadView=(RelativeLayout) this.findViewById(R.id.downloadView);
        
        this.facebookButton=(ImageButton) this.findViewById(R.id.apppagefacebookbutton);
        this.twitterButton=(ImageButton) this.findViewById(R.id.apppagetwitterbutton);
        this.emailButton=(ImageButton) this.findViewById(R.id.apppageemailbutton);
        this.shareButton=(ImageButton) this.findViewById(R.id.apppagesharebutton);
        this.closeButton=(ImageButton) this.findViewById(R.id.closeButton);
        
        this.facebookButton.setOnClickListener(this);
        this.twitterButton.setOnClickListener(this);
        this.emailButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        
        this.downloadView.setOnClickListener(this);
        
        
        // Waits for the first layout so the measured heights are real, then slides the sharing
        // panel down once.
        sharingView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
            	if(!animationStarted){
					animationStarted = true;
	            	int viewHeight = sharingView.getMeasuredHeight();
	            	int bottom = 1;
	            	int downPartHeight = shareDownPart.getMeasuredHeight()*bottom;
	            	// With a 400 px panel and a 100 px lower part this gives 400-(100+30)=270, so
	            	// the panel moves 270 px down; Math.abs turns a negative result, such as
	            	// 120-(100+30)=-10, into a 10 px move.
	            	int topMovement = viewHeight - (downPartHeight+30);
	            	TranslateAnimation translateAnim = new TranslateAnimation(0, 0,  0, Math.abs(topMovement));
	            	// The slide starts one second after layout, lasts 300 ms and accelerates;
	            	// fillAfter keeps the panel at its end position instead of snapping back.
	            	translateAnim.setStartOffset(1000);
	            	translateAnim.setDuration(300);
	            	translateAnim.setFillAfter(true);
	            	translateAnim.setFillEnabled(true);
	            	translateAnim.setInterpolator(new AccelerateInterpolator());
	            	sharingView.startAnimation(translateAnim);
            	}
            }

        });
        
        // Present 26 downloads fresh data when online and falls back to its own cache file
        // "appPref26" when offline.
        if(this.presentNumber == 26){
            SharedPreferences prefs = this.getSharedPreferences(
  	   	          "appPref"+this.presentNumber, Context.MODE_PRIVATE);
  	        if(Utils.isOnline(this)){
	    		task = new AppInfoDownloadTask();
	    		task.setViewApp(this);
	            task.execute(this.appUrl);
	            // The dialog is cancelable and this activity is its cancel listener, so cancelling
	            // it runs onCancel, which closes the screen; touches outside do not cancel it.
	            mDialog = ProgressDialog.show(this, "", this.getResources().getText(R.string.Loading___), true, true, this);
	            mDialog.setCancelable(true);
	            mDialog.setCanceledOnTouchOutside(false);
	    	}else{
	            // Offline, the cache counts only if its stored yyyyMMdd date equals today's; an
	            // older or missing date shows the connection error.
	            if(!prefs.getString("appDate", "").equals(getTodayDate())){
		            showError((String)this.getResources().getText(R.string.CONNECTION_REQUIRED_MESSAGE));
	            }else{
	                loadAppsFromPrefs();
	                // present 26's cached copy is the list's 26th entry
	                selectedJsonData = mJsonData == null ? null : mJsonData.get(25);
	                this.onAppLoaded(selectedJsonData);
	            }
	    	}
        }else{
	        // Presents 1 to 25 never download; they show only what earlier visits stored in
	        // preferences.
	        loadAppsFromPrefs();
	        if(mJsonData == null){
	        	Log.e("AdventCalendar2014","CONNECTION REQUIRED");
	            showError((String)this.getResources().getText(R.string.CONNECTION_REQUIRED_MESSAGE));
	        }else{
			    // A list shorter than the present number means this present was never cached; a
			    // null slot inside the range makes showAppContent throw, and its catch shows the
			    // same error.
			    if (mJsonData.size()>= this.presentNumber){
		            showAppContent();
	        	}else{
		            showError((String)this.getResources().getText(R.string.CONNECTION_REQUIRED_MESSAGE));	
	        	}
	        }
        }
        // Reports this view at once; for present 26 online, selectedJsonData is still null here,
        // so the package ID is empty, and onAppLoaded reports again once the data arrives.
        sendRegistration(false);
        // The mute flag lives in the shared "appPref" file, not in a per-present file; the sound
        // player is created only when sound is on.
        SharedPreferences prefs = this.getSharedPreferences("appPref", Context.MODE_PRIVATE);
        muted = prefs.getBoolean("muted", false);
        if(!muted){
	        if(mSoundPlayer != null){
	            mSoundPlayer.release();
	        }    
	        mSoundPlayer = new SoundEffectPlayer(this, muted);
        }
	}
	/**
	 * Sets the icon, then adds one hidden ImageView per screenshot URL to the scroll view's child,
	 * plus a ProgressBar beside each when online, and hands each pair to the image loader.
	 */
	private void buildScreenshots(){
    	// Both branches build the same views; they differ only in where the data comes from and in
    	// the layout size of each image.
    	if(presentNumber == 26){
    		this.logo.setTag(selectedJsonData.iconUrl);
	    	mImageLoader.display(this.presentNumber, selectedJsonData.iconUrl, this.logo);
		    int screenShotViewNumbers = selectedJsonData.screenshots.length;
		    ImageView[] imageViewArray = new ImageView[screenShotViewNumbers];
		    ProgressBar[] progressBarArray = new ProgressBar[screenShotViewNumbers];
        	for(int i=0;i< selectedJsonData.screenshots.length;i++){
        		progressBarArray[i] = new ProgressBar(this);
        		imageViewArray[i] = new ImageView(this);
        		// IDs start at 12345, so the third screenshot gets 12347.
        		imageViewArray[i].setId(i + 12345);
        		imageViewArray[i].setAdjustViewBounds(true);
        	    imageViewArray[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        	    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        	    params.setMargins(0, 0, 0, 20);
        	    params.gravity=Gravity.CENTER_HORIZONTAL;
        	    this.scrollviewChild.addView(imageViewArray[i], params);
        	    // Progress bars are only added when online; offline the loader still receives a
        	    // bar that is never attached to the layout.
        	    if(Utils.isOnline(this)){
        	    	this.scrollviewChild.addView(progressBarArray[i], params);
        	    }
        	    // Each image starts hidden, and the view's tag holds the screenshot URL it is
        	    // given to the loader with.
        	    imageViewArray[i].setVisibility(View.GONE);
        		imageViewArray[i].setTag(selectedJsonData.screenshots[i]);
        		mImageLoader.displayWithProgress(this.presentNumber, selectedJsonData.screenshots[i], imageViewArray[i], progressBarArray[i], this);
        	}
    	}else{
    		this.logo.setTag(mJsonData.get(presentNumber-1).iconUrl);
	    	mImageLoader.display(this.presentNumber, mJsonData.get(presentNumber-1).iconUrl, this.logo);
		    int screenShotViewNumbers = mJsonData.get(presentNumber-1).screenshots.length;
		    ImageView[] imageViewArray = new ImageView[screenShotViewNumbers];
		    ProgressBar[] progressBarArray = new ProgressBar[screenShotViewNumbers];
        	for(int i=0;i< mJsonData.get(presentNumber-1).screenshots.length;i++){
        		imageViewArray[i] = new ImageView(this);
        		progressBarArray[i] = new ProgressBar(this);
        		imageViewArray[i].setId(i + 12345);
        		imageViewArray[i].setAdjustViewBounds(true);
        	    imageViewArray[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        	    // Presents 1 to 25 use FILL_PARENT here, while present 26 above uses WRAP_CONTENT.
        	    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        	    params.setMargins(0, 0, 0, 20);
        	    params.gravity=Gravity.CENTER_HORIZONTAL;
        	    this.scrollviewChild.addView(imageViewArray[i], params);
        	    if(Utils.isOnline(this)){
        	    	this.scrollviewChild.addView(progressBarArray[i], params);
        	    }
        	    imageViewArray[i].setVisibility(View.GONE);
        		imageViewArray[i].setTag(mJsonData.get(presentNumber-1).screenshots[i]);
        		mImageLoader.displayWithProgress(this.presentNumber, mJsonData.get(presentNumber-1).screenshots[i], imageViewArray[i], progressBarArray[i], this);
        	}
			
    	}

    }
	/**
	 * Makes the content visible, hides the error layout, fills the text fields, builds the
	 * screenshots and updates the cache; any exception on the way, such as a null slot, turns into
	 * the connection error screen.
	 */
	@SuppressWarnings("deprecation")
	private void showAppContent(){
    	try{
	        this.overlayLayout.setVisibility(View.VISIBLE);
	        this.headerLayout.setVisibility(View.VISIBLE);
    		this.scrollView.setVisibility(View.VISIBLE);
    		this.errorLayout.setVisibility(View.GONE);
    		if(presentNumber == 26){
	            this.titleField.setText(selectedJsonData.title);
		    	this.developerField.setText("By " +selectedJsonData.developer);
			    this.descriptionField.setText(selectedJsonData.description);
    		}else{
	            this.titleField.setText(mJsonData.get(presentNumber-1).title);
		    	this.developerField.setText("By " + mJsonData.get(presentNumber-1).developer);
			    this.descriptionField.setText(mJsonData.get(presentNumber-1).description);
    		}
		    this.buildScreenshots();
		    this.refreshCacheStatus();
		    
		    
    	}catch(Exception e){
    		// The exception is only logged; the user sees the generic connection message.
    		Log.e("DisplayJson", e.toString());
            showError((String)this.getResources().getText(R.string.CONNECTION_REQUIRED_MESSAGE));
    	}
    	// Dismissed on both paths, because showAppContent can succeed without ever calling
    	// showError.
    	if (mDialog != null)
		{
    		mDialog.dismiss();
		}
    }
	/**
	 * Formats today's date as eight digits, year then month then day, in the default time zone;
	 * cache checks compare this string with the stored appDate.
	 */
	private static String getTodayDate(){
        String stringDate;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try{
        	Date currentDate = new Date();
        	stringDate= sdf.format(currentDate);
        }catch(Exception e){
        	e.printStackTrace();
        	// Falls back to a fixed date string, so a formatting failure can never match today's
        	// cached appDate.
        	stringDate = "19910506";
        }
        return stringDate;
    }
	/**
	 * Rebuilds mJsonData from "appPref1" up to "appPref<doors opened>" (to "appPref26" for present 26). An entry is kept only when
	 * its file's appPresentNo equals its own position (x+1); otherwise that slot becomes null. If
	 * slot 0 ends up null, the whole list becomes null, which callers read as nothing cached.
	 */
	private void loadAppsFromPrefs(){
		// Existing AppData objects are refilled in place, and the list grows only when it is
		// shorter than the loop bound.
		if(this.mJsonData == null){
    		this.mJsonData = new ArrayList<AppData>();
    	}
		AppData appData;
			// Present 26 loads all 26 cache files so its own slot 25 exists; other presents load
			// one file per door opened so far.
			for(int x=0; x< (presentNumber == 26 ? 26 : AppUtils.getDoorsOpened(this)); x++){
				// The list only grows here; a missing slot gets a new object, an existing one is
				// reused.
				if(this.mJsonData.size() <= x){
	    			appData = new AppData();
	    			this.mJsonData.add(x, appData);
	    		}else{
	    			appData = this.mJsonData.get(x);
	    		}
		        SharedPreferences prefs = this.getSharedPreferences(
		   	          "appPref"+(x+1), Context.MODE_PRIVATE);
		    	int savedPresentNumber = prefs.getInt("appPresentNo", 0);
		        // The file's stored present number must equal its own position; an unwritten file
		        // gives 0 and never matches, since positions start at 1.
		        if(savedPresentNumber == (x+1)){
		        	appData.appId = prefs.getString("appId", "");
		        	appData.title = prefs.getString("appTitle", "");
		        	appData.developer = prefs.getString("appDev", "");
		        	appData.description = prefs.getString("appDesc", "");
		        	appData.whyWeLikeIt = prefs.getString("appWhyWeLikeIt", "");
		        	try {
		        		// The prices and rating are stored as strings, and an unparsable value
		        		// becomes 0.0 instead of failing the whole load.
		        		appData.currentPrice = Double.parseDouble(prefs.getString("appCurPrice", "0.0"));
		        	} catch (NumberFormatException e) {
		        		appData.currentPrice = 0.0;
		        	}
		        	try {
		        		appData.originalPrice = Double.parseDouble(prefs.getString("appOrigPrice", "0.0"));
		        	} catch (NumberFormatException e) {
		        		appData.originalPrice = 0.0;
		        	}
		        	appData.iconUrl = prefs.getString("appIconURL", "");
		        	try{
		        		appData.userRating = Double.parseDouble(prefs.getString("appUserRating", "0.0"));
		        	} catch (NumberFormatException e) {
		        		appData.userRating = 0.0;
		        	}
		        	appData.ratingCount = prefs.getInt("appRatingCount", 0);
		        	appData.link = prefs.getString("appLink", "");
		        	appData.presentNumber = prefs.getInt("appPresentNo", 0);
		        	// count the consecutive stored screenshots
		        	int counter=0;
		        	// Counts stored screenshots until the first missing or empty key: with keys 0,
		        	// 1 and 2 set and key 3 absent, counter ends at 3.
		        	for(int i=0;i!=-1;i++){
		        		if(prefs.getString("appScreenshot"+i, "").length()>0){
		        			counter = i+1;
		        		}else{
		        			break;
		        		}
		        	}
		        	appData.screenshots = new String[counter];
		        	for(int i=0;i< appData.screenshots.length;i++){
		        		appData.screenshots[i] =  prefs.getString("appScreenshot"+i, "");
		        	}
		        	
		        	// Landscape screenshots use the same count-until-empty rule under their own
		        	// key prefix.
		        	counter=0;
		        	for(int j=0;j!=-1;j++){
		        		if(prefs.getString("appScreenshotLand"+j, "").length()> 0){
		        			counter = j+1;
		        		}else{
		        			break;
		        		}
		        	}
		        	appData.landscapeScreenshots = new String[counter];
		        	for(int i=0;i< appData.landscapeScreenshots.length;i++){
		        		appData.landscapeScreenshots[i] =  prefs.getString("appScreenshotLand"+i, "");
		        	}
		        }else{
		        	// A mismatched file turns its slot into null, even if an object was reused
		        	// there.
		        	appData=null;
		        }
		    	this.mJsonData.set(x, appData);
			}
	    	if(this.mJsonData.get(0) == null){
	    		this.mJsonData = null;
		    }
	}
	/**
	 * Writes the current present into its own cache file when that file holds an outdated
	 * present-26 entry or has never been written, where appPresentNo reads 0; any other stored
	 * number is left untouched.
	 */
	private void refreshCacheStatus()
	{
        SharedPreferences prefs = this.getSharedPreferences(
	   	          "appPref"+this.presentNumber, Context.MODE_PRIVATE);
        
    	// A present-26 entry is refreshed at most once per day, driven by the appDate comparison.
    	if(prefs.getInt("appPresentNo", 0) == 26){
            if(!prefs.getString("appDate", "").equals(getTodayDate())){
	    		this.saveAppToPrefs(prefs);
    	    }
    	}else if(prefs.getInt("appPresentNo", 0) == 0){
    		this.saveAppToPrefs(prefs);
    	}
	}
	/**
	 * Writes every field of selectedJsonData under the same keys loadAppsFromPrefs reads, stamped
	 * with today's date.
	 */
	private void saveAppToPrefs(SharedPreferences prefs){
		SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putString("appId", selectedJsonData.appId);
		prefsEditor.putString("appTitle", selectedJsonData.title);
		prefsEditor.putString("appDev", selectedJsonData.developer);
		prefsEditor.putString("appDesc", selectedJsonData.description);
		prefsEditor.putString("appWhyWeLikeIt", selectedJsonData.whyWeLikeIt);
		prefsEditor.putString("appCurPrice", Double.toString(selectedJsonData.currentPrice));
		prefsEditor.putString("appOrigPrice", Double.toString(selectedJsonData.originalPrice));
		prefsEditor.putString("appIconURL", selectedJsonData.iconUrl);
		prefsEditor.putString("appUserRating", Double.toString(selectedJsonData.userRating));
		prefsEditor.putInt("appRatingCount", selectedJsonData.ratingCount);
		prefsEditor.putString("appLink", selectedJsonData.link);
		prefsEditor.putInt("appPresentNo", selectedJsonData.presentNumber);
		// appDate is what the offline path in onCreate and refreshCacheStatus compare with today.
		prefsEditor.putString("appDate", getTodayDate());
		
		// Screenshots use indexed keys starting at 0, matching the consecutive count that
		// loadAppsFromPrefs performs.
		for(int i=0;i< selectedJsonData.screenshots.length;i++){
			prefsEditor.putString("appScreenshot"+i, selectedJsonData.screenshots[i]);
		}
		for(int i=0;i< selectedJsonData.landscapeScreenshots.length;i++){
			prefsEditor.putString("appScreenshotLand"+i, selectedJsonData.landscapeScreenshots[i]);
		}
		
        // commit writes synchronously, so the cache is complete before this method returns.
        prefsEditor.commit();
	}
	/**
	 * Reports a view, or a store-link open when open is true, by requesting a server URL built
	 * from date, present, package, language, locale, app version code and advertising ID.
	 */
	private void sendRegistration(boolean open)
	{
		Locale currentLocale = Locale.getDefault();
		String date = getTodayDate();
		int versionCode = 0;
		try {
			// If the package lookup fails, version 0 is sent.
			versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0 ).versionCode;
		} catch (Exception e1) {
		    e1.printStackTrace();
		}
		String packageName = "";
		// The package ID stays empty whenever the present's data is not loaded yet.
		if(this.presentNumber == 26){
			if(selectedJsonData != null)
				packageName = this.selectedJsonData.appId;		
		}else{
			if(mJsonData != null && mJsonData.size() >= this.presentNumber && mJsonData.get(this.presentNumber-1) != null){
				packageName = this.mJsonData.get(this.presentNumber-1).appId;
			}
		}
		// A missing advertising ID is sent as an empty udid value.
		String udid = AppUtils.getAdId(this);
		if(udid == null){
			udid = "";
		}
		String urlString;
		if(open){
			// Opens go to the store-view endpoint with open=1; plain views use the other endpoint
			// without it.
			urlString = "https://www.advent-server.example/android/apps/advent_calendar_2020/register_app_store_view.php?"+
					"date="+date+		
					"&present=" +this.presentNumber +
					"&applicationPackageID="+packageName +
					"&lang=" + currentLocale.getLanguage() +
					"&locale="+Uri.encode(currentLocale.toString()) +
					"&version=" + versionCode +
					"&udid=" +udid +
					"&open=1";
		}else{
			urlString = "https://www.advent-server.example/android/apps/advent_calendar_2020/register_app_view.php?"+
					"date="+date+
			"&present=" +this.presentNumber +
			"&applicationPackageID="+packageName +
			"&lang=" + currentLocale.getLanguage() +
			"&locale="+Uri.encode(currentLocale.toString()) +
			"&version=" + versionCode +
					"&udid=" +udid;
		}
		// The request runs on its own thread, since Android forbids network access on the main
		// thread; the response and any failure are ignored.
		Thread thread = new Thread(new UrlPinger(urlString));
		thread.start();
	}
	/**
	 * Starts the system share chooser with plain text built from the online-sharing string
	 * resource.
	 */
	private void shareApp()
	{
		String message = String.format((String)this.getResources().getText(R.string.You_must_be_online_in_order_to_share_with__s), (String)this.getResources().getText(R.string.EMAILSTRING), "Android");
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, message);
		sendIntent.setType("text/plain");
		startActivity(sendIntent);
	}
	/**
	 * Replaces the content with the error layout and closes the loading dialog.
	 */
	public final void showError(String message){
    	// An empty message keeps the text already in the error field.
    	if(message.length() > 0)
    		this.errorMessageField.setText(message);
        this.overlayLayout.setVisibility(View.VISIBLE);
        this.headerLayout.setVisibility(View.GONE);
    	this.scrollView.setVisibility(View.GONE);
    	this.errorLayout.setVisibility(View.VISIBLE);
    	if (mDialog != null)
    		mDialog.dismiss();
    }
	/**
	 * Callback for the present-26 download. Content is shown when the result has no error and either
	 * mJsonData is null (present 26 shows from its download) or has at least presentNumber entries. An error that carries a message
	 * is shown; an error with no message closes the screen.
	 */
	public final void onAppLoaded(AppData jsonData) {
		this.selectedJsonData = jsonData;
	    if(selectedJsonData!=null) {
	    	if(!selectedJsonData.failed){
		    	// Reported here a second time, now with the loaded app's package ID.
		    	sendRegistration(false);
		        if(this.mJsonData != null){
		        	if (this.mJsonData.size()>= this.presentNumber){
				        showAppContent();
				    }
				    else{
				        showError((String) this.getResources().getText(R.string.CONNECTION_REQUIRED_MESSAGE));
				    }
		        }else{
			        // present 26 is shown from selectedJsonData; mJsonData holds only the prefs' presents 1..25
			        showAppContent();
		        }
	    	}else{
	    		// A failed result with a message shows that message; one without a message simply
	    		// closes the screen.
	    		if(this.selectedJsonData.errorMessage != null && this.selectedJsonData.errorMessage.length() > 0){
	    			this.showError(this.selectedJsonData.errorMessage);
	    		}else{
	    			finish();
	    		}
	    	}
	    }else {
	        // A null result shows the connection message with an extra error line appended.
	        showError((String) this.getResources().getText(R.string.CONNECTION_REQUIRED_MESSAGE) + " \n Error: mJsonData is null.");
	    }
	}
	/**
	 * Cancelling the loading dialog stops pending image loads and closes this screen.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		if(mImageLoader!= null){
			mImageLoader.cancel();
		}
        if (mDialog != null)
        {
        	mDialog.dismiss();
        }
        finish();
	}
	@Override
	public void onClick(View v){
		// The download area logs an open and launches the present's link; with no data or an empty
		// link, a tap does nothing.
		if(v == this.downloadView){
			if(presentNumber == 26){
				if (selectedJsonData == null || selectedJsonData.link == null || selectedJsonData.link.length() == 0){
					//do nothing
				}else{
					sendRegistration(true);
	
			        HashMap<String, String> bundle = new HashMap<String, String>();
			        bundle.put("presentNumber", presentNumber+"");
			        Bundle bundleFB = new Bundle();
			        bundleFB.putSerializable("presentNumber", this.presentNumber);
			        AppUtils.logFacebookEventWithBundle(this, "Present Open", bundleFB);
			        FlurryAgent.logEvent("Present Open", bundle);
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(selectedJsonData.link));
					// FLAG_ACTIVITY_NEW_DOCUMENT opens the link as its own task in the recents
					// list.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
					startActivity(intent);
	    		}
			}else{
				// Each empty branch is a guard: a missing list, a too-short list, a null slot or
				// an empty link all make the tap do nothing.
				if(mJsonData == null){
				}else if(mJsonData.size() < this.presentNumber){
				}else if(mJsonData.get(this.presentNumber-1) == null){
				}else if(mJsonData.get(this.presentNumber-1).link == null || mJsonData.get(this.presentNumber-1).link.length() == 0){
				}else{
					sendRegistration(true);

			        HashMap<String, String> bundle = new HashMap<String, String>();
			        bundle.put("presentNumber", presentNumber+"");
			        Bundle bundleFB = new Bundle();
			        // Unlike present 26's branch, this Facebook bundle carries the whole HashMap
			        // under the key "HashMap" rather than the number itself.
			        bundleFB.putSerializable("HashMap", bundle);
			        AppUtils.logFacebookEventWithBundle(this, "Present Open", bundleFB);
			        FlurryAgent.logEvent("Present Open", bundle);
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mJsonData.get(this.presentNumber-1).link));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
					startActivity(intent);					
				}
			}
		}else if(v==this.shareButton){
			shareApp();
		}else if(v==this.facebookButton)
        {
			// The share chooser opens before the online check, so it appears even offline,
			// together with the toast.
			shareApp();
			String facebookFeedMessage;
			// Online, the tap is counted in the stats and the fixed share link is passed to
			// AppUtils.shareLink.
			if (Utils.isOnline(this))
            {
                facebookFeedMessage = (String)getResources().getText(R.string.FACEBOOK_FEED_MESSAGE_APP_PAGE_FREE);    
                StatsCollector.recordDone(this, "MVShare-Facebook");
                if(presentNumber == 26){
                	if(selectedJsonData != null){
                		facebookFeedMessage = String.format(facebookFeedMessage, selectedJsonData.title, "Android");
                	}
            	}else{
                	if(mJsonData != null && mJsonData.size() >= this.presentNumber){
                		facebookFeedMessage = String.format(facebookFeedMessage, mJsonData.get(presentNumber-1).title, "Android");
                	}
            	}
                AppUtils.shareLink(this, "https://share.example/adventapp2024");
                
            }
            else
            {
                Toast.makeText(this, String.format((String)this.getResources().getText(R.string.You_must_be_online_in_order_to_share_with__s), (String)this.getResources().getText(R.string.FACEBOOKSTRING), "Android"), Toast.LENGTH_SHORT).show();
            }
        	
        }
        else if(v==this.twitterButton)
        {
			// Twitter sharing, like email below, runs only when online, and offline only shows a
			// toast.
			if (Utils.isOnline(this))
            {
				shareApp();
				StatsCollector.recordDone(this, "MVShare-Twitter");
                
                
                String twitterFeedMessage = (String)getResources().getText(R.string.FACEBOOK_FEED_MESSAGE_APP_PAGE_FREE);
                // The template is formatted with the app title and "Android"; without loaded data
                // the unformatted template is sent.
                if(presentNumber == 26){
                	if(selectedJsonData != null){
                		twitterFeedMessage = String.format(twitterFeedMessage, selectedJsonData.title, "Android");
                	}
            	}else{
                	if(mJsonData != null && mJsonData.size() >= this.presentNumber){
                		twitterFeedMessage = String.format(twitterFeedMessage, mJsonData.get(presentNumber-1).title, "Android");
                	}
            	}
                
                // The share link is appended after a space so it stays a separate word in the
                // tweet.
                twitterFeedMessage = twitterFeedMessage+" https://share.example/adventapp2024";
                ShareHelper.shareOnTwitter(this, twitterFeedMessage);
            }
            else
            {
                Toast.makeText(this, String.format((String)this.getResources().getText(R.string.You_must_be_online_in_order_to_share_with__s), (String)this.getResources().getText(R.string.TWITTERSTRING), "Android"), Toast.LENGTH_SHORT).show();
            }
        }
        else if(v==this.emailButton)
        {
			// Email sharing builds both a body and a subject from string templates.
			if (Utils.isOnline(this))
            {
				shareApp();
				StatsCollector.recordDone(this, "MVShare-Email");
				
				String emailMessage = (String)getResources().getText(R.string.FACEBOOK_FEED_MESSAGE_APP_PAGE_FREE);
	            if(presentNumber == 26){
	            	if(selectedJsonData != null){
	            		emailMessage = String.format(emailMessage, selectedJsonData.title, "Android");
	            	}
	        	}else{
	            	if(mJsonData != null && mJsonData.size() >= this.presentNumber){
	            		emailMessage = String.format(emailMessage, mJsonData.get(presentNumber-1).title, "Android");
	            	}
	        	}
                emailMessage = emailMessage + "\n\nhttps://share.example/adventapp2024";
                
                // The subject template is filled with the app title and the full app name, again
                // only when the data is loaded.
                String title =(String)getResources().getText(R.string.APP_NAME_VIA_FREE_APP_MAGIC);
	            if(presentNumber == 26){
	            	if(selectedJsonData != null){
	            		title = String.format(title, selectedJsonData.title, getResources().getText(R.string.FULL_APP_NAME));
	            	}
	        	}else{
	            	if(mJsonData != null && mJsonData.size() >= this.presentNumber){
	            		title = String.format(title, mJsonData.get(presentNumber-1).title, getResources().getText(R.string.FULL_APP_NAME));
	            	}
	        	}
				ShareHelper.shareByEmail(this, emailMessage, title);
            }
            else
            {
                Toast.makeText(this, String.format((String)this.getResources().getText(R.string.You_must_be_online_in_order_to_share_with__s), (String)this.getResources().getText(R.string.EMAILSTRING), "Android"), Toast.LENGTH_SHORT).show();
            }
        }else if(v==this.closeButton){
        	// Goes through onBackPressed, which closes this screen like the back key.
        	this.onBackPressed();
        }else{
        	Log.e("ViewApp", "Unrecognised button clicked on app page");
        }
	}
	/**
	 * On the first back key press, not its auto-repeats, applies the fade-out transition and stops
	 * image loads; the superclass still handles the key and closes the screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)&& event.getRepeatCount() == 0)
        {
        	mTransitionHelper.applyTransition(this, R.anim.infofadeout);
    		if(mImageLoader!= null){
    			mImageLoader.cancel();
    		}
        }
        
        return super.onKeyDown(keyCode, event);
    }
	/**
	 * Music is rebuilt on every resume, with any earlier player released first, and plays only
	 * when sound is on.
	 */
	@Override
	protected void onResume() 
	{
		super.onResume();
		// The CloseApp alarm is cancelled while this screen is in front and scheduled again in
		// onPause, so the two calls always pair up.
		CloseApp.cancelAlarm(this);
		if(!muted){
	        if(mMusicPlayer != null){
	        	mMusicPlayer.release();
	        }
	    	mMusicPlayer = new MusicPlayer(this,muted);
	    	mMusicPlayer.play(R.raw.music_game);
		}
	}
	/**
	 * Releases the music player each time the screen leaves the foreground; onResume then creates
	 * a new one.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
        if(mMusicPlayer != null){
        	mMusicPlayer.release();
        }		

        CloseApp.scheduleAlarm(this);
	}
	@Override
	protected void onStart()
	{
	    super.onStart();
	}
	@Override
	protected void onStop()
	{
	    super.onStop();
	}
	/**
	 * Stops pending image loads and frees the sound-effect player created in onCreate.
	 */
	@Override
	public void onDestroy() {
		if(mImageLoader!= null){
			mImageLoader.cancel();
		}
        if(mSoundPlayer != null){
            mSoundPlayer.release();
        }    
		super.onDestroy();
	}
	/**
	 * Saves the present number as a Serializable so onCreate can read it back with getSerializable
	 * after recreation.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);

	    outState.putSerializable("presentNumber", this.presentNumber);
	}
}
