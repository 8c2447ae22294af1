package com.garnonor;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

public class ReadConfig {
	static final Logger logger = Logger.getLogger(ReadConfig.class);
	public static String peltalia_url;
	static {
		try {
			Properties props = new Properties();
			// Loaded once from the classpath on first use of the class; if loading fails,
			// peltalia_url stays null.
			InputStream in = ReadConfig.class.getClassLoader().getResourceAsStream("config.properties");
			if (in == null) throw new FileNotFoundException("config.properties");
			props.load(in);
			peltalia_url = props.getProperty("peltalia_url");
		}
		catch (FileNotFoundException ex) {
			logger.error("FileNotFoundException", ex);
			ex.printStackTrace();
		}
		catch (IOException e) {
			logger.error("IOException", e);
			e.printStackTrace();
		}
	}
}
