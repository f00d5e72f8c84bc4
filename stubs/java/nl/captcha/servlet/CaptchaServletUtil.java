package nl.captcha.servlet;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletResponse;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

import nl.captcha.audio.Sample;

/**
 * Stand-in (stubs/): SimpleCaptcha's servlet helper, which no served package has.
 * Writes a captcha image as PNG and a captcha sound as WAV to the response.
 */
public final class CaptchaServletUtil {

	public static void writeImage(HttpServletResponse response, BufferedImage image) throws IOException {
		response.setContentType("image/png");
		ImageIO.write(image, "png", response.getOutputStream());
	}

	public static void writeAudio(HttpServletResponse response, Sample sample) throws IOException {
		response.setContentType("audio/wav");
		AudioSystem.write(sample.getAudioInputStream(), AudioFileFormat.Type.WAVE, response.getOutputStream());
	}
}
