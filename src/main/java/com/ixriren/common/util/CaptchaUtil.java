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
	
	private static int _width = 350;
	private static int _height = 150;
	private static int _fontsize = 100;

	public static String getCaptCha(HttpServletRequest req, HttpServletResponse res) throws IOException {
    	try {
    		
    		
    		/********************{이미지 만들기}*************************/
    		int width = fixNull(req.getParameter("width"), _width);
    		int height = fixNull(req.getParameter("height"), _height);
    		int fontsize = fixNull(req.getParameter("fontsize"), _fontsize);
    		TextProducer o = req.getParameter("ans")!=null ? new SetTextProducer(req.getParameter("ans")) : new NumbersAnswerProducer(6);
    		
    		List<Font> fontList = new ArrayList<>();
    		fontList.add(new Font("", Font.ITALIC, fontsize));
    		fontList.add(new Font("Courier", Font.ITALIC, fontsize));
    		fontList.add(new Font("", Font.PLAIN, fontsize));
    		List<Color> colorList = new ArrayList<>();
    		colorList.add(Color.black);
    		
    		Captcha captcha = new Captcha.Builder(width, height)
    				.addText( o, new DefaultWordRenderer( colorList, fontList ) )
    				// 기본 생성자의 투명도 75는 그림자 필터의 범위(0~1)를 넘어 예외가 나므로 1로 지정
    				.gimp( new DropShadowGimpyRenderer(3, 1) )
    				.gimp()
    				.addNoise()
    				.addNoise()
    				.addNoise()
    				.addBorder()
    				.addBackground( new GradiatedBackgroundProducer() )
    				.build();
    		CaptchaServletUtil.writeImage(res, captcha.getImage());
    		
    		return captcha.getAnswer();
    		
    		
    	} catch (Exception e) {
			e.printStackTrace();
			return null;
    	}
    }
	
	public static void getAudioCaptCha(HttpServletRequest req, HttpServletResponse res, String answer) throws IOException {
		String getAnswer = answer;
		AudioCaptcha audiocaptcha = null;
		String lan = req.getParameter("lan");
		if(lan!=null && "kor".equals((lan))) {
			VoiceProducer vProd = new SetKorVoiceProducer();
			audiocaptcha = new AudioCaptcha.Builder().addAnswer(new SetTextProducer(getAnswer)).addVoice(vProd).build();
		} else {
			audiocaptcha = new AudioCaptcha.Builder().addAnswer(new SetTextProducer(getAnswer)).build();
		}
		String agent = req.getParameter("agent");
		CaptchaServletUtil.writeAudio(res, audiocaptcha.getChallenge());

	}
	
	private static int fixNull(String str, int intValue)
	{
		if(str == null ) return intValue;
		if(str.toString().toLowerCase().equals("null"))  return intValue;
		if(str.toString().trim().length() == 0 ) return intValue;
		return Integer.parseInt(str.toString());
	}
	
	
}
