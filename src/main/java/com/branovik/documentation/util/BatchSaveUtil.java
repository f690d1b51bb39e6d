/*
 * Runs a caller-supplied operation against a mapper taken from a MyBatis session opened with the
 * BATCH executor, commits, and returns the operation's own result.
 */
package com.branovik.documentation.util;

import java.util.function.Function;

import javax.annotation.Resource;

import org.apache.ibatis.session.ExecutorType;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.springframework.stereotype.Component;

/**
 * 描述:在当前数据源上以批处理会话执行Mapper操作并提交
 */
@Component
public class BatchSaveUtil {

	@Resource
	private SqlSessionFactory sqlSessionFactory;

	public <M, R> R batchUpdateOrInsert(Class<M> mapperClass, Function<M, R> function) {
		try (SqlSession sqlSession = sqlSessionFactory.openSession(ExecutorType.BATCH)) {
			R result = function.apply(sqlSession.getMapper(mapperClass));
			// Queued statements are flushed here; if function throws, the commit is skipped and
			// closing the session discards them.
			sqlSession.commit();
			return result;
		}
	}
}
