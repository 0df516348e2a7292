/*
 * DAO for TextOptions rows. It can list the whole table or fetch one row by its id column.
 */
package skins.batman.vs.superman.mc.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import skins.batman.vs.superman.mc.db.tables.options.TextOptions;

public class TextOptionsDAO extends BaseDaoImpl<TextOptions, Integer> {

		public TextOptionsDAO(ConnectionSource connectionSource, Class<TextOptions> dataClass) throws SQLException {
				super(connectionSource, dataClass);
		}
		
		public List<TextOptions> getAllTextOptions() throws SQLException{			
			return queryForAll();
		}
		
		/**
		 * Compares the id column with LIKE against the integer argument and returns the first
		 * match, or null when no row has that id. The ordering of multiple matches is left to the
		 * database.
		 */
		public TextOptions getTextOptions(int id) throws SQLException{
				QueryBuilder<TextOptions, Integer> queryBuilder = queryBuilder();			
				queryBuilder.where().like("id", id);
				PreparedQuery<TextOptions> preparedQuery = queryBuilder.prepare();			
				return queryForFirst(preparedQuery);
		}

}
