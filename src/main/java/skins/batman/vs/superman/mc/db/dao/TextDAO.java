/*
 * DAO for Text rows, fetching one text by its textID, either the row flagged as default or the row
 * for a given language.
 */
package skins.batman.vs.superman.mc.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

import skins.batman.vs.superman.mc.db.tables.items.Text;

public class TextDAO extends BaseDaoImpl<Text, Integer> {

		public TextDAO(ConnectionSource connectionSource, Class<Text> dataClass) throws SQLException {
				super(connectionSource, dataClass);
		}
		
		/**
		 * Combines two LIKE conditions with AND: textID matches id, and the default column matches
		 * true. Returns the first such row, or null when the id has no default text.
		 */
		public Text getDefaultText(String id) throws SQLException{
				QueryBuilder<Text, Integer> queryBuilder = queryBuilder();			
				queryBuilder.where().like("textID", id).and().like("default", true);
				PreparedQuery<Text> preparedQuery = queryBuilder.prepare();			
				return queryForFirst(preparedQuery);
		}
		
		/**
		 * Same as getDefaultText but requires the language column to match instead of the default
		 * flag. For example, an id with only a default row and no row for the given language
		 * returns null.
		 */
		public Text getTextByLanguage(String id, String language) throws SQLException{
				QueryBuilder<Text, Integer> queryBuilder = queryBuilder();			
				queryBuilder.where().like("textID", id).and().like("language", language);
				PreparedQuery<Text> preparedQuery = queryBuilder.prepare();			
				return queryForFirst(preparedQuery);
		}

}
