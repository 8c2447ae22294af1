package com.peltalia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garnonor.HikariCP;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class PeltaLiaMainTest {

	@Test
	public void replacesPeltaliaOffersWithTheWholeFeed() throws Exception {
		try (Connection conn = HikariCP.getConn()) {
			conn.createStatement().executeUpdate("DELETE FROM offers");
			conn.createStatement().executeUpdate("INSERT INTO offers VALUES ('peltalia', '{\"id\":0}'), ('other', '{\"id\":9}')");
			conn.commit();
		}
		PeltaLiaMain.main(new String[0]);
		List<JSONObject> expected = new ArrayList<>();
		for (String line : Files.readAllLines(Paths.get("stubs/offers.json"))) {
			expected.add(new JSONObject(line));
		}
		List<JSONObject> stored = new ArrayList<>();
		try (Connection conn = HikariCP.getConn()) {
			ResultSet rs = conn.createStatement().executeQuery("SELECT offer FROM offers WHERE vendor = 'peltalia'");
			while (rs.next()) {
				stored.add(new JSONObject(rs.getString(1)));
			}
			rs = conn.createStatement().executeQuery("SELECT count(*) FROM offers WHERE vendor = 'other'");
			rs.next();
			assertEquals(1, rs.getInt(1));
		}
		assertEquals(expected.size(), stored.size());
		for (JSONObject offer : expected) {
			assertTrue("missing " + offer, stored.removeIf(offer::similar));
		}
	}
}
