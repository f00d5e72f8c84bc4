/*
 * Builds a number voice producer whose digit map points each of 0 to 9 at one classpath wav file.
 * The map is built by a static helper because it has to exist before the super constructor runs;
 * for example, digit 3 maps to /sounds/ko/numbers/3.wav.
 */
package nl.captcha.exp;

import java.util.HashMap;
import java.util.Map;

import nl.captcha.audio.producer.RandomNumberVoiceProducer;

/**
 * 숫자 0-9를 한국어로 읽는 VoiceProducer (sounds/ko/numbers/N.wav)
 */
public class SetKorVoiceProducer extends RandomNumberVoiceProducer {

	public SetKorVoiceProducer() {
		super(korVoices());
	}

	private static Map<Integer, String[]> korVoices() {
		Map<Integer, String[]> voices = new HashMap<>();
		for(int i = 0; i < 10; i++) {
			voices.put(i, new String[] { "/sounds/ko/numbers/" + i + ".wav" });
		}
		return voices;
	}
}
