/*
 * Builds one shared connection pool when the class loads, using hikari.properties with the pool
 * size, timeout and auto-commit overridden in code; getConn borrows connections from that pool.
 */
package com.garnonor;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class HikariCP{
	static final Logger logger = Logger.getLogger(HikariCP.class);
	private static HikariDataSource ds;

	static {
		HikariConfig config = new HikariConfig("/hikari.properties");
		config.setMaximumPoolSize(20);
		config.setConnectionTimeout(3000);
		// Callers must commit their own work.
		config.setAutoCommit(false);
		ds = new HikariDataSource(config);
		if ((config == null) || (ds == null)) {
			logger.error("error while creating connection");
		}
	}

	public static Connection getConn() throws SQLException {
		return ds.getConnection();
	}
}
