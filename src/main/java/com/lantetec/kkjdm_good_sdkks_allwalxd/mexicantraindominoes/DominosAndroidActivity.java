package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Android host for the libgdx game. It puts the game view and a banner ad in one layout and serves
 * the game's requests for ads and links.
 */
public class DominosAndroidActivity extends AndroidApplication implements IActivityRequestHandler {

    	 // Our ad.  It is a class variable so that we can manipulate it later.
    	 protected AdView adView; 
    	  
         // This is a handler that will manipulate our user interface for us.
   	     // UI changes must happen on the UI thread.
   	     // It will be called by our functions below.
         protected Handler handler;
        
   		 private final int SHOW_ADS = 1;
   		 private final int HIDE_ADS = 0;
   		 
   		 private final int LAUNCH_URL = 2;
   	 
   		 public DominosAndroidActivity()
		 {
			 super();
			 // A Handler made with no Looper binds to the thread running this constructor, which
			 // for an activity is the main thread. Messages posted from the game's render thread
			 // therefore run where views may be touched.
			 handler = new Handler() 
        	 {
 	            @Override
 	            public void handleMessage(Message msg) 
 	            {
 	                 switch(msg.what)
 	                 {
 	                 case SHOW_ADS:
 	                 {
 	                     // Relies on adView, which is only set in onCreate.
 	                     adView.setVisibility(View.VISIBLE);   
 	                     break;
 	                 }
 	                 case HIDE_ADS:
 	                 {                  
 	                     adView.setVisibility(View.GONE);   
 	                     break;
 	                 }
 	                 case LAUNCH_URL:
 	                 {
 	                	// The URL arrives in obj from launchURL.
 	                	String url = (String) msg.obj;
 	                 	Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)); 
 	                    startActivity(myIntent);
 	                    break;  
 	                 }
 	                 }
 	            }
        	 };
		 }

        @Override
        public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            
            // Create the layout
            RelativeLayout layout = new RelativeLayout(this);
                 
            // Do the stuff that initialize() would do for you
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // requestWindowFeature above must come before setContentView, which is why the layout
            // is attached last.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                 WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            
            
   	        Game game = new Dominos(this);
            // false keeps OpenGL ES 1.x; Level draws through getGL10().
            View gameView = initializeForView(game, false);
            
            // Create the adView
            adView = new AdView(this, AdSize.BANNER, "ca-app-pub-0000000000000000/0000000000");
         
            // Initiate a generic request to load it with an ad
            adView.loadAd(new AdRequest());
         
            // Add the libgdx view
            layout.addView(gameView);
         
            // Add the AdMob view
            RelativeLayout.LayoutParams adParams = 
                new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            
            adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

            // Added after the game view, so the banner draws on top of it, pinned top centre.
            layout.addView(adView, adParams);
         
            // Hook it all up
            setContentView(layout);
            
        }

        @Override
        protected void onDestroy()
        {
            adView.destroy();
            super.onDestroy();
        }

		@Override
		public void showAds(boolean show) {
                // Callable from any thread; the handler carries the change to the UI thread.
                handler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);
		}
		
		@Override
		public void launchURL(String url) 
		{
			Message msg= new Message();
			msg.what=LAUNCH_URL;
			msg.obj=url;
            handler.sendMessage(msg);
		}

		@Override
		public boolean isFullVersion() {
			// This build always reports the free version.
			return false;
		}
}
