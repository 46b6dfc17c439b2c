/*
 * Supplies the ringtone catalogue and player helpers. getAllSong turns the fixed ENTRIES table
 * into SongInfo objects. Each one gets a favorite value read from RingtonesSharedPreferences under
 * its file name, and a raw resource id found by reflection on R.raw. The static helpers convert
 * between milliseconds, a minutes:seconds string with hours prefixed when present, and 0–100 seek
 * progress. share opens a chooser to send the app's share text.
 */
package com.callerel.islamicringtones;

import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Field;
import java.util.ArrayList;

/** class for mp3 player util functions */

public class Util {
	
	/**
	 * Display title and raw resource base name of each sound, in list order. Each base name must
	 * match an R.raw field name. A title may repeat with a different file, as Bismillah does.
	 */
	private final ListEntry[] ENTRIES = {
	        new ListEntry("Beautiful Ramadan", "sound18"),
	        new ListEntry("Subhanallah", "sound51"),
	        new ListEntry("La illaha illa Allah", "sound50"),
	        new ListEntry("Labbaik Allahuma Lab", "sound49"),
	        new ListEntry("Allahu Akbar Azan", "sound48"),
	        new ListEntry("Salam Child", "sound47"),
	        new ListEntry("Bismillah", "sound46"),
	        new ListEntry("Subhank Rabbi", "sound45"),
	        new ListEntry("Iman Ramdan", "sound24"),
	        new ListEntry("Dua 1", "sound43"),
	        new ListEntry("Dua 2", "sound42"),
	        new ListEntry("Dua 3", "sound41"),
	        new ListEntry("Dua 4", "sound40"),
	        new ListEntry("Dua 5", "sound44"),
	        new ListEntry("Subhan\'Allah 1", "sound10"),
	        new ListEntry("Islam Special", "sound6"),
	        new ListEntry("Turkish Beat", "sound2"),
	        new ListEntry("As-salamu Alaykum", "sound3"),
	        new ListEntry("99 Names of Allah", "sound1"),
	        new ListEntry("La Ilaha Illallah", "sound5"),
	        new ListEntry("Muhammed Nabina", "sound7"),
	        new ListEntry("Islamic Child", "sound4"),
	        new ListEntry("Allah Hoo", "sound8"),
	        new ListEntry("Five Pillars of Islam", "sound21"),
	        new ListEntry("Allah Ringtone", "sound11"),
	        new ListEntry("Amazing Islamic Song", "sound12"),
	        new ListEntry("Labbaik Allahumma Labbaik", "sound27"),
	        new ListEntry("Dua Islam", "sound9"),
	        new ListEntry("El Jasmy", "sound13"),
	        new ListEntry("Islamic Instrumental", "sound14"),
	        new ListEntry("I am a Muslim", "sound23"),
	        new ListEntry("Morning Azan", "sound29"),
	        new ListEntry("Selawat Murah Rezeki", "sound15"),
	        new ListEntry("Subhan\'Allah 2", "sound16"),
	        new ListEntry("Beautiful Adhan", "sound17"),
	        new ListEntry("Bismillah", "sound19"),
	        new ListEntry("Fajr Alarm", "sound20"),
	        new ListEntry("Hajj", "sound22"),
	        new ListEntry("Islamic Ringtone", "sound25"),
	        new ListEntry("Subhan\'Allah 3", "sound39"),
	        new ListEntry("Islamic", "sound26"),
	        new ListEntry("Maher Alm3iqli-duae1", "sound28"),
	        new ListEntry("Muhammad (PBUH)", "sound30"),
	        new ListEntry("Quran", "sound31"),
	        new ListEntry("La Ilaha Illallah - Yeni", "sound38"),
	        new ListEntry("Ramadan Kareem", "sound32"),
	        new ListEntry("Ramadan Time", "sound33"),
	        new ListEntry("The Noble Sanctuary", "sound34"),
	        new ListEntry("Yarob", "sound35"),
	        new ListEntry("His Name is Muhammad", "sound36"),
	        new ListEntry("Islam Calls You", "sound37")
	};
	
