/*
 * Runs PeltaLiaMain end to end against the database after seeding one stale peltalia row and one
 * row of another vendor. It then checks that the peltalia rows match the lines of
 * stubs/offers.json, that the other vendor's row survives, and that main throws once the
 * configured URL is null.
 */
package com.peltalia.main;

import static org.junit.Assert.*;

import com.garnonor.HikariCP;
import com.garnonor.ReadConfig;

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
			// If the stale peltalia row were kept, stored would hold one offer more than the stub
			// and the size check below would fail.
			conn.createStatement().executeUpdate("INSERT INTO offers VALUES ('peltalia', '{\"id\":0}'), ('other', '{\"id\":9}')");
			conn.commit();
		}
		PeltaLiaMain.main(new String[0]);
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
		List<String> expected = Files.readAllLines(Paths.get("stubs/offers.json"));
		assertEquals(expected.size(), stored.size());
		for (String offer : expected) {
			// similar compares parsed JSON regardless of key order, so each stub line must match
			// some stored offer.
			assertTrue("missing " + offer, stored.removeIf(new JSONObject(offer)::similar));
		}
		ReadConfig.peltalia_url = null;
		assertThrows(RuntimeException.class, () -> PeltaLiaMain.main(new String[0]));
	}
}
