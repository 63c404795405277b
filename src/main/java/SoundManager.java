/*
 * Holds static music state shared by the whole game. playMidi replaces the current player with a
 * looping MIDI player built from a resource, and stopPlayer stops and closes it. startThread
 * launches one background loop that checks pendingIndex every 50 ms. When pendingIndex names an
 * entry of players, the loop rewinds and starts that player.
 */
import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class SoundManager implements Runnable {


	private static Thread musicThread;
	 
	 private static boolean running;
	 
	 private static int volume;
	 
	 private static Player[] players;
	 
	 private static Player currentPlayer;
	 
	 private static int pendingIndex = -1;
	 
	 private static SoundManager instance;
	 
	 /**
	  * -1 makes setLoopCount repeat the track indefinitely.
	  */
	 private static int loopCount = -1; 

	 public static void startThread() {
		 
	  // Guarded by instance, so repeated calls start only one thread.
	  if (instance == null) {
	   players = new Player[1];
	   instance = new SoundManager();
	   running = true;
	   musicThread = new Thread(instance);
	   musicThread.start();
	   
	   
	  }
	 }
	 
	 public static void stopPlayer() { 
	  
	  if (currentPlayer != null) {
	   if (currentPlayer.getState() == Player.STARTED) {
	    try {
	     currentPlayer.stop();
	     
	    } catch (MediaException ex) {
	     ex.printStackTrace();
	     
	    }
	   } 
	   currentPlayer.close();
	  }
	 }

	 public static void playMidi(String resourceName) {
		 
	  stopPlayer(); 
	  
	  try {
		  
	   // The name is resolved through String's class, so a name without a leading slash is looked
	   // up under java/lang.
	   currentPlayer = Manager.createPlayer(
			   "".getClass().getResourceAsStream(resourceName), "audio/midi");
	   currentPlayer.setLoopCount(loopCount);
	   // With volume at 0 or less, the player is created and its loop count set, but it is not
	   // started.
	   if (volume <= 0) {
	    return;
	   }
	   
	   currentPlayer.start();
	   VolumeControl vc = (VolumeControl) currentPlayer.getControl("VolumeControl");
	   vc.setLevel(volume);
	   
	  } catch (IOException ex) {
	   ex.printStackTrace();
	   
	  } catch (MediaException ex) {
	   ex.printStackTrace();
	   
	  }
	 }
	 
	 
	 
	 public static void setVolume(int newVolume) {
		 
	  if (currentPlayer != null && currentPlayer.getState() != Player.CLOSED) {
		   
	   try {
		   
		currentPlayer.start();
		VolumeControl vc = (VolumeControl) currentPlayer.getControl("VolumeControl");
		vc.setLevel(50);
		
	   } catch (MediaException ex) {
		   
	    ex.printStackTrace();
	   }
	  }
	  volume = 50;
	 }


	public void run() {
		
		while (running) {
			if (pendingIndex > -1 && pendingIndex < players.length) {
				try {
					if (volume > 0) {
						VolumeControl vc = (VolumeControl) players[pendingIndex].getControl("VolumeControl");
						vc.setLevel((volume)*20);
						players[pendingIndex].setMediaTime(0);
						players[pendingIndex].start();
						
					}
					// Cleared even when volume is 0, which drops the request; a MediaException
					// skips this line, so the same index is retried on the next pass.
					pendingIndex = -1;
					
				} catch (MediaException ex) {}
				
			}
			
			try {
				Thread.sleep(50);
			} catch (InterruptedException ex) {}
		}
		
	}

}
