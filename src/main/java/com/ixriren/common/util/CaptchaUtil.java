/*
 * Renders an image captcha straight into the HTTP response, returns its answer to the caller, and
 * plays a given answer as audio. getCaptCha reads the size parameters and caps them. It takes the
 * answer from a server-set request attribute, or else uses six random digits. It then builds a
 * distorted image and writes it. The caller must keep the returned answer to check it later, and
 * can pass it to getAudioCaptCha for the spoken form.
 */
package com.ixriren.common.util;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import nl.captcha.Captcha;
import nl.captcha.audio.AudioCaptcha;
import nl.captcha.audio.producer.VoiceProducer;
import nl.captcha.backgrounds.GradiatedBackgroundProducer;
import nl.captcha.exp.SetKorVoiceProducer;
import nl.captcha.exp.SetTextProducer;
import nl.captcha.gimpy.DropShadowGimpyRenderer;
import nl.captcha.servlet.CaptchaServletUtil;
import nl.captcha.text.producer.NumbersAnswerProducer;
import nl.captcha.text.producer.TextProducer;
import nl.captcha.text.renderer.DefaultWordRenderer;

public class CaptchaUtil {
	
	/**
	 * Defaults used when a size parameter is absent, blank or the text null.
	 */
	private static int _width = 350;
	private static int _height = 150;
	private static int _fontsize = 100;
	// 요청 크기 상한 (큰 이미지로 메모리가 바닥나지 않도록)
	private static int _maxsize = 1000;

	public static String getCaptCha(HttpServletRequest req, HttpServletResponse res) throws IOException {
    	try {
    		
    		
    		/********************{이미지 만들기}*************************/
    		int width = Math.min(fixNull(req.getParameter("width"), _width), _maxsize);
    		int height = Math.min(fixNull(req.getParameter("height"), _height), _maxsize);
    		int fontsize = Math.min(fixNull(req.getParameter("fontsize"), _fontsize), _maxsize);
    		// 정답은 서버가 넣은 요청 속성에서만 받음 (클라이언트가 정답을 고르지 못하도록)
    		TextProducer answerProducer = req.getAttribute("ans")!=null ? new SetTextProducer(req.getAttribute("ans").toString()) : new NumbersAnswerProducer(6);
    		
    		List<Font> fontList = new ArrayList<>();
    		fontList.add(new Font("", Font.ITALIC, fontsize));
    		fontList.add(new Font("Courier", Font.ITALIC, fontsize));
    		fontList.add(new Font("", Font.PLAIN, fontsize));
    		List<Color> colorList = new ArrayList<>();
    		colorList.add(Color.black);
    		
    		Captcha captcha = new Captcha.Builder(width, height)
    				.addText( answerProducer, new DefaultWordRenderer( colorList, fontList ) )
    				// 기본 생성자의 투명도 75는 그림자 필터의 범위(0~1)를 넘어 예외가 나므로 1로 지정
    				.gimp( new DropShadowGimpyRenderer(3, 1) )
    				.gimp()
    				.addNoise()
    				.addNoise()
    				.addNoise()
    				.addBorder()
    				.addBackground( new GradiatedBackgroundProducer() )
    				.build();
    		// The image is written before the answer is returned, so on success the response
    		// already holds the picture.
    		CaptchaServletUtil.writeImage(res, captcha.getImage());
    		
    		return captcha.getAnswer();
    		
    		
    	} catch (Exception e) {
			e.printStackTrace();
			return null;
    	}
    }
	
	/**
	 * The caller supplies the answer. lan=kor selects the Korean voice; any other lan, or none,
	 * uses the library's default voice.
	 */
	public static void getAudioCaptCha(HttpServletRequest req, HttpServletResponse res, String answer) throws IOException {
		AudioCaptcha audiocaptcha = null;
		String lan = req.getParameter("lan");
		if(lan!=null && "kor".equals(lan)) {
			VoiceProducer vProd = new SetKorVoiceProducer();
			audiocaptcha = new AudioCaptcha.Builder().addAnswer(new SetTextProducer(answer)).addVoice(vProd).build();
		} else {
			audiocaptcha = new AudioCaptcha.Builder().addAnswer(new SetTextProducer(answer)).build();
		}
		CaptchaServletUtil.writeAudio(res, audiocaptcha.getChallenge());

	}
	
	/**
	 * The null check comes first so the later calls cannot fail on null. " 12 " still throws,
	 * because only the blank test trims and the value is parsed untrimmed.
	 */
	private static int fixNull(String str, int intValue)
	{
		if(str == null ) return intValue;
		if(str.toLowerCase().equals("null"))  return intValue;
		if(str.trim().length() == 0 ) return intValue;
		return Integer.parseInt(str);
	}
	
	
}
