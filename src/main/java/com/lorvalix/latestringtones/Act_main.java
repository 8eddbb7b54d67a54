/*
 * Main screen of a ringtone app: it shows a grid of bundled sounds, plays one at a time through a
 * shared static MediaPlayer, and lets the user save a sound to external storage and register it as
 * the ringtone, notification sound, alarm or a contact's ringtone, or open it in an editor. Sound
 * index i maps to raw resource "sound(i+1)" and to asset "images/image(i+1).png". Cell listeners
 * turn grid positions into sound indexes, then call playerPLAY, which records the playing index in
 * current_grid_compare and refreshes the grid so getView can highlight that cell. Favourites live
 * in two parallel arrays saved to a private file, and a toggle switches the grid between all
 * sounds and favourites only.
 */
package com.lorvalix.latestringtones;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ringdroid.RingdroidSelectActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Act_main extends Activity {
    
    /**
     * Static, so the player outlives the activity instance. onCreate builds one only when it is
     * null, and playerPLAY releases and replaces it each time the sound changes.
     */
    public static MediaPlayer player;
        
    private boolean mWasGetContentIntent;
    
    /**
     * Request code for the contact picker started by setContactRingtone and matched in
     * onActivityResult.
     */
    private static final int RINGTONE_CONTACT = 7;

    /**
     * Packed list of favourite sound indexes in ascending order. Only the first favoriteTotal
     * entries are valid, and set_str_favoriteList rebuilds them from only_favoriteList.
     */
    public static int[] int_favoriteList;
    /**
     * Indexed by sound: holds the index itself when that sound is a favourite and -1 otherwise,
     * e.g. {-1, 1, -1} marks only sound 1.
     */
    public static int[] only_favoriteList;
    /**
     * Last position passed through setFavPosition, set as a side effect of every call.
     */
    public static int g_position;
    public static int favoriteTotal = 0;

    String App_name;
    /**
     * resID and Name, together with app_id, are filled by the options dialog just before a
     * set-tone method runs. Those methods, and the contact result handler later, read these fields
     * instead of taking arguments.
     */
    int resID;
    String Name;
    String app_id;
    String idApp, authorId;

    LinearLayout layout;
    AnimationDrawable equaliserAnimation;
    
    private AudioManager audioManager;
    private SeekBar volControl;
    
    private String[] SoundNames;  
    private GridView content;
    private GridAdapter gridAdapter;
    private int num_sound;
    public static View v_static;
    public Animation anim1, anim2, shake;
    public AnimationSet rotatetime;
    TextView spin_tv;
    String TAG="MainActivity";
	  public Typeface tf;
	  
	  /* Uri */
	  private Uri newUri;
  
	  /* Favorite */
	  String packageId;
	  boolean skipOnce=false;
	  /**
	   * Raw toggle flipped by fav_state_click; favoriteActive mirrors it and is the flag the
	   * adapter and setFavPosition read.
	   */
	  private boolean fav_stat = false;
	  private boolean favoriteActive = false;
	  /**
	   * Sound index now playing, or -5 when nothing is. getView compares it with each cell to
	   * decide which one gets the playing overlay, and every completion listener resets it to -5.
	   */
	  public static int current_grid_compare;
	  
	  int m_Handler_count;
	  Handler m_handler;
	  Runnable m_handlerTask;

        @Override
	  public void onBackPressed() {
	      Log.e("ad","onBackPressed");
	      // While the interstitial flag is set, back is swallowed so the activity stays open under
	      // the ad; otherwise the default handling runs.
	      if(ad_cfam.CB_interstitial_showing)
	      {
	          Log.e("ad","onBackPressed 2");
	      }
	      else
	      {
	          Log.e("ad","onBackPressed 3");
	          super.onBackPressed();
	      } 
	      
	    
	  }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // list_type picks the cell layout in getView; both values currently inflate the same
        // layout.
        list_type = 1;
        
    setContentView(R.layout.main);

        // read returns "" when the file is missing, so this branch runs only when the stored value
        // is exactly "0".
        if(read("int_on_first_start").equals("0"))
        {
            write("1","int_on_first_start");
    		current_grid_compare=-5;
            m_Handler_count=0;
        }
    
      	        
        SoundNames = getResources().getStringArray(R.array.names);
        // Both favourite arrays are sized to the number of sounds. only_favoriteList is filled
        // with -1 before load_fav, which keeps these defaults for any slot the saved file does not
        // cover, so this fill must come first.
        int_favoriteList = new int[SoundNames.length];
        only_favoriteList = new int[SoundNames.length];
        
        for(int i=0;i<SoundNames.length;i++)
        {
        	only_favoriteList[i]=-1;
        }
        
        load_fav();

        
        content = (GridView) findViewById(R.id.gridView);
        
        
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE); 
	       int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	       int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	       
		volControl = (SeekBar)findViewById(R.id.volumebar);
	       // The bar uses the music stream's own index range, so each progress step is one volume
	       // step.
	       volControl.setMax(maxVolume);
	       volControl.setProgress(curVolume); 
		volControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
	       public void onStopTrackingTouch(SeekBar arg0) {}
	       public void onStartTrackingTouch(SeekBar arg0) {}
	       
	       @Override
	          public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
	           // Flag 0 changes the stream volume without asking the system to show its volume
	           // panel.
	           audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, arg1, 0); 
	   
	       }
	       
	       }); 
		
        App_name=getResources().getString(R.string.app_name);
        idApp=getResources().getString(R.string.app_id);
	       authorId=getResources().getString(R.string.Author);
        num_sound=SoundNames.length;

	         tf = Typeface.createFromAsset(getAssets(), "arialbd_0.ttf"); 
		TextView tvTitle = (TextView)findViewById(R.id.title);
    	tvTitle.setSelected(true);
    	tvTitle.setTypeface (tf);
    	tvTitle.setText(App_name);
 	
    	
    	// Creates an idle player for sound index 1 only when no instance survives from before, so
    	// a sound already playing keeps playing across recreation.
    	if(player == null) {
    		player =MediaPlayer.create(getBaseContext(), RetSoundsResID(1) );
    	}

    	/* GRID ADAPTER */
    	gridAdapter = new GridAdapter(this);
      content.setAdapter(gridAdapter);
      
      // The grid's own item click does nothing; taps are handled by the listeners each cell gets
      // in getView.
      content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    	    @Override
    	    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    	    }
      });

    }
        

   
	  @Override
	   protected void onStop(){
	    super.onStop();
	  }
	  
	  @Override
	  protected void onDestroy(){
	    super.onDestroy();
	    // Stops the shared player but keeps the static reference, so a later instance finds it
	    // non-null and does not create a new one in onCreate.
	    player.stop();
	  }
	  
	@Override
    protected void onResume() {
	    	// Ads are set up again on every resume with this instance as the host activity.
	    	ad_cfam.nextIntAd="chartboost";
	    	ad_cfam.appActivity = this;
	        ad_cfam.Init_ADS(getApplicationContext());
	        ad_cfam.Init_Banners();

	        super.onResume();
    }
    
	/**
	 * Decodes "images/<path>.png" from assets and sets it as the view's background. A missing
	 * asset's IOException is swallowed, leaving bmp null, and any other exception is only printed.
	 */
	public void loadImageInView(ImageView imageView, String path) {
		try {
			BitmapFactory.Options bfOptions=new BitmapFactory.Options();
			bfOptions.inDither=false;                     //Disable Dithering mode
			bfOptions.inPurgeable=true;                   //Tell to gc that whether it needs free memory, the Bitmap can be cleared
			bfOptions.inInputShareable=true;              //Which kind of reference will be used to recover the Bitmap data after being clear, when it will be used in the future
			// 32 KiB scratch buffer that the decoder uses for this decode.
			bfOptions.inTempStorage=new byte[32 * 1024]; 

			Bitmap bmp = null;
			try {
				InputStream in = getAssets().open("images/"+path+".png");
				bmp=BitmapFactory.decodeStream(in,null,bfOptions);  
				in.close();
			} catch (IOException e) {
			}

			imageView.setBackgroundDrawable(new BitmapDrawable(bmp));
		}
		catch (Exception ex) {
			ex.printStackTrace();
		} 
	}
    
 
	   /**
	    * Same decoding as loadImageInView; getView uses this one for the cell art and the play
	    * overlay.
	    */
	   public void loadImageInView_PNG(ImageView imageView, String path) {
	       try {
	           BitmapFactory.Options bfOptions=new BitmapFactory.Options();
	           bfOptions.inDither=false;                     //Disable Dithering mode
	           bfOptions.inPurgeable=true;                   //Tell to gc that whether it needs free memory, the Bitmap can be cleared
	           bfOptions.inInputShareable=true;              //Which kind of reference will be used to recover the Bitmap data after being clear, when it will be used in the future
	           bfOptions.inTempStorage=new byte[32 * 1024]; 

	           Bitmap bmp = null;
	           try {
	               InputStream in = getAssets().open("images/"+path+".png");
	               bmp=BitmapFactory.decodeStream(in,null,bfOptions);  
	               in.close();
	           } catch (IOException e) {
	           }

	           imageView.setBackgroundDrawable(new BitmapDrawable(bmp));
	       }
	       catch (Exception ex) {
	           ex.printStackTrace();
	       } 
	   }
	          
    
    /**
     * Looks up the "none" animation by name at run time, which gives the same id as R.anim.none.
     */
    private int animNone(){
	    return getResources().getIdentifier("none", "anim", getPackageName());
    }
    
        /**
         * In favourites mode the grid counts only favourites, so position p maps to the p-th
         * favourite's sound index. For example, with int_favoriteList = {1, 4}, position 1 returns
         * 4. Otherwise position and sound index are the same.
         */
        private int setFavPosition(int pos)
        {
        		g_position=pos;
        		if(favoriteActive){
	        		return int_favoriteList[pos];
        		}
        		else
        		{
	        		return pos;
        		}
        }

    /* Shows an interstitial on every eighth tap */
    private void sh_ads()
    {
        // read yields "" when the counter file does not exist, so it is seeded with "0" before
        // parsing.
        if(read("b1").equals(""))
        {
            write("0","b1");
        }
        // The value read before the increment decides the outcome. Taps one to seven read 0 to 6
        // and only bump the counter. The eighth reads 7, resets the counter to 0 and schedules the
        // ad.
        int b1 = Integer.valueOf(read("b1"));
        Log.e("!b1", ""+b1);
        write(""+(b1+1),"b1");

        if(b1>6)
        {
            write("0","b1");
            // The ad call is posted 50 ms later on this thread's looper instead of being run
            // inside the click handler.
            Handler handlerMB = new Handler();
            handlerMB.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ad_cfam.show_next_Int("chartboost");
                }
            }, 50L);
        }
    }

    /**
     * Same counter pattern on file "b2", reset once the value read exceeds 4, so it cycles every
     * six calls; here it only counts.
     */
    private void sh_ads_menu_buttons()
    {
        if(read("b2").equals(""))
        {
            write("0","b2");
        }
        int b2 = Integer.valueOf(read("b2"));
        Log.e("!b2", ""+b2);
        write(""+(b2+1),"b2");

        if(b2>4)
        {
            write("0","b2");
        }
    }


    /**
     * Keeps no data of its own: count, titles, images and the playing highlight come from the
     * activity's arrays, favoriteActive and current_grid_compare on each call, so
     * notifyDataSetChanged is enough to reflect any change to them.
     */
    public class GridAdapter extends BaseAdapter { 
        private Context mContext; 

        public GridAdapter(Context c) {  
            mContext = c;
        } 
                   
        @Override
        public int getCount() {
            
            // In favourites mode only the first favoriteTotal entries of int_favoriteList are
            // shown.
            if(favoriteActive)
            {
        	    return favoriteTotal;
            }
            else
            {
        	    return SoundNames.length;   
            }
            
        } 
        
        @Override 
        public Object getItem(int position) {  
            // Cells are identified by position alone, so no item object is returned.
            return null; 
        } 
        
        @Override 
        public long getItemId(int position) { 
            return position; 
        } 

        @Override 
        public View getView(int position, View convertView, ViewGroup parent) { 
    	 
        	
    	 // Every call inflates a fresh cell, so convertView from the recycler is never reused.
    	 switch(list_type){
    	    	 
	    	case 0:
	    	    convertView = getLayoutInflater().inflate(R.layout.main_grid_items1, parent, false);
	    	 break;
	    	 
	    	case 1:	
	    		convertView = getLayoutInflater().inflate(R.layout.main_grid_items1, parent, false);
	    	 break;
    	}
        
 	    ImageView iImage = (ImageView)convertView.findViewById(R.id.object);
 	    iImage.setClickable(true);
 	    
 	    ImageView image2 = (ImageView)convertView.findViewById(R.id.object2);
 	    TextView view = (TextView) convertView.findViewById(R.id.counter);
 	       	   
            RelativeLayout mrl = (RelativeLayout)convertView.findViewById(R.id.buttons);
 	    TextView gridTitle=(TextView)convertView.findViewById(R.id.grid_title);
 	    ImageView gridMore=(ImageView)convertView.findViewById(R.id.grid_more);
 	    
 	    ImageView equaliser = (ImageView)convertView.findViewById(R.id.eq_anim);

 	  
        	// In favourites mode the position indexes int_favoriteList, so title and image come
        	// from the sound stored there. For example, position 0 with int_favoriteList[0] = 3
        	// shows name 3 and "image4".
        	if(favoriteActive)
        	{

        	    loadImageInView_PNG(iImage, "image"+ Integer.toString(int_favoriteList[position]+1));
        	    gridTitle.setText(SoundNames[int_favoriteList[position]]);
        	}
        	else
        	{
            gridTitle.setText(SoundNames[position]);
            loadImageInView_PNG(iImage, "image"+ Integer.toString(position+1)); 

            }
        	
        	   /* BUTTONS*/	   
                        mrl.setOnClickListener(new MyOnClickListener(position));
                        
                        /* TITLE BUTTONS*/	   
                        gridTitle.setOnClickListener(new MyOnClickListener(position));
                        
                        /* MORE OPTIONS BUTTON*/	   
                        gridMore.setOnClickListener(new MoreOptionsClickListener(position));
                        
                        /* FAVORITE BUTTON*/
                        view.setOnClickListener(new OnClick_favorite_Listener(position));
                           
 	    	  
                // The cell listeners set above already hold sound indexes, because each
                // constructor runs the position through setFavPosition.
                if(favoriteActive)
 	    	    {
	    	    	// setFavPosition gives this cell's sound index s, and only_favoriteList[s]
	    	    	// equals s for a favourite, so this matches when the playing sound is this
	    	    	// cell's. The > -1 test excludes the idle value -5.
	    	    	if(current_grid_compare>-1 && current_grid_compare == only_favoriteList[setFavPosition(position)]) {
	        				  
	        			    // With false, each child animation keeps its own interpolator instead
	        			    // of sharing the set's.
	        			    rotatetime = new AnimationSet(false);
	    			    	rotatetime.setInterpolator(new LinearInterpolator());
	    	    			anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.none);
	    	    			anim1.setInterpolator(new LinearInterpolator());
	    	
	    	    			try {
	
	    	    				if(player != null) {
	    	    					if(player.isPlaying()) {  
	    				        		// The first overlay stage lasts the clip's length plus 100
	    				        		// ms, e.g. a 3000 ms sound gives 3100 ms, before the fade
	    				        		// stage. If nothing is playing it keeps the duration from
	    				        		// its resource.
	    				        		anim1.setDuration(player.getDuration()+100); 
	    	    				}
	    	    			}

	    	    			} catch(Exception e) {
	    	    				e.printStackTrace();
	    	    			}
	    	    			
	    	        		rotatetime.addAnimation(anim1);
	    	        		rotatetime.addAnimation( AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_mask2_fade));
	    	       		 
	    	        		image2.startAnimation(rotatetime);
	    	 		   
	    	        		   loadImageInView_PNG(iImage, "image"+ Integer.toString(int_favoriteList[position]+1));
	    	    			anim2 = AnimationUtils.loadAnimation(getApplicationContext(), animNone());        	
	    	    			loadImageInView_PNG(image2, "play_01");
	    	    			// The equaliser's frames come from an animation-list drawable, which
	    	    			// must be installed as the background before it can be cast and
	    	    			// started.
	    	    			equaliser.setBackgroundResource(R.drawable.eq_anim_drawable);
	    	 			    equaliserAnimation = (AnimationDrawable) equaliser.getBackground();
	    	 			   equaliserAnimation.start();
	    	    			   
	    	    		} else {
	    	    			   loadImageInView_PNG(iImage, "image"+ Integer.toString(int_favoriteList[position]+1));	
	    	    		   // Idle cells clear the overlay animation and both backgrounds, so no
	    	    		   // playing marker is drawn.
	    	    		   image2.clearAnimation();
	    	    		   image2.setBackgroundResource(0);
	    	    		   equaliser.setBackgroundResource(0);
 	    	    	   
	    	    		   }
					    	
					    }else{		  
 	    	    	// Outside favourites mode the position already is the sound index, so it is
 	    	    	// compared directly.
 	    	    	if(position==current_grid_compare) {
        				  
	        			    rotatetime = new AnimationSet(false);
	    			    	rotatetime.setInterpolator(new LinearInterpolator());
	    	    			anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.none);
	    	    			anim1.setInterpolator(new LinearInterpolator());
	    	
	    	    			try {
	
	    	    				if(player != null) {
	    	    					if(player.isPlaying()) {  
	    				        		anim1.setDuration(player.getDuration()+100); 
	    	    				}
	    	    			}

	    	    			} catch(Exception e) {
	    	    				e.printStackTrace();
	    	    			}
	    	    			
	    	        		rotatetime.addAnimation(anim1);
	    	        		rotatetime.addAnimation( AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_mask2_fade));
	    	       		 
	    	        		image2.startAnimation(rotatetime);
	    	 		   
	    	        		loadImageInView_PNG(iImage, "image"+ Integer.toString(position+1));	
	    	    			anim2 = AnimationUtils.loadAnimation(getApplicationContext(), animNone());        	
	    	    			loadImageInView_PNG(image2, "play_01");
	    	    			equaliser.setBackgroundResource(R.drawable.eq_anim_drawable);
	    	 			    equaliserAnimation = (AnimationDrawable) equaliser.getBackground();
	    	 			   equaliserAnimation.start();
	    	    			   
	    	    		} else {
	    	     		   loadImageInView_PNG(iImage, "image"+ Integer.toString(position+1));	
	    	    		   image2.clearAnimation();
	    	    		   image2.setBackgroundResource(0);
	    	    		   equaliser.setBackgroundResource(0);
	    	    	   		}
					}
                
    	    	/* BUTTONS */
	    	    iImage.setOnClickListener(
	    	    		new MyOnClickListener(position)
	    	    );
                    
        	    // The returned cell also has the image wired to start playback, like the title and
        	    // the button strip.
        	    return convertView; 
        	         
        } 
  } 

    
    @Override 
    public void onWindowFocusChanged(boolean hasFocus) {
	       // Volume may have been changed with the hardware keys while the window lacked focus, so
	       // the bar is resynced on each focus change.
	       int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		       volControl.setProgress(curVolume);
    	super.onWindowFocusChanged(hasFocus);

    }
    
    public void Info(View v) {
    	
    	mBeep(1);
        Intent i = new Intent(getApplicationContext(), Info.class);
        startActivity(i);

    }
    
    public void share(String subject, String text) {   
    	// mBeep(3) only logs, so sharing makes no click sound.
    	mBeep(3);
    	   final Intent intent = new Intent(Intent.ACTION_SEND);
    	   intent.setType("text/plain");
    	   intent.putExtra(Intent.EXTRA_SUBJECT, subject);
    	   intent.putExtra(Intent.EXTRA_TEXT, text);
    	   startActivity(Intent.createChooser(intent, getApplicationContext().getResources().getString(R.string.share_text)));
    	 
    	}  
        
    public void share_app(View v) {
    	
    	mBeep(1);
		anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_button);
		v.startAnimation(anim2);
		String subject = App_name + " android app";
    	// The shared text is the store listing built from the app id resource.
    	String text ="https://play.google.com/store/apps/details?id="+idApp;
    	
    final Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
    intent.putExtra(Intent.EXTRA_TEXT, text);
    startActivity(Intent.createChooser(intent, getApplicationContext().getResources().getString(R.string.share_text)));
    } 

    public void rate_app(View view) {
    	
    	mBeep(1);
		anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_button);
		view.startAnimation(anim2);
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("https://play.google.com/store/apps/details?id="+idApp));
			startActivity(i);
	    }
         
    public void moreApps(View v) {
    	
    	mBeep(1);
		anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_button);
		v.startAnimation(anim2);
	  	try
	  	{
	          // The market: scheme targets an installed store app. If no activity handles it,
	          // startActivity throws and the catch opens the web search by publisher instead.
	          Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id="+authorId));
	            startActivity(browserIntent);
	  	}
	  	catch (Exception e)
	  	{
	        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:"+authorId));
	        startActivity(browserIntent);
	  	}
   }
     
    /**
     * Reads the whole private file into a string with the platform default charset. A missing file
     * or read error is printed and yields "", which callers treat as not yet written.
     */
    public String read(String fileName) {  
        String content ="";
        try {  
            FileInputStream fis = openFileInput(fileName);  
            byte[] input = new byte[fis.available()]; 
            
            while (fis.read(input) > 0) {}  
            fis.close();
            content += new String(input);   
            }  
        catch (FileNotFoundException e) {  
            e.printStackTrace();  
        }  
        catch (IOException e) {  
            e.printStackTrace();  
        }  
        return content;  
    }

    /**
     * Opening with MODE_PRIVATE replaces the file's previous contents; errors are printed and
     * otherwise ignored.
     */
    public void write(String cont,String fileName) {  
        try {  
            FileOutputStream fos = openFileOutput(fileName, Context.MODE_PRIVATE);  
                fos.write(cont.getBytes());  
                   fos.close();  
            }  
        catch (FileNotFoundException e) {  
            e.printStackTrace();  
            }  
        catch (IOException e) {  
            e.printStackTrace();  
            }  
    }     
    
  	/**
  	 * Returns true when any WIFI or MOBILE network reports both connected and available, and false
  	 * when there is no ConnectivityManager.
  	 */
  	public boolean isOnline() {
  		boolean connected = false;
  		ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
  		if(cm != null){
  		NetworkInfo[] netInfo = cm.getAllNetworkInfo();
  			for (NetworkInfo ni : netInfo) {
  				
  				if (ni.getTypeName().equalsIgnoreCase("WIFI"))
  					if (ni.isConnected() && ni.isAvailable())
  					{    
  					  connected = true;
  					}
  				if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
  					if (ni.isConnected() && ni.isAvailable())
  					{    
  					  connected = true;
  					}
  			}
  			
  			return connected;
  		}
  		else return connected;
  	}     
    
    /* Raw resource id of sound number pos+1 */
	private int RetSoundsResID(int pos) {
		// Indexes are zero-based while resource names start at 1, so index 0 gives "sound1".
		// getIdentifier returns 0 when no such resource exists.
		return getResources().getIdentifier("sound"+Integer.toString(pos+1), "raw", getPackageName());
    }
	
   /**
    * Acts as a play/stop toggle. pos equal to num_sound is ignored. Tapping the playing sound
    * stops it, tapping another while one plays switches to it, and tapping while idle starts it.
    * Each start stores pos in current_grid_compare and refreshes the grid, and its completion
    * listener sets -5 and refreshes again.
    */
   public void playerPLAY(int pos) {
       if(pos!=num_sound){
    	if(player == null) {
  		player =MediaPlayer.create(getBaseContext(), RetSoundsResID(pos) );
  		}
  		
        
        // Playing branch: the current sound is paused first, then the index decides between
        // switching and stopping.
        if(player.isPlaying()) {
	     	if(player != null) {
	    	    player.pause(); 
		    	  
		    	    // Different sound: the player is replaced and the new index stored before the
		    	    // refresh, so getView draws the overlay on the right cell, then playback
		    	    // starts.
		    	    if(current_grid_compare!=pos) {

			    		    player.release();
			    		    player =MediaPlayer.create(getBaseContext(), RetSoundsResID(pos) );
				    		current_grid_compare=pos;
	
	    	    		    gridAdapter.notifyDataSetChanged();
	    	    			player.start();

					    		    
					    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
							@Override
					    	public void onCompletion(MediaPlayer mp) {
								current_grid_compare=-5;
				    	    	gridAdapter.notifyDataSetChanged();

							}
							
						});
					    		    
			    		} else {
			    		    // Same sound tapped again: release, clear the highlight and leave an
			    		    // idle player for index 1, so player is not left released for the next
			    		    // isPlaying check.
			    		    player.release();
				    		current_grid_compare=-5;
	    	    		    gridAdapter.notifyDataSetChanged();
			    		    player =MediaPlayer.create(getBaseContext(), RetSoundsResID(1) );

			    			}

	    	  }
	     	
		  	} else {
			    // Idle branch: the old player is replaced even when it holds the same sound, so
			    // each tap plays from the beginning.
			    if(player != null) {
			    	
					    	try {
						    		player.release();
						    		player =MediaPlayer.create(getBaseContext(), RetSoundsResID(pos) );
						    		player.start();
					    	} catch (IllegalStateException e) {

									e.printStackTrace();
			
					    	}
					    	
					    	current_grid_compare=pos;
	    	     		    gridAdapter.notifyDataSetChanged();
	    	     		   
					    	player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								@Override
						    	public void onCompletion(MediaPlayer mp) {
									current_grid_compare=-5;
									gridAdapter.notifyDataSetChanged();

								}
								
							});
			     	}
	    	    }
    	    }
      }

    

	/**
	 * Copies sound pos to <external storage>/ring/<app id>/<name>.mp3 and registers it with
	 * MediaStore, flagged as ringtone, notification, alarm and music, keeping the new uri in
	 * newUri. Returns the file's absolute path. Every exception is swallowed, and the path stays
	 * null if the output file cannot be opened.
	 */
	public String saveRingtone(int pos) {
		File sdCard = Environment.getExternalStorageDirectory();
		File dir2 = new File(sdCard.getAbsolutePath() + "/ring");
		dir2.mkdirs();
		File dir = new File(sdCard.getAbsolutePath() + "/ring/"+idApp);
		dir.mkdirs();
		
		String fle_ret=null;
		
		try {
			
			File k = new File(dir, SoundNames[pos]+".mp3");
            OutputStream output = new FileOutputStream(k);
            fle_ret=k.getAbsolutePath();

            
            InputStream in = getResources().openRawResource(RetSoundsResID(pos));

            copyFile(in, output);
            
            in.close();
            
            
            output.flush();

            output.close();
            
            
        ContentValues values = new ContentValues();

        values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, SoundNames[pos]);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.Audio.Media.ARTIST, idApp);
        values.put(MediaStore.Audio.Media.ALBUM, "Author Name");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, true);

         Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
            // Any MediaStore row already pointing at this path is deleted before the insert, so
            // saving the same sound twice leaves a single entry.
            getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + k.getAbsolutePath() + "\"", null);
            newUri = getContentResolver().insert(uri, values);

                 
			
		} catch (Exception e) {
		}  
			
		Log.e("save ring",fle_ret);
		return fle_ret;
  }

    
  /**
   * Copies in 1 MiB chunks until read returns -1. It closes neither stream, so each caller closes
   * both afterwards.
   */
  private void copyFile(InputStream in, OutputStream out) throws IOException {
      byte[] buffer = new byte[1024*1024];
      int read;

      while ((read = in.read(buffer)) != -1) {
    	  out.write(buffer, 0, read);
      }
  } 

  
  /**
   * notifyDataSetChanged makes getCount and getView re-read favoriteActive, and
   * scheduleLayoutAnimation replays the grid's layout animation on its next layout.
   */
  public void fav_state_click(View v) {
  	
	  mBeep(1);
	  
	  anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_button);
		v.startAnimation(anim2);
    	fav_stat = !fav_stat;
    	Log.e("favst",""+fav_stat);

    	if(fav_stat==false)
    	{
        	favoriteActive = false;
    	}
    	else
    	{
	    		favoriteActive = true;
    	}
	
    	 gridAdapter.notifyDataSetChanged();
    	 content.scheduleLayoutAnimation();
  }
 
 
  /* List Type */
    public int list_type = 1;
  /**
   * Only animates the button and clicks; list_type is left unchanged.
   */
  public void list_type_click(View v) {
  	
  	mBeep(1);
  	anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_button);
	v.startAnimation(anim2);
  	
  }



        
    /**
     * Opens the per-sound options menu. The position is converted to a sound index once, when the
     * listener is built.
     */
    public class MoreOptionsClickListener implements View.OnClickListener {
             private final int position2;          
     public MoreOptionsClickListener(int position) {
         position2=setFavPosition(position);
     }
     
     @Override
     public void onClick(final View vw) {
    	 mBeep(1);
     anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_button);
     vw.startAnimation(anim2);
     
     // num_sound equals SoundNames.length, so no valid sound index is excluded by this check.
     if(position2!=num_sound){

    	 // Counts how often the menu is opened, in the "FileRead" private file.
    	 String FileReadValue = read("FileRead");  
  		 int FileReadValueInt = Integer.valueOf(FileReadValue);  
  		 FileReadValueInt++;
  		 FileReadValue = Integer.toString(FileReadValueInt);
		 write(FileReadValue,"FileRead");
		 
    	      // A playing sound is passed back to playerPLAY with its own index, which takes the
    	      // stop branch, so the menu opens in silence.
    	      if (player.isPlaying()) {  
    	    	  
    	    	  playerPLAY(current_grid_compare);
    	      }

   		 // The tapped view is kept in v_static so the set-tone methods, which take a View, can
   		 // animate it from the dialog callback.
   		 v_static=vw;
    	    CharSequence options[] = new CharSequence[] {getApplicationContext().getResources().getString(R.string.edit_sound),getApplicationContext().getResources().getString(R.string.set_ringtone), getApplicationContext().getResources().getString(R.string.set_contact_ringtone), getApplicationContext().getResources().getString(R.string.set_notification), getApplicationContext().getResources().getString(R.string.set_alarm), getApplicationContext().getResources().getString(R.string.cancel)};
    	 
    	    AlertDialog.Builder builder = new AlertDialog.Builder(Act_main.this);
    	    builder.setTitle(getApplicationContext().getResources().getString(R.string.opciones));
    	    builder.setItems(options, new DialogInterface.OnClickListener() {
    	        @Override
    	    	
    	        public void onClick(DialogInterface dialog, int which) {
 
    	        	
    	        	Log.e("ww",""+which);

    	        	// These fields must be set before any set-tone call. setContactRingtone's
    	        	// result handler also reads them later, after the picker returns.
    	        	app_id=getResources().getString(R.string.app_id);
    	        	Name=SoundNames[position2];
    	        	resID = RetSoundsResID(position2);
    	             // which is the chosen entry's index in options: 0 edit, 1 ringtone, 2
    	             // contact, 3 notification, 4 alarm, 5 cancel.
    	             switch(which){
    	            
 
    	            case  0: {
										try {
											
										     // The copy is written first so the editor can work on
										     // the file. A failure is only printed, and the editor
										     // opens regardless.
										     saveRingtone(position2);
										      
									   } catch (Exception e) {
										
										   e.printStackTrace();
										}
	
									     // The editor receives the sound's display name under the
									     // "SoundNames" extra.
									     Intent in = new Intent(getApplicationContext(),RingdroidSelectActivity.class);
									     in.putExtra("SoundNames", SoundNames[position2]);
											startActivity(in);
	    	           		           	    	        	  	break; }

    	            case  1: setRingtone(v_static); break;
    	            case  2: setContactRingtone(v_static);break;
    	            case  3: setNotificationTone(v_static); break;
                    
                    
    	            case  4: setAlarmTone(v_static); break;
                    

    		            case  5: dialog.dismiss(); break;
    	            
    	            }
    
    	        }
    	    });
    	    	
    	    builder.show();
    	   	   }

    	    
    	    	    
     }
    }        


   /* BUTTONS MY ON CLICK LISTENER */
   public class MyOnClickListener implements View.OnClickListener {
              /**
               * Holds a sound index rather than a grid position.
               */
              private final int position;          
      public MyOnClickListener(int position) {
    	  this.position=setFavPosition(position);
      }
      
      @Override
      public void onClick(View vw) {
                          // Playback is toggled first, then the ad tap counter advances.
                          playerPLAY(position);
                          sh_ads();
      }
   }



