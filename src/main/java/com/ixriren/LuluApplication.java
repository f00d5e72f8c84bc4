/*
 * Starts the Spring Boot service and registers its shared beans. It loads a Properties bean from
 * conf/globals.properties on the classpath. It builds a JedisPool from two of those keys, and
 * Spring wires the Properties in by type. It also registers one interceptor for every request
 * path.
 */
package com.ixriren;

import com.ixriren.common.interceptor.LuluInterceptor;

import java.io.IOException;
import java.util.Properties;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.support.PropertiesLoaderUtils;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

import redis.clients.jedis.JedisPool;

/**
 * 서비스 시작. 설정, Redis 연결 풀과 인터셉터를 등록한다.
 */
@SpringBootApplication
public class LuluApplication implements WebMvcConfigurer {

	public static void main(String[] args) {
		SpringApplication.run(LuluApplication.class, args);
	}

	@Bean
	public Properties luluProperties() throws IOException {
		// If the resource is missing or unreadable, this throws IOException and the application
		// context fails to start.
		return PropertiesLoaderUtils.loadProperties(new ClassPathResource("conf/globals.properties"));
	}

	@Bean
	public JedisPool jedisPool(Properties luluProperties) {
		// Both keys must be set: a missing port reaches Integer.parseInt as null, which throws
		// NumberFormatException and stops startup.
		return new JedisPool(luluProperties.getProperty("globals.REDIS_HOST"), Integer.parseInt(luluProperties.getProperty("globals.REDIS_PORT")));
	}

	@Override
	public void addInterceptors(InterceptorRegistry registry) {
		registry.addInterceptor(new LuluInterceptor()).addPathPatterns("/**");
	}
}
