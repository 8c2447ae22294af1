/*
 * Clears and refills this vendor's rows in the offers table over pooled connections. deleteOffer
 * returns the deleted row count, or 0 on any error; insertValue stores one row per element of the
 * page's "offers" array.
 */
package com.peltalia.dto;

import com.garnonor.HikariCP;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

public class PeltaLiaDTO {
	static final Logger logger = Logger.getLogger(PeltaLiaDTO.class);
	static final String VENDOR = "peltalia";

	public int deleteOffer() {
		try (Connection conn = HikariCP.getConn();
				PreparedStatement ps = conn.prepareStatement("DELETE FROM offers WHERE vendor = ?")) {
			ps.setString(1, VENDOR);
			int n = ps.executeUpdate();
			conn.commit();
			return n;
		}
		catch (Exception e) {
			logger.error("error while deleting offers", e);
			return 0;
		}
	}

	public void insertValue(JSONObject page) {
		JSONArray offers = page.getJSONArray("offers");
		try (Connection conn = HikariCP.getConn();
				PreparedStatement ps = conn.prepareStatement("INSERT INTO offers (vendor, offer) VALUES (?, ?)")) {
			for (int i = 0; i < offers.length(); i++) {
				ps.setString(1, VENDOR);
				// Each array element is stored as its JSON text, so a two-element array yields two
				// rows.
				ps.setString(2, offers.get(i).toString());
				ps.executeUpdate();
			}
			// An exception inside the loop skips this commit and is only logged.
			conn.commit();
		}
		catch (Exception e) {
			logger.error("error while inserting offers", e);
		}
	}
}