/* OPTIONS */
        
  	 public void setRingtone(View v) {
    		// Uses Name, resID and app_id left by the options dialog. It copies that raw resource
    		// to ring/<app_id>/<Name>.mp3, re-registers it in MediaStore and makes it the default
    		// ringtone. Any exception, from file, resolver or settings, is swallowed without a
    		// message.
    		anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_button);
    		v.startAnimation(anim2);
    		mBeep(1);
    		sh_ads_menu_buttons();
    		File sdCard = Environment.getExternalStorageDirectory();
    		File dir = new File(sdCard.getAbsolutePath() + "/ring/"+app_id);
    		dir.mkdirs();
    		try {
    			
    			File k = new File( dir ,Name +".mp3");
                OutputStream output = new FileOutputStream(k);

    			InputStream in = getResources().openRawResource(resID);
    			
    			copyFile(in, output);
    			
                in.close();
                output.flush();
                output.close();
                
            ContentValues values = new ContentValues();

            values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, Name);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
            values.put(MediaStore.Audio.Media.ARTIST, "");
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
            values.put(MediaStore.Audio.Media.IS_ALARM, true);
            values.put(MediaStore.Audio.Media.IS_MUSIC, true);

             Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
                getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + k.getAbsolutePath() + "\"", null);
                newUri = getContentResolver().insert(uri, values);
                // newUri is the MediaStore entry just inserted; it becomes the system default for
                // the ringtone type.
                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);
                Toast.makeText(getApplicationContext(),Name+" "+getApplicationContext().getResources().getString(R.string.set_ringtone), Toast.LENGTH_SHORT).show();

    		} catch (Exception e) {}	  
   	}

  	 public void setAlarmTone(View v) {
    		// Same copy and register steps as setRingtone, but the result becomes the default
    		// alarm sound and the toast is long.
    		anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_button);
    		v.startAnimation(anim2);
    		mBeep(1);
    		sh_ads_menu_buttons();
   		File sdCard = Environment.getExternalStorageDirectory();
   		File dir = new File(sdCard.getAbsolutePath() + "/ring/"+app_id);
   		dir.mkdirs();
   		try {
   			
   			File k = new File( dir ,Name +".mp3");
               OutputStream output = new FileOutputStream(k);
            
   			InputStream in = getResources().openRawResource(resID);

   			
   			copyFile(in, output);
   			
                  in.close();
                  output.flush();

                  output.close();
                  
                  ContentValues values = new ContentValues();

                  values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
                  values.put(MediaStore.MediaColumns.TITLE, Name);
                  values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
                  values.put(MediaStore.Audio.Media.ARTIST, "");
                  values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                  values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                  values.put(MediaStore.Audio.Media.IS_ALARM, true);
                  values.put(MediaStore.Audio.Media.IS_MUSIC, true);

                  Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
                  getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + k.getAbsolutePath() + "\"", null);
                  newUri = getContentResolver().insert(uri, values);
                  RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, newUri);
                  Toast.makeText(getApplicationContext(),Name+" "+getApplicationContext().getResources().getString(R.string.set_alarm), Toast.LENGTH_LONG).show();

   		} catch (Exception e) {}
  	}

 	 public void setNotificationTone(View v) {
    		// Same copy and register steps as setRingtone, but the result becomes the default
    		// notification sound.
    		anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_button);
    		v.startAnimation(anim2);
    		mBeep(1);
    		sh_ads_menu_buttons();
   		File sdCard = Environment.getExternalStorageDirectory();
   		File dir = new File(sdCard.getAbsolutePath() + "/ring/"+app_id);
   		dir.mkdirs();
   		try {
   			
   			File k = new File( dir ,Name +".mp3");
               OutputStream output = new FileOutputStream(k);
            
   			InputStream in = getResources().openRawResource(resID);

   			
   			copyFile(in, output);
   			
                  in.close();

                  output.flush();

                  output.close();
                  
                  ContentValues values = new ContentValues();

                  values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
                  values.put(MediaStore.MediaColumns.TITLE, Name);
                  values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
                  values.put(MediaStore.Audio.Media.ARTIST, "");
                  values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                  values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                  values.put(MediaStore.Audio.Media.IS_ALARM, true);
                  values.put(MediaStore.Audio.Media.IS_MUSIC, true);

                  Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
                  getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + k.getAbsolutePath() + "\"", null);
                  newUri = getContentResolver().insert(uri, values);
                  RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, newUri);
                  Toast.makeText(getApplicationContext(),Name+" "+getApplicationContext().getResources().getString(R.string.set_notification), Toast.LENGTH_LONG).show();

   		} catch (Exception e) {}
  	}

 	 public void setContactRingtone(View v) {
          // Only opens the contact picker. The sound is applied in onActivityResult under
          // RINGTONE_CONTACT, using whatever Name and resID hold when the result arrives.
          anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_button);
          v.startAnimation(anim2);
          mBeep(1);
          sh_ads_menu_buttons();
          final Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
          startActivityForResult(intent, RINGTONE_CONTACT);
     }


 	public void mBeep(int beep) { 

          // Only case 1 plays a sound; cases 2 and 3 just log.
          switch(beep){

          case 1:  

           // A new player is made per click and released in its own completion listener, so each
           // click sound frees itself once it finishes.
           MediaPlayer mBeep = MediaPlayer.create(this, R.raw.sound_button);
           mBeep.setLooping(false); 
           Log.e("beep","started0");
           mBeep.start();
           mBeep.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
               @Override
               public void onCompletion(MediaPlayer mp) {
                   mp.release();
               }
           });
            break;

          case 2:  Log.e("beep","started0"); break;
          case 3:  Log.e("beep","started0"); break;

          }
          }

  	private static final int REQUEST_CODE_EDIT = 1;
  	private static final int REQUEST_CODE_CHOOSE_CONTACT = 2;

     public class OnEditToneClickListener implements View.OnClickListener {
             private final int position;          
     public OnEditToneClickListener(int position) {
     	// Converts the grid position to a sound index at construction, like the other cell
     	// listeners.
     	this.position=setFavPosition(position);
     }
     
     @Override
     public void onClick(View vw) {
     	
     	mBeep(3);
   		 anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_button);
   		 vw.startAnimation(anim2);
  	    try {
  	        // The sound is written out before the editor starts so the editor can open the file. A
  	        // failure is printed and the editor still launches.
  	        saveRingtone(position);
  	    } catch (Exception e) {
  	        e.printStackTrace();
  	    }

         Intent in = new Intent(getApplicationContext(),RingdroidSelectActivity.class);
         in.putExtra("SoundNames", SoundNames[position]);
     	   startActivity(in);
     	   // Custom enter and exit animations replace the default activity transition.
     	   overridePendingTransition(R.anim.e, R.anim.f); 
     }
    }

    public class OnClick_favorite_Listener implements View.OnClickListener {
     private final int position;          
     public OnClick_favorite_Listener(int position) {
     	// Stores a sound index, so the toggle below addresses only_favoriteList by sound.
     	this.position=setFavPosition(position);
     }
     
     @Override
     public void onClick(View vw) {
    	 
			 Animation anim_fav = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_button);
			 vw.startAnimation(anim_fav);
     	
         	mBeep(2);
             	Log.e("this.position",""+position);
                 Log.e("int_favoriteList[this.position]",""+int_favoriteList[position]);

                 // Flips this sound's slot between -1 and its own index. save_fav then writes the
                 // file and rebuilds int_favoriteList and favoriteTotal.
                 if(only_favoriteList[position]>-1)
                 {
                     only_favoriteList[position]=-1;
                 }
                 else
                 {
                     only_favoriteList[position]=position;
                 }
                 
             	  save_fav();

     }
    }

    /**
     * Writes only_favoriteList as colon-terminated text, e.g. {-1, 1, -1} becomes "-1:1:-1:", then
     * rebuilds the packed list. favoriteTotal is zeroed here and recounted by
     * set_str_favoriteList.
     */
    private void save_fav()
    {
            favoriteTotal = 0;

            String content = "";
            
            for(int i=0;i<SoundNames.length;i++)
            {
                    content += Integer.toString(only_favoriteList[i])+":";
            }

            try {   
                    FileOutputStream fos = openFileOutput("favList", Context.MODE_PRIVATE);  
                    fos.write(content.getBytes());  
                                              fos.close();  
                    }  
            catch (FileNotFoundException e) {  
                    e.printStackTrace();  
                    }  
            catch (IOException e) {  
                    e.printStackTrace();  
                    }  
                    
            set_str_favoriteList();
    }
            
            
    private void load_fav()
    {
            // Restores only_favoriteList from "favList" and rebuilds the packed list. It relies on
            // onCreate having allocated the arrays and filled them with -1.
            String content ="";
            int i=0;
            
            try {   
                    FileInputStream fis = openFileInput("favList");  
                    byte[] input = new byte[fis.available()]; 
                    
                    while (fis.read(input) > 0) {}  
                    fis.close();
                    content += new String(input);   
                    }  
                catch (FileNotFoundException e) {  
                    e.printStackTrace();  
                    }  
                catch (IOException e) {  
                    e.printStackTrace();  
                    }  
            
            
                    // No saved list yet: the all -1 defaults are written out and also used as the
                    // text to parse below.
                    if(content.equalsIgnoreCase(""))
                    {
                            for(i=0;i<SoundNames.length;i++)
                            {
                                    content += Integer.toString(only_favoriteList[i])+":";
                            }
                            save_fav();
                    }
                    
            String delims = ":";
            // split drops trailing empty strings, so "-1:1:-1:" yields exactly three numbers.
            String[] only_favoriteList2 = content.split(delims);
                         
        
            for(i=0;i<only_favoriteList2.length;i++)
            {
                    // A saved list longer than the current sound list is cut off; a shorter one
                    // leaves the extra sounds at their -1 defaults.
                    if(i<only_favoriteList.length)
                    {
                            only_favoriteList[i]=Integer.valueOf(only_favoriteList2[i]);
                    }
            }
            
            set_str_favoriteList();
    }

            /**
             * Scans in index order, so int_favoriteList stays ascending. For example, {-1, 1, -1,
             * 3} gives {1, 3} with favoriteTotal 2. Entries past favoriteTotal keep old values but
             * the adapter never reads them.
             */
            private void set_str_favoriteList()
            {
                    favoriteTotal = 0;
                    
                    for(int i=0;i<SoundNames.length;i++)
                    {
                            if(only_favoriteList[i]>-1)
                            {
                                    int_favoriteList[favoriteTotal]=i;
                                    favoriteTotal++;
                            }
                    }
            }



           @Override
   		public void onActivityResult(int requestCode, int resultCode, Intent data) {
   			
   			super.onActivityResult(requestCode, resultCode, data);
   		
   			        
   		      switch (requestCode) {
   		      case RINGTONE_CONTACT:
   		         // Only a successful pick is handled; a cancelled picker leaves everything
   		         // unchanged.
   		         if (resultCode == Activity.RESULT_OK) {

   		        	Uri contactData = data.getData();
   		        	// The picked contact's uri ends in its _ID, which selects the row updated
   		        	// below.
   		        	String lastPathSegment = contactData.getLastPathSegment();


   		  		File sdCard = Environment.getExternalStorageDirectory();
   		  		File dir = new File(sdCard.getAbsolutePath() + "/ring/"+app_id);
   		  		dir.mkdirs();
   		  		try {

   		  			// Same copy and MediaStore registration as setRingtone, using the Name, resID
   		  			// and app_id stored when the dialog option was chosen.
   		  			File k = new File( dir ,Name +".mp3");
   		              OutputStream output = new FileOutputStream(k);
   		           
   		  			InputStream in = getResources().openRawResource(resID);
   		  			
   		  			copyFile(in, output);
   		  			
   		                  in.close();
   		                  output.flush();
   		                  output.close();
   		                  
   		                  ContentValues values = new ContentValues();
   		                  values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
   		                  values.put(MediaStore.MediaColumns.TITLE, Name);
   		                  values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
   		                  values.put(MediaStore.Audio.Media.ARTIST, "");
   		                  values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
   		                  values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
   		                  values.put(MediaStore.Audio.Media.IS_ALARM, true);
   		                  values.put(MediaStore.Audio.Media.IS_MUSIC, true);

   		                  Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
   		                  getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + k.getAbsolutePath() + "\"", null);
   		                  
   		                  newUri = getContentResolver().insert(uri, values);
   		            
   		                  ContentValues contactValues = new ContentValues();
   		                  // CUSTOM_RINGTONE stores the string form of the MediaStore uri just
   		                  // inserted, tying that contact to the saved file.
   		                  contactValues.put(ContactsContract.Contacts.CUSTOM_RINGTONE, newUri.toString());
   		                  getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, contactValues, ContactsContract.Contacts._ID + "=?", new String[] {lastPathSegment});
   		                  Toast.makeText(getApplicationContext(),Name+" "+getApplicationContext().getResources().getString(R.string.set_contact_ringtone), Toast.LENGTH_SHORT).show();

   		        	
   		        	 } catch (Exception e) {}

   		         }

   		         break;
   		      }
   		   }
}
