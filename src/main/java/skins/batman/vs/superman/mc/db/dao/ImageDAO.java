/*
 * DAO for Image rows. It can return the whole table, or the images whose TabItem or Screen column
 * matches a given integer id.
 */
package skins.batman.vs.superman.mc.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import skins.batman.vs.superman.mc.db.tables.items.Image;

/**
 * DAO is responsible for accessing to images table
 *
 */
public class ImageDAO extends BaseDaoImpl<Image, Integer> {

	public ImageDAO(ConnectionSource connectionSource, Class<Image> dataClass)
			throws SQLException {
		super(connectionSource, dataClass);	
	}
	
	public List<Image> getAllImages() throws SQLException{			
		return queryForAll();
	}
	
	/**
	 * Filters the TabItem column with LIKE against the integer id and returns every match, or an
	 * empty list when there are none.
	 */
	public List<Image> getImagesFromTab(int id) throws SQLException{
		QueryBuilder<Image, Integer> queryBuilder = queryBuilder();			
		queryBuilder.where().like("TabItem", id);
		PreparedQuery<Image> preparedQuery = queryBuilder.prepare();			
		return query(preparedQuery);		
	}
	
	/**
	 * Same query as getImagesFromTab but on the Screen column; for example, id 3 returns every
	 * image whose Screen value is 3.
	 */
	public List<Image> getImagesFromScreen(int id) throws SQLException{
		QueryBuilder<Image, Integer> queryBuilder = queryBuilder();			
		queryBuilder.where().like("Screen", id);
		PreparedQuery<Image> preparedQuery = queryBuilder.prepare();			
		return query(preparedQuery);		
	}
}
