/*
 * Static registry mapping a database type string to its ExecutorHandler, filled by
 * setExecutorHandler and read by getExecutorHandler.
 */
package com.branovik.documentation.util;

import com.branovik.documentation.handler.ExecutorHandler;

import java.util.HashMap;
import java.util.Map;

public class ExecutorUtil {

    public static Map<String, ExecutorHandler> executorHandlerMap = new HashMap<>();

    /**
     * Returns null for a type never registered.
     */
    public static ExecutorHandler getExecutorHandler(String databaseType) {
        return executorHandlerMap.get(databaseType);
    }

    public static void setExecutorHandler(String databaseType, ExecutorHandler executorHandler) {
        executorHandlerMap.put(databaseType, executorHandler);
    }



}
