package com.welreria.vehicle.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * GsonUtils工具类
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    private static final JsonParser jsonParser = new JsonParser();

    private GsonUtils() {
    }

    public static JsonParser getJsonParser() {
        return jsonParser;
    }

    /**
     * object转json
     *
     * @param object 任意结构体
     * @return json对象
     */
    public static String obj2Json(Object object) {
        return gson.toJson(object);
    }

    /**
     * json转object
     *
     * @param json  json对象
     * @param tType 目标对象的类
     * @param <T>   泛型对象
     * @return 泛型对象实例
     */
    public static <T> T json2Obj(String json, Class<T> tType) {
        return gson.fromJson(json, TypeToken.get(tType).getType());
    }

    /**
     * json转object
     *
     * @param json    json对象
     * @param typeOfT 需要转的对象类型
     * @param <T>     泛型对象
     * @return 泛型对象实例
     */
    public static <T> T json2Obj(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    /**
     * List列表转 json
     *
     * @param list list列表
     * @param <T>  泛型类型
     * @return json对象
     */
    public static <T> String list2Json(List<T> list) {
        return gson.toJson(list);
    }

    /**
     * json转带泛型的list
     *
     * @param json    json对象
     * @param typeOfE 数据类型：new com.google.gson.reflect.TypeToken<List<Meta>>() { }.getType()
     * @param <T>     带类型的list
     * @return list对象
     */
    public static <T> List<T> json2List(String json, Type typeOfE) {
        return gson.fromJson(json, typeOfE);
    }

    /**
     * json转map
     *
     * @param json json对象
     * @return map对象
     */
    public static Map<String, String> json2Map(String json) {
        return gson.fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    /**
     * map转json
     *
     * @param map map对象
     * @return json对象
     */
    public static String map2Json(Map<String, ?> map) {
        return gson.toJson(map);
    }

}
