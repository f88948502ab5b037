/*
 * Wraps one MediaPlayer, driven by integer action codes through runAudioAction. It plays either a
 * looping background track (CONT, loaded from a URI string) or a one-shot effect (SINGLE, loaded
 * from a resource id). CREATE has to run first; PLAY only prints a message while the player is
 * null, and MUTE, UNMUTE and STOP skip it. The completion callback, STOP and PLAY share isPrepared
 * under the object's lock, and PLAY reads it to decide whether prepare must come before start.
 */
package syvilin.casinoslots;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public class AudioPlayer implements MediaPlayer.OnCompletionListener
{

	public static final int CREATE=0;
	public static final int PLAY=1;
	public static final int MUTE=2;
	public static final int UNMUTE=3;
	public static final int STOP=4;
	
	private MediaPlayer mediaPlayer;

	/**
	 * Holds SINGLE or CONT. Any other value makes createPlayer leave mediaPlayer null.
	 */
	private int playerMode = 0;
		
	private String playerName = null;

	public static final int SINGLE = 0;
	
	public static final int CONT = 1;
	
	
	public int playerState;
	
	// action to be performed
	public int ACTION;
	
	private String soundFile;
	
	private int soundid;

	// describe the state of the resource 
	// has it been prepared for the first time or not
	// Use it with synchronized methods ('prepare' and 'start') so that
	// there are no exceptions
	boolean isPrepared = false;
	
	
	public AudioPlayer(String name,int mode,String file,int id)
	{
		playerName = name;
		playerMode = mode;
		soundFile = file;
		soundid=id;

	}
	
	/**
	 * Any exception in the CONT branch is caught and ignored, so isPrepared stays false and a
	 * later PLAY calls prepare again.
	 */
	private void createPlayer(Context context)
	{
		if(playerMode==CONT)
		{
			try
			{
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setDataSource(context, Uri.parse(soundFile));
				mediaPlayer.prepare();
				isPrepared = true;
				mediaPlayer.setOnCompletionListener(this);
				// Left volume is 0 and right is 1. UNMUTE restores the same pair, and MUTE zeroes
				// both.
				mediaPlayer.setVolume(0,1);

			}
			catch (Exception e) {
				
			}
	
		}
		else if(playerMode==SINGLE)
		{
			mediaPlayer = MediaPlayer.create(context,soundid);
			mediaPlayer.setVolume(0,1);
			// create returns a prepared player.
			isPrepared = true;
		}
	}

	/**
	 * Clearing the flag makes the next PLAY call prepare before start.
	 */
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		synchronized (this) 
		{
			isPrepared = false;
		}
	}
	
	/**
	 * Releases the player but keeps the reference. nullObjects is the method that drops it.
	 */
	public void dispose()
	{
		if(mediaPlayer!=null)
		{
			mediaPlayer.release();
		}
	}
	
	public  void runAudioAction(int action,Context context)
	{
		switch (action) {
		

		case CREATE:
			createPlayer(context);
			break;
		case PLAY:
			if(mediaPlayer==null)
			{
				System.out.println("mediaPlayer null");
			}
			else{
				if(playerMode==CONT)
				{
					System.out.println("mediaPlayer 11"+mediaPlayer);
					mediaPlayer.setLooping(true);
					// Start is skipped while the track is already playing, so a repeated PLAY does
					// not restart it.
					if(!mediaPlayer.isPlaying())
					{
						try
						{
							synchronized (this)
							{
								if(!isPrepared)
								{
									mediaPlayer.prepare();
								}
								mediaPlayer.start();
							}
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				else
				{
					System.out.println("else looping");
					mediaPlayer.setLooping(false);
					try
					{
						// A stopped effect is prepared again before start, as in CONT mode.
						synchronized (this)
						{
							if(!isPrepared)
							{
								mediaPlayer.prepare();
								isPrepared = true;
							}
							mediaPlayer.start();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
	
			}
			break;
		case MUTE:
			if(mediaPlayer!=null)
			{
				mediaPlayer.setVolume(0,0);	
			}
			 	
			break;
		case UNMUTE:
			if(mediaPlayer!=null)
			{
				mediaPlayer.setVolume(0,1);
			}
			
	
			break;
		case STOP:
			if(mediaPlayer!=null)
			{
				// Only a playing player is stopped. Otherwise isPrepared keeps its value.
				if(mediaPlayer.isPlaying())
				{
					mediaPlayer.stop();
					synchronized (this)
					{
						isPrepared = false;
					}
				}
			}
			break;
		}
	}
	
	/**
	 * Drops the reference without calling release.
	 */
	public void nullObjects() {
		if(mediaPlayer!=null)
			mediaPlayer = null;
	}

}
