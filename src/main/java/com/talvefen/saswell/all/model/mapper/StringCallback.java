/*
 * Single-method callback that delivers one string result to its caller.
 */
package com.talvefen.saswell.all.model.mapper;

public interface StringCallback {
     void onResult(String value);
}