	/**
	 * Builds a new list on every call, one SongInfo per entry, in ENTRIES order.
	 */
	public ArrayList<SongInfo> getAllSong(Context context){
	    ArrayList<SongInfo> listSong = new ArrayList<SongInfo>();
	    RingtonesSharedPreferences pref = new RingtonesSharedPreferences(context);
	    for(int i = 0; i < ENTRIES.length ; i++){
	    	SongInfo info = new SongInfo();
	    	try{
	            info.setName(ENTRIES[i].title);
	            // The name with .mp3 appended, e.g. sound18.mp3, is also the preference key read
	            // on the next line.
	            info.setFileName(ENTRIES[i].file + ".mp3");
	            info.setFavorite(pref.getString(info.getFileName()));
	            // Resolve the raw resource id by its field name
	            Field field = R.raw.class.getField(ENTRIES[i].file);
	            // R.raw fields are static, so null stands in for the instance; a base name with no
	            // matching field throws NoSuchFieldException.
	            int audioResource = field.getInt(null);
	            info.setAudioResource(audioResource);
	    	}catch(Exception ex){
	    		
	    	}
	    	// Added even when a step above threw, keeping whatever fields were set before the
	    	// exception.
	    	listSong.add(info);
	    }
	    return listSong;
	}
	
	/**
	 * Pairs a display title with a raw resource base name; toString returns the title.
	 */
	private final class ListEntry {
		public final String title;
	    public final String file;

	    public ListEntry(String title, String file) {
	        this.title = title;
	        this.file = file;
	    }

	    @Override
	    public String toString() {
	        return title;
	    }
	}
	
	/**
	 * Function to convert milliseconds time to Timer Format
	 * Hours:Minutes:Seconds
	 * */
	public static String milliSecondsToTimer(long milliseconds){
		String finalTimerString = "";
		String secondsString = "";
 
		// Convert total duration into time
   		   int hours = (int)( milliseconds / (1000*60*60));
		   // Whole minutes left after removing full hours; e.g. 3,725,000 ms gives 1 hour, leaving
		   // 125,000 ms, which is 2 minutes.
		   int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
		   // Seconds left after hours and minutes: 5 in that example, giving 1:2:05, since minutes
		   // are never zero-padded.
		   int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
		   // Add hours if there
		   if(hours > 0){
			   finalTimerString = hours + ":";
		   }
		
		   // Prepending 0 to seconds if it is one digit
		   if(seconds < 10){ 
		      secondsString = "0" + seconds;
		   }else{
		      secondsString = "" + seconds;}
		   finalTimerString = finalTimerString + minutes + ":" + secondsString;
		
		// return timer string
		return finalTimerString;
	}
	
	/**
	 * Function to get Progress percentage
	 * @param currentDuration
	 * @param totalDuration
	 * */
	public static int getProgressPercentage(long currentDuration, long totalDuration){
		Double percentage = (double) 0;
 
		// Both durations are cut to whole seconds first, so 2,900 ms of 10,000 ms gives 2/10,
		// which is 20.
		long currentSeconds = (int) (currentDuration / 1000);
		long totalSeconds = (int) (totalDuration / 1000);
 
		// calculating percentage
		percentage =(((double)currentSeconds)/totalSeconds)*100;
		// return percentage
		return percentage.intValue();
	}
	
	/**
	 * Function to change progress to timer
	 * @param progress
	 * @param totalDuration
	 * returns current duration in milliseconds
	 * */
	public static int progressToTimer(int progress, int totalDuration) {
		int currentDuration = 0;
		// The total is cut to whole seconds before scaling, and the product is truncated too.
		// Progress 25 of 10,500 ms gives 10 s, then 2.5, then 2, which is returned as 2000 ms.
		totalDuration = totalDuration / 1000;
		currentDuration = (int) ((((double)progress) / 100) * totalDuration);

		// return current duration in milliseconds
		return currentDuration * 1000;
	}
	
	/**
	 * Sends plain text through the system chooser. The subject is the app name and the body is
	 * share_content followed directly by app_detail, with no separator added.
	 */
	public static void share(Context context){
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
		shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_content) + context.getString(R.string.app_detail));
		context.startActivity(Intent.createChooser(shareIntent, "Share"));
	}
}
