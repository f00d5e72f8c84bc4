/*
 * Exercises CaptchaUtil through mock servlet objects. Image captchas are decoded as PNG to check
 * their size, and audio captchas are decoded as WAV to check sample rate and length. The cases pin
 * down which inputs are honored: an answer set as a request attribute is used, one sent as a
 * parameter is not. Sizes are capped at 1000, and a non-numeric size gives no answer.
 */
package com.ixriren.common.util;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * 이미지, 음성 캡차
 */
class CaptchaUtilTest {

	/**
	 * Fails unless the type is image/png; ImageIO returns null for bytes it cannot decode, so a
	 * bad body fails later on getWidth.
	 */
	private static BufferedImage image(MockHttpServletResponse response) throws Exception {
		assertEquals("image/png", response.getContentType());
		return ImageIO.read(new ByteArrayInputStream(response.getContentAsByteArray()));
	}

	private static MockHttpServletResponse audio(String lan, String answer) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		// lan picks the voice: null gives one voice and kor the Korean one, as the audio test
		// compares.
		request.setParameter("lan", lan);
		MockHttpServletResponse response = new MockHttpServletResponse();
		CaptchaUtil.getAudioCaptCha(request, response, answer);
		return response;
	}

	private static long frames(MockHttpServletResponse response) throws Exception {
		// AudioSystem throws on bytes it cannot identify; the frame length grows with the number
		// of spoken digits.
		try (AudioInputStream in = AudioSystem.getAudioInputStream(new ByteArrayInputStream(response.getContentAsByteArray()))) {
			assertEquals(16000f, in.getFormat().getSampleRate());
			return in.getFrameLength();
		}
	}

	@Test
	void imageCaptchaIsWrittenAsPng() throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		// With no attribute or sizes the answer is six random digits and the image is 350 by 150.
		String answer = CaptchaUtil.getCaptCha(new MockHttpServletRequest(), response);
		assertTrue(answer.matches("[0-9]{6}"));
		BufferedImage png = image(response);
		assertEquals(350, png.getWidth());
		assertEquals(150, png.getHeight());

		MockHttpServletRequest request = new MockHttpServletRequest();
		// An answer set as an attribute is used as is; height null and an empty fontsize fall back
		// to defaults, giving a 200 by 150 image.
		request.setAttribute("ans", "48213");
		request.setParameter("width", "200");
		request.setParameter("height", "null");
		request.setParameter("fontsize", "");
		response = new MockHttpServletResponse();
		assertEquals("48213", CaptchaUtil.getCaptCha(request, response));
		png = image(response);
		assertEquals(200, png.getWidth());
		assertEquals(150, png.getHeight());
	}

	@Test
	void clientChoosesNeitherTheAnswerNorAnOversizedImage() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		// Sent as a parameter, the answer is ignored and a random one is made; 5000 and 2000 are
		// each cut to 1000.
		request.setParameter("ans", "48213");
		request.setParameter("width", "5000");
		request.setParameter("height", "2000");
		MockHttpServletResponse response = new MockHttpServletResponse();
		String answer = CaptchaUtil.getCaptCha(request, response);
		assertTrue(answer.matches("[0-9]{6}"));
		BufferedImage png = image(response);
		assertEquals(1000, png.getWidth());
		assertEquals(1000, png.getHeight());
	}

	@Test
	void audioCaptchaSpeaksTheDigitsInEnglishOrKorean() throws Exception {
		MockHttpServletResponse english = audio(null, "123");
		MockHttpServletResponse korean = audio("kor", "123");
		assertEquals("audio/wav", korean.getContentType());
		assertTrue(frames(english) > 0);
		// Six digits give more frames than three, and the two voices produce different bytes for
		// the same answer.
		assertTrue(frames(audio("kor", "123456")) > frames(korean));
		assertFalse(Arrays.equals(english.getContentAsByteArray(), korean.getContentAsByteArray()));
	}

	@Test
	void sizeThatIsNotANumberGivesNoAnswer() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		// A width that fails to parse makes getCaptCha return null rather than throw.
		request.setParameter("width", "abc");
		assertNull(CaptchaUtil.getCaptCha(request, new MockHttpServletResponse()));
	}
}
