/*
 * Has only getters, so its fields keep their defaults (false and null) unless something sets them
 * reflectively, as JSON deserializers do.
 */
package com.mividex.h5library.base;

/**
 * 服务器返回的统一结构：{"success", "dataObject", "errorMessage"}
 */
public class BaseResult {

    private boolean success;

    private Object dataObject;

    private String errorMessage;

    public boolean isSuccess() {
        return success;
    }

    public Object getDataObject() {
        return dataObject;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
