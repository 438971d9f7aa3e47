/*
 * Wraps a two-stream SoundPool that holds one asset clip. start plays the clip once on a
 * background thread and refuses further starts until length milliseconds pass. The two-argument
 * start replays the clip up to end times, length apart, until stop clears isPlaying. stop also
 * halts the latest stream and allows starting again.
 */
package sounds;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

public class Sound {
	private SoundPool soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
	private int streamID;
	private int playID;
	private boolean canPlay = true;
	private boolean isPlaying = false;
	/**
	 * Milliseconds to wait after each play. It stays 0 with the one-argument constructor, so
	 * start's gate reopens almost at once.
	 */
	private int length;
	private float volume = 1;

	public Sound(Context ctx, String filename) {
		try{
			AssetFileDescriptor afd = ctx.getAssets().openFd(filename);
			// The returned sound id is what play takes later. An IOException leaves it at 0.
			streamID = soundPool.load(afd, 1);
			afd.close();
		}catch (IOException e){
			e.printStackTrace();
		}
	}

	public Sound(Context ctx, String fileName, int length){
		this.length = length;
		try{
			AssetFileDescriptor afd = ctx.getAssets().openFd(fileName);
			streamID = soundPool.load(afd, 1);
			afd.close();
		}catch (IOException e){
			e.printStackTrace();
		}
	}

	public void start(){
		if(canPlay){
			canPlay = false;
			new Thread(){
				@Override
				public void run() {
					playID = soundPool.play(streamID, volume, volume, 1, 0, 1);
					try {
						Thread.sleep(length);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					canPlay = true;
				}
			}.start();
		}
	}

	public void start(int start, final int end){
		if(canPlay){
			canPlay = false;
			isPlaying = true;
			new Thread(){
				@SuppressWarnings("unused")
				@Override
				public void run() {
					for (int i = 0; i < end && isPlaying; i++) {
						playID = soundPool.play(streamID, volume, volume, 1, 0, 1);
						try {
							Thread.sleep(length);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}.start();
		}
	}

	public void stop(){
		isPlaying = false;
		soundPool.stop(playID);
		canPlay = true;
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}
}
