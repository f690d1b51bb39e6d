/*
 * Contract for one database dialect's copy job: finding candidate months, building the source
 * query, reading column names, checking existing rows, inserting and deleting. Extending
 * InitializingBean lets each implementation register itself once Spring has injected its fields.
 */
package com.branovik.documentation.handler;

import com.branovik.documentation.model.DocumentationConfig;
import com.branovik.documentation.model.DocumentationTable;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.InitializingBean;

public interface ExecutorHandler extends InitializingBean {

    List<Map<String,Object>> getDataSource(DocumentationTable table,String time);

    /**
     * Returns month strings that are passed as the time argument of getSql and getDataSource.
     */
    List<String> getDataTimes(DocumentationTable table, DocumentationConfig config);

    void deleteDataSource(DocumentationTable table, List<Map<String,Object>> dataSource);

    List<Map<String,Object>> getExist(List<Map<String, Object>> dataSource, DocumentationTable table, DocumentationConfig config, String time);

    void batchInset(List<Map<String,Object>> dataList, DocumentationTable table, DocumentationConfig config, boolean deleteData, String time) throws Exception;

    boolean insertData(Map<String,Object> map, DocumentationTable table, DocumentationConfig config, boolean deleteData, String time) throws Exception;

    void insertErrorLog(List<Map<String, Object>> dataList, DocumentationTable table, String reason, DocumentationConfig config, boolean deleteData, String time);

    List<Map<String,Object>> getFields(String tableName);

    String getSql(DocumentationTable table, String time);

}
