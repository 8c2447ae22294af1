package com.peltalia.main;

import com.peltalia.dto.PeltaLiaDTO;
import com.peltalia.util.PeltaLiaUtils;
import com.garnonor.ReadConfig;

import org.apache.log4j.Logger;

public class PeltaLiaMain {
	static final Logger logger = Logger.getLogger(PeltaLiaDTO.class);
	public static void main(String[] args) {
		PeltaLiaDTO peltaLiaDTO = new PeltaLiaDTO();
		// Existing peltalia offers are deleted before fetching, so each run replaces them with the
		// current feed.
		int n = peltaLiaDTO.deleteOffer();
		logger.info(n + " number of rows deleted for vendor= peltalia");
		PeltaLiaUtils peltaLiaUtils = new PeltaLiaUtils();
		peltaLiaUtils.callAdURL(ReadConfig.peltalia_url);
	}
}
