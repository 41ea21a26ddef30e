package DrataTor;

import com.nokia.mid.sound.Sound;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * This is the SoundPlayer class
 */

public class SoundPlayer {
    // The Sound object.
    public Sound sound;

    /**
     * Plays /Image/hep.ott once.
     */
    public void playHepSound(String fileName, int playMode) {
        try {
            // A missing resource yields a null stream; the read then throws and the catch only
            // prints the trace, so no sound plays.
            InputStream input = this.getClass().getResourceAsStream("/Image/hep.ott");
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[256];
            // Read the file into a byte[].
            int length = 0;
            // read returns -1 at end of stream; 256-byte chunks are appended until then.
            while ((length = input.read(buffer)) >= 0)
                output.write(buffer, 0, length);
            input.close();
            // Compile the byte[] and set the sound.
            byte[] sndData = output.toByteArray();
            // Each call releases the previous Sound and replaces the sound field with a new one.
            if (sound != null) sound.release();
            sound = new Sound(sndData, Sound.FORMAT_TONE);
            // Gain 30 makes this clip quieter than the other two, which use 200.
            sound.setGain(30);
            sound.play(1);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays /Image/kotu.ott once.
     */
    public void playBadSound(String fileName, int playMode) {
        try {
            InputStream input = this.getClass().getResourceAsStream("/Image/kotu.ott");
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[256];
            // Read the file into a byte[].
            int length = 0;
            while ((length = input.read(buffer)) >= 0)
                output.write(buffer, 0, length);
            input.close();
            // Compile the byte[] and set the sound.
            byte[] sndData = output.toByteArray();
            if (sound != null) sound.release();
            sound = new Sound(sndData, Sound.FORMAT_TONE);
            sound.setGain(200);
            sound.play(1);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays /Image/iyi.ott once.
     */
    public void playGoodSound(String fileName, int playMode) {
        try {
            InputStream input = this.getClass().getResourceAsStream("/Image/iyi.ott");
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[256];
            // Read the file into a byte[].
            int length = 0;
            while ((length = input.read(buffer)) >= 0)
                output.write(buffer, 0, length);
            input.close();
            // Compile the byte[] and set the sound.
            byte[] sndData = output.toByteArray();
            if (sound != null) sound.release();
            sound = new Sound(sndData, Sound.FORMAT_TONE);
            sound.setGain(200);
            sound.play(1);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
