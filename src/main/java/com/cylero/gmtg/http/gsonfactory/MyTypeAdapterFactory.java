/*
 * Supplies lenient Gson adapters by type: Gson calls create for each type it meets, and this
 * factory returns a new adapter for Double, Float or Integer (boxed or primitive) and for String.
 * For every other type it returns null, so Gson falls through to its other factories.
 */
package com.cylero.gmtg.http.gsonfactory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.cylero.gmtg.http.gsonfactory.adapter.DoubleNullAdapter;
import com.cylero.gmtg.http.gsonfactory.adapter.FLoatNullAdapter;
import com.cylero.gmtg.http.gsonfactory.adapter.IntNullAdapter;
import com.cylero.gmtg.http.gsonfactory.adapter.StringNullAdapter;

public class MyTypeAdapterFactory<T> implements TypeAdapterFactory {

    @Override
    public  <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // For a primitive token the raw type is the primitive class itself, so each number type is
        // compared in both forms.
        Class<? super T> rawType = type.getRawType();
        if (rawType == Double.class || rawType == double.class) {
            return (TypeAdapter<T>) new DoubleNullAdapter();
        }else if (rawType == Float.class || rawType == float.class) {
            return (TypeAdapter<T>) new FLoatNullAdapter();
        }else if (rawType == Integer.class || rawType == int.class) {
            return (TypeAdapter<T>) new IntNullAdapter();
        }else if (rawType == String.class) {
            return (TypeAdapter<T>) new StringNullAdapter();
        }

        return null;
    }
}
