/*
 * Stand-in for the Nokia UI API's Sound, the phone's tone hardware, which no served package holds:
 * it plays nothing, and keeps what it is given and whether it is playing.
 */
package com.nokia.mid.sound;

public class Sound {
	public static final int FORMAT_TONE = 1;

	public int freq;
	public long duration;
	public byte[] data;
	public int type;
	public int gain;
	public int loops;
	public boolean playing;

	public Sound(int freq, long duration) {
		this.freq = freq;
		this.duration = duration;
	}

	public Sound(byte[] data, int type) {
		this.data = data;
		this.type = type;
	}

	public void setGain(int gain) {
		this.gain = gain;
	}

	public void play(int loops) {
		this.loops = loops;
		playing = true;
	}

	public void stop() {
		playing = false;
	}

	public void release() {
		playing = false;
	}
}
