/*
 * Downloads the offer feed over HTTP, parses each response line as JSON, stores it through
 * PeltaLiaDTO, and fetches later pages by recursing with &page=N appended to the configured URL;
 * the shared static page counter decides when paging stops.
 */
package com.peltalia.util;

import com.peltalia.dto.PeltaLiaDTO;
import com.garnonor.ReadConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.log4j.Logger;
import org.json.JSONObject;

public class PeltaLiaUtils {

	static final Logger logger = Logger.getLogger(PeltaLiaUtils.class);
	public static int page=1;

	public void callAdURL(String peltaLiaURL)  {

		PeltaLiaDTO peltaLiaDTO = new PeltaLiaDTO();

		try {
			URL url = new URL(peltaLiaURL);
			HttpURLConnection httpcon =(HttpURLConnection) url.openConnection(); 
			BufferedReader br = new BufferedReader (new InputStreamReader(httpcon.getInputStream())); 
			String line = "";
			while ((line = br.readLine()) != null) {
				JSONObject obj = new JSONObject(line);
				logger.info("result:" + obj.getString("result") + " offer count:" + obj.getInt("offer_count") +
						" offer_total:" + obj.getInt("offer_total") + " page_index:" + obj.getInt("page_index") + " page_total:" + obj.getInt("page_total"));
				peltaLiaDTO.insertValue(obj);
				// the shared page counter drives the recursive fetching of the remaining pages
				while (page<obj.getInt("page_total")) {
					// With page_total 3 and page at 1, this fetches page 2, whose call fetches
					// page 3; each loop then sees page 3 and exits.
					callAdURL(ReadConfig.peltalia_url + "&page=" + ++page);
				}
			}
			br.close();
		}
		catch (Exception e) { 
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
}
