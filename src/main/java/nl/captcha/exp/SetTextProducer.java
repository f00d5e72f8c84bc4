/*
 * Returns the text given at construction as the captcha answer on every call, keeping a null as
 * given.
 */
package nl.captcha.exp;

import nl.captcha.text.producer.TextProducer;

/**
 * 정해진 문자열을 정답으로 쓰는 TextProducer
 */
public class SetTextProducer implements TextProducer {

	private final String text;

	public SetTextProducer(String text) {
		this.text = text;
	}

	@Override
	public String getText() {
		return text;
	}
}
