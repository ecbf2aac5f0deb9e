/*
 * Abstract base for iBATIS DAOs that wraps Spring's SqlMapClientTemplate, so subclasses run mapped
 * statements by sqlMapId with an optional parameter object. The single-statement methods each
 * delegate one call. The batch methods run inside one SqlMapClientCallback on a single
 * SqlMapExecutor, queueing one statement per list element and flushing every 1000 rows and at the
 * end. The SqlMapClient must be set on the SqlMapClientDaoSupport parent before any method is
 * called.
 */
package com.zaldavan.framework.dao;

import com.ibatis.sqlmap.client.SqlMapExecutor;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.springframework.orm.ibatis.SqlMapClientCallback;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public abstract class BaseDAO extends SqlMapClientDaoSupport {
	
	/**
	 * The template's result is dropped here and in the other update, insert and delete methods.
	 */
	public void update(String sqlMapId) {
		getSqlMapClientTemplate().update(sqlMapId);
	}
	
	public void update(String sqlMapId,Object parameterObject) {
		getSqlMapClientTemplate().update(sqlMapId, parameterObject);
	}
	
	public void insert(String sqlMapId){
		getSqlMapClientTemplate().insert(sqlMapId);
	}
	
	public void insert(String sqlMapId,Object parameterObject){
		getSqlMapClientTemplate().insert(sqlMapId,parameterObject);
	}
	
	public void delete(String sqlMapId){
		getSqlMapClientTemplate().delete(sqlMapId);
	}
	
	public void delete(String sqlMapId,Object parameterObject){
		getSqlMapClientTemplate().delete(sqlMapId, parameterObject);
	}

	public List queryForList(String sqlMapId) {
		return getSqlMapClientTemplate().queryForList(sqlMapId);
	}

	public List queryForList(String sqlMapId, Object parameterObject) {
		return getSqlMapClientTemplate().queryForList(sqlMapId, parameterObject);
	}
	
	public Object queryForObject(String sqlMapId) {
		return getSqlMapClientTemplate().queryForObject(sqlMapId);
	}
	
	public Object queryForObject(String sqlMapId,Object parameterObject) {
		return getSqlMapClientTemplate().queryForObject(sqlMapId,parameterObject);
	}
	
	/**
	 * The third argument is a result object that iBATIS fills in and returns instead of creating a
	 * new one.
	 */
	public Object queryForObject(String sqlMapId,Object parameterObject,Object parameterObject2) {
		return getSqlMapClientTemplate().queryForObject(sqlMapId,parameterObject,parameterObject2);
	}
	
	/**
	 * Builds a map of the result rows keyed by each row's Key property, for example id mapped to
	 * the whole row object.
	 */
	public Map queryForMap(String sqlMapId,Object parameterObject,String Key){
		return getSqlMapClientTemplate().queryForMap(sqlMapId, parameterObject, Key);		 
	}
	
	/**
	 * Like the three-argument form, but each map value is the row's Value property rather than the
	 * row.
	 */
	public Map queryForMap(String sqlMapId,Object parameterObject ,String Key,String Value){
		return getSqlMapClientTemplate().queryForMap(sqlMapId, parameterObject, Key,Value);
		
	}

	/**
	 * 批量插入
	 * @param sqlMapId
	 * @param objList
	 */
	public void batchInsert(final String sqlMapId,final List objList){
		getSqlMapClientTemplate().execute(
			    new SqlMapClientCallback() {
			        public Object doInSqlMapClient(SqlMapExecutor executor)
			                throws SQLException {
			        	// Flushes happen at i = 1000, 2000, ... and at the last index, so the
			        	// first flush holds 1001 statements (indexes 0 to 1000) and later ones
			        	// 1000. For 2500 elements, executeBatch runs at i=1000, 2000 and 2499 with
			        	// 1001, 1000 and 499 statements.
			        	int commitSize = 1000;//提交篇幅
			        	boolean commitBatch = false;
			            int size = objList.size();
			            // An empty list starts a batch, skips the loop and never calls
			            // executeBatch.
			            executor.startBatch();
			            for (int i=0; i < size; i++) {
			            	Object obj = objList.get(i);
			                executor.insert(sqlMapId, obj);
			                if(i != 0 && i % commitSize == 0) {//到达提交篇幅
			                	commitBatch = true;
			                }else if(i == (size-1)) {
			                	commitBatch = true;
			                }		                
			                if(commitBatch) {
			                	executor.executeBatch();
			                	//如果不是最后一条记录，重新开启批处理
			                	if(i != size-1) {
			                		// A new batch is opened after each flush so that the following
			                		// statements are queued again rather than run one at a time.
			                		executor.startBatch();
			                	}
			                	commitBatch = false;
			                }
			            }
			            return null;
			        }
		   });
	}
	
	/**
	 * 批量更新
	 * @param sqlMapId
	 * @param objList
	 */
	public void batchUpdate(final String sqlMapId,final List objList) {
		// Same flush schedule as batchInsert, queueing an update for each element.
		getSqlMapClientTemplate().execute(
			    new SqlMapClientCallback() {
			        public Object doInSqlMapClient(SqlMapExecutor executor)
			                throws SQLException {
			        	int commitSize = 1000;//提交篇幅
			        	boolean commitBatch = false;
			            int size = objList.size();
			            executor.startBatch();
			            for (int i=0; i < size; i++) {
			            	Object obj = objList.get(i);
			                executor.update(sqlMapId, obj);
			                if(i != 0 && i % commitSize == 0) {//到达提交篇幅
			                	commitBatch = true;
			                }else if(i == (size-1)) {
			                	commitBatch = true;
			                }		                
			                if(commitBatch) {
			                	executor.executeBatch();
			                	//如果不是最后一条记录，重新开启批处理
			                	if(i != size-1) {
			                		executor.startBatch();
			                	}
			                	commitBatch = false;
			                }
			            }
			            return null;
			        }
		   });
	}
	
	/**
	 * 批量删除
	 * @param sqlMapId
	 * @param objList
	 */
	public void batchDelete(final String sqlMapId,final List objList) {
		// Same flush schedule as batchInsert, queueing a delete for each element.
		getSqlMapClientTemplate().execute(
			    new SqlMapClientCallback() {
			        public Object doInSqlMapClient(SqlMapExecutor executor)
			                throws SQLException {
			        	int commitSize = 1000;//提交篇幅
			        	boolean commitBatch = false;
			            int size = objList.size();
			            executor.startBatch();
			            for (int i=0; i < size; i++) {
			            	Object obj = objList.get(i);
			                executor.delete(sqlMapId, obj);
			                if(i != 0 && i % commitSize == 0) {//到达提交篇幅
			                	commitBatch = true;
			                }else if(i == (size-1)) {
			                	commitBatch = true;
			                }		                
			                if(commitBatch) {
			                	executor.executeBatch();
			                	//如果不是最后一条记录，重新开启批处理
			                	if(i != size-1) {
			                		executor.startBatch();
			                	}
			                	commitBatch = false;
			                }
			            }
			            return null;
			        }
		   });
	}
}
